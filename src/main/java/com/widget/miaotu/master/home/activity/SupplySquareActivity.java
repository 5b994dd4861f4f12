/*
 * Shows a paged supply list with a search box that swaps it for a paged list of name suggestions,
 * plus a region picker and a publish entry. Typing in editViewWithDel drives the swap: the text
 * watcher hides smartRefreshLayout1 and shows smartRefreshLayout2, whose data comes from
 * searchThink. Tapping a suggestion copies its name into mSearchWord and reloads the supply list
 * through getAskToBuyLobbyList. Both loaders read shared paging fields (mPage, searchPageNum); the
 * refresh layouts, the watcher and the picker reset or advance these before calling a loader, and
 * the loaders roll them back when a page fails. initDetailData runs initAdapter before the other
 * setup because the loaders write into the two adapters.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.miaotu.BaseApplication;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.AddresSelectUtils;
import com.widget.miaotu.common.utils.AndroidUtils;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.home.EditViewWithDel;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HomeSearchJavaBean;
import com.widget.miaotu.http.bean.QiuGouHeadsjavaBean;
import com.widget.miaotu.http.bean.SupplySquareBean;
import com.widget.miaotu.http.bean.head.HeadSearchThinkBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.other.login.LoginCodeActivity;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/*
 * 供应首页
 * */
public class SupplySquareActivity extends MBaseActivity {
    @BindView(R.id.ll_ask_to_buy_location)
    LinearLayout linearLayoutLocation;
    @BindView(R.id.edit_ask_to_buy1)
    EditViewWithDel editViewWithDel;
    @BindView(R.id.recyclerView_ask_to_buy)
    RecyclerView recyclerViewAskToBuy;
    @BindView(R.id.recyclerView_adk_buy_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.supply_square_push_information)
    LinearLayout mLinearSupplyPush;
    @BindView(R.id.tv_ask_to_buy_location)
    TextView tv_ask_to_buy_location;
    @BindView(R.id.srfl_adk_to_buy1)
    SmartRefreshLayout smartRefreshLayout1;
    @BindView(R.id.srfl_adk_to_buy2)
    SmartRefreshLayout smartRefreshLayout2;
    /**
     * Adapter for the supply list in smartRefreshLayout1; results for page 1 replace its data and
     * later pages are appended.
     */
    private BaseQuickAdapter<SupplySquareBean, BaseViewHolder> mAskToBuyListAdapter;
    /**
     * Adapter for the name suggestions shown in smartRefreshLayout2 while the search box has text.
     */
    private BaseQuickAdapter<HomeSearchJavaBean, BaseViewHolder> mSearchAdapter;
    /**
     * 1-based page of the supply list. It is incremented before a load-more and decremented again
     * when that page fails, so the next load-more retries the same page.
     */
    private int mPage = 1;
    /**
     * Page size sent with each supply request; onResume sets it back to 10.
     */
    private int mPageNum = 10;
    /**
     * Last picker selection indexes, passed back into selectPICKview so the picker reopens at the
     * same selection.
     */
    private int mOption1 = 0;
    private int mOption2 = 0;
    private int mOption3 = 0;
    /**
     * Keyword filter for the supply list. It is set only by tapping a suggestion and cleared when
     * the box empties, so typing alone does not filter the list.
     */
    private String mSearchWord = "";
    /**
     * Region filters sent with the supply request. They stay empty until the picker is used, and
     * are then stripped of a trailing 省 or 市.
     */
    private String mProvince = "";
    private String mCity = "";
    private InputMethodManager mInputMethodManager;
    /**
     * 1-based page of the suggestion list, paged independently of mPage.
     */
    private int searchPageNum = 1;
    private int searchPageSize = 10;
    /**
     * Sent with each supply request; it is 0 when no user is logged in.
     */
    private int isViP = 0;
    /**
     * Current text of the search box, used as the suggestion query and in the tip shown when there
     * are no suggestions.
     */
    private String tempName = "";

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_square;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        // A logged-out user never reads the stored flag; for a logged-in user the stored "isVip"
        // string is parsed as an int.
        if (!isLogin()) {
            this.isViP = 0;
            return;
        }
        this.isViP = Integer.parseInt(SPStaticUtils.getString("isVip"));
    }

    /**
     * 用户是否登录
     *
     * @return 是否登录
     */
    @Override
    public boolean isLogin() {
        // Login is judged only by a non-empty stored "userId" value.
        return !StringUtils.isEmpty(SPStaticUtils.getString("userId"));
    }

    @Override
    protected void initDetailData() {
        // initAdapter comes first because the watcher, the refresh listeners and the loaders set
        // up or called afterwards write into mAskToBuyListAdapter and mSearchAdapter.
        initAdapter();
        searchEditInit();
        refreshListAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, for example after SupplyPublishActivity closes, restarts the
        // supply list from page 1 with a page size of 10. This load relies on initAdapter having
        // already built mAskToBuyListAdapter.
        this.mPage = 1;
        this.mPageNum = 10;
        getAskToBuyLobbyList();
    }

    //搜索联想
    private void searchThink() {
        // Requests one page of suggestions for tempName with type "seedling", using searchPageNum
        // and searchPageSize. Page 1 replaces the adapter data and later pages are appended; a
        // non-100 status or a network failure undoes the page increment.
        RetrofitFactory.getInstence().API()
                .getSearch(new HeadSearchThinkBean(tempName, "seedling", searchPageNum, searchPageSize))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<List<HomeSearchJavaBean>>(BaseApplication.instance()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<HomeSearchJavaBean>> t) throws Exception {
                        if (t.getStatus() == 100) {
                            List<HomeSearchJavaBean> list = t.getData();
                            // A first page shorter than 10 items stops load-more; for example, 7
                            // suggestions means no further page is requested.
                            if (searchPageNum == 1) {
                                mSearchAdapter.setNewData(list);
                                smartRefreshLayout2.finishRefresh(true);
                                if (list.size() < 10)
                                    smartRefreshLayout2.setNoMoreData(true);
                                // With no suggestions, an empty view that fills the list shows the
                                // tip built from tempName.
                                if (list.size() == 0) {
                                    smartRefreshLayout2.finishRefresh(true);
                                    View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
                                    TextView emptyText = emptyView.findViewById(R.id.tv_empty_text);
                                    emptyText.setText(getResources().getString(R.string.empty_tips, tempName));
                                    emptyView.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
                                    mSearchAdapter.setEmptyView(emptyView);
                                }
                            } else {
                                // An empty later page only marks the end of the list; a non-empty
                                // one is appended item by item and closes the load-more spinner.
                                if (list.size() == 0)
                                    smartRefreshLayout2.setNoMoreData(true);
                                else {
                                    for (HomeSearchJavaBean info : list) {
                                        mSearchAdapter.addData(info);
                                    }
                                    smartRefreshLayout2.finishLoadMore(true);
                                }
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                            // Roll back the page that failed, for example from 3 to 2, so the next
                            // load-more asks for page 3 again; page 1 is never decremented.
                            if (searchPageNum > 1) {
                                searchPageNum--;
                            }
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        // Both spinners are closed because the failed call may have come from
                        // either a refresh or a load-more.
                        smartRefreshLayout2.finishRefresh(true);
                        smartRefreshLayout2.finishLoadMore(true);
                        if (searchPageNum > 1) {
                            searchPageNum--;
                        }
                        ToastUtils.showShort("网络请求出错");
                    }
                });
    }

    //收起软键盘
    @Override
    protected void hideSoftKeyboard() {
        // Skipped when the window's soft input mode is set to keep the keyboard hidden.
        // mInputMethodManager is assigned in searchEditInit, so this must not run before it, and a
        // window with no focused view has no token to hide from.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //查询输入框变动
    private void searchEditInit() {
        // Assigned before the scroll listeners that call hideSoftKeyboard are attached.
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any scroll state change on either list, including the start of a drag, hides the
        // keyboard.
        recyclerViewAskToBuy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftKeyboard();
            }
        });
        recyclerViewSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftKeyboard();
            }
        });

        editViewWithDel.addTextChangedListener(new TextWatcher() {
            // Any edit, even clearing the box, first swaps to the suggestion panel;
            // afterTextChanged swaps back when the text ends up empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                smartRefreshLayout1.setVisibility(View.GONE);
                mLinearSupplyPush.setVisibility(View.GONE);
                smartRefreshLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change restarts both lists from their first page, so the next load of
                // either list replaces its data rather than appending.
                searchPageNum = 1;
                mPage = 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                tempName = editViewWithDel.getText().toString();
                // Empty text clears the keyword and reloads the unfiltered list. Any other text
                // only fetches suggestions and leaves mSearchWord unchanged.
                if (AndroidUtils.isNullOrEmpty(tempName)) {
                    mSearchWord = "";
                    smartRefreshLayout1.setVisibility(View.VISIBLE);
                    mLinearSupplyPush.setVisibility(View.VISIBLE);
                    smartRefreshLayout2.setVisibility(View.GONE);
                    getAskToBuyLobbyList();
                } else {
                    searchThink();
                }
            }
        });
    }

    private void initAdapter() {
        recyclerViewAskToBuy.setLayoutManager(new LinearLayoutManager(this));
        // Rows show "[province]company", the main business and the creation time, with a cover
        // image only when coverUrl is neither empty nor "[]".
        mAskToBuyListAdapter = new BaseQuickAdapter<SupplySquareBean, BaseViewHolder>(R.layout.supply_list_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final SupplySquareBean bean) {
                viewHolder.setText(R.id.tv_home_company, "[" + bean.getProvince() + "]" + bean.getCompany());
                viewHolder.setText(R.id.tv_home_main_manage, "主营：" + bean.getMainBusiness());
                viewHolder.setText(R.id.tv_new_supply_date, bean.getCreateTime());
                String coverVideo = bean.getCoverUrl();
                if (!coverVideo.equals("") && !coverVideo.equals("[]")) {
                    // 去掉形如 ["..."] 的首尾两个字符
                    String shotVideoPath = coverVideo.substring(2);
                    shotVideoPath = shotVideoPath.substring(0, shotVideoPath.length() - 2);
                    GlideUtils.loadUrl(SupplySquareActivity.this, shotVideoPath, viewHolder.getView(R.id.iv_home_new_supply));
                }
                // Tapping a row opens the detail web page with the bean's id as the id query
                // parameter and the supply_square_details string as the title.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.gotoSupportDetailsWebView(SupplySquareActivity.this, "https://app.example/mt/supplyDetail-v5.50/supplyDetails.html?id=" + bean.getId(), getResources().getString(R.string.supply_square_details));
                    }
                });
            }
        };
        recyclerViewAskToBuy.setAdapter(mAskToBuyListAdapter);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        // Suggestion rows show only the name.
        mSearchAdapter = new BaseQuickAdapter<HomeSearchJavaBean, BaseViewHolder>(R.layout.item_ask_buy_search, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final HomeSearchJavaBean bean) {
                viewHolder.setText(R.id.tv_item_ask_buy_search, bean.getName());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mSearchWord is set before setText, and the panels are switched back
                        // after it. This order is needed because setText fires the text watcher,
                        // which shows the suggestion panel, resets mPage to 1 and requests
                        // suggestions for the same name.
                        mSearchWord = bean.getName();
                        editViewWithDel.setText(mSearchWord);
                        smartRefreshLayout1.setVisibility(View.VISIBLE);
                        mLinearSupplyPush.setVisibility(View.VISIBLE);
                        smartRefreshLayout2.setVisibility(View.GONE);
                        // Loads page 1 of the supply list filtered by the chosen name.
                        getAskToBuyLobbyList();
                    }
                });
            }
        };
        recyclerViewSearch.setAdapter(mSearchAdapter);
    }


    private void callPhone(String phone) {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(
                        permissions -> IntentUtils.openCall(SupplySquareActivity.this, phone))
                .onDenied(permissions -> ToastUtils.showShort("需要电话权限")).start();
    }

    //下拉刷新与加载更多
    private void refreshListAll() {
        // smartRefreshLayout1 pages the supply list through mPage and smartRefreshLayout2 pages
        // the suggestions through searchPageNum. Pull-to-refresh resets the page to 1, and
        // load-more increments it before the request.
        smartRefreshLayout1.setEnableRefresh(true);
        smartRefreshLayout1.setEnableLoadMore(true);
        smartRefreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getAskToBuyLobbyList();
            }
        });

        smartRefreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getAskToBuyLobbyList();
            }
        });

        smartRefreshLayout2.setEnableRefresh(true);
        smartRefreshLayout2.setEnableLoadMore(true);
        smartRefreshLayout2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchPageNum = 1;
                searchThink();
            }
        });

        smartRefreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                searchPageNum++;
                searchThink();
            }
        });
    }


    @OnClick({R.id.ll_ask_to_buy_location, R.id.supply_square_push_information, R.id.iv_search_back})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.ll_ask_to_buy_location:
                // The picker callback stores the chosen indexes, resets both pages to 1 and
                // reloads the supply list with the new region.
                AddresSelectUtils.selectPICKview((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), this, (province, city, area, address, option1, option2, option3) -> {
                    mOption1 = option1;
                    mOption2 = option2;
                    mOption3 = option3;
                    searchPageNum = 1;
                    mPage = 1;
                    // For an empty or "不限" city, the label shows the province while the request
                    // sends the fixed values "全国" and "不限". Otherwise the label shows the city and
                    // the province is sent as chosen.
                    if (city.equals("不限") || city.equals("")) {
                        tv_ask_to_buy_location.setText(province);
                        mProvince = "全国";
                        mCity = "不限";
                    } else {
                        tv_ask_to_buy_location.setText(city);
                        mCity = city;
                        if (province.length() == 0)
                            mProvince = "";
                        else
                            mProvince = province;
                    }
                    // A trailing 省 or 市 is removed before sending; for example, a four-character
                    // province ending in 省 is sent as its first three characters.
                    if (mProvince.endsWith("省"))
                        mProvince = mProvince.substring(0, mProvince.length() - 1);
                    if (mCity.endsWith("市"))
                        mCity = mCity.substring(0, mCity.length() - 1);

                    getAskToBuyLobbyList();
                }, mOption1, mOption2, mOption3);
                break;
            case R.id.supply_square_push_information:
                // Publishing needs a login; without one, the login screen opens instead.
                if (!isLogin())
                    IntentUtils.startIntent(this, LoginCodeActivity.class);
                else
                    startActivity(new Intent(SupplySquareActivity.this, SupplyPublishActivity.class));
                break;
        }
    }

    //请求供应列表
    private void getAskToBuyLobbyList() {
        // Requests page mPage of mPageNum supply items filtered by mSearchWord, mProvince, mCity
        // and isViP; the fixed 2 and the empty string are sent as they stand.
        RetrofitFactory.getInstence().API()
                .getSupplyList(new QiuGouHeadsjavaBean(2, mPage, mPageNum, mSearchWord, "", mProvince, mCity, this.isViP))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<List<SupplySquareBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SupplySquareBean>> t) throws Exception {
                        // The refresh spinner is closed for every reply, whatever its status.
                        smartRefreshLayout1.finishRefresh(true);
                        if (t.getStatus() == 100) {
                            List<SupplySquareBean> list = t.getData();
                            if (mPage == 1) {
                                mAskToBuyListAdapter.setNewData(list);
                                // A full first page re-enables load-more, which an earlier short
                                // page or an empty later page may have turned off. For example, 10
                                // items allow page 2, while 9 items stop it.
                                if (list.size() < 10)
                                    smartRefreshLayout1.setNoMoreData(true);
                                else
                                    smartRefreshLayout1.setNoMoreData(false);
                                // With no items, an empty view that fills the list shows the tip
                                // formatted with mSearchWord.
                                if (list.size() == 0) {
                                    View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
                                    TextView emptyText = emptyView.findViewById(R.id.tv_empty_text);
                                    emptyText.setText(getResources().getString(R.string.empty_tips, mSearchWord));
                                    emptyView.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
                                    mAskToBuyListAdapter.setEmptyView(emptyView);
                                }
                            } else {
                                if (list.size() == 0)
                                    smartRefreshLayout1.setNoMoreData(true);
                                else {
                                    for (SupplySquareBean info : list) {
                                        mAskToBuyListAdapter.addData(info);
                                    }
                                    smartRefreshLayout1.finishLoadMore(true);
                                }
                            }
                        } else {
                            // A rejected later page is rolled back and its load-more is marked
                            // failed, so the next load-more requests the same page again.
                            if (mPage > 1) {
                                mPage--;
                                smartRefreshLayout1.finishLoadMore(false);
                            }
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        // Both spinners are closed since the failed request may have been a
                        // refresh or a load-more. A page above 1 is rolled back, for example from
                        // 4 to 3.
                        smartRefreshLayout1.finishRefresh(true);
                        smartRefreshLayout1.finishLoadMore(true);
                        if (mPage > 1) {
                            mPage--;
                        }
                        ToastUtils.showShort("请求异常");
                    }
                });

    }
}
