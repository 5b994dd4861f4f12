/*
 * Lets the user mark a company's location on a Baidu map and submit it with contact details to a
 * server. Tapping the map, or finishing a choice in three linked province/city/district spinners
 * filled from a local SQLite database, starts a geocode on the shared GeoCoder. A reverse-geocode
 * result asks the user to confirm the address, and only a confirmed result is stored and sent. The
 * submit button checks the network, the agreement checkbox and the required fields, then posts the
 * form, and on success saves the values into MyApplication and opens a detail screen.
 */
package com.widget.miaotu.parson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;
import com.widget.miaotu.bean.map.BiaoZhuListItem;
import com.widget.miaotu.other.AgreementActivity;
import com.widget.miaotu.parson.adapter.BiaoZhuXiaAdapter;
import com.widget.miaotu.parson.db.DBManager;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.CustomProgressDialog;
import com.widget.miaotu.view.ExitDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the map, spinner, radio and form state; listeners and callbacks share its
 * fields instead of passing values.
 */
public class BiaoZhuJIdiAcivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;

	/*********************************************界面控件***********************************************************/
	private ImageView backImage;// 返回	
	

	/*********************************************地图定位***********************************************************/
	private MapView mMapView;// 地图控件
	/**
	 * Map controller taken from mMapView in initMap; the location and geocode callbacks draw on
	 * it.
	 */
	private BaiduMap mBaiduMap;
	/**
	 * The three spinners form a chain: a choice in spinner1 reloads spinner2 and spinner3, and a
	 * choice in spinner2 reloads spinner3.
	 */
	private Spinner spinner1 = null; // 第一个下拉框
	private Spinner spinner2 = null; // 第2个下拉框
	private Spinner spinner3 = null; // 第3个下拉框

	/**
	 * Names taken from the spinner items once spinnerf3 is true; all three must be non-null before
	 * a forward geocode is sent.
	 */
	private String province = null;//第一级字符串
	private String district = null;// 区
	private String city = null;//第二级字符串
	/**
	 * One GeoCoder serves both map taps (reverse) and spinner choices (forward); the result
	 * listener is set again before each request, and onDestroy destroys it.
	 */
	private GeoCoder mSearch = null;
	
	/*************************************数据库*****************************************************************/
	private DBManager dbm;
	/**
	 * Reopened and closed by each spinner load, so it does not stay open between loads.
	 */
	private SQLiteDatabase db;

	/**
	 * Called by BaseActivity with the layout from getLayout already set, so initView can look
	 * views up by id.
	 */
	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		mContext = this;
		initView();

	}

	@Override
	public int getLayout() {
		return R.layout.biao_zhu_jidi_acivity;
	}

	// 初始化视图
	private void initView() {
		// The map must be set up first, because the ScrollView touch hook further down reads the
		// MapView's first child.
		initMap();

		backImage = (ImageView) findViewById(R.id.changeCityBack);
		backImage.setOnClickListener(this);// 返回

		spinner1 = (Spinner) findViewById(R.id.biao_zhu_map_spinner1);
		spinner2 = (Spinner) findViewById(R.id.biao_zhu_map_spinner2);
		spinner3 = (Spinner) findViewById(R.id.biao_zhu_map_spinner3);
		
		show_add_Lay = (RelativeLayout) findViewById(R.id.biaozhu_show_address_layout);
		show_add_text = (TextView) findViewById(R.id.biaozhu_show_address_Text);
		
		biaozhu_xieyi = (TextView) findViewById(R.id.agreementxieyi);
		biaozhu_xieyi.setOnClickListener(this);
		
		// The spinners are found before this call because loading the provinces sets spinner1's
		// adapter and listener at once.
		initSpinner1Date();
		initRadio();
		
		upDateBtn = (Button) findViewById(R.id.biaozhu_queding);
		upDateBtn.setOnClickListener(this);
		
		scrollView = (ScrollView) findViewById(R.id.biaozhu_scroll);
		// The MapView's first child gets the drag events, so the hook goes on it and not on the
		// MapView itself.
		View v = mMapView.getChildAt(0);
		// 拖动地图时不让外层ScrollView拦截触摸事件
		v.setOnTouchListener(new View.OnTouchListener() {				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					 // While a finger is down or moving the ScrollView may not take the gesture,
					 // so dragging the map does not scroll the page; lifting the finger lets the
					 // ScrollView intercept again.
					 if (event.getAction() == MotionEvent.ACTION_UP)  
		                    scrollView.requestDisallowInterceptTouchEvent(false);  
		                else  
		                	scrollView.requestDisallowInterceptTouchEvent(true);  
					
				// Returning false leaves the event to the map as well, so panning and zooming
				// still work.
				return false;
				}
			});
		
		
		biaozhu_gs = (EditText) findViewById(R.id.biaozhu_company);
		baiozhu_dizhi = (TextView) findViewById(R.id.biaozhu_dizhi_text);
		bizozhu_name = (EditText) findViewById(R.id.biapzhu_user_name);
		baizhu_phone = (EditText) findViewById(R.id.biaozhu_phone_edit);
		bizozhu_agree = (CheckBox) findViewById(R.id.bizozhu_agree);
		biaozhu_buchong = (EditText) findViewById(R.id.biaozhu_dizhi_text_queren);
		
		// Fills the form from values kept in MyApplication; phone is only set when not null.
		biaozhu_gs.setText(MyApplication.getBaseName());
		bizozhu_name.setText(MyApplication.getName());
		if(MyApplication.getPhone()!=null){
			baizhu_phone.setText(MyApplication.getPhone());
		}
		
		
		// Mirrors the checkbox into agreed, which the submit button checks before validating.
		bizozhu_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked){
					agreed = true;
				}else{
					agreed = false;
				}
			}
		});
		
		
	}

	/**
	 * One radio button per business type; radioListener turns the checked id into type 1 to 4.
	 */
	private RadioGroup biaozhu_radiogroup;
	private RadioButton miaonum;
	private RadioButton shigong;
	private RadioButton jingguan;
	private RadioButton yuanlin;
	
	private void initRadio() {
		biaozhu_radiogroup = (RadioGroup) findViewById(R.id.biaozhu_radiogroup);
		miaonum = (RadioButton) findViewById(R.id.biaozhu_radiobutton_miaomu);
		shigong = (RadioButton) findViewById(R.id.biaozhu_radiobutton_shigong);
		jingguan = (RadioButton) findViewById(R.id.biaozhu_radiobutton_jingguan);
		yuanlin = (RadioButton) findViewById(R.id.biaozhu_radiobutton_yuanlin);

		// The listener is set before check() so the preselected button also updates type;
		// otherwise type would keep its default of 1.
		biaozhu_radiogroup.setOnCheckedChangeListener(radioListener);
		// A stored type of "1" to "4" preselects the matching button, for example "3" checks the
		// third one and sets type to 3; other numbers leave no button checked by this code.
		if(!StringUtils.isEmpty(MyApplication.getType())){
			hy = Integer.valueOf(MyApplication.getType());
			if(hy ==1){
				biaozhu_radiogroup.check(R.id.biaozhu_radiobutton_miaomu);
			}else if(hy == 2){
				biaozhu_radiogroup.check(R.id.biaozhu_radiobutton_shigong);
			}else if(hy ==3){
				biaozhu_radiogroup.check(R.id.biaozhu_radiobutton_jingguan);
			}else if (hy==4) {
				biaozhu_radiogroup.check(R.id.biaozhu_radiobutton_yuanlin);
			}			
		}
	}


	private void initMap() {
		// Hides zoom buttons and shows the scale bar; the second child view of the MapView is
		// removed before the map is used.
		mMapView = (MapView) findViewById(R.id.biaozhumap);
		mMapView.removeViewAt(1);
		mMapView.showZoomControls(false);
		mMapView.showScaleControl(true);
		mBaiduMap = mMapView.getMap();

		// 点击地图时反查该点的地址
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			
			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}
			
			@Override
			public void onMapClick(LatLng latLng) {
				// A tap sends a reverse geocode of that point; the answer arrives in
				// onGetReverseGeoCodeResult, which shows the confirm dialog and a marker.
				LatLng ptCenter = new LatLng(latLng.latitude, latLng.longitude);
				mSearch.setOnGetGeoCodeResultListener(geoCoderResultListener);  
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
			}
		});
		
		// Created after the click listener is set, but the listener reads mSearch only when a tap
		// happens, so it is set by then.
		mSearch = GeoCoder.newInstance();
		
		
		mBaiduMap.setMyLocationEnabled(true);
		// Zoom is held between level 3 and 18; the first location fix zooms to 18, the top of this
		// range.
		mBaiduMap.setMaxAndMinZoomLevel((float) 18.0, (float) 3.0);// 放大比例和最小比例
		// Starts a high-accuracy, GPS-enabled location client with address lookup, giving bd09ll
		// coordinates every 1000 ms to myLocationListener.
		mLocClient = new LocationClient(this); // 初始化LocationClient类
		mLocClient.registerLocationListener(myLocationListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setIsNeedAddress(true);
		option.setOpenGps(true);// 打开GPS
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(1000);// 设置发起定位请求的时间间隔为1000ms
		option.setLocationNotify(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	/**
	 * Kept as a field so onDestroy can unregister the listener and stop the client.
	 */
	LocationClient mLocClient;

	/**
	 * Stops location updates and frees the GeoCoder before the base class tears the activity down;
	 * both are null-checked in case setup stopped early.
	 */
	@Override
	protected void onDestroy() {
		if (mLocClient != null) {
			mLocClient.unRegisterLocationListener(myLocationListener);
			mLocClient.stop();
		}
		if (mSearch != null) {
			mSearch.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Dispatches the back arrow, the submit button and the agreement link by view id.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.changeCityBack:
			finish();
			break;
		// Submission needs a network connection first and then agreed; each failing check only
		// shows a toast.
		case R.id.biaozhu_queding:
			if (MethodUtil.isNetworkConnected(this)) {
			if(agreed){
			upDateCheck();		
			}else{
				Toast.makeText(mContext, "请同意《示例企业标注用户协议》", Toast.LENGTH_SHORT).show();
			}
			} else {
				Toast.makeText(this, MethodUtil.TOAST_INTERNET,
						Toast.LENGTH_LONG).show();
			}
			
			break;
			
		case R.id.agreementxieyi:
			intent = new Intent(this,AgreementActivity.class);
			// agree_type 2 is passed to AgreementActivity to pick which agreement it shows.
			intent.putExtra("agree_type", 2);
			startActivity(intent);
			
			break;
			
			default:
				break;
		}
	}
	
	/**
	 * Reads and trims the four text fields into the shared fields used by the upload callback,
	 * then checks in a fixed order and stops at the first gap: company, confirmed location, name,
	 * phone; the remark is optional.
	 */
	private void upDateCheck() {
			company = biaozhu_gs.getText().toString().trim();
			name = bizozhu_name.getText().toString().trim();
			phone = baizhu_phone.getText().toString().trim();
			buchong = biaozhu_buchong.getText().toString().trim();
			
			if(company.equals("")){
				Toast.makeText(mContext, "请输入公司名称", Toast.LENGTH_SHORT).show();
			}else if(update_result == null){
				Toast.makeText(mContext, "请提交公司地理位置", Toast.LENGTH_SHORT).show();
			}else if(name.equals("")){
				Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
			}else if(phone.equals("")){
				Toast.makeText(mContext, "请输入电话", Toast.LENGTH_SHORT).show();
			}else{
				upBaseDate(update_result);
			}
	}
	
/**
 * Posts the confirmed geocode result with the form fields; result is final because the callback
 * reads its address after the request ends.
 */
private void upBaseDate(final ReverseGeoCodeResult result) {
		
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		
		// Address parts and coordinates are each sent as a JSON string in one form field; a
		// JSONException here is only logged and the request still goes out.
		org.json.JSONObject addressComponentsjson = new org.json.JSONObject();
		try {
			addressComponentsjson.put("streetNumber", result.getAddressDetail().streetNumber);
			addressComponentsjson.put("street", result.getAddressDetail().street);
			addressComponentsjson.put("district", result.getAddressDetail().district);
			addressComponentsjson.put("city", result.getAddressDetail().city);
			addressComponentsjson.put("province", result.getAddressDetail().province);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		org.json.JSONObject coordinate = new org.json.JSONObject();
		try {
			coordinate.put("longitude", result.getLocation().longitude);
			coordinate.put("latitude", result.getLocation().latitude);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	
		// The remark is only added when non-empty, so the server gets no empty remark field.
		if(!buchong.equals("")){
			params.addBodyParameter("remark", buchong);
		}
		
		params.addBodyParameter("token", MyApplication.getTocken());
		params.addBodyParameter("name", company);
		params.addBodyParameter("address", result.getAddress());
		// type is sent as text, for example type 2 becomes "2".
		params.addBodyParameter("type", type+"");
		params.addBodyParameter("addressComponents", addressComponentsjson.toString());
		params.addBodyParameter("coordinate", coordinate.toString());
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("contactName", name);

		// The progress dialog is made in onStart and dismissed in both onSuccess and onFailure, so
		// it always closes when the request ends.
		http.send(HttpRequest.HttpMethod.POST, "http://mark-api.example:3200/sample-app/api/base/mark", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dialog.dismiss();
						JSONObject json;
						try {
							json = new JSONObject(responseInfo.result);
							String err = json.optString("err");
							// When StringUtils.errType accepts the response, the submitted values
							// are cached in MyApplication, the detail screen opens with the same
							// values, and this screen closes; an err of "-1" shows MethodUtil's
							// dialog instead, and any other error only closes the progress dialog.
							if (StringUtils.errType(json)) {
								dialog.dismiss();
									MyApplication.setBaseName(company);
									MyApplication.setBasephone(phone);
									MyApplication.setContactName(name);
									MyApplication.setType(type+"");
									MyApplication.setIsMarked("1");
									MyApplication.setBaseAddress(result.getAddress());
									
								Toast.makeText(mContext, "您的企业标注信息提交成功，客服将在3个工作日内完成审核 ", Toast.LENGTH_SHORT).show();
									
								Intent intent = new Intent(BiaoZhuJIdiAcivity.this,BiaoZhujdXqActivity.class);
								intent.putExtra("bname", name);
								intent.putExtra("bphone", phone);				
								intent.putExtra("bcompany", company);	
								intent.putExtra("btype", type+"");
								intent.putExtra("baddress", result.getAddress());
								startActivityForResult(intent, 100);
								
								finish();
							} else if (err.equals("-1")) {
								MethodUtil
										.showEitDialog(BiaoZhuJIdiAcivity.this);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Network or HTTP failure: closes the progress dialog and shows the shared
					// no-internet toast.
					@Override
					public void onFailure(HttpException error, String msg) {
						dialog.dismiss();
						Toast.makeText(BiaoZhuJIdiAcivity.this,
								MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void onStart() {
						dialog = new CustomProgressDialog(
								BiaoZhuJIdiAcivity.this, "正在提交中，请稍后...",
								R.anim.frame_load);
						dialog.show();

					}

				});
		
	}
	/**
	 * Progress dialog for the upload; assigned in onStart and used by the other callbacks.
	 */
	CustomProgressDialog dialog;
	private RelativeLayout show_add_Lay;
	private TextView show_add_text;
	/**
	 * Asks the user to confirm a reverse-geocoded address; only the positive button stores the
	 * result and shows the address.
	 */
	public void showAlertDialog(final ReverseGeoCodeResult result) {
		ExitDialog.Builder builder = new ExitDialog.Builder(this);
		builder.setTitle("位置确认");
		builder.setMessage(result.getAddress()+"附近为您的企业吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				show_add_Lay.setVisibility(View.VISIBLE);
				// Stores the result that upDateCheck requires and upBaseDate sends; a later
				// confirmation replaces an earlier one.
				update_result = result;
				baiozhu_dizhi.setText(result.getAddress());
				show_add_text.setText(result.getAddress());
			}
		});
		// Cancel closes the dialog and keeps any earlier confirmed result.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	// 定位监听类
	boolean isFirstLoc = true;
	/**
	 * Called about every second; each fix moves the my-location dot, but only the first fix,
	 * tracked by isFirstLoc, animates the camera to that point at zoom 18, so later fixes never
	 * move the view the user has chosen.
	 */
	public BDLocationListener myLocationListener = new BDLocationListener() {
		
		@Override
		public void onReceiveLocation(BDLocation bd) {
			// A null fix, or a map that is no longer there, is ignored.
			if (bd == null || mMapView == null) {
				return;
			} else {
				LatLng ptCenter = new LatLng(bd.getLatitude(), bd.getLongitude());
				MyLocationData locData = new MyLocationData.Builder()
				.latitude(bd.getLatitude())
				.longitude(bd.getLongitude())
							.build();
						mBaiduMap.setMyLocationData(locData);
						MapStatus mMapStatus = new MapStatus.Builder().target(ptCenter).zoom(18).build();
						if (isFirstLoc) {
							isFirstLoc = false;
							MapStatusUpdateFactory.newLatLng(ptCenter);
							MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(mMapStatus);
							mBaiduMap.animateMapStatus(u);
						}				
			}
		}
		
		// Empty; this listener only uses plain location fixes.
		public void onReceivePoi(BDLocation poiLocation) {
		}
	};

	/**
	 * Loads every row of the province table into spinner1; selecting an item then fills the other
	 * two spinners from its code.
	 */
	public void initSpinner1Date(){

		dbm = new DBManager(mContext);
		dbm.openDatabase();//打开数据库文件
		db = dbm.getDatabase();//获取本打开的数据库文件
		List<BiaoZhuListItem> list = new ArrayList<BiaoZhuListItem>();
		
		// The cursor is read from the first row while it is not the last, and the last row is read
		// after the loop, so every row is taken once. Any exception, such as from an empty table,
		// is swallowed and the spinner gets the rows read so far.
		Cursor cursor = null;
		  try{
	           String sql = "select * from province";
	           
	           cursor = db.rawQuery(sql, null);

	           cursor.moveToFirst();
	           
	           while(!cursor.isLast()){
	        	   String code = cursor.getString(cursor.getColumnIndex("code"));       
		           // The name is the blob in column 2, decoded as GBK text; the code is read by
		           // column name and is what the next spinner filters on.
		           byte[] bytes = cursor.getBlob(2);
		           String name = new String(bytes, "gbk");
		           
		           BiaoZhuListItem myListItem = new BiaoZhuListItem();
		           
		           myListItem.setName(name);
		           myListItem.setPcode(code);
		
		           list.add(myListItem);
		           cursor.moveToNext();		           	 	    	
	           }

		       String code = cursor.getString(cursor.getColumnIndex("code"));       
	           byte[] bytes = cursor.getBlob(2);
	           String name = new String(bytes, "gbk");
	           
	           BiaoZhuListItem myListItem = new BiaoZhuListItem();
	           
	           myListItem.setName(name);
	           myListItem.setPcode(code);
	
	           list.add(myListItem);		           	 	    
		        
	     }catch (Exception e) {
	     }

		// Database and cursor are closed before the adapter is built; the list already holds all
		// data the adapter needs.
		dbm.closeDatabase();
		db.close();		
		if (cursor != null) {
			cursor.close();
		}
		BiaoZhuXiaAdapter myAdapter = new BiaoZhuXiaAdapter(BiaoZhuJIdiAcivity.this, list);

		spinner1.setAdapter(myAdapter);
		
		// Setting this listener after the adapter lets the first automatic selection start the
		// spinner chain.
		spinner1.setOnItemSelectedListener(new SpinnerOnSelectedListener1());  
	}
	
	/**
	 * Loads the city rows whose pcode equals the chosen province's code into spinner2, read the
	 * same way as the provinces; sheng is passed on to the spinner2 listener.
	 */
	public void initSpinner2(String pcode,String sheng){

		dbm = new DBManager(mContext);
		dbm.openDatabase();//打开数据库文件
		db = dbm.getDatabase();//获取本打开的数据库文件
		List<BiaoZhuListItem> list = new ArrayList<BiaoZhuListItem>();
		
		Cursor cursor = null;
		  try{
	           // The code is bound as a query argument, not joined into the SQL text.
	           String sql = "select * from city where pcode=?";
	           
	           cursor = db.rawQuery(sql, new String[]{pcode});

	           cursor.moveToFirst();  
	           
	           while(!cursor.isLast()){
	        	   String code = cursor.getString(cursor.getColumnIndex("code"));       
		           byte[] bytes = cursor.getBlob(2);
		           String name = new String(bytes, "gbk");
		           
		           BiaoZhuListItem myListItem = new BiaoZhuListItem();
		           
		           myListItem.setName(name);
		           myListItem.setPcode(code);
		
		           list.add(myListItem);
		           cursor.moveToNext();		           	 	    	
	           }

		       String code = cursor.getString(cursor.getColumnIndex("code"));       
	           byte[] bytes = cursor.getBlob(2);
	           String name = new String(bytes, "gbk");
	           
	           BiaoZhuListItem myListItem = new BiaoZhuListItem();
	           
	           myListItem.setName(name);
	           myListItem.setPcode(code);
	
	           list.add(myListItem);		           	 	    
		        
	     }catch (Exception e) {
	     }

		dbm.closeDatabase();
		db.close();		
		if (cursor != null) {
			cursor.close();
		}
		// A new adapter and a new listener replace the old ones each time the province changes.
		BiaoZhuXiaAdapter myAdapter = new BiaoZhuXiaAdapter(BiaoZhuJIdiAcivity.this, list);

		spinner2.setAdapter(myAdapter);
		
		spinner2.setOnItemSelectedListener(new SpinnerOnSelectedListener2(sheng));  
	}
	
	/**
	 * Loads the district rows whose pcode matches into spinner3, in the same way; qu reaches the
	 * listener as its shi field.
	 */
	public void initSpinner3(String pcode,String sheng,String qu){

		dbm = new DBManager(BiaoZhuJIdiAcivity.this);
		dbm.openDatabase();//打开数据库文件
		db = dbm.getDatabase();//获取本打开的数据库文件
		List<BiaoZhuListItem> list = new ArrayList<BiaoZhuListItem>();
		
		Cursor cursor = null;
		  try{
	           String sql = "select * from district where pcode=?";
	           
	           cursor = db.rawQuery(sql, new String[]{pcode});

	           cursor.moveToFirst();    
	           
	           while(!cursor.isLast()){
	        	   String code = cursor.getString(cursor.getColumnIndex("code"));       
		           byte[] bytes = cursor.getBlob(2);
		           String name = new String(bytes, "gbk");
		           
		           BiaoZhuListItem myListItem = new BiaoZhuListItem();
		           
		           myListItem.setName(name);
		           myListItem.setPcode(code);
		
		           list.add(myListItem);
		           cursor.moveToNext();		           	 	    	
	           }

		       String code = cursor.getString(cursor.getColumnIndex("code"));       
	           byte[] bytes = cursor.getBlob(2);
	           String name = new String(bytes, "gbk");
	           
	           BiaoZhuListItem myListItem = new BiaoZhuListItem();
	           
	           myListItem.setName(name);
	           myListItem.setPcode(code);
	
	           list.add(myListItem);		           	 	    
		        
	     }catch (Exception e) {
	     }

		dbm.closeDatabase();
		db.close();		
		if (cursor != null) {
			cursor.close();
		}
		BiaoZhuXiaAdapter myAdapter = new BiaoZhuXiaAdapter(BiaoZhuJIdiAcivity.this, list);

		spinner3.setAdapter(myAdapter);			
		spinner3.setOnItemSelectedListener(new SpinnerOnSelectedListener3(sheng,qu));  
	}
	
	//第三个弹出框
	boolean spinnerf3 = false;
	/**
	 * Last step of the chain: when a district is chosen and province, city and district are all
	 * known, a forward geocode is sent and its result centres the map.
	 */
	class SpinnerOnSelectedListener3 implements AdapterView.OnItemSelectedListener{

		private String sheng;
		private String shi;
		public SpinnerOnSelectedListener3(String sheng,String shi) {
			this.sheng = sheng;
			this.shi = shi;
		}
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position,
				long id) {
			// Names are only recorded once spinnerf3 is true, so the first automatic selection
			// after the adapters load does not set them.
			if(spinnerf3){
				BiaoZhuListItem listItem = (BiaoZhuListItem) adapterView.getItemAtPosition(position);
				// If a district was already set but province is still null, province is filled
				// from spinner1's current item so the geocode can run.
				if (district != null && province == null) province = ((BiaoZhuListItem) spinner1.getSelectedItem()).getName();
				district = listItem.getName();
			}
			
			// The geocode only runs when all three names are non-null.
			if(province!=null&&city!=null&&district!=null){
				mSearch.setOnGetGeoCodeResultListener(geoCoderResultListener);  
				mSearch.geocode(new GeoCodeOption().city(
						province).address(city).address(district));			
			}
			// spinnerf3 is shared by all three listeners; once any one has run, every later
			// selection records its name.
			spinnerf3 = true;			
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			
		}
		
	}
	
	//第二个弹出框
	class SpinnerOnSelectedListener2 implements AdapterView.OnItemSelectedListener{

		/**
		 * Province name captured when the listener was made; kept and not read by this listener.
		 */
		private String sheng;
		public SpinnerOnSelectedListener2(String sheng) {
			this.sheng = sheng;
		}
		/**
		 * A city choice stores its name (after the first callback) and reloads spinner3 with the
		 * districts under that city's code.
		 */
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position,
				long id) {
			if(spinnerf3){
				BiaoZhuListItem listItem = (BiaoZhuListItem) adapterView.getItemAtPosition(position);
				city = listItem.getName();
				
			}
			String pcode = ((BiaoZhuListItem) adapterView.getItemAtPosition(position)).getPcode();
			initSpinner3(pcode,sheng,city);
			
			spinnerf3 = true;
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			
		}
		
	}

	//第一个弹出框
	class SpinnerOnSelectedListener1 implements AdapterView.OnItemSelectedListener{
		
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position,
				long id) {
	    
			// A province choice stores its name (after the first callback) and reloads both lower
			// spinners from its code.
			if(spinnerf3){
				BiaoZhuListItem listItem = (BiaoZhuListItem) adapterView.getItemAtPosition(position);
				province = listItem.getName();
			}
			
			String pcode1 = ((BiaoZhuListItem) adapterView.getItemAtPosition(position)).getPcode();
			
			initSpinner2(pcode1,province);
			// spinner3 is filled at once with the new code, so it has fresh items even before
			// spinner2's own listener fires.
			initSpinner3(pcode1,province,null);
			spinnerf3 = true;
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			
		}
		
	}
	
	/**
	 * Handles both geocode directions from the shared mSearch.
	 */
	OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {   
    	@Override   
    	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {   
    		// A null or failed result is ignored, so no dialog or marker appears for an unknown
    		// spot.
    		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {//详细地址有误   
				return;
			}
    		// Old overlays are cleared first, so only the latest tapped point keeps a marker.
    		mBaiduMap.clear();
    		showAlertDialog(result);
    		LatLng point = new LatLng(result.getLocation().latitude,	result.getLocation().longitude);
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.dtz);
			OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
			mBaiduMap.addOverlay(option);    		
    	}   
		// Forward geocode from the spinners: moves the map centre to the found place without
		// changing zoom and without asking for confirmation.
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {//详细地址有误   
				return;
			}
			
			mBaiduMap.setMapStatus(MapStatusUpdateFactory  
	                .newLatLng(result.getLocation()));
			
		} 
    };
    
    /**
     * Maps the checked radio id to type: 1, 2, 3 or 4 in button order; an unknown id leaves type
     * unchanged.
     */
    private RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
			if(checkedId == miaonum.getId()){
				type = 1;
			}else if(checkedId == shigong.getId()){
				type = 2;
			}else if(checkedId == jingguan.getId()){
				type = 3;
			}else if(checkedId == yuanlin.getId()){
				type = 4;
			}			
			
		}
	};
	
	/**
	 * Filled by upDateCheck from the trimmed fields and read later by the upload callback.
	 */
	String name;//姓名
	String company;//公司名称
	String phone;//电话
	String buchong;//补充
	/**
	 * The reverse-geocode result the user confirmed; null until then, which blocks submission.
	 */
	private ReverseGeoCodeResult update_result;
	private CheckBox bizozhu_agree;
	/**
	 * Starts true, so submission works until the checkbox is turned off.
	 */
	boolean agreed = true;//是否同意
	
	private ScrollView scrollView;
	private TextView biaozhu_xieyi;
	
	/**
	 * Type number read from MyApplication, used only to pick the preselected radio button.
	 */
	int hy;//类型
	private EditText biaozhu_gs;
	private EditText bizozhu_name;
	private EditText baizhu_phone;
	private EditText biaozhu_buchong;
	private TextView baiozhu_dizhi;
	private Button upDateBtn;
	/**
	 * The value sent as the type field; set by radioListener.
	 */
	private int type = 1;//默认为1：苗木
}
