/*
 * Serializable holder with an err string, one ProviderProduct and a token string.
 */
package com.widget.miaotu.bean.product;

import java.io.Serializable;

public class ProviderBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public String err;
	public ProviderProduct product;
	
	public String token;
	
	
	
	
}
