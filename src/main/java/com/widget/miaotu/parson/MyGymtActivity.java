/*
 * Shows a contact screen: the back image closes it, and tapping the phone text opens the dialer
 * with a fixed number filled in.
 */
package com.widget.miaotu.parson;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;
import com.widget.miaotu.utils.MyApplication;

public class MyGymtActivity extends BaseActivity {
	
	
	TextView gymt_tell;
	
	ImageView my_gymt_back;

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication.addActivity(this);
		my_gymt_back = (ImageView) findViewById(R.id.my_gymt_back); 
		
		gymt_tell =(TextView) findViewById(R.id.gymt_tell);
		
		my_gymt_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MyGymtActivity.this.finish();
				
			}
		});	
		
		
		
		gymt_tell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 启动拨号程序，Intent.ACTION_DIAL表示启动拨号程序
				String tell = "4000000000";
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				// ACTION_DIAL with a tel: URI only opens the dialer with the number entered; the
				// user still places the call, so no call permission is needed.
				intent.setData(Uri.parse("tel:" + tell));
				startActivity(intent);
			}
		});
	}
	
	@Override
	public int getLayout() {
		return R.layout.my_gymt_activity;
	}

}
