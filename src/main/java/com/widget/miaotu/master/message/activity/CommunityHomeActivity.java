/*
 * Shows one user's community timeline as a paged list with pull-to-refresh and load-more. initView
 * reads the userId extra, wires the refresh listeners, builds the adapter with a header holding
 * avatar and nickname, then fetches the first page. Each fetch sends userId, page and pageNum; the
 * reply refreshes the header and appends its groups to mCommunityHomeData, the list the adapter
 * also holds. mRefresh records whether the pending request replaces or extends the list, so the
 * completion and error paths finish the matching indicator and step the page back after a failed
 * load-more. onNewIntent switches user and reloads when asked to or when the user changes.
 */
package com.widget.miaotu.master.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.message.adapter.CommunityHomeOutAdapter;
import com.widget.miaotu.master.message.other.bean.CommunityHomeBean;
import com.widget.miaotu.master.message.other.bean.HeadCommunityHome;

import java.util.ArrayList;
import java.util.List;

public class CommunityHomeActivity extends MBaseActivity {

    @BindView(R.id.community_home_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_community_home)
    RecyclerView recyclerView;

    /**
     * True while the pending request is an initial load or pull-to-refresh, false for load-more;
     * it chooses which indicator refreshOrLoadFinish closes.
     */
    private boolean mRefresh = true;
    private String userId = "0";
    /**
     * Page index sent to the server, starting at 1; load-more raises it before the request, and a
     * failed load-more lowers it back.
     */
    private int page = 1;
    /**
     * Page size sent with each request, and also the threshold below which a page is taken as the
     * last one.
     */
    private int pageNum = 10;

    private ImageView ivCommunityHomeHead;
    private TextView tvCommunityHomeName;

    /**
     * The adapter is built over this very list and every change is followed by
     * notifyDataSetChanged, so it is mutated in place and never reassigned.
     */
    private List<CommunityHomeBean.CommunityBean> mCommunityHomeData = new ArrayList<>();
    private CommunityHomeOutAdapter outAdapter;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_home;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        initRefresh();
        // Must run before loadNetData, because the success path writes into header views that
        // initHead creates here.
        initAdapter();
        loadNetData();
    }

    @Override
    protected void initDetailData() {

    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more is not offered while the list is too short to fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefresh = true;
                page = 1;
                // Emptied before the request, so the response's page 1 is appended to an empty
                // list.
                mCommunityHomeData.clear();
                outAdapter.notifyDataSetChanged();
                loadNetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefresh = false;
                // For example page 2 becomes 3 before the request; on failure it returns to 2, so
                // the next load-more asks for the same page.
                page+=1;
                loadNetData();
            }
        });
    }

    private void initAdapter() {
        outAdapter = new CommunityHomeOutAdapter(mCommunityHomeData);
        // Needs outAdapter to exist already, since initHead attaches the header through
        // setHeaderView.
        initHead();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(outAdapter);
    }

    private void initHead() {
        View headView = View.inflate(CommunityHomeActivity.this, R.layout.item_community_home_head, null);
        ivCommunityHomeHead = headView.findViewById(R.id.iv_community_home_head);
        tvCommunityHomeName  = headView.findViewById(R.id.tv_community_home_name);
        headView.findViewById(R.id.iv_community_home_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        outAdapter.setHeaderView(headView);
    }

    private void loadNetData() {
        showWaiteDialog("加载中");
        RetrofitFactory.getInstence().API()
                .getCommunityHome(new HeadCommunityHome(userId, String.valueOf(page), String.valueOf(pageNum)))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<CommunityHomeBean>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<CommunityHomeBean> t) throws Exception {
                        // Runs before the status check, so the indicator stops even for an empty
                        // or rejected reply.
                        refreshOrLoadFinish();
                        hideWaiteDialog();
                        // Only status 100 is read as data; any other status shows a toast and, for
                        // load-more, reverts the page.
                        if (t.getStatus() == 100) {
                            CommunityHomeBean communityHomeBean = t.getData();
                            if (communityHomeBean != null) {
                                // The header is rewritten on every successful page, including
                                // load-more pages.
                                tvCommunityHomeName.setText(communityHomeBean.getUserInfo().getNickname());
                                GlideUtils.loadUrl(mActivity, communityHomeBean.getUserInfo().getHeadUrl(), ivCommunityHomeHead);

                                List<CommunityHomeBean.CommunityBean> community = communityHomeBean.getCommunity();
                                // An empty page clears the list on refresh, and on load-more marks
                                // that no further pages exist.
                                if(community==null||community.size()==0){
                                    if (mRefresh) {
                                        mCommunityHomeData.clear();
                                        outAdapter.notifyDataSetChanged();
                                    } else {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        refreshLayout.setNoMoreData(true);
                                    }
                                }else{
                                    // count the items of this page to know whether more pages exist
                                    int num=0;
                                    // Counts the inner CommunityBaseInfos entries rather than the
                                    // groups: groups of 3 and 4 entries give num 7, below 10, so
                                    // loading stops.
                                    for (CommunityHomeBean.CommunityBean communityBean : community) {
                                        List<CommunityHomeBean.CommunityBean.CommunityBaseInfosBean> list = communityBean.getCommunityBaseInfos();
                                        for (CommunityHomeBean.CommunityBean.CommunityBaseInfosBean bean : list) {
                                            num+=1;
                                        }
                                    }
                                    if(num<pageNum){
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        refreshLayout.setNoMoreData(true);
                                    }
                                    // The page is appended even when it was detected as the last
                                    // one.
                                    mCommunityHomeData.addAll(community);
                                    outAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ToastUtils.showShort("网络错误");
                            hideWaiteDialog();
                            if (!mRefresh) page -= 1;
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        ToastUtils.showShort(e.getMessage());
                        // Reverts the load-more page bump so a retry requests the same page again.
                        if (!mRefresh) page -= 1;
                        refreshOrLoadFinish();
                    }
                });
    }

    /**
     * Closes whichever indicator belongs to the gesture that started the request.
     */
    private void refreshOrLoadFinish() {
        if (mRefresh) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle bundle = intent.getExtras();
        // An extra of 1 forces a reload even for the same user.
        int refresh = bundle.getInt("refresh", 0);
        // The timeline shows the user the intent names: another user's is loaded in place of this one.
        boolean otherUser = !TextUtils.equals(userId, intent.getStringExtra("userId"));
        userId = intent.getStringExtra("userId");
        if ((refresh == 1 || otherUser) && refreshLayout != null) {
            // autoRefresh fires the OnRefreshListener, which resets page to 1 and clears the list,
            // so the new userId is fetched from its first page.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
