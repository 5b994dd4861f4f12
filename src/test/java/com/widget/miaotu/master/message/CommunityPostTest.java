package com.widget.miaotu.master.message;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.message.activity.CommunityDetailActivity;
import com.widget.miaotu.master.message.activity.CommunityHomeActivity;
import com.widget.miaotu.master.message.activity.CommunityImageShowActivity;
import com.widget.miaotu.master.message.activity.CommunityVideoShowActivity;
import com.widget.miaotu.master.message.activity.FriendsDetailsActivity;
import com.widget.miaotu.master.message.other.bean.HeadCommunityClick;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** One post (C4): a user's timeline reached from the profile, the detail page and the viewers. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostTest {

    private static final String IMAGES = "[{\"coverUrl\":\"https://upload.example/files/1.jpg\",\"videoUrl\":\"\"},"
            + "{\"coverUrl\":\"https://upload.example/files/2.jpg\",\"videoUrl\":\"\"}]";
    private static final String VIDEO = "[{\"coverUrl\":\"https://upload.example/files/c.jpg\",\"videoUrl\":\"https://upload.example/files/v.mp4\"}]";

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        Accounts.idle();
    }

    @Test
    public void timelineFromTheProfileOpensEachKindOfPost() {
        Accounts poster = Accounts.signIn();
        poster.post("文字动态");
        poster.post("图片动态", 1, IMAGES);
        poster.post("视频动态", 2, VIDEO);
        Accounts.signIn().use();
        FriendsDetailsActivity profile = Ui.open(FriendsDetailsActivity.class, new Intent().putExtra("userIdX", poster.id));
        TestApp.waitUntil(() -> "3条动态".equals(((TextView) profile.findViewById(R.id.tv_friends_detail_num)).getText().toString()));
        Ui.tap(profile.findViewById(R.id.ll_dynamic));
        CommunityHomeActivity home = Ui.open(CommunityHomeActivity.class, Ui.started(profile, CommunityHomeActivity.class));
        TestApp.waitUntil(() -> Ui.shows(home.getWindow().getDecorView(), "文字动态"));
        assertEquals(poster.name, ((TextView) home.findViewById(R.id.tv_community_home_name)).getText().toString());
        RecyclerView posts = Ui.row(home.findViewById(R.id.recycler_community_home), 1).findViewById(R.id.recycler_community_home_out);

        Ui.rowWith(posts, "文字动态").performClick();
        assertEquals(poster.postId("文字动态"), Ui.started(home, CommunityDetailActivity.class).getLongExtra("id", 0));
        Ui.rowWith(posts, "图片动态").performClick();
        assertEquals(poster.postId("图片动态"), Ui.started(home, CommunityImageShowActivity.class).getIntExtra("id", 0));
        Ui.rowWith(posts, "视频动态").performClick();
        assertEquals(poster.postId("视频动态"), Ui.started(home, CommunityVideoShowActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void detailLikesCommentsAndDeletesOwnPost() {
        Accounts me = Accounts.signIn();
        me.post("我的详情");
        long id = me.postId("我的详情");
        Accounts.signIn().call(api -> api.communityClick(new HeadCommunityClick(id, 1)));
        me.use();
        CommunityDetailActivity detail = Ui.open(CommunityDetailActivity.class, new Intent().putExtra("id", id));
        TextView likes = detail.findViewById(R.id.iv_community_praise1);
        TestApp.waitUntil(() -> "1".equals(likes.getText().toString()));
        assertEquals(me.name, ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        Ui.tap(likes);
        TestApp.waitUntil(() -> "2".equals(likes.getText().toString()));
        Ui.tap(detail.findViewById(R.id.iv_community_praise2));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("详情里的评论");
        Ui.tap(detail.findViewById(R.id.tv_send_comment));
        TestApp.waitUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.iv_community_praise2)).getText().toString()));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_comment)).getAdapter().getItemCount());

        Ui.tap(detail.findViewById(R.id.tv_delete));
        Ui.confirm();
        TestApp.waitUntil(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent home = Ui.started(detail, CommunityHomeActivity.class);
        assertEquals(1, home.getIntExtra("refresh", 0));
        assertEquals(me.id, home.getStringExtra("userId"));
        Ui.open(CommunityDetailActivity.class, new Intent().putExtra("id", id));
        TestApp.waitUntil(() -> "该动态已删除".equals(TestApp.lastToast()));
    }

    @Test
    public void imageViewerLikesAndComments() {
        Accounts poster = Accounts.signIn();
        poster.post("两张图", 1, IMAGES);
        Accounts.signIn().use();
        CommunityImageShowActivity viewer = Ui.open(CommunityImageShowActivity.class, new Intent().putExtra("id", (int) poster.postId("两张图")));
        TestApp.waitUntil(() -> Ui.shows(viewer.getWindow().getDecorView(), "两张图"));
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) viewer.findViewById(R.id.vp_community_image_show)).getAdapter().getItemCount());

        Ui.tap(viewer.findViewById(R.id.iv_community_image_show_click));
        TextView likes = viewer.findViewById(R.id.tv_community_image_show_click_num);
        TestApp.waitUntil(() -> "1".equals(likes.getText().toString()));
        Ui.tap(viewer.findViewById(R.id.iv_community_image_show_comment));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ll_comment).getVisibility());
        ((EditText) viewer.findViewById(R.id.et_comment)).setText("图不错");
        Ui.tap(viewer.findViewById(R.id.tv_send_comment));
        TestApp.waitUntil(() -> "评价成功".equals(TestApp.lastToast()));
        assertEquals("1", ((TextView) viewer.findViewById(R.id.tv_community_image_show_comment_num)).getText().toString());
    }

    @Test
    public void videoViewerShowsThePostAndOpensItsDetail() {
        Accounts poster = Accounts.signIn();
        poster.post("一段视频", 2, VIDEO);
        Accounts.signIn().use();
        long id = poster.postId("一段视频");
        CommunityVideoShowActivity viewer = Ui.open(CommunityVideoShowActivity.class, new Intent().putExtra("id", (int) id));
        TestApp.waitUntil(() -> Ui.shows(viewer.getWindow().getDecorView(), "一段视频"));
        Ui.tap(viewer.findViewById(R.id.tv_community_video_show_comment_num));
        assertEquals(id, Ui.started(viewer, CommunityDetailActivity.class).getLongExtra("id", 0));
    }
}
