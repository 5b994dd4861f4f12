/*
 * Switches between two panes with showList: the purchase list (smartRefreshLayout1 plus the region
 * and publish bar) and a suggestion list (smartRefreshLayout2). Any edit to the search box
 * switches to suggestions and fetches them for the typed text. Tapping a suggestion sets the
 * filter word and reloads page 1 of the list, and clearing the box drops the filter. Each pane
 * keeps its own page counter. Every request captures its page and word when it is sent, and it
 * steps the counter back if that page fails. The region picker and onResume also reload page 1.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.AddresSelectUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.home.EditViewWithDel;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HomeSearchJavaBean;
import com.widget.miaotu.http.bean.QiuGouHeadsjavaBean;
import com.widget.miaotu.http.bean.QiuGouSquareListBean;
import com.widget.miaotu.http.bean.head.HeadSearchThinkBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购大厅: purchase requests of everyone, paged, filtered by a seedling word (picked from the
 * suggestions shown while typing) and a region; the bottom button publishes a purchase request
 * (after login).
 */
public class AskToBuyLobbyActivity extends MBaseActivity {
    @BindView(R.id.edit_ask_to_buy1)
    EditViewWithDel editViewWithDel;
    @BindView(R.id.recyclerView_ask_to_buy)
    RecyclerView recyclerViewAskToBuy;
    @BindView(R.id.recyclerView_adk_buy_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.ll_ask_to_buy_location)
    LinearLayout linearLayoutLocation;
    @BindView(R.id.tv_ask_to_buy_location)
    TextView mTvDateChoose;
    @BindView(R.id.ll_location_and_fabu)
    LinearLayout ll_location_and_fabu;
    @BindView(R.id.srfl_adk_to_buy1)
    SmartRefreshLayout smartRefreshLayout1;
    @BindView(R.id.srfl_adk_to_buy2)
    SmartRefreshLayout smartRefreshLayout2;

    /**
     * Used as the page size of both lists; a page shorter than this is treated as the last one and
     * turns load-more off.
     */
    private static final int PAGE_SIZE = 10;
    private BaseQuickAdapter<QiuGouSquareListBean, BaseViewHolder> mListAdapter;
    private BaseQuickAdapter<HomeSearchJavaBean, BaseViewHolder> mSearchAdapter;
    /**
     * 1-based page of the purchase list; searchPage is the separate counter for suggestions.
     */
    private int mPage = 1;
    private int searchPage = 1;
    /** The word the list is filtered by; typed text only asks for suggestions. */
    private String mSearchWord = "";
    /**
     * Trimmed box text from the last edit, sent as the suggestion query; it never filters the list
     * by itself.
     */
    private String typed = "";
    /**
     * Empty means no filter; values are kept without a trailing 省 or 市.
     */
    private String mProvince = "";
    private String mCity = "";
    /**
     * Indexes of the last region choice, passed back so the picker reopens on it.
     */
    private int mOption1;
    private int mOption2;
    private int mOption3;
    /**
     * Sent with every list request; it stays 0 when not logged in.
     */
    private int isVip;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_to_buy_lobby;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        // parseInt throws NumberFormatException if the stored "isVip" text is not an integer.
        isVip = isLogin() ? Integer.parseInt(SPStaticUtils.getString("isVip", "0")) : 0;
        recyclerViewAskToBuy.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new BaseQuickAdapter<QiuGouSquareListBean, BaseViewHolder>(R.layout.item_fragment_qiugoumiaomu, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, QiuGouSquareListBean bean) {
                holder.setGone(R.id.relative__check, true);
                holder.setText(R.id.tv_varieties, bean.getVarieties());
                holder.setText(R.id.tv_date, bean.getCreateTime());
                holder.setText(R.id.tv_amount, getString(R.string.buying_amount) + "： " + bean.getCount() + " 棵");
                holder.setText(R.id.tv_specifications, getString(R.string.specific_requirements) + "： " + bean.getSpecificRequirements());
                holder.setText(R.id.tv_seedling_land, getString(R.string.seedling_land) + "： " + bean.getAddress());
                holder.setText(R.id.tv_origin_requirements, getString(R.string.origin_requirement) + "： " + bean.getOtherRequirements());
                holder.setText(R.id.tv_contact_name, getString(R.string.contact_name) + "： " + bean.getName());
                holder.setText(R.id.tv_contact_number, getString(R.string.contact_number) + bean.getPhone());
                holder.setText(R.id.tv_type, bean.getCompany());
                // The wing icon shows for any nonzero vip value.
                holder.setVisible(R.id.iv_qgmu_wing, bean.getVip() != 0);
            }
        };
        recyclerViewAskToBuy.setAdapter(mListAdapter);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new BaseQuickAdapter<HomeSearchJavaBean, BaseViewHolder>(R.layout.item_ask_buy_search, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, HomeSearchJavaBean bean) {
                holder.setText(R.id.tv_item_ask_buy_search, bean.getName());
                // The listener is set again on each bind, so a recycled row always acts on the
                // bean it currently shows.
                holder.itemView.setOnClickListener(v -> {
                    mSearchWord = bean.getName();
                    // setText shows the suggestions again, so the list is shown after it.
                    editViewWithDel.setText(mSearchWord);
                    // setText also runs afterTextChanged, which fetches suggestions for the picked
                    // word into the hidden pane; the list request follows.
                    showList(true);
                    // Reset before the request so the results replace the list rather than append
                    // to it.
                    mPage = 1;
                    requestList();
                });
            }
        };
        recyclerViewSearch.setAdapter(mSearchAdapter);
    }

    @Override
    protected void initDetailData() {
        editViewWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any change, even a deletion, shows suggestions first; afterTextChanged switches
                // back only when the text ends up empty.
                showList(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a box holding only spaces counts as empty and clears the filter.
                typed = s.toString().trim();
                searchPage = 1;
                // For example, clearing the box sets the word to "" and loads page 1 of the
                // unfiltered list.
                if (typed.isEmpty()) {
                    mSearchWord = "";
                    showList(true);
                    mPage = 1;
                    requestList();
                } else {
                    requestSuggestions();
                }
            }
        });
        smartRefreshLayout1.setOnRefreshListener(layout -> {
            mPage = 1;
            requestList();
        });
        // The counter moves before the request; requestList steps it back if the page fails.
        smartRefreshLayout1.setOnLoadMoreListener(layout -> {
            mPage++;
            requestList();
        });
        smartRefreshLayout2.setOnRefreshListener(layout -> {
            searchPage = 1;
            requestSuggestions();
        });
        smartRefreshLayout2.setOnLoadMoreListener(layout -> {
            searchPage++;
            requestSuggestions();
        });
    }

    @Override
    protected void onResume() {
        // onResume also runs when the screen first opens, and nothing in initDetailData loads the
        // list, so this is the first load as well.
        super.onResume();
        // Coming back (e.g. from publishing) reloads the first page, so a new request shows up.
        mPage = 1;
        requestList();
    }

    /** true shows the purchase list and the publish button, false the suggestions. */
    private void showList(boolean list) {
        smartRefreshLayout1.setVisibility(list ? View.VISIBLE : View.GONE);
        ll_location_and_fabu.setVisibility(list ? View.VISIBLE : View.GONE);
        smartRefreshLayout2.setVisibility(list ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.ll_ask_to_buy_location, R.id.ll_location_and_fabu, R.id.iv_search_back})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.ll_ask_to_buy_location:
                // The picker opens over the content root, starting at the last chosen indexes.
                AddresSelectUtils.selectPICKview((ViewGroup) findViewById(android.R.id.content), this, (province, city, area, address, o1, o2, o3) -> {
                    mOption1 = o1;
                    mOption2 = o2;
                    mOption3 = o3;
                    // 不限 is the whole country (or the whole province); 省 and 市 are left off.
                    mTvDateChoose.setText("不限".equals(city) ? province : city);
                    // For example, 浙江省 and 杭州市 become 浙江 and 杭州; 全国 gives an empty province, and
                    // 不限 as city gives an empty city.
                    mProvince = "全国".equals(province) ? "" : province.replaceAll("省$", "");
                    mCity = "不限".equals(city) ? "" : city.replaceAll("市$", "");
                    mPage = 1;
                    requestList();
                }, mOption1, mOption2, mOption3);
                break;
            case R.id.ll_location_and_fabu:
                // Publishing needs a login, so a guest is sent to the login screen instead.
                if (!isLogin()) {
                    IntentUtils.startIntent(this, LoginCodeActivity.class);
                } else {
                    startActivity(new Intent(this, HomeFaBuQiuGouActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void requestList() {
        // Captured so the callback handles the page it asked for, even if mPage changes before the
        // reply.
        int page = mPage;
        RetrofitFactory.getInstence().API()
                .getWantBuyList(new QiuGouHeadsjavaBean(1, page, PAGE_SIZE, mSearchWord, "", mProvince, mCity, isVip))
                .compose(setThread())
                .subscribe(new BaseObserver<List<QiuGouSquareListBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<QiuGouSquareListBean>> t) throws Exception {
                        // The refresh spinner is stopped on any reply, whatever the status.
                        smartRefreshLayout1.finishRefresh();
                        if (t.getStatus() != 100) {
                            // Status 100 is success. On other statuses page 1 is never rolled
                            // back, and a later page is rolled back only if no newer request has
                            // moved the counter; for example, a failed page 3 sets mPage back to
                            // 2, so the next load-more asks for 3 again.
                            if (page > 1 && mPage == page) mPage = page - 1;
                            smartRefreshLayout1.finishLoadMore(false);
                            ToastUtils.showShort(t.getMessage());
                            return;
                        }
                        List<QiuGouSquareListBean> list = t.getData();
                        // Page 1 replaces the items and sets an empty view naming the filter word;
                        // later pages append.
                        if (page == 1) {
                            mListAdapter.setList(list);
                            mListAdapter.setEmptyView(emptyView(mSearchWord));
                        } else {
                            mListAdapter.addData(list);
                        }
                        smartRefreshLayout1.finishLoadMore();
                        // For example, 10 items leave load-more on and 7 turn it off; a final page
                        // of exactly 10 makes one more request, which comes back short.
                        smartRefreshLayout1.setEnableLoadMore(list.size() == PAGE_SIZE);
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        smartRefreshLayout1.finishRefresh(false);
                        smartRefreshLayout1.finishLoadMore(false);
                        if (page > 1 && mPage == page) mPage = page - 1;
                        ToastUtils.showShort("请求异常");
                    }
                });
    }

    //搜索联想
    private void requestSuggestions() {
        // Page and word are captured at call time, so the empty view names the word this request
        // was sent for, not later typing.
        int page = searchPage;
        String word = typed;
        RetrofitFactory.getInstence().API()
                .getSearch(new HeadSearchThinkBean(word, "seedling", page, PAGE_SIZE))
                .compose(setThread())
                .subscribe(new BaseObserver<List<HomeSearchJavaBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<HomeSearchJavaBean>> t) throws Exception {
                        smartRefreshLayout2.finishRefresh();
                        if (t.getStatus() != 100) {
                            if (page > 1 && searchPage == page) searchPage = page - 1;
                            smartRefreshLayout2.finishLoadMore(false);
                            ToastUtils.showShort(t.getMessage());
                            return;
                        }
                        // The same page rules as requestList: page 1 replaces and sets the empty
                        // view, later pages append.
                        if (page == 1) {
                            mSearchAdapter.setList(t.getData());
                            mSearchAdapter.setEmptyView(emptyView(word));
                        } else {
                            mSearchAdapter.addData(t.getData());
                        }
                        smartRefreshLayout2.finishLoadMore();
                        smartRefreshLayout2.setEnableLoadMore(t.getData().size() == PAGE_SIZE);
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        smartRefreshLayout2.finishRefresh(false);
                        smartRefreshLayout2.finishLoadMore(false);
                        if (page > 1 && searchPage == page) searchPage = page - 1;
                        ToastUtils.showShort("网络请求出错");
                    }
                });
    }

    private View emptyView(String word) {
        // Inflated without a parent, so the layout params are set by hand to make it fill the
        // list.
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) empty.findViewById(R.id.tv_empty_text)).setText(getString(R.string.empty_tips, word));
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return empty;
    }
}
