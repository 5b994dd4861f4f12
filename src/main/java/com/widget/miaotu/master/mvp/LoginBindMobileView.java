/*
 * Callbacks the view implements for each tick and the end of a countdown, the result of sending a
 * verification code, and the outcomes of one-tap phone login and code login.
 */
package com.widget.miaotu.master.mvp;

import com.widget.miaotu.base.MVCView;

public interface LoginBindMobileView extends MVCView {
    //     计数器走的事件
    void onTick(long millisUntilFinished);

    //    计数器倒计时结束
    void onTimeFinish();

    //    发送验证码成功
    void SendSMSSuccess(String s);

    //    发送验证码失败
    void SendSMSFail(String s);

    //    手机号一键登录失败
    void PhoneLoginFail(String s);

    //    验证码登录失败
    void SMSLoginFail(String s);

    //    发送验证码并登录成功
    void SMSLoginSuccess();
}
