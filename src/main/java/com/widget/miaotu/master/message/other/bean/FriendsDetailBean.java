package com.widget.miaotu.master.message.other.bean;

import java.util.List;

/**
 * A user's profile as another user sees it: isFriend 1 when they are friends, isApply 1 while a
 * friend request to that user waits; images are the pictures of the user's latest posts.
 */
public class FriendsDetailBean {
    private long userId;
    private String nickname;
    private String headUrl;
    private String sex;
    private String isAuth;
    private String companyName;
    private String jobTitle;
    private String address;
    private String phone;
    private int isFriend;
    private int isApply;
    private int communityNum;
    private List<String> images;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getIsApply() {
        return isApply;
    }

    public int getCommunityNum() {
        return communityNum;
    }

    public List<String> getImages() {
        return images;
    }
}
