/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.widget.miaotu.http.bean;

public class MailListBean {

}
