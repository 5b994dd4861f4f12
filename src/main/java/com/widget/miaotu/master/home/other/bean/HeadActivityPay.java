/*
 * Sign-up request body for an activity; all seven strings are set once in the constructor, and
 * there are no setters to change them later.
 */
package com.widget.miaotu.master.home.other.bean;

public class HeadActivityPay {

    private String activitiesId;
    private String name;
    private String mobile;
    private String job;
    private String company;
    private String remark;
    private String type;

    /**
     * Every argument is stored as given, with no checks, so empty or null values pass through
     * unchanged.
     */
    public HeadActivityPay(String activitiesId, String name, String mobile, String job, String company, String remark, String type) {
        this.activitiesId = activitiesId;
        this.name = name;
        this.mobile = mobile;
        this.job = job;
        this.company = company;
        this.remark = remark;
        this.type = type;
    }
}
