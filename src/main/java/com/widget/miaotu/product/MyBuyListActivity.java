/*
 * Shows a paged list of purchase requests, either those of one user, when a "mybuy_id" extra is
 * given, or all of them. initView sets up the header and footer controls and fetches the first
 * page with getDate. Each response is parsed twice: Gson turns it into a ProductBuyBean for
 * buyLeads, and the raw "buyLeads" JSONArray is handed to the adapter. Pull-to-refresh rebuilds
 * the adapter from a fresh first page, while load-more goes through HttpcallBack and appends to
 * the same list and array. buyLeads, adapter and list_wsj are static, so the static postPro can
 * insert a new item. onResume and onActivityResult patch single items in place.
 */
package com.widget.miaotu.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.widget.miaotu.bean.product.BuyBean;
import com.widget.miaotu.bean.product.BuyProduct;
import com.widget.miaotu.bean.product.ProductBuyBean;
import com.widget.miaotu.master.home.activity.HomeFaBuQiuGouActivity;
import com.widget.miaotu.product.adapter.MyBuyListAdapter;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.XListView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求购信息列表
 * */
public class MyBuyListActivity extends BaseActivity implements
		XListView.IXListViewListener, View.OnClickListener,PopupWindow.OnDismissListener ,AdapterView.OnItemClickListener {
	private XListView xListView;
	private RelativeLayout buy_info_list_title,buy_list_search;
	private Button buy_info_list_post,buy_info_list_headerfb;
	private ImageView buy_info_list_back;
	private ProductBuyBean productBuy;
	BuyBean buy;
    String buyUser_id;
	/**
	 * Request code passed to HttpcallBack for load-more requests.
	 */
	private static final int PULL_UP_TO_REFRESH = 0x10000011;
	/**
	 * start and refreshCnt become the start and offset query parameters, beginning at 0 and 10.
	 */
	private int start = 0;
	private int refreshCnt = 10;
	/**
	 * These are static so postPro can reach the current list, adapter and empty-list label without
	 * an instance.
	 */
	static MyBuyListAdapter adapter;
	static List<BuyProduct> buyLeads;
	private static TextView list_wsj;
	
	Intent intent;

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication.addActivity(this);
		initView();
	}

	@Override
	public int getLayout() {
		return R.layout.buy_info_list_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_info_list_back:
			// 返回按钮
			finish();
			break;
		case R.id.buy_info_list_headerfb:
			// 头部发布购买信息Button
			intent = new Intent(MyBuyListActivity.this, HomeFaBuQiuGouActivity.class);
			startActivity(intent);
			break;
		case R.id.buy_info_list_post:
				//购买信息页面的底部发布按钮
				if (MethodUtil.isLogin()) {
					intent = new Intent(MyBuyListActivity.this, HomeFaBuQiuGouActivity.class);
					startActivity(intent);
					
				}else{
					MethodUtil.showDialog(getParent());
				}
		
			break;
		}
	}

	@Override
	public void onDismiss() {

	}

	/**
	 * The three header and footer controls depend on the extras. With a user id and action
	 * "me_qg", only the title bar is shown. With a user id and any other action, all three are
	 * hidden. Without a user id, search and the bottom post button are shown and the title is
	 * hidden. The action is only read when a user id is present.
	 */
	@SuppressWarnings("static-access")
	public void initView() {
		intent = getIntent();
		buyUser_id = intent.getStringExtra("mybuy_id");
		list_wsj = (TextView) findViewById(R.id.buy_list_wsj);
		buy_info_list_title = (RelativeLayout) findViewById(R.id.buy_info_list_title);
		buy_list_search = (RelativeLayout) findViewById(R.id.buy_list_search);
		buy_info_list_post = (Button) findViewById(R.id.buy_info_list_post);
		buy_info_list_headerfb = (Button) findViewById(R.id.buy_info_list_headerfb);
		if(buyUser_id != null){
			if (intent.getAction().equals("me_qg")) {
			buy_info_list_title.setVisibility(View.VISIBLE);
			buy_list_search.setVisibility(View.GONE);
			buy_info_list_post.setVisibility(View.GONE);
			}else{
			buy_info_list_title.setVisibility(View.GONE);
			buy_list_search.setVisibility(View.GONE);
			buy_info_list_post.setVisibility(View.GONE);
			}
		}else{
			buy_info_list_title.setVisibility(View.GONE);
			buy_list_search.setVisibility(View.VISIBLE);
			buy_info_list_post.setVisibility(View.VISIBLE);
			
		}
		buy_info_list_post.setOnClickListener(this);
		buy_info_list_back = (ImageView) findViewById(R.id.buy_info_list_back);
		buy_info_list_back.setOnClickListener(this);
		buy_info_list_headerfb.setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.product_post_ListView);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		getDate(start, refreshCnt);
	}
	
	/**
	 * List positions are shifted by one against buyLeads, so row 1 maps to index 0. Leads whose
	 * user id equals the current user's id open BuyContentActivity; all others open
	 * BuyListContentActivity. Both receive the lead's id as "buy_id".
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (buyLeads.get(position-1).user.id.equals(MyApplication.getId())) {
			intent = new Intent(MyBuyListActivity.this, BuyContentActivity.class);
			intent.putExtra("buy_id", buyLeads.get(position-1).id);
			startActivity(intent);
		}else{
			intent = new Intent(MyBuyListActivity.this, BuyListContentActivity.class);
			intent.putExtra("buy_id", buyLeads.get(position-1).id);
			startActivity(intent);
		}
		
		

	}

	public ProductBuyBean setdate(String json) {
		Gson gson = new Gson();
		Type type = new TypeToken<ProductBuyBean>() {
		}.getType();
		ProductBuyBean jsonBean = gson.fromJson(json, type);

		return jsonBean;
	}

	/**
	 * Fetches one page and replaces the adapter with a new one built from it. The user-filtered
	 * URL adds userId before start and offset. Parsing proceeds only when StringUtils.errType
	 * accepts the JSON object.
	 */
	public void getDate(int st, int re) {
		HttpUtils http = new HttpUtils();
		if (buyUser_id != null) {
			http.send(HttpRequest.HttpMethod.GET, "http://api.app-server.example:3200/miaotu-app/api/buyLead/list?userId="+buyUser_id+"&start=" + st + "&offset="	+ re,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								String result = responseInfo.result;
								JSONObject jsonObject = new JSONObject(
										responseInfo.result);
								if (StringUtils.errType(jsonObject)) {
									productBuy = setdate(responseInfo.result);
									// The empty label shows only when the "buyLeads" value reads
									// as the literal text "[]".
									if (jsonObject.optString("buyLeads").equals(
											"[]")) {
										list_wsj.setVisibility(View.VISIBLE);
									} else {
										list_wsj.setVisibility(View.GONE);
									}
									JSONArray arrayJson = jsonObject
											.optJSONArray("buyLeads");
									buyLeads = productBuy.buyLeads;
									adapter = new MyBuyListAdapter(MyBuyListActivity.this,
											buyLeads, xListView, arrayJson);
									xListView.setAdapter(adapter);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(MyBuyListActivity.this,
										MethodUtil.TOAST_INTERNET,
										Toast.LENGTH_SHORT).show();
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Toast.makeText(MyBuyListActivity.this,
									MethodUtil.TOAST_INTERNET,
									Toast.LENGTH_SHORT).show();

						}
					});	
		} else {
		http.send(HttpRequest.HttpMethod.GET, "http://api.app-server.example:3200/miaotu-app/api/buyLead/list?start=" + st + "&offset="	+ re,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						try {
							String result = responseInfo.result;
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							if (StringUtils.errType(jsonObject)) {
								productBuy = setdate(responseInfo.result);
								buyLeads = productBuy.buyLeads;
	
								if (jsonObject.optString("buyLeads").equals("[]")) {
									list_wsj.setVisibility(View.VISIBLE);
								} else {
									list_wsj.setVisibility(View.GONE);
								}
								JSONArray arrayJson = jsonObject
										.optJSONArray("buyLeads");
								buyLeads = productBuy.buyLeads;
								adapter = new MyBuyListAdapter(MyBuyListActivity.this,
										buyLeads, xListView, arrayJson);
								xListView.setAdapter(adapter);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(MyBuyListActivity.this,
								MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();

					}
				});
	}
	}

	/**
	 * Same URLs as getDate(int, int), but the response goes to HttpcallBack, which appends to the
	 * current list instead of building a new adapter.
	 */
	public void getDate( int start,int offset,int resode) {
		HttpUtils http = new HttpUtils();
		if (buyUser_id != null) {
		http.send(HttpRequest.HttpMethod.GET, "http://api.app-server.example:3200/miaotu-app/api/buyLead/list?userId="+buyUser_id+"&start=" + start + "&offset="
				+ offset, new HttpcallBack(resode));
		}else{
			http.send(HttpRequest.HttpMethod.GET, "http://api.app-server.example:3200/miaotu-app/api/buyLead/list?start=" + start + "&offset="
					+ offset, new HttpcallBack(resode));
		}
	}

	/**
	 * The old items are cleared and the list notified before the first page is requested again
	 * from start 0.
	 */
	@Override
	public void onRefresh() {
		if (buyLeads != null) {
			buyLeads.clear();
			adapter.notifyDataSetChanged();
		}
		start = 0;
		getDate(start, refreshCnt);
		onLoad();

	}

	@Override
	public void onLoadMore() {

		// Example: after the first page (start 0, refreshCnt 10), the first load-more sets start
		// to 10 and refreshCnt to 20, and requests start=10&offset=20. The next one requests
		// start=20&offset=30.
		start = refreshCnt;
		refreshCnt += 10;
		getDate(start, refreshCnt, PULL_UP_TO_REFRESH);

		onLoad();

	}

	/**
	 * Ends both the pull-down and load-more indicators and sets the shown refresh time label.
	 */
	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("刚刚");
	}

	/**
	 * Callback for load-more requests. It keeps the request code it was built with and merges each
	 * new page into the existing list.
	 */
	class HttpcallBack extends RequestCallBack<String> {
		private int reqStatus;

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			Toast.makeText(MyBuyListActivity.this,
					MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();

		}

		public HttpcallBack(int reqStatus) {
			this.reqStatus = reqStatus;
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
				JSONObject jsonObject = new JSONObject(responseInfo.result);
				if (StringUtils.errType(jsonObject)) {

					String json = responseInfo.result;
					productBuy = setdate(json);
					// Load-more pages are appended to the existing buyLeads and the current
					// adapter's JSONArray. This relies on a first page having set both.
					buyLeads.addAll(productBuy.buyLeads);
					JSONArray arrayJson = jsonObject.optJSONArray("buyLeads");
					// Each raw JSON element is also appended to the adapter's own array, so it
					// grows in step with buyLeads.
					for (int i = 0; i < arrayJson.length(); i++) {
						adapter.array.put(arrayJson.opt(i));
					}
					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
/**
 * Parses the saved JSON into one BuyBean; onResume uses it to replace a single list item.
 */
public BuyBean getData(String json) {
	Gson gson = new Gson();
	Type type = new TypeToken<BuyBean>() {
	}.getType();
	BuyBean buy = gson.fromJson(json, type);

	return buy;
	}
// 重写OnResume方法，用于刷新数据
@Override
protected void onResume() {
	// When saved lead info exists, the item at the saved index is replaced with the parsed
	// buyLead, and the adapter is updated with both the whole list and that item. The saved info
	// and index are then reset to "" and 0, so each save is applied once. The replacement happens
	// only when buyLeads is a non-empty collection.
	super.onResume();
	String listInfo = MethodUtil.getProInfo();
	if (!StringUtils.isEmpty(listInfo)) {
		buy= getData(listInfo);
		if (buy!=null) {
			int index = MethodUtil.getSaveProIndex();
			if (StringUtils.isNotEmptyCollection(buyLeads)) {
				buyLeads.remove(index);
				buyLeads.add(index, buy.buyLead);
				adapter.update(buyLeads);
				adapter.update(buy.buyLead,index);
			}
		}
		MethodUtil.setSaveProInfo("");
		MethodUtil.setSaveProIndex(0);
	}
}
 //用于刷新发布的信息
public static void postPro(BuyProduct product){
	// Inserts a newly posted lead at the top of the shared list and the adapter, and hides the
	// empty label. It needs a list and adapter to exist, so it depends on a page having loaded
	// first.
	buyLeads.add(0, product);
	adapter.update(buyLeads);
	adapter.addPro(product, 0);
	list_wsj.setVisibility(View.GONE);
}

   //返回上一个子activity时调用的事件响应
   @Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only result code 500 is handled. If "delete" is true, the item at "buy_index" is removed.
	// Otherwise every field is overwritten from the result extras, and the single contact name and
	// phone are each wrapped in one-element arrays, as their setters take arrays.
	switch (resultCode) {
	case 500:
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				int index = bundle.getInt("buy_index");
				if (bundle.getBoolean("delete")) {
					buyLeads.remove(index);
					adapter.update(buyLeads);
		        }else{
		    	buyLeads.get(index).setName(bundle.get("goodsname").toString());
			    buyLeads.get(index).setDiameter(bundle.get("gj").toString());
				buyLeads.get(index).setCrownFrom(bundle.get("gf").toString());
				buyLeads.get(index).setCrownTo(bundle.get("gf2").toString());
				buyLeads.get(index).setHeightFrom(bundle.get("gd").toString());
				buyLeads.get(index).setHeightTo(bundle.get("gd2").toString());
				buyLeads.get(index).setDescriptionImageUrls(bundle.getStringArray("image"));
				buyLeads.get(index).setDescription(bundle.get("bz").toString());
				buyLeads.get(index).setAddress(bundle.get("address").toString());
				buyLeads.get(index).setCount(bundle.get("num").toString());

				String[] cname = { data.getExtras().get("lxr").toString()};
				buyLeads.get(index).setContactPeople(cname);
				String[] cphone = { data.getExtras().get("lxdh").toString()};
				buyLeads.get(index).setContactPhone(cphone);
				adapter.update(buyLeads);
				adapter.update(buyLeads.get(index),index);
		
				}	
			}	
		}
		break;
	default:
		break;
	}
}

}
