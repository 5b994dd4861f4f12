/*
 * Drives the community feed screen under Robolectric against the backend that TestApp.start()
 * brings up once for the class, and TestApp.idle() runs after every test. Each test seeds posts,
 * friendships, comments or call records as other users through Accounts.call, then makes one
 * account the app's user with use() and only then opens the feed, so the screen loads as that
 * user. The helpers find a post's row by its content in the adapter data and tap views inside it.
 * chooseScope plays the city screen by hand and hands its result back to the feed.
 */
package com.widget.miaotu.master.message;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.CommunityBean;
import com.widget.miaotu.master.home.activity.CommunityCitySelectActivity;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecordNotSeedlingId;
import com.widget.miaotu.master.home.other.bean.SortModel;
import com.widget.miaotu.master.message.activity.*;
import com.widget.miaotu.master.message.adapter.CommunityAdapter;
import com.widget.miaotu.master.message.other.bean.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The community feed (C1, C2, C3, C7), opened as the home grid opens it: no extras, signed in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    /**
     * Set by openFeed; row, tap and chooseScope read these three fields, so openFeed must run
     * before any of them in a test.
     */
    private CommunityActivity activity;
    private RecyclerView list;
    private CommunityAdapter adapter;

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        TestApp.idle();
    }

    private void openFeed() {
        activity = feed();
        list = activity.findViewById(R.id.recycler_community);
        adapter = (CommunityAdapter) list.getAdapter();
    }

    /**
     * Searches the adapter data rather than the visible children, so the match is made on content
     * and the first equal post wins. The index is shifted by getHeaderLayoutCount because the
     * list's positions count the adapter's headers before its data: data index 0 with one header
     * is list position 1. When no post matches, it throws an AssertionError naming the content.
     */
    private View row(String content) {
        List<CommunityBean.CommunitiesDTO> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (content.equals(data.get(i).getContent())) {
                return TestApp.row(list, i + adapter.getHeaderLayoutCount());
            }
        }
        throw new AssertionError("no post " + content);
    }

    private void tap(String post, int id) {
        TestApp.tap(row(post).findViewById(id));
    }

    /** Chooses the feed's scope on the city screen, as a user does, and hands the choice back. */
    private void chooseScope(String label) {
        // Tapping the scope label must start CommunityCitySelectActivity. The start intent is kept
        // so the result can later be delivered against it.
        TestApp.tap(activity.findViewById(R.id.tv_community_type_name));
        Intent start = TestApp.started(activity, CommunityCitySelectActivity.class);
        CommunityCitySelectActivity select = TestApp.open(CommunityCitySelectActivity.class, start);
        ListView cities = select.findViewById(R.id.country_lvcountry);
        // The wait needs more than ten entries and 广州 on screen, so the city data has loaded
        // before the search by name begins.
        TestApp.waitUntil(() -> cities.getAdapter().getCount() > 10 && TestApp.shows(cities, "广州"));
        // Starts at index 1, so the first item is never compared, and it clicks every item whose
        // name equals the label.
        for (int i = 1; i < cities.getAdapter().getCount(); i++) {
            if (label.equals(((SortModel) cities.getAdapter().getItem(i)).getName())) {
                cities.performItemClick(null, i, i);
            }
        }
        // If clicking list items has not finished the screen, for example when no item matched,
        // the label is clicked as text on the screen instead.
        if (!select.isFinishing()) {
            TestApp.click(select, label);
        }
        // Robolectric records started activities but passes no results between them. The select
        // screen's result code and intent are therefore handed to the feed through receiveResult,
        // keyed to the original start intent, and then TestApp.idle lets the feed react.
        shadowOf(activity).receiveResult(start, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        TestApp.idle();
    }

    /** Opens the community feed as the home grid does (no extras), once it shows posts. */
    static CommunityActivity feed() {
        // Opened with an empty Intent, as the home grid opens it. Callers rely on the wait ending
        // only once the adapter holds at least one item.
        CommunityActivity feed = TestApp.open(CommunityActivity.class, new Intent());
        RecyclerView list = feed.findViewById(R.id.recycler_community);
        TestApp.waitUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return feed;
    }

    @Test
    public void aChosenCityShowsItsPostsTenAPageWithPeopleYouMayKnow() {
        // One user makes twelve posts in 桂林市, more than a page of ten, so the last two can only
        // arrive through load-more.
        Accounts poster = Accounts.signIn();
        for (int i = 1; i <= 12; i++) {
            String content = "桂林" + i;
            poster.call(api -> api.saveCommunity(new HeadSaveCommunity(content, 0, "", "广西", "桂林市")));
        }
        // A second user becomes the app's user. Because use() has already put that user's token in
        // place, its 常州 post is sent straight through TestApp.api().
        Accounts.signIn().use();
        TestApp.api().saveCommunity(new HeadSaveCommunity("常州一条", 0, "", "江苏省", "常州市")).blockingFirst();
        openFeed();
        // Switching first to 常州 and waiting for its post proves that the scope really replaces the
        // list before the 桂林 checks run.
        chooseScope("常州");
        TestApp.waitUntil(() -> !adapter.getData().isEmpty() && "常州一条".equals(adapter.getData().get(0).getContent()));
        chooseScope("桂林");
        // Eleven items are expected: ten posts plus one extra item, which the assertion below
        // expects at index 3 with type 3. The newest post, 桂林12, comes first.
        TestApp.waitUntil(() -> adapter.getData().size() == 11);

        assertEquals("桂林", TestApp.text(activity, R.id.tv_community_type_name));
        assertEquals("桂林12", adapter.getData().get(0).getContent());
        assertEquals(3, adapter.getData().get(3).getItemType());
        ((SmartRefreshLayout) activity.findViewById(R.id.community_refreshLayout)).autoLoadMore();
        TestApp.pause();
        // Loading more adds the last two posts, so 11 + 2 = 13, and the oldest post, 桂林1, ends at
        // index 12.
        TestApp.waitUntil(() -> adapter.getData().size() == 13);
        assertEquals("桂林1", adapter.getData().get(12).getContent());
    }

    @Test
    public void myFriendsScopeShowsOnlyFriendsPosts() {
        // me befriends friend through a request and its acceptance. A third user then posts as a
        // stranger, and only after that does me become the app's user.
        Accounts me = Accounts.signIn();
        Accounts friend = Accounts.signIn();
        me.befriend(friend);
        friend.post("苗友的动态");
        Accounts.signIn().post("路人的动态");
        me.use();
        openFeed();
        chooseScope("我的苗友");
        // A size of at most two leaves room for the friend's post plus one other item. The
        // assertions require the friend's post first and no stranger's post anywhere in the list.
        TestApp.waitUntil(() -> !adapter.getData().isEmpty() && adapter.getData().size() <= 2);

        assertEquals("苗友的动态", adapter.getData().get(0).getContent());
        assertTrue(adapter.getData().stream().noneMatch(post -> "路人的动态".equals(post.getContent())));
    }

    @Test
    public void likeCommentAndReplyToAComment() {
        // The poster comments on its own post first, so the viewer later has someone else's
        // comment to reply to.
        Accounts poster = Accounts.signIn();
        poster.post("等你点赞");
        long postId = poster.postId("等你点赞");
        poster.call(api -> api.saveCommunityComment(new HeadSaveCommunityComment(postId, 0, "自己先说一句")));
        Accounts me = Accounts.signIn().use();
        openFeed();

        tap("等你点赞", R.id.iv_community_praise1);
        // A like is checked twice: the row shows a heart followed by the viewer's name, and the
        // praise1 counter reads 1.
        TestApp.waitUntil(() -> TestApp.shows(row("等你点赞"), "♥ " + me.name));
        assertTrue(TestApp.shows(row("等你点赞").findViewById(R.id.iv_community_praise1), "1"));

        tap("等你点赞", R.id.iv_community_praise2);
        // Sending with an empty box must raise the empty-comment toast.
        TestApp.tap(activity.findViewById(R.id.tv_send_comment));
        assertEquals("评论不能为空", TestApp.lastToast());
        ((EditText) activity.findViewById(R.id.et_comment)).setText("好看");
        TestApp.tap(activity.findViewById(R.id.tv_send_comment));
        TestApp.waitUntil(() -> TestApp.shows(row("等你点赞"), me.name + ": 好看"));
        // After a successful send the comment bar is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_comment).getVisibility());

        // Tapping one's own comment is refused with a toast. Tapping the poster's comment opens a
        // reply, which must render as the viewer's name, 回复, the poster's name, then the text.
        TestApp.tap(TestApp.text(row("等你点赞"), me.name + ": 好看"));
        assertEquals("不能评论自己", TestApp.lastToast());
        TestApp.tap(TestApp.text(row("等你点赞"), poster.name + ": 自己先说一句"));
        ((EditText) activity.findViewById(R.id.et_comment)).setText("谢谢");
        TestApp.tap(activity.findViewById(R.id.tv_send_comment));
        TestApp.waitUntil(() -> TestApp.shows(row("等你点赞"), me.name + " 回复 " + poster.name + ": 谢谢"));
    }

    @Test
    public void ownPostIsDeletedAfterConfirming() {
        Accounts.signIn().use().post("删掉我");
        openFeed();
        // On the author's own post the praise3 view is INVISIBLE, and the post must leave the
        // adapter data once the delete is confirmed.
        assertEquals(View.INVISIBLE, row("删掉我").findViewById(R.id.iv_community_praise3).getVisibility());
        tap("删掉我", R.id.tv_delete);
        TestApp.confirm();
        TestApp.waitUntil(() -> adapter.getData().stream().noneMatch(p -> "删掉我".equals(p.getContent())));
    }

    @Test
    public void callsArePlacedWithinTheDailyQuota() {
        // Three call records are saved before the feed opens. After the one call placed through
        // the screen, getOptsCount reports a call count of 1, and one more record made outside the
        // screen uses up the day's calls.
        Accounts poster = Accounts.signIn();
        poster.post("欢迎来电");
        Accounts me = Accounts.signIn().use();
        for (int i = 0; i < 3; i++) {
            me.call(api -> api.saveCallRecord(new HeadSaveCallRecordNotSeedlingId(poster.id, me.phone, poster.phone)));
        }
        openFeed();

        tap("欢迎来电", R.id.iv_community_praise3);
        // The praise3 tap must show a dialog. Answering yes must then start an ACTION_DIAL intent.
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TestApp.yes();
        TestApp.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, me.call(api -> api.getOptsCount()).getCallCount());

        // the day's last call is made elsewhere while the dialog is open: the refused record opens no dialer
        TestApp.pause();
        tap("欢迎来电", R.id.iv_community_praise3);
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        TestApp.api().saveCallRecord(new HeadSaveCallRecordNotSeedlingId(poster.id, me.phone, poster.phone)).blockingFirst();
        TestApp.yes();
        TestApp.waitUntil(() -> "今日拨打电话次数已用完".equals(TestApp.lastToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        TestApp.pause();
        // The toast count is sampled first, so the wait ends on a newly shown toast rather than
        // the earlier one with the same text.
        int toasts = ShadowToast.shownToastCount();
        tap("欢迎来电", R.id.iv_community_praise3);
        TestApp.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // With the day's calls used up, a further tap toasts the call_phone_limit string and shows
        // no dialog.
        assertEquals(activity.getString(R.string.call_phone_limit), TestApp.lastToast());
    }

    @Test
    public void rowOpensChatProfileAndVideo() {
        Accounts poster = Accounts.signIn();
        // Type 2 with a one-entry JSON list holding a cover and a videoUrl makes a video post, and
        // the play screen must receive that videoUrl.
        poster.post("看视频", 2, "[{\"coverUrl\":\"https://upload.example/c.jpg\",\"videoUrl\":\"https://upload.example/v.mp4\"}]");
        Accounts.signIn().use();
        openFeed();

        // On another user's post, praise4 starts ChatActivity with the poster's id and name, and
        // the avatar starts FriendsDetailsActivity with the id under userIdX.
        tap("看视频", R.id.iv_community_praise4);
        Intent chat = TestApp.started(activity, ChatActivity.class);
        assertEquals(poster.id, chat.getStringExtra("userId"));
        assertEquals(poster.name, chat.getStringExtra("chartTitle"));
        tap("看视频", R.id.iv_photo);
        assertEquals(poster.id, TestApp.started(activity, FriendsDetailsActivity.class).getStringExtra("userIdX"));
        tap("看视频", R.id.video_view);
        Intent play = TestApp.started(activity, PlayVideoActivity.class);
        assertEquals("https://upload.example/v.mp4", play.getStringExtra("url"));
        // The play screen is also opened with its intent, so it is created and not only started.
        TestApp.open(PlayVideoActivity.class, play);
    }

    @Test
    public void peopleYouMayKnowRowOpensTheirList() {
        // One user posts so the feed has data. A separate account, someone, exists only to be
        // listed, and the viewer is a third account.
        Accounts.signIn().post("有人吗");
        Accounts someone = Accounts.signIn();
        Accounts.signIn().use();
        openFeed();
        int strip = 0;
        // Finds the data index of the first item of type 3. The loop has no bound, so it relies on
        // such an item being present.
        while (adapter.getData().get(strip).getItemType() != 3) {
            strip++;
        }
        // The row is taken at strip + 1, one past the data index, rather than through row(), which
        // adds getHeaderLayoutCount.
        TestApp.tap(TestApp.row(list, strip + 1).findViewById(R.id.tv_community_more_maybe_acquaintance));
        MaybeAcquaintanceActivity people = TestApp.open(MaybeAcquaintanceActivity.class, TestApp.started(activity, MaybeAcquaintanceActivity.class));
        RecyclerView users = people.findViewById(R.id.recycler_maybe_acquaintance);
        TestApp.waitUntil(() -> users.getAdapter().getItemCount() > 0);
        // The new account must appear among the listed users, and tapping it must open its profile
        // by id.
        TestApp.tap(TestApp.rowWith(users, someone.name));
        assertEquals(someone.id, TestApp.started(people, FriendsDetailsActivity.class).getStringExtra("userIdX"));
    }
}
