/*
 * Holds one item of voteProjectList's answer, which Gson fills by matching JSON keys to these
 * field names.
 */
package com.widget.miaotu.http.bean;

/**
 * A contestant of a vote event with its votes so far.
 */
public class VoteListInfo {
    private String projectId;
    /**
     * activityId has a getter but no setter, so outside code can read it while only Gson's
     * reflection sets it.
     */
    private String activityId;
    /**
     * code is an int while the ids are strings, so Gson needs a number, or a numeric string, in
     * the JSON for it.
     */
    private int code;
    private String name;
    private String company;
    private String city;
    private String cover;
    /**
     * An int, so a missing or null voteSum in the JSON leaves it at 0.
     */
    private int voteSum;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getVoteSum() {
        return voteSum;
    }

    public void setVoteSum(int voteSum) {
        this.voteSum = voteSum;
    }
}
