/*
 * Exercises the screens around a single community post under Robolectric, against the backend
 * TestApp.start() brings up for the class: a user's timeline, the detail page and the picture and
 * video viewers. It also covers the message list of likes and comments and the publishing screen.
 * Tests seed data through Accounts, or through TestApp.api() as the current user. They then open
 * each activity with an explicit intent and follow each started intent by hand, opening the next
 * screen themselves. The feed is opened through CommunityActivityTest.feed, so both classes wait
 * for feed data the same way.
 */
package com.widget.miaotu.master.message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPStaticUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.message.activity.*;
import com.widget.miaotu.master.message.adapter.CommunityAdapter;
import com.widget.miaotu.master.message.other.bean.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One post (C4) from the timeline, detail and viewers; notifications (C5); publishing (C6). */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostTest {

    /**
     * Image posts use type 1 with this JSON list of two cover URLs, and the picture viewer must
     * page exactly these two.
     */
    private static final String IMAGES = "[{\"coverUrl\":\"https://upload.example/1.jpg\"},{\"coverUrl\":\"https://upload.example/2.jpg\"}]";
    /**
     * Video posts use type 2 with a cover and a videoUrl in one entry. One test replaces this
     * videoUrl with an uploaded file's URL.
     */
    private static final String VIDEO = "[{\"coverUrl\":\"https://upload.example/c.jpg\",\"videoUrl\":\"https://upload.example/v.mp4\"}]";

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        TestApp.idle();
    }

    @Test
    public void timelineFromTheProfileOpensEachKindOfPost() {
        // The poster makes one post of each kind. me then posts and opens its own timeline first,
        // so an open CommunityHomeActivity exists to receive the poster's timeline through
        // onNewIntent.
        Accounts poster = Accounts.signIn();
        poster.post("文字动态");
        poster.post("图片动态", 1, IMAGES);
        poster.post("视频动态", 2, VIDEO);
        Accounts me = Accounts.signIn();
        me.post("我的动态");
        CommunityHomeActivity home = TestApp.open(CommunityHomeActivity.class, new Intent().putExtra("userId", me.id));
        TestApp.waitUntil(() -> TestApp.shows(home.getWindow().getDecorView(), "我的动态"));
        FriendsDetailsActivity profile = TestApp.open(FriendsDetailsActivity.class, new Intent().putExtra("userIdX", poster.id));
        // The profile's count text must read 3条动态, matching the poster's three posts.
        TestApp.waitUntil(() -> "3条动态".equals(TestApp.text(profile, R.id.tv_friends_detail_num)));
        TestApp.tap(profile.findViewById(R.id.ll_dynamic));
        // the timeline is singleTask: the one open (my own) takes the new intent
        ReflectionHelpers.callInstanceMethod(home, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, TestApp.started(profile, CommunityHomeActivity.class)));
        // After the new intent, the same instance shows the poster's posts and name and no longer
        // shows me's post.
        TestApp.waitUntil(() -> TestApp.shows(home.getWindow().getDecorView(), "文字动态"));
        assertFalse(TestApp.shows(home.getWindow().getDecorView(), "我的动态"));
        assertEquals(poster.name, TestApp.text(home, R.id.tv_community_home_name));
        // The posts sit in a nested RecyclerView inside row 1 of the timeline's outer list.
        RecyclerView posts = TestApp.row(home.findViewById(R.id.recycler_community_home), 1).findViewById(R.id.recycler_community_home_out);

        // Each kind opens a different screen: text opens the detail with a long id, while pictures
        // and video open their viewers with an int id. Each id must equal postId.
        TestApp.tap(TestApp.rowWith(posts, "文字动态"));
        assertEquals(poster.postId("文字动态"), TestApp.started(home, CommunityDetailActivity.class).getLongExtra("id", 0));
        TestApp.tap(TestApp.rowWith(posts, "图片动态"));
        assertEquals(poster.postId("图片动态"), TestApp.started(home, CommunityImageShowActivity.class).getIntExtra("id", 0));
        TestApp.tap(TestApp.rowWith(posts, "视频动态"));
        assertEquals(poster.postId("视频动态"), TestApp.started(home, CommunityVideoShowActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void detailLikesCommentsAndDeletesOwnPost() {
        Accounts me = Accounts.signIn();
        me.post("我的详情");
        long id = me.postId("我的详情");
        // A second user likes the post first, so the author opening the detail sees a like count
        // of 1 and its own name.
        Accounts.signIn().call(api -> api.communityClick(new HeadCommunityClick(id, 1)));
        me.use();
        CommunityDetailActivity detail = TestApp.open(CommunityDetailActivity.class, new Intent().putExtra("id", id));
        TestApp.waitUntil(() -> "1".equals(TestApp.text(detail, R.id.iv_community_praise1)));
        assertEquals(me.name, TestApp.text(detail, R.id.tv_name));

        // The author's own like raises the count to 2. A comment then raises praise2 to 1 and adds
        // one row to the comment list.
        TestApp.tap(detail.findViewById(R.id.iv_community_praise1));
        TestApp.waitUntil(() -> "2".equals(TestApp.text(detail, R.id.iv_community_praise1)));
        TestApp.tap(detail.findViewById(R.id.iv_community_praise2));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("详情里的评论");
        TestApp.tap(detail.findViewById(R.id.tv_send_comment));
        TestApp.waitUntil(() -> "1".equals(TestApp.text(detail, R.id.iv_community_praise2)));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_comment)).getAdapter().getItemCount());

        // Confirming the delete starts CommunityHomeActivity with refresh 1 and the author's id.
        // Reopening the detail with the same id must then toast the deleted message.
        TestApp.tap(detail.findViewById(R.id.tv_delete));
        TestApp.confirm();
        TestApp.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent home = TestApp.started(detail, CommunityHomeActivity.class);
        assertEquals(1, home.getIntExtra("refresh", 0));
        assertEquals(me.id, home.getStringExtra("userId"));
        TestApp.open(CommunityDetailActivity.class, new Intent().putExtra("id", id));
        TestApp.waitUntil(() -> "该动态已删除".equals(TestApp.lastToast()));
    }

    @Test
    public void aDeletedPostOpenedInTheViewersOrTheDetailTakesNoComment() {
        Accounts me = Accounts.signIn();
        me.post("删了的动态");
        long id = me.postId("删了的动态");
        // The post is deleted through the API before any screen opens, so all three screens load a
        // post that no longer exists.
        me.call(api -> api.deleteCommunity(new HeadDeleteCommunity(id)));
        CommunityImageShowActivity pictures = TestApp.open(CommunityImageShowActivity.class, new Intent().putExtra("id", (int) id));
        TestApp.waitUntil(() -> "该动态已删除".equals(TestApp.lastToast()));
        // Each screen's comment tap is tried on the deleted post. ShadowToast.reset runs between
        // screens so each wait sees that screen's own toast, not the one left by the previous
        // screen.
        TestApp.tap(pictures.findViewById(R.id.iv_community_image_show_comment));
        ShadowToast.reset();
        CommunityVideoShowActivity video = TestApp.open(CommunityVideoShowActivity.class, new Intent().putExtra("id", (int) id));
        TestApp.waitUntil(() -> "该动态已删除".equals(TestApp.lastToast()));
        TestApp.tap(video.findViewById(R.id.iv_community_video_show_comment));
        ShadowToast.reset();
        CommunityDetailActivity detail = TestApp.open(CommunityDetailActivity.class, new Intent().putExtra("id", id));
        TestApp.waitUntil(() -> "该动态已删除".equals(TestApp.lastToast()));
        TestApp.tap(detail.findViewById(R.id.iv_community_praise2));
        // The last check reads the picture viewer's comment bar, which must still be GONE after
        // its comment tap.
        assertEquals(View.GONE, pictures.findViewById(R.id.ll_comment).getVisibility());
    }

    @Test
    public void viewersShowPicturesAndVideoAndTakeLikesAndComments() {
        Accounts poster = Accounts.signIn();
        poster.post("两张图", 1, IMAGES);
        poster.post("一段视频", 2, VIDEO);
        Accounts.signIn().use();
        // The viewers take the id as an int extra, so the long from postId is cast.
        CommunityImageShowActivity pictures = TestApp.open(CommunityImageShowActivity.class, new Intent().putExtra("id", (int) poster.postId("两张图")));
        TestApp.waitUntil(() -> TestApp.shows(pictures.getWindow().getDecorView(), "两张图"));
        // The pager holds one page per cover in IMAGES, which gives two.
        assertEquals(2, ((ViewPager2) pictures.findViewById(R.id.vp_community_image_show)).getAdapter().getItemCount());

        // A like sets the click count to 1. The comment tap shows the bar, and sending a comment
        // must toast success and set the comment count to 1.
        TestApp.tap(pictures.findViewById(R.id.iv_community_image_show_click));
        TestApp.waitUntil(() -> "1".equals(TestApp.text(pictures, R.id.tv_community_image_show_click_num)));
        TestApp.tap(pictures.findViewById(R.id.iv_community_image_show_comment));
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.ll_comment).getVisibility());
        ((EditText) pictures.findViewById(R.id.et_comment)).setText("图不错");
        TestApp.tap(pictures.findViewById(R.id.tv_send_comment));
        TestApp.waitUntil(() -> "评价成功".equals(TestApp.lastToast()));
        assertEquals("1", TestApp.text(pictures, R.id.tv_community_image_show_comment_num));

        long id = poster.postId("一段视频");
        CommunityVideoShowActivity video = TestApp.open(CommunityVideoShowActivity.class, new Intent().putExtra("id", (int) id));
        TestApp.waitUntil(() -> TestApp.shows(video.getWindow().getDecorView(), "一段视频"));
        // In the video viewer, tapping the comment count starts the detail with the same id as a
        // long extra.
        TestApp.tap(video.findViewById(R.id.tv_community_video_show_comment_num));
        assertEquals(id, TestApp.started(video, CommunityDetailActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void theViewersSaveTheVideoAndDeleteOwnPosts() {
        // Signs in with a fixed number through TestApp, and its returned string is passed as the
        // timeline's userId.
        String me = TestApp.signIn("13700070011");
        // Uploads a four-byte body as video/mp4. The first URL in the response replaces VIDEO's
        // videoUrl, so the video post points at an uploaded file.
        String video = TestApp.api().uploadFile(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "v.mp4",
                RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 24})).build()).blockingFirst().getData().get(0);
        // Both posts are saved with an empty province and city.
        TestApp.api().saveCommunity(new HeadSaveCommunity("要删的图", 1, IMAGES, "", "")).blockingFirst();
        TestApp.api().saveCommunity(new HeadSaveCommunity("要删的视频", 2, VIDEO.replace("https://upload.example/v.mp4", video), "", "")).blockingFirst();
        CommunityHomeActivity home = TestApp.open(CommunityHomeActivity.class, new Intent().putExtra("userId", me));
        RecyclerView posts = TestApp.row(home.findViewById(R.id.recycler_community_home), 1).findViewById(R.id.recycler_community_home_out);

        TestApp.tap(TestApp.rowWith(posts, "要删的视频"));
        CommunityVideoShowActivity player = TestApp.open(CommunityVideoShowActivity.class, TestApp.started(home, CommunityVideoShowActivity.class));
        TestApp.waitUntil(() -> TestApp.shows(player.getWindow().getDecorView(), "要删的视频"));
        // Storage read and write permissions are granted before the save is tried.
        shadowOf(player.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.click(player, R.id.iv_community_video_show_more);
        TestApp.click(player, "保存视频");
        TestApp.waitUntil(() -> String.valueOf(TestApp.lastToast()).startsWith("视频已保存到"));
        TestApp.click(player, R.id.iv_community_video_show_more);
        // Deleting from the video viewer's menu must start CommunityHomeActivity with refresh 1,
        // with no confirm step in this flow, unlike the picture viewer below.
        TestApp.click(player, "删除");
        TestApp.waitUntil(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertEquals(1, TestApp.started(player, CommunityHomeActivity.class).getIntExtra("refresh", 0));

        TestApp.tap(TestApp.rowWith(posts, "要删的图"));
        CommunityImageShowActivity pictures = TestApp.open(CommunityImageShowActivity.class, TestApp.started(home, CommunityImageShowActivity.class));
        TestApp.waitUntil(() -> TestApp.shows(pictures.getWindow().getDecorView(), "要删的图"));
        TestApp.click(pictures, R.id.iv_community_image_show_more);
        TestApp.click(pictures, "删除");
        TestApp.confirm();
        TestApp.waitUntil(() -> shadowOf(pictures).peekNextStartedActivity() != null);
        // The timeline started after the picture delete is opened, and once it shows the current
        // user's name, its outer list must count one row.
        CommunityHomeActivity after = TestApp.open(CommunityHomeActivity.class, TestApp.started(pictures, CommunityHomeActivity.class));
        TestApp.waitUntil(() -> TestApp.text(after, R.id.tv_community_home_name).equals(SPStaticUtils.getString("user_name")));
        assertEquals(1, TestApp.count(after.findViewById(R.id.recycler_community_home)));
    }

    @Test
    public void likesAndCommentsOnMyPostBecomeNotifications() {
        // A second user likes and comments on me's post, so the feed opened as me must report
        // 2条新消息.
        Accounts me = Accounts.signIn();
        me.post("等人来评");
        long id = me.postId("等人来评");
        Accounts fan = Accounts.signIn();
        fan.call(api -> api.communityClick(new HeadCommunityClick(id, 1)));
        fan.call(api -> api.saveCommunityComment(new HeadSaveCommunityComment(id, 0, "不错")));
        me.use();
        CommunityActivity feed = CommunityActivityTest.feed();
        assertEquals("2条新消息", TestApp.text(feed, R.id.tv_community_msg_num));

        TestApp.tap(feed.findViewById(R.id.view_community_msg));
        Intent start = TestApp.started(feed, CommunityMsgActivity.class);
        // The unread count handed to the message screen is 2, read as a long extra.
        assertEquals(2, start.getLongExtra("unLookedCount", 0));
        CommunityMsgActivity messages = TestApp.open(CommunityMsgActivity.class, start);
        RecyclerView list = messages.findViewById(R.id.recycler_msg_community);
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 holds the comment text, and row 1 shows the liker's name.
        assertTrue(TestApp.shows(TestApp.row(list, 0).findViewById(R.id.tv_msg_content), "不错"));
        assertTrue(TestApp.shows(TestApp.row(list, 1), fan.name));

        // Opening a message must start the post's detail, and afterwards the server reports the
        // community unread count as 0.
        TestApp.tap(TestApp.row(list, 0));
        assertEquals(id, TestApp.started(messages, CommunityDetailActivity.class).getLongExtra("id", 0));
        assertEquals(0, me.call(api -> api.getMessageCount()).getCommunityUnLooked());
        // Clearing the list, once confirmed, must leave it empty.
        TestApp.click(messages, "清空");
        TestApp.confirm();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void publishedTextShowsInTheFeedAndPickedPicturesFillTheGrid() throws Exception {
        // Another user's post keeps the feed from being empty, since feed() waits for data before
        // returning.
        Accounts.signIn().post("先有一条");
        Accounts.signIn().use();
        CommunityActivity feed = CommunityActivityTest.feed();
        TestApp.click(feed, "发布");
        CommunityPublishActivity publish = TestApp.open(CommunityPublishActivity.class, TestApp.started(feed, CommunityPublishActivity.class));

        RecyclerView grid = publish.findViewById(R.id.recycler_community_publish);
        TestApp.pause();
        // The first grid cell must start an activity from the picture selector library. The test
        // then delivers a result built by PictureSelector.putIntentResult, holding one temporary
        // JPEG, back against that intent.
        TestApp.tap(TestApp.row(grid, 0).findViewById(R.id.iv_community_publish_img));
        Intent picker = shadowOf(publish).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        LocalMedia media = new LocalMedia();
        media.setPath(File.createTempFile("picked", ".jpg").getPath());
        media.setMimeType("image/jpeg");
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        TestApp.idle();
        // One picked picture gives two cells, and deleting it drops the grid back to one.
        assertEquals(2, grid.getAdapter().getItemCount());
        TestApp.tap(TestApp.row(grid, 0).findViewById(R.id.iv_community_publish_delete));
        assertEquals(1, grid.getAdapter().getItemCount());

        // Publishing with no text and no pictures toasts a prompt. With text entered, the screen
        // must finish and toast success.
        TestApp.click(publish, "发布");
        assertEquals("请输入内容或选择图片", TestApp.lastToast());
        ((EditText) publish.findViewById(R.id.et_community_publish_content)).setText("刚发的动态");
        TestApp.click(publish, "发布");
        TestApp.waitUntil(publish::isFinishing);
        assertEquals("发布成功", TestApp.lastToast());
        ((SmartRefreshLayout) feed.findViewById(R.id.community_refreshLayout)).autoRefresh();
        TestApp.pause();
        CommunityAdapter posts = (CommunityAdapter) ((RecyclerView) feed.findViewById(R.id.recycler_community)).getAdapter();
        TestApp.waitUntil(() -> !posts.getData().isEmpty() && "刚发的动态".equals(posts.getData().get(0).getContent()));
    }
}
