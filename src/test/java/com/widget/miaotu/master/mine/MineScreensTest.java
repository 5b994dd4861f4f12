/*
 * Exercises the screens the Mine tab leads to, against the test backend: profile edit, position
 * type, real-name submission, phone change, invite card, collection and browsing history. Each
 * test starts the backend and clears shared preferences first, so no session or cached profile
 * carries over, and idles the main looper afterwards. Seedlings that someone else views are
 * published by a seller account through the API. The test then signs in as a different user.
 * Screens are built either from the intent the Mine tab started or directly with Robolectric.
 */
package com.widget.miaotu.master.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.CollectionOrCanceBean;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.head.HeadGardenBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.http.bean.head.HeadSaveSeedlingBean;
import com.widget.miaotu.http.bean.head.HeadSearchSeedlingBean;
import com.widget.miaotu.master.home.activity.HomeTgAndMmActivity;
import com.widget.miaotu.master.mine.activity.BrowsingHistoryActivity;
import com.widget.miaotu.master.mine.activity.ChangePhoneTwoActivity;
import com.widget.miaotu.master.mine.activity.InviteFirendActivity;
import com.widget.miaotu.master.mine.activity.MeInfoActivity;
import com.widget.miaotu.master.mine.activity.MyCollectionNewActivity;
import com.widget.miaotu.master.mine.activity.MyPositionCustomListActivity;
import com.widget.miaotu.master.mine.activity.RealNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BackendServer;

import static com.widget.miaotu.master.mine.MineTabTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The screens the Mine tab opens: profile and its rows (M2), invite (M3), collection (M4), history (M6). */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void start() {
        TestApp.start();
        // Clearing preferences drops any session left by an earlier test, so each test signs in
        // again.
        SPStaticUtils.clear();
    }

    @After
    public void idle() {
        // Runs any posted work still queued before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A seedling on sale, published by a seller who signs in with this phone; returns its id. */
    private static int sellerSeedling(String phone, String name) {
        // Leaves the seller signed in, so the caller has to sign in again as the viewer.
        TestApp.signIn(phone);
        TestApp.api().saveGarden(new HeadGardenBean("", "东园", "浙江省", "杭州市", "余杭区", "20",
                Collections.singletonList(new GardenListBean.ContactsBean("王经理", phone)), "东园苗木", "浙江省", "杭州市")).blockingFirst();
        // Index 0 is the garden just made only when the phone owned no garden before.
        int garden = TestApp.api().gardenList().blockingFirst().getData().get(0).getId();
        TestApp.api().saveSeedling(new HeadSaveSeedlingBean("", garden + "", name, "", "乔木", "", "容器苗",
                "[{\"specName\":\"高度\",\"interval\":\"80\",\"unit\":\"cm\"}]", 1, "35", "50", "", "", "[]")).blockingFirst();
        // The id is found by searching for the name, so another seedling with the same name could
        // come back as the first hit.
        return TestApp.api().searchSeedling(new HeadSearchSeedlingBean(name, "", "", "", "", 1, 10)).blockingFirst()
                .getData().getSeedlingBaseInfos().get(0).getId();
    }

    @Test
    public void profileEditIsSavedAndTheHeaderFollows() {
        TestApp.signIn("13700020001");
        MainActivity main = mineTab();
        MeInfoActivity me = TestApp.open(MeInfoActivity.class, TestApp.startedBy(main, R.id.rci_mine_head, MeInfoActivity.class));
        // The backend's default nickname ends with the phone's last four digits; here 0001 gives
        // the name awaited.
        TestApp.waitUntil(() -> TestApp.text(me, R.id.et_input_username).equals("苗友0001"));

        ((TextView) me.findViewById(R.id.et_input_username)).setText("张苗圃");
        // Picking woman is cached as sex "2", which the last assertion checks.
        TestApp.click(me, R.id.btnWoman);
        TestApp.click(me, R.id.btn_right);
        // Saving closes the screen once the server answers. The Mine header then shows the new
        // name.
        TestApp.waitUntil(me::isFinishing);

        TestApp.waitUntil(() -> TestApp.text(main, R.id.tv_mine_username).equals("张苗圃"));
        assertEquals("2", SPStaticUtils.getString("sex"));
    }

    @Test
    public void positionTypeComesFromTheListAndAnEmptyNicknameIsRefused() {
        TestApp.signIn("13700020002");
        // Built directly, so the main screen plays no part in this test.
        MeInfoActivity me = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        TestApp.waitUntil(() -> !TestApp.text(me, R.id.et_input_username).isEmpty());
        TestApp.click(me, R.id.ll_me_info_position_type);
        // The row starts the position list for a result. Its intent is kept so the answer can be
        // handed back below.
        Intent ask = shadowOf(me).getNextStartedActivityForResult().intent;
        MyPositionCustomListActivity list = TestApp.open(MyPositionCustomListActivity.class, ask);
        RecyclerView rows = list.findViewById(R.id.rv_position_list);
        TestApp.waitUntil(() -> rows.getAdapter().getItemCount() > 1);
        // Measured and laid out by hand so getChildAt returns views. Child 1 is the entry whose
        // text is asserted below.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(1).performClick();

        Intent chosen = shadowOf(list).getResultIntent();
        // Robolectric does not deliver the list's result by itself, so the chosen intent is passed
        // to the profile screen by hand.
        shadowOf(me).receiveResult(ask, Activity.RESULT_OK, chosen);
        assertEquals("苗圃场长", TestApp.text(me, R.id.tv_me_info_position_type));

        ((TextView) me.findViewById(R.id.et_input_username)).setText(" ");
        TestApp.click(me, R.id.btn_right);
        // A nickname that is only a space counts as empty.
        assertEquals("请输入昵称", TestApp.lastToast());
    }

    @Test
    public void realNameIsSubmittedForReview() {
        TestApp.signIn("13700020003");
        MeInfoActivity me = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        TestApp.click(me, R.id.ll_me_real_name);
        RealNameActivity real = TestApp.open(RealNameActivity.class, TestApp.started(me, RealNameActivity.class));
        ((TextView) real.findViewById(R.id.et_input_name)).setText("张三");
        ((TextView) real.findViewById(R.id.et_input_identity)).setText("11010519491231002X");
        TestApp.click(real, R.id.btn_first_confirm);
        // Success shows up in preferences: the auth flag turns "1", and the button shows the
        // pending-review label.
        TestApp.waitUntil(() -> "1".equals(SPStaticUtils.getString("isAuth")));
        assertEquals("审核中", TestApp.text(real, R.id.btn_first_confirm));
    }

    @Test
    public void phoneChangesWithTheCodeSentToTheNewNumber() {
        TestApp.signIn("13700020004");
        MeInfoActivity me = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        TestApp.waitUntil(() -> TestApp.text(me, R.id.et_input_oldphone).equals("13700020004"));
        ((TextView) me.findViewById(R.id.et_input_oldphone)).setText("13700029999");
        TestApp.click(me, R.id.ll_me_info_contact);
        ChangePhoneTwoActivity change = TestApp.open(ChangePhoneTwoActivity.class, shadowOf(me).getNextStartedActivityForResult().intent);

        TestApp.click(change, R.id.tv_change_phone_getCode);
        // The backend keeps the codes it sends, so the test reads the code for the new number and
        // types it in.
        TestApp.waitUntil(() -> BackendServer.smsCode("13700029999") != null);
        ((TextView) change.findViewById(R.id.et_change_phone_code)).setText(BackendServer.smsCode("13700029999"));
        TestApp.click(change, R.id.stv_change_phone_two_next);
        TestApp.waitUntil(change::isFinishing);

        assertEquals("13700029999", SPStaticUtils.getString("mobile"));
        // The new number is saved to preferences and also returned to the profile screen as the
        // phone extra.
        assertEquals("13700029999", shadowOf(change).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void inviteCardShowsTheCodeSavesAndShares() {
        TestApp.signIn("13700020005");
        MainActivity main = mineTab();
        // The invite URL is cached by the Mine tab and awaited before the invite screen opens,
        // whose QR image must be set.
        TestApp.waitUntil(() -> !SPStaticUtils.getString("invite_friends_url").isEmpty());
        InviteFirendActivity invite = TestApp.open(InviteFirendActivity.class, TestApp.startedBy(main, R.id.tv_mine_invite, InviteFirendActivity.class));
        assertNotNull(((ImageView) invite.findViewById(R.id.iv_invite_share_ewm)).getDrawable());

        TestApp.click(invite, R.id.ll_invite_share_bctp);
        // The save toast is there at once, with no wait.
        assertEquals("图片已保存到相册", TestApp.lastToast());
        TestApp.click(invite, R.id.ll_invite_share_wx);
        // The share row ends in a failure toast, which arrives later and so is awaited.
        TestApp.waitUntil(() -> "分享失败".equals(TestApp.lastToast()));
    }

    @Test
    public void collectionListsTheKeptSeedlingsAndOpensOne() {
        int seedling = sellerSeedling("13700020006", "红叶石楠");
        TestApp.signIn("13700020007");
        // The viewer collects the seller's seedling through the API before opening the screen.
        TestApp.api().collectionOrCancel(new CollectionOrCanceBean(seedling, 1)).blockingFirst();
        MyCollectionNewActivity collection = TestApp.open(MyCollectionNewActivity.class, TestApp.startedBy(mineTab(), R.id.tv_mine_collect_attention, MyCollectionNewActivity.class));
        ViewPager pages = collection.findViewById(R.id.vp_Supply_And_AskToBuy);
        // The first page's fragment comes from the pager adapter, and its view holds the
        // collection list.
        RecyclerView list = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView()
                .findViewById(R.id.recyclerView_QiuGouMiaoMu);
        // the row, not the empty view that stood before the answer
        TestApp.waitUntil(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_collection_name) != null);

        assertEquals("红叶石楠", ((TextView) list.getChildAt(0).findViewById(R.id.tv_collection_name)).getText().toString());
        list.getChildAt(0).performClick();
        // Tapping the row starts HomeTgAndMmActivity.
        assertEquals(HomeTgAndMmActivity.class.getName(), shadowOf(collection).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyListsTheLookedSeedlingsAndDeletesTheChecked() {
        int seedling = sellerSeedling("13700020008", "金叶女贞");
        TestApp.signIn("13700020009");
        // Two detail requests for the same seedling still leave a single history row.
        TestApp.api().seedlingDetail(new HeadIdBean(seedling + "")).blockingFirst();
        TestApp.api().seedlingDetail(new HeadIdBean(seedling + "")).blockingFirst();
        BrowsingHistoryActivity history = TestApp.open(BrowsingHistoryActivity.class, TestApp.startedBy(mineTab(), R.id.tv_mine_browsing_history, BrowsingHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.recycler_browsing_history);
        TestApp.waitUntil(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_browsing_history_name) != null);
        assertEquals("金叶女贞", ((TextView) list.getChildAt(0).findViewById(R.id.tv_browsing_history_name)).getText().toString());

        TestApp.click(history, R.id.tv_browsing_history_delete);
        // Delete with nothing checked is refused with a toast.
        assertEquals("请选择您要删除的内容", TestApp.lastToast());
        // Delete succeeds only after the title's right button and then the select-all row are
        // tapped.
        TestApp.click(history, R.id.btn_right);
        TestApp.click(history, R.id.ll_browsing_history_all);
        TestApp.click(history, R.id.tv_browsing_history_delete);
        // the list is asked for again: the seedling's earlier visit is gone with the row
        TestApp.waitUntil(() -> "已删除".equals(TestApp.lastToast()) && list.findViewById(R.id.tv_empty_text) != null);
    }
}
