package com.widget.miaotu.http.bean;

/**
 * A supply of the supply square; coverUrl is the JSON-array text of its cover picture, e.g.
 * ["https://.../1.jpg"]. The publish screen also keeps a picked picture's path in coverUrl.
 */
public class SupplySquareBean {
    private int id;
    private String province;
    private String company;
    private String mainBusiness;
    private String createTime;
    private String coverUrl;

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getCompany() {
        return company;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
