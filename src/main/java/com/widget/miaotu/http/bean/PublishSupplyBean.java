/*
 * Gathers a supply listing's company, province, city, contact, address, descriptions and three
 * string arrays of URLs, all assigned by the constructor in parameter order. The arrays are stored
 * by reference, so changing an element later changes what this object holds.
 */
package com.widget.miaotu.http.bean;

public class PublishSupplyBean {

    public PublishSupplyBean(String company, String province, String city, String name, String phone, String detailAddress, String introduce, String mainBusiness, String[] wxCodeUrl, String[] productUrls, String[] coverUrl) {
        this.company = company;
        this.province = province;
        this.city = city;
        this.name = name;
        this.phone = phone;
        this.detailAddress = detailAddress;
        this.introduce = introduce;
        this.mainBusiness = mainBusiness;
        this.wxCodeUrl = wxCodeUrl;
        this.productUrls = productUrls;
        this.coverUrl = coverUrl;
    }

    private String company;
    private String province;
    private String city;
    private String name;
    private String phone;
    private String detailAddress;
    private String introduce;
    private String mainBusiness;
    /**
     * Each URL group is an array, so even a single code image or cover must be passed as a
     * one-element array.
     */
    private String[] wxCodeUrl;
    private String[] productUrls;
    private String[] coverUrl;

}
