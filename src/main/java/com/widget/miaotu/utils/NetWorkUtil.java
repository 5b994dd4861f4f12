/*
 * Reports a usable network only when ConnectivityManager returns an active NetworkInfo that is
 * also available; a null NetworkInfo gives false.
 */
package com.widget.miaotu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
	/** 
	* 检查网络是否可用
	* @param context 
	* @return 网络是否可用
	*/
	public static boolean isNetAvailable(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		return (netInfo != null) && (netInfo.isAvailable());
	}
}
