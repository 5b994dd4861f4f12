/*
 * Shows more seedling varieties from one company in a two-column paged grid. The seedling info
 * comes from the intent's "data" extra, and its company and seedling ids key every request.
 * `initDetailData` loads the first page. Refresh resets to page 1, and load-more moves to the next
 * page. The shared `refresh` flag chooses between replacing and appending rows and picks which
 * spinner to stop. Tapping `view1` opens the company detail screen for the same company.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HomeSearchDetailJavaBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.adapter.CompanySeedlingAdapter;
import com.widget.miaotu.master.home.other.bean.HeadSearchMoreSeedling;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;
import com.widget.miaotu.master.picker.utils.ScreenUtils;

import java.util.List;

public class CompanySeedlingActivity extends MBaseActivity implements OnRefreshLoadMoreListener {
    //公司旗下品种 更多
    @BindView(R.id.recycler_company_seedling)
    RecyclerView recyclerView;
    @BindView(R.id.tv_company_seedling_back)
    TextView tvBack;
    @BindView(R.id.smart_company_seedling)
    SmartRefreshLayout smart;
    @BindView(R.id.view1)
    View view1;
    /**
     * Read from the intent. The title set-up checks it for null, but the request and the `view1`
     * click use it unchecked, so the "data" extra is required.
     */
    private HomeSearchDetailJavaBean.SeedlingBaseInfosBean infosBean;

    /**
     * One-based page sent with each request; the page size is fixed at 10.
     */
    private int page = 1;
    /**
     * True means the next response replaces the grid and ends the refresh spinner; false means it
     * appends and ends load-more.
     */
    private boolean refresh = true;
    private CompanySeedlingAdapter adapter;

    @Override
    protected void initView() {
        smart.setOnRefreshLoadMoreListener(this);
        infosBean = (HomeSearchDetailJavaBean.SeedlingBaseInfosBean) getIntent().getSerializableExtra("data");

        tvBack.setOnClickListener(view -> onBackPressed());

        if (null != infosBean) {
            tvBack.setText(infosBean.getSeedlingName() + " | " + infosBean.getCompanyName());
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns with 7dp gaps, turned into pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacingDecoration(2, ScreenUtils.dp2px(this, 7.0F)));
        adapter = new CompanySeedlingAdapter();
        recyclerView.setAdapter(adapter);

        view1.setOnClickListener(view -> {
            // Both ids are sent as strings, matching the keys the detail screen is opened with
            // from search.
            startActivity(new Intent(mActivity, CompanyDetailActivity.class).
                putExtra("userId", infosBean.getUserId() + "").
                putExtra("company_id", infosBean.getCompanyId() + ""));
        });
    }

    @Override
    protected void initDetailData() {
        // Starts with `refresh` true, so the first page replaces the empty grid.
        requestSearchMoreSeeding();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_seedling;
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh = true;
        page = 1;
        // Turns load-more back on, because an earlier short page may have turned it off.
        smart.setEnableLoadMore(true);
        requestSearchMoreSeeding();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refresh = false;
        page++;
        requestSearchMoreSeeding();
    }

    private void refreshAndLoadMore() {
        if (refresh) {
            // Both finish calls report success, even when they come from the failure path.
            smart.finishRefresh(true);
        } else {
            smart.finishLoadMore(true);
        }
    }

    /**
     * 公司品种搜索 更多
     */
    private void requestSearchMoreSeeding() {
        RetrofitFactory.getInstence().API().
            searchMoreSeedlingNew(new HeadSearchMoreSeedling(infosBean.getCompanyId() + "", infosBean.getSeedlingId() + "", page + "", 10 + ""))
            .compose(setThread()).subscribe(new BaseObserver<List<HomeSearchDetailJavaBean.SeedlingBaseInfosBean>>(mActivity) {
            @Override
            protected void onSuccess(BaseEntity<List<HomeSearchDetailJavaBean.SeedlingBaseInfosBean>> t) throws Exception {
                refreshAndLoadMore();
                if (t.getStatus() == 100) {
                    List<HomeSearchDetailJavaBean.SeedlingBaseInfosBean> seedlingBaseInfos = t.getData();
                    if (seedlingBaseInfos != null && seedlingBaseInfos.size() != 0) {
                        if (refresh) {
                            adapter.setList(seedlingBaseInfos);
                        } else {
                            adapter.addData(seedlingBaseInfos);
                            // Only appended pages are checked: for example, a load-more returning
                            // 4 rows turns paging off. A short first page leaves load-more
                            // enabled.
                            if (seedlingBaseInfos.size() < 10) {
                                smart.setEnableLoadMore(false);
                            } else {
                                smart.setEnableLoadMore(true);
                            }
                        }
                    } else {
                        //空数据       给空布局
                        if (refresh) {
                            adapter.setList(seedlingBaseInfos);
                        } else {
                            smart.setEnableLoadMore(false);
                        }
                    }
                } else {
                    // Takes back the increment made in `onLoadMore`, so a retry asks for the same
                    // page again.
                    if (!refresh) {
                        page--;
                    }
                    ToastUtils.showShort(t.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                // Stops the spinner before the rollback, so the layout leaves its loading state on
                // network errors too.
                refreshAndLoadMore();
                if (!refresh) {
                    page--;
                }
                ToastUtils.showShort(e.getMessage());
            }
        });
    }


}
