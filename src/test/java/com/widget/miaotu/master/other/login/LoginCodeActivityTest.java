/*
 * Drives the SMS-code login screen end to end under Robolectric, against a test backend started
 * once for the class. Each test starts from empty shared preferences and a freshly set-up
 * activity. requestCode types a phone number, taps the get-code link, waits for the sent toast and
 * reads back the code the backend issued. login then fills in that code, sets the agreement box
 * and taps the login button. Assertions read the stored session keys and the last toast.
 */
package com.widget.miaotu.master.other.login;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginCodeActivityTest {

    private LoginCodeActivity activity;

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @Before
    public void open() {
        // Clearing preferences first stops a session stored by an earlier test from leaving userId
        // non-empty in a later one.
        SPStaticUtils.clear();
        activity = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
    }

    @After
    public void idle() {
        // ButterKnife's click debouncing is reset by a posted runnable
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String requestCode(String phone) {
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        activity.findViewById(R.id.tv_login_get_check_code).performClick();
        // The code is read only after the sent toast appears, so the backend has finished the
        // request before smsCode asks for it.
        TestApp.waitUntil(() -> "验证码已发送".equals(TestApp.lastToast()));
        return BackendServer.smsCode(phone);
    }

    private void login(String code, boolean agree) {
        ((EditText) activity.findViewById(R.id.et_login_check_code)).setText(code);
        ((CheckBox) activity.findViewById(R.id.rb_price)).setChecked(agree);
        // Idling runs the posted debounce reset, so the login click that follows is not dropped as
        // a repeat of the get-code click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void smsLoginStoresTheSessionAndCloses() {
        String code = requestCode("13800001111");
        login(code, true);
        TestApp.waitUntil(activity::isFinishing);

        assertFalse(SPStaticUtils.getString("userId").isEmpty());
        assertFalse(SPStaticUtils.getString("newToken").isEmpty());
        assertEquals("0", SPStaticUtils.getString("isVip"));
        assertEquals("13800001111", SPStaticUtils.getString("mobile"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        String code = requestCode("13800002222");
        // Picks a code that differs from the real one: if the issued code is 000000 the test sends
        // 111111, otherwise it sends 000000.
        login(code.equals("000000") ? "111111" : "000000", true);
        TestApp.waitUntil(() -> "验证码错误".equals(TestApp.lastToast()));

        assertFalse(activity.isFinishing());
        assertTrue(SPStaticUtils.getString("userId").isEmpty());
    }

    @Test
    public void loginNeedsTheAgreementTicked() {
        String code = requestCode("13800003333");
        login(code, false);

        // No wait is needed here, because the agreement check shows its toast during the click
        // itself.
        assertEquals("请先阅读并同意用户协议和隐私政策", TestApp.lastToast());
        // The backend still holds the same code for this phone after the refused attempt.
        assertEquals(code, BackendServer.smsCode("13800003333"));
    }

    @Test
    public void anInvalidPhoneGetsNoCode() {
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("12345");
        activity.findViewById(R.id.tv_login_get_check_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确的手机号", TestApp.lastToast());
        // A five-digit number is rejected by the screen itself, so the backend never records a
        // code for it.
        assertNull(BackendServer.smsCode("12345"));
    }
}
