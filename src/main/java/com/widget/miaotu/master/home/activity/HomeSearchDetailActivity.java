/*
 * Builds a HeadSearchSeedlingBean from the keyword, category name, type extra and current quality
 * and sort, and sends it through HomeSearchDetailControl. The control replies through
 * getDetailInfoSuc or getDataFail. Results fill a two-column grid. Pull-to-refresh, a new search
 * from the box and every header tap reset to page 1; load-more advances page and appends. When the
 * keyword is empty, the category name takes its place in the box and in the empty-list text.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.home.search.EditText_Clear;
import com.widget.miaotu.http.bean.HomeSearchDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadSearchSeedlingBean;
import com.widget.miaotu.master.home.adapter.CompanySeedlingAdapter;
import com.widget.miaotu.master.mvp.HomeSearchDetailControl;
import com.widget.miaotu.master.mvp.HomeSearchDetailView;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;
import com.widget.miaotu.master.picker.utils.ScreenUtils;

import java.util.List;

import androidx.annotation.NonNull;
import butterknife.BindView;
import butterknife.OnClick;

/**
 * Seedlings on sale that match a keyword or a category (type "1": boutique ones only), ten at a
 * time; the headers sort by price, filter by quality and go back to newest first.
 */
public class HomeSearchDetailActivity extends MBaseActivity implements HomeSearchDetailView, OnRefreshLoadMoreListener {

    /**
     * Size of each result page; a shorter page means the list has ended.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerView_home_searchDetail)
    RecyclerView recyclerViewDetail;
    @BindView(R.id.editTextSearchDetail)
    EditText_Clear editText_clear;
    @BindView(R.id.iv_search_detail_top1)
    ImageView topImageView1;
    @BindView(R.id.iv_search_detail_top2)
    ImageView topImageView2;
    @BindView(R.id.iv_search_detail_top3)
    ImageView topImageView3;
    @BindView(R.id.tv_search_detail_top1)
    TextView topTextView1;
    @BindView(R.id.tv_search_detail_top2)
    TextView topTextView2;
    @BindView(R.id.ll_search_detail_top2)
    LinearLayout linearLayoutTop2;
    @BindView(R.id.srfLayout_SearDetail)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_search_detail_back)
    ImageView iv_search_detail_back;

    private CompanySeedlingAdapter adapter;
    private TextView emptyText;
    /**
     * Sent together with classifyName. A new search from the box clears classifyName so that only
     * the typed word is used.
     */
    private String keyword;
    private String classifyName;
    /**
     * Passed through to every request unchanged.
     */
    private String type;
    /**
     * "" newest first, "price" cheapest first, "-price" dearest first.
     */
    private String sort = "";
    /**
     * "" any, "1" boutique (精品), "0" green stock (青货).
     */
    private String quality = "";
    /**
     * One-based page of results; every reset sets it back to 1.
     */
    private int page = 1;

    @Override
    protected MVCControl createControl() {
        return new HomeSearchDetailControl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_detail;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        // textExtra maps absent extras to "", so the later isEmpty checks never see null.
        keyword = textExtra("SEARCH_INFO");
        classifyName = textExtra("classifyName");
        type = textExtra("type");
        // The quality header shows unless the caller passes showQuality false.
        linearLayoutTop2.setVisibility(getIntent().getBooleanExtra("showQuality", true) ? View.VISIBLE : View.GONE);
        editText_clear.setText(keyword.isEmpty() ? classifyName : keyword);
        // Any editor action re-runs the query with the box text, not only the search key. An empty
        // box then sends both keyword and classifyName empty.
        editText_clear.setOnEditorActionListener((v, actionId, event) -> {
            keyword = editText_clear.getText().toString().trim();
            classifyName = "";
            reload();
            return true;
        });
        iv_search_detail_back.setOnClickListener(v -> finish());

        recyclerViewDetail.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacing of 7dp is converted to pixels for the two columns.
        recyclerViewDetail.addItemDecoration(new SpacingDecoration(2, ScreenUtils.dp2px(this, 7.0F)));
        adapter = new CompanySeedlingAdapter();
        // Inflated without a parent, so explicit MATCH_PARENT params are set to make it fill the
        // list area.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyText = emptyView.findViewById(R.id.tv_empty_text);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        recyclerViewDetail.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        showHeaders();
    }

    private String textExtra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    @Override
    protected void initDetailData() {
        request();
    }

    @OnClick({R.id.ll_search_detail_top1, R.id.ll_search_detail_top2, R.id.ll_search_detail_top3})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_detail_top1:
                // Price toggles between cheapest and dearest first; from newest it starts with
                // cheapest.
                sort = "price".equals(sort) ? "-price" : "price";
                break;
            case R.id.ll_search_detail_top2:
                // Cycles "" to "1" to "0" and back to "" with each tap.
                quality = quality.isEmpty() ? "1" : "1".equals(quality) ? "0" : "";
                break;
            case R.id.ll_search_detail_top3:
                // Back to newest first; the quality filter is kept.
                sort = "";
                break;
        }
        // Every header tap redraws the headers and reloads from page 1.
        showHeaders();
        reload();
    }

    private void showHeaders() {
        // Up arrow for cheapest first, down for dearest first, and a neutral arrow when no price
        // sort is set.
        topImageView1.setImageResource("price".equals(sort) ? R.mipmap.icon_arrow_up
                : "-price".equals(sort) ? R.mipmap.icon_arrow_down : R.mipmap.icon_arrow_none);
        topTextView1.setTextColor(getResourceColor(sort.isEmpty() ? R.color.color_333333 : R.color.colorAccent));
        topTextView2.setText(quality.isEmpty() ? "品质" : "1".equals(quality) ? "精品" : "青货");
        topImageView2.setImageResource(quality.isEmpty() ? R.mipmap.icon_arrow_none : R.mipmap.icon_arrow_down);
        // The third header's down arrow marks that no price sort is active.
        topImageView3.setImageResource(sort.isEmpty() ? R.mipmap.icon_arrow_down : R.mipmap.icon_arrow_none);
    }

    private void reload() {
        page = 1;
        request();
    }

    private void request() {
        // Updated before each request, so the empty text names the current query, or classifyName
        // when keyword is empty.
        emptyText.setText(getResources().getString(R.string.empty_tips, keyword.isEmpty() ? classifyName : keyword));
        ((HomeSearchDetailControl) mControl).search(new HeadSearchSeedlingBean(keyword, classifyName, type, quality, sort, page, PAGE_SIZE));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; getDataFail steps it back if that page fails.
        page++;
        request();
    }

    @Override
    public void getDetailInfoSuc(HomeSearchDetailJavaBean bean) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        List<HomeSearchDetailJavaBean.SeedlingBaseInfosBean> list = bean.getSeedlingBaseInfos();
        // Page 1 replaces the grid, and a null list clears it. Later pages append, and a null list
        // is skipped.
        if (page == 1) {
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // A null or short page turns off further load-more.
        smartRefreshLayout.setNoMoreData(list == null || list.size() < PAGE_SIZE);
    }

    @Override
    public void getDataFail(String s) {
        // Undoes the load-more increment so the next attempt asks for the same page; both
        // animations end either way.
        if (page > 1) {
            page--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(s);
    }
}
