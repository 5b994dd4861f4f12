/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.widget.miaotu.bean.chat;

public class SendMessageBean {
}
