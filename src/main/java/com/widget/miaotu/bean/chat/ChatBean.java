/*
 * Serializable holder that pairs an err string with a list of ChatsBean entries.
 */
package com.widget.miaotu.bean.chat;

import java.io.Serializable;
import java.util.List;

public class ChatBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String err;
	public List<ChatsBean> chats;
	
}
