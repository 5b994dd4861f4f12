/*
 * Holds one chat message; ChatAdapter compares sendId with the stored user id to pick the bubble
 * side.
 */
package com.widget.miaotu.master.message.other.bean;

/**
 * One chat message; createTime is "yyyy-MM-dd HH:mm".
 */
public class ChatMessageBean {
    private long sendId;
    private String content;
    private String createTime;

    public long getSendId() {
        return sendId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
