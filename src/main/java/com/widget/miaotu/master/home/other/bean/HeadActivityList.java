/*
 * Paging request body for activity lists. Each constructor fills num and page plus a different set
 * of extra fields, and leaves every other field null.
 */
package com.widget.miaotu.master.home.other.bean;

public class HeadActivityList {

    private String num;
    private String page;
    private String operatorType;
    private String activitiesId;
    private String activityId;
    private String businessId;
    private String defaultValue;
    private String defaultValue2;
    private String defaultValue3;

    /**
     * Note the argument order: operatorType comes first, then num and page.
     */
    public HeadActivityList(String operatorType, String num, String page) {
        this.operatorType = operatorType;
        this.num = num;
        this.page = page;
    }

    /**
     * Sets activityId, not activitiesId; here the id comes first, and the fourth argument goes to
     * defaultValue.
     */
    public HeadActivityList(String activityId, String num, String page,String defaultValue) {
        this.activityId = activityId;
        this.num = num;
        this.page = page;
        this.defaultValue = defaultValue;
    }

    /**
     * num and page come first here, then businessId and two default values; activitiesId and
     * activityId stay null.
     */
    public HeadActivityList(String num, String page, String businessId, String defaultValue, String defaultValue2) {
        this.num = num;
        this.page = page;
        this.businessId = businessId;
        this.defaultValue = defaultValue;
        this.defaultValue2 = defaultValue2;
    }

    /**
     * The only constructor that sets activitiesId and defaultValue3; callers must keep num before
     * page.
     */
    public HeadActivityList(String num, String page, String activitiesId, String defaultValue, String defaultValue2, String defaultValue3) {
        this.num = num;
        this.page = page;
        this.activitiesId = activitiesId;
        this.defaultValue = defaultValue;
        this.defaultValue2 = defaultValue2;
        this.defaultValue3 = defaultValue3;
    }
}
