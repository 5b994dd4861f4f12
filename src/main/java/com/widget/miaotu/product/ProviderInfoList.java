/*
 * Shows a paged list of supply products that is loaded with HTTP GET, either for one user (when
 * the intent carries proUser_id) or as a general list filtered by address and product name. The
 * list, adapter, list view and paging counters are kept in static fields, so the static entry
 * points (changeCity, onProActivityResult, postPro, getDate) and the static HttpcallBack can reach
 * them from outside an instance. initView sends the first request, and the callback parses the
 * JSON with Gson into ProductBean. A first load or a pull-down builds a new adapter, and a pull-up
 * appends to the existing one. Edits made elsewhere come back through onProActivityResult (result
 * code 300) or through the product info saved in MethodUtil, which onResume reads.
 */
package com.widget.miaotu.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;
import com.widget.miaotu.bean.product.ProductBean;
import com.widget.miaotu.bean.product.ProviderBean;
import com.widget.miaotu.bean.product.ProviderProduct;
import com.widget.miaotu.master.home.activity.SupplyPublishActivity;
import com.widget.miaotu.product.adapter.ProviderInfoListAdapter;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.SharePreferenceUtil;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.XListView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderInfoList extends BaseActivity implements
		XListView.IXListViewListener, View.OnClickListener,
		PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {

	/**
	 * Each request carries one of these codes, and HttpcallBack switches on it to choose between
	 * replacing the adapter and appending to it.
	 */
	private final static int PULL_FIRST_TO_REFRESH = 0x10000000; // 下拉刷新(第一次加载时)
	private final static int PULL_DOWN_TO_REFRESH = 0x10000010; // 下拉刷新
	private final static int PULL_UP_TO_REFRESH = 0x10000011; // 上拉加载更多

	static TextView list_wsj;
	private ImageView provider_info_list_back;
	public Button searchBtn;
	private static ProviderInfoListAdapter adapter;

	private static XListView xListView;
	static Context mContext;
	private Intent intent;

	/**
	 * p is the most recently parsed response, and pro is the list the adapter shows, which the
	 * static editors change in place.
	 */
	static ProductBean p;
	static List<ProviderProduct> pro;
	public static EditText setchEdit;
	/**
	 * A non-null value puts the screen into single-user mode: getDate then sends userId instead of
	 * address and name filters.
	 */
	private static String proUser_id = null;
	/**
	 * start is the paging offset that is sent, and refreshCnt is the value sent as offset;
	 * onLoadMore moves both forward by 10.
	 */
	private static int start = 0;
	private static int refreshCnt = 10;
	private SharePreferenceUtil share;
	private RelativeLayout provider_info_list_title;
	private RelativeLayout provider_list_search;
	private Button pro_info_list_post;
	private Button provider_info_list_headerfb;

	/**
	 * Only changeCity sets these fields, and initView does not reset them, so a city chosen
	 * earlier still applies to later searches in this process.
	 */
	public static String producttype = null;
	public static String lat = null;
	public static String lit = null;
	static String searchStr;

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication.addActivity(this);
		mContext = this;
		share = new SharePreferenceUtil(mContext, getPackageName());
		initView();
	}

	/**
	 * Requires initView to have run, because it reads setchEdit. It starts again from 0 with 10
	 * rows but leaves start and refreshCnt as they are, so a later load-more continues from the
	 * old counters.
	 */
	public static void changeCity(String lan, String latStr, String litStr) {
		producttype = lan;
		lat = latStr;
		lit = litStr;
		searchStr = setchEdit.getText().toString().trim();
		if (searchStr != null) {
			getDate("lan", 0, 10, PULL_FIRST_TO_REFRESH, lan, litStr, latStr,
					searchStr);
		} else {
			getDate("lan", 0, 10, PULL_FIRST_TO_REFRESH, lan, litStr, latStr,
					"");
		}
	}

	/**
	 * Result code 300 either removes the entry at pro_index (when "delete" is true) or overwrites
	 * its fields from the extras. Contact name and phone are wrapped as one-element arrays. Any
	 * other result code leaves the list unchanged.
	 */
	public static void onProActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (resultCode) {
		case 300:
			if (data != null) {
				int index = 0;
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					index = bundle.getInt("pro_index");
					if (bundle.getBoolean("delete")) {
						pro.remove(index);
					} else {
						pro.get(index).setName(
								bundle.get("goodsname").toString());
						pro.get(index).setDiameter(bundle.get("gj").toString());
						pro.get(index).setCrownFrom(
								bundle.get("gf").toString());
						pro.get(index).setCrownTo(bundle.get("gf2").toString());
						pro.get(index).setHeightFrom(
								bundle.get("gd").toString());
						pro.get(index).setHeightTo(bundle.get("gd2").toString());

						pro.get(index).setPrice(bundle.get("price").toString());
						pro.get(index).setDescriptionImageUrls(
								bundle.getStringArray("image"));
						pro.get(index).setDescription(bundle.get("bz").toString());
						pro.get(index)
								.setAddress(bundle.get("address").toString());
						pro.get(index).setCount(bundle.get("num").toString());
						pro.get(index).setType(bundle.get("type").toString());
						String[] name = {data.getExtras().get("lxr").toString()};
						pro.get(index).setContactPeople(name);
						
						String[] phone = {data.getExtras().get("lxdh").toString()};
						pro.get(index).setContactPhone(phone);
					}
					adapter.update(pro);
					// After a delete the index can equal the new size (removing index 2 from 3
					// items leaves 2), so the per-row refresh runs only while the index still
					// points at an item.
					if (index < pro.size()) {
						adapter.update(pro.get(index),
								index);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Inserts the new product at the head of both pro and the adapter, so the newest post appears
	 * first; pro and adapter must already exist from a completed first load.
	 */
	public static void postPro(ProviderProduct p) {
		pro.add(0, p);
		adapter.update(pro);
		adapter.addPro(p, 0);
	}

	@Override
	public int getLayout() {
		return R.layout.provider_info_list_activity;
	}

	public void initView() {
		intent = getIntent();
		proUser_id = intent.getStringExtra("proUser_id");
		list_wsj = (TextView) findViewById(R.id.list_wsj);
		provider_info_list_title = (RelativeLayout) findViewById(R.id.provider_info_list_title);
		provider_list_search = (RelativeLayout) findViewById(R.id.provider_list_search);
		pro_info_list_post = (Button) findViewById(R.id.pro_info_list_post);
		
		provider_info_list_headerfb = (Button) findViewById(R.id.provider_info_list_headerfb);

		// When proUser_id is set, the intent's action is dereferenced, so such callers must supply
		// an action. "me_gy" shows only the title bar, and any other action hides the title,
		// search box and post button.
		if (proUser_id != null) {
			if (intent.getAction().equals("me_gy")) {
				provider_info_list_title.setVisibility(View.VISIBLE);
				provider_list_search.setVisibility(View.GONE);
				pro_info_list_post.setVisibility(View.GONE);
			}else{
				provider_info_list_title.setVisibility(View.GONE);
				provider_list_search.setVisibility(View.GONE);
				pro_info_list_post.setVisibility(View.GONE);				
			}
		} else {
			provider_info_list_title.setVisibility(View.GONE);
			provider_list_search.setVisibility(View.VISIBLE);
			pro_info_list_post.setVisibility(View.VISIBLE);
		}
		pro_info_list_post.setOnClickListener(this);
		
		provider_info_list_back = (ImageView) findViewById(R.id.provider_info_list_back);
		provider_info_list_back.setOnClickListener(this);
		provider_info_list_headerfb.setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.product_post_ListView);
		
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		setchEdit = (EditText) findViewById(R.id.main_product_search);
		searchBtn = (Button) findViewById(R.id.main_product_search_btn);
		searchBtn.setOnClickListener(this);

		// a list that opens starts at page one with no search
		start = 0;
		refreshCnt = 10;
		searchStr = null;
		// In user mode the city, longitude and latitude are passed, but the user branch of getDate
		// does not put them in the query.
		if (proUser_id != null) {
			getDate(proUser_id, start, refreshCnt, PULL_FIRST_TO_REFRESH,
					MyApplication.getMyCity(), MyApplication.getLongitude(),
					MyApplication.getLatitude(), "");
		} else {
			getDate("lan", start, refreshCnt, PULL_FIRST_TO_REFRESH,
					share.getCity(), MyApplication.getLongitude(),
					MyApplication.getLatitude(), "");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_product_search_btn:
			start = 0;
			refreshCnt = 10;
			searchStr = setchEdit.getText().toString().trim();
			// producttype is non-null only after changeCity, and lit and lat are passed in the
			// same order getDate declares them.
			if (producttype != null) {
				getDate("lan", 0, 10, PULL_FIRST_TO_REFRESH, producttype,
						lit, lat, searchStr);
			} else {
				getDate("lan", 0, 10, PULL_FIRST_TO_REFRESH, "",
						"", "", searchStr);
			}

			break;
		case R.id.provider_info_list_back:
			finish();
			break;
		case R.id.provider_info_list_headerfb:
			intent = new Intent(ProviderInfoList.this,
					SupplyPublishActivity.class);
			ProviderInfoList.this.startActivity(intent);

			break;
		case R.id.pro_info_list_post:
			// Posting needs both a network connection and a login; without a login MethodUtil
			// shows its dialog. The toast duration value 1 is Toast.LENGTH_LONG.
			if (MethodUtil.isNetworkConnected(this)) {
				if (MethodUtil.isLogin()) {
					intent = new Intent(ProviderInfoList.this,
							SupplyPublishActivity.class);
					ProviderInfoList.this.startActivity(intent);
				} else {
					MethodUtil.showDialog(this);
				}
			} else {
				Toast.makeText(ProviderInfoList.this, MethodUtil.TOAST_INTERNET,
						1).show();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position runs one ahead of the pro index (row 1 is pro.get(0)). The owner's id is
		// compared with the current user's id: own products open ProvideContentActivity, and other
		// users' products open ProvideListContentActivity.
		if (pro.get(position - 1).user.id.equals(MyApplication.getId())) {
			intent = new Intent(ProviderInfoList.this,
					ProvideContentActivity.class);
			intent.putExtra("provider_id", pro.get(position - 1).id);
			ProviderInfoList.this.startActivity(intent);
		} else {
			intent = new Intent(ProviderInfoList.this,
					ProvideListContentActivity.class);
			intent.putExtra("provider_id", pro.get(position - 1).id);
			ProviderInfoList.this.startActivity(intent);
		}

	}

	/**
	 * Builds a query string and sends it asynchronously, so the method returns before any data
	 * arrives. The results are handled by an HttpcallBack that carries the request code.
	 */
	public static void getDate(String usid, int start, int offset, int code,
			String address, String lit, String lat, String searchstr) {
		HttpUtils http = new HttpUtils();

		String hUsetId = "";
		// Any usid other than "lan" selects the user query, and the id in that query comes from
		// the static proUser_id, not from usid.
		if (!usid.equals("lan")) {
			hUsetId = "?userId=" + proUser_id + "&start=" + start + "&offset="
					+ offset;
		} else {
			if (address != null) {
				if (searchstr != null) {
					// For example, start 0, offset 10, address "A" and searchstr "red pine" give
					// "?start=0&offset=10&address=A&name=red+pine". The address is not encoded,
					// and an empty searchstr still adds an empty name parameter.
					hUsetId = "?start=" + start + "&offset=" + offset
							+ "&address=" + address + "&name="
							+ encodeParam(searchstr);
				} else {
					hUsetId = "?start=" + start + "&offset=" + offset
							+ "&address=" + address;
				}

			} else {
				if (searchstr != null) {
					hUsetId = "?start=" + start + "&offset=" + offset
							+ "&name=" + encodeParam(searchstr);
				} else {
					hUsetId = "?start=" + start + "&offset=" + offset;
				}
			}
		}

		http.send(HttpRequest.HttpMethod.GET,
				"http://api.example:3200/miaotu-app/api/product/list" + hUsetId,
				new HttpcallBack(code));

	}

	/**
	 * URL-encodes as UTF-8, so spaces become "+". If the charset were reported unsupported, the
	 * raw string would be returned unchanged.
	 */
	private static String encodeParam(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/** xUtils相互交互 */
	static class HttpcallBack extends RequestCallBack<String> {

		/**
		 * One of the three PULL_* codes, fixed when the callback is created for its request.
		 */
		private int reqStatus;

		public HttpcallBack(int reqStatus) {
			this.reqStatus = reqStatus;
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(responseInfo.result);
				// The list is updated only when StringUtils.errType accepts the JSON object. A
				// JSONException is printed and the list is left as it was.
				if (StringUtils.errType(jsonObject)) {

					String json = responseInfo.result;
					String products = jsonObject.optString("products");
					p = setdate(json);

					// The empty-list marker is shown when the products array is literally "[]";
					// the pull-up case then hides it again, so an empty extra page never shows it.
					if (products.equals("[]")) {
						list_wsj.setVisibility(View.VISIBLE);
					} else {
						list_wsj.setVisibility(View.GONE);
					}

					switch (reqStatus) {
					case PULL_FIRST_TO_REFRESH:
						pro = p.products;
						JSONArray arrayJson1 = jsonObject
								.optJSONArray("products");
						adapter = new ProviderInfoListAdapter(
								(ProviderInfoList) mContext, pro, xListView,
								arrayJson1);
						xListView.setAdapter(adapter);
						break;
					case PULL_DOWN_TO_REFRESH:
						// 刷新

						pro = p.products;
						JSONArray arrayJson = jsonObject
								.optJSONArray("products");
						adapter = new ProviderInfoListAdapter(
								(ProviderInfoList) mContext, pro, xListView,
								arrayJson);
						xListView.setAdapter(adapter);

						break;
					case PULL_UP_TO_REFRESH:
						// 加载
						list_wsj.setVisibility(View.GONE);
						// Appends to pro and to the adapter's JSONArray, so a first or pull-down
						// load must already have set pro and adapter.
						pro.addAll(p.products);
						JSONArray more = jsonObject.optJSONArray("products");
						for (int i = 0; i < more.length(); i++) {
							adapter.array.put(more.opt(i));
						}
						adapter.notifyDataSetChanged();
						break;
					default:
						break;
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@SuppressLint("ShowToast")
		@Override
		public void onFailure(HttpException error, String msg) {
			Toast.makeText(mContext, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Maps the whole response body onto ProductBean with Gson; the callback reads the parsed rows
	 * from its products list.
	 */
	public static ProductBean setdate(String json) {

		Gson gson = new Gson();
		Type type = new TypeToken<ProductBean>() {
		}.getType();
		ProductBean jsonBean = gson.fromJson(json, type);
		return jsonBean;
	}

	@Override
	public void onRefresh() {
		// Clears the shown rows at once, before the new page arrives. Only start is reset, so
		// after two load-mores a refresh asks for start 0 with offset 30.
		if (pro != null) {
			pro.clear();
			adapter.notifyDataSetChanged();
		}
		start = 0;
		if (proUser_id != null) {
			getDate(proUser_id, start, refreshCnt, PULL_DOWN_TO_REFRESH, "", "",
					"", "");
			// getDate only queues the request, so onLoad stops the refresh header straight away
			// rather than when the response arrives.
			onLoad();
		} else {
			if (producttype != null) {
				if (searchStr != null) {
					getDate("lan", start, refreshCnt, PULL_DOWN_TO_REFRESH,
							producttype, lit, lat, searchStr);
					onLoad();
				} else {
					getDate("lan", start, refreshCnt, PULL_DOWN_TO_REFRESH,
							producttype, lit, lat, "");

					onLoad();
				}

			} else {
				if (searchStr != null) {
					getDate("lan", start, refreshCnt, PULL_DOWN_TO_REFRESH,
							"", "", "", searchStr);
					onLoad();
				} else {
					getDate("lan", start, refreshCnt, PULL_DOWN_TO_REFRESH, "",
							"", "", "");
					onLoad();
				}
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Trace from the initial values 0 and 10: the first call requests start 10 with offset 20,
		// and the next requests start 20 with offset 30.
		start = refreshCnt;
		refreshCnt += 10;
		if (proUser_id != null) {
			getDate(proUser_id, start, refreshCnt, PULL_UP_TO_REFRESH, "", "",
					"", "");
			xListView.stopLoadMore();
		} else {
			if (producttype != null) {
				if (searchStr != null) {
					getDate("lan", start, refreshCnt, PULL_UP_TO_REFRESH,
							producttype, lit, lat, searchStr);
					xListView.stopLoadMore();
				} else {
					getDate("lan", start, refreshCnt, PULL_UP_TO_REFRESH,
							producttype, lit, lat, "");

					xListView.stopLoadMore();
				}
			} else {
				if (searchStr != null) {
					getDate("lan", start, refreshCnt, PULL_UP_TO_REFRESH, "",
							"", "", searchStr);
					xListView.stopLoadMore();
				} else {
					getDate("lan", start, refreshCnt, PULL_UP_TO_REFRESH, "",
							"", "", "");
					xListView.stopLoadMore();
				}
			}
		}

	}

	/**
	 * Ends both the pull-down and the pull-up indicators and stamps the header with its fixed
	 * refresh-time text.
	 */
	private void onLoad() {
		xListView.stopRefresh();
		xListView.setRefreshTime("刚刚");
		xListView.stopLoadMore();
	}

	@Override
	public void onDismiss() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	ProviderBean proInfo;

	/**
	 * Parses a single-product response into ProviderBean; onResume uses it for the info saved in
	 * MethodUtil.
	 */
	public ProviderBean getData(String json) {
		Gson gson = new Gson();
		Type type = new TypeToken<ProviderBean>() {
		}.getType();
		ProviderBean provider = gson.fromJson(json, type);
		return provider;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Saved product JSON replaces the row at the saved index, but only while pro holds items.
		String listInfo = MethodUtil.getProInfo();
		if (!StringUtils.isEmpty(listInfo)) {
			proInfo = getData(listInfo);
			if (proInfo != null) {
				int index = MethodUtil.getSaveProIndex();
				if (StringUtils.isNotEmptyCollection(pro)) {
					pro.remove(index);
					pro.add(index, proInfo.product);
					adapter.update(pro);
					adapter.update(proInfo.product, index);
				}
			}
			// The saved info and index are cleared even when the list was empty, so a saved edit
			// is applied at most once.
			MethodUtil.setSaveProInfo("");
			MethodUtil.setSaveProIndex(0);
		}
	}
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A back press more than 2000 ms after the last one only shows the toast and records
			// the time; a second press within 2000 ms finishes. For example, presses at t and
			// t+1500 exit. Returning true consumes the key either way.
			if ((System.currentTimeMillis() - exitTime) > 2000) 
			{
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} 
			else 
			{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
