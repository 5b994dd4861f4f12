/*
 * Wraps View.postOnAnimation, which requires API 16, so callers should check the version first.
 */
package com.widget.miaotu.view;

import android.annotation.TargetApi;
import android.view.View;

//JUST FOR SDK 16+...
@TargetApi(16)
public class SDK16 {

	// android 4.1+
	public static void postOnAnimation(View view, Runnable r) {
		view.postOnAnimation(r);
	}
}
