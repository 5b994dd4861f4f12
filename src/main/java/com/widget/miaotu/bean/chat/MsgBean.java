/*
 * Serializable message record with sender, receiver and timestamp strings and a nested list of
 * ChatsBean entries. It also keeps a SlidingDeleteSlideView reference next to the data, and
 * toString prints that reference with the other fields.
 */
package com.widget.miaotu.bean.chat;

import com.widget.miaotu.view.SlidingDeleteSlideView;

import java.io.Serializable;
import java.util.List;

public class MsgBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String text;
	public String userId;
	public String fromUserId;
	public String toUserId;
	public String unread;
	/**
	 * unreadData nests ChatsBean entries inside a single message, next to the unread field, which
	 * is held as a string.
	 */
	public List<ChatsBean> unreadData;
	public String type;
	public String createdAt;
	public String updatedAt;
	public String id;
	public SlidingDeleteSlideView slideView;
	@Override
	public String toString() {
		return "MsgBean [text=" + text + ", userId=" + userId + ", fromUserId="
				+ fromUserId + ", toUserId=" + toUserId + ", unread=" + unread
				+ ", unreadData=" + unreadData + ", type=" + type
				+ ", createdAt=" + createdAt + ", updatedAt=" + updatedAt
				+ ", id=" + id + ", slideView=" + slideView + "]";
	}
	

}
