/*
 * Second step of a phone change. The new number arrives in the "phone" extra, a code is requested
 * for it, and the typed code is sent with the number to bind it. A 60-second countdown keeps the
 * send control disabled between requests and is cancelled in onDestroy. On success the number is
 * stored under "mobile" in shared preferences and returned in the result intent, and the screen
 * closes.
 */
package com.widget.miaotu.master.mine.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.ShapeTextView;
import com.widget.miaotu.common.utils.other.VerificationCountDownTimer;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;

import butterknife.BindView;

/**
 * Second step of changing my phone: a code is sent to the new number (the "phone" extra); with it
 * the number is bound to my account and returned as the "phone" result.
 */
public class ChangePhoneTwoActivity extends MBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_change_phone_describe)
    TextView changePhoneDescribe;
    @BindView(R.id.et_change_phone_code)
    EditText changePhoneCode;
    @BindView(R.id.tv_change_phone_getCode)
    TextView changePhoneGetCode;
    @BindView(R.id.stv_change_phone_two_next)
    ShapeTextView stvChangePhoneNext;

    /**
     * The new number from the caller, used for both the code request and the bind.
     */
    private String phone;
    /**
     * Null until a code has been sent successfully, which is why onDestroy checks it.
     */
    private VerificationCountDownTimer timer;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_two;
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        mTopBar.setTitle("更换手机号");
        mTopBar.addLeftImageButton(R.mipmap.search_back, 1).setOnClickListener(v -> finish());
        changePhoneDescribe.setText("验证码将发送至新手机号 " + phone);
        changePhoneGetCode.setOnClickListener(v -> sendCode());
        stvChangePhoneNext.setOnClickListener(v -> bind());
    }

    /**
     * Nothing to fetch here; everything comes from the intent.
     */
    @Override
    protected void initDetailData() {
    }

    private void sendCode() {
        // Disabled before the request so repeat taps send only one; each failure path below
        // enables it again.
        changePhoneGetCode.setEnabled(false);
        RetrofitFactory.getInstence().API().sendSms(new SendSMSBean(phone))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        if (entity.getStatus() != 100) {
                            changePhoneGetCode.setEnabled(true);
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        ToastUtils.showShort("验证码已发送");
                        // 60,000 ms in total, ticking every 1,000 ms.
                        timer = new VerificationCountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division of the time left: 42,500 ms shows "42s后重新获取".
                                changePhoneGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                            }

                            @Override
                            public void onFinish() {
                                // After a successful send, only the finished countdown re-enables
                                // the control.
                                changePhoneGetCode.setEnabled(true);
                                changePhoneGetCode.setText("获取验证码");
                            }
                        };
                        timer.timerStart(true);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        changePhoneGetCode.setEnabled(true);
                        ToastUtils.showShort("验证码发送失败");
                    }
                });
    }

    private void bind() {
        String code = changePhoneCode.getText().toString().trim();
        // The text is trimmed, so input of only spaces counts as empty and sends nothing.
        if (code.isEmpty()) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        showWaiteDialog("提交中");
        RetrofitFactory.getInstence().API().bindNewPhone(new BindMobileJavaBeanOne(phone, code))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        hideWaiteDialog();
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        // Other screens read "mobile"; MeInfoActivity compares typed numbers
                        // against it.
                        SPStaticUtils.put("mobile", phone);
                        ToastUtils.showShort("手机号已更换");
                        // The caller reads "phone" from this intent to show the new number.
                        setResult(RESULT_OK, new Intent().putExtra("phone", phone));
                        finish();
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        hideWaiteDialog();
                        ToastUtils.showShort("提交失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Stops ticks from writing to views after the activity is destroyed.
            timer.cancel();
        }
        super.onDestroy();
    }
}
