/*
 * Shows a confirm-exit alert dialog whose positive and negative buttons use listeners stored
 * beforehand via makeSure and cancel.
 */
package com.widget.miaotu.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 退出确认对话框
 * 
 */
public class MyDiaLog {

	public DialogInterface.OnClickListener mClickListener;
	public DialogInterface.OnClickListener cClickListener;

	/**
	 * Must be called before dialog(), which reads the field when building; it returns the same
	 * listener.
	 */
	public DialogInterface.OnClickListener makeSure(DialogInterface.OnClickListener Listener) {
		this.mClickListener = Listener;
		return mClickListener;
	}
	
	public DialogInterface.OnClickListener cancel(DialogInterface.OnClickListener cListener) {
		this.cClickListener = cListener;
		return cClickListener;
	}	

	public void dialog(Context mContext) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		// If a listener is still null the button only dismisses the dialog.
		builder.setPositiveButton("确认", mClickListener);
		builder.setNegativeButton("取消", cClickListener);
		builder.create().show();
	}
}
