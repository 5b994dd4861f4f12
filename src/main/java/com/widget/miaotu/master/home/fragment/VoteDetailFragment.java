/*
 * Loads one vote event by id and fills its header: the cover image, the participant count, a
 * countdown to the end time, and the event content in a web view. The id travels through the
 * arguments Bundle and is read in initViewAndData, which makes the single request. A countdown
 * timer is created only while the end time is still ahead, and onDestroyView cancels it.
 */
package com.widget.miaotu.master.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.QDWebView;
import com.widget.miaotu.common.utils.other.EventTimer;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.other.bean.ActivityDetailBean;
import com.widget.miaotu.master.home.other.bean.HeadActivityDetail;

/**
 * @Description: 图片投票, 自定义图文
 */
public class VoteDetailFragment extends BaseFragment {

    @BindView(R.id.iv_event_details)
    ImageView mIvEventDetails;
    @BindView(R.id.tv_event_price)
    TextView mTvEventPrice;
    @BindView(R.id.tv_time_left)
    TextView mTvTimeLeft;
    @BindView(R.id.ll_date_left)
    LinearLayout mLinearDateLeft;
    @BindView(R.id.webView_event)
    QDWebView mWebViewEvent;
    private String activitiesId;
    private EventTimer mEventTimer;
    private String coverUrl;
    private String title;
    public VoteDetailFragment() {
    }

    /**
     * The id is also put in the arguments so it survives the framework recreating the fragment
     * through the no-arg constructor.
     */
    public VoteDetailFragment(String activitiesId) {
        this.activitiesId = activitiesId;
        Bundle arguments = new Bundle();
        arguments.putString("activitiesId", activitiesId);
        setArguments(arguments);
    }

    @Override
    protected void initViewAndData(View view) {
        activitiesId = getArguments().getString("activitiesId");
        getVoteDetailData();
    }

    private void getVoteDetailData() {
        RetrofitFactory.getInstence().API()
                .voteDetail(new HeadActivityDetail(activitiesId))
                .compose(setThread()).subscribe(new BaseObserver<ActivityDetailBean>(getFragmentContext()) {
            @Override
            protected void onSuccess(BaseEntity<ActivityDetailBean> t) throws Exception {
                if (t.getStatus()==100){
                    ActivityDetailBean data = t.getData();
                    if (data!=null){
                        coverUrl = data.getCover();
                        GlideUtils.loadUrl(getFragmentContext(),coverUrl,mIvEventDetails);
                        // The end time arrives as a string and is compared with
                        // System.currentTimeMillis, so it is treated as epoch milliseconds. A
                        // non-numeric value makes Long.valueOf throw inside onSuccess.
                        long end = Long.valueOf(data.getEndTimeStamp());
                        if (end-System.currentTimeMillis()>0){
                            mLinearDateLeft.setVisibility(View.VISIBLE);
                            // The remaining time is measured again here and passed with a 1000 ms
                            // interval. For example, an end time 90,000 ms ahead starts the timer
                            // with about 90,000 ms.
                            mEventTimer = new EventTimer(mTvTimeLeft, end - System.currentTimeMillis(), 1000L);
                            mEventTimer.start();
                        }else {
                            // If the end time is now or already past, the countdown row is hidden
                            // and no timer is created.
                            mLinearDateLeft.setVisibility(View.GONE);
                        }
                        title = data.getTitle();
                        mTvEventPrice.setText("已有"+ data.getSignNum() + "人参与");
                        //在WebView中加载URL
                        mWebViewEvent.loadUrl(data.getContentUrl());
                    }
                }else {
                    ToastUtils.showShort(t.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable throwable) throws Exception {
                ToastUtils.showShort(throwable.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view goes away so it stops writing to mTvTimeLeft.
        // Nulling the field makes a later call skip this block.
        if (mEventTimer != null) {
            mEventTimer.cancel();
            mEventTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_vote_detail;
    }


}
