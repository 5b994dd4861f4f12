/*
 * Shows a paged list of supply products from the product list API in a pull-to-refresh XListView,
 * filtered to one user when a user id is passed and to one type once the handler supplies one.
 * initView sets up the header from the intent and starts the first fetch. getDate builds the
 * query, and HttpcallBack parses the reply, choosing between replacing and appending rows by the
 * request code it was created with. The product list pro and its adapter are static and are shared
 * with postPro, onActivityResult and onResume, which edit rows in place; each of these needs a
 * successful first load before it runs.
 */
package com.widget.miaotu.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.widget.miaotu.product.adapter.MyProviderListAdapter;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.CustomProgressDialog;
import com.widget.miaotu.view.XListView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for XListView paging, button clicks, popup dismissal and row clicks;
 * the popup dismissal hook does no work.
 */
public
class MyProviderListActivity extends BaseActivity implements XListView.IXListViewListener
                                                             , View.OnClickListener, PopupWindow.OnDismissListener,
                                                             AdapterView.OnItemClickListener {
    public ListView parentLv, childLv;
    private int screenWidth, select, idx, screenHeight;
    private LinearLayout ll_city, ll_type, ll_other;
    /**
     * Index of the first product requested; a handler reload and a pull-down reset it to 0, and a
     * pull-up sets it to the current refreshCnt.
     */
    private int start = 0;
    
    CustomProgressDialog dialog;
    private Intent intent;
    ProductBean p;
    /**
     * Static so the static postPro can reach it; it stays null until the first successful response
     * assigns the parsed product list.
     */
    static List<ProviderProduct> pro;
    /**
     * Empty-state label, static so postPro can hide it after adding a row.
     */
    private static TextView list_wsj;
    private XListView xListView;
    /**
     * Passed to the server as the offset parameter; starts at 10 and grows by 10 on each
     * load-more.
     */
    private int refreshCnt = 10;
    /**
     * Request codes carried by HttpcallBack to pick the replace or append branch; they only need
     * to differ from each other.
     */
    private static final int PULL_FIRST_TO_REFRESH = 0x10000000;
    private static final int PULL_DOWN_TO_REFRESH = 0x10000010;
    private static final int PULL_UP_TO_REFRESH = 0x10000011;
    private ImageView icon1, icon2, icon3;
    private String product_type = null;
    private RelativeLayout.LayoutParams mParams;
    
    private String proUser_id;
    private RelativeLayout provider_info_list_title;
    private Button provider_info_list_headerfb, pro_info_list_post;
    private RelativeLayout provider_list_search;
    private ImageView provider_info_list_back;
    static MyProviderListAdapter adapter;
    ProviderBean proInfo;
    /**
     * Type filter for requests; null means no type parameter is sent, and only the handler sets
     * it.
     */
    public String producttype = null;//种类类型
    /**
     * Message 1 carries a product_type string in its bundle; it stores the filter, resets start
     * and reloads as a first load, so a new adapter replaces the old one.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle b = msg.getData();
                    producttype = b.getString("product_type");
                    start = 0;
                    getDate(start, refreshCnt, PULL_FIRST_TO_REFRESH, producttype);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    
    @Override
    public
    void OnActCreate(Bundle savedInstanceState) {
        MyApplication.addActivity(this);
        initView();
    }
    
    @Override
    public
    int getLayout() {
        return R.layout.provider_info_list_activity;
    }
    
    public
    void initView() {
        
        intent = getIntent();
        
        // A null user id lists all users' products and shows the search bar and post button; a
        // non-null id lists only that user's products.
        proUser_id = intent.getStringExtra("myuser_id");
        
        list_wsj = (TextView)findViewById(R.id.list_wsj);
        provider_info_list_title = (RelativeLayout)findViewById(R.id.provider_info_list_title);
        provider_list_search = (RelativeLayout)findViewById(R.id.provider_list_search);
        
        pro_info_list_post = (Button)findViewById(R.id.pro_info_list_post);
        provider_info_list_headerfb = (Button)findViewById(R.id.provider_info_list_headerfb);
        // With a user id, the title bar shows only when the action is me_gy, and search and post
        // stay hidden; a caller that passes myuser_id must also set an action, because equals is
        // called on it.
        if (proUser_id != null) {
            if (intent.getAction().equals("me_gy")) {
                provider_info_list_title.setVisibility(View.VISIBLE);
                provider_list_search.setVisibility(View.GONE);
                pro_info_list_post.setVisibility(View.GONE);
            }
            else {
                provider_info_list_title.setVisibility(View.GONE);
                provider_list_search.setVisibility(View.GONE);
                pro_info_list_post.setVisibility(View.GONE);
            }
        }
        else {
            provider_info_list_title.setVisibility(View.GONE);
            provider_list_search.setVisibility(View.VISIBLE);
            pro_info_list_post.setVisibility(View.VISIBLE);
        }
        pro_info_list_post.setOnClickListener(this);
        provider_info_list_back = (ImageView)findViewById(R.id.provider_info_list_back);
        provider_info_list_back.setOnClickListener(this);
        provider_info_list_headerfb.setOnClickListener(this);
        xListView = (XListView)findViewById(R.id.product_post_ListView);
        
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
        // getDate reads the producttype field rather than its product argument, so this empty
        // string has no effect on the query.
        getDate(start, refreshCnt, PULL_FIRST_TO_REFRESH, "");
    }
    
    @Override
    public
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.provider_info_list_back:
                finish();
                break;
            case R.id.provider_info_list_headerfb:
                // The post-from-header path checks connectivity rather than login.
                if (MethodUtil.isNetworkConnected(this)) {
                    intent = new Intent(MyProviderListActivity.this, SupplyPublishActivity.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(MyProviderListActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
                }
                break;
            // Posting from the list button requires a logged-in user; otherwise the login dialog
            // is shown on the parent activity.
            case R.id.pro_info_list_post:
                boolean isLogin = MethodUtil.isLogin();
                if (isLogin) {
                    intent = new Intent(MyProviderListActivity.this, SupplyPublishActivity.class);
                    startActivity(intent);
                }
                else {
                    MethodUtil.showDialog(getParent());
                }
                break;
        }
    }
    
    @Override
    public
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one because the list's header row takes position 0. The current
        // user's own product opens ProvideContentActivity; any other product opens
        // ProvideListContentActivity. Both receive the product id as provider_id.
        if (pro.get(position - 1).user.id.equals(MyApplication.getId())) {
            intent = new Intent(this, ProvideContentActivity.class);
            intent.putExtra("provider_id", pro.get(position - 1).id);
            startActivity(intent);
        }
        else {
            intent = new Intent(this, ProvideListContentActivity.class);
            intent.putExtra("provider_id", pro.get(position - 1).id);
            startActivity(intent);
        }
        
    }
    
    /**
     * Builds the query string from the proUser_id and producttype fields, so the product argument
     * is never read. For example, user id u1, no type, start 0 and offset 10 give
     * ?userId=u1&start=0&offset=10. The code argument goes to the callback to select its branch.
     */
    public
    void getDate(int start, int offset, int code, String product) {
        HttpUtils http = new HttpUtils();
        String hUsetId;
        if (proUser_id != null) {
            if (producttype != null) {
                hUsetId = "?userId=" + proUser_id + "&start=" + start + "&offset=" + offset + "&type=" + producttype;
            }
            else {
                hUsetId = "?userId=" + proUser_id + "&start=" + start + "&offset=" + offset;
            }
        }
        else {
            if (producttype != null) {
                hUsetId = "?start=" + start + "&offset=" + offset + "&type=" + producttype;
            }
            else {
                hUsetId = "?start=" + start + "&offset=" + offset;
            }
        }
        http.send(HttpRequest.HttpMethod.GET, "http://api.example:3200/miaotu-app/api/product/list" + hUsetId, new HttpcallBack(code));
    }
    
    /**
     * Parses the whole response body with Gson into a ProductBean, whose products list becomes
     * pro.
     */
    public
    ProductBean setdate(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<ProductBean>() {
        }.getType();
        ProductBean jsonBean = gson.fromJson(json, type);
        return jsonBean;
        
    }
    
    /**
     * 下拉刷新
     */
    @Override
    public
    void onRefresh() {
        // Clears the current rows before the new request, so the list shows empty until the reply
        // arrives; this is skipped when no load has yet succeeded.
        if (pro != null) {
            pro.clear();
            adapter.notifyDataSetChanged();
        }
        start = 0;
        if (producttype != null) {
            getDate(start, refreshCnt, PULL_DOWN_TO_REFRESH, producttype);
        }
        else {
            getDate(start, refreshCnt, PULL_DOWN_TO_REFRESH, "");
        }
        // Called right after the request is sent, so the refresh indicator stops without waiting
        // for the response.
        onLoad();
        
    }
    
    /**
     * 上拉加载
     */
    @Override
    public
    void onLoadMore() {
        // Tracing from the defaults: the first load-more requests start 10 with offset 20, and the
        // next requests start 20 with offset 30.
        start = refreshCnt;
        refreshCnt = refreshCnt + 10;
        if (producttype != null) {
            getDate(start, refreshCnt, PULL_UP_TO_REFRESH, producttype);
            onLoad();
        }
        else {
            getDate(start, refreshCnt, PULL_UP_TO_REFRESH, "");
            onLoad();
        }
        
    }
    
    /**
     * Ends both the pull-down and the pull-up indicators and updates the last-refresh label.
     */
    private
    void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime("刚刚");
    }
    
    /**
     * Keeps the request code given by getDate, so each response knows whether to replace or append
     * the list.
     */
    class HttpcallBack extends RequestCallBack<String> {
        private int reqStatus;
        
        public
        HttpcallBack(int reqStatus) {
            this.reqStatus = reqStatus;
        }
        
        @Override
        public
        void onStart() {
        
        }
        
        @SuppressLint ("ShowToast")
        @Override
        public
        void onFailure(HttpException exception, String msg) {
            // Every failure shows the same network toast and leaves the list unchanged.
            Toast.makeText(MyProviderListActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
        }
        
        @Override
        public
        void onLoading(long total, long current, boolean isUploading) {
            super.onLoading(total, current, isUploading);
        }
        
        @Override
        public
        void onSuccess(ResponseInfo<String> responseInfo) {
            JSONObject jsonObject = null;
            try {
                // On malformed JSON, jsonObject stays null, and the outcome then depends on
                // StringUtils.errType.
                jsonObject = new JSONObject(responseInfo.result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            // A response that lists no products shows list_wsj as the empty-state view. A first
            // load or a pull-down replaces pro and builds a fresh adapter. A pull-up appends to
            // the existing pro and to the adapter's JSONArray, which needs a prior first load.
            if (StringUtils.errType(jsonObject)) {
                String json = responseInfo.result;
                jsonObject.optString("start");
                jsonObject.optString("offset");
                String products = jsonObject.optString("products");
                p = setdate(json);
                // Compares the raw products text with an empty JSON array to decide whether to
                // show the empty-state label.
                if (products.equals("[]")) {
                    list_wsj.setVisibility(View.VISIBLE);
                }
                else {
                    list_wsj.setVisibility(View.GONE);
                }
                switch (reqStatus) {
                    // First load and pull-down are handled the same way: a new adapter is built
                    // from the parsed list and the raw JSONArray, so both start out parallel.
                    case PULL_FIRST_TO_REFRESH:
                        p = setdate(json);
                        pro = p.products;
                        
                        JSONArray arrayJson1 = jsonObject.optJSONArray("products");
                        adapter = new MyProviderListAdapter(MyProviderListActivity.this, pro, xListView, arrayJson1);
                        xListView.setAdapter(adapter);
                        break;
                    case PULL_DOWN_TO_REFRESH:
                        p = setdate(json);
                        pro = p.products;
                        
                        JSONArray arrayJson = jsonObject.optJSONArray("products");
                        adapter = new MyProviderListAdapter(MyProviderListActivity.this, pro, xListView, arrayJson);
                        xListView.setAdapter(adapter);
                        break;
                    case PULL_UP_TO_REFRESH:
                        list_wsj.setVisibility(View.GONE);
                        // Uses p, parsed above, and appends the same items to pro and to the
                        // adapter's JSONArray, so the two stay index-aligned.
                        pro.addAll(p.products);
                        JSONArray more = jsonObject.optJSONArray("products");
                        for (int i = 0; i < more.length(); i++) {
                            adapter.array.put(more.opt(i));
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
            
        }
    }
    
    @Override
    public
    void onDismiss() {
        
    }
    
    /**
     * Inserts a newly posted product at the top of both the list and the adapter. It relies on pro
     * and adapter being set by an earlier successful load.
     */
    public static
    void postPro(ProviderProduct product) {
        pro.add(0, product);
        adapter.update(pro);
        adapter.addPro(product, 0);
        list_wsj.setVisibility(View.GONE);
    }
    
    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 300 returns the row index in pro_index. When delete is true the row is
        // removed; otherwise its fields are overwritten from the extras. Each extra is converted
        // with toString, so every key must be present.
        switch (resultCode) {
            case 300:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int index = bundle.getInt("pro_index");
                        boolean delete = bundle.getBoolean("delete");
                        if (delete) {
                            pro.remove(index);
                            adapter.update(pro);
                        }
                        else {
                            pro.get(index).setName(bundle.get("goodsname").toString());
                            pro.get(index).setDiameter(bundle.get("gj").toString());
                            pro.get(index).setCrownFrom(bundle.get("gf").toString());
                            pro.get(index).setCrownTo(bundle.get("gf2").toString());
                            pro.get(index).setHeightFrom(bundle.get("gd").toString());
                            pro.get(index).setHeightTo(bundle.get("gd2").toString());
                            pro.get(index).setPrice(bundle.get("price").toString());
                            pro.get(index).setDescriptionImageUrls(bundle.getStringArray("image"));
                            pro.get(index).setDescription(bundle.get("bz").toString());
                            pro.get(index).setAddress(bundle.get("address").toString());
                            pro.get(index).setCount(bundle.get("num").toString());
                            pro.get(index).setType(bundle.get("type").toString());
                            // The contact name and phone are stored as one-element arrays,
                            // matching the setters' array parameters.
                            String[] cname = {data.getExtras().get("lxr").toString()};
                            pro.get(index).setContactPeople(cname);
                            String[] cphone = {data.getExtras().get("lxdh").toString()};
                            pro.get(index).setContactPhone(cphone);
                            adapter.update(pro);
                            adapter.update(pro.get(index), index);
                        }
                    }
                }
                break;
        }
    }
    
    /**
     * Parses a saved provider record with Gson; onResume uses its product to replace a row.
     */
    public
    ProviderBean getData(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<ProviderBean>() {
        }.getType();
        ProviderBean provider = gson.fromJson(json, type);
        
        return provider;
        
    }
    
    @Override
    protected
    void onResume() {
        super.onResume();
        // Applies a product edit saved through MethodUtil by replacing the row at the saved index,
        // which must be within pro's bounds. It then clears the saved info and resets the index to
        // 0, so the edit is applied only once.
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
            MethodUtil.setSaveProInfo("");
            MethodUtil.setSaveProIndex(0);
        }
    }
}
