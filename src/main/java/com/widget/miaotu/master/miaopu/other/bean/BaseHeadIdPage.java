package com.widget.miaotu.master.miaopu.other.bean;

/**
 * A paged request about one item: its id, the page (from 1) and the page size.
 */
public class BaseHeadIdPage {
    private String id;
    private int page;
    private int num;

    public BaseHeadIdPage(String id, int page, int num) {
        this.id = id;
        this.page = page;
        this.num = num;
    }
}
