/*
 * Plain holder for one int drawable resource id. The no-argument constructor leaves the id at 0,
 * and unlike the beans around it, this class is not Serializable.
 */
package com.widget.miaotu.bean.chat;

/**
 * 
 * 表情类实体
 *
 */
public class Expression {

	/**
	 * drable Id
	 */
	int drableId;
	
	public Expression(){}

	public Expression(int drableId) {
		super();
		this.drableId = drableId;
	}

	public int getDrableId() {
		return drableId;
	}

	public void setDrableId(int drableId) {
		this.drableId = drableId;
	}
	
}
