/*
 * Shows friend requests page by page and lets the user accept or ignore each one. Pull-to-refresh
 * reloads page 1 and replaces the list. Load-more asks for the page after the last one that
 * loaded, and load records a page only once it arrives with status 100. An answer to a request
 * updates that row in place without a reload. The adapter reports the button taps back through the
 * ItemClickCallBack methods.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.MsgVerifyBean;
import com.widget.miaotu.http.bean.head.HeadHaoYouEdit;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.message.adapter.YanZhengTixingMessageAdapter;
import com.widget.miaotu.master.miaopu.other.bean.BaseHeadIdPage;

import java.util.List;

import butterknife.BindView;

/**
 * Friend requests to the user, newest first and paged: accept or ignore each waiting one.
 */
public class YanZhengTixingMessageActivity extends MBaseActivity implements YanZhengTixingMessageAdapter.ItemClickCallBack {

    @BindView(R.id.rcv_yanzhengtixing)
    RecyclerView rcv_yanzhengtixing;
    @BindView(R.id.qui_top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.srfLayout_tiXing)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Rows per page. A page shorter than this means there is no more data.
     */
    private static final int NUM = 10;
    private YanZhengTixingMessageAdapter adapter;
    /**
     * The last page that loaded with status 100. Load-more asks for the page after it.
     */
    private int page = 1;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yanzhengtixing_message;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("验证提醒");
        mTopBar.addLeftImageButton(R.mipmap.search_back, View.generateViewId()).setOnClickListener(v -> finish());
        adapter = new YanZhengTixingMessageAdapter(this, this);
        rcv_yanzhengtixing.setLayoutManager(new LinearLayoutManager(this));
        rcv_yanzhengtixing.setAdapter(adapter);
        // Refresh always starts again from page 1.
        smartRefreshLayout.setOnRefreshListener(layout -> load(1));
        // If a load-more fails, page is not advanced, so the next attempt asks for the same page
        // again.
        smartRefreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
    }

    @Override
    protected void initDetailData() {
        load(1);
    }

    /**
     * The parameter hides the field of the same name. The field is updated only inside onSuccess.
     */
    private void load(int page) {
        RetrofitFactory.getInstence().API().getFriendVerifyList(new BaseHeadIdPage("", page, NUM))
                .compose(setThread())
                .subscribe(new BaseObserver<List<MsgVerifyBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MsgVerifyBean>> entity) {
                        // Both indicators are stopped whichever gesture started the load, before
                        // the status is checked.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        // The requested page is recorded only now that it has arrived.
                        YanZhengTixingMessageActivity.this.page = page;
                        // Page 1 replaces the list, and later pages are appended.
                        if (page == 1) {
                            adapter.setList(entity.getData());
                        } else {
                            adapter.addData(entity.getData());
                        }
                        // For example, page 1 with 10 rows keeps load-more on, and page 2 with 4
                        // rows turns it off.
                        smartRefreshLayout.setNoMoreData(entity.getData().size() < NUM);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // After a failure only the indicators stop. The list and page stay as they
                        // were.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    /**
     * 2 is the accept code that answer sends to the server.
     */
    @Override
    public void onTongGuoClick(MsgVerifyBean msgVerifyBean) {
        answer(msgVerifyBean, 2);
    }

    /**
     * 3 is the ignore code.
     */
    @Override
    public void onHuLueClick(MsgVerifyBean msgVerifyBean) {
        answer(msgVerifyBean, 3);
    }

    /**
     * Accepts (2) or ignores (3) a request; the row then shows the answer.
     */
    private void answer(MsgVerifyBean bean, int isPass) {
        // The request id and the answer are both sent as strings.
        RetrofitFactory.getInstence().API().editFriendVerify(new HeadHaoYouEdit(String.valueOf(bean.getId()), String.valueOf(isPass)))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        if (entity.getStatus() == 100) {
                            // The row is updated in place, without reloading the list, and is
                            // found again by its position in the adapter.
                            bean.setIsPass(isPass);
                            adapter.notifyItemChanged(adapter.getItemPosition(bean));
                        } else {
                            ToastUtils.showShort(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUtils.showShort("网络异常");
                    }
                });
    }
}
