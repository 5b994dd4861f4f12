/*
 * Searches companies by keyword and shows the results in a paged list that supports
 * pull-to-refresh and load-more. Editing the search box and pulling to refresh both restart at
 * page 1, while load-more moves to the next page. All three paths call `requestSearch`, which
 * reads the shared `companyInfo`, `page` and `mRefresh`. The response handler uses `mRefresh` to
 * choose between replacing and appending rows and to pick which spinner to stop. It also steps
 * `page` back when a load-more fails. Putting the intent's keyword into the box fires the watcher,
 * and that issues the first search.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.home.search.EditText_Clear;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HomeSearchJavaBean;
import com.widget.miaotu.http.bean.head.HeadSearchThinkBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.adapter.CompanySearchDetailAdapter;

import java.util.List;

public class CompanySearchActivity extends MBaseActivity {

	/**
	 * Current keyword; it is sent with every request and is also inserted into the empty-view
	 * message.
	 */
	private String companyInfo = "";
	/**
	 * One-based page index; `pageNum` is the page size of 10 sent with each request.
	 */
	private int page = 1;
	private int pageNum = 10;
	/**
	 * True means the next response replaces the list and ends the refresh spinner; false means it
	 * appends and ends the load-more spinner.
	 */
	private boolean mRefresh = true;
	private CompanySearchDetailAdapter adapter;

	@BindView(R.id.btn_company_back)
	ImageButton btnCompanyBack;
	@BindView(R.id.etc_company_search)
	EditText_Clear etcCompanySearch;
	@BindView(R.id.recycler_company_search)
	RecyclerView recyclerCompanySearch;
	@BindView(R.id.smart)
	SmartRefreshLayout smart;

	@Override
	protected void initView() {
		// `getExtras()` returns null for an intent without extras, so callers must pass the
		// "companyInfo" extra or this line fails.
		companyInfo = getIntent().getExtras().getString("companyInfo");
		setRefresh();
		btnCompanyBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		recyclerCompanySearch.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CompanySearchDetailAdapter();
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// The clicked row is cast to `HomeSearchJavaBean`; its id is turned into a string,
				// while userId is passed as it is.
				HomeSearchJavaBean homeSearchJavaBean = (HomeSearchJavaBean) adapter.getData().get(position);
				startActivity(new Intent(mActivity, CompanyDetailActivity.class).
						putExtra("company_id", homeSearchJavaBean.getId() + "").
					putExtra("userId", homeSearchJavaBean.getUserId()));
			}
		});
		// Inflated without a parent, so full-size layout params are set by hand before the view
		// becomes the adapter's empty view.
		View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
		TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_text);
		// The message is built once from the initial keyword and is not rebuilt when the search
		// text changes later.
		tvEmpty.setText(getResources().getString(R.string.empty_tips, companyInfo));
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT));
		adapter.setEmptyView(emptyView);
		recyclerCompanySearch.setAdapter(adapter);
		etcCompanySearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, keystrokes included, and each edit starts a new page-1
				// search.
				String content = etcCompanySearch.getText().toString();
				companyInfo = content;
				page = 1;
				mRefresh = true;
				requestSearch();
			}
		});
		// Setting the text triggers `afterTextChanged`, which makes the first request;
		// `initDetailData` is empty for this reason.
		etcCompanySearch.setText(companyInfo);
	}

	//设置刷新监听
	private void setRefresh() {
		smart.setEnableRefresh(true);
		smart.setEnableLoadMore(true);
		smart.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				mRefresh = true;
				page = 1;
				requestSearch();
			}
		});
		smart.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// The page is advanced before the request; the failure paths below step it back.
				mRefresh = false;
				page = (page + 1);
				requestSearch();
			}
		});
	}

	/**
	 * Relies on `mRefresh` still holding the mode of the request being answered to stop the
	 * matching spinner.
	 */
	private void loadOrRefreshFinish() {
		if (mRefresh) {
			smart.finishRefresh();
		} else {
			smart.finishLoadMore();
		}
	}

	private void requestSearch() {
		showWaiteDialog("加载中");
		RetrofitFactory.getInstence().API().getSearch(
			new HeadSearchThinkBean(companyInfo, "company", page, pageNum)).
			compose(setThread()).subscribe(new BaseObserver<List<HomeSearchJavaBean>>(mActivity) {
			@Override
			protected void onSuccess(BaseEntity<List<HomeSearchJavaBean>> t) throws Exception {
				hideWaiteDialog();
				loadOrRefreshFinish();
				// Only status 100 is read as data; any other status shows the server message.
				if (t.getStatus() == 100) {
					List<HomeSearchJavaBean> homeSearchJavaBeans = t.getData();
					// An empty page during load-more marks the end of the data. An empty result on
					// refresh clears the list so that the empty view appears.
					if (homeSearchJavaBeans == null || homeSearchJavaBeans.size() == 0) {
						//空数据处理
						if (!mRefresh) {
							smart.setNoMoreData(true);
							smart.setEnableLoadMore(false);
						} else {
							adapter.setList(null);
						}
						return;
					}
					if (mRefresh) {
						adapter.setList(homeSearchJavaBeans);
					} else {
						adapter.addData(homeSearchJavaBeans);
					}
					// A page shorter than 10 ends paging, so 7 rows disable load-more. Exactly 10
					// keeps it on, so the next call may return the empty page handled above.
					if (homeSearchJavaBeans.size() < 10) {
						smart.setEnableLoadMore(false);
						smart.setNoMoreData(true);
					} else {
						smart.setEnableLoadMore(true);
						smart.setNoMoreData(false);
					}
				} else {
					ToastUtils.showShort(t.getMessage());
					// Undoes the earlier increment, so a failed page 3 returns `page` to 2 and the
					// next load-more asks for 3 again.
					if (!mRefresh && page > 1) {
						page = page - 1;
					}
				}
			}

			@Override
			protected void onFail(Throwable e) throws Exception {
				hideWaiteDialog();
				loadOrRefreshFinish();
				// Same rollback as for a bad status, so a retry after a network error asks for the
				// same page again.
				if (!mRefresh && page > 1) {
					page = page - 1;
				}
				ToastUtils.showShort(e.getMessage());
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_company_search;
	}

	@Override
	protected MVCControl createControl() {
		// No `MVCControl` is used; all requests go straight through `RetrofitFactory` here.
		return null;
	}

	@Override
	protected void initDetailData() {
	}

	@Override
	protected boolean isUseFullScreenMode() {
		return true;
	}
}
