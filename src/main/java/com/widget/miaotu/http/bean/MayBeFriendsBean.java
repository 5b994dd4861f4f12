package com.widget.miaotu.http.bean;

/**
 * A user shown in a people list (people you may know, search results, friends).
 */
public class MayBeFriendsBean {
    private long userId;
    private String nickname;
    private String headUrl;
    private String companyName;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getCompanyName() {
        return companyName;
    }
}
