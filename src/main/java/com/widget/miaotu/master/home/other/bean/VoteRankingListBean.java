/*
 * Holds one contestant's ranking row as six fields with plain getters and setters. Nothing here
 * ranks, sorts or checks rows, so a row's place comes from the list that holds it.
 */
package com.widget.miaotu.master.home.other.bean;

/**
 * A contestant's row in the ranking of a vote event.
 */
public class VoteRankingListBean {
    private String projectId;
    private int code;
    private String name;
    private String company;
    private String cover;
    /**
     * A plain int with no bounds: the setter stores any value, negatives included, and nothing
     * here keeps it in step with other rows.
     */
    private int voteSum;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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
