/*
 * Shows four full-screen pages in a ViewPager, each inflated from the same loading layout with a
 * different background image. Tapping the last page requests a guest login when the network is
 * connected. On a reply accepted by StringUtils.errType, the returned token is stored in
 * MyApplication, MainActivity is started and this screen is finished. The adapter reads list, so
 * initView must fill list before it attaches the adapter.
 */
package com.widget.miaotu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载图片
 *
 */
public class SplashActivity extends BaseActivity{
	private View view1,view2,view3,view4;
	private List<View> list;
	private ViewPager viewPager;
	private TextView text1;
	//适配器
	PagerAdapter ViewPageadapter = new PagerAdapter() {
		
		// Identity works because instantiateItem returns the page view itself as the key object.
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		@Override
		public int getCount() {
			// list is null until initView fills it, and the adapter is only attached after that,
			// so this is never called on null.
			return list.size();
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages stay in list after removal and are added again by instantiateItem, so no page
			// is inflated twice.
			container.removeView(list.get(position));
		}
		@Override     
        public int getItemPosition(Object object) {   
            // The default PagerAdapter result treats every page as unchanged, so existing pages
            // are not rebuilt on a data change.
            return super.getItemPosition(object);   
        }
        //这个方法用来实例化页卡   
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
		     container.addView(list.get(position));
		     return list.get(position);
		}   
	};
	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		// initView runs first, so the pager is built before the activity is registered with
		// MyApplication.
		initView();
		MyApplication.addActivity(this);
	}
	
	@Override
	public int getLayout() {
		return R.layout.splash_activity;
	}

	public void initView(){
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		LayoutInflater lay = LayoutInflater.from(this);
		// With a null parent the inflated root gets no layout params from a container; the pager
		// sizes each page when it adds it.
		view1 = lay.inflate(R.layout.loading, null);
		view1.setBackgroundResource( R.drawable.qidongye1);
		view2 = lay.inflate(R.layout.loading, null);
		view2.setBackgroundResource( R.drawable.qidongye2);
		view3 = lay.inflate(R.layout.loading, null);
		view3.setBackgroundResource( R.drawable.qidongye3);
		view4 = lay.inflate(R.layout.loading, null);
		view4.setBackgroundResource( R.drawable.qidongye4);
		list = new ArrayList<View>();
		list.add(view1);
		list.add(view2);
		list.add(view3);
		list.add(view4);
		
		// Only the fourth page reacts to taps; the first three can only be swiped past.
		view4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MethodUtil.isNetworkConnected(SplashActivity.this)){// 判断有无网络
					youkeLogin();
				}else{
					Toast.makeText(SplashActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
				}
			}
		});
		viewPager.setAdapter(ViewPageadapter);
	}
	/**
	 * 游客登陆
	 */
	public void youkeLogin(){
		HttpUtils http = new HttpUtils();
		// A plain GET with no parameters; the server reply carries the token.
		http.send(HttpRequest.HttpMethod.GET,"http://app-server.example:3200/miaotu-app/api/guestLogin",new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(SplashActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject job = new JSONObject(responseInfo.result);
					// If errType rejects the reply, nothing is shown and the user stays on the
					// last page, where another tap sends a new request.
					if(StringUtils.errType(job)){
						String token = job.optString("token");
						// Stored so that later requests can read it, for example uploadData in
						// RegiestMoreActivity.
						MyApplication.setTocken(token);
						Intent intent = new Intent(SplashActivity.this,MainActivity.class);
						startActivity(intent);
						// Finishing removes the splash from the back stack, so Back from
						// MainActivity does not return here.
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(SplashActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
