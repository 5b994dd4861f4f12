/*
 * Serializable holder that pairs an err string with a list of Base records.
 */
package com.widget.miaotu.bean.base;

import java.io.Serializable;
import java.util.List;

public class BaseListBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public String err;
	public List<Base> bases;
	
}
