package com.widget.miaotu.master.message;

import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.retrofit.ApiService;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.message.other.bean.HeadCommunityHome;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunity;

import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test accounts signed in through the real login requests; use() makes one the app's user, and
 * call() sends a request as the current user, for what another user does meanwhile.
 */
final class Accounts {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    final String id;
    final String token;
    final String name;
    final String phone;

    private Accounts(SMSLoginBeanNew bean) {
        id = bean.getUserId();
        token = bean.getToken();
        name = bean.getNickname();
        phone = bean.getPhone();
    }

    static Accounts signIn() {
        String phone = String.format("139%08d", NEXT.incrementAndGet());
        api().sendSms(new SendSMSBean(phone)).blockingFirst();
        return new Accounts(api().smsLogin(new BindMobileJavaBeanOne(phone, BackendServer.smsCode(phone))).blockingFirst().getData());
    }

    Accounts use() {
        SPStaticUtils.put("userId", id);
        SPStaticUtils.put("newToken", token);
        SPStaticUtils.put("user_name", name);
        SPStaticUtils.put("mobile", phone);
        return this;
    }

    static ApiService api() {
        return RetrofitFactory.getInstence().API();
    }

    /** Sends the request as this user and checks it succeeded. */
    <T> T call(java.util.function.Function<ApiService, Observable<BaseEntity<T>>> request) {
        String current = SPStaticUtils.getString("newToken");
        SPStaticUtils.put("newToken", token);
        try {
            BaseEntity<T> answer = request.apply(api()).blockingFirst();
            assertEquals(answer.getMessage(), 100, answer.getStatus());
            return answer.getData();
        } finally {
            SPStaticUtils.put("newToken", current);
        }
    }

    void post(String content) {
        post(content, 0, "");
    }

    void post(String content, int type, String urls) {
        call(api -> api.saveCommunity(new HeadSaveCommunity(content, type, urls, "河北省", "保定市")));
    }

    /** The id of this user's latest post with this text. */
    long postId(String content) {
        return call(api -> api.getCommunityHome(new HeadCommunityHome(id, "1", "10"))).getCommunity().get(0)
                .getCommunityBaseInfos().stream().filter(p -> content.equals(p.getContent())).findFirst().get().getId();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
