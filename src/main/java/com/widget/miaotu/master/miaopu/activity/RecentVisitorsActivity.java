/*
 * Shows a paged list of either call records or recent visitors, chosen by the "status" intent
 * extra, and opens a user's details when a row is tapped. Pull-to-refresh and load-more both go
 * through requestData, which sends page, pageNum and status to the server. The shared mRefresh
 * flag tells the response handler whether to replace or append the rows and which
 * SmartRefreshLayout animation to finish. So page and mRefresh must be set before requestData
 * runs, as onRefresh and onLoadMore do.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.message.activity.FriendsDetailsActivity;
import com.widget.miaotu.master.miaopu.adapter.RecentVisitorsAdapter;
import com.widget.miaotu.master.miaopu.other.bean.HeadUserVisitorOrCallRecord;
import com.widget.miaotu.master.miaopu.other.bean.UserVisitorOrCallRecordBean;

import java.util.ArrayList;
import java.util.List;

public class RecentVisitorsActivity extends MBaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_recent_visitors)
    RecyclerView recycler;
    @BindView(R.id.smart_recent_visitors)
    SmartRefreshLayout smartRefreshLayout;

    private RecentVisitorsAdapter adapter;

    /**
     * 1-based page number sent to the server; reset to 1 on refresh, incremented on load-more, and
     * stepped back if that load fails.
     */
    private int page = 1;
    /**
     * Page size sent as pageNum in every request.
     */
    private int pageNum = 10;
    private boolean mRefresh = true;//刷新与加载 true刷新  false加载
    /**
     * 1 selects call records and 2 recent visitors; it sets the title and is sent with each
     * request, so it must be read in initView before the first request.
     */
    private int status=1;


    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recent_visitors;
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected void initView() {
        // A missing "status" key falls back to 1; a value other than 1 or 2 leaves the layout's
        // own title but is still sent to the server.
        status = getIntent().getExtras().getInt("status",1);
        if (status==1){
            tvTitle.setText("来电记录");
        }else if (status==2){
            tvTitle.setText("最近访客");
        }
        setRefresh();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecentVisitorsAdapter();
        // Inflated without a parent so the adapter can host it as the view shown while the list
        // has no items.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null);
        TextView mTextView = inflate.findViewById(R.id.tv_empty_text);
        mTextView.setText("没有相关的推广信息");
        adapter.setEmptyView(inflate);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // requestData only ever puts UserVisitorOrCallRecordBean items into this adapter,
                // so the cast holds; the user id is turned into a string for the "userIdX" extra.
                UserVisitorOrCallRecordBean item = (UserVisitorOrCallRecordBean)adapter.getData().get(position);
                startActivity(new Intent(mActivity,FriendsDetailsActivity.class).putExtra("userIdX",item.getUserId()+""));
            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initDetailData() {
        // The first load runs with page 1 and mRefresh true, so its result replaces the list.
        requestData();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }


    //---------------------------------------------------刷新-------------------------------------------------------

    //设置刷新控件
    private void setRefresh() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Load-more is not offered while the rows don't fill the screen, so a short first page
        // does not trigger a second request on its own.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Set before the request so the result replaces the list and finishRefresh, not
        // finishLoadMore, is called.
        mRefresh = true;
        page = 1;
        requestData();
    }


    //加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRefresh = false;
        // The page is advanced before the request; onFail rolls it back.
        page++;
        requestData();
    }

    //刷新或加载完成
    private void loadOrLoadMoreFinish() {
        // Must match the gesture that started the request, or that gesture's animation keeps
        // running.
        if (mRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }












    //========================================================= 接口请求区域 Start =========================================================

    //来电记录 / 最近访客
    private void requestData() {
        // The dialog is hidden in both onSuccess and onFail.
        showWaiteDialog("加载中");
        RetrofitFactory.getInstence().API().getUserVisitOrCallRecord(new HeadUserVisitorOrCallRecord(page, pageNum, status)).compose(setThread()).subscribe(new BaseObserver<List<UserVisitorOrCallRecordBean>>(mActivity) {
            @Override
            protected void onSuccess(BaseEntity<List<UserVisitorOrCallRecordBean>> t) throws Exception {
                hideWaiteDialog();
                loadOrLoadMoreFinish();
                // Only status 100 counts as success; any other status shows the server's message
                // and leaves the list unchanged.
                if (t.getStatus() == 100) {
                    List<UserVisitorOrCallRecordBean> data = t.getData();
                    if (data != null&&data.size()!=0) {
                        if (mRefresh) {
                            adapter.setList(data);
                        } else {
                            adapter.addData(data);
                        }
                        // A page shorter than 10 is taken as the last one: 7 items on page 3
                        // switch load-more off, while a full page of 10 switches it back on after
                        // an earlier end.
                        if (data.size()<10){
                            smartRefreshLayout.setEnableLoadMore(false);
                            smartRefreshLayout.setNoMoreData(true);
                        }else{
                            smartRefreshLayout.setEnableLoadMore(true);
                            smartRefreshLayout.setNoMoreData(false);
                        }
                    }else{
                        // An empty refresh clears the list; an empty load-more page also marks the end.
                        if (mRefresh){
                            adapter.setList(new ArrayList<UserVisitorOrCallRecordBean>());
                        }
                        if (!mRefresh){
                            smartRefreshLayout.setNoMoreData(true);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    ToastUtils.showShort(t.getMessage());
                }
            }
            @Override
            protected void onFail(Throwable e) throws Exception {
                hideWaiteDialog();
                if (!mRefresh) {
                    // Undo the increment so the next load-more asks for the same page: if page 3
                    // fails, page goes back to 2 and the next pull requests 3 again.
                    page--;
                }
                loadOrLoadMoreFinish();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    //========================================================= 接口请求区域 End =========================================================
}
