/*
 * Exercises the older base-marking map, its review status page, the base search and the two-tab
 * city picker against the old-API test server. Each test begins signed out with
 * MiaoTuActivity.searchType reset to 0, because that static field carries the search type from one
 * test to the next. The marking test fakes a network location with coarse permission granted, then
 * walks the province, city and district spinners. It then taps the map to confirm a spot, submits,
 * and checks both the review page and the server's base record. Helpers read spinner entries,
 * synthesize taps, run a search and build a picker tab's activity from the tab host's intent.
 */
package com.widget.miaotu.parson;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;

import com.baidu.mapapi.map.MapView;
import com.widget.miaotu.OldServer;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.activity.MiaoTuActivity;
import com.widget.miaotu.bean.map.BiaoZhuListItem;
import com.widget.miaotu.other.AgreementActivity;
import com.widget.miaotu.other.CityOptionActivity;
import com.widget.miaotu.other.SearchActivity;
import com.widget.miaotu.other.SelectCityActivity;
import com.widget.miaotu.other.SelectProviceAcivity;
import com.widget.miaotu.utils.MyApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O4: marking a base on the map, its review page, the base search and the city picker. */
@RunWith(RobolectricTestRunner.class)
public class OldMapTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @Before
    public void signedOut() {
        OldServer.signOut();
        // searchType is static, so a test that sets it to 2 would change which bases every later
        // search returns.
        MiaoTuActivity.searchType = 0;
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String item(Spinner spinner, int position) {
        // The spinner adapters hold BiaoZhuListItem objects, and the shown name comes from
        // getName.
        return ((BiaoZhuListItem) spinner.getAdapter().getItem(position)).getName();
    }

    private static void tap(View view) {
        // A down and an up at the same point 50 ms apart make a single tap on the view.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
    }

    @Test
    public void userMarksTheirBaseOnTheMapAndSeesItUnderReview() throws Exception {
        OldServer.signIn(OldServer.OTHER_SELLER);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.3);
        here.setLongitude(120.1);
        // The granted permission and the last known network location let the screen obtain a
        // position without a real provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        BiaoZhuJIdiAcivity mark = Robolectric.buildActivity(BiaoZhuJIdiAcivity.class).setup().get();
        Spinner provinces = mark.findViewById(R.id.biao_zhu_map_spinner1);
        Spinner districts = mark.findViewById(R.id.biao_zhu_map_spinner3);
        // 34 provinces are listed, starting with 北京市, and the districts of the first city load
        // asynchronously to 16 entries.
        assertEquals(34, provinces.getAdapter().getCount());
        assertEquals("北京市", item(provinces, 0));
        TestApp.waitUntil(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 16);
        assertEquals("东城区", item(districts, 0));
        Spinner cities = mark.findViewById(R.id.biao_zhu_map_spinner2);
        // Index 18 is 广东省 in this list, so its cities replace the city spinner's entries, with 广州市
        // first.
        provinces.setSelection(18);
        TestApp.waitUntil(() -> "广州市".equals(item(cities, 0)));
        assertEquals("韶关市", item(cities, 1));
        // Choosing the second city reloads the district spinner with that city's districts, 武江区
        // first.
        cities.setSelection(1);
        TestApp.waitUntil(() -> "武江区".equals(item(districts, 0)));
        assertEquals("浈江区", item(districts, 1));
        // the province + district search moves the map: the geocoder knows no 武江, so to 广东's centre
        TestApp.waitUntil(() -> ((MapView) mark.findViewById(R.id.biaozhumap)).getMap().getMapStatus().target.latitude == 23.13);

        mark.findViewById(R.id.agreementxieyi).performClick();
        Intent agreement = shadowOf(mark).getNextStartedActivity();
        WebView page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get().findViewById(R.id.webview);
        // The agreement screen is a WebView whose last loaded URL ends with the lbs path.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/miaotu-app/lbs"));

        // The synthesized tap goes to the MapView's first child view.
        tap(((MapView) mark.findViewById(R.id.biaozhumap)).getChildAt(0));
        // The confirmation dialog shows only after the tap has been resolved to an address, so the
        // test waits for it.
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("位置确认", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_title)).getText().toString());
        // the tap is placed on the map where the search moved it
        assertEquals("广东省广州市附近为您的企业吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_positive).performClick();
        // Confirming copies the address into the screen's address text.
        assertEquals("广东省广州市", TestApp.text(mark, R.id.biaozhu_show_address_Text));

        // The company field is already filled in for the signed-in user before anything is typed.
        assertEquals("申城园林工程", ((EditText) mark.findViewById(R.id.biaozhu_company)).getText().toString());
        ((RadioButton) mark.findViewById(R.id.biaozhu_radiobutton_shigong)).setChecked(true);
        // Submitting finishes the screen and starts the review page, whose intent is read from the
        // next started activity.
        mark.findViewById(R.id.biaozhu_queding).performClick();
        TestApp.waitUntil(mark::isFinishing);
        assertTrue(TestApp.lastToast().startsWith("您的企业标注信息提交成功"));
        Intent review = shadowOf(mark).getNextStartedActivity();
        BiaoZhujdXqActivity status = Robolectric.buildActivity(BiaoZhujdXqActivity.class, review).setup().get();
        // The review page shows its under-review views and the contact's name.
        assertEquals(View.VISIBLE, status.findViewById(R.id.bzxq_shz).getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.bzxq_hy2).getVisibility());
        assertEquals("李四", ((TextView) status.findViewById(R.id.my_self_uname)).getText().toString());

        JSONObject base = OldServer.call("base/get?id=" + MyApplication.getBaseId()).getJSONObject("base");
        // The server record, found by the base id the app saved, is now marked and carries the
        // contact name.
        assertEquals("1", base.getString("isMarked"));
        assertEquals("李四", base.getString("contactName"));
    }

    @Test
    public void aRejectedMarkLeadsBackToTheMap() {
        // An isMarked value of "3" makes the status page show its failure section, whose button
        // starts the marking screen again.
        MyApplication.setIsMarked("3");
        BiaoZhujdXqActivity status = Robolectric.buildActivity(BiaoZhujdXqActivity.class).setup().get();
        assertEquals(View.VISIBLE, status.findViewById(R.id.bzxq_sb_linear).getVisibility());
        status.findViewById(R.id.bzxq_shsb).performClick();
        assertEquals(BiaoZhuJIdiAcivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }

    private static SearchActivity search(String text) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText(text);
        search.findViewById(R.id.search_btn).performClick();
        ListView list = search.findViewById(R.id.search_ListView);
        // The helper waits only for an adapter to exist; callers then read the counts of the
        // finished search.
        TestApp.waitUntil(() -> list.getAdapter() != null);
        return search;
    }

    @Test
    public void searchFindsMarkedBasesByTextAndTypeAndReturnsThePickedOne() {
        SearchActivity search = search("绿源");
        ListView list = search.findViewById(R.id.search_ListView);
        // One base matches; it is at position 1 of the outer adapter because position 0 is the
        // header.
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertTrue(search.isFinishing());
        // Picking a base closes the search with result code 200 and the base id in the base extra.
        assertEquals(200, shadowOf(search).getResultCode());
        assertEquals("7001", shadowOf(search).getResultIntent().getStringExtra("base"));

        // With searchType set to 2, an empty search lists only bases whose type is "2".
        MiaoTuActivity.searchType = 2;
        ListAdapter builders = ((HeaderViewListAdapter) ((ListView) search("").findViewById(R.id.search_ListView)).getAdapter()).getWrappedAdapter();
        assertTrue(builders.getCount() > 0);
        for (int i = 0; i < builders.getCount(); i++) {
            assertEquals("2", ((com.widget.miaotu.bean.base.Base) builders.getItem(i)).type);
        }

        SearchActivity chip = Robolectric.buildActivity(SearchActivity.class).setup().get();
        chip.findViewById(R.id.search_miaomu).performClick();
        // This button closes the search at once with 1 in its search extra.
        assertEquals(1, shadowOf(chip).getResultIntent().getIntExtra("search", 0));
    }

    /** The list of the picker's tab with this tag, its screen started inside the picker as the tab host does. */
    private static ListView tab(CityOptionActivity picker, Class<? extends SelectProviceAcivity> screen, String tag) {
        // The tab's screen is built from the tab spec's content intent, as the tab host would
        // start it.
        ActivityController<? extends SelectProviceAcivity> controller = Robolectric.buildActivity(screen,
                shadowOf(shadowOf(picker.getTabHost()).getSpecByTag(tag)).getContentAsIntent());
        // The parent is set before setup, so calls that reach the parent, such as switching tabs
        // and setting the result, land on the picker.
        shadowOf(controller.get()).setParent(picker);
        return controller.setup().get().findViewById(R.id.select_provice_list);
    }

    @Test
    public void cityPickerListsProvincesThenTheirCitiesAndReturnsTheChoice() {
        CityOptionActivity picker = TestApp.open(CityOptionActivity.class, new Intent());
        ListView list = tab(picker, SelectProviceAcivity.class, "0");
        assertEquals(34, list.getAdapter().getCount());
        assertEquals("江苏省", list.getAdapter().getItem(9));
        assertEquals("广东省", list.getAdapter().getItem(18));
        // Picking 广东省 at index 18 fills the city tab with its 21 cities.
        list.performItemClick(null, 18, 0);
        ListView guangdong = tab(picker, SelectCityActivity.class, "1");
        assertEquals(21, guangdong.getAdapter().getCount());
        assertEquals("广州市", guangdong.getAdapter().getItem(0));
        assertEquals("韶关市", guangdong.getAdapter().getItem(1));

        // Picking 江苏省 at index 9 switches the picker to tab "1"; the city tab is then rebuilt to
        // read its new list of 13 cities.
        list.performItemClick(null, 9, 0);
        assertEquals("1", picker.getTabHost().getCurrentTabTag());

        ListView cityList = tab(picker, SelectCityActivity.class, "1");
        assertEquals(13, cityList.getAdapter().getCount());
        assertEquals("苏州市", cityList.getAdapter().getItem(4));
        cityList.performItemClick(null, 4, 0);
        // Picking a city sets result code 100 on the picker, with the city's name in the city
        // extra, and finishes it.
        assertEquals(100, shadowOf(picker).getResultCode());
        assertEquals("苏州市", shadowOf(picker).getResultIntent().getStringExtra("city"));
        assertTrue(picker.isFinishing());
    }
}
