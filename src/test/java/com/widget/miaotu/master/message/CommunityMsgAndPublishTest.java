package com.widget.miaotu.master.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.message.activity.CommunityActivity;
import com.widget.miaotu.master.message.activity.CommunityDetailActivity;
import com.widget.miaotu.master.message.activity.CommunityMsgActivity;
import com.widget.miaotu.master.message.activity.CommunityPublishActivity;
import com.widget.miaotu.master.message.adapter.CommunityAdapter;
import com.widget.miaotu.master.message.other.bean.HeadCommunityClick;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunityComment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community notifications (C5) and publishing a post (C6), both reached from the feed. */
@RunWith(RobolectricTestRunner.class)
public class CommunityMsgAndPublishTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        Accounts.idle();
    }

    private static CommunityActivity openFeed() {
        CommunityActivity feed = Ui.open(CommunityActivity.class, new Intent());
        RecyclerView list = feed.findViewById(R.id.recycler_community);
        TestApp.waitUntil(() -> !((CommunityAdapter) list.getAdapter()).getData().isEmpty());
        return feed;
    }

    @Test
    public void likesAndCommentsOnMyPostBecomeNotifications() {
        Accounts me = Accounts.signIn();
        me.post("等人来评");
        long id = me.postId("等人来评");
        Accounts fan = Accounts.signIn();
        fan.call(api -> api.communityClick(new HeadCommunityClick(id, 1)));
        fan.call(api -> api.saveCommunityComment(new HeadSaveCommunityComment(id, 0, "不错")));
        me.use();
        CommunityActivity feed = openFeed();
        assertEquals("2条新消息", ((TextView) feed.findViewById(R.id.tv_community_msg_num)).getText().toString());

        feed.findViewById(R.id.view_community_msg).performClick();
        Intent start = Ui.started(feed, CommunityMsgActivity.class);
        assertEquals(2, start.getLongExtra("unLookedCount", 0));
        assertEquals(View.GONE, feed.findViewById(R.id.view_community_msg).getVisibility());
        CommunityMsgActivity messages = Ui.open(CommunityMsgActivity.class, start);
        RecyclerView list = messages.findViewById(R.id.recycler_msg_community);
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("不错", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_msg_content)).getText().toString());
        assertEquals(fan.name, ((TextView) Ui.row(list, 1).findViewById(R.id.tv_community_msg_click_name)).getText().toString());

        Ui.row(list, 0).performClick();
        assertEquals(id, Ui.started(messages, CommunityDetailActivity.class).getLongExtra("id", 0));
        assertEquals(0, me.call(api -> api.getMessageCount()).getCommunityUnLooked());

        Ui.click(messages, "清空");
        Ui.confirm();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void publishedTextShowsInTheFeed() {
        Accounts.signIn().post("先有一条");
        Accounts.signIn().use();
        CommunityActivity feed = openFeed();
        Ui.click(feed, "发布");
        CommunityPublishActivity publish = Ui.open(CommunityPublishActivity.class, Ui.started(feed, CommunityPublishActivity.class));

        Ui.click(publish, "发布");
        assertEquals("请输入内容或选择图片", TestApp.lastToast());
        ((EditText) publish.findViewById(R.id.et_community_publish_content)).setText("刚发的动态");
        Ui.click(publish, "发布");
        TestApp.waitUntil(publish::isFinishing);
        assertEquals("发布成功", TestApp.lastToast());

        ((SmartRefreshLayout) feed.findViewById(R.id.community_refreshLayout)).autoRefresh();
        Ui.pause();
        RecyclerView list = feed.findViewById(R.id.recycler_community);
        TestApp.waitUntil(() -> "刚发的动态".equals(((CommunityAdapter) list.getAdapter()).getData().get(0).getContent()));
    }

    @Test
    public void pickedPicturesFillTheGridAndCanBeRemoved() throws Exception {
        Accounts.signIn().use();
        CommunityPublishActivity publish = Ui.open(CommunityPublishActivity.class, new Intent());
        RecyclerView grid = publish.findViewById(R.id.recycler_community_publish);
        Ui.row(grid, 0).findViewById(R.id.iv_community_publish_img).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));

        File picture = new File(publish.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/jpeg");
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Accounts.idle();
        assertEquals(2, grid.getAdapter().getItemCount());

        Ui.row(grid, 0).findViewById(R.id.iv_community_publish_delete).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
