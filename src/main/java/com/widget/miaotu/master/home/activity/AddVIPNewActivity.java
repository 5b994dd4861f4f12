/*
 * Shows the web page named by the "url" extra and lets its script call this activity as "android".
 * openVip moves to the UI thread, shows a wait dialog and asks AddVipControl to place an order.
 * The control answers through the AddVipView callbacks: on success the returned fields become a
 * WeChat PayReq, and on failure the message is toasted. Both callbacks hide the dialog first.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.QDWebView;
import com.widget.miaotu.http.bean.PostWxPayBean;
import com.widget.miaotu.master.mvp.AddVipControl;
import com.widget.miaotu.master.mvp.AddVipView;

/**
 * The membership page: the web page named by the "url" extra (it carries the login token). The
 * page's "open membership" calls android.openVip(), which orders a membership and pays it with
 * WeChat.
 */
public class AddVIPNewActivity extends MBaseActivity implements AddVipView {

    private AddVipControl control;

    @Override
    protected MVCControl createControl() {
        // Kept in a field so openVip can call vipOrder on the same object that is handed to the
        // base class.
        control = new AddVipControl();
        return control;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_vip_new;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("开通会员");
        findViewById(R.id.btn_back).setOnClickListener((View v) -> finish());
        QDWebView webView = findViewById(R.id.web_add_vip);
        // Every public @JavascriptInterface method of this activity becomes callable from the page
        // as android.<method>().
        webView.addJavascriptInterface(this, "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initDetailData() {
    }

    @JavascriptInterface
    public void openVip() {
        // Script calls arrive on a WebView thread, not the main thread, so the dialog and the
        // order call are posted to the UI thread.
        runOnUiThread(() -> {
            showWaiteDialog("下单中");
            control.vipOrder();
        });
    }

    @Override
    public void VipOrderVxSuccess(PostWxPayBean bean) {
        hideWaiteDialog();
        // The API is created with no app id, and the id returned by the order is registered before
        // sending.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(bean.getAppid());
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        // A fixed package value sent with the server-signed fields.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        // sendReq returns false when the request could not be handed to WeChat, and the toast
        // treats that as WeChat not being installed.
        if (!api.sendReq(request)) {
            ToastUtils.showShort("请先安装微信");
        }
    }

    @Override
    public void VipOrderVxFail(String s) {
        hideWaiteDialog();
        ToastUtils.showShort(s);
    }
}
