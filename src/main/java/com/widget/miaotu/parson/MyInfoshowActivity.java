/*
 * Shows another user's (or one's own) profile: a header with user and base details, a call/message
 * bar, and a two-tab host listing that user's supply and purchase posts. The user id from the
 * launching intent drives everything. It triggers a user request, and the base id in that response
 * chains into a base request that fills the company, industry, verification and distance fields.
 * The same id is passed to each tab's child activity. The header, call and message taps reuse the
 * loaded user and id, and do nothing useful until the first response has arrived.
 */
package com.widget.miaotu.parson;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.R;
import com.widget.miaotu.bean.UserBean;
import com.widget.miaotu.bean.base.Base;
import com.widget.miaotu.bean.base.BaseBean;
import com.widget.miaotu.master.message.activity.ChatActivity;
import com.widget.miaotu.product.ImageBrowserActivity;
import com.widget.miaotu.product.MyBuyListActivity;
import com.widget.miaotu.product.MyProviderListActivity;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.CircularImage;
import com.widget.miaotu.view.CustomProgressDialog;

import java.lang.reflect.Type;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoshowActivity extends TabActivity implements
		View.OnClickListener {
	private ImageView person_info_back;
	private LinearLayout person_header;
	private RelativeLayout person_info_tel;
	private RelativeLayout person_info_mess;
	private CircularImage person_info_photo;
	private TextView person_info_uname;
	private TextView person_info_company;
	private TextView person_info_hy;
	private TextView person_info_rz;
	private TextView person_info_jl;
	private TextView person_info_address;
	private TextView person_info_tell;
	private TextView person_info_phone;
	private LinearLayout person_info_bottom;
	

	/**
	 * Shared and reassigned by several click handlers, so after a tap it no longer holds the
	 * launching intent.
	 */
	Intent intent;
	/**
	 * Profile user id from the "info_id" extra; stays null when the extra is absent, in which case
	 * no data is requested and the tabs receive a null id.
	 */
	String id = null;
	/**
	 * Set only by a successful user request; call and message taps check it for null to ignore
	 * taps made before loading finishes.
	 */
	UserBean user;
	/**
	 * Base id taken from the loaded user and used as the key for the second request.
	 */
	String b_id;
	BaseBean bbean;
	Base bbase;
	private TabHost mTabHost;
	/**
	 * Parallel arrays indexed by tab position: tab i shows titles[i], hosts the activity
	 * objects[i], and gets action actionStr[i] with the user id under extra key useinStr[i]. All
	 * four must keep the same length and order.
	 */
	private String[] titles = { "供应", "求购"};
	private Object[] objects = { MyProviderListActivity.class,
			MyBuyListActivity.class };
	private String[] actionStr = {"no_gy","no_qg"};
	private String[] useinStr = {"myuser_id","mybuy_id"};
	CustomProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.addActivity(this);
		setContentView(R.layout.person_info_activity);
		// initView must run before initTab because it sets id, which initTab copies into each
		// tab's intent.
		initView();
		initTab();
	}

	public void initView() {
		person_info_back = (ImageView) findViewById(R.id.person_info_back);
		person_header = (LinearLayout) findViewById(R.id.person_header);
		person_info_tel = (RelativeLayout) findViewById(R.id.person_info_tel);
		person_info_mess = (RelativeLayout) findViewById(R.id.person_info_mess);
		person_info_photo = (CircularImage) findViewById(R.id.person_info_photo);
		person_info_uname = (TextView) findViewById(R.id.person_info_uname);
		person_info_company = (TextView) findViewById(R.id.person_info_company);
		person_info_hy = (TextView) findViewById(R.id.person_info_hy);
		person_info_rz = (TextView) findViewById(R.id.person_info_rz);
		person_info_jl = (TextView) findViewById(R.id.person_info_jl);
		person_info_address = (TextView) findViewById(R.id.person_info_address);
		person_info_tell = (TextView) findViewById(R.id.person_info_tell);
		person_info_phone = (TextView) findViewById(R.id.person_info_phone);
		person_info_bottom = (LinearLayout) findViewById(R.id.person_info_bottom);

		person_info_back.setOnClickListener(this);
		person_header.setOnClickListener(this);
		person_info_tel.setOnClickListener(this);
		person_info_mess.setOnClickListener(this);

		intent = getIntent();
		if (intent.getStringExtra("info_id") != null) {
			id = intent.getStringExtra("info_id").toString();
			// Viewing one's own profile: hide the call/message bar
			if (id.equals(MyApplication.getId())){
				person_info_bottom.setVisibility(View.GONE);
			}
			getData(id);
		}
	}

	public void initTab() {
		mTabHost = this.getTabHost();
		mTabHost.getTabWidget().setDividerDrawable(null);
		for (int i = 0; i < titles.length; i++) {
			// Tab tags are the index as a string ("0", "1"), which selectTabBottom parses back to
			// a position.
			TabHost.TabSpec newTabSpec = mTabHost.newTabSpec("" + i);
			LayoutInflater inflater = LayoutInflater.from(MyInfoshowActivity.this);
			View v = inflater.inflate(R.layout.info_pro_tab, null);
			final TextView textView = (TextView) v.findViewById(R.id.my_product_tab_text);
			textView.setText(titles[i]);
			textView.setTextColor(Color.parseColor("#9B9B9B"));
			// The change listener is attached only after setCurrentTab(0), so the first tab's
			// highlight colour is set here by hand.
			if (i == 0) {
				textView.setTextColor(Color.parseColor("#55C9C4"));
			}
			
			newTabSpec.setIndicator(v);
			Intent intent = new Intent(MyInfoshowActivity.this, (Class<?>) objects[i]);
			intent.setAction(actionStr[i]);
			// The tab's content is an activity intent, so each list activity reads this user id
			// from its own extra key.
			intent.putExtra(useinStr[i], id);
			newTabSpec.setContent(intent);	
			
			mTabHost.addTab(newTabSpec);
		}
		mTabHost.setCurrentTab(0);
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				selectTabBottom(tabId);
			}
		});
	}
	
	/**
	 * Recolours every indicator so only the selected tab uses the highlight colour. Example: tabId
	 * "1" gives grey for index 0 and highlight for index 1.
	 */
	private void selectTabBottom(String tabId) {
		TabWidget tabWidget = mTabHost.getTabWidget();
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(R.id.my_product_tab_text);
			// Unboxes the parsed tag for an int comparison; any tag that is not a number would
			// throw here.
			if(new Integer(tabId) == i) {
				tv.setTextColor(Color.parseColor("#55C9C4"));
			}else {
				tv.setTextColor(Color.parseColor("#9B9B9B"));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_info_back:
			finish();
			break;

		case R.id.person_header:
			// Each action checks connectivity first and shows the shared no-network toast
			// otherwise.
			if(MethodUtil.isNetworkConnected(this)){
				if(!(StringUtils.isEmpty(id))){
					intent = new Intent(MyInfoshowActivity.this,
							MyInfoXqActivity.class);
					intent.putExtra("info_xq_id", id);
					startActivity(intent);
				}
			}else {
				Toast.makeText(this,MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.person_info_tel:
			if(MethodUtil.isNetworkConnected(this)){
				if(MethodUtil.isLogin()){
					if (user != null) {
						// The literal text "null" is treated the same as a missing phone; a null
						// user (data not loaded yet) makes the tap do nothing.
						if (user.getPhone() != null && !user.getPhone().equals("null")) {
							String tell = user.getPhone().toString();
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_DIAL);
							// ACTION_DIAL only opens the dialer with the number filled in; the
							// user still has to place the call.
							intent.setData(Uri.parse("tel:" + tell));
							startActivity(intent);
						}else{
							Toast.makeText(this, "该用户暂无电话", Toast.LENGTH_SHORT).show();
						}
					}
				}else {
					// Not logged in: MethodUtil shows its login prompt instead of dialing.
					MethodUtil.showDialog(this);
				}
			}else {
				Toast.makeText(this,MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.person_info_mess:
			if(MethodUtil.isNetworkConnected(this)){
				if(MethodUtil.isLogin()){
					if(user!=null&&!(StringUtils.isEmpty(id))){
						intent = new Intent(MyInfoshowActivity.this,
								ChatActivity.class);
						// The chat screen is keyed by the user's EUser value, not by the profile
						// id.
						intent.putExtra("chartTitle", user.getName());
						intent.putExtra("userId", user.getEUser());
						startActivity(intent);
					}
				}else {
					MethodUtil.showDialog(this);
				}
			}else {
				Toast.makeText(this,MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
			}
			
			break;

		default:
			break;
		}
	}

	/**
	 * Loads the profile user with a GET request; on success it fills the header and then calls
	 * getBaseinfo with the base id from the reply. The progress dialog made in onStart is
	 * dismissed in both onFailure and onSuccess.
	 */
	public void getData(String id) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, "http://miaotu-api.example:3200/"
				+ "miaotu-app/api/user/get?id=" + id,
				new RequestCallBack<String>() {

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onStart() {
						dialog = new CustomProgressDialog(MyInfoshowActivity.this,
								"正在加载中",R.anim.frame_load);				
						dialog.show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dialog.dismiss();
						Toast.makeText(MyInfoshowActivity.this,MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject json;
						try {
							dialog.dismiss();
							json = new JSONObject(responseInfo.result);
							// StringUtils.errType decides whether the reply counts as a success;
							// otherwise a failure toast is shown and the base request is never
							// sent.
							if (StringUtils.errType(json)) {
								JSONObject userJson = json.optJSONObject("user");
								user = UserBean.setUserDate(userJson);
								// Base id has to come from this reply, which is why the base
								// request is chained here rather than sent in parallel.
								b_id = user.getBaseId();
								BitmapUtils bit = new BitmapUtils(
										MyInfoshowActivity.this);
								// With no avatar ("null"), tapping the photo opens the image
								// browser with action "f" and no image extra. Otherwise the avatar
								// is loaded from the server, and a tap passes its file name with
								// action "c".
								if (user.getAvatarImgurl().equals("null")) {
									person_info_photo.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
												intent = new Intent(MyInfoshowActivity.this,
														ImageBrowserActivity.class);
												intent.setAction("f");
												startActivity(intent);
										}
									});
								} else {
									bit.display(
											person_info_photo,
											"http://miaotu-api.example:3200/"
													+ "images/avatar/"
													+ user.getAvatarImgurl());
									person_info_photo.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
												intent = new Intent(MyInfoshowActivity.this,
														ImageBrowserActivity.class);
												intent.putExtra("user_image", user.getAvatarImgurl());
												intent.setAction("c");
												startActivity(intent);
										}
									});
								}
								
								person_info_uname.setText(user.getName());
								// Same rule for both numbers: null or the text "null" clears the
								// field rather than showing the word.
								if (user.getPhone() != null) {
									if (user.getPhone().equals("null")) {
										person_info_tell.setText("");
									} else {
										person_info_tell.setText(user.getPhone());
									}
								}else{
									person_info_tell.setText("");
								}
								if (user.getTelephone() != null) {
									if (user.getTelephone().equals("null")) {
										person_info_phone.setText("");
									} else {
										person_info_phone.setText(user
												.getTelephone());
									}
								}else{
									person_info_phone.setText("");
								}
								
								
								getBaseinfo(b_id);
							} else {
								Toast.makeText(MyInfoshowActivity.this, "显示失败",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A malformed reply is only logged; the dialog was already dismissed
							// and the screen keeps its empty fields.
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * Parses the whole response body with Gson into BaseBean; the caller reads its base member.
	 */
	public BaseBean getBData(String json) {
		Gson gson = new Gson();
		Type type = new TypeToken<BaseBean>() {
		}.getType();
		BaseBean base = gson.fromJson(json, type);
		return base;
	}

	/**
	 * Fetches the base record for the given id and fills the company, address, industry,
	 * verification and distance views. Failures only show a toast and leave those fields
	 * unchanged.
	 */
	public void getBaseinfo(String id) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, "http://miaotu-api.example:3200/"
				+ "miaotu-app/api/base/get?id=" + id,
				new RequestCallBack<String>() {

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(MyInfoshowActivity.this, "显示失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							if (StringUtils.errType(jsonObject)) {

								bbean = getBData(responseInfo.result);
								bbase = bbean.base;
								person_info_company.setText(bbase.name);
								person_info_address.setText(bbase.address);
								String hy = bbase.type;
								// Industry codes 1 to 4 map to fixed labels; any other code leaves
								// the view's text as it was.
								if (hy.equals("1")) {
									person_info_hy.setText("苗木企业");
								} else if (hy.equals("2")) {
									person_info_hy.setText("施工企业");
								} else if (hy.equals("3")) {
									person_info_hy.setText("景观设计");
								} else if (hy.equals("4")) {
									person_info_hy.setText("园林资材");
								}
								String rz = "";
								
								if (bbase.isValidated==null) {
									// A missing validation state is treated as "0", the unverified
									// state.
									rz="0";
								}else {
									rz=bbase.isValidated;
								}
								
								// Distance between the base's location and the current user
								if (bbase.coordinate != null) {
									Base.Coordinate coordinate = bbase.coordinate;
									double latitude = Double
											.valueOf(coordinate.latitude);
									double longitude = Double
											.valueOf(coordinate.longitude);
									LatLng userPoint= new LatLng(latitude, longitude);
									LatLng mePoint= new LatLng(MyApplication.getMylatitude(),MyApplication.getMylongitude());
									// The Baidu DistanceUtil result in metres is truncated to an
									// int. Above 1000 it shows kilometres with one decimal, so
									// 2345 becomes 2.345 and is formatted as "2.3". Exactly 1000
									// or less shows metres.
									int distance = (int)DistanceUtil.getDistance(userPoint, mePoint);
									if (distance > 1000) {
										DecimalFormat df = new DecimalFormat(
												"0.0");
										String j = df.format(distance / 1000.0);
										person_info_jl.setText(j + "千米");
									} else {
										person_info_jl.setText(distance + "米");
									}
								}

								// For someone else's base only the verified state "2" is shown and
								// the badge is hidden otherwise. For one's own base states 0 to 3
								// each get a label, and the distance is hidden.
								if (!bbase.userId.equals(MyApplication.getId())) {
									
									if (rz.equals("2")) {
										person_info_rz.setText("已认证");
									} else {
										person_info_rz.setVisibility(View.GONE);
									}
									
									
								}else{
									if (rz.equals("2")) {
										person_info_rz.setText("已认证");
									} else if (rz.equals("1")){
										
										person_info_rz.setText("待审核");
									}else if (rz.equals("3")){
										
										person_info_rz.setText("审核失败");
									}else if (rz.equals("0")){
										person_info_rz.setText("未认证");
									}
									
									person_info_jl.setVisibility(View.GONE);
								}
								// Passes the raw response body to the base object after the views
								// are filled.
								bbase.setSs(responseInfo.result);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
