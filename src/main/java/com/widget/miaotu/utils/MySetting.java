/*
 * Keeps one lazily created MySetting, and each getInstance call overwrites its static application
 * reference with the argument.
 */
package com.widget.miaotu.utils;

import android.app.Activity;

import java.util.Stack;

public class MySetting {

	static MySetting setting;

	public static MyApplication application;

	private static Stack<Activity> activityStack;

	private MySetting() {

	}

	public static MySetting getInstance(MyApplication application) {
		if (setting == null) {
			setting = new MySetting();
		}
		setting.application = application;
		return setting;

	}

}
