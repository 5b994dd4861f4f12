/*
 * Lets the user supply and verify a phone number, then moves on to MainActivity. The send-code
 * button posts the number to sendSms with type "wechat". On a success reply, that request starts a
 * 60-second countdown that disables the button. The confirm button checks that the number is
 * non-empty and passes MethodUtil.isMobileNO1, and that the code is non-empty. It then posts the
 * number, the code and the stored token to validateWechatPhone. On success, the phone returned in
 * the user object is saved to MyApplication and MainActivity replaces this screen. The TimeCount
 * timer is shared between the button and the request callback, and onDestroy cancels it.
 */
package com.widget.miaotu.parson;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.bean.product.User;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当微信不能获取手机号时，让用户填写
 *
 */
public class CompletePhoneActivity extends BaseActivity implements View.OnClickListener {

    Button complete_back_btn;
    EditText complete_phone;
    EditText complete_phone_code;
    Button complete_sure_btn;
    private String code;
    private TimeCount time;
    Intent intent;
    String wcode;
    String phone;
    Button complete_code_btn;
    com.widget.miaotu.bean.product.User user;

    @Override
    public int getLayout() {
        return R.layout.complete_phone_activity;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        MyApplication.addActivity(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from reaching the button of a
        // destroyed activity.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    public void initView() {
        // 60000 ms in total with a 1000 ms tick, so the button counts down roughly once per second
        // for one minute.
        time = new TimeCount(60000, 1000);
        complete_phone = (EditText) findViewById(R.id.complete_phone);
        complete_phone_code = (EditText) findViewById(R.id.complete_phone_code);
        complete_code_btn = (Button) findViewById(R.id.complete_code_btn);
        complete_back_btn = (Button) findViewById(R.id.complete_back_btn);
        complete_sure_btn = (Button) findViewById(R.id.complete_sure_btn);
        complete_code_btn.setOnClickListener(this);
        complete_back_btn.setOnClickListener(this);
        complete_sure_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete_code_btn:
                // Sending a code checks only connectivity here and emptiness inside initCode; the
                // isMobileNO1 format check runs only on confirm.
                if (MethodUtil.isNetworkConnected(this)) {
                    phone = complete_phone.getText().toString().trim();
                    initCode(phone);
                } else {
                    Toast.makeText(this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.complete_back_btn:
                finish();
                break;
            case R.id.complete_sure_btn:
                if (MethodUtil.isNetworkConnected(this)) {
                    phone = complete_phone.getText().toString().trim();
                    wcode = complete_phone_code.getText().toString().trim();
                    // Checks run in this order: empty phone, invalid format, empty code. Only the
                    // first failing check shows its toast.
                    if (phone.equals("")) {
                        Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
                    } else if (MethodUtil.isMobileNO1(phone) == false) {
                        Toast.makeText(this, "您输入的电话号码不正确！", Toast.LENGTH_LONG).show();
                    } else {
                        if (wcode.equals("")) {
                            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            completeData(phone, wcode);
                        }
                    }
                } else {
                    Toast.makeText(this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void completeData(String pho, String code) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", pho);
        params.addBodyParameter("sms", code);
        // The stored login token is sent alongside the phone and SMS code in the same form body.
        params.addBodyParameter("token", MyApplication.getTocken());
        http.send(HttpRequest.HttpMethod.POST, "http://api.example:3200/miaotu-app/api/validateWechatPhone", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String err = jsonObject.optString("err");
                            // StringUtils.errType decides success. Otherwise err "-1" opens
                            // MethodUtil.showEitDialog, and any other value, including a missing
                            // err read as "", is reported as a wrong code.
                            if (StringUtils.errType(jsonObject)) {
                                String token = jsonObject.optString("token");
                                JSONObject jsonobject = jsonObject.optJSONObject("user");
                                // Only the phone inside the returned user object is kept; it is
                                // written to MyApplication before MainActivity starts.
                                String phone = jsonobject.optString("phone");
                                MyApplication.setPhone(phone);
                                intent = new Intent(CompletePhoneActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (err.equals("-1")) {
                                MethodUtil.showEitDialog(CompletePhoneActivity.this);
                            } else {
                                Toast.makeText(CompletePhoneActivity.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CompletePhoneActivity.this, "验证失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The literal duration 1 is the value of Toast.LENGTH_LONG.
                        Toast.makeText(CompletePhoneActivity.this, MethodUtil.TOAST_INTERNET, 1).show();
                    }
                });
    }

    /**
     * Parses a JSON string into a User with Gson; the anonymous TypeToken subclass supplies the
     * target type.
     */
    public User getData(String msg) {

        Gson gson = new Gson();
        Type type = new TypeToken<com.widget.miaotu.bean.product.User>() {
        }.getType();
        User base = gson.fromJson(msg, type);
        return base;

    }

    public void initCode(String phone) {

        // An empty number stops here with a toast and sends no request.
        if (!StringUtils.isEmpty(phone)) {
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("type", "wechat");
            params.addBodyParameter("phone", phone);
            http.send(HttpRequest.HttpMethod.POST, "http://api.example:3200/miaotu-app/api/sendSms", params,
                    new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    JSONObject jobj;
                    try {
                        jobj = new JSONObject(responseInfo.result);
                        // The countdown starts only when the server reports success. Any other
                        // reply leaves the button enabled, and a parse error is only logged.
                        if (StringUtils.errType(jobj)) {
                            time.start();
                            Toast.makeText(CompletePhoneActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    Toast.makeText(CompletePhoneActivity.this, MethodUtil.TOAST_INTERNET, 1).show();
                }
            });
        } else {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A CountDownTimer bound to complete_code_btn; it locks the button while counting and restores
     * it when the time runs out.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Re-enables sending and restores the button caption once the full 60 seconds have
            // passed.
            complete_code_btn.setEnabled(true);
            complete_code_btn.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabling on every tick keeps the button locked for the whole countdown.
            complete_code_btn.setEnabled(false);
            // Integer division drops the fraction. For example, 45500 ms left shows "45s", and the
            // final partial second shows "0s" before onFinish.
            complete_code_btn.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
