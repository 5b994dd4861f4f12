package com.widget.miaotu.http.bean;

/**
 * A search hit: a company (id, owner, name, address, logo) or a seedling name.
 */
public class HomeSearchJavaBean {

    private int id;
    private String userId;
    private String name;
    private String address;
    private String logo;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }
}
