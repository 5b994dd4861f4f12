/*
 * Loads one crowdfunding item by its id and shows its cover, price, title and time in the views
 * bound by CrowdfundingDetailActivity_ViewBinding. initView reads the id, type and state extras
 * from the launching intent and hooks up an app bar listener. initDetailData then sends the detail
 * request, and its success callback fills the views and keeps title and price in fields. A non-100
 * status or a failed call only shows a toast, so the views stay as laid out.
 */
package com.widget.miaotu.master.home.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.other.EventTimer;
import com.widget.miaotu.common.utils.taglayout.AppBarLayoutStateChangeListener;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.other.bean.ActivityDetailBean;
import com.widget.miaotu.master.home.other.bean.HeadActivityDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 众筹详情页面
 */
public class CrowdfundingDetailActivity extends MBaseActivity {

    @BindView(R.id.iv_crowdfunding_details)
    ImageView ivTopImg;
    @BindView(R.id.tv_crowdfunding_price)
    TextView tvPrice;
    @BindView(R.id.tv_crowdfunding_title)
    TextView tvTitle;
    @BindView(R.id.tv_crowdfunding_date)
    TextView tvDate;
    @BindView(R.id.tv_time_left)
    TextView mTvTimeLeft;

    private List<String> mDataList = new ArrayList<>();
    /**
     * Three tab labels, copied in order into mDataList by initView.
     */
    private String[] mTitle = {"活动介绍", "众筹人数(0)", "支持人数(0)"};
    private int businessId,type,state;

    private ArrayList<Fragment> mFragments;

    private EventTimer mEventTimer;

    private String title,price;

    @Override
    protected void initView() {
        for (String tabStr : mTitle) {
            mDataList.add(tabStr);
        }
        // Missing extras default to 0, so a launch without businessId requests id "0".
        businessId = getIntent().getIntExtra("businessId", 0);
        type = getIntent().getIntExtra("businessType", 0);
        state = getIntent().getIntExtra("businessState", 0);

        AppBarLayout appBarLayout = (AppBarLayout)findViewById(R.id.app_bar);

        // Only the expanded state is logged; every other app bar state falls to the empty default.
        // Inside this method the state parameter hides the state field.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                switch (state) {
                    case EXPANDED:
                        Log.v("CoordinatorLayout","EXPANDED");
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    protected void initDetailData() {
        // The request uses businessId, so it relies on initView having read the extras first.
        getCrowdDetail();
    }

    private void getCrowdDetail() {
        // businessId is sent as text, so id 15 becomes "15" inside HeadActivityDetail.
        RetrofitFactory.getInstence().API()
                .crowdDetail(new HeadActivityDetail(businessId + ""))
                .compose(setThread())
                .subscribe(new BaseObserver<ActivityDetailBean>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<ActivityDetailBean> t) throws Exception {
                        // Only status 100 counts as success; any other status shows the server's
                        // message instead.
                        if (t.getStatus() == 100) {
                            ActivityDetailBean mEventDetail = t.getData();
                            GlideUtils.loadUrl(mActivity, mEventDetail.getCover(), ivTopImg);
                            // The rmb string is put in front of the raw price, so a price of 99
                            // shows as that prefix followed by 99.
                            price = getResources().getString(R.string.rmb) + mEventDetail.getPrice();
                            title = mEventDetail.getTitle();
                            tvPrice.setText(price);
                            tvTitle.setText(title);
                            tvDate.setText(mEventDetail.getTime());
                        }else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        // Failures appear only as a short toast of the exception message.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crowdfunding_detail;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return false;
    }
}
