package com.widget.miaotu.master.message;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.CommunityBean;
import com.widget.miaotu.http.bean.MsgVerifyBean;
import com.widget.miaotu.http.bean.head.HeadHaoYouEdit;
import com.widget.miaotu.http.bean.head.HeadUserIdBean;
import com.widget.miaotu.master.home.activity.CommunityCitySelectActivity;
import com.widget.miaotu.master.home.other.bean.SortModel;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecordNotSeedlingId;
import com.widget.miaotu.master.message.activity.ChatActivity;
import com.widget.miaotu.master.message.activity.CommunityActivity;
import com.widget.miaotu.master.message.activity.FriendsDetailsActivity;
import com.widget.miaotu.master.message.activity.MaybeAcquaintanceActivity;
import com.widget.miaotu.master.message.activity.PlayVideoActivity;
import com.widget.miaotu.master.message.adapter.CommunityAdapter;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunity;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunityComment;
import com.widget.miaotu.master.miaopu.other.bean.BaseHeadIdPage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community feed (C1, C2, C3, C7), opened as the home grid opens it: no extras, signed in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    private CommunityActivity activity;
    private RecyclerView list;
    private CommunityAdapter adapter;

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        Accounts.idle();
    }

    private void openFeed() {
        activity = Ui.open(CommunityActivity.class, new Intent());
        list = activity.findViewById(R.id.recycler_community);
        adapter = (CommunityAdapter) list.getAdapter();
        TestApp.waitUntil(() -> !adapter.getData().isEmpty());
    }

    private View row(String content) {
        List<CommunityBean.CommunitiesDTO> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (content.equals(data.get(i).getContent())) {
                return Ui.row(list, i + adapter.getHeaderLayoutCount());
            }
        }
        throw new AssertionError("no post " + content);
    }

    /** Chooses the feed's scope on the city screen, as a user does, and hands the choice back. */
    private void chooseScope(String label, boolean fromLetterList) {
        ((TextView) activity.findViewById(R.id.tv_community_type_name)).performClick();
        Intent start = Ui.started(activity, CommunityCitySelectActivity.class);
        assertEquals(0, start.getIntExtra("type", -1));
        CommunityCitySelectActivity select = Ui.open(CommunityCitySelectActivity.class, start);
        ListView cities = select.findViewById(R.id.country_lvcountry);
        TestApp.waitUntil(() -> cities.getAdapter().getCount() > 10 && Ui.shows(cities, "广州"));
        if (fromLetterList) {
            for (int i = 0; i < cities.getAdapter().getCount(); i++) {
                if (cities.getAdapter().getItem(i) instanceof SortModel
                        && label.equals(((SortModel) cities.getAdapter().getItem(i)).getName())) {
                    cities.performItemClick(null, i, i);
                }
            }
        } else {
            Ui.click(select, label);
        }
        assertTrue(select.isFinishing());
        shadowOf(activity).receiveResult(start, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Accounts.idle();
    }

    @Test
    public void aChosenCityShowsItsPostsTenAPageWithPeopleYouMayKnow() {
        Accounts poster = Accounts.signIn();
        for (int i = 1; i <= 12; i++) {
            String content = "桂林" + i;
            poster.call(api -> api.saveCommunity(new HeadSaveCommunity(content, 0, "", "广西", "桂林市")));
        }
        Accounts.signIn().use();
        openFeed();
        chooseScope("桂林", true);
        TestApp.waitUntil(() -> adapter.getData().size() == 11);

        assertEquals("桂林", ((TextView) activity.findViewById(R.id.tv_community_type_name)).getText().toString());
        assertEquals("桂林12", adapter.getData().get(0).getContent());
        assertEquals(3, adapter.getData().get(3).getItemType());
        ((SmartRefreshLayout) activity.findViewById(R.id.community_refreshLayout)).autoLoadMore();
        Ui.pause();
        TestApp.waitUntil(() -> adapter.getData().size() == 13);
        assertEquals("桂林1", adapter.getData().get(12).getContent());
    }

    @Test
    public void myFriendsScopeShowsOnlyFriendsPosts() {
        Accounts me = Accounts.signIn();
        Accounts friend = Accounts.signIn();
        Accounts stranger = Accounts.signIn();
        me.call(api -> api.addFriend(new HeadUserIdBean(friend.id)));
        List<MsgVerifyBean> asks = friend.call(api -> api.getFriendVerifyList(new BaseHeadIdPage("", 1, 10)));
        friend.call(api -> api.editFriendVerify(new HeadHaoYouEdit(String.valueOf(asks.get(0).getId()), "2")));
        friend.post("苗友的动态");
        stranger.post("路人的动态");
        me.use();
        openFeed();
        chooseScope("我的苗友", false);
        TestApp.waitUntil(() -> adapter.getData().size() == 1 || adapter.getData().size() == 2);

        assertEquals("苗友的动态", adapter.getData().get(0).getContent());
        for (CommunityBean.CommunitiesDTO post : adapter.getData()) {
            assertFalse("路人的动态".equals(post.getContent()));
        }
    }

    @Test
    public void likeCommentAndReplyToAComment() {
        Accounts poster = Accounts.signIn();
        poster.post("等你点赞");
        long postId = poster.postId("等你点赞");
        poster.call(api -> api.saveCommunityComment(new HeadSaveCommunityComment(postId, 0, "自己先说一句")));
        Accounts me = Accounts.signIn().use();
        openFeed();

        row("等你点赞").findViewById(R.id.iv_community_praise1).performClick();
        TestApp.waitUntil(() -> "1".equals(((TextView) row("等你点赞").findViewById(R.id.iv_community_praise1)).getText().toString()));
        assertTrue(Ui.shows(row("等你点赞"), "♥ " + me.name));

        row("等你点赞").findViewById(R.id.iv_community_praise2).performClick();
        Accounts.idle();
        ((TextView) activity.findViewById(R.id.tv_send_comment)).performClick();
        assertEquals("评论不能为空", TestApp.lastToast());
        ((EditText) activity.findViewById(R.id.et_comment)).setText("好看");
        activity.findViewById(R.id.tv_send_comment).performClick();
        TestApp.waitUntil(() -> Ui.shows(row("等你点赞"), me.name + ": 好看"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_comment).getVisibility());

        Ui.text(row("等你点赞"), me.name + ": 好看").performClick();
        assertEquals("不能评论自己", TestApp.lastToast());
        Ui.text(row("等你点赞"), poster.name + ": 自己先说一句").performClick();
        ((EditText) activity.findViewById(R.id.et_comment)).setText("谢谢");
        activity.findViewById(R.id.tv_send_comment).performClick();
        TestApp.waitUntil(() -> Ui.shows(row("等你点赞"), me.name + " 回复 " + poster.name + ": 谢谢"));
    }

    @Test
    public void ownPostIsDeletedAfterConfirming() {
        Accounts.signIn().use().post("删掉我");
        openFeed();
        View row = row("删掉我");
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_community_praise3).getVisibility());
        row.findViewById(R.id.tv_delete).performClick();
        Ui.confirm();
        TestApp.waitUntil(() -> adapter.getData().stream().noneMatch(p -> "删掉我".equals(p.getContent())));
    }

    @Test
    public void callsArePlacedWithinTheDailyQuota() {
        Accounts poster = Accounts.signIn();
        poster.post("欢迎来电");
        Accounts me = Accounts.signIn().use();
        for (int i = 0; i < 4; i++) {
            me.call(api -> api.saveCallRecord(new HeadSaveCallRecordNotSeedlingId(poster.id, me.phone, poster.phone)));
        }
        openFeed();

        row("欢迎来电").findViewById(R.id.iv_community_praise3).performClick();
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Accounts.idle();
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        TestApp.waitUntil(() -> me.call(api -> api.getOptsCount()).getCallCount() == 0);

        Ui.pause();
        row("欢迎来电").findViewById(R.id.iv_community_praise3).performClick();
        TestApp.waitUntil(() -> activity.getString(R.string.call_phone_limit).equals(TestApp.lastToast()));
    }

    @Test
    public void rowOpensChatProfileAndVideo() {
        Accounts poster = Accounts.signIn();
        poster.post("看视频", 2, "[{\"coverUrl\":\"https://upload.example/files/c.jpg\",\"videoUrl\":\"https://upload.example/files/v.mp4\"}]");
        Accounts.signIn().use();
        openFeed();

        row("看视频").findViewById(R.id.iv_community_praise4).performClick();
        Intent chat = Ui.started(activity, ChatActivity.class);
        assertEquals(poster.id, chat.getStringExtra("userId"));
        assertEquals(poster.name, chat.getStringExtra("chartTitle"));
        row("看视频").findViewById(R.id.iv_photo).performClick();
        assertEquals(poster.id, Ui.started(activity, FriendsDetailsActivity.class).getStringExtra("userIdX"));
        row("看视频").findViewById(R.id.video_view).performClick();
        Intent play = Ui.started(activity, PlayVideoActivity.class);
        assertEquals("https://upload.example/files/v.mp4", play.getStringExtra("url"));
        Ui.open(PlayVideoActivity.class, play);
    }

    @Test
    public void peopleYouMayKnowRowOpensTheirList() {
        Accounts.signIn().post("有人吗");
        Accounts someone = Accounts.signIn();
        Accounts.signIn().use();
        openFeed();
        int strip = 0;
        while (adapter.getData().get(strip).getItemType() != 3) {
            strip++;
        }
        Ui.row(list, strip + 1).findViewById(R.id.tv_community_more_maybe_acquaintance).performClick();
        MaybeAcquaintanceActivity people = Ui.open(MaybeAcquaintanceActivity.class, Ui.started(activity, MaybeAcquaintanceActivity.class));
        RecyclerView users = people.findViewById(R.id.recycler_maybe_acquaintance);
        TestApp.waitUntil(() -> users.getAdapter().getItemCount() > 0);
        Ui.rowWith(users, someone.name).performClick();
        assertEquals(someone.id, Ui.started(people, FriendsDetailsActivity.class).getStringExtra("userIdX"));
    }
}
