/*
 * Shows an event's cover, title and price taken from the launching intent, collects contact
 * details, and starts an Alipay or WeChat payment to sign up. Tapping pay checks the form, then
 * opens a PayDialog; the chosen type is sent to the server together with the form. A status of 100
 * returns an AES-encrypted payload. For type 1 it goes to Alipay's PayTask on a worker thread, and
 * otherwise it is parsed into WeChat pay parameters and sent through the WeChat SDK. The Alipay
 * result comes back through mHandler, while the WeChat outcome arrives as a WxPayResult on RxBus.
 */
package com.widget.miaotu.master.home.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.magicsoft.geekfj.windingfjpay.PayResult;
import com.magicsoft.geekfj.windingfjpay.WxPayBean;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.AESUtils;
import com.widget.miaotu.common.utils.CommonUtils;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.dialog.PayDialog;
import com.widget.miaotu.common.utils.rxbus.RxBus;
import com.widget.miaotu.common.utils.rxbus.WxPayResult;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.other.bean.AliActivityPayBean;
import com.widget.miaotu.master.home.other.bean.HeadActivityPay;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class EventSignUpActivity extends MBaseActivity {


    @BindView(R.id.srfLayout_event)
    SmartRefreshLayout mSRfLayoutEvent; // 刷新
    @BindView(R.id.iv_cover)
    ImageView mIvCover; // 活动图片
    @BindView(R.id.tv_event_title)
    TextView mTvEventTitle; // 活动标题
    @BindView(R.id.tv_event_price)
    TextView mTvEventPrice; // 活动价格
    @BindView(R.id.et_event_contact_name)
    EditText mEtContactName; // 活动联系人
    @BindView(R.id.et_event_contact_phone)
    EditText mEtContactPhone; // 联系人电话
    @BindView(R.id.et_event_contact_company)
    EditText mEtContactCompany;     // 联系人公司
    @BindView(R.id.et_event_contact_extra)
    EditText mEtContactExtra;   // 其他补充
    @BindView(R.id.tv_event_total_price)
    TextView mTvEventTotalPrice;    // 总价格

    /**
     * Filled from intent extras in initDetailData and used both for display and for the payment
     * request.
     */
    private String title;   // 活动标题
    private String coverUrl;    // 图片地址
    private String price;   // 价格
    /**
     * Defaults to 0 when the extra is absent. It is sent as a string in the pay request.
     */
    private int businessId; // id

    private String timestamp;
    private String sign;
    private String zfb_appid;
    private String biz_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_sign_up;
    }

    @Override
    protected MVCControl createControl() {
        // Returns null; requests on this screen go straight through RetrofitFactory.
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDetailData() {
        // Refresh and load-more are turned off, so pulling the page never triggers either one.
        refreshListAll();
        title = getIntent().getStringExtra("event_title");
        coverUrl = getIntent().getStringExtra("event_img_url");
        price = getIntent().getStringExtra("event_price");
        businessId = getIntent().getIntExtra("businessId",0);
        GlideUtils.loadUrl(this, coverUrl, mIvCover);
        mTvEventTitle.setText(title);
        mTvEventPrice.setText(price);
        // The colour span starts at index 3. The first three characters of the total_price label
        // keep the default colour, and everything after them, including the price, takes
        // color_FD522B.
        String price_total = getResources().getString(R.string.total_price) + price;
        SpannableString spannableString = new SpannableString(price_total);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FD522B));
        spannableString.setSpan(colorSpan, 3, price_total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvEventTotalPrice.setText(spannableString);
        // The WeChat payment outcome reaches this screen only through this RxBus subscription.
        RxBus.getInstance().toObservableSticky(this, WxPayResult.class)    // 微信支付回调
                .subscribe(new Consumer<WxPayResult>() {
                    @Override
                    public void accept(WxPayResult wxPayResult) throws Exception {
                        Logger.e("微信支付结果"+wxPayResult.getStateCode());
                        // Codes 0, 1 and 2 all close the screen. Any other code leaves it open.
                        if (wxPayResult.getStateCode() == 0){
                            finish();
                        }else if (wxPayResult.getStateCode() == 1){
                            finish();
                        }else if (wxPayResult.getStateCode() == 2){
                            finish();
                        }
                    }
                });
    }

    /**
     * 关闭下拉刷新和上拉加载
     *
     */
    private void refreshListAll() {
        mSRfLayoutEvent.setEnableRefresh(false);
        mSRfLayoutEvent.setEnableLoadMore(false);
    }



    @OnClick({R.id.iv_my_event_back, R.id.tv_pay})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_event_back: // 返回
                finish();
                break;
            case R.id.tv_pay:
                // Checks run in order: name, phone present, phone format, company. The first
                // failure shows a toast and returns before the dialog opens. The extra-info field
                // is optional.
                if (TextUtils.isEmpty(mEtContactName.getText().toString())){    // 联系人姓名
                    ToastUtils.showShort("请" + getResources().getString(R.string.enter_contact_name));
                    return;
                }
                if (TextUtils.isEmpty(mEtContactPhone.getText().toString())){   // 联系人电话
                    ToastUtils.showShort(getResources().getString(R.string.enter_event_contact_phone));
                    return;
                }
                // The format check runs only after the empty check, so a blank phone gets the
                // "enter phone" message, not the "invalid phone" one.
                if (!CommonUtils.isChinaPhoneLegal(mEtContactPhone.getText().toString())){
                    ToastUtils.showShort(getResources().getString(R.string.enter_phone_error));
                    return;
                }
                if (TextUtils.isEmpty(mEtContactCompany.getText().toString())){ // 公司名称
                    ToastUtils.showShort(getResources().getString(R.string.enter_contact_company));
                    return;
                }
                PayDialog dialog = new PayDialog(this,R.style.dialog_center,"");
                // The price gets "/年" appended, so "199" is shown as "199/年".
                dialog.setPrice(price+"/年");
                dialog.setOnCheckPayListener(new PayDialog.OnCheckPayListener() {
                    @Override
                    public void onCheckPay(int type) {
                        // The form text is read when a payment type is picked, not when pay was
                        // tapped, so edits made in between are sent. type goes in as the last
                        // HeadActivityPay argument and also selects the branch below.
                        RetrofitFactory.getInstence().API().aliActivityPay(
                                new HeadActivityPay(String.valueOf(businessId),
                                mEtContactName.getText().toString(),mEtContactPhone.getText().toString()
                                        ,"",mEtContactCompany.getText().toString(),
                                        mEtContactExtra.getText().toString(),String.valueOf(type)))
                                .compose(setThread())
                                .subscribe(new BaseObserver<AliActivityPayBean>(mActivity) {
                                    @Override
                                    protected void onSuccess(BaseEntity<AliActivityPayBean> t) throws Exception {
                                        // Only status 100 goes on to payment. Any other status
                                        // shows the server's message.
                                        if (t.getStatus() == 100){
                                            AliActivityPayBean data = t.getData();
                                            // After decryption, the text is the order string
                                            // passed to payV2 when type is 1. Otherwise it is a
                                            // JSON object holding the WeChat fields.
                                            String s = AESUtils.getInstance().decrypt(data.getData());
                                            if (type == 1){
                                                Runnable payRunnable1 = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // payV2 blocks until the user leaves Alipay, which
                                                        // is why it runs off the main thread. Passing true
                                                        // shows Alipay's loading indicator.
                                                        PayTask alipay = new PayTask(EventSignUpActivity.this);
                                                        Map<String, String> result = alipay.payV2(s, true);
                                                        Message msg = new Message();
                                                        // what = 1 matches the only case mHandler acts on.
                                                        msg.what = 1;
                                                        msg.obj = result;
                                                        mHandler.sendMessage(msg);
                                                    }
                                                };
                                                // 必须异步调用
                                                Thread payThread = new Thread(payRunnable1);
                                                payThread.start();
                                            }else {
                                                JSONObject jsonObject = JSONObject.parseObject(s);
                                                String appid = jsonObject.getString("appid");
                                                String noncestr = jsonObject.getString("noncestr");
                                                String partnerid = jsonObject.getString("partnerid");
                                                String prepayid = jsonObject.getString("prepayid");
                                                String sign = jsonObject.getString("sign");
                                                String timestamp = jsonObject.getString("timestamp");

                                                WxPayBean wxPayBean = new WxPayBean();
                                                wxPayBean.setAppid(appid);
                                                wxPayBean.setNoncestr(noncestr);
                                                wxPayBean.setPartnerid(partnerid);
                                                wxPayBean.setPrepayid(prepayid);
                                                wxPayBean.setSign(sign);
                                                // The timestamp must be a numeric string; a missing
                                                // or non-numeric value makes parseInt throw inside
                                                // onSuccess.
                                                wxPayBean.setTimestamp(Integer.parseInt(timestamp));
                                                // The API is created with a null app id, and the
                                                // server-sent appid is registered before sendReq.
                                                IWXAPI weixinApi = WXAPIFactory.createWXAPI(EventSignUpActivity.this, null);
                                                weixinApi.registerApp(appid);
                                                PayReq request = new PayReq();
                                                request.appId = appid;
                                                request.partnerId = partnerid;
                                                request.prepayId= prepayid;
                                                // The fixed package value that WeChat's app-payment
                                                // request uses.
                                                request.packageValue = "Sign=WXPay";
                                                request.nonceStr= noncestr;
                                                request.timeStamp= timestamp;
                                                request.sign= sign;
                                                weixinApi.sendReq(request);
                                            }
                                        }else {
                                            ToastUtils.showShort(t.getMessage());
                                        }
                                    }

                                    @Override
                                    protected void onFail(Throwable e) throws Exception {

                                    }
                                });
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Created with the activity on the main thread, so the Alipay result map posted from the
     * worker thread is handled there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Neither status branch takes any action, so finishing in Alipay leaves this
                    // screen open, unlike the WeChat path, which closes it.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
