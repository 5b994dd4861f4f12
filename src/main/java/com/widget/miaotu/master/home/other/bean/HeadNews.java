/*
 * Paged news request with int page and num, and an optional programId.
 */
package com.widget.miaotu.master.home.other.bean;

public class HeadNews {

    private int page;
    private int num;
    private String programId;

    /**
     * Leaves programId null for requests that do not target a program.
     */
    public HeadNews(int page, int num) {
        this.page = page;
        this.num = num;
    }

    public HeadNews(int page, int num, String programId) {
        this.page = page;
        this.num = num;
        this.programId = programId;
    }
}
