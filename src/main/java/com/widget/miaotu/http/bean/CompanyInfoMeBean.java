package com.widget.miaotu.http.bean;

/**
 * My company as its settings show it (isAuth -1 none, 1 under review, 2 verified, 3 refused; the
 * style photos as a JSON list of pictures), with the counts of my nursery page: visitors, calls and
 * fans.
 */
public class CompanyInfoMeBean {
    private String logo;
    private String name;
    private int isAuth;
    private String address;
    private String business;
    private String contact;
    private String contact_mobile;
    private String introduction;
    private String style_photos;
    private int visitNum;
    private int callNum;
    private int fansNum;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getAddress() {
        return address;
    }

    public String getBusiness() {
        return business;
    }

    public String getContact() {
        return contact;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getStyle_photos() {
        return style_photos;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public int getCallNum() {
        return callNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    @Override
    public String toString() {
        return "CompanyInfoMeBean{name=" + name + ", isAuth=" + isAuth + ", address=" + address + "}";
    }
}
