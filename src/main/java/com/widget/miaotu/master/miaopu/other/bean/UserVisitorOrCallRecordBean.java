package com.widget.miaotu.master.miaopu.other.bean;

/**
 * A user who called me or visited my seedlings: who, what they did and when.
 */
public class UserVisitorOrCallRecordBean {
    private String userId;
    private String headUrl;
    private String nickName;
    private String content;
    private String createTime;

    public String getUserId() {
        return userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
