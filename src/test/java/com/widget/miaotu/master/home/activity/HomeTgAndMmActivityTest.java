/*
 * Tests the seedling detail screen HomeTgAndMmActivity from two sides: a visitor who must sign in
 * before collecting and who can call, chat with or open the seller, and the owner who takes the
 * seedling off sale and back, edits it and deletes it. open starts the screen with the same extras
 * the lists use and waits for the seedling's name. Results are checked through the backend, the
 * garden counters and the intents the screen starts.
 */
package com.widget.miaotu.master.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.HomeSearchDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTgAndMmActivityTest extends SeedlingTest {

    /** Opened as the home and nursery lists open it. */
    private static HomeTgAndMmActivity open(int id, String owner, String name) {
        // comFrom, TRANSTENT_CONTENT (the seedling id as text) and userId (the owner) are the
        // extras this screen is opened with.
        HomeTgAndMmActivity activity = start(HomeTgAndMmActivity.class, "comFrom", "1", "TRANSTENT_CONTENT", id + "", "userId", owner);
        TestApp.waitUntil(() -> name.equals(TestApp.text(activity, R.id.tv_home_tg_and_mm_Name)));
        return activity;
    }

    @Test
    public void aVisitorSignsInKeepsCallsAndMessagesTheSeller() {
        String owner = TestApp.signIn("13700000021");
        int id = seedling(nursery("云杉苗圃", "云杉园林"), "云杉甲", "乔木", "88", 1);
        // Clearing preferences makes the visitor signed out, so collecting sends them to the
        // login-code screen.
        SPStaticUtils.clear();
        HomeTgAndMmActivity detail = open(id, owner, "云杉甲");
        TestApp.click(detail, R.id.ll_home_tg_and_mm_shouChang);
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Signing in again happens while the same screen stays open, and the later taps work with
        // the new session.
        TestApp.signIn("13700000022");
        assertEquals("￥88/株 库存：50株 云杉园林", TestApp.text(detail, R.id.tv_home_tg_and_mm_danJia) + " "
                + TestApp.text(detail, R.id.tv_home_tg_and_mm_KuCun) + " " + TestApp.text(detail, R.id.iv_home_tg_and_mm_qyName));
        // The block with id rl_home_tg_and_mm_from_gongying is hidden for a visitor, while the
        // owner test hides rl_home_tg_and_mm_from_other instead.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_home_tg_and_mm_from_gongying).getVisibility());

        TestApp.click(detail, R.id.ll_home_tg_and_mm_shouChang);
        TestApp.waitUntil(() -> "已收藏".equals(TestApp.text(detail, R.id.tv_shouchang_mm)));
        // A freshly opened screen also shows the seedling as collected, so the state is stored on
        // the backend.
        assertEquals("已收藏", TestApp.text(open(id, owner, "云杉甲"), R.id.tv_shouchang_mm));

        TestApp.click(detail, R.id.tv_home_tg_and_mm_call);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialer opens once the call is recorded
        TestApp.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("tel:13900000000", shadowOf(detail).getNextStartedActivity().getDataString());
        // the call is recorded: one of the day's five calls is used
        TestApp.waitUntil(() -> TestApp.api().getOptsCount().blockingFirst().getData().getCallCount() == 4);

        TestApp.click(detail, R.id.tv_home_tg_and_mm_sendMessage);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        // The chat screen is matched by class-name suffix and must target the owner.
        assertTrue(chat.getComponent().getClassName().endsWith(".ChatActivity"));
        assertEquals(owner, chat.getStringExtra("userId"));
        TestApp.click(detail, R.id.ll_home_tg_and_mm_qiye);
        assertEquals(owner, shadowOf(detail).getNextStartedActivity().getStringExtra("userId"));
        TestApp.click(detail, R.id.rl_qiYe_enter);
        // The company entry passes the seedling record itself, whose id has to match.
        assertEquals(id, ((HomeSearchDetailJavaBean.SeedlingBaseInfosBean) shadowOf(detail).getNextStartedActivity().getSerializableExtra("data")).getSeedlingId());
    }

    @Test
    public void theOwnerTakesItOffSaleAndBackEditsAndDeletesIt() {
        String owner = TestApp.signIn("13700000024");
        int gardenId = nursery("柏木苗圃", "柏木园林");
        // A price of "0" is shown as negotiable.
        int id = seedling(gardenId, "柏木丙", "乔木", "0", 1);
        HomeTgAndMmActivity detail = open(id, owner, "柏木丙");
        assertEquals("面议", TestApp.text(detail, R.id.tv_home_tg_and_mm_danJia));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_home_tg_and_mm_from_other).getVisibility());

        // Taking it off sale flips the label, shows the disabled badge and counts the seedling as
        // sold out in its garden.
        TestApp.click(detail, R.id.stv_xiajia_miaomu_gongying);
        TestApp.waitUntil(() -> "上架".equals(TestApp.text(detail, R.id.stv_xiajia_miaomu_gongying)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_home_tg_and_mm_disabled).getVisibility());
        assertEquals(1, garden(gardenId).getSoldOutNum());
        // Putting it back on sale restores the label and the garden's for-sale count.
        TestApp.click(detail, R.id.stv_xiajia_miaomu_gongying);
        TestApp.waitUntil(() -> "下架".equals(TestApp.text(detail, R.id.stv_xiajia_miaomu_gongying)));
        assertEquals(1, garden(gardenId).getSellNum());

        TestApp.click(detail, R.id.stv_edit_miaomu_gongying);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        // Edit starts the add screen in mode "1" with this seedling's id.
        assertEquals("1/" + id, edit.getStringExtra("type") + "/" + edit.getStringExtra("seedlingId"));

        // Delete needs the confirmation button; afterwards the backend lookup answers with the
        // not-exist message.
        TestApp.click(detail, R.id.stv_delete_miaomu_gongying);
        TestApp.clickInDialog(R.id.tv_common_remind_right);
        TestApp.waitUntil(detail::isFinishing);
        assertEquals("该苗木不存在", TestApp.api().seedlingDetail(new HeadIdBean(id + "")).blockingFirst().getMessage());
    }
}
