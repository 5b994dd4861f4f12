/*
 * Holds page, status and num values, which are set only by the constructor and never changed in
 * this class.
 */
package com.widget.miaotu.master.miaopu.other.bean;

public class BaseHeadStatusPage {

    private int page;
    private int status;
    private int num;

    public BaseHeadStatusPage(int page, int status, int num) {
        this.page = page;
        this.status = status;
        this.num = num;
    }
}
