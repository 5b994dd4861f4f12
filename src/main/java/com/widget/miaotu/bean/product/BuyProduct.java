/*
 * Holds a buy lead as plain public fields that Gson fills and screens read directly, and the whole
 * object can be passed as Serializable. Setters cover only the descriptive and contact fields; id,
 * createdAt, user, location and base have none.
 */
package com.widget.miaotu.bean.product;

import com.widget.miaotu.bean.base.Base;

import java.io.Serializable;

/**
 * A buy lead (a request to buy seedlings) as the old server sends it (Gson reads the fields).
 */
public class BuyProduct implements Serializable {
    /**
     * A fixed serial version keeps older serialized forms of this class readable.
     */
    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public String diameter;
    public String crownFrom;
    /**
     * Crown and height are ranges held as two strings, a From and a To, and are not checked
     * against each other.
     */
    public String crownTo;
    public String heightFrom;
    public String heightTo;
    public String count;
    public String address;
    public String description;
    public String createdAt;
    /**
     * Arrays may be null when the server leaves them out.
     */
    public String[] descriptionImageUrls;
    public String[] contactPeople;
    public String[] contactPhone;
    public User user;
    public Location location;
    public Base base;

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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCount(String count) {
        this.count = count;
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
}
