package com.widget.miaotu.http.bean.head;

/**
 * A search by keyword; type "company" finds companies, "seedling" finds seedling names.
 */
public class HeadSearchThinkBean {
    private String keyword;
    private String type;
    private int page;
    private int num;

    public HeadSearchThinkBean(String keyword, String type, int page, int num) {
        this.keyword = keyword;
        this.type = type;
        this.page = page;
        this.num = num;
    }
}
