/*
 * Serializable holder that pairs an err string with a list of MsgBean entries.
 */
package com.widget.miaotu.bean.chat;

import java.io.Serializable;
import java.util.List;

public class MessagesBean implements Serializable {
	public String err;

	public List<MsgBean> messages;
}
