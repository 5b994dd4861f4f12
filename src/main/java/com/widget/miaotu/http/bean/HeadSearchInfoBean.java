package com.widget.miaotu.http.bean;

/**
 * Search for users by nickname or phone, one page of num.
 */
public class HeadSearchInfoBean {
    private String name;
    private int page;
    private int num;

    public HeadSearchInfoBean(String name, int page, int num) {
        this.name = name;
        this.page = page;
        this.num = num;
    }
}
