/*
 * Tests how BaseObserver handles replies. A 20011 status from a real request clears the stored
 * user, shows the expired toast and opens login. Any other status or error goes to the screen's
 * own onSuccess or onFail and leaves the session alone. Before each test a user id and token are
 * stored with SPStaticUtils and a login screen is built for the observer. The callbacks write what
 * they saw into results as strings, so one assertion checks both the calls and their order.
 */
package com.widget.miaotu.http;

import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.TokenBeanNew;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    // A screen that sends no request of its own (the main screen's tabs load their data)
    private LoginCodeActivity activity;
    /**
     * Every callback appends here, and the first test waits until the list is non-empty.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void signedIn() {
        SPStaticUtils.put("userId", "10001");
        // The backend never issued this token, so the first test's request comes back as an
        // expired session.
        SPStaticUtils.put("newToken", "a-token-the-server-never-gave");
        activity = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
    }

    /**
     * Each call builds a new observer that records the status on success and the message on
     * failure.
     */
    private BaseObserver<Object> observer() {
        return new BaseObserver<Object>(activity) {
            @Override
            protected void onSuccess(BaseEntity<Object> entity) {
                results.add("success " + entity.getStatus());
            }

            @Override
            protected void onFail(Throwable e) {
                results.add("fail " + e.getMessage());
            }
        };
    }

    private static BaseEntity<Object> reply(int status) {
        BaseEntity<Object> entity = new BaseEntity<>();
        entity.setStatus(status);
        return entity;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anExpiredSessionSignsOutAndOpensLogin() {
        // Only this test needs the backend; the other one feeds replies straight to the observer.
        TestApp.start();
        RetrofitFactory.getInstence().API().getUserInfo(new TokenBeanNew(""))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<SMSLoginBeanNew>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<SMSLoginBeanNew> entity) {
                        results.add("success");
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        results.add("fail " + e.getMessage());
                    }
                });
        TestApp.waitUntil(() -> !results.isEmpty());

        // Even for an expired session the observer still calls onFail, with the status code as the
        // message, and it also clears the user id.
        assertEquals("[fail 20011]", results.toString());
        assertTrue(SPStaticUtils.getString("userId").isEmpty());
        assertEquals("登录过期！", TestApp.lastToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anyOtherStatusReachesTheScreenAndKeepsTheSession() {
        // onNext and onError are called directly, with no request; 202 is not the expired status,
        // so it goes straight to onSuccess.
        observer().onNext(reply(202));
        observer().onError(new java.io.IOException("timeout"));

        assertEquals("[success 202, fail timeout]", results.toString());
        assertEquals("10001", SPStaticUtils.getString("userId"));
        // Neither reply starts the login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
