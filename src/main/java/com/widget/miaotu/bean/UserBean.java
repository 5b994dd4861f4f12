/*
 * Turns a user JSON object into a UserBean through one of two static builders. setDate fills the
 * bean and also copies most of its fields into static setters on MyApplication. setUserDate fills
 * the same bean fields from the same keys but leaves MyApplication alone. Both builders read keys
 * with the org.json opt methods, which do not throw for a missing key, and they read the nested
 * coordinate and addressComponents objects only when those are present. All other members are
 * plain getters and setters.
 */
package com.widget.miaotu.bean;

import com.widget.miaotu.utils.MyApplication;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only the non-transient fields take part in Java serialization.
 */
public class UserBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String phone;
	private String company;
	/**
	 * Filled through optInt, so a missing or non-numeric "sex" key gives 0.
	 */
	private int sex;
	private String name;
	private String avatarImgurl;
	private String avatarImgurl_64;
	private String avatarImgurl_128;
	private String avatarImgurl_256;
	private String id;
	private String email;
	private String baseId;
	private String address;
	private String popularBase;
	/**
	 * Marked transient, so after Java deserialization this is null and getPopularCity callers must
	 * allow for that.
	 */
	private transient JSONArray popularCity;
	private String companyType;
	/**
	 * Kept as the strings optString returns, not parsed to numbers, and set only when the JSON has
	 * a coordinate object.
	 */
	private String longitude;
	private String latitude;
	private String telephone;
	private String createdAt;
	private String updatedAt;
	/**
	 * Province, city, street, streetNumber and district come only from the nested
	 * addressComponents object, not the top level, and stay null when that object is absent.
	 */
	private String province;
	private String city;
	private String street;
	private String streetNumber;
	private String district;
	private String companyAddress;
	private String weiChatId;
	private String isWeChatUser;
	private String job;
	private String deviceId;
	/**
	 * The getter, the setter and the JSON key all keep the capital E as written here.
	 */
	private String EUser;

	public String getEUser() {
		return EUser;
	}

	public void setEUser(String EUser) {
		this.EUser = EUser;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	/**
	 * Each value is read from userJob and stored on the new bean, then pushed to MyApplication
	 * through the bean's getter, so MyApplication receives exactly what the bean holds. userJob
	 * must be non-null, or the first optString call throws.
	 */
	public static UserBean setDate(JSONObject userJob) {

		UserBean user = new UserBean();
		String id = userJob.optString("id");
		String email = userJob.optString("email");
		String phone = userJob.optString("phone");
		user.setPhone(phone);
		// Phone and EUser are pushed as soon as they are read, ahead of the bulk copy at the end
		// of the method.
		MyApplication.setPhone(user.getPhone());
		String EUser = userJob.optString("EUser");
		user.setEUser(EUser);
		MyApplication.setEUser(EUser);
		String telephone = userJob.optString("telephone");
		String weiChatId = userJob.optString("weiChatId");
		String isWeChatUser = userJob.optString("isWeChatUser");
		String baseId = userJob.optString("baseId");
		String companyType = userJob.optString("companyType");
		JSONObject coordinate = userJob.optJSONObject("coordinate");
		// With no coordinate object, the bean's longitude and latitude stay null, and this call
		// makes no MyApplication latitude or longitude update.
		if (coordinate != null) {
			String longitude = coordinate.optString("longitude");
			String latitude = coordinate.optString("latitude");
			user.setLongitude(longitude);
			user.setLatitude(latitude);
			MyApplication.setLatitude(user.getLatitude());
			MyApplication.setLongitude(user.getLongitude());
		}
		String name = userJob.optString("name");
		int sex = userJob.optInt("sex");
		String company = userJob.optString("company");
		JSONObject addressComponents = userJob
				.optJSONObject("addressComponents");
		if (addressComponents != null) {
			String province = addressComponents.optString("province");
			String streetNumber = addressComponents.optString("streetNumber");
			String district = addressComponents.optString("district");
			String city = addressComponents.optString("city");
			String street = addressComponents.optString("street");
			user.setProvince(province);
			user.setStreet(street);
			user.setStreetNumber(streetNumber);
			user.setCity(city);
			user.setDistrict(district);
			// The address is pushed only here and is read again from userJob, so with no
			// addressComponents object setAddress is skipped even when the top-level "address" key
			// exists.
			MyApplication.setAddress(userJob.optString("address"));
			MyApplication.setProvince(user.getProvince());
			MyApplication.setStreet(user.getStreet());
			MyApplication.setStreetNumber(user.getStreetNumber());
			MyApplication.setDistrict(user.getDistrict());
		}
		// optJSONArray returns null when the key is missing or is not an array, and that null is
		// stored and published as is.
		JSONArray popularCity = userJob.optJSONArray("popularCity");

		String address = userJob.optString("address");
		String createdAt = userJob.optString("createdAt");
		String updatedAt = userJob.optString("updatedAt");
		String avatarImgurl = userJob.optString("avatarImgurl");
		String avatarImgurl_64 = userJob.optString("avatarImgurl_64");
		String avatarImgurl_128 = userJob.optString("avatarImgurl_128");
		String avatarImgurl_256 = userJob.optString("avatarImgurl_256");
		String companyAddress = userJob.optString("companyAddress");
		String popularBase = userJob.optString("popularBase");
		String job = userJob.optString("job");
		// deviceId is stored on the bean, but this method passes it to no MyApplication setter.
		String deviceId = userJob.optString("deviceId");
		user.setDeviceId(deviceId);
		user.setJob(job);
		user.setId(id);
		user.setEmail(email);
		user.setWeiChatId(weiChatId);
		user.setIsWeChatUser(isWeChatUser);
		user.setBaseId(baseId);
		user.setTelephone(telephone);
		user.setAddress(address);
		user.setAvatarImgurl(avatarImgurl);
		user.setAvatarImgurl_64(avatarImgurl_64);
		user.setAvatarImgurl_128(avatarImgurl_128);
		user.setAvatarImgurl_256(avatarImgurl_256);
		user.setName(name);
		user.setSex(sex);
		user.setCompany(company);
		user.setCompanyAddress(companyAddress);
		user.setCompanyType(companyType);
		user.setPopularCity(popularCity);
		user.setPopularBase(popularBase);
		user.setCreatedAt(createdAt);
		user.setUpdatedAt(updatedAt);

		// The bulk copy reads back through the bean's getters, which were all set above, so no
		// setter call may move below this point.
		MyApplication.setId(user.getId());
		MyApplication.setEmail(user.getEmail());
		MyApplication.setWeiChatId(user.getWeiChatId());
		MyApplication.setIsWeChatUser(user.getIsWeChatUser());
		MyApplication.setBaseId(user.getBaseId());
		MyApplication.setTelephone(user.getTelephone());
		// City is pushed here rather than inside the addressComponents block, so it goes out as
		// null when that block was absent. Street is pushed twice, here and above, with the same
		// value.
		MyApplication.setCity(user.getCity());
		MyApplication.setStreet(user.getStreet());
		MyApplication.setAvatarImgurl(user.getAvatarImgurl());
		MyApplication.setAvatarImgurl_64(user.getAvatarImgurl_64());
		MyApplication.setAvatarImgurl_128(user.getAvatarImgurl_128());
		MyApplication.setAvatarImgurl_256(user.getAvatarImgurl_256());
		MyApplication.setName(user.getName());
		MyApplication.setSex(user.getSex());
		MyApplication.setCompany(user.getCompany());
		MyApplication.setCopmanyAddress(user.getCompanyAddress());
		MyApplication.setCompanyType(user.getCompanyType());
		MyApplication.setPopularCity(user.getPopularCity());
		MyApplication.setPopularBase(user.getPopularBase());
		MyApplication.setCreatedAt(user.getCreatedAt());
		MyApplication.setUpdatedAt(user.getUpdatedAt());
		MyApplication.setJob(user.getJob());
		return user;
	}

	/**
	 * Builds the same bean as setDate but writes nothing to MyApplication, so the returned object
	 * is its only effect. For example, {"name":"A"} gives name "A" and sex 0 from optInt.
	 * Longitude, latitude and province through district stay null because neither nested object
	 * exists, and popularCity is null.
	 */
	public static UserBean setUserDate(JSONObject userJob) {

		UserBean user = new UserBean();
		String id = userJob.optString("id");
		String email = userJob.optString("email");
		String phone = userJob.optString("phone");
		String telephone = userJob.optString("telephone");
		String weiChatId = userJob.optString("weiChatId");
		String isWeChatUser = userJob.optString("isWeChatUser");
		String baseId = userJob.optString("baseId");
		String companyType = userJob.optString("companyType");
		// deviceId and EUser are set earlier here than in setDate, but nothing in this method
		// reads them back, so the order makes no difference.
		String deviceId = userJob.optString("deviceId");
		user.setDeviceId(deviceId);
		String EUser = userJob.optString("EUser");
		user.setEUser(EUser);
		JSONObject coordinate = userJob.optJSONObject("coordinate");
		if (coordinate != null) {
			String longitude = coordinate.optString("longitude");
			String latitude = coordinate.optString("latitude");
			user.setLongitude(longitude);
			user.setLatitude(latitude);
		}
		String name = userJob.optString("name");
		int sex = userJob.optInt("sex");
		String company = userJob.optString("company");
		JSONObject addressComponents = userJob
				.optJSONObject("addressComponents");
		// Same nested read as in setDate, but without the MyApplication address calls.
		if (addressComponents != null) {
			String province = addressComponents.optString("province");
			String streetNumber = addressComponents.optString("streetNumber");
			String district = addressComponents.optString("district");
			String city = addressComponents.optString("city");
			String street = addressComponents.optString("street");
			user.setProvince(province);
			user.setStreet(street);
			user.setStreetNumber(streetNumber);
			user.setCity(city);
			user.setDistrict(district);
		}
		JSONArray popularCity = userJob.optJSONArray("popularCity");

		String address = userJob.optString("address");
		String createdAt = userJob.optString("createdAt");
		String updatedAt = userJob.optString("updatedAt");
		String avatarImgurl = userJob.optString("avatarImgurl");
		String avatarImgurl_64 = userJob.optString("avatarImgurl_64");
		String avatarImgurl_128 = userJob.optString("avatarImgurl_128");
		String avatarImgurl_256 = userJob.optString("avatarImgurl_256");
		String companyAddress = userJob.optString("companyAddress");
		String popularBase = userJob.optString("popularBase");
		String job = userJob.optString("job");

		user.setJob(job);
		user.setId(id);
		user.setEmail(email);
		user.setWeiChatId(weiChatId);
		user.setIsWeChatUser(isWeChatUser);
		user.setBaseId(baseId);
		// Phone is set with the other fields here, whereas setDate sets it first so it can publish
		// it at once.
		user.setPhone(phone);
		user.setTelephone(telephone);
		user.setAddress(address);
		user.setAvatarImgurl(avatarImgurl);
		user.setAvatarImgurl_64(avatarImgurl_64);
		user.setAvatarImgurl_128(avatarImgurl_128);
		user.setAvatarImgurl_256(avatarImgurl_256);
		user.setName(name);
		user.setSex(sex);
		user.setCompany(company);
		user.setCompanyAddress(companyAddress);
		user.setCompanyType(companyType);
		user.setPopularCity(popularCity);
		user.setPopularBase(popularBase);
		user.setCreatedAt(createdAt);
		user.setUpdatedAt(updatedAt);

		return user;
	}

	public String getWeiChatId() {
		return weiChatId;
	}

	public void setWeiChatId(String weiChatId) {
		this.weiChatId = weiChatId;
	}

	public String getIsWeChatUser() {
		return isWeChatUser;
	}

	public void setIsWeChatUser(String isWeChatUser) {
		this.isWeChatUser = isWeChatUser;
	}

	public String getBaseId() {
		return baseId;
	}

	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCompanyType() {
		return companyType;
	}

	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

	/**
	 * Returns the stored array object itself, so changes made through it change this bean's data
	 * too.
	 */
	public JSONArray getPopularCity() {
		return popularCity;
	}

	public void setPopularCity(JSONArray popularCity) {
		this.popularCity = popularCity;
	}

	/**
	 * Returned as the raw string from the JSON; callers that need a number must parse it and
	 * handle null when no coordinate was given.
	 */
	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 0 when the JSON had no usable "sex" value, because both builders read it with optInt.
	 */
	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * The four avatar address fields are filled independently from their own JSON keys, so any one
	 * of them can be set while the others are empty.
	 */
	public String getAvatarImgurl() {
		return avatarImgurl;
	}

	public void setAvatarImgurl(String avatarImgurl) {
		this.avatarImgurl = avatarImgurl;
	}

	public String getAvatarImgurl_64() {
		return avatarImgurl_64;
	}

	public void setAvatarImgurl_64(String avatarImgurl_64) {
		this.avatarImgurl_64 = avatarImgurl_64;
	}

	public String getAvatarImgurl_256() {
		return avatarImgurl_256;
	}

	public void setAvatarImgurl_256(String avatarImgurl_256) {
		this.avatarImgurl_256 = avatarImgurl_256;
	}

	public String getAvatarImgurl_128() {
		return avatarImgurl_128;
	}

	public void setAvatarImgurl_128(String avatarImgurl_128) {
		this.avatarImgurl_128 = avatarImgurl_128;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getPopularBase() {
		return popularBase;
	}

	public void setPopularBase(String popularBase) {
		this.popularBase = popularBase;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

}
