/*
 * Exercises the vote screen under Robolectric against the backend that TestApp.start() brings up
 * once per class. Each test signs in, then calls contestants to build VoteActivity from an intent
 * carrying the event id, business type 2 and a state, and waits for the contestant list on the
 * pager's first page. The tests then vote through the dialog, read the ranking and details pages,
 * follow web links and check the login and closed-event refusals. The fields activity and pager
 * hold whatever contestants built last, so contestants must run before anything reads them.
 */
package com.widget.miaotu.master.home;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.common.WebActivity;
import com.widget.miaotu.master.home.activity.VoteActivity;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H11: a vote event, opened from the events list with its id, type and state. */
@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test in the class, so every test talks to the same backend.
        TestApp.start();
    }

    @After
    public void idle() {
        // Runs the main-thread tasks that are still queued, so work posted by one test does not
        // land in the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by contestants and overwritten on each call; the tests read it for clicks and for the
     * activities it starts.
     */
    private VoteActivity activity;
    private ViewPager pager;

    /**
     * Builds and sets up a fresh activity, then polls until the list on page 0 holds exactly items
     * rows, so callers can index rows at once. A wrong count makes waitUntil keep polling.
     */
    private RecyclerView contestants(int businessId, int state, int items) {
        activity = Robolectric.buildActivity(VoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class)
                .putExtra("businessId", businessId).putExtra("businessType", 2).putExtra("businessState", state)).setup().get();
        pager = activity.findViewById(R.id.pager_manager_vote);
        RecyclerView list = TestApp.page(pager, 0).findViewById(R.id.recyclerView_only);
        TestApp.waitUntil(() -> TestApp.count(list) == items);
        return list;
    }


    /** Taps "vote" on the row, adds (plus) tickets in VoteDialog and confirms; returns the tickets it showed. */
    private String vote(RecyclerView list, int position, int plus) {
        // The dialog may appear only after pending work runs, so this polls until the latest
        // dialog has the confirm view, rather than taking the first dialog it finds.
        TestApp.row(list, position).findViewById(R.id.tv_vote_now).performClick();
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_vote_confirm) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Each click on the plus view adds one ticket; with plus 0 the dialog is confirmed as it
        // opened.
        for (int i = 0; i < plus; i++) {
            dialog.findViewById(R.id.tv_vote_plus).performClick();
        }
        dialog.findViewById(R.id.tv_vote_confirm).performClick();
        // The label is read after confirm, so it shows the dialog's state at that point, not at
        // opening.
        return ((TextView) dialog.findViewById(R.id.tv_vote_tickets)).getText().toString();
    }

    @Test
    public void votesCountInTheListTheRankingAndTheDetails() {
        TestApp.signIn("13900000201");
        RecyclerView list = contestants(2, 2, 3);
        assertEquals("#2号 # 成都# 青山苗木基地", TestApp.text(TestApp.row(list, 1), R.id.tv_contestant));
        String before = TestApp.text(TestApp.row(list, 1), R.id.tv_vote_num);

        // Three plus clicks on row 1 (contestant #2) give this label; the list then has to show
        // exactly three more votes.
        assertEquals("今日剩余3票", vote(list, 1, 3));
        TestApp.waitUntil(() -> "投票成功".equals(TestApp.lastToast()));
        // The vote cell reads like "12 票": split(" ")[0] gives 12, and 12 + 3 = 15 is expected as
        // "15 票".
        TestApp.waitUntil(() -> TestApp.text(TestApp.row(list, 1), R.id.tv_vote_num).equals((Integer.parseInt(before.split(" ")[0]) + 3) + " 票"));

        // A second vote from the same user, with no plus clicks, is turned down with the
        // not-enough-tickets toast.
        assertEquals("今日剩余0票", vote(list, 1, 0));
        TestApp.waitUntil(() -> "今日票数不足".equals(TestApp.lastToast()));

        // Reopening reloads the data and replaces pager, so the ranking page reflects the votes
        // just cast.
        contestants(2, 2, 3);
        pager.setCurrentItem(2);
        RecyclerView ranking = TestApp.page(pager, 2).findViewById(R.id.vote_ranking_list_recycler);
        TestApp.waitUntil(() -> TestApp.count(ranking) == 3);
        // After the three votes, contestant #2 heads the ranking.
        assertEquals("2号 青山苗木基地", TestApp.text(TestApp.row(ranking, 0), R.id.tv_ranking_name));

        pager.setCurrentItem(1);
        TextView joined = TestApp.page(pager, 1).findViewById(R.id.tv_event_price);
        TestApp.waitUntil(() -> joined.getText().length() > 0);
        // The regex accepts any positive count without a leading zero, because other tests may
        // also add participants.
        assertTrue(joined.getText().toString().matches("已有[1-9]\\d*人参与"));
        assertEquals("https://h5.nursery.example/activity/2.html", TestApp.loadedUrl(TestApp.page(pager, 1).findViewById(R.id.webView_event)));
    }

    @Test
    public void applyAndContestantPagesOpenInTheWebViewAndTheVoteIsShared() {
        TestApp.signIn("13900000202");
        RecyclerView list = contestants(2, 2, 3);
        activity.findViewById(R.id.iv_vote_apply).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        // The apply URL embeds the userId and newToken that signIn stored in SPStaticUtils,
        // together with businessId 2.
        assertEquals("https://vote.example/mt/vote/apply/apply.html?userId=" + SPStaticUtils.getString("userId")
                + "&businessId=2&token=" + SPStaticUtils.getString("newToken") + "&platform=Android", apply.getStringExtra("WEB_URL"));

        TestApp.row(list, 0).performClick();
        Intent voter = shadowOf(activity).getNextStartedActivity();
        // The intent started by the row click is replayed into a real WebActivity, so the check is
        // on the URL the web view loads, not just on an extra.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, voter).setup().get();
        assertTrue(TestApp.loadedUrl(web.findViewById(R.id.webView)).startsWith("https://ng.vote-host.example/mt/vote/voter/voter.html?projectId=201&activityId=2"));

        // Picking the moments target ends in a failure toast in this environment; the test only
        // checks that the path reaches it.
        activity.findViewById(R.id.iv_share_vote).performClick();
        activity.findViewById(R.id.tv_share_moments).performClick();
        TestApp.waitUntil(() -> "分享失败".equals(TestApp.lastToast()));
    }

    @Test
    public void votingNeedsLoginAndAnOpenVote() {
        TestApp.signIn("13900000203");
        // Event 5 in state 4 has a single contestant; the vote helper still gets its dialog, and
        // the refusal toast is already there when it returns.
        vote(contestants(5, 4, 1), 0, 0);
        assertEquals("报名已结束", TestApp.lastToast());

        // Clearing preferences drops the session. The vote button is clicked directly rather than
        // through vote(), because no dialog is expected.
        SPStaticUtils.clear();
        TestApp.row(contestants(2, 2, 3), 0).findViewById(R.id.tv_vote_now).performClick();
        TestApp.waitUntil(() -> "登录过期！".equals(TestApp.lastToast()));
        // Besides the expired-session toast, the tap starts the login-code screen.
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
