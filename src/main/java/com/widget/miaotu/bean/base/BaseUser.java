/*
 * Serializable holder that carries an err string, one Base and one User together.
 */
package com.widget.miaotu.bean.base;

import com.widget.miaotu.bean.product.User;

import java.io.Serializable;

public class BaseUser implements Serializable{
	
	public  String err;
	public  Base base;
	public  User user;
	
	
}
