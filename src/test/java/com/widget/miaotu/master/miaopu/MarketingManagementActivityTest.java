/*
 * Tests the marketing management screen, which is reached from the nursery tab. A member starts a
 * promotion by picking a seedling on the selection screen, whose result is handed back to the
 * marketing screen by hand. The promotion is then ended through the API, found under the second
 * tab and deleted, and the monthly quota shown on each fresh screen is checked. A non-member is
 * shown the member dialog instead, which leads to the member page. Server state is read through
 * fresh screens and through blocking API calls.
 */
package com.widget.miaotu.master.miaopu;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.SPStaticUtils;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.common.utils.dialog.ExtendSuccessDIalog;
import com.widget.miaotu.common.utils.dialog.VipAPPDialog;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.head.HeadStatusBean;
import com.widget.miaotu.master.home.activity.AddVIPNewActivity;
import com.widget.miaotu.master.miaopu.activity.MarketingManagementActivity;
import com.widget.miaotu.master.miaopu.activity.NurserySelectExtendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketingManagementActivityTest extends NurseryTest {

    /**
     * Each call opens a new nursery tab and a new marketing screen, so the counts it shows are
     * freshly loaded from the server.
     */
    private static MarketingManagementActivity marketing() {
        MainActivity main = nurseryTab();
        TestApp.waitUntil(() -> main.findViewById(R.id.rl_marketing_management).isShown());
        TestApp.click(main, R.id.rl_marketing_management);
        return TestApp.open(MarketingManagementActivity.class, TestApp.started(main, MarketingManagementActivity.class));
    }

    /**
     * Reads the label of the tab at that index, which carries its item count in brackets.
     */
    private static String tab(MarketingManagementActivity activity, int index) {
        return ((QMUITabSegment) activity.findViewById(R.id.tabs_marketing_management)).getTab(index).getText().toString();
    }

    /**
     * The cast to BaseQuickAdapter gives access to the data list itself, not only to the item
     * count.
     */
    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /**
     * Blocks until the request's first response arrives and returns its status field.
     */
    private static int status(io.reactivex.Observable<? extends BaseEntity<?>> request) {
        return request.blockingFirst().getStatus();
    }

    @Test
    public void aMemberPromotesASeedlingOfTheNurseryAndDeletesItOnceEnded() {
        // Membership is granted before signing in, so the session starts as a member.
        TestApp.makeMember("13688880102");
        TestApp.signIn("13688880102");
        // Two seedlings are created in the nursery; only the first one's id is kept for the API
        // call further down.
        int garden = nursery("营销苗圃");
        int first = seedling(garden, "营销银杏");
        seedling(garden, "营销红枫");
        MarketingManagementActivity activity = marketing();
        TextView open = activity.findViewById(R.id.tv_empty_extend_open);
        // A member's button shows five remaining promotions before any has been used.
        TestApp.waitUntil(() -> "新增推广(可推广5次)".equals(open.getText().toString()));
        assertEquals("推广中(0) 已结束(0)", tab(activity, 0) + " " + tab(activity, 1));

        open.performClick();
        // The test waits until the selection screen has been started for result with a gardenId
        // extra. The intent must also carry the nursery's name.
        TestApp.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult().intent.hasExtra("gardenId"));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("营销苗圃", pick.intent.getStringExtra("gardenName"));
        NurserySelectExtendActivity select = TestApp.open(NurserySelectExtendActivity.class, pick.intent);
        assertEquals("营销苗圃", TestApp.text(select, R.id.tv_title));
        RecyclerView seedlings = select.findViewById(R.id.recycler_nursery_select_extend);
        TestApp.waitUntil(() -> adapter(seedlings).getData().size() == 2);
        // Row 1 of the selection list holds the first seedling, as the name later shown in the
        // running list confirms. The list is therefore not in creation order.
        TestApp.row(seedlings, 1).findViewById(R.id.tv_nursery_select_extend_open).performClick();
        TestApp.waitUntil(select::isFinishing);
        // The selection screen finishes with result code 100.
        assertEquals(100, shadowOf(select).getResultCode());

        // The selection screen's result is passed back to the marketing screen by hand under the
        // original intent, the way the platform would deliver it.
        shadowOf(activity).receiveResult(pick.intent, 100, shadowOf(select).getResultIntent());
        TestApp.idle();
        // All shown dialogs are searched for the success dialog, which must report that one use
        // has been taken: five left become four.
        Dialog success = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ExtendSuccessDIalog).findFirst().get();
        assertEquals("本月还可推广4次", ((TextView) success.findViewById(R.id.tv_common_remind_content)).getText().toString());
        RecyclerView running = activity.findViewById(R.id.recycler_extending);
        TestApp.waitUntil(() -> adapter(running).getData().size() == 1 && "推广中(1)".equals(tab(activity, 0)));
        // The running row and the add button are read together. The button's remaining count has
        // dropped from five to four.
        assertEquals("营销银杏 新增推广(可推广4次)", TestApp.text(TestApp.row(running, 0), R.id.tv_marketing_management_name) + " " + TestApp.text(activity, R.id.tv_add_extend));
        assertTrue(activity.findViewById(R.id.tv_add_extend).isShown());

        // The first seedling's promotion status is changed directly through the API, which must
        // answer with status 100. A new screen must then count the promotion under the second tab.
        assertEquals(100, status(TestApp.api().promoteSeedling(new HeadStatusBean(first + "", "0"))));
        MarketingManagementActivity again = marketing();
        TestApp.waitUntil(() -> "已结束(1)".equals(tab(again, 1)));
        RecyclerView ended = again.findViewById(R.id.recycler_finished);
        TestApp.waitUntil(() -> adapter(ended).getData().size() == 1);
        TestApp.row(ended, 0).findViewById(R.id.tv_finished_extend_delete).performClick();
        // Deletion waits for the confirm button in the reminder dialog.
        TestApp.clickInDialog(R.id.tv_common_remind_right);
        TestApp.waitUntil(() -> adapter(ended).getData().isEmpty());
        // a deleted promotion still counts against the month's quota
        MarketingManagementActivity after = marketing();
        TextView openAfter = after.findViewById(R.id.tv_empty_extend_open);
        // The quota stays at four even though the ended list is empty again.
        TestApp.waitUntil(() -> "已结束(0)".equals(tab(after, 1)) && "新增推广(可推广4次)".equals(openAfter.getText().toString()));
    }

    @Test
    public void aNonMemberIsOfferedTheMemberPageInsteadOfAPromotion() {
        // A fresh account without membership sees the button without any count.
        TestApp.signIn(newPhone());
        nursery("普通苗圃");
        MarketingManagementActivity activity = marketing();
        TextView open = activity.findViewById(R.id.tv_empty_extend_open);
        TestApp.waitUntil(() -> "新增推广".equals(open.getText().toString()));
        open.performClick();
        TestApp.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipAPPDialog);
        TestApp.confirm();
        // After confirming the dialog, the member page opens with a url that ends with the stored
        // newToken.
        assertTrue(TestApp.started(activity, AddVIPNewActivity.class).getStringExtra("url").endsWith("token=" + SPStaticUtils.getString("newToken")));
    }
}
