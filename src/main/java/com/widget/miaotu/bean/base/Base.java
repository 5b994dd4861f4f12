/*
 * Serializable record for one Base entry. It holds public string fields, nested address and
 * coordinate objects, and lists of ProviderProduct and BuyProduct. Every scalar value is held as a
 * String, flags and numeric-looking ones included, and nothing in this class parses or checks
 * them. BaseBean, BaseListBean and BaseUser carry it next to an err string.
 */
package com.widget.miaotu.bean.base;

import com.widget.miaotu.bean.product.BuyProduct;
import com.widget.miaotu.bean.product.ProviderProduct;

import java.io.Serializable;
import java.util.List;

public class Base implements Serializable{

	private static final long serialVersionUID = 1L;
	public String ss;
	public String id;
	public String type;
	public String subType;
	public String name;
	public String phone;
	public String address;
	/**
	 * AddressComponent and Coordinate are static nested classes and Serializable, so a Base that
	 * has them set is written out as one object graph.
	 */
	public AddressComponent addressComponents;
	public Coordinate coordinate;
	/**
	 * isValidated, isMarked, rate and members are strings like every other scalar here, so any
	 * caller that needs a number or a boolean must parse the value itself.
	 */
	public String isValidated;
	public String isMarked;
	public String userId;
	public String rate;
	public String members;
	public String description;
	public String avatarImgurl;
	public String avatarImgurl_64;
	public String avatarImgurl_128;
	public String avatarImgurl_256;
	public String contactName;//联系人
	public List<ProviderProduct> products;
	public List<BuyProduct> buyleads;
	public String createdAt;
	public String mainEngage;
	public String businessId;
	
	/**
	 * ss is the only field with a getter and setter; code reads and writes every other field
	 * directly.
	 */
	public String getSs() {
		return ss;
	}
	public void setSs(String ss) {
		this.ss = ss;
	}
	public static class AddressComponent implements Serializable {
		public String province;
		public String streetNumber;
		public String district;
		public String city;
		public String street;
		@Override
		public String toString() {
			return "AddressComponents [province=" + province
					+ ", streetNumber=" + streetNumber + ", district="
					+ district + ", city=" + city + ", street=" + street + "]";
		}
		
	}
	
	/**
	 * Longitude and latitude stay strings, with no range or format check.
	 */
	public static class Coordinate implements Serializable {
		public String longitude;
		public String latitude;
		@Override
		public String toString() {
			return "Coordinate [longitude=" + longitude + ", latitude="
					+ latitude + "]";
		}
		
	}
	
	
	/**
	 * Concatenation prints null fields as "null", and nested objects and lists are rendered
	 * through their own toString.
	 */
	@Override
	public String toString() {
		return "Base [ss=" + ss + ", id=" + id + ", type=" + type
				+ ", subType=" + subType + ", name=" + name + ", phone="
				+ phone + ", address=" + address + ", addressComponents="
				+ addressComponents + ", coordinate=" + coordinate
				+ ", isValidated=" + isValidated + ", isMarked=" + isMarked
				+ ", userId=" + userId + ", rate=" + rate + ", members="
				+ members + ", description=" + description + ", avatarImgurl="
				+ avatarImgurl + ", avatarImgurl_64=" + avatarImgurl_64
				+ ", avatarImgurl_128=" + avatarImgurl_128
				+ ", avatarImgurl_256=" + avatarImgurl_256 + ", products="
				+ products + ", buyleads=" + buyleads + ", createdAt="
				+ createdAt + ", mainEngage=" + mainEngage + ", businessId="
				+ businessId + "]";
	}
}
