/*
 * Read-only once Gson fills it: with no setters, its values change only when a new reply is
 * parsed. seedlingUrls and spec need a second JSON parse before use.
 */
package com.widget.miaotu.http.bean;

/**
 * A seedling of the home lists (latest, or nearby with its distance in km). seedlingUrls and spec
 * are JSON arrays.
 */
public class SListByTypeJavaBean {
    private int id;
    private String userId;
    private String seedlingName;
    private String seedlingUrls;
    private String spec;
    /**
     * Text here, where the search result bean holds a Double, so code moving a price between them
     * must convert it.
     */
    private String price;
    private String repertory;
    private String companyName;
    private String province;
    private String city;
    /**
     * Null when the reply omits it. Being text, it must be parsed before any numeric comparison.
     */
    private String distance;

    public int getId() {
        return id;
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

    public String getSpec() {
        return spec;
    }

    public String getPrice() {
        return price;
    }

    public String getRepertory() {
        return repertory;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }
}
