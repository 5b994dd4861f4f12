/*
 * Tests the event detail screen and its sign-up form against the TestApp backend, with users
 * signed in through TestApp.signIn. detail() opens the screen with only businessId and waits for
 * the title. signUpForm() taps sign up and builds the form from the intent that tap starts. pay()
 * fills the contact fields, taps pay and picks a channel in the dialog that follows. No payment
 * completes; a WeChat send is detected by the SDK's "sendReq failed" log lines. The tests check
 * that an unpaid sign-up leaves the signed count and the event's places unchanged.
 */
package com.widget.miaotu.master.home;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.home.activity.EventDetailsActivity;
import com.widget.miaotu.master.home.activity.EventSignUpActivity;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.LongSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** H10: event detail (home banner clickType 3, or the events list), sign up and pay, share. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opened as the home banner does: businessId only. */
    private static EventDetailsActivity detail(int businessId) {
        EventDetailsActivity detail = Robolectric.buildActivity(EventDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class).putExtra("businessId", businessId)).setup().get();
        // The title appears only after the event loads, so callers can read the other fields as
        // soon as this returns.
        TestApp.waitUntil(() -> TestApp.text(detail, R.id.tv_event_title).length() > 0);
        return detail;
    }

    private static EventSignUpActivity signUpForm(EventDetailsActivity detail) {
        detail.findViewById(R.id.tv_sign_up).performClick();
        // Takes the started intent and builds the form from it, so the form receives the extras
        // the detail screen put in.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(EventSignUpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EventSignUpActivity.class, next).setup().get();
    }

    /** Fills the form, taps pay and picks the channel in PayDialog (R.id of its row; 0: no dialog expected). */
    private static void pay(EventSignUpActivity form, String name, String phone, int channel) {
        ((EditText) form.findViewById(R.id.et_event_contact_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_event_contact_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_event_contact_company)).setText("青山苗木");
        form.findViewById(R.id.tv_pay).performClick();
        // The idle lets the pay click open its dialog before the channel row is looked up; with
        // channel 0 it only lets the validation toast appear.
        shadowOf(Looper.getMainLooper()).idle();
        if (channel != 0) {
            ShadowDialog.getLatestDialog().findViewById(channel).performClick();
        }
    }

    @Test
    public void signUpGoesToTheUnpaidPaySdksAndIsNotCounted() {
        TestApp.signIn("13900000101");
        EventDetailsActivity detail = detail(1);
        assertEquals("¥99", TestApp.text(detail, R.id.tv_event_price));
        assertEquals("立即报名", TestApp.text(detail, R.id.tv_sign_up));
        // The count before sign-up, compared at the end against a freshly opened screen.
        int signed = Integer.parseInt(TestApp.text(detail, R.id.tv_already_num));

        EventSignUpActivity form = signUpForm(detail);
        assertEquals("苗木产业发展峰会", TestApp.text(form, R.id.tv_event_title));
        assertEquals("合计：¥99", TestApp.text(form, R.id.tv_event_total_price));
        // The first call picks Alipay. The second fills the form again and picks WeChat, after
        // which the latest dialog is the one whose price line is read.
        pay(form, "张三", "13900000101", R.id.tv_pay_alipay);
        pay(form, "张三", "13900000101", R.id.tv_pay_wechat);
        assertEquals("¥99/年", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_price)).getText().toString());
        // The WeChat SDK logs a failed send under this tag, which is how the test knows the
        // request reached it.
        TestApp.waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        assertFalse(form.isFinishing());
        // Reopening the event shows the same count, so the unpaid sign-up was not counted.
        assertEquals(String.valueOf(signed), TestApp.text(detail(1), R.id.tv_already_num));
    }

    @Test
    public void shareSendsTheEventsCodePictureToWeChat() {
        TestApp.signIn("13900000102");
        EventDetailsActivity detail = detail(1);
        detail.findViewById(R.id.iv_share_details).performClick();
        detail.findViewById(R.id.tv_share_wechat).performClick();
        // Sharing to WeChat is expected to end in the share-failed toast.
        TestApp.waitUntil(() -> "分享失败".equals(TestApp.lastToast()));
    }

    @Test
    public void signUpNeedsLoginAnOpenEventAndAValidPhoneAndAnUnpaidOneKeepsThePlace() {
        // With the stored values cleared there is no user, so opening the detail screen goes
        // straight to login.
        SPStaticUtils.clear();
        EventDetailsActivity guest = Robolectric.buildActivity(EventDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class).putExtra("businessId", 1)).setup().get();
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        TestApp.signIn("13900000103");
        // Event 4 has ended: its button says so and cannot be clicked.
        EventDetailsActivity ended = detail(4);
        assertEquals("活动已结束", TestApp.text(ended, R.id.tv_sign_up));
        assertFalse(ended.findViewById(R.id.tv_sign_up).isClickable());

        EventSignUpActivity form = signUpForm(detail(6));
        // With channel 0 no dialog is expected; validation fails first on the empty contact name,
        // then on the seven-digit phone.
        pay(form, "", "13900000103", 0);
        assertEquals("请输入联系人", TestApp.lastToast());
        pay(form, "张三", "1390000", 0);
        assertEquals("手机号格式不正确", TestApp.lastToast());
        // Counts the failed WeChat sends so far. Each wait expects one more than before, which
        // ties a send to the pay just made.
        LongSupplier sentToWeChat = () -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq failed")).count();
        pay(form, "张三", "13900000103", R.id.tv_pay_wechat);
        TestApp.waitUntil(() -> sentToWeChat.getAsLong() == 1);

        // the one place of event 6 is still free for the next user
        TestApp.signIn("13900000104");
        EventDetailsActivity next = detail(6);
        assertEquals("0", TestApp.text(next, R.id.tv_already_num));
        pay(signUpForm(next), "张三", "13900000104", R.id.tv_pay_wechat);
        // The second user's send is the second failed send counted, so that user could also reach
        // payment for event 6.
        TestApp.waitUntil(() -> sentToWeChat.getAsLong() == 2);
    }
}
