package com.widget.miaotu.master.message.other.bean;

/**
 * A chat message to the user receiveId.
 */
public class HeadSendMessage {
    private String receiveId;
    private String content;

    public HeadSendMessage(String receiveId, String content) {
        this.receiveId = receiveId;
        this.content = content;
    }
}
