/*
 * Holds page and num values, which are set only by the constructor and never changed here.
 */
package com.widget.miaotu.master.miaopu.other.bean;

public class HeadFans {
    public HeadFans(int page, int num) {
        this.page = page;
        this.num = num;
    }

    private int page;
    private int num;

}
