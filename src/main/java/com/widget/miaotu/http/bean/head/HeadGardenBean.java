/*
 * Holds the body that saveGarden sends; with no getters or setters, the constructor is the only
 * way to set the fields, and Gson writes them by reading the private fields directly, leaving out
 * null ones.
 */
package com.widget.miaotu.http.bean.head;

import com.widget.miaotu.http.bean.GardenListBean;

import java.util.List;

/**
 * Creates a nursery (id "") or edits one. A user who has no company yet names it and its place here.
 */
public class HeadGardenBean {
    private String id;
    private String gardenName;
    private String province;
    private String city;
    private String address;
    private String acreage;
    /**
     * Reuses GardenListBean's nested contact type, the same one gardenDetail's answer carries, so
     * contacts read from a detail answer can be passed straight in.
     */
    private List<GardenListBean.ContactsBean> contacts;
    private String companyName;
    private String companyProvince;
    private String companyCity;

    public HeadGardenBean(String id, String gardenName, String province, String city, String address, String acreage,
                          List<GardenListBean.ContactsBean> contacts, String companyName, String companyProvince, String companyCity) {
        this.id = id;
        this.gardenName = gardenName;
        this.province = province;
        this.city = city;
        this.address = address;
        this.acreage = acreage;
        this.contacts = contacts;
        this.companyName = companyName;
        this.companyProvince = companyProvince;
        this.companyCity = companyCity;
    }
}
