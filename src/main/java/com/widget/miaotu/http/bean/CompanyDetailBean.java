/*
 * Holder for a company page as parsed from the reply. Every field has a getter, and only the fan
 * count and the follow flag have setters, so those two are the values a screen can change in
 * place.
 */
package com.widget.miaotu.http.bean;

import java.util.List;

/**
 * A company's page: header (name, logo, business, VIP, certification, fans, followed by me) and its
 * information (contact, phone, nurseries, address, introduction, style photos).
 */
public class CompanyDetailBean {

    private long companyId;
    /**
     * Kept as a String, unlike the numeric companyId, so the two cannot be compared directly.
     */
    private String userId;
    private String name;
    private String logo;
    private String business;
    /**
     * isVip and isAuth are String flags, unlike the int isFollow, and hold whatever text the reply
     * sends.
     */
    private String isVip;
    private String isAuth;
    private int fansNum;
    private int isFollow;
    private String contact;
    private String contactMobile;
    private int nurseryNum;
    private String address;
    private String introduction;
    /**
     * Null when the reply has no style photos. The getter returns this same list, so changing the
     * returned list changes the bean.
     */
    private List<String> stylePhotos;

    public long getCompanyId() {
        return companyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBusiness() {
        return business;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getContact() {
        return contact;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public int getNurseryNum() {
        return nurseryNum;
    }

    public String getAddress() {
        return address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getStylePhotos() {
        return stylePhotos;
    }
}
