/*
 * Holds one entry of the seedling browsing history: the listing's details plus the seller's
 * company and flags. Every field except checked has only a getter, so checked is the one value
 * client code can change after the object is filled.
 */
package com.widget.miaotu.master.mine.bean;

/**
 * A seedling I looked at, with the day I looked (createTime); checked is the row's selection in manage mode.
 */
public class BrowsingHistoryBean {
    private int id;
    private String createTime;
    private int seedlingId;
    private String userId;
    private String seedlingName;
    /**
     * A single string rather than a list; the supply adapter parses its field of the same name as
     * a JSON array of image entries.
     */
    private String seedlingUrls;
    private int status;
    private String spec;
    private String firstClassify;
    private String secondClassify;
    private String province;
    private String city;
    /**
     * Stock and price are strings, so any arithmetic or comparison on them needs parsing first.
     */
    private String repertory;
    private String price;
    private String companyName;
    /**
     * isVip and isPromote are int flags rather than booleans, so they are tested by comparing
     * numbers.
     */
    private int isVip;
    private String companyAuth;
    private String nameAuth;
    private int isPromote;
    /**
     * No constructor sets checked, so every entry starts unselected (false) until setChecked is
     * called.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getSeedlingId() {
        return seedlingId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSeedlingName() {
        return seedlingName;
    }

    public String getSeedlingUrls() {
        return seedlingUrls;
    }

    public int getStatus() {
        return status;
    }

    public String getSpec() {
        return spec;
    }

    public String getFirstClassify() {
        return firstClassify;
    }

    public String getSecondClassify() {
        return secondClassify;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRepertory() {
        return repertory;
    }

    public String getPrice() {
        return price;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getCompanyAuth() {
        return companyAuth;
    }

    public String getNameAuth() {
        return nameAuth;
    }

    public int getIsPromote() {
        return isPromote;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
