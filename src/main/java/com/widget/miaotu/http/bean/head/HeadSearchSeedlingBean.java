package com.widget.miaotu.http.bean.head;

/**
 * A seedling search: keyword and category, type "1" for boutique seedlings only, a quality filter
 * ("" for any), a sort ("" newest first, "price" cheapest first, "-price" dearest first) and a page.
 */
public class HeadSearchSeedlingBean {
    private String keyword;
    private String classifyName;
    private String type;
    private String quality;
    private String sort;
    private int page;
    private int num;

    public HeadSearchSeedlingBean(String keyword, String classifyName, String type, String quality, String sort, int page, int num) {
        this.keyword = keyword;
        this.classifyName = classifyName;
        this.type = type;
        this.quality = quality;
        this.sort = sort;
        this.page = page;
        this.num = num;
    }
}
