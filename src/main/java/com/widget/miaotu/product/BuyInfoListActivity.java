/*
 * Shows a paged list of buy leads fetched over HTTP, in one of two modes: a user's own leads when
 * the intent carries buyUser_id, or a general list filtered by address and a search name. The
 * list, adapter, list view, context, search text and paging counters are all static, so the
 * activity, the static HttpcallBack and the static entry points changeCity, onBuyActivityResult
 * and postPro share one copy. getDate builds the query and tags the request with a code, and
 * HttpcallBack uses that code to either replace the adapter or append to it. initView must run
 * before any static entry point, because those dereference setchEdit, xListView, buyLeads and
 * adapter.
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
import com.widget.miaotu.bean.product.BuyBean;
import com.widget.miaotu.bean.product.BuyProduct;
import com.widget.miaotu.bean.product.ProductBuyBean;
import com.widget.miaotu.master.home.activity.HomeFaBuQiuGouActivity;
import com.widget.miaotu.product.adapter.ProductBuyListAdapter;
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

/**
 * 求购信息列表 1购买获取全部信息列表 2 求购获取对应userid列表信息
 */
public class BuyInfoListActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener,
		PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {
	// 全部商家列表信息
	static ProductBuyBean productBuy;
	/**
	 * Backing list for the adapter, null until the first successful response; replaced on first
	 * and pull-down loads, appended on load-more, and edited in place by onBuyActivityResult,
	 * postPro and onResume.
	 */
	static List<BuyProduct> buyLeads;
	// 记录刷新
	private static int start = 0;
	// 刷新数目
	private static int refreshCnt = 10;

	/**
	 * Request codes carried into HttpcallBack: the first and pull-down codes rebuild the adapter,
	 * while the pull-up code appends to the existing list.
	 */
	private static final int PULL_FIRST_TO_REFRESH = 0x10000000;
	private static final int PULL_DOWN_TO_REFRESH = 0x10000010;
	private static final int PULL_UP_TO_REFRESH = 0x10000011;
	/**
	 * Non-null switches every request to per-user mode; getDate reads this static value, not its
	 * usid argument, for the userId parameter.
	 */
	private static String buyUser_id;

	private ImageView buy_info_list_back;
	private Button buy_info_list_post;
	private Button buy_info_list_headerfb;
	private RelativeLayout buy_info_list_title;
	private RelativeLayout buy_list_search;

	// 自定义上下拉刷新控件
	private static XListView xListView;

	public Button searchBtn;

	// 全局上下文
	static Context mContext;

	Intent intent;

	/**
	 * Set only by changeCity; while buytype is null, search and refresh send empty address and
	 * location values.
	 */
	public static String buytype = null;
	public static String lat = null;
	public static String lit = null;

	public static EditText setchEdit;
	static String searchStr;

	// 适配器
	static ProductBuyListAdapter adapter;

	private SharePreferenceUtil share;

	// 无数据显示
	static TextView list_wsj;
	// 修改后的求购信息
	BuyBean buy;

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		// 添加页面
		MyApplication.addActivity(this);
		// Assigned before initView because HttpcallBack toasts with mContext and casts it back to
		// this activity when building the adapter.
		mContext = this;
		share = new SharePreferenceUtil(mContext, getPackageName());
		initView();
	}

	/**
	 * 界面刷新视图
	 * 
	 * @param lan
	 * @param latStr
	 * @param litStr
	 */
	public static void changeCity(String lan, String latStr, String litStr) {


		// Stored so that later refresh and load-more requests reuse the chosen city and
		// coordinates; getDate puts only address and name into the URL, so the coordinates are not
		// sent.
		buytype = lan;
		lat = latStr;
		lit = litStr;
		// Reads the search box, so this requires initView to have run on a live instance.
		searchStr = setchEdit.getText().toString().trim();
		if (searchStr != null) {
			getDate("lan", 0, 10, PULL_FIRST_TO_REFRESH, lan, litStr, latStr, searchStr);
		} else {
			getDate("lan", 0, 10, PULL_FIRST_TO_REFRESH, lan, litStr, latStr, "");
		}

	}

	// 重载返回界面参数
	public int getLayout() {
		return R.layout.buy_info_list_activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_info_list_back:
			finish();
			break;
		case R.id.buy_info_list_headerfb:
			intent = new Intent(BuyInfoListActivity.this, HomeFaBuQiuGouActivity.class);
			startActivity(intent);
			break;
		case R.id.main_product_search_btn:
			// 判断网络
			if (MethodUtil.isNetworkConnected(this)) {
				// A new search restarts paging at the first page of 10, so the next load-more
				// continues from start 10.
				start = 0;
				refreshCnt = 10;
				searchStr = setchEdit.getText().toString().trim();
				if (buytype != null) {
					getDate("lan", 0, 10, PULL_FIRST_TO_REFRESH, buytype, lit, lat, searchStr);
				} else {
					getDate("lan", 0, 10, PULL_FIRST_TO_REFRESH, "", "", "", searchStr);
				}
			} else {
				Toast.makeText(BuyInfoListActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.buy_info_list_post:
			// 判断网络
			if (MethodUtil.isNetworkConnected(this)) {
				// Posting a lead needs a login; otherwise MethodUtil shows its dialog and nothing
				// is started.
				if (MethodUtil.isLogin()) {
					intent = new Intent(BuyInfoListActivity.this, HomeFaBuQiuGouActivity.class);
					startActivity(intent);
				} else {
					MethodUtil.showDialog(BuyInfoListActivity.this);

				}
			} else {
				Toast.makeText(BuyInfoListActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	public void initView() {
		intent = getIntent();
		buyUser_id = intent.getStringExtra("buyUser_id");
		// 获取提示
		list_wsj = (TextView) findViewById(R.id.buy_list_wsj);
		buy_info_list_title = (RelativeLayout) findViewById(R.id.buy_info_list_title);
		buy_list_search = (RelativeLayout) findViewById(R.id.buy_list_search);
		buy_info_list_post = (Button) findViewById(R.id.buy_info_list_post);
		buy_info_list_headerfb = (Button) findViewById(R.id.buy_info_list_headerfb);
		// 判断是否是买的还是求购
		if (buyUser_id != null) {
			// In per-user mode, only the "me_qg" action shows the title bar; search and post stay
			// hidden in both per-user branches.
			if (intent.getAction().equals("me_qg")) {
				buy_info_list_title.setVisibility(View.VISIBLE);
				buy_list_search.setVisibility(View.GONE);
				buy_info_list_post.setVisibility(View.GONE);
			} else {
				buy_info_list_title.setVisibility(View.GONE);
				buy_list_search.setVisibility(View.GONE);
				buy_info_list_post.setVisibility(View.GONE);
			}
		} else {
			buy_info_list_title.setVisibility(View.GONE);
			buy_list_search.setVisibility(View.VISIBLE);
			buy_info_list_post.setVisibility(View.VISIBLE);
		}
		buy_info_list_post.setOnClickListener(this);
		// 返回监听事件
		buy_info_list_back = (ImageView) findViewById(R.id.buy_info_list_back);
		buy_info_list_back.setOnClickListener(this);
		buy_info_list_headerfb.setOnClickListener(this);
		// 获取刷新控件
		xListView = (XListView) findViewById(R.id.product_post_ListView);
		// 监听刷新控件数据
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);

		setchEdit = (EditText) findViewById(R.id.main_product_search);
		searchBtn = (Button) findViewById(R.id.main_product_search_btn);
		searchBtn.setOnClickListener(this);
		// 网络请求数据
		// a list that opens starts at page one with no search
		start = 0;
		refreshCnt = 10;
		searchStr = null;
		// Per-user mode passes the application's current city, while general mode passes the city
		// saved in SharePreferenceUtil.
		if (buyUser_id != null) {
			getDate(buyUser_id, start, refreshCnt, PULL_FIRST_TO_REFRESH, MyApplication.getMyCity(),
					MyApplication.getLongitude(), MyApplication.getLatitude(), "");
		} else {
			getDate("lan", start, refreshCnt, PULL_FIRST_TO_REFRESH, share.getCity(), MyApplication.getLongitude(),
					MyApplication.getLatitude(), "");
		}
	}

	// 条目的点击事件
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions are one ahead of buyLeads, so position 1 opens buyLeads[0]; the user's
		// own lead opens BuyContentActivity, and any other lead opens BuyListContentActivity, both
		// with buy_id.
		if (buyLeads.get(position - 1).user.id.equals(MyApplication.getId())) {
			intent = new Intent(BuyInfoListActivity.this, BuyContentActivity.class);
			intent.putExtra("buy_id", buyLeads.get(position - 1).id);
			startActivity(intent);
		} else {
			intent = new Intent(BuyInfoListActivity.this, BuyListContentActivity.class);
			intent.putExtra("buy_id", buyLeads.get(position - 1).id);
			startActivity(intent);
		}
	}

	/**
	 * json 解析 商家获取列表 数据转换
	 * 
	 * @param json
	 * @return
	 */
	public static ProductBuyBean setdate(String json) {
		// Parses the whole response body into ProductBuyBean, whose buyLeads list feeds the
		// adapter.
		Gson gson = new Gson();
		Type type = new TypeToken<ProductBuyBean>() {
		}.getType();
		ProductBuyBean jsonBean = gson.fromJson(json, type);
		return jsonBean;
	}

	/**
	 * 网络请求
	 */
	public static void getDate(String usid, int start, int offset, final int code, String address, String lit,
			String lat, String searchstr) {

		// Example: usid "lan", start 0, offset 10, address "X", searchstr "" gives
		// "?start=0&offset=10&address=X&name=", because an empty string is not null and still adds
		// the name parameter.
		HttpUtils http = new HttpUtils();
		String hUsetId = "";
		// Any usid other than "lan" selects per-user mode; String.valueOf turns a null buyUser_id
		// into the text "null".
		if (!usid.equals("lan")) {
			hUsetId = "?userId=" + encodeParam(String.valueOf(buyUser_id)) + "&start=" + start + "&offset=" + offset;
		} else {
			if (address != null) {
				if (searchstr != null) {
					hUsetId = "?start=" + start + "&offset=" + offset + "&address=" + encodeParam(address) + "&name="
							+ encodeParam(searchstr);
				} else {
					hUsetId = "?start=" + start + "&offset=" + offset + "&address=" + encodeParam(address);
				}
			} else {
				if (searchstr != null) {
					hUsetId = "?start=" + start + "&offset=" + offset + "&name=" + encodeParam(searchstr);
				} else {
					hUsetId = "?start=" + start + "&offset=" + offset;
				}
			}

		}

		// The response is handled asynchronously by HttpcallBack, which carries the code that
		// decides how the list is merged.
		http.send(HttpRequest.HttpMethod.GET, "http://buylead.example:3200/miaotu-app/api/buyLead/list" + hUsetId,
				new HttpcallBack(code));
	}

	/**
	 * UTF-8 is a charset every Java platform must support, so the checked exception is rethrown
	 * unchecked.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Static, so it reaches the list, adapter and empty-view label only through the shared static
	 * fields.
	 */
	static class HttpcallBack extends RequestCallBack<String> {
		// 请求状态
		private int reqStatus;

		public HttpcallBack(int reqStatus) {
			this.reqStatus = reqStatus;
		}

		@SuppressLint("ShowToast")
		@Override
		public void onFailure(HttpException error, String msg) {
			// Failure only shows a toast; the list is left as it was and the request is not
			// retried.
			Toast.makeText(mContext, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(responseInfo.result);
				// The list and empty-state label change only when StringUtils.errType accepts the
				// response; otherwise the response is ignored.
				if (StringUtils.errType(jsonObject)) {
					// 获取返回数据
					String json = responseInfo.result;
					// 判断是否无数据
					if (jsonObject.optString("buyLeads").equals("[]")) {
						list_wsj.setVisibility(View.VISIBLE);
					} else {
						list_wsj.setVisibility(View.GONE);
					}
					productBuy = setdate(json);
					switch (reqStatus) {

					// First load: a fresh adapter gets both the parsed leads and the raw JSON
					// array, and replaces any earlier adapter.
					case PULL_FIRST_TO_REFRESH:
						productBuy = setdate(responseInfo.result);
						// 获取最新消息列表
						buyLeads = productBuy.buyLeads;

						JSONArray arrayJson = jsonObject.optJSONArray("buyLeads");
						buyLeads = productBuy.buyLeads;
						// 获取适配器
						adapter = new ProductBuyListAdapter((BuyInfoListActivity) mContext, buyLeads, xListView,
								arrayJson);
						// 设置适配器
						xListView.setAdapter(adapter);
						break;
					// Pull-down reload rebuilds the adapter from scratch, the same way the first
					// load does.
					case PULL_DOWN_TO_REFRESH:
						// 重新获取列表信息
						productBuy = setdate(responseInfo.result);
						arrayJson = jsonObject.optJSONArray("buyLeads");
						buyLeads = productBuy.buyLeads;
						// 获取适配器
						adapter = new ProductBuyListAdapter((BuyInfoListActivity) mContext, buyLeads, xListView,
								arrayJson);
						// 设置适配器
						xListView.setAdapter(adapter);
						break;
					// Appends to both buyLeads and the adapter's JSON array, so it requires an
					// earlier first or pull-down load to have created them.
					case PULL_UP_TO_REFRESH:
						list_wsj.setVisibility(View.GONE);
						buyLeads.addAll(productBuy.buyLeads);
						arrayJson = jsonObject.optJSONArray("buyLeads");
						for (int i = 0; i < arrayJson.length(); i++) {
							adapter.array.put(arrayJson.opt(i));
						}
						adapter.notifyDataSetChanged();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/* 刷新事件 下拉刷新 */
	public void onRefresh() {
		// 全部清空
		if (buyLeads != null) {
			// Clears the visible rows at once, before the new page arrives.
			buyLeads.clear();
			adapter.notifyDataSetChanged();
		}
		// Only start is reset; refreshCnt keeps its grown value, so after two load-mores the
		// refresh asks for offset 30.
		start = 0;
		if (buyUser_id != null) {
			getDate(buyUser_id, start, refreshCnt, PULL_DOWN_TO_REFRESH, "", "", "", "");
			// Stops the refresh indicator right after sending the request, not when the response
			// arrives.
			onLoad();

		} else {
			if (buytype != null) {
				if (searchStr != null) {
					getDate("lan", start, refreshCnt, PULL_DOWN_TO_REFRESH, buytype, lit, lat, searchStr);
					onLoad();
				} else {
					getDate("lan", start, refreshCnt, PULL_DOWN_TO_REFRESH, buytype, lit, lat, "");
					onLoad();
				}

			} else {
				if (searchStr != null) {
					getDate("lan", start, refreshCnt, PULL_DOWN_TO_REFRESH, "", "", "", searchStr);
					onLoad();
				} else {
					getDate("lan", start, refreshCnt, PULL_DOWN_TO_REFRESH, "", "", "", "");
					onLoad();
				}

			}

		}

	}

	/* 刷新事件 加载更多 */
	public void onLoadMore() {
		// Worked example: after the first load (start 0, refreshCnt 10), the first load-more sends
		// start 10 with offset 20, and the next sends start 20 with offset 30.
		start = refreshCnt;
		refreshCnt += 10;
		if (buyUser_id != null) {
			getDate(buyUser_id, start, refreshCnt, PULL_UP_TO_REFRESH, "", "", "", "");
			onLoad();
		} else {
			if (buytype != null) {
				if (searchStr != null) {
					getDate("lan", start, refreshCnt, PULL_UP_TO_REFRESH, buytype, lit, lat, searchStr);
					onLoad();
				} else {
					getDate("lan", start, refreshCnt, PULL_UP_TO_REFRESH, buytype, lit, lat, "");
					onLoad();
				}
			} else {
				if (searchStr != null) {
					getDate("lan", start, refreshCnt, PULL_UP_TO_REFRESH, "", "", "", searchStr);
					onLoad();
				} else {
					getDate("lan", start, refreshCnt, PULL_UP_TO_REFRESH, "", "", "", "");
					onLoad();
				}
			}

		}
	}

	// 刷新停止
	private void onLoad() {
		// Ends both indicators regardless of which gesture started, and stamps the header time.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		// 获取最最新新的时间
		xListView.setRefreshTime("刚刚");
	}

	public void onDismiss() {

	}

	// 如果数据有变化修改数据
	public static void onBuyActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 500 is handled; the bundle gives buy_index plus either a delete flag or
		// the edited fields, and each edited key must be present because toString is called on it.
		switch (resultCode) {
		case 500:
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// 求购主动信息
					// 获取index值
					int index = bundle.getInt("buy_index");
					// 判断是否删除该栏目
					if (bundle.getBoolean("delete")) {
						// 移除数据
						buyLeads.remove(index);
					} else {
						// 这边是修改该条目
						// 商品信息
						buyLeads.get(index).setName(bundle.get("goodsname").toString());
						// 规格
						buyLeads.get(index).setDiameter(bundle.get("gj").toString());
						// 仅限网状
						buyLeads.get(index).setCrownFrom(bundle.get("gf").toString());
						// 仅限网状
						buyLeads.get(index).setCrownTo(bundle.get("gf2").toString());
						// 仅限网状
						buyLeads.get(index).setHeightFrom(bundle.get("gd").toString());
						// 仅限网状
						buyLeads.get(index).setHeightTo(bundle.get("gd2").toString());
						// 图片信息
						buyLeads.get(index).setDescriptionImageUrls(bundle.getStringArray("image"));
						// 备注
						buyLeads.get(index).setDescription(bundle.get("bz").toString());
						// 地址信息
						buyLeads.get(index).setAddress(bundle.get("address").toString());
						// 数量
						buyLeads.get(index).setCount(bundle.get("num").toString());
						// 联系人
						String[] cname = { data.getExtras().get("lxr").toString() };
						buyLeads.get(index).setContactPeople(cname);
						// 联系电话
						String[] cphone = { data.getExtras().get("lxdh").toString() };
						buyLeads.get(index).setContactPhone(cphone);
					}
					// The adapter gets the whole list; the single item is refreshed only while the
					// index is still in range, so deleting the last row skips it.
					adapter.update(buyLeads);
					if (index < buyLeads.size()) {
						adapter.update(buyLeads.get(index), index);
					}
				}
			}
			break;
		}
	}

	/**
	 * 新增求购信息
	 * 
	 * @param buyLeadInfo
	 */
	public static void postPro(BuyProduct buyLeadInfo) {
		// 添加数据链表
		buyLeads.add(0, buyLeadInfo);
		adapter.update(buyLeads);
		adapter.addPro(buyLeadInfo, 0);
	}

	// 数据转换
	public BuyBean getData(String json) {
		Gson gson = new Gson();
		Type type = new TypeToken<BuyBean>() {
		}.getType();
		BuyBean buy = gson.fromJson(json, type);
		return buy;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MethodUtil holds the JSON of an edited lead and its index, saved elsewhere; here that
		// lead replaces the one at the same index.
		String listInfo = MethodUtil.getProInfo();
		// 判断空数据
		if (!StringUtils.isEmpty(listInfo)) {
			buy = getData(listInfo);
			if (buy != null) {
				int index = MethodUtil.getSaveProIndex();
				// When the list is null or empty the replacement is skipped, but the saved values
				// below are still cleared.
				if (StringUtils.isNotEmptyCollection(buyLeads)) {
					buyLeads.remove(index);
					buyLeads.add(index, buy.buyLead);
					adapter.update(buyLeads);
					adapter.update(buy.buyLead, index);
				}
			}
			// Clearing the saved info and setting the index to 0 means each saved edit is applied
			// at most once.
			MethodUtil.setSaveProInfo("");
			MethodUtil.setSaveProIndex(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Time of the last back press that showed the exit toast; 0 means the first press always
	 * toasts.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the default back handling never runs.
		boolean ret = !false;

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// A second back press within 2000 ms finishes the activity; otherwise a toast is shown
			// and the press time is recorded.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}

		} else {
			// Keys other than back, and back key-up events, go to the default handling.
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

}
