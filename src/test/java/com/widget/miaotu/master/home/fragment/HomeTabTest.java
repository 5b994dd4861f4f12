/*
 * Exercises the Home tab of the main screen under Robolectric: its tabs and grid, the publish menu
 * with and without sign-in, how adding a seedling depends on the number of nurseries, the feed's
 * lists and banner, and the location-based region and nearby lists. Before each test the backend
 * is started and preferences are cleared; after each test the main looper is drained. home()
 * grants coarse location and returns once the grid shows its four items. Data is seeded through
 * TestApp.api() with seedlingIn before the screen is built, so its first loads include it. Screens
 * started by taps are checked with TestApp.started, after waiting for the intent where the choice
 * depends on an answer.
 */
package com.widget.miaotu.master.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.HeadPublishWantBuyBean;
import com.widget.miaotu.http.bean.head.HeadGardenBean;
import com.widget.miaotu.http.bean.head.HeadSaveSeedlingBean;
import com.widget.miaotu.http.bean.head.HeadSearchSeedlingBean;
import com.widget.miaotu.http.bean.head.HeadStatusBean;
import com.widget.miaotu.master.home.activity.AddMiaoMuActivity;
import com.widget.miaotu.master.home.activity.AskToBuyLobbyActivity;
import com.widget.miaotu.master.home.activity.BaseInfoDemandTechAddActivity;
import com.widget.miaotu.master.home.activity.EventActivity;
import com.widget.miaotu.master.home.activity.EventDetailsActivity;
import com.widget.miaotu.master.home.activity.HomeFaBuQiuGouActivity;
import com.widget.miaotu.master.home.activity.HomeSearchDetailActivity;
import com.widget.miaotu.master.home.activity.HotSpotInfomationActivity;
import com.widget.miaotu.master.home.activity.SupplyPublishActivity;
import com.widget.miaotu.master.message.activity.CommunityPublishActivity;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab (S1, S4, H1, H2) opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Runs before each test, not once per class, so every test starts on cleared preferences, with
     * no one signed in until signIn.
     */
    @Before
    public void start() {
        TestApp.start();
        SPStaticUtils.clear();
    }

    @After
    public void idle() {
        // Draining the main looper stops work posted during a test from running in the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity home() {
        // location allowed, so the main screen asks for no permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four grid children means the tab's item grid has been laid out.
        TestApp.waitUntil(() -> ((RecyclerView) main.findViewById(R.id.recyclerView_home_item)).getChildCount() == 4);
        return main;
    }

    /** A nursery in this city with one negotiable (面议) seedling on sale, for the signed-in seller; returns the seedling id. */
    private static int seedlingIn(String province, String city, String name) {
        // The nursery is named after the seedling plus 园, with an empty district.
        TestApp.api().saveGarden(new HeadGardenBean("", name + "园", province, city, "", "10",
                Collections.singletonList(new GardenListBean.ContactsBean("李经理", "13900000002")), name + "苗木", province, city)).blockingFirst();
        // The nursery just saved is taken as the last one in the list.
        java.util.List<GardenListBean> gardens = TestApp.api().gardenList().blockingFirst().getData();
        // Price "0" is what the screens show as 面议.
        TestApp.api().saveSeedling(new HeadSaveSeedlingBean("", gardens.get(gardens.size() - 1).getId() + "", name, "", "乔木", "", "容器苗",
                "[{\"specName\":\"高度\",\"interval\":\"80\",\"unit\":\"cm\"}]", 1, "0", "10", "", "", "[]")).blockingFirst();
        // The first search hit by name is returned, so each name should be unique within the
        // backend.
        return TestApp.api().searchSeedling(new HeadSearchSeedlingBean(name, "", "", "", "", 1, 10)).blockingFirst()
                .getData().getSeedlingBaseInfos().get(0).getId();
    }

    private static void publish(MainActivity main, int choice) {
        // The publish menu is opened, looper idled so it shows, then the chosen entry is tapped.
        main.findViewById(R.id.iv_main_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(choice).performClick();
    }

    @Test
    public void theMainScreenShowsItsTabsAndThePublishMenuNeedsLogin() {
        MainActivity main = home();
        assertTrue(TestApp.visibleTexts(main).containsAll(java.util.Arrays.asList("首页", "消息", "我的", "苗途头条")));

        // A guest choosing to publish a purchase is sent to login.
        publish(main, R.id.tv_publish_want_buy);
        TestApp.idle();
        TestApp.started(main, LoginCodeActivity.class);
    }

    @Test
    public void signedInThePublishMenuOpensEachPublisher() {
        TestApp.signIn("13700030001");
        MainActivity main = home();
        publish(main, R.id.tv_publish_want_buy);
        TestApp.idle();
        TestApp.started(main, HomeFaBuQiuGouActivity.class);
        publish(main, R.id.tv_publish_supply);
        TestApp.idle();
        TestApp.started(main, SupplyPublishActivity.class);
        publish(main, R.id.tv_publish_community);
        TestApp.idle();
        TestApp.started(main, CommunityPublishActivity.class);

        publish(main, R.id.tv_publish_add_seedling);
        // Which screen opens depends on the user's nurseries, so the test waits for a started
        // intent first. With none, it is BaseInfoDemandTechAddActivity with type "0".
        TestApp.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        TestApp.idle();
        Intent add = TestApp.started(main, BaseInfoDemandTechAddActivity.class);
        assertEquals("0", add.getStringExtra("type"));
    }

    @Test
    public void addingASeedlingGoesToTheOnlyNurseryOrAsksWhichOne() {
        TestApp.signIn("13700030002");
        seedlingIn("浙江省", "杭州市", "首页单园苗");
        // This user has exactly one nursery, so index 0 is it.
        int garden = TestApp.api().gardenList().blockingFirst().getData().get(0).getId();
        MainActivity main = home();
        publish(main, R.id.tv_publish_add_seedling);
        // With one nursery, AddMiaoMuActivity is started for a result, carrying that nursery's id.
        TestApp.waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddMiaoMuActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(garden + "", add.getStringExtra("gardenId"));

        // A second nursery makes the same menu entry show a choice dialog.
        seedlingIn("浙江省", "宁波市", "首页双园苗");
        publish(main, R.id.tv_publish_add_seedling);
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFeedShowsTheServersBannerDotsTickerPromotionsAndNewestSeedlings() {
        // A member signs in, promotes one seedling, publishes a request and adds a newer seedling.
        TestApp.makeMember("13700030003");
        TestApp.signIn("13700030003");
        int promoted = seedlingIn("江苏省", "南京市", "首页推广苗");
        TestApp.api().promoteSeedling(new HeadStatusBean(promoted + "", "1")).blockingFirst();
        TestApp.api().publishWantBuy(new HeadPublishWantBuyBean("采购部", "13700030003", "南京", "国槐", "20", "米径8", "")).blockingFirst();
        seedlingIn("江苏省", "南京市", "首页最新苗");
        MainActivity main = home();
        RecyclerView latest = main.findViewById(R.id.recyclerView_home_newsMiaoMu);
        RecyclerView promotions = main.findViewById(R.id.recyclerView_home_newsTuiGuang);
        TestApp.waitUntil(() -> latest.getChildCount() > 0 && promotions.getChildCount() > 0);

        // The latest list puts the newest seedling first, and its "0" price reads 面议.
        assertEquals("首页最新苗", ((TextView) latest.getChildAt(0).findViewById(R.id.tv_zuixmm_name)).getText().toString());
        assertEquals("面议", ((TextView) latest.getChildAt(0).findViewById(R.id.tv_zuixmm_price)).getText().toString());
        assertTrue(TestApp.visibleTexts(main).contains("首页推广苗"));
        RecyclerView grid = main.findViewById(R.id.recyclerView_home_item);
        // The first grid item shows its new badge.
        assertEquals(android.view.View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_home_new).getVisibility());
        // The banner holds three pages.
        assertEquals(3, ((com.youth.banner.Banner) main.findViewById(R.id.home_banner)).getRealCount());
    }

    @Test
    public void theGridAndLinksOpenTheirScreens() {
        MainActivity main = home();
        RecyclerView grid = main.findViewById(R.id.recyclerView_home_item);
        // Without sign-in the grid opens, in order: the hall, login, events, and the search screen
        // with type "1".
        grid.getChildAt(0).performClick();
        TestApp.idle();
        TestApp.started(main, AskToBuyLobbyActivity.class);
        grid.getChildAt(1).performClick();
        TestApp.idle();
        TestApp.started(main, LoginCodeActivity.class);
        grid.getChildAt(2).performClick();
        TestApp.idle();
        TestApp.started(main, EventActivity.class);
        grid.getChildAt(3).performClick();
        TestApp.idle();
        Intent boutique = TestApp.started(main, HomeSearchDetailActivity.class);
        assertEquals("1", boutique.getStringExtra("type"));
        main.findViewById(R.id.tv_home_news_more).performClick();
        TestApp.idle();
        TestApp.started(main, HotSpotInfomationActivity.class);
    }

    @Test
    public void aBannerOfAnEventOpensThatEvent() {
        MainActivity main = home();
        com.youth.banner.Banner banner = main.findViewById(R.id.home_banner);
        TestApp.waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getItemCount() > 0);
        // The banner's pager keeps its pages in an inner RecyclerView, measured and laid out here
        // by hand at 480 by 300 so its page views exist to be tapped.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 480, 300);
        TestApp.waitUntil(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        TestApp.idle();
        Intent event = TestApp.started(main, EventDetailsActivity.class);
        // The first banner is an event, and its id 1 is passed as businessId.
        assertEquals(1, event.getIntExtra("businessId", 0));
    }

    @Test
    public void theLocationPicksARegionAndNearbyListsTheClosestFirst() {
        TestApp.signIn("13700030004");
        // 韶关 is no city of the geocoder's table: the seedling and the choice are placed at 广东's centre
        seedlingIn("广东省", "韶关市", "附近韶关苗");
        seedlingIn("浙江省", "杭州市", "附近杭州苗");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The last known location (30.25, 120.2) must resolve to 杭州市.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.2);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        MainActivity main = home();
        TextView location = main.findViewById(R.id.tv_home_location);
        TestApp.waitUntil(() -> location.getText().toString().equals("杭州市"));

        RecyclerView list = main.findViewById(R.id.recyclerView_home_newsMiaoMu);
        // the latest list's answer first, so that it lands before the tab clears the list
        TestApp.waitUntil(() -> list.getChildCount() > 1);
        // The nearby tab lists the closest first: the 杭州 seedling with a distance in km.
        main.findViewById(R.id.tv_home_fujinmiaomu_tab).performClick();
        TestApp.waitUntil(() -> list.getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.tv_zuixmm_place) != null
                && ((TextView) list.getChildAt(0).findViewById(R.id.tv_zuixmm_place)).getText().toString().matches(".*杭州.*km"));

        location.performClick();
        // setValueInternal with true notifies the picker's listener, unlike setValue, so the city
        // column is refilled for province option 18.
        ReflectionHelpers.callInstanceMethod(main.findViewById(R.id.np_province), "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 18), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        ((NumberPicker) main.findViewById(R.id.np_city)).setValue(1);
        main.findViewById(R.id.tv_pick_ok).performClick();
        assertEquals("韶关市", location.getText().toString());
        // After the choice, the nearest seedling is the 韶关 one, still with its distance in km.
        TestApp.waitUntil(() -> list.getChildCount() > 1
                && ((TextView) list.getChildAt(0).findViewById(R.id.tv_zuixmm_place)).getText().toString().contains("韶关"));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_zuixmm_place)).getText().toString().endsWith("km"));
    }
}
