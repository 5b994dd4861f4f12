package com.widget.miaotu.master.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.HomeSearchDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.SeedlingsApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTgAndMmActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        Seller.idle();
    }

    /** Opened as the home and nursery lists open it. */
    private static HomeTgAndMmActivity open(int id, String owner, String name) {
        String[] keys = {"comFrom", "TRANSTENT_CONTENT", "userId"};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTgAndMmActivity.class);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], new String[]{"1", id + "", owner}[i]);
        }
        HomeTgAndMmActivity activity = Robolectric.buildActivity(HomeTgAndMmActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> name.equals(text(activity, R.id.tv_home_tg_and_mm_Name)));
        return activity;
    }

    private static String text(HomeTgAndMmActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aVisitorKeepsCallsAndMessagesTheSeller() {
        String owner = Seller.login("13700000021");
        int id = Seller.seedling(Seller.nursery("云杉苗圃", "云杉园林"), "云杉甲", "乔木", "88", 1);
        String me = Seller.login("13700000022");
        HomeTgAndMmActivity detail = open(id, owner, "云杉甲");
        assertEquals("￥88/株", text(detail, R.id.tv_home_tg_and_mm_danJia));
        assertEquals("库存：50株", text(detail, R.id.tv_home_tg_and_mm_KuCun));
        assertEquals("云杉园林", text(detail, R.id.iv_home_tg_and_mm_qyName));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_home_tg_and_mm_from_gongying).getVisibility());

        Seller.click(detail, R.id.ll_home_tg_and_mm_shouChang);
        TestApp.waitUntil(() -> "已收藏".equals(text(detail, R.id.tv_shouchang_mm)));
        assertEquals("已收藏", text(open(id, owner, "云杉甲"), R.id.tv_shouchang_mm));

        Seller.click(detail, R.id.tv_home_tg_and_mm_call);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Seller.idle();
        assertEquals("tel:13900000000", shadowOf(detail).getNextStartedActivity().getDataString());
        TestApp.waitUntil(() -> (owner + "/" + id + "/13900000000").equals(SeedlingsApi.callRecords(me)));

        Seller.click(detail, R.id.tv_home_tg_and_mm_sendMessage);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertTrue(chat.getComponent().getClassName().endsWith(".ChatActivity"));
        assertEquals(owner, chat.getStringExtra("userId"));
        Seller.click(detail, R.id.ll_home_tg_and_mm_qiye);
        assertEquals(owner, shadowOf(detail).getNextStartedActivity().getStringExtra("userId"));
        Seller.click(detail, R.id.rl_qiYe_enter);
        HomeSearchDetailJavaBean.SeedlingBaseInfosBean more = (HomeSearchDetailJavaBean.SeedlingBaseInfosBean)
                shadowOf(detail).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(id, more.getSeedlingId());
    }

    @Test
    public void aSignedOutVisitorIsSentToLogIn() {
        String owner = Seller.login("13700000023");
        int id = Seller.seedling(Seller.nursery("冷杉苗圃", "冷杉园林"), "冷杉乙", "乔木", "0", 0);
        SPStaticUtils.clear();
        HomeTgAndMmActivity detail = open(id, owner, "冷杉乙");
        assertEquals("面议", text(detail, R.id.tv_home_tg_and_mm_danJia));
        Seller.click(detail, R.id.ll_home_tg_and_mm_shouChang);
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("收藏", text(detail, R.id.tv_shouchang_mm));
    }

    @Test
    public void theOwnerTakesItOffSaleAndBackEditsAndDeletesIt() {
        String owner = Seller.login("13700000024");
        int gardenId = Seller.nursery("柏木苗圃", "柏木园林");
        int id = Seller.seedling(gardenId, "柏木丙", "乔木", "30", 1);
        HomeTgAndMmActivity detail = open(id, owner, "柏木丙");
        assertEquals(View.GONE, detail.findViewById(R.id.rl_home_tg_and_mm_from_other).getVisibility());

        Seller.click(detail, R.id.stv_xiajia_miaomu_gongying);
        TestApp.waitUntil(() -> "上架".equals(text(detail, R.id.stv_xiajia_miaomu_gongying)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_home_tg_and_mm_disabled).getVisibility());
        assertEquals(1, Seller.garden(gardenId).getSoldOutNum());
        Seller.click(detail, R.id.stv_xiajia_miaomu_gongying);
        TestApp.waitUntil(() -> "下架".equals(text(detail, R.id.stv_xiajia_miaomu_gongying)));
        assertEquals(1, Seller.garden(gardenId).getSellNum());

        Seller.click(detail, R.id.stv_edit_miaomu_gongying);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals("1/" + id, edit.getStringExtra("type") + "/" + edit.getStringExtra("seedlingId"));

        Seller.click(detail, R.id.stv_delete_miaomu_gongying);
        Seller.clickInDialog(R.id.tv_common_remind_right);
        TestApp.waitUntil(detail::isFinishing);
        assertEquals("该苗木不存在", Seller.api().seedlingDetail(new HeadIdBean(id + "")).blockingFirst().getMessage());
    }
}
