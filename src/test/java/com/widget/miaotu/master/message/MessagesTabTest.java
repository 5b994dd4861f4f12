/*
 * Runs the messages tab and the screens it opens under Robolectric, against a backend that TestApp
 * starts once for the class. Each test signs in several Accounts and seeds server data through
 * their call(api -> ...) requests. It then makes one account the viewer with use() before opening
 * any activity, so what the screens show comes from that backend and not from mocks. Checks read
 * views by id or by visible text. Navigation is proved by the intent a tap started and the extras
 * on it.
 */
package com.widget.miaotu.master.message;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.head.HeadUserIdBean;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecordNotSeedlingId;
import com.widget.miaotu.master.message.activity.*;
import com.widget.miaotu.master.message.other.bean.*;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** The messages tab (F1) and what it leads to: requests (F2), search (F3), profiles (F4), chat (F5). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    /**
     * Runs once before any test in the class, which is why it has to be static; every test relies
     * on the backend it starts.
     */
    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void idle() {
        TestApp.idle();
    }

    /**
     * Callers set up sign-in state before calling this, because the tab reads the current account
     * as it opens.
     */
    private static MainActivity openTab() {
        MainActivity main = TestApp.open(MainActivity.class, new Intent());
        TestApp.tap(main.findViewById(R.id.tv_main_message));
        return main;
    }

    /**
     * Casts the found view to QMUITopBarLayout, so an id that names any other kind of view throws
     * ClassCastException instead of returning a title.
     */
    private static String title(android.app.Activity activity, int topBar) {
        return ((QMUITopBarLayout) activity.findViewById(topBar)).getTopBar().getTitleView().getText().toString();
    }

    @Test
    public void tabListsFriendChatsStrangersRequestsAndNotifications() {
        // Four accounts each play one role: viewer, friend, stranger and requester. The seeding
        // below goes through the other three, and me.use() makes the viewer current only once all
        // of it is done.
        Accounts me = Accounts.signIn();
        Accounts friend = Accounts.signIn();
        Accounts stranger = Accounts.signIn();
        Accounts asker = Accounts.signIn();
        // Only the friend is befriended, so only its message belongs in the conversation list. The
        // stranger's message must go to the strangers row, and the requester's ends up as a
        // pending request.
        me.befriend(friend);
        friend.call(api -> api.sendChatMessage(new HeadSendMessage(me.id, "好友来信")));
        stranger.call(api -> api.sendChatMessage(new HeadSendMessage(me.id, "陌生人来信")));
        asker.call(api -> api.addFriend(new HeadUserIdBean(me.id)));
        me.post("通知我");
        // The friend's click on the viewer's post is the one action expected to raise the
        // notification count to "1".
        friend.call(api -> api.communityClick(new HeadCommunityClick(me.postId("通知我"), 1)));
        me.use();
        MainActivity main = openTab();
        RecyclerView chats = main.findViewById(R.id.easeConversationList);
        // The wait covers both the single friend conversation and the notification badge, so the
        // assertions below never read a tab that is only partly loaded.
        TestApp.waitUntil(() -> chats.getAdapter().getItemCount() == 1 && "1".equals(TestApp.text(main, R.id.stv_msg_tongzhixiaoxi)));

        assertTrue(TestApp.shows(chats, "好友来信"));
        assertEquals(stranger.name + ": 陌生人来信", TestApp.text(main, R.id.tv_moshengren_detail));
        assertEquals("1", TestApp.text(main, R.id.stv_msg_moshengren));
        assertEquals(asker.name + "请求添加您为苗友", TestApp.text(main, R.id.tv_yanzhengtixing_detail));
        assertEquals("1", TestApp.text(main, R.id.stv_msg_yanzhengtixing));

        // Tapping the strangers row changes the title within the same activity. The same chats
        // list is then searched for the stranger's message, so that list is expected to show
        // strangers now.
        TestApp.tap(main.findViewById(R.id.ll_sys_moshengren));
        assertEquals("陌生人消息", title(main, R.id.top_bar_firend_topBar));
        TestApp.rowWith(chats, "陌生人来信").performClick();
        // The chat intent must carry the stranger's id under "userId" and their name under
        // "chartTitle", with the key spelled exactly as it stands.
        Intent chat = TestApp.started(main, ChatActivity.class);
        assertEquals(stranger.id, chat.getStringExtra("userId"));
        assertEquals(stranger.name, chat.getStringExtra("chartTitle"));

        TestApp.tap(main.findViewById(R.id.rl_yanzhengtixing));
        TestApp.started(main, YanZhengTixingMessageActivity.class);
        TestApp.tap(main.findViewById(R.id.ll_fragment_friend_input_phone));
        TestApp.started(main, AddFriendActivity.class);
        // The help row is expected to open an AlertDialog, and the test waits for it before
        // checking that its content shows the number.
        TestApp.tap(main.findViewById(R.id.ll_firend_zixunkefu));
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(TestApp.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "12345678900"));
    }

    @Test
    public void signedOutRowsAskForLogin() {
        // Clearing the stored preferences leaves no signed-in state, so the requests row has to
        // send the user to the login screen.
        SPStaticUtils.clear();
        MainActivity main = openTab();
        TestApp.tap(main.findViewById(R.id.rl_yanzhengtixing));
        TestApp.started(main, LoginCodeActivity.class);
    }

    @Test
    public void requestsAreAcceptedOrIgnored() {
        // Two requests give one row to accept and one to ignore. Rows are looked up by name, so
        // the order in which the server returns them does not matter.
        Accounts me = Accounts.signIn();
        Accounts accepted = Accounts.signIn();
        Accounts ignored = Accounts.signIn();
        accepted.call(api -> api.addFriend(new HeadUserIdBean(me.id)));
        ignored.call(api -> api.addFriend(new HeadUserIdBean(me.id)));
        me.use();
        YanZhengTixingMessageActivity requests = TestApp.open(YanZhengTixingMessageActivity.class, new Intent());
        RecyclerView list = requests.findViewById(R.id.rcv_yanzhengtixing);
        // Both requests must be listed before anything is clicked; otherwise rowWith could miss a
        // row that has not loaded yet.
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 2);

        TestApp.rowWith(list, accepted.name).findViewById(R.id.stv_yztx_detail_tongguo).performClick();
        // The row is looked up again inside the wait, because after the click the list may rebind
        // a different view for that name.
        TestApp.waitUntil(() -> TestApp.shows(TestApp.rowWith(list, accepted.name), "已通过"));
        TestApp.rowWith(list, ignored.name).findViewById(R.id.stv_yztx_detail_hulue).performClick();
        TestApp.waitUntil(() -> TestApp.shows(TestApp.rowWith(list, ignored.name), "已忽略"));
    }

    @Test
    public void searchFindsUsersToAdd() {
        // The wanted account signs in first, but the next signIn().use() makes a different account
        // the viewer. The search therefore looks for someone other than the searcher.
        Accounts wanted = Accounts.signIn();
        Accounts.signIn().use();
        AddFriendActivity search = TestApp.open(AddFriendActivity.class, new Intent());
        RecyclerView found = search.findViewById(R.id.recycler_add_friend_contact);
        ((EditText) search.findViewById(R.id.editText_search)).setText(wanted.phone);
        TestApp.waitUntil(() -> found.getAdapter().getItemCount() == 1 && TestApp.shows(found, wanted.name));
        TestApp.rowWith(found, wanted.name).performClick();
        // The profile screen takes the user id under the extra "userIdX".
        assertEquals(wanted.id, TestApp.started(search, FriendsDetailsActivity.class).getStringExtra("userIdX"));

        ((EditText) search.findViewById(R.id.editText_search)).setText("没有这个人");
        TestApp.waitUntil(() -> search.findViewById(R.id.view4).getVisibility() == View.GONE);
    }

    @Test
    public void profileAddsAndDeletesAFriendAndOpensChat() {
        // use() returns the account it makes current, so me is both the viewer and a handle on the
        // viewer's id and phone.
        Accounts other = Accounts.signIn();
        Accounts me = Accounts.signIn().use();
        FriendsDetailsActivity profile = TestApp.open(FriendsDetailsActivity.class, new Intent().putExtra("userIdX", other.id));
        TestApp.waitUntil(() -> other.name.equals(TestApp.text(profile, R.id.tv_friends_detail_name)));
        TestApp.click(profile, "加为苗友");
        // After the request is sent, the button must show the pending text and be disabled, which
        // prevents a second request from the same screen.
        TestApp.waitUntil(() -> "已申请".equals(TestApp.text(profile, R.id.stv_friends_detail_add_friends)));
        assertEquals("好友请求已发送", TestApp.lastToast());
        assertFalse(profile.findViewById(R.id.stv_friends_detail_add_friends).isEnabled());

        // The other account answers the viewer's request with "2". A freshly opened profile, which
        // loads its state from the server, must then show the two as friends.
        other.answer(me, "2");
        FriendsDetailsActivity friendProfile = TestApp.open(FriendsDetailsActivity.class, new Intent().putExtra("userIdX", other.id));
        TestApp.waitUntil(() -> "已是苗友".equals(TestApp.text(friendProfile, R.id.stv_friends_detail_add_friends)));
        TestApp.click(friendProfile, "更多");
        TestApp.click(friendProfile, "删除好友");
        TestApp.waitUntil(() -> "加为苗友".equals(TestApp.text(friendProfile, R.id.stv_friends_detail_add_friends)));
        // After the friend is deleted, the More menu must no longer offer the delete entry.
        TestApp.click(friendProfile, "更多");
        assertFalse(TestApp.shows(friendProfile.getWindow().getDecorView(), "删除好友"));
        TestApp.click(friendProfile, "投诉");
        TestApp.waitUntil(() -> "投诉已提交".equals(TestApp.lastToast()));

        friendProfile.findViewById(R.id.stv_friends_detail_message).performClick();
        Intent chat = TestApp.started(friendProfile, ChatActivity.class);
        assertEquals(other.id, chat.getStringExtra("userId"));
        assertEquals(other.name, chat.getStringExtra("chartTitle"));
        // Five call records are saved directly through the API. After them, the call button must
        // answer with the call_phone_limit toast instead of starting a call.
        for (int i = 0; i < 5; i++) {
            TestApp.api().saveCallRecord(new HeadSaveCallRecordNotSeedlingId(other.id, me.phone, other.phone)).blockingFirst();
        }
        TestApp.click(friendProfile, R.id.stv_friends_detail_call);
        TestApp.waitUntil(() -> friendProfile.getString(R.string.call_phone_limit).equals(TestApp.lastToast()));

        // On the viewer's own profile the message button is hidden.
        FriendsDetailsActivity own = TestApp.open(FriendsDetailsActivity.class, new Intent().putExtra("userIdX", me.id));
        assertEquals(View.GONE, own.findViewById(R.id.stv_friends_detail_message).getVisibility());
    }

    @Test
    public void chatSendsAndListsMessages() {
        Accounts other = Accounts.signIn();
        Accounts me = Accounts.signIn().use();
        // The other account's message is sent before the chat opens, so the list starts with
        // exactly one row.
        other.call(api -> api.sendChatMessage(new HeadSendMessage(me.id, "在吗")));
        Intent start = new Intent().putExtra("userId", other.id).putExtra("chartTitle", other.name);
        ChatActivity chat = TestApp.open(ChatActivity.class, start);
        assertEquals(other.name, title(chat, R.id.qui_top_bar));
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        // the conversation so far has loaded before anything is sent
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Sending with an empty box only shows a toast and adds nothing to the list.
        TestApp.click(chat, "发送");
        assertEquals("消息不能为空", TestApp.lastToast());
        ((EditText) chat.findViewById(R.id.et_chat)).setText("你好");
        TestApp.click(chat, "发送");
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the viewer's own message, so its right-hand view is the visible one.
        assertEquals(View.VISIBLE, TestApp.row(list, 1).findViewById(R.id.tv_chat_right).getVisibility());

        // Seen from the other account, its first conversation holds one unread message, the one
        // just sent.
        assertEquals(1, other.call(api -> api.getConversationList()).get(0).getUnRead());
        other.call(api -> api.sendChatMessage(new HeadSendMessage(me.id, "你也好")));
        // Reopening the chat with the same intent reloads the history: two earlier rows plus the
        // new incoming one. That incoming row, at index 2, shows on the left.
        ChatActivity again = TestApp.open(ChatActivity.class, start);
        RecyclerView messages = again.findViewById(R.id.rv_chat);
        TestApp.waitUntil(() -> messages.getAdapter().getItemCount() == 3);
        assertTrue(TestApp.shows(TestApp.row(messages, 2), "你也好"));
        assertEquals(View.VISIBLE, TestApp.row(messages, 2).findViewById(R.id.tv_chat_left).getVisibility());
    }
}
