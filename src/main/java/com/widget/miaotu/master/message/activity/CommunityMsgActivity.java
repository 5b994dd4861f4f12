/*
 * Shows a paged list of community messages fetched from the server, with pull-to-refresh,
 * load-more, and a top bar holding back and clear buttons; tapping an item opens
 * CommunityDetailActivity for it. initView sets up the refresh layout, starts the first request,
 * builds the top bar and creates the adapter. The refresh and load-more listeners share the
 * mRefresh flag and the page counter with loadCommunityMsgData. Its reply handler reads mRefresh
 * to choose between replacing and appending the list and to pick which indicator to stop. A page
 * shorter than num turns load-more off, and a pull-to-refresh turns it back on.
 */
package com.widget.miaotu.master.message.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.dialog.CommonRemindDialog;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.other.bean.CommunityMessageBean;
import com.widget.miaotu.master.message.adapter.CommunityMsgAdapter;
import com.widget.miaotu.master.miaopu.other.bean.BaseHeadIdPage;

import java.util.List;

public class CommunityMsgActivity extends MBaseActivity {
    @BindView(R.id.recycler_msg_community)
    RecyclerView recyclerView;
    @BindView(R.id.community_msg_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_bar_community_msg_topBar)
    QMUITopBarLayout topBar;

    private long unLookedCount;
    private View footView;
    private boolean showLoadMoreText;
    private CommunityMsgAdapter adapter;
    /**
     * True for the first load and for pull-to-refresh, false for load-more. Each listener sets it
     * before sending its request and the reply reads it, so it always describes the most recent
     * request.
     */
    private boolean mRefresh = true;
    /**
     * Pages count from 1. num is both the page size sent to the server and the threshold that ends
     * paging.
     */
    private int page = 1;
    private int num = 10;
    private String id = "";

    @Override
    protected void initView() {
        // Defaults to 0 when the caller passes no such extra.
        unLookedCount = getIntent().getLongExtra("unLookedCount", 0);
        //配置下拉刷新布局
        configRefresh();
        loadCommunityMsgData();
        initTopbar();
        testData();
    }

    private void testData() {
        adapter = new CommunityMsgAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast relies on the adapter holding only CommunityMessageBean items, and
                // position indexes its data list directly.
                CommunityMessageBean communityMessage = (CommunityMessageBean) adapter.getData().get(position);
                // The detail screen receives the message's community id, not the message id.
                startActivity(new Intent(mActivity, CommunityDetailActivity.class)
                        .putExtra("id", communityMessage.getCommunityId()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initTopbar() {
        topBar.setTitle("消息").setTextColor(Color.parseColor("#FFFFFF"));
        topBar.setBackgroundColor(getResourceColor(R.color.colorAccent));
        Button button = topBar.addRightTextButton("清空", 1);
        button.setTextColor(Color.parseColor("#FFFFFF"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonRemindDialog(mActivity, R.style.dialog_center, "操作提示", "确认要清空所有消息?", "取消", "确认", R.color.color_666666, R.color.colorAccent)
                        .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                            @Override
                            public void onRightClicked() {
                                // Clears only the list on screen. No request is sent from here,
                                // and load-more keeps whatever state it had.
                                adapter.setList(null);
                            }

                            @Override
                            public void onLeftClicked() {

                            }
                        });
            }
        });
        QMUIAlphaImageButton qmuiAlphaImageButton = topBar.addLeftImageButton(R.mipmap.search_back, 2);
        qmuiAlphaImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left image button only closes this screen.
                finish();
            }
        });
    }

    private void configRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more does not fire while the list is shorter than the screen, so a short first page
        // triggers no further request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and turns load-more back on, because the last page
                // of an earlier run may have turned it off.
                mRefresh = true;
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                loadCommunityMsgData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // False makes the reply append to the list instead of replacing it.
                mRefresh = false;
                // page is advanced before the request, and a failed reply steps it back. The next
                // load-more therefore asks for the same page again.
                page += 1;
                loadCommunityMsgData();
            }
        });
    }

    /**
     * Stops whichever indicator the current request started, chosen by mRefresh. Both reply paths
     * call it.
     */
    private void loadOrLoadMoreFinish() {
        if (mRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void loadCommunityMsgData() {
        // The wait dialog is hidden in both the success and the failure handler.
        showWaiteDialog("加载中");
        RetrofitFactory.getInstence().API().getCommunityMessageList(new BaseHeadIdPage(id, page, num))
                .compose(setThread())
                .subscribe(new BaseObserver<List<CommunityMessageBean>>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<List<CommunityMessageBean>> t) throws Exception {
                        loadOrLoadMoreFinish();
                        hideWaiteDialog();
                        // A status of 100 counts as success. Any other status shows the server's
                        // message and leaves the list as it is.
                        if (t.getStatus() == 100) {
                            List<CommunityMessageBean> data = t.getData();
                            // An empty page ends paging. On a refresh it also clears the list; on
                            // load-more the items already shown stay.
                            if (data == null || data.size() == 0) {
                                refreshLayout.setEnableLoadMore(false);
                                if (mRefresh) {
                                    adapter.setList(null);
                                }
                            } else {
                                if (mRefresh) {
                                    adapter.setList(data);
                                } else {
                                    adapter.addData(data);
                                }
                                // Example with num 10: if page 2 returns 10 items, load-more stays
                                // on and the next pull asks for page 3; if it returns 7, they are
                                // appended and load-more turns off.
                                if (data.size() < num) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                            if (!mRefresh) {
                                page -= 1;
                            }
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        ToastUtils.showShort(e.getMessage());
                        if (!mRefresh) {
                            page -= 1;
                        }
                        loadOrLoadMoreFinish();
                        hideWaiteDialog();
                    }
                });
    }

    private String getLeastId() {
        long leastId = 0;
        for (CommunityMessageBean communityMessage : adapter.getData()) {
            if (leastId > communityMessage.getId()) {
                leastId = communityMessage.getId();
            }
        }
        return String.valueOf(leastId);
    }
    /**
     * 初始化MVCControl
     */
    @Override
    protected MVCControl createControl() {
        // No MVCControl is used here; requests go straight through RetrofitFactory.
        return null;
    }

    /**
     * Nothing runs here; the first load already starts in initView.
     */
    @Override
    protected void initDetailData() {

    }

    /**
     * 得到布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_msg;
    }

    /**
     * @return 是否使用全面屏状态栏
     */
    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

}
