/*
 * Gson fills a friend request from the reply. Only isPass has a setter, so the request's state can
 * be updated in place while the other fields stay as parsed.
 */
package com.widget.miaotu.http.bean;

/**
 * A friend request sent to the user. isPass: 1 waiting, 2 accepted, 3 ignored.
 */
public class MsgVerifyBean {
    private long id;
    private long userId;
    private String nickname;
    private String headUrl;
    private int isPass;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }
}
