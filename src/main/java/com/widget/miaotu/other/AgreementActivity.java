/*
 * Shows one of two web pages, chosen by the "agree_type" extra, in a WebView that has JavaScript
 * on and file access off. A back icon closes the screen. Links open inside the same WebView, and
 * the back key steps back through its history before it closes the screen.
 */
package com.widget.miaotu.other;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;

public class AgreementActivity extends BaseActivity{
	private WebView webview;
	
	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		// Value 1 loads the agreement page and value 2 loads the lbs page; the value is 0 when the
		// extra is missing.
		int type=getIntent().getIntExtra("agree_type", 0);
		String url=null;
		if(type==1){
			url="http://miaotu.example:3200/miaotu-app/agreement";
		}else if(type==2){
			url="http://miaotu.example:3200/miaotu-app/lbs";
		}
		webview = (WebView) findViewById(R.id.webview);
		ImageView imagev=(ImageView) findViewById(R.id.person_info_xq_back);
		imagev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(false);
		webview.loadUrl(url);
		webview.setWebViewClient(new AgreementWebViewClient());
	}

	// 重写返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView's history first: after following two links, two presses go back
		// and a third press closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public int getLayout() {
		return R.layout.agreement_activity;
	}
	
	private class AgreementWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in this view and returning true keeps link navigation inside this
			// WebView rather than handing it to another app.
			view.loadUrl(url);
			return true;
		}
	}
}
