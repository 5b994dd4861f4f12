/*
 * Robolectric tests drive the account screens against a backend that TestApp.start() starts once
 * for the class. Each test begins signed out and ends with the main looper drained. A test builds
 * a screen, types into it through type(), clicks its buttons, then uses TestApp.waitUntil to wait
 * for a toast, a stored value or a started activity before it asserts. requestCode reads the code
 * back from OldApi, so any screen that needs a code gets it in one call. Where it can, a test
 * checks the result twice: once in MyApplication's stored session and once by calling OldServer
 * directly, for example by logging in with the new password.
 */
package com.widget.miaotu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.widget.miaotu.MainActivity;
import com.widget.miaotu.OldServer;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.other.login.LoginCodeActivity;
import com.widget.miaotu.parson.CompletePhoneActivity;
import com.widget.miaotu.parson.FanKuiActivity;
import com.widget.miaotu.parson.ModifyPassword;
import com.widget.miaotu.parson.MyGymtActivity;
import com.widget.miaotu.utils.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.OldApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O1: the older version's account screens. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {

    /**
     * Runs once before any test here, so every test in the class shares one backend.
     */
    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    /**
     * Signs out before each test so no session from an earlier test carries over; a test that
     * needs a user signs in itself.
     */
    @Before
    public void signedOut() {
        OldServer.signOut();
    }

    /**
     * Runs pending main-looper work after each test so that callbacks queued by one test do not
     * fire during the next.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for the code-sent toast before reading the code, so the backend has issued it by the
     * time OldApi is asked for it.
     */
    private static String requestCode(Activity activity, int phoneId, String phone, int buttonId) {
        type(activity, phoneId, phone);
        activity.findViewById(buttonId).performClick();
        TestApp.waitUntil(() -> "验证码已发送".equals(TestApp.lastToast()));
        return OldApi.smsCode(phone);
    }

    /**
     * Polls because the start may follow an asynchronous reply; peekNextStartedActivity leaves the
     * intent queued, so a later check on the same activity still sees it.
     */
    private static void assertStarted(Activity from, Class<?> screen) {
        TestApp.waitUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void guestLoginFromTheLastGuidePageOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.viewPager);
        // The guide has four pages, and index 3 is the last one, which holds the guest entry.
        assertEquals(4, pager.getAdapter().getCount());
        // Passing false jumps without animation, so one idle is enough to lay the page out.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Instead of looking up a view id, the test clicks every pager child that has a click
        // listener.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertStarted(splash, MainActivity.class);
        // A guest login must have stored a non-empty token.
        assertFalse(MyApplication.getTocken().isEmpty());
    }

    @Test
    public void forgotPasswordAtLoginResetsItAndSignsIn() {
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        // getNextStartedActivity removes the intent from the queue; the test then builds the reset
        // screen from it so the screen receives whatever extras login sent.
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, next).setup().get();

        // Uses the SELLER account, which the direct login check below reuses with the new
        // password.
        String code = requestCode(forget, R.id.et_username_Forget, OldServer.SELLER, R.id.get_TextCode_forget);
        type(forget, R.id.et_Testcode_Forget, code);
        type(forget, R.id.et_password_Forget, "newpass1");
        forget.findViewById(R.id.forgetmake_btn).performClick();

        // Waits for the stored base name, which shows the reset also signed the user in; the
        // toast, id and started screen are only checked after that.
        TestApp.waitUntil(() -> "绿源苗木基地".equals(MyApplication.getBaseName()));
        assertEquals("修改密码成功", TestApp.lastToast());
        assertEquals("8001", MyApplication.getId());
        assertStarted(forget, MainActivity.class);
        // Logging in directly with the new password shows the server accepted it.
        assertEquals("success", OldServer.call("login", "phone", OldServer.SELLER, "password", "newpass1").optString("err"));
        // The new password must not appear among the values in the app's package-named preferences
        // file.
        assertFalse(forget.getSharedPreferences(forget.getPackageName(), Context.MODE_PRIVATE).getAll().containsValue("newpass1"));
    }

    @Test
    public void resetIsRefusedForAnUnknownPhoneOrAWrongCode() {
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        // This phone is not registered, so the request must end in the user-does-not-exist toast.
        type(forget, R.id.et_username_Forget, "13911112222");
        forget.findViewById(R.id.get_TextCode_forget).performClick();
        TestApp.waitUntil(() -> "该用户不存在，请先注册".equals(TestApp.lastToast()));

        String code = requestCode(forget, R.id.et_username_Forget, OldServer.OTHER_SELLER, R.id.get_TextCode_forget);
        // Picks a code that always differs from the real one: 11111 if the real code is 00000,
        // otherwise 00000.
        type(forget, R.id.et_Testcode_Forget, code.equals("00000") ? "11111" : "00000");
        type(forget, R.id.et_password_Forget, "newpass1");
        forget.findViewById(R.id.forgetmake_btn).performClick();
        TestApp.waitUntil(() -> "验证码输入错误".equals(TestApp.lastToast()));
    }

    @Test
    public void guestBindsAPhoneCompletesTheProfileAndCanThenSignInWithAPassword() {
        // Becomes a guest by taking a token straight from the server, without going through the
        // guide screen.
        MyApplication.setTocken(OldServer.call("guestLogin").optString("token"));
        CompletePhoneActivity bind = Robolectric.buildActivity(CompletePhoneActivity.class).setup().get();
        // Binding needs the code for the new phone; a successful bind opens the main screen and
        // stores the phone.
        String code = requestCode(bind, R.id.complete_phone, "13755550001", R.id.complete_code_btn);
        type(bind, R.id.complete_phone_code, code);
        bind.findViewById(R.id.complete_sure_btn).performClick();
        assertStarted(bind, MainActivity.class);
        assertEquals("13755550001", MyApplication.getPhone());

        RegiestMoreActivity more = Robolectric.buildActivity(RegiestMoreActivity.class).setup().get();
        type(more, R.id.complete_info_name, "王五");
        type(more, R.id.complete_info_company, "王五苗圃");
        ((RadioButton) more.findViewById(R.id.complete_info_sgqy)).setChecked(true);
        // With the radio button checked above, submitting is expected to store type "2" along with
        // the company as the base name.
        more.findViewById(R.id.complete_info_btn).performClick();
        TestApp.waitUntil(() -> "注册成功".equals(TestApp.lastToast()));
        assertEquals("王五苗圃", MyApplication.getBaseName());
        assertEquals("2", MyApplication.getType());
        assertStarted(more, MainActivity.class);

        // Sets a password on the server so a password login can show that the account carries the
        // name from the profile form.
        OldServer.resetPassword("13755550001", "abc123");
        assertEquals("王五", OldServer.call("login", "phone", "13755550001", "password", "abc123")
                .optJSONObject("user").optString("name"));
    }

    @Test
    public void profileSavedWithAnExpiredSessionSaysItFailed() {
        // With a token the server rejects, the profile submit must fail.
        MyApplication.setTocken("expired");
        RegiestMoreActivity more = Robolectric.buildActivity(RegiestMoreActivity.class).setup().get();
        type(more, R.id.complete_info_name, "王五");
        type(more, R.id.complete_info_company, "王五苗圃");
        more.findViewById(R.id.complete_info_btn).performClick();
        TestApp.waitUntil(() -> "提交失败，请重试".equals(TestApp.lastToast()));
        // No dialog the screen opened may still be showing after the failure.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void signedInUserChangesThePassword() {
        OldServer.signIn(OldServer.SELLER);
        ModifyPassword modify = Robolectric.buildActivity(ModifyPassword.class).setup().get();
        String code = requestCode(modify, R.id.modify_pass_phone, OldServer.SELLER, R.id.modify_pass_getcode);
        type(modify, R.id.modify_pass_code, code);
        type(modify, R.id.modify_pass_newpass, "pass99");
        modify.findViewById(R.id.modify_pass_post).performClick();
        // The screen finishing is the success signal, and the toast is only read after it.
        TestApp.waitUntil(modify::isFinishing);
        assertEquals("修改密码成功", TestApp.lastToast());
        assertEquals("success", OldServer.call("login", "phone", OldServer.SELLER, "password", "pass99").optString("err"));
    }

    @Test
    public void feedbackIsSentAndAnExpiredSessionAsksToSignInAgain() {
        OldServer.signIn(OldServer.SELLER);
        FanKuiActivity feedback = Robolectric.buildActivity(FanKuiActivity.class).setup().get();
        // An empty suggestion is rejected at once, so no wait is needed before the toast is read.
        feedback.findViewById(R.id.fankui_tijiao).performClick();
        assertEquals("请填写建议或问题", TestApp.lastToast());
        type(feedback, R.id.fankui_yijian_edit, "希望增加苗木价格走势");
        type(feedback, R.id.fankui_phone_edit, OldServer.SELLER);
        feedback.findViewById(R.id.fankui_tijiao).performClick();
        TestApp.waitUntil(feedback::isFinishing);
        assertEquals("建议提交成功", TestApp.lastToast());

        // The second submit uses a token the server rejects; the screen is expected to answer with
        // a dialog that has the exit_dialog_positive button.
        MyApplication.setTocken("expired");
        FanKuiActivity again = Robolectric.buildActivity(FanKuiActivity.class).setup().get();
        type(again, R.id.fankui_yijian_edit, "再提一条");
        type(again, R.id.fankui_phone_edit, OldServer.SELLER);
        again.findViewById(R.id.fankui_tijiao).performClick();
        // Waits for a dialog that contains that button, so an earlier dialog is not mistaken for
        // this one.
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_positive) != null);
        Dialog expired = ShadowDialog.getLatestDialog();
        expired.findViewById(R.id.exit_dialog_positive).performClick();
        assertStarted(again, LoginCodeActivity.class);
        // Confirming opens the login screen while the feedback screen stays open underneath.
        assertFalse(again.isFinishing());
    }

    @Test
    public void aboutPageDialsTheServiceNumber() {
        MyGymtActivity about = Robolectric.buildActivity(MyGymtActivity.class).setup().get();
        about.findViewById(R.id.gymt_tell).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        View back = about.findViewById(R.id.my_gymt_back);
        back.performClick();
        assertTrue(about.isFinishing());
    }
}
