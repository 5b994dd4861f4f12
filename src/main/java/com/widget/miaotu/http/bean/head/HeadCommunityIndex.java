/*
 * Carries paging values page and num, an integer type and a city name, all set by the constructor.
 */
package com.widget.miaotu.http.bean.head;

public class HeadCommunityIndex {


    public HeadCommunityIndex(int page, int num, int type, String city) {
        this.page = page;
        this.num = num;
        this.type = type;
        this.city = city;
    }

    private int page;
    private int num;
    private int type;
    private String city;
}
