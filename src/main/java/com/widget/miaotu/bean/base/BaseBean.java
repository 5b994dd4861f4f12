/*
 * Serializable holder that pairs an err string with one Base record.
 */
package com.widget.miaotu.bean.base;

import java.io.Serializable;

public class BaseBean implements Serializable{

	public String err;
	public Base base;
	
}
