/*
 * Search screen that sends a keyword, the current location and an optional category to a remote
 * search endpoint and lists the entries it returns. The location and the starting category are
 * copied from static fields of MiaoTuActivity when the views are set up. The search button sends
 * the request through xUtils HttpUtils. Gson parses the JSON reply into BaseListBean, and its
 * bases list feeds a SearchAdapter. Leaving the screen by tapping a result, a category or the back
 * icon gives the caller result code 200 with the extras "search" and "isItem"; the hardware back
 * key sends only "search".
 */
package com.widget.miaotu.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.widget.miaotu.activity.MiaoTuActivity;
import com.widget.miaotu.bean.base.Base;
import com.widget.miaotu.bean.base.BaseListBean;
import com.widget.miaotu.other.adapter.SearchAdapter;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    ImageView search_back, search_delete_text;
    AutoCompleteTextView search_edit;
    private ListView sListView;
    SearchAdapter adapter;
    /**
     * Holds the entries of the last accepted search; it is null until one arrives, and list row
     * clicks index into it.
     */
    public List<Base> baseList;
    private Context mContext;
    private Intent intent;

    // 定位获取的经纬度
    String latitude;
    /**
     * Both coordinates are copied once from MiaoTuActivity in initView and pasted as they are into
     * the query string, so a location change after the screen opens does not reach later searches.
     */
    String longitude;

    Button search_btn;

    private TextView miaomu, shigong, jingguan, yanlin, group;
    private TextView miaomu_textChange, shigong_textChange, jingguan_textChange, yanlin_textChange,
            group_textChange;
    private LinearLayout search_imageChange_da;
    /**
     * Id of the last tapped result, kept static so other classes can read it after this activity
     * finishes; the same id also goes out as the "base" extra.
     */
    public static String baseid;
    /**
     * Category code: 1 to 4 select a single category and 5 means all; initdate treats 0 like 5 and
     * sends no type parameter.
     */
    public int searchTypeset;
    /**
     * Created when a request starts and dismissed on the success, parse-error and failure paths.
     */
    CustomProgressDialog dialog;

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // 管理所有的activity
        MyApplication.addActivity(this);

        mContext = this;

        // 初始化方法
        initView();

    }

    @Override
    public int getLayout() {
        return R.layout.search_activity;
    }

    /**
     * Binds views and click listeners, then shows the category label that matches
     * MiaoTuActivity.searchType; it runs once, from OnActCreate.
     */
    private void initView() {
        // 获取地理位置
        longitude = MiaoTuActivity.lit;
        latitude = MiaoTuActivity.lat;

        sListView = (ListView) findViewById(R.id.search_ListView);
        search_back = (ImageView) findViewById(R.id.search_back);
        search_btn = (Button) findViewById(R.id.search_btn);
        search_edit = (AutoCompleteTextView) findViewById(R.id.search_edit);
        search_delete_text = (ImageView) findViewById(R.id.search_delete_text);

        search_back.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        search_delete_text.setOnClickListener(this);

        group = (TextView) findViewById(R.id.search_all);
        miaomu = (TextView) findViewById(R.id.search_miaomu);
        shigong = (TextView) findViewById(R.id.search_shigong);
        jingguan = (TextView) findViewById(R.id.search_jingguan);
        yanlin = (TextView) findViewById(R.id.search_yanlin);

        group.setOnClickListener(this);
        miaomu.setOnClickListener(this);
        shigong.setOnClickListener(this);
        jingguan.setOnClickListener(this);
        yanlin.setOnClickListener(this);

        search_imageChange_da = (LinearLayout) findViewById(R.id.search_imageChange_da);
        group_textChange = (TextView) findViewById(R.id.search_textChange_group);
        miaomu_textChange = (TextView) findViewById(R.id.search_textChange_miaomu);
        shigong_textChange = (TextView) findViewById(R.id.search_textChange_shigong);
        jingguan_textChange = (TextView) findViewById(R.id.search_textChange_jigguan);
        yanlin_textChange = (TextView) findViewById(R.id.search_textChange_yuanlin);

        // 设置是否显示搜索内容小X
        if (search_imageChange_da.getVisibility() == View.VISIBLE) {
            // Here the label row's visibility still comes from the layout, because the category
            // branches below run later; this step can only show the clear icon, never hide it.
            search_delete_text.setVisibility(View.VISIBLE);
        }

        // 监听搜索框的文字改变
        search_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Reads the field instead of arg0, showing the clear icon while any text exists
                // and hiding it when the box is empty.
                String lan = search_edit.getText().toString();
                if (lan.length() > 0) {
                    search_delete_text.setVisibility(View.VISIBLE);
                } else {
                    search_delete_text.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }

        });

        sListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The row position is lowered by one before indexing, so tapping position 3 reads
                // baseList.get(2).
                Base baseclick = baseList.get(arg2 - 1);
                intent = new Intent(mContext, MiaoTuActivity.class);
                intent.putExtra("search", searchTypeset);
                intent.putExtra("isItem", true);
                intent.putExtra("base", baseclick.id);
                baseid = baseclick.id;
                setResult(200, intent);
                finish();
            }
        });

        // Each branch makes the label row visible with exactly one label showing (3 shows only the
        // jingguan label); values outside 1 to 5 leave the row as the layout set it.
        searchTypeset = MiaoTuActivity.searchType;
        if (searchTypeset == 1) {
            search_imageChange_da.setVisibility(View.VISIBLE);
            group_textChange.setVisibility(View.GONE);
            miaomu_textChange.setVisibility(View.VISIBLE);
            shigong_textChange.setVisibility(View.GONE);
            jingguan_textChange.setVisibility(View.GONE);
            yanlin_textChange.setVisibility(View.GONE);
        } else if (searchTypeset == 2) {
            search_imageChange_da.setVisibility(View.VISIBLE);
            group_textChange.setVisibility(View.GONE);
            miaomu_textChange.setVisibility(View.GONE);
            shigong_textChange.setVisibility(View.VISIBLE);
            jingguan_textChange.setVisibility(View.GONE);
            yanlin_textChange.setVisibility(View.GONE);
        } else if (searchTypeset == 3) {
            search_imageChange_da.setVisibility(View.VISIBLE);
            group_textChange.setVisibility(View.GONE);
            miaomu_textChange.setVisibility(View.GONE);
            shigong_textChange.setVisibility(View.GONE);
            jingguan_textChange.setVisibility(View.VISIBLE);
            yanlin_textChange.setVisibility(View.GONE);
        } else if (searchTypeset == 4) {
            search_imageChange_da.setVisibility(View.VISIBLE);
            group_textChange.setVisibility(View.GONE);
            miaomu_textChange.setVisibility(View.GONE);
            shigong_textChange.setVisibility(View.GONE);
            jingguan_textChange.setVisibility(View.GONE);
            yanlin_textChange.setVisibility(View.VISIBLE);
        } else if (searchTypeset == 5) {
            search_imageChange_da.setVisibility(View.VISIBLE);
            group_textChange.setVisibility(View.VISIBLE);
            miaomu_textChange.setVisibility(View.GONE);
            shigong_textChange.setVisibility(View.GONE);
            jingguan_textChange.setVisibility(View.GONE);
            yanlin_textChange.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 返回
            case R.id.search_back:
                // The back icon reports category 5 with isItem false, marking that no result was
                // picked.
                intent = new Intent(mContext, MiaoTuActivity.class);
                intent.putExtra("search", 5);
                intent.putExtra("isItem", false);
                setResult(200, intent);
                finish();
                break;
            // 搜索按钮
            case R.id.search_btn:
                // Trimming makes whitespace-only input count as empty, so such a search sends no
                // text parameter.
                String searchStr = search_edit.getText().toString().trim();
                initdate(searchStr);
                break;
            // 删除搜索框内容
            case R.id.search_delete_text:
                // Clearing the text also hides the whole category label row, but searchTypeset
                // keeps its value for the next search.
                search_edit.setText("");
                if (search_imageChange_da.getVisibility() == View.VISIBLE) {
                    search_imageChange_da.setVisibility(View.GONE);
                }
                break;
            // 全部
            case R.id.search_all:
                // Unlike the other categories, "all" keeps this screen open and only switches the
                // label and searchTypeset to 5 for the next search.
                search_imageChange_da.setVisibility(View.VISIBLE);
                search_delete_text.setVisibility(View.VISIBLE);
                group_textChange.setVisibility(View.VISIBLE);
                miaomu_textChange.setVisibility(View.GONE);
                shigong_textChange.setVisibility(View.GONE);
                jingguan_textChange.setVisibility(View.GONE);
                yanlin_textChange.setVisibility(View.GONE);

                searchTypeset = 5;
                break;
            // 苗木
            case R.id.search_miaomu:

                // 数据回传
                intent = new Intent(mContext, MiaoTuActivity.class);
                // Each single-category button returns at once with its code as "search"; the
                // searchTypeset assignment after finish still runs, because finish does not stop
                // the method.
                intent.putExtra("search", 1);
                intent.putExtra("isItem", false);
                setResult(200, intent);
                finish();

                searchTypeset = 1;
                break;
            // 施工队
            case R.id.search_shigong:

                // 数据回传
                intent = new Intent(mContext, MiaoTuActivity.class);
                intent.putExtra("search", 2);
                intent.putExtra("isItem", false);
                setResult(200, intent);

                searchTypeset = 2;
                finish();
                break;
            // 经管人
            case R.id.search_jingguan:

                // 数据回传
                intent = new Intent(mContext, MiaoTuActivity.class);
                intent.putExtra("search", 3);
                intent.putExtra("isItem", false);
                setResult(200, intent);

                searchTypeset = 3;
                finish();
                break;
            // 园林设备
            case R.id.search_yanlin:

                // 数据回传
                intent = new Intent(mContext, MiaoTuActivity.class);
                intent.putExtra("search", 4);
                intent.putExtra("isItem", false);
                setResult(200, intent);

                searchTypeset = 4;
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Builds the query string by hand from the keyword, the location and the category, then POSTs
     * it; results replace the list only when the reply passes StringUtils.errType.
     */
    public void initdate(String search) {

        HttpUtils http = new HttpUtils();
        String lanjie = "";
        // 搜索词编码后再拼入查询串
        String text = search;
        // If UTF-8 encoding throws, text keeps the raw keyword; otherwise a keyword such as "a b"
        // becomes "a+b".
        try {
            text = URLEncoder.encode(search, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Example: keyword "rose" with searchTypeset 5 gives
        // ?text=rose&start=0&longitude=<lng>&latitude=<lat>&offset=100; with searchTypeset 2 the
        // same string also gets &type= appended.
        if (searchTypeset == 5 || searchTypeset == 0) {
            // Emptiness is tested on the unencoded keyword, so an empty search leaves out text and
            // queries by location alone.
            if (!search.equals("")) {
                lanjie = "?text=" + text + "&start=0" + "&longitude=" + longitude + "&latitude=" + latitude + "&offset=100";
            } else {
                lanjie = "?start=0" + "&longitude=" + longitude + "&latitude=" + latitude + "&offset=100";
            }
        } else {
            if (!search.equals("")) {
                // The type value is read from MiaoTuActivity.searchType, not from searchTypeset;
                // searchTypeset only decides whether a type is sent at all.
                lanjie = "?text=" + text + "&start=0" + "&longitude=" + longitude + "&latitude=" + latitude
                        + "&offset=100" + "&type=" + MiaoTuActivity.searchType;
            } else {
                lanjie = "?start=0" + "&longitude=" + longitude + "&latitude=" + latitude + "&offset=100" + "&type="
                        + MiaoTuActivity.searchType;
            }
        }
        http.send(HttpRequest.HttpMethod.POST, "http://miaotu.example:3200/miaotu-app/api/search" + lanjie,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        // Created in onStart so that the dialog field is set before onSuccess or
                        // onFailure dismisses it.
                        dialog = new CustomProgressDialog(SearchActivity.this, "正在加载中", R.anim.frame_load);
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> json) {
                        JSONObject jsonobj;
                        try {
                            jsonobj = new JSONObject(json.result);
                            // Only a reply that StringUtils.errType accepts is mapped and shown;
                            // otherwise the previous list stays, and the dialog still closes.
                            if (StringUtils.errType(jsonobj)) {
                                String json1 = json.result;
                                // The body is parsed twice: once as a JSONObject for the check
                                // above, then again by Gson into the bean.
                                BaseListBean bases = getData(json1);
                                baseList = bases.bases;
                                // A fresh adapter is built for each accepted reply, so the list
                                // shows only the latest search.
                                adapter = new SearchAdapter(SearchActivity.this, baseList, sListView);
                                sListView.setAdapter(adapter);
                            }
                            dialog.dismiss();
                        } catch (JSONException e) {
                            // A body that is not valid JSON lands here: the dialog closes and the
                            // network toast is shown.
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(SearchActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // Network and HTTP failures show the same toast as a reply that cannot be
                        // parsed.
                        dialog.dismiss();
                        Toast.makeText(SearchActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Maps the whole reply onto BaseListBean with Gson; fields absent from the JSON keep their
     * default values.
     */
    public BaseListBean getData(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseListBean>() {
        }.getType();
        BaseListBean bases = gson.fromJson(json, type);
        return bases;
    }

    // 返回按钮键点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On its down event the back key returns category 5 without an isItem extra and consumes
        // the event; any other key falls through to the base class.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 数据回传
            intent = new Intent(mContext, MiaoTuActivity.class);
            intent.putExtra("search", 5);
            setResult(200, intent);
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
