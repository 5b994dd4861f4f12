/*
 * Carries a page number and a count, set only through the constructor.
 */
package com.widget.miaotu.master.mine.bean;

public class BaseHeadPage {
    private int page;
    private int num;

    public BaseHeadPage(int page, int num) {
        this.page = page;
        this.num = num;
    }
}
