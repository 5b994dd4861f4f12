/*
 * Serves as the app's Application subclass and its in-memory session store. onCreate sets up crash
 * reporting, update checks, UserParams, MySetting and the map SDK in every process, then uses
 * getAppName to set up the chat helper and EMChat only in the process named after the package. The
 * rest is static fields with getter/setter pairs holding the current user's profile, company and
 * base details, location, token and device id, shared by all code in the process and lost when it
 * dies. Unset string fields read as null and numbers as zero. Activities registered through
 * addActivity can be finished together by exit, which also ends the process, or by exitLogin,
 * which keeps it running.
 */
package com.widget.miaotu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.easemob.chat.EMChat;
import com.pgyersdk.crash.PgyCrashManager;
import com.umeng.update.UmengUpdateAgent;
import com.widget.miaotu.bean.base.Base;
import com.widget.miaotu.chat.utils.DemoHXSDKHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class MyApplication extends Application {

	// bean.base
	private static String id;
	/**
	 * An int, so until setSex is called it reads as 0, whereas every String field here reads as
	 * null.
	 */
	private static int sex;
	private static String password;
	private static String email;
	private static String phone;
	private static String name;
	private static String company;
	private static String createdAt;
	private static String updatedAt;
	private static String avatarImgurl;
	private static String EUser;
	private static String myCity;
	/**
	 * These doubles are independent of the String latitude and longitude fields below; setting one
	 * pair never updates the other, and unset doubles read as 0.0.
	 */
	private static double mylatitude;
	private static double mylongitude;
	private static String deviceId;

	private static String businessId;

	private static String job;

	private static String copmanyAddress;

	// 详细地址
	private static String address;
	private static String type;
	private static String isWeChatUser;
	private static String province;
	private static String weiChatId;
	private static String streetNumber;
	private static String street;
	private static String district;
	private static String city;
	private static String longitude;
	private static String latitude;
	private static String contactName;
	private static String baseId;
	private static String companyType;
	private static String baseName;
	private static String baseAddress;
	private static String subType;
	private static String mainEngage;
	private static String isValidated;
	private static String isMarked;
	private static String description;
	private static String basephone;
	/**
	 * Created once when the class loads and shared by addActivity, exit and exitLogin; it keeps
	 * insertion order and accepts the same activity more than once.
	 */
	private static List<Activity> mList = new LinkedList<Activity>();
	private static String bavatarImgurl;
	private static String avatarImgurl_128;
	private static String avatarImgurl_64;
	private static String avatarImgurl_256;
	/**
	 * Constructed at class load in every process, but its onInit is reached from onCreate only in
	 * the main process.
	 */
	public static DemoHXSDKHelper hxSDKHelper=new DemoHXSDKHelper();

	/**
	 * Starts false and is changed only through setUpdateLogin; what it signals is decided by the
	 * callers.
	 */
	private static boolean updateLogin = false;

	public static boolean isUpdateLogin() {
		return updateLogin;
	}

	public static void setUpdateLogin(boolean updateLogin) {
		MyApplication.updateLogin = updateLogin;
	}

	// base.address
	private static String addresscomponents;
	private static Base.AddressComponent baddressComponents;

	// bean.workbase
	private static JSONArray popularCity;
	private static String popularBase;
	private static String telephone;
	/**
	 * Held only in memory; nothing in this class writes it to storage, so it is gone once the
	 * process ends.
	 */
	private static String tocken;
	/**
	 * Instance field, not static; onCreate fills it from MySetting.getInstance.
	 */
	MySetting setting;
	private static String myProvince;

	@Override
	public void onCreate() {
		// Runs before any SDK is handed this context so the framework's own Application setup has
		// completed.
		super.onCreate();

		// begin the蒲公英 register
		// 注册程序崩溃, 应在程序入口处调用, 如在自定义Application的onCreate函数里调用
		PgyCrashManager.register(this);

		// begin the 友盟
		UmengUpdateAgent.update(this);

		// This call and the next few steps, up to SDKInitializer, come before the process-name
		// check, so they run in every process the app starts, including service processes.
		UserParams.init(this);
		// getInstance is static, so calling it through this local reference works even while
		// this.setting is still null; it returns the shared MySetting with its application field
		// set to this instance.
		MySetting setting = this.setting;
		this.setting = setting.getInstance(this);

		// begin the 百度地图 init
		// 在使用SDK各组件之前初始化context信息,传入ApplicationContext
		SDKInitializer.initialize(this);

		int pid = android.os.Process.myPid();
		// getAppName can return null, and the check below treats null like a foreign process, so a
		// process whose name is not exactly the package name, such as one with a ":remote" suffix,
		// returns before the chat setup.
		String processAppName = getAppName(pid);
		// 如果APP启用了远程的service，此application:onCreate会被调用2次
		// 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
		// 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process
		// name就立即返回

		if (processAppName == null
				|| !processAppName.equalsIgnoreCase("com.widget.miaotu")) {
			Log.e("hhhh", "enter the service process!");

			// 则此application::onCreate 是被service 调用的，直接返回
			return;
		}
		// Reached only when the name matched, so the chat helper and EMChat are initialised once
		// per launch rather than once per process.
		hxSDKHelper.onInit(this);
		// 初始化环信SDK,一定要先调用init()
		EMChat.getInstance().init(this);
		// debugMode == true 时为打开，sdk 会在log里输入调试信息
		EMChat.getInstance().setDebugMode(false);

	}

	/**
	 * Scans the processes reported by ActivityManager for the one whose pid equals pID, and
	 * returns its name only if the package manager can find application info under that name;
	 * otherwise it returns null.
	 */
	private String getAppName(int pID) {
		String processName = null;
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Raw List and Iterator are used here, which is why each element is cast to
		// RunningAppProcessInfo below.
		List l = am.getRunningAppProcesses();
		Iterator i = l.iterator();
		PackageManager pm = this.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
					.next());
			try {
				// The label returned by the lookup is thrown away. The call matters only because
				// it throws for a name that is not an installed package, and the empty catch then
				// moves on to the next process without setting processName.
				if (info.pid == pID) {
					// 查询失败时跳过该进程，继续查找
					pm.getApplicationLabel(pm
							.getApplicationInfo(info.processName,
									PackageManager.GET_META_DATA));
					processName = info.processName;
					return processName;
				}
			} catch (Exception e) {
			}
		}
		// Null here means either no running process had pID or the matching one failed the lookup.
		return processName;
	}

	public static String getMyProvince() {
		return myProvince;
	}

	public static void setMyProvince(String myProvince) {
		MyApplication.myProvince = myProvince;
	}

	/**
	 * Returns whatever setDeviceId last stored; no other getter reads deviceId.
	 */
	public static String getDeviceId_2() {
		return deviceId;
	}

	public static void setDeviceId(String deviceId) {
		MyApplication.deviceId = deviceId;
	}

	public static String getEUser() {
		return EUser;
	}

	public static void setEUser(String eUser) {
		EUser = eUser;
	}

	public static String getMyCity() {
		return myCity;
	}

	public static void setMyCity(String myCity) {
		MyApplication.myCity = myCity;
	}

	public static double getMylatitude() {
		return mylatitude;
	}

	public static void setMylatitude(double mylatitude) {
		MyApplication.mylatitude = mylatitude;
	}

	public static double getMylongitude() {
		return mylongitude;
	}

	public static void setMylongitude(double mylongitude) {
		MyApplication.mylongitude = mylongitude;
	}

	public static String getBusinessId() {
		return businessId;
	}

	public static void setBusinessId(String businessId) {
		MyApplication.businessId = businessId;
	}

	public static String getJob() {
		return job;
	}

	public static void setJob(String job) {
		MyApplication.job = job;
	}

	public static String getAddresscomponents() {
		return addresscomponents;
	}

	public static void setAddresscomponents(String addresscomponents) {
		MyApplication.addresscomponents = addresscomponents;
	}

	public static Base.AddressComponent getBaddressComponents() {
		return baddressComponents;
	}

	public static void setBaddressComponents(
			Base.AddressComponent baddressComponents) {
		MyApplication.baddressComponents = baddressComponents;
	}

	public static String getContactName() {
		return contactName;
	}

	public static void setContactName(String contactName) {
		MyApplication.contactName = contactName;
	}

	public static String getBasephone() {
		return basephone;
	}

	public static void setBasephone(String basephone) {
		MyApplication.basephone = basephone;
	}

	public static String getBaseName() {
		return baseName;
	}

	public static void setBaseName(String baseName) {
		MyApplication.baseName = baseName;
	}

	public static String getBaseAddress() {
		return baseAddress;
	}

	public static void setBaseAddress(String baseAddress) {
		MyApplication.baseAddress = baseAddress;
	}

	public static String getType() {
		return type;
	}

	public static void setType(String type) {
		MyApplication.type = type;
	}

	public static String getSubType() {
		return subType;
	}

	public static void setSubType(String subType) {
		MyApplication.subType = subType;
	}

	public static String getMainEngage() {
		return mainEngage;
	}

	public static void setMainEngage(String mainEngage) {
		MyApplication.mainEngage = mainEngage;
	}

	public static String getIsValidated() {
		return isValidated;
	}

	public static void setIsValidated(String isValidated) {
		MyApplication.isValidated = isValidated;
	}

	public static String getIsMarked() {
		return isMarked;
	}

	public static void setIsMarked(String isMarked) {
		MyApplication.isMarked = isMarked;
	}

	public static String getDescription() {
		return description;
	}

	public static void setDescription(String description) {
		MyApplication.description = description;
	}

	public static String getBavatarImgurl() {
		return bavatarImgurl;
	}

	public static void setBavatarImgurl(String bavatarImgurl) {
		MyApplication.bavatarImgurl = bavatarImgurl;
	}

	/**
	 * Hands out the live list rather than a copy, so changes made by callers alter what exit and
	 * exitLogin will finish.
	 */
	public static List<Activity> getmList() {
		return mList;
	}

	/**
	 * Replaces the shared reference itself, so addActivity, exit and exitLogin afterwards act on
	 * the caller's list.
	 */
	public static void setmList(List<Activity> mList) {
		MyApplication.mList = mList;
	}

	public static String getCopmanyAddress() {
		return copmanyAddress;
	}

	public static void setCopmanyAddress(String copmanyAddress) {
		MyApplication.copmanyAddress = copmanyAddress;
	}

	public static String getWeiChatId() {
		return weiChatId;
	}

	public static void setWeiChatId(String weiChatId) {
		MyApplication.weiChatId = weiChatId;
	}

	public static String getIsWeChatUser() {
		return isWeChatUser;
	}

	public static void setIsWeChatUser(String isWeChatUser) {
		MyApplication.isWeChatUser = isWeChatUser;
	}

	public static String getBaseId() {
		return baseId;
	}

	public static void setBaseId(String baseId) {
		MyApplication.baseId = baseId;
	}

	public static String getAddress() {
		return address;
	}

	public static void setAddress(String address) {
		MyApplication.address = address;
	}

	public static String getCompanyType() {
		return companyType;
	}

	public static void setCompanyType(String companyType) {
		MyApplication.companyType = companyType;
	}

	public static String getProvince() {
		return province;
	}

	public static void setProvince(String province) {
		MyApplication.province = province;
	}

	public static String getStreetNumber() {
		return streetNumber;
	}

	public static String getStreet() {
		return street;
	}

	public static void setStreet(String street) {
		MyApplication.street = street;
	}

	public static void setStreetNumber(String streetNumber) {
		MyApplication.streetNumber = streetNumber;
	}

	public static String getDistrict() {
		return district;
	}

	public static void setDistrict(String district) {
		MyApplication.district = district;
	}

	public static String getCity() {
		return city;
	}

	public static void setCity(String city) {
		MyApplication.city = city;
	}

	public static String getLongitude() {
		return longitude;
	}

	public static void setLongitude(String longitude) {
		MyApplication.longitude = longitude;
	}

	public static String getLatitude() {
		return latitude;
	}

	public static void setLatitude(String latitude) {
		MyApplication.latitude = latitude;
	}

	public static JSONArray getPopularCity() {
		return popularCity;
	}

	public static void setPopularCity(JSONArray popularCity) {
		MyApplication.popularCity = popularCity;
	}

	public static String getPopularBase() {
		return popularBase;
	}

	public static void setPopularBase(String popularBase) {
		MyApplication.popularBase = popularBase;
	}

	public static String getPassword() {
		return password;
	}

	public static void setPassword(String password) {
		MyApplication.password = password;
	}

	public static String getTelephone() {
		return telephone;
	}

	public static void setTelephone(String telephone) {
		MyApplication.telephone = telephone;
	}

	public static String getTocken() {
		return tocken;
	}

	public static void setTocken(String tocken) {
		MyApplication.tocken = tocken;
	}

	public static String getId() {
		return id;
	}

	public static void setId(String id) {
		MyApplication.id = id;
	}

	public static String getEmail() {
		return email;
	}

	public static void setEmail(String email) {
		MyApplication.email = email;
	}

	public static String getPhone() {
		return phone;
	}

	public static void setPhone(String phone) {
		MyApplication.phone = phone;
	}

	public static String getName() {
		return name;
	}

	public static void setName(String name) {
		MyApplication.name = name;
	}

	public static int getSex() {
		return sex;
	}

	public static void setSex(int sex) {
		MyApplication.sex = sex;
	}

	public static String getCompany() {
		return company;
	}

	public static void setCompany(String company) {
		MyApplication.company = company;
	}

	public static String getCreatedAt() {
		return createdAt;
	}

	public static void setCreatedAt(String createdAt) {
		MyApplication.createdAt = createdAt;
	}

	public static String getUpdatedAt() {
		return updatedAt;
	}

	public static void setUpdatedAt(String updatedAt) {
		MyApplication.updatedAt = updatedAt;
	}

	public static String getAvatarImgurl() {
		return avatarImgurl;
	}

	public static void setAvatarImgurl(String avatarImgurl) {
		MyApplication.avatarImgurl = avatarImgurl;
	}

	public static String getAvatarImgurl_128() {
		return avatarImgurl_128;
	}

	public static void setAvatarImgurl_128(String avatarImgurl_128) {
		MyApplication.avatarImgurl_128 = avatarImgurl_128;
	}

	public static String getAvatarImgurl_64() {
		return avatarImgurl_64;
	}

	public static void setAvatarImgurl_64(String avatarImgurl_64) {
		MyApplication.avatarImgurl_64 = avatarImgurl_64;
	}

	public static String getAvatarImgurl_256() {
		return avatarImgurl_256;
	}

	public static void setAvatarImgurl_256(String avatarImgurl_256) {
		MyApplication.avatarImgurl_256 = avatarImgurl_256;
	}

	/**
	 * Appends without a duplicate check; entries leave the list only when exitLogin clears it.
	 */
	public static void addActivity(Activity activity) {
		mList.add(activity);
	}

	/**
	 * Finishes each tracked activity in the order added, then System.exit(0) ends the process. The
	 * list is never cleared and every static value here is lost.
	 */
	public static void exit() {
		for (Activity activity : mList) {
			activity.finish();
		}
		System.exit(0);
	}

	/**
	 * Finishes tracked activities but keeps the process alive, then empties mList.
	 */
	public static void exitLogin() {
		for (Activity activity : mList) {
			activity.finish();
		}
		// Emptying the list after finishing means the next addActivity starts a fresh set. Without
		// it, a later exit or exitLogin would call finish again on activities that are already
		// finished.
		mList.clear();
	}

	/**
	 * Only delegates to the superclass; nothing held in this class is released here.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

}
