package com.widget.miaotu.http.bean;

/**
 * The company settings to save: area, detailed address, business, contact and phone,
 * introduction, logo, name and the style photos as a JSON list of pictures.
 */
public class SeedCompanyInfoBean {
    private String address;
    private String detailAddress;
    private String business;
    private String contact;
    private String contactMobile;
    private String introduction;
    private String logo;
    private String name;
    private String stylePhotos;

    public SeedCompanyInfoBean(String address, String detailAddress, String business, String contact, String contactMobile,
                               String introduction, String logo, String name, String stylePhotos) {
        this.address = address;
        this.detailAddress = detailAddress;
        this.business = business;
        this.contact = contact;
        this.contactMobile = contactMobile;
        this.introduction = introduction;
        this.logo = logo;
        this.name = name;
        this.stylePhotos = stylePhotos;
    }

    @Override
    public String toString() {
        return "SeedCompanyInfoBean{name=" + name + ", address=" + address + ", stylePhotos=" + stylePhotos + "}";
    }
}
