/*
 * Carries content, a type code, a urls string, a province and a city. All five are fixed by the
 * constructor, and the class has no getters or setters.
 */
package com.widget.miaotu.master.message.other.bean;

public class HeadSaveCommunity {
    private String content;
    private int type;
    private String urls;
    private String province;
    private String city;

    public HeadSaveCommunity(String content, int type, String urls, String province, String city) {
        this.content = content;
        this.type = type;
        this.urls = urls;
        this.province = province;
        this.city = city;
    }
}
