package com.widget.miaotu.master.mine.bean;

/**
 * A suggestion or problem the user reports, with a phone to answer on.
 */
public class HeadFeedBack {
    private String description;
    private String phone;

    public HeadFeedBack(String description, String phone) {
        this.description = description;
        this.phone = phone;
    }
}
