/*
 * Plain holder of one event's detail fields, each with a getter and setter and no logic of its
 * own. Any check on state, any comparison of counts and any parsing of the timestamp text is left
 * to the code that reads it.
 */
package com.widget.miaotu.master.home.other.bean;

/**
 * Detail of an event, a vote or a crowdfunding: times are text, endTimeStamp is epoch
 * milliseconds as text; state 4 means the event is over.
 */
public class ActivityDetailBean {
    private String cover;
    private String price;
    private String title;
    private String time;
    private String startTime;
    private String endTime;
    /**
     * Held as text, so a reader has to parse it to a long before comparing it with the clock.
     */
    private String endTimeStamp;
    /**
     * An int, so it is 0 until set, which is distinct from 4.
     */
    private int state;
    /**
     * limitNum and signNum are stored independently, and no relation between them is enforced
     * here.
     */
    private int limitNum;
    private int signNum;
    private String contentUrl;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(String endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
