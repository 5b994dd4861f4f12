/*
 * Serializable holder with an err string, start and offset kept as unparsed strings, and a list of
 * BuyProduct in buyLeads.
 */
package com.widget.miaotu.bean.product;

import java.io.Serializable;
import java.util.List;

public class ProductBuyBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public String err;
	public String start;
	public String offset;
	public List<BuyProduct> buyLeads;
	
}
