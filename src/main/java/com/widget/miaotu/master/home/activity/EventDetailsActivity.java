/*
 * Shows one event's detail: the cover, title, price, dates, limit and sign-up counts, an HTML body
 * in a web view, a countdown to the end time, and a sign-up button that is enabled or greyed out
 * depending on that time. initDetailData reads the id and type extras, enables the refresh layout
 * and requests the detail through the Retrofit API. The response goes to setDetailInfo, which also
 * stores title, coverUrl and price for the sign-up screen. Sign-up and sharing both need a
 * logged-in user and otherwise open the login screen. Sharing fetches content for the event over
 * OkHttp, turns it into a bitmap and hands it to the chosen share target.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.CommonUtils;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.QDWebView;
import com.widget.miaotu.common.utils.dialog.SharePopup;
import com.widget.miaotu.common.utils.other.EventTimer;
import com.widget.miaotu.common.utils.other.ShareUtils;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.Event;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.other.bean.ActivityDetailBean;
import com.widget.miaotu.master.home.other.bean.HeadActivityDetail;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 活动详情页面
 */
public class EventDetailsActivity extends MBaseActivity {

    @OnClick({R.id.iv_my_nursery_back, R.id.tv_sign_up, R.id.iv_share_details})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_nursery_back:
                finish();
                break;
            case R.id.tv_sign_up:
                // A logged-out user is sent to login and nothing else happens on this tap, so the
                // user must tap again after logging in.
                if (!isLogin()) {
                    startActivity(new Intent(mActivity, LoginCodeActivity.class));
                }else {
                    // Before the detail has loaded, title, coverUrl and price are still null and
                    // are passed on that way; businessId always comes from the launch intent.
                    Intent intent = new Intent(this, EventSignUpActivity.class);
                    intent.putExtra("event_title", title);
                    intent.putExtra("event_img_url", coverUrl);
                    intent.putExtra("event_price", price);
                    intent.putExtra("businessId", businessId);
                    startActivity(intent);
                }

                break;
            case R.id.iv_share_details:
                //分享功能
                if(!isLogin()){
                    startActivity(new Intent(mActivity, LoginCodeActivity.class));
                    break;
                }
                // This is reached only when the user is logged in, because the early break above
                // skips the popup. Each popup callback passes the share target as a code: "0" for
                // friends and "1" for moments.
                new XPopup.Builder(this)
                        .enableDrag(true).isThreeDrag(false)
                        .asCustom(new SharePopup(this, new SharePopup.CallBackShareType() {
                            @Override
                            public void shareWeiXin() {
                                shareEvent("0");
                            }

                            @Override
                            public void sharePengYouQuan() {
                                shareEvent("1");
                            }
                        }))
                        .show();

                break;

            default:
                break;
        }
    }

    private void shareEvent(String clickType){
        // The token header carries the authorization string saved in preferences under
        // "authorization".
        String mAuthorization = SPStaticUtils.getString("authorization");
        //生成二维码
        OkHttpClient okHttpClient = new OkHttpClient();
        // The inner path and its query go through Uri.encode, so its slashes, ?, = and & become
        // percent escapes and stay inside the path parameter. For businessId 12 and type 3, the
        // text before encoding is pages/activity/detail/detail?id=12&type=3.
        String str = "https://api.nursery.example/zmh/wechat/getActCode?appid=YOUR_WECHAT_APP_ID&appsecret=YOUR_WECHAT_APP_SECRET&type="+type+"&id="+businessId+
                "&path="+Uri.encode("pages/activity/detail/detail?id="+businessId+"&type="+type);
        final Request request = new Request.Builder()
                .header("token", mAuthorization)
                .url(str)
                .get()
                .build();

        Call call = okHttpClient.newCall(request);
        // enqueue runs the call off the main thread, and both callbacks arrive on an OkHttp worker
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("请求异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string and parsed with fastjson. Only its content
                // field is used, and CommonUtils.getBitMBitmap turns it into a bitmap.
                JSONObject shareObj = JSONObject.parseObject(response.body().string());
                String content = shareObj.getString("content");
                // "0" shares to the friends target; any other value, including "1", goes to
                // moments.
                if(clickType.equals("0")){
                    ShareUtils.shareBitmap(CommonUtils.getBitMBitmap(content), Wechat.NAME);//微信朋友分享
                }else{
                    ShareUtils.shareBitmap(CommonUtils.getBitMBitmap(content), WechatMoments.NAME);//微信朋友圈分享
                }
            }
        });
    }

    @BindView(R.id.iv_event_details)
    ImageView mIvEventDetails;
    @BindView(R.id.tv_event_title)
    TextView mTvEventTitle;
    @BindView(R.id.tv_event_price)
    TextView mTvEventPrice;
    @BindView(R.id.tv_time_left)
    TextView mTvTimeLeft;
    @BindView(R.id.ll_date_left)
    LinearLayout mLinearDateLeft;
    @BindView(R.id.tv_sign_up)
    TextView mTvSignUp;
    @BindView(R.id.srfLayout_event)
    SmartRefreshLayout mSRfLayoutEvent;
    @BindView(R.id.webView_event)
    QDWebView mWebViewEvent;
    @BindView(R.id.tv_max_num)
    TextView mTvMaxNum;
    @BindView(R.id.tv_already_num)
    TextView mTvSignNum;
    @BindView(R.id.tv_event_date)
    TextView mTvEventDate;

    private EventTimer mEventTimer;
    private String coverUrl, title, price;
    private int businessId, type;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_details;
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void initDetailData() {
        // Missing extras default to 0. businessId feeds the detail request, sign-up and the share
        // link; type is used only in the share link.
        businessId = getIntent().getIntExtra("businessId", 0);
        type = getIntent().getIntExtra("businessType", 0);

        // Refresh is enabled before loading, and both request callbacks call finishRefresh to end
        // any refresh in progress.
        refreshListAll();
        activityDetails();
    }
    private void refreshListAll() {
        mSRfLayoutEvent.setEnableRefresh(true);
        mSRfLayoutEvent.setEnableLoadMore(true);
    }
    private void activityDetails() {
        // Without login the detail is never requested, so the views keep their layout defaults and
        // the sign-up fields stay null.
        if(!isLogin()){
            IntentUtils.startIntent(this,LoginCodeActivity.class);
            return;
        }
        // The wait dialog shown here is hidden in both the success and the failure callback.
        showWaiteDialog("加载中...");
        RetrofitFactory.getInstence().API()
                .activityDetail((new HeadActivityDetail(String.valueOf(businessId))))
                .compose(setThread())
                .subscribe(new BaseObserver<ActivityDetailBean>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<ActivityDetailBean> event) throws Exception {
                        hideWaiteDialog();
                        mSRfLayoutEvent.finishRefresh(true);
                        // Only status 100 updates the views; other statuses show the server's
                        // message and leave earlier values in place.
                        if (event.getStatus() == 100) {
                            setDetailInfo(event.getData());
                        }else {
                            ToastUtils.showShort(event.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        mSRfLayoutEvent.finishRefresh(true);
                        hideWaiteDialog();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
    /**
     * Loads the detail through a direct OkHttp form post of businessId and parses the reply with
     * Gson into Event. Its content goes to the Event.EventDetail overload of setDetailInfo.
     */
    private void getEventDetails() {
        if(!isLogin()){
            IntentUtils.startIntent(this,LoginCodeActivity.class);
            return;
        }
        String mAuthorization = SPStaticUtils.getString("authorization");

        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("businessId", String.valueOf(businessId))
                .build();
        final Request request = new Request.Builder()
                .header("token", mAuthorization)
                .url("https://api.nursery.example/zmh/activities/v3/scanDetail")
                .post(formBody)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mSRfLayoutEvent.finishRefresh(true);
                ToastUtils.showShort("请求异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Event mEvent = new Gson().fromJson(response.body().string(), Event.class);
                mSRfLayoutEvent.finishRefresh(true);
                // The callback runs on an OkHttp worker thread, so the view updates in
                // setDetailInfo are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDetailInfo(mEvent.getContent());
                    }
                });
            }
        });

    }

    /**
     * Fills the views from an Event.EventDetail; a null detail changes nothing. The end timestamp
     * is compared with the current time. An end 90000 ms after now gives a positive difference,
     * which enables sign-up and starts a countdown of 90000 with step 1000. Zero or a negative
     * difference greys the button out and hides the time-left row.
     */
    private void setDetailInfo(Event.EventDetail mEventDetail) {
        if (mEventDetail != null) {
            coverUrl = mEventDetail.getCover();
            GlideUtils.loadUrl(this, coverUrl, mIvEventDetails);
            if (mEventDetail.getEndTimeStamp() - System.currentTimeMillis() > 0) {
                mTvSignUp.setText(getResources().getString(R.string.sign_up_now));
                mTvSignUp.setBackgroundColor(getResources().getColor(R.color.color_05C1B0));
                mTvSignUp.setClickable(true);
                mLinearDateLeft.setVisibility(View.VISIBLE);
                mEventTimer = new EventTimer(mTvTimeLeft, mEventDetail.getEndTimeStamp() - System.currentTimeMillis(), 1000);
                mEventTimer.start();
            } else {
                // Here the state is compared as the string "4". Any other state, including an
                // event closed by time alone, shows the sign-up-closed text.
                if (mEventDetail.getState().equals("4")) {
                    mTvSignUp.setText(getResources().getString(R.string.event_over));
                } else {
                    mTvSignUp.setText(getResources().getString(R.string.event_sign_up_over));
                }
                mTvSignUp.setClickable(false);
                mTvSignUp.setBackgroundColor(getResources().getColor(R.color.color_D4D4D4));
                mLinearDateLeft.setVisibility(View.GONE);
            }
            // price keeps the rmb prefix, so the sign-up screen receives this display text rather
            // than a bare number.
            price = getResources().getString(R.string.rmb) + mEventDetail.getPrice();
            title = mEventDetail.getTitle();
            mTvEventPrice.setText(price);
            mTvEventTitle.setText(title);
            mTvEventDate.setText(mEventDetail.getStartTime() + "-" + mEventDetail.getEndTime());
            mTvMaxNum.setText(mEventDetail.getLimitNum());
            mTvSignNum.setText(mEventDetail.getSignNum());

            mWebViewEvent.loadUrl(mEventDetail.getContentUrl());
        }
    }
    /**
     * Uses the same display logic for the Retrofit ActivityDetailBean, with different types: the
     * end timestamp is converted with Long.valueOf, the state is compared as the number 4, and the
     * counts are turned into text.
     */
    private void setDetailInfo(ActivityDetailBean mEventDetail) {
        if (mEventDetail != null) {
            coverUrl = mEventDetail.getCover();
            GlideUtils.loadUrl(mActivity, coverUrl, mIvEventDetails);
            long endTime = Long.valueOf(mEventDetail.getEndTimeStamp());
            if ((endTime - System.currentTimeMillis()) > 0) {
                mTvSignUp.setText(getResources().getString(R.string.sign_up_now));
                mTvSignUp.setBackgroundColor(getResources().getColor(R.color.color_05C1B0));
                mTvSignUp.setClickable(true);
                mLinearDateLeft.setVisibility(View.VISIBLE);
                mEventTimer = new EventTimer(mTvTimeLeft, endTime - System.currentTimeMillis(), 1000);
                mEventTimer.start();
            } else {
                if (mEventDetail.getState() == 4) {
                    mTvSignUp.setText(getResources().getString(R.string.event_over));
                } else {
                    mTvSignUp.setText(getResources().getString(R.string.event_sign_up_over));
                }
                mTvSignUp.setClickable(false);
                mTvSignUp.setBackgroundColor(getResources().getColor(R.color.color_D4D4D4));
                mLinearDateLeft.setVisibility(View.GONE);
            }
            price = getResources().getString(R.string.rmb) + mEventDetail.getPrice();
            title = mEventDetail.getTitle();
            mTvEventPrice.setText(price);
            mTvEventTitle.setText(title);
            mTvEventDate.setText(mEventDetail.getStartTime() + "-" + mEventDetail.getEndTime());
            // Joining with "" turns the value into text, so the CharSequence form of setText is
            // used rather than the resource-id form.
            mTvMaxNum.setText("" + mEventDetail.getLimitNum());
            mTvSignNum.setText(mEventDetail.getSignNum() + "");

            mWebViewEvent.loadUrl(mEventDetail.getContentUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null unless a detail with a future end time arrived. Otherwise the countdown is
        // cancelled, so it does not keep running after the activity is destroyed.
        if (mEventTimer != null) {
            mEventTimer.cancel();
        }
    }
}
