/*
 * Tests the Mine tab of the main screen, signed out and signed in: the header profile and its
 * cache, an expired session, orders, feedback, sign-out, the membership order and calling customer
 * service. Each test starts the backend and clears shared preferences, so it starts signed out,
 * and idles the main looper afterwards. mineTab builds the main screen, taps the Mine tab and
 * idles, and MineScreensTest uses it too. Most checks read screen text or preference values once
 * the server's answer has been awaited.
 */
package com.widget.miaotu.master.mine;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.home.activity.AddVIPNewActivity;
import com.widget.miaotu.master.mine.activity.FeedBackActivity;
import com.widget.miaotu.master.mine.activity.MyOrderActivity;
import com.widget.miaotu.master.mine.activity.SettingActivity;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (M1, M5, M7, M8, M9) opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void signedOut() {
        TestApp.start();
        SPStaticUtils.clear();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's main screen with the Mine tab chosen. */
    static MainActivity mineTab() {
        // setup runs create, start and resume, so the tab's views exist before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_mine).performClick();
        // Idling runs the tab's posted work before callers read its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void signedOutTheHeaderAsksToLogIn() {
        MainActivity main = mineTab();

        assertEquals("登录 / 注册", TestApp.text(main, R.id.tv_mine_username));
        // Signed out, My Orders leads to the code login screen instead of the orders.
        TestApp.startedBy(main, R.id.tv_mine_my_order, LoginCodeActivity.class);
    }

    @Test
    public void signedInTheHeaderShowsAndCachesTheProfile() {
        // signIn returns the user id, which the tab must cache under userId.
        String userId = TestApp.signIn("13700010001");
        MainActivity main = mineTab();
        TestApp.waitUntil(() -> TestApp.text(main, R.id.tv_mine_username).equals("苗友0001"));

        assertEquals("您还不是VIP会员", TestApp.text(main, R.id.tv_mine_vip_status));
        // view7 shows the service number in its display form with dashes. The last test dials the
        // same digits without them.
        assertEquals("123-45678-900", TestApp.text(main, R.id.view7));
        assertEquals("去认证", TestApp.text(main, R.id.tv_mine_certification));
        assertEquals(userId, SPStaticUtils.getString("userId"));
        assertEquals("0", SPStaticUtils.getString("isVip"));
        TestApp.startedBy(main, R.id.tv_mine_my_order, MyOrderActivity.class);
    }

    @Test
    public void anExpiredSessionTurnsTheHeaderToTheSignedOutLook() {
        TestApp.signIn("13700010002");
        // The bad token makes the profile request fail as expired. The tab then clears userId,
        // shows the signed-out header and a toast.
        SPStaticUtils.put("newToken", "no-longer-valid");
        MainActivity main = mineTab();
        TestApp.waitUntil(() -> SPStaticUtils.getString("userId").isEmpty());

        assertEquals("登录 / 注册", TestApp.text(main, R.id.tv_mine_username));
        assertEquals("登录过期！", TestApp.lastToast());
    }

    @Test
    public void ordersListTheSeededShopOrdersOfTheBuyerOnly() {
        // This phone is the buyer whose shop orders the backend seeds, so exactly 2 rows appear;
        // the fresh phone below has none.
        TestApp.signIn("13900000001");
        Intent open = TestApp.startedBy(mineTab(), R.id.tv_mine_my_order, MyOrderActivity.class);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, open).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_my_order);
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 2);

        TestApp.signIn("13700010003");
        MyOrderActivity none = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView empty = none.findViewById(R.id.recycler_my_order);
        // With no orders, the list's one child is the empty view carrying the no-content text.
        TestApp.waitUntil(() -> !none.isFinishing() && empty.getChildCount() == 1);
        assertEquals("暂无相关内容", ((TextView) empty.getChildAt(0).findViewById(R.id.tv_empty_text)).getText().toString());
    }

    @Test
    public void feedbackNeedsBothFieldsAndIsSent() {
        TestApp.signIn("13700010004");
        FeedBackActivity feedback = TestApp.open(FeedBackActivity.class,
                TestApp.startedBy(mineTab(), R.id.tv_mine_opinion_feedback, FeedBackActivity.class));
        feedback.findViewById(R.id.fankui_tijiao).performClick();
        // Sending with the field empty is refused.
        assertEquals("请填写建议或问题", TestApp.lastToast());

        ((TextView) feedback.findViewById(R.id.fankui_yijian_edit)).setText("希望增加更多苗木品种");
        feedback.findViewById(R.id.fankui_tijiao).performClick();
        // Sending closes the screen. The success toast is read afterwards.
        TestApp.waitUntil(feedback::isFinishing);
        assertEquals("建议提交成功", TestApp.lastToast());
    }

    @Test
    public void settingsSignOutAndTheHeaderFollows() {
        TestApp.signIn("13700010005");
        MainActivity main = mineTab();
        TestApp.waitUntil(() -> TestApp.text(main, R.id.tv_mine_username).equals("苗友0005"));
        // The settings entry is found by the literal id 1 inside the top bar, not by a resource
        // id.
        main.findViewById(R.id.qu_mine_top).findViewById(1).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.tv_setting_logout).performClick();
        // Idling lets the sign-out finish the settings screen and reach the main screen's header.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isFinishing());
        assertTrue(SPStaticUtils.getString("userId").isEmpty());
        assertEquals("登录 / 注册", TestApp.text(main, R.id.tv_mine_username));
    }

    @Test
    public void vipOrderGoesToWeChatPayWhichIsNotHere() {
        TestApp.signIn("13700010006");
        Intent open = TestApp.startedBy(mineTab(), R.id.iv_share_details_mine_vip_bg, AddVIPNewActivity.class);
        assertTrue(open.getStringExtra("url").endsWith("token=" + SPStaticUtils.getString("newToken")));
        AddVIPNewActivity vip = Robolectric.buildActivity(AddVIPNewActivity.class, open).setup().get();

        // openVip is called directly. With no payment app, the order stops at a toast and the
        // screen stays open.
        vip.openVip();
        TestApp.waitUntil(() -> "请先安装微信".equals(TestApp.lastToast()));
        assertFalse(vip.isFinishing());

        // with an expired session the order signs out and opens the login screen
        SPStaticUtils.put("newToken", "no-longer-valid");
        vip.openVip();
        TestApp.waitUntil(() -> "登录过期！".equals(TestApp.lastToast()));
        TestApp.started(vip, LoginCodeActivity.class);
        // Signing out here also clears the cached userId.
        assertTrue(SPStaticUtils.getString("userId").isEmpty());
    }

    @Test
    public void customerServiceAsksThenDials() {
        TestApp.signIn("13700010007");
        MainActivity main = mineTab();
        TestApp.waitUntil(() -> TestApp.text(main, R.id.view7).equals("123-45678-900"));
        main.findViewById(R.id.tv_mine_contact_service).performClick();

        // The customer-service tap asks first in an AlertDialog, and its positive button dials.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the displayed 123-45678-900 with the dashes removed.
        assertEquals("tel:12345678900", dial.getDataString());
    }
}
