package com.widget.miaotu.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

public class TimeCountUtil extends CountDownTimer{

	private Button btn;//按钮
	private Activity mActivity;
	
	@Override
	public void onTick(long millisUntilFinished) {
		// Clicks stay blocked for the whole countdown; only onFinish makes the button clickable
		// again.
		btn.setClickable(false);
		// Integer division truncates, so 59999 ms left shows "59".
		btn.setText(millisUntilFinished / 1000 + "");
		// 获取button按钮上的文字  
		Spannable span = new SpannableString(btn.getText().toString());
		// The colour covers at most the first two characters; Math.min keeps the span end inside a
		// one-digit count such as "9".
		ForegroundColorSpan spanColor = new ForegroundColorSpan(Color.BLACK);
		// 设置文字的前景色，2代表要替换的字符串的长度  
		span.setSpan(spanColor, 0, Math.min(2, span.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		btn.setText(span);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onFinish() {
		btn.setText("重新获取验证码"); 
		btn.setClickable(true);
	}

	/**
	 * 参数 millisInFuture 表示以毫秒为单位 倒计时的总数
	 *     例如 millisInFuture=1000 表示1秒
	 *     参数 countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
	 *     例如: countDownInterval =1000 表示每隔一秒 调用一次onTick()
	 * @param mActivity
	 * @param millisInFuture
	 * @param countDownInterval
	 * @param btn
	 */
	public TimeCountUtil(Activity mActivity,long millisInFuture, long countDownInterval,Button btn){
		super(millisInFuture, countDownInterval);
		this.mActivity=mActivity;
		this.btn=btn;
	}
}
