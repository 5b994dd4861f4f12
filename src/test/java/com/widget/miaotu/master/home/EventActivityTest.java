/*
 * Tests the three tabs of the events screen against the TestApp backend: all events, ongoing
 * events and ended events. Each tab is a pager page with its own list. tab() builds the activity
 * once per test, moves the pager and waits until the list holds the expected number of rows, so
 * later checks see loaded data. open() taps a row and checks the businessId, businessType and
 * businessState extras on the intent it starts. In the rows shown, type 1 opens details, 2 opens
 * voting and 3 opens crowdfunding.
 */
package com.widget.miaotu.master.home;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.home.activity.CrowdfundingDetailActivity;
import com.widget.miaotu.master.home.activity.EventActivity;
import com.widget.miaotu.master.home.activity.EventDetailsActivity;
import com.widget.miaotu.master.home.activity.VoteActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** H9 events list (home grid "hot events") and H12 crowdfunding detail, which it opens. */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first tab() call builds this and later calls reuse it, so both tabs in one test belong
     * to the same screen.
     */
    private EventActivity activity;

    private RecyclerView tab(int index, int items) {
        if (activity == null) {
            activity = Robolectric.buildActivity(EventActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)).setup().get();
        }
        ViewPager pager = activity.findViewById(R.id.pager_manager_events);
        pager.setCurrentItem(index);
        // TestApp.page returns the view of the page at index, so the list belongs to the selected
        // tab and not the one shown before.
        RecyclerView list = TestApp.page(pager, index).findViewById(R.id.recyclerView_ReMenHuoDong);
        // Waiting on the row count also checks how many events the tab shows.
        TestApp.waitUntil(() -> TestApp.count(list) == items);
        return list;
    }

    private String title(RecyclerView list, int position) {
        return ((TextView) TestApp.row(list, position).findViewById(R.id.tv_huodong_title)).getText().toString();
    }

    /** Taps the row and returns the screen it starts, checking the extras the screens read. */
    private Intent open(RecyclerView list, int position, int id, int type, int state) {
        TestApp.row(list, position).performClick();
        // getNextStartedActivity removes the intent, so each open() sees only the start caused by
        // its own tap.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getIntExtra falls back to 0, so a missing extra fails every check against a nonzero
        // value.
        assertEquals(id, next.getIntExtra("businessId", 0));
        assertEquals(type, next.getIntExtra("businessType", 0));
        assertEquals(state, next.getIntExtra("businessState", 0));
        return next;
    }

    @Test
    public void itemsOpenTheScreenOfTheirType() {
        RecyclerView all = tab(0, 6);
        assertEquals("苗木产业发展峰会", title(all, 0));
        // Row 0 is id 1, type 1, state 2 and opens details; row 1 with type 2 opens voting; row 2
        // with type 3 opens crowdfunding.
        assertEquals(EventDetailsActivity.class.getName(), open(all, 0, 1, 1, 2).getComponent().getClassName());
        assertEquals(VoteActivity.class.getName(), open(all, 1, 2, 2, 2).getComponent().getClassName());
        Intent crowd = open(all, 2, 3, 3, 2);
        assertEquals(CrowdfundingDetailActivity.class.getName(), crowd.getComponent().getClassName());

        // Reuses the intent from the list so the detail screen gets the same extras.
        CrowdfundingDetailActivity detail = Robolectric.buildActivity(CrowdfundingDetailActivity.class, crowd).setup().get();
        TextView price = detail.findViewById(R.id.tv_crowdfunding_price);
        // The price is filled in after loading, so the test waits on it before reading the other
        // fields.
        TestApp.waitUntil(() -> price.getText().length() > 0);
        assertEquals("¥50", price.getText().toString());
        assertEquals("乡村绿化众筹", ((TextView) detail.findViewById(R.id.tv_crowdfunding_title)).getText().toString());
        assertEquals("2024-03-01 至 2035-12-31", ((TextView) detail.findViewById(R.id.tv_crowdfunding_date)).getText().toString());
    }

    @Test
    public void tabsFilterOngoingAndEndedEvents() {
        RecyclerView ongoing = tab(1, 4);
        assertEquals("苗木嫁接培训班", title(ongoing, 3));
        RecyclerView ended = tab(2, 2);
        assertEquals("春季苗木交易会", title(ended, 0));
        assertEquals("已结束", ((TextView) TestApp.row(ended, 1).findViewById(R.id.tv_huodong_state)).getText().toString());
        // An ended vote carries state 4 and still opens the vote screen.
        assertEquals(VoteActivity.class.getName(), open(ended, 1, 5, 2, 4).getComponent().getClassName());
    }
}
