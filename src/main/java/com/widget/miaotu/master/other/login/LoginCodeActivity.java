/*
 * Login screen for a phone plus SMS code or for WeChat, working through LoginBindMobileControl and
 * receiving its results as LoginBindMobileView. Clicks are routed by view id. SMS, one-tap and
 * WeChat login all require the agreement box to be ticked, but asking for a code does not. The
 * get-code button is disabled when a code is requested and enabled again when the countdown ends
 * or the send fails. A wait dialog covers each login request until SMSLoginSuccess or SMSLoginFail
 * hides it, and success closes the screen.
 */
package com.widget.miaotu.master.other.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.activity.ForgetPassActivity;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.master.mvp.LoginBindMobileControl;
import com.widget.miaotu.master.mvp.LoginBindMobileView;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Login with phone and SMS code, or with WeChat. The user must tick the agreement box first.
 */
public class LoginCodeActivity extends MBaseActivity implements LoginBindMobileView {

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_check_code)
    EditText etLoginCheckCode;
    @BindView(R.id.tv_login_get_check_code)
    TextView loginGetCheckCode;
    @BindView(R.id.tv_login_title)
    TextView loginTitle;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.rb_price)
    CheckBox rbPrice;
    @BindView(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetPwd;
    @BindView(R.id.image_login_type)
    ImageView imageLoginType;
    @BindView(R.id.tv_login_agree)
    TextView tvAgree;

    private LoginBindMobileControl control;

    @Override
    protected MVCControl createControl() {
        // The control is kept in a field because the click handlers call it directly.
        control = new LoginBindMobileControl();
        return control;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initView() {
        loginTitle.setText("验证码登录");
        tvLoginType.setText("本机号码一键登录");
    }

    @Override
    protected void initDetailData() {
    }

    @OnClick({R.id.tv_login_get_check_code, R.id.tv_login_forget_pwd, R.id.bt_login, R.id.ll_login, R.id.iv_login, R.id.ll_wechat})
    public void onClick(View v) {
        switch (v.getId()) {
            // Requesting a code checks only the phone format, not the agreement box.
            case R.id.tv_login_get_check_code:
                String phone = etLoginPhone.getText().toString().trim();
                if (!isPhone(phone)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                // Disabling the button blocks repeat requests. onTimeFinish or SendSMSFail turns
                // it back on; SendSMSSuccess leaves it off while the countdown runs.
                loginGetCheckCode.setEnabled(false);
                control.sendSMS(phone);
                break;
            case R.id.tv_login_forget_pwd:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case R.id.bt_login:
                if (checkAgreement()) {
                    smsLogin();
                }
                break;
            case R.id.ll_login:
            // Both one-tap views lead to phoneLogin, which always answers with PhoneLoginFail.
            case R.id.iv_login:
                if (checkAgreement()) {
                    control.phoneLogin();
                }
                break;
            case R.id.ll_wechat:
                if (checkAgreement()) {
                    wechatLogin();
                }
                break;
            default:
                break;
        }
    }

    private boolean checkAgreement() {
        if (!rbPrice.isChecked()) {
            ToastUtils.showShort("请先阅读并同意用户协议和隐私政策");
            return false;
        }
        return true;
    }

    private static boolean isPhone(String phone) {
        // Exactly 11 digits starting with 1: "1" followed by ten digits passes, while 10 or 12
        // digits, or a leading 2, fail.
        return phone.matches("1\\d{10}");
    }

    private void smsLogin() {
        String phone = etLoginPhone.getText().toString().trim();
        String code = etLoginCheckCode.getText().toString().trim();
        if (!isPhone(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // The dialog stays up until the control calls SMSLoginSuccess or SMSLoginFail.
        showWaiteDialog("登录中");
        control.smsLogin(phone, code);
    }

    /**
     * WeChat signs the user in through ShareSDK; its open id then logs in to the app's server.
     */
    private void wechatLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The ShareSDK listener results are all moved to the UI thread with runOnUiThread before
        // the dialog or toasts are touched.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                runOnUiThread(() -> {
                    showWaiteDialog("登录中");
                    // The server login uses the "openid" entry of the authorization result;
                    // String.valueOf turns a missing entry into the text "null".
                    control.wxLogin(String.valueOf(result.get("openid")));
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                runOnUiThread(() -> ToastUtils.showShort("微信登录失败"));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                runOnUiThread(() -> ToastUtils.showShort("微信登录已取消"));
            }
        });
        // The listener must be set before authorize() starts the WeChat sign-in.
        wechat.authorize();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 59 400 ms shows as "59s后重新获取".
        loginGetCheckCode.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onTimeFinish() {
        loginGetCheckCode.setEnabled(true);
        loginGetCheckCode.setText("获取验证码");
    }

    @Override
    public void SendSMSSuccess(String s) {
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void SendSMSFail(String s) {
        // On failure the button is enabled again at once so the user can retry without waiting.
        loginGetCheckCode.setEnabled(true);
        ToastUtils.showShort(s);
    }

    @Override
    public void PhoneLoginFail(String s) {
        ToastUtils.showShort(s);
    }

    @Override
    public void SMSLoginFail(String s) {
        hideWaiteDialog();
        ToastUtils.showShort(s);
    }

    @Override
    public void SMSLoginSuccess() {
        // The dialog opened by smsLogin or wechatLogin is hidden before the screen finishes.
        hideWaiteDialog();
        ToastUtils.showShort("登录成功");
        finish();
    }
}
