/*
 * Drives login by phone and SMS code or by WeChat open id. sendSMS asks the server for a code and,
 * on status 100, starts a 60-second countdown that reports each tick to the view. smsLogin and
 * wxLogin both pass their request to login, which stores the returned session and profile in
 * shared preferences, posts HomeUpdateChange(false) on RxBus, then tells the view. detatchView
 * cancels the countdown, releases the model and clears the view, and every view callback checks
 * for null first.
 */
package com.widget.miaotu.master.mvp;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.other.VerificationCountDownTimer;
import com.widget.miaotu.common.utils.rxbus.HomeUpdateChange;
import com.widget.miaotu.common.utils.rxbus.RxBus;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.bean.WeXinLoginJavaBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;

import io.reactivex.Observable;

/**
 * Login by phone and SMS code (or by WeChat id): sends the code, runs the 60 s resend countdown,
 * and on success stores the session and profile in preferences.
 */
public class LoginBindMobileControl extends MVCControl<LoginBindMobileView> {

    /**
     * 60 000 ms with the 1000 ms step used below gives about one tick a second for a minute.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private final LoginBindMobileModel model = new LoginBindMobileModel(this);
    /**
     * Null until the first successful code request; each later success replaces it with a new
     * timer.
     */
    private VerificationCountDownTimer timer;

    public void sendSMS(String phone) {
        RetrofitFactory.getInstence().API().sendSms(new SendSMSBean(phone))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        if (mView == null) {
                            return;
                        }
                        if (entity.getStatus() == 100) {
                            // The countdown starts only on status 100, and before the view hears
                            // of the success.
                            startCountDown();
                            mView.SendSMSSuccess(entity.getMessage());
                        } else {
                            mView.SendSMSFail(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        if (mView != null) {
                            mView.SendSMSFail("验证码发送失败，请检查网络");
                        }
                    }
                });
    }

    public void smsLogin(String phone, String code) {
        // SMS and WeChat login share one handler because both calls return the same
        // SMSLoginBeanNew response.
        login(RetrofitFactory.getInstence().API().smsLogin(new BindMobileJavaBeanOne(phone, code)));
    }

    public void wxLogin(String wxId) {
        login(RetrofitFactory.getInstence().API().wxLogin(new WeXinLoginJavaBean(wxId)));
    }

    /**
     * One-tap login with the phone's own number: reports it unavailable, and the view asks for an SMS code.
     */
    public void phoneLogin() {
        // No request is made; the view is always told one-tap login is unavailable.
        if (mView != null) {
            mView.PhoneLoginFail("本机号码一键登录暂不可用，请使用验证码登录");
        }
    }

    @SuppressWarnings("unchecked")
    private void login(Observable<BaseEntity<SMSLoginBeanNew>> request) {
        request.compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<SMSLoginBeanNew>(null) {
                    @Override
                    protected void onSuccess(BaseEntity<SMSLoginBeanNew> entity) {
                        // Missing data counts as a failure, so saveUser is never called with null.
                        if (entity.getStatus() != 100 || entity.getData() == null) {
                            if (mView != null) {
                                mView.SMSLoginFail(entity.getMessage());
                            }
                            return;
                        }
                        // The user is stored and the bus event posted even when the view has
                        // already detached; only the success callback needs the view.
                        saveUser(entity.getData());
                        RxBus.getInstance().post(new HomeUpdateChange(false));
                        if (mView != null) {
                            mView.SMSLoginSuccess();
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        if (mView != null) {
                            mView.SMSLoginFail("登录失败，请检查网络");
                        }
                    }
                });
    }

    private void saveUser(SMSLoginBeanNew bean) {
        SPStaticUtils.put("newToken", bean.getToken());
        // Most values are saved as text with "" + value, so a null one is stored as the string
        // "null".
        SPStaticUtils.put("userId", "" + bean.getUserId());
        SPStaticUtils.put("user_name", "" + bean.getNickname());
        SPStaticUtils.put("nickname", "" + bean.getNickname());
        SPStaticUtils.put("mobile", "" + bean.getPhone());
        SPStaticUtils.put("heed_image_url", "" + bean.getAvatar());
        SPStaticUtils.put("isVip", "" + bean.getIsVIP());
        SPStaticUtils.put("isAuth", "" + bean.getIsAuth());
        SPStaticUtils.put("company_id", "" + bean.getCompanyId());
        SPStaticUtils.put("company_name", "" + bean.getCompanyName());
        // Only the exact value 1 stores "1"; any other value, such as 0 or 2, stores "0".
        SPStaticUtils.put("isCompany", 1 == bean.getIsCompany() ? "1" : "0");
    }

    private void startCountDown() {
        timer = new VerificationCountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mView != null) {
                    mView.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.onTimeFinish();
                }
            }
        };
        timer.timerStart(true);
    }

    @Override
    protected void detatchView() {
        // timer is null if no code was ever sent successfully, hence the check before cancel.
        if (timer != null) {
            timer.cancel();
        }
        model.release();
        mView = null;
    }
}
