/*
 * Serializable holder that pairs an err string with a single BuyProduct in buyLead.
 */
package com.widget.miaotu.bean.product;

import java.io.Serializable;

public class BuyBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public String err;
	public BuyProduct buyLead;
	
}
