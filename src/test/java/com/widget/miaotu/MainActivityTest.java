/*
 * Robolectric tests that drive the launcher screen after signing in a new user through TestApp.
 * One test grants a seeded coarse location and follows it from the home label, through publishing
 * a post, to finding that post under the picked city. The other recreates the activity after
 * switching tabs and checks which fragment is visible.
 */
package com.widget.miaotu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.master.home.activity.CommunityCitySelectActivity;
import com.widget.miaotu.master.message.activity.CommunityActivity;
import com.widget.miaotu.master.message.activity.CommunityPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's main screen: the location it asks for places the user, down to a post's city (H2, C6). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Resolves the manifest's launcher intent and asserts that it opens MainActivity, so both
     * tests start the app as the system launcher would.
     */
    private static Intent launcher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    @Test
    public void theGrantedLocationNamesTheHomeLabelAndTheCityOfAPostPublishedInTheApp() {
        TestApp.signIn("13700070001");
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.2);
        // The fix is seeded before the activity opens, so the activity's location lookup after the
        // grant finds this last-known network fix.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        MainActivity main = TestApp.open(MainActivity.class, launcher());
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Only coarse location may be requested; asking for any other permission fails this
        // assertion.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ask.requestedPermissions);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not deliver the permission result by itself, so the test grants the
        // permission and then calls the callback with the captured request code.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestApp.waitUntil(() -> "杭州市".equals(TestApp.text(main, R.id.tv_home_location)));

        // Position 1 of the home list must start CommunityActivity; started asserts that intent.
        TestApp.tap(TestApp.row(main.findViewById(R.id.recyclerView_home_item), 1));
        CommunityActivity feed = TestApp.open(CommunityActivity.class, TestApp.started(main, CommunityActivity.class));
        TestApp.click(feed, "发布");
        CommunityPublishActivity publish = TestApp.open(CommunityPublishActivity.class, TestApp.started(feed, CommunityPublishActivity.class));
        ((EditText) publish.findViewById(R.id.et_community_publish_content)).setText("杭州来的动态");
        TestApp.click(publish, "发布");
        // The publish screen finishing is taken as the sign that the post went through.
        TestApp.waitUntil(publish::isFinishing);

        TestApp.click(feed, R.id.tv_community_type_name);
        Intent pick = TestApp.started(feed, CommunityCitySelectActivity.class);
        CommunityCitySelectActivity cities = TestApp.open(CommunityCitySelectActivity.class, pick);
        RecyclerView hot = cities.findViewById(R.id.recycler_hot_city);
        TestApp.waitUntil(() -> TestApp.shows(hot, "杭州"));
        TestApp.tap(TestApp.text(hot, "杭州"));
        // Results do not travel between separately built activities, so the test hands the
        // picker's result code and intent to the feed by hand.
        shadowOf(feed).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        RecyclerView posts = feed.findViewById(R.id.recycler_community);
        TestApp.waitUntil(() -> TestApp.shows(posts, "杭州来的动态"));
        // The row holding the post must also show 浙江省杭州市, which ties the post to the granted
        // location.
        assertTrue(TestApp.shows(TestApp.rowWith(posts, "杭州来的动态"), "浙江省杭州市"));
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyTheHomeTab() {
        TestApp.signIn("13700070002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        TestApp.click(controller.get(), R.id.tv_main_mine);
        // a rotation: the tabs come back from the saved state
        controller.recreate();
        // Runs the queued main-thread work so the recreated activity's fragments finish restoring.
        TestApp.idle();
        MainActivity main = controller.get();
        ViewGroup content = main.findViewById(R.id.fl_main_content);
        // Counts the fragments whose view is attached directly to the content frame and is
        // visible. After recreation this must be exactly HomeFragment3, even though the mine tab
        // was selected before.
        assertEquals(Collections.singletonList("HomeFragment3"), main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().getParent() == content && f.getView().getVisibility() == View.VISIBLE)
                .map(f -> f.getClass().getSimpleName()).collect(Collectors.toList()));
    }
}
