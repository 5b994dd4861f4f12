package com.widget.miaotu.master.message.other.bean;

/**
 * A chat with one user: the last message, how many of that user's messages are unread, and
 * whether the user is a friend (1) or a stranger (0).
 */
public class ConversationBean {
    private long userId;
    private String nickname;
    private String headUrl;
    private String content;
    private String createTime;
    private int unRead;
    private int isFriend;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getUnRead() {
        return unRead;
    }

    public int getIsFriend() {
        return isFriend;
    }
}
