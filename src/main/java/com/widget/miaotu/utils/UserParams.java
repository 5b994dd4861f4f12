/*
 * Stores user settings as key-value pairs in one private SharedPreferences file named
 * "UserParamters", held in a static field shared by every caller. init(Context) must run before
 * any getter, setter, clear or remove, since each dereferences that field and would throw
 * NullPointerException otherwise. getInstance lazily creates a single stateless object through
 * which the typed accessors reach the shared file. Each getter has a one-argument form with a
 * fixed default and a two-argument form taking the caller's default, and each write commits at
 * once.
 */
package com.widget.miaotu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户参数，保存在SharedPreferences中<br>
 * 
 */

public class UserParams {

	/**************************************************************************
	 * 参数存储
	 *************************************************************************/
	private static SharedPreferences sysSharedPrerers = null;

	/**************************************************************************
	 * 控制单例
	 *************************************************************************/
	private static UserParams instance = null;
	/**
	 * Guards only the creation of the instance; reads and writes of preferences are not
	 * synchronized here.
	 */
	private static Object lockSys = new Object();

	/**************************************************************************
	 * 私有化constuctor
	 *************************************************************************/
	private UserParams() {

	}

	/**************************************************************************
	 * 必须最先调用初始化
	 *************************************************************************/
	public static void init(Context context) {
		// Calling init again simply replaces the preferences reference; the existing instance
		// keeps working because it holds no state of its own.
		sysSharedPrerers = context.getSharedPreferences("UserParamters", Context.MODE_PRIVATE);
	}

	/**************************************************************************
	 * 获得实例对象
	 *************************************************************************/
	public static UserParams getInstance() {
		// The first null check skips locking once the instance exists; the second, inside the
		// lock, stops two threads that both saw null from each creating one.
		if (instance == null) {
			synchronized (lockSys) {
				if (instance == null) {
					instance = new UserParams();
				}
			}
		}
		return instance;
	}

	/**************************************************************************
	 * 获取设定值
	 *************************************************************************/
	public int getInt(String param) {
		// Returns 0 when the key is absent, so a stored 0 and a missing key look the same; use the
		// two-argument form to tell them apart.
		return sysSharedPrerers.getInt(param, 0);
	}

	public int getInt(String param, int default_val) {
		return sysSharedPrerers.getInt(param, default_val);
	}

	public float getFloat(String param) {
		return sysSharedPrerers.getFloat(param, 0);
	}

	public float getFloat(String param, float default_val) {
		return sysSharedPrerers.getFloat(param, default_val);
	}

	public long getLong(String param) {
		return sysSharedPrerers.getLong(param, 0);
	}

	public long getLong(String param, long default_val) {
		return sysSharedPrerers.getLong(param, default_val);
	}

	public String getString(String param) {
		// Missing keys give null here, so callers must null-check the result.
		return sysSharedPrerers.getString(param, null);
	}

	public String getString(String param, String default_val) {
		return sysSharedPrerers.getString(param, default_val);
	}

	public boolean getBoolean(String param) {
		// Absent keys read as false.
		return sysSharedPrerers.getBoolean(param, false);
	}

	public boolean getBoolean(String param, boolean default_val) {
		return sysSharedPrerers.getBoolean(param, default_val);
	}

	/**************************************************************************
	 * 设置设定值
	 *************************************************************************/

	public void setInt(String param, int value) {
		SharedPreferences.Editor editor = sysSharedPrerers.edit();
		editor.putInt(param, value);
		// commit writes to disk synchronously before returning; its boolean success result is
		// discarded, as in every setter.
		editor.commit();
	}

	public void setFloat(String param, float value) {
		SharedPreferences.Editor editor = sysSharedPrerers.edit();
		editor.putFloat(param, value);
		editor.commit();
	}

	public void setLong(String param, long value) {
		SharedPreferences.Editor editor = sysSharedPrerers.edit();
		editor.putLong(param, value);
		editor.commit();
	}

	public void setString(String param, String value) {
		SharedPreferences.Editor editor = sysSharedPrerers.edit();
		editor.putString(param, value);
		editor.commit();
	}

	public void setBoolean(String param, boolean value) {
		SharedPreferences.Editor editor = sysSharedPrerers.edit();
		editor.putBoolean(param, value);
		editor.commit();
	}

	/**************************************************************************
	 * 清理所有设定值
	 *************************************************************************/
	public void clear() {
		SharedPreferences.Editor editor = sysSharedPrerers.edit();
		// Removes every key in the "UserParamters" file only; other preference files are
		// untouched.
		editor.clear().commit();
	}

	/**************************************************************************
	 * 清理一个设定值
	 *************************************************************************/
	public void remove(String param) {
		SharedPreferences.Editor editor = sysSharedPrerers.edit();
		editor.remove(param);
		editor.commit();
	}
}
