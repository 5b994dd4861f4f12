package com.widget.miaotu.bean.chat;

import java.io.Serializable;

/**
 * One chat message: its sender, and a text or a picture.
 */
public class ChatsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String fromUserId;
    public String text;
    public String imageUrl;
    public String createdAt;
}
