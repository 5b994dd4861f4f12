/*
 * Tests the news screen, whose tab strip and pager hold one headline list per programme, loaded
 * from the TestApp backend. The first test waits for the first tab's first page of ten items and
 * loads more until there are twelve. It then switches to the third tab, opens that tab's only
 * article in WebActivity and checks the URL the web view loads. The second test recreates the
 * activity and finds the restored FarmingTechnology fragment to show its list loads again.
 */
package com.widget.miaotu.master.home;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.common.WebActivity;
import com.widget.miaotu.master.home.activity.HotSpotInfomationActivity;
import com.widget.miaotu.master.home.fragment.FarmingTechnology;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** H8: news, opened from the home ticker's "more". */
@RunWith(RobolectricTestRunner.class)
public class HotSpotInfomationActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabPagesItsProgrammeAndAnArticleOpensItsPage() {
        HotSpotInfomationActivity activity = Robolectric.buildActivity(HotSpotInfomationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotSpotInfomationActivity.class)).setup().get();
        QMUITabSegment tabs = activity.findViewById(R.id.tabs_hot_spot);
        // Tab index 2 is the third tab, the one the pager switches to below.
        assertEquals("种植技术", tabs.getTab(2).getText().toString());
        ViewPager pager = activity.findViewById(R.id.pager_hot_spot);

        RecyclerView first = TestApp.page(pager, 0).findViewById(R.id.rcv_gardenHeadlines);
        // Ten rows make one page.
        TestApp.waitUntil(() -> TestApp.count(first) == 10);
        assertEquals("苗木价格周报（第12期）", ((TextView) TestApp.row(first, 0).findViewById(R.id.tv_headlines_title)).getText().toString());
        ((SmartRefreshLayout) TestApp.page(pager, 0).findViewById(R.id.srf_garden_headlines)).autoLoadMore();
        // autoLoadMore on the page's refresh layout fetches the next page, which brings the list
        // to twelve.
        TestApp.waitUntil(() -> TestApp.count(first) == 12);

        // Switching tabs makes the third page load its own list, which holds one article.
        pager.setCurrentItem(2);
        RecyclerView third = TestApp.page(pager, 2).findViewById(R.id.rcv_gardenHeadlines);
        TestApp.waitUntil(() -> TestApp.count(third) == 1);

        TestApp.row(third, 0).performClick();
        // The tap starts WebActivity, and building it from that intent passes the article's
        // address through.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        // TestApp.loadedUrl reads the address the web view was asked to load.
        assertEquals("https://h5.nursery.example/news/301.html", TestApp.loadedUrl(web.findViewById(R.id.webView)));
    }

    @Test
    public void aRotatedNewsScreenKeepsEachTabsProgramme() {
        ActivityController<HotSpotInfomationActivity> controller = Robolectric.buildActivity(HotSpotInfomationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotSpotInfomationActivity.class)).setup();
        // recreate runs the save-and-restore cycle that a rotation causes.
        controller.recreate();
        // the pager shows the fragments that come back from the saved state
        Fragment farming = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FarmingTechnology).findFirst().get();
        // The fragment comes from the fragment manager after recreation, so the wait covers the
        // restored instance and its list of one farming article.
        TestApp.waitUntil(() -> farming.getView() != null && TestApp.count(farming.getView().findViewById(R.id.rcv_gardenHeadlines)) == 1);
    }
}
