package com.widget.miaotu.master.message;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.MsgVerifyBean;
import com.widget.miaotu.http.bean.head.HeadHaoYouEdit;
import com.widget.miaotu.http.bean.head.HeadUserIdBean;
import com.widget.miaotu.http.retrofit.ApiService;
import com.widget.miaotu.master.message.other.bean.*;
import com.widget.miaotu.master.miaopu.other.bean.BaseHeadIdPage;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

/** Users signed in through the real login requests; use() makes one the app's user. */
final class Accounts {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    final String id;
    final String token;
    final String name;
    final String phone;

    private Accounts() {
        id = SPStaticUtils.getString("userId");
        token = SPStaticUtils.getString("newToken");
        name = SPStaticUtils.getString("user_name");
        phone = SPStaticUtils.getString("mobile");
    }

    /** A new user, signed in with TestApp.signIn (the app's user until another's use()). */
    static Accounts signIn() {
        TestApp.signIn(String.format("139%08d", NEXT.incrementAndGet()));
        return new Accounts();
    }

    Accounts use() {
        SPStaticUtils.put("userId", id);
        SPStaticUtils.put("newToken", token);
        SPStaticUtils.put("user_name", name);
        SPStaticUtils.put("mobile", phone);
        return this;
    }

    /** This user asks the other to be friends, and the other accepts. */
    void befriend(Accounts other) {
        call(api -> api.addFriend(new HeadUserIdBean(other.id)));
        other.answer(this, "2");
    }

    /** Accepts ("2") or ignores ("3") the friend request from that user. */
    void answer(Accounts from, String isPass) {
        for (MsgVerifyBean ask : call(api -> api.getFriendVerifyList(new BaseHeadIdPage("", 1, 10)))) {
            if (String.valueOf(ask.getUserId()).equals(from.id)) {
                call(api -> api.editFriendVerify(new HeadHaoYouEdit(String.valueOf(ask.getId()), isPass)));
            }
        }
    }

    /** Sends a request as this user (what other users do meanwhile); it must succeed. */
    <T> T call(Function<ApiService, Observable<BaseEntity<T>>> request) {
        String current = SPStaticUtils.getString("newToken");
        SPStaticUtils.put("newToken", token);
        try {
            BaseEntity<T> answer = request.apply(TestApp.api()).blockingFirst();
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
}
