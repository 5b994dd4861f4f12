/*
 * Holds one row of the event list as plain fields. The id, title, cover and time can be read and
 * replaced through accessors, while type and state can only be read.
 */
package com.widget.miaotu.master.home.other.bean;

/**
 * An item of the event list: businessType 1 event, 2 vote, 3 crowdfunding; businessState 4
 * means it is over.
 */
public class ActivityListBean {
    private int businessId;
    /**
     * No setter exists for this or for businessState, so each keeps the value it was filled with.
     * A fresh instance holds 0, which is none of the types listed above.
     */
    private int businessType;
    private int businessState;
    private String title;
    private String cover;
    private String time;

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getBusinessState() {
        return businessState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
