/*
 * Holds a supplied product as plain public fields that Gson fills and screens read directly, and
 * the whole object can be passed as Serializable. Numeric values such as sizes, price and count
 * stay strings exactly as received. Setters cover the descriptive and contact fields; id,
 * createdAt, user, location and base have none. toString gives a one-line summary.
 */
package com.widget.miaotu.bean.product;

import com.widget.miaotu.bean.base.Base;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A supplied product as the old server sends it (Gson reads the fields). Sizes are in cm; a "0"
 * price or count shows as 面议 / 若干.
 */
public class ProviderProduct implements Serializable {
    /**
     * A fixed serial version keeps older serialized forms of this class readable.
     */
    private static final long serialVersionUID = 1L;
    public String ss;
    public String id;
    public String name;
    public String diameter;
    public String crownFrom;
    public String crownTo;
    public String heightFrom;
    public String heightTo;
    /**
     * Kept as a string, so "0" arrives as the text "0" and is not parsed here.
     */
    public String price;
    public String count;
    public String address;
    /**
     * Crown and height ranges are two strings each, a From and a To, with no check that From is at
     * most To.
     */
    public String description;
    /** 圃地苗, 容器苗 or 野生苗 */
    public String type;
    public String createdAt;
    public String[] descriptionImageUrls;
    public String[] contactPeople;
    public String[] contactPhone;
    public User user;
    public Location location;
    public Base base;

    public void setSs(String ss) {
        this.ss = ss;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }

    public void setCrownFrom(String crownFrom) {
        this.crownFrom = crownFrom;
    }

    public void setCrownTo(String crownTo) {
        this.crownTo = crownTo;
    }

    public void setHeightFrom(String heightFrom) {
        this.heightFrom = heightFrom;
    }

    public void setHeightTo(String heightTo) {
        this.heightTo = heightTo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescriptionImageUrls(String[] descriptionImageUrls) {
        this.descriptionImageUrls = descriptionImageUrls;
    }

    public void setContactPeople(String[] contactPeople) {
        this.contactPeople = contactPeople;
    }

    public void setContactPhone(String[] contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public String toString() {
        // Leaves out description, contacts, user, location, createdAt and ss. Ranges join with a
        // dash, so crownFrom "50" and crownTo "80" print as crown=50-80, and null images print as
        // images=null.
        return "ProviderProduct [id=" + id + ", name=" + name + ", diameter=" + diameter + ", crown=" + crownFrom
                + "-" + crownTo + ", height=" + heightFrom + "-" + heightTo + ", price=" + price + ", count=" + count
                + ", address=" + address + ", type=" + type + ", images=" + Arrays.toString(descriptionImageUrls) + "]";
    }
}
