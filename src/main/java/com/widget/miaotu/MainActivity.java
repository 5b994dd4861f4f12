/*
 * Keeps the four tab fragments in one container and shows one at a time by hiding the previous tab
 * and showing or adding the next, never by replacing. After the activity is recreated, it takes
 * back the fragments the fragment manager already holds, found by their "tab" + index tag, so no
 * tab is added twice. A tap on the publish button goes to the PopShow registered by the home tab.
 * Once the screen is set up, it asks for coarse location and turns the last known fix into a
 * province and city. Those are stored in SPStaticUtils and posted as a MyLocation.
 */
package com.widget.miaotu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPStaticUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.AddressUtils;
import com.widget.miaotu.common.utils.rxbus.MyLocation;
import com.widget.miaotu.common.utils.rxbus.RxBus;
import com.widget.miaotu.master.home.fragment.HomeFragment3;
import com.widget.miaotu.master.message.FriendFragment;
import com.widget.miaotu.master.miaopu.MiaoPuFragment;
import com.widget.miaotu.master.mine.MineFragment2;

/**
 * The main screen: a bottom bar of four tabs (home, nursery, messages, mine) around a centre
 * publish button that opens the home tab's publish menu.
 */
public class MainActivity extends MBaseActivity implements View.OnClickListener {

    /**
     * Shows the publish menu; the home tab registers itself as this.
     */
    public interface PopShow {
        void showPop();
    }

    /**
     * Holds the bar ids in the same order as tabs, so an index names both a bar view and its
     * fragment, and the "tab" + index tags rely on this order.
     */
    private static final int[] TAB_IDS = {R.id.tv_main_home, R.id.tv_main_miaopu, R.id.tv_main_message, R.id.tv_main_mine};

    /** The fragment of each tab, in bar order. */
    private final Fragment[] tabs = {new HomeFragment3(), new MiaoPuFragment(), new FriendFragment(), new MineFragment2()};
    private PopShow popShow;
    /**
     * -1 means no tab is shown yet, so the first selectTab(0) has nothing to hide or deselect.
     */
    private int current = -1;

    /**
     * Until this is called, a tap on the publish button does nothing, because onClick checks for
     * null.
     */
    public void setPopShow(PopShow popShow) {
        this.popShow = popShow;
    }

    @Override
    protected MVCControl createControl() {
        // Returns no control, so MBaseActivity skips attachView and detatchView for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.iv_main_publish).setOnClickListener(this);
        // After recreation, the fragment manager has already re-added the old fragments under
        // their tags. They replace the fresh instances in tabs and are hidden, so selectTab shows
        // only one and shows it rather than adding a copy.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (fragment != null) {
                tabs[i] = fragment;
                restored.hide(fragment);
            }
        }
        // Commits now so the hides take effect before selectTab's own transaction runs.
        restored.commitNow();
        selectTab(0);
    }

    @Override
    protected void initDetailData() {
        locate();
    }

    /**
     * Where the user is, from the device's last known position placed by the map service (once the
     * location permission is granted), goes to the home tab (its location label) as a sticky
     * MyLocation; its province and city are kept for the community.
     */
    private void locate() {
        // Without the permission, it requests it and calls locate again only when it is granted. A
        // refusal leaves the location unset.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                if (granted) {
                    locate();
                }
            });
            // The actual read happens in the re-entered call once the permission is granted.
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Uses the network provider's cached fix first and the GPS one as a fallback; with
        // neither, nothing is stored or posted.
        Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (last == null) {
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (last == null) {
            return;
        }
        final double lng = last.getLongitude();
        final double lat = last.getLatitude();
        // The address lookup runs on a new thread, and the preference writes and the bus post are
        // handed back to the UI thread. A null result drops everything.
        new Thread(() -> {
            String[] place = AddressUtils.getAddressFromLngLat(lng, lat);
            if (place != null) {
                runOnUiThread(() -> {
                    SPStaticUtils.put("province", place[0]);
                    SPStaticUtils.put("city", place[1]);
                    // Coordinates travel as strings through concatenation, so a longitude of 120.5
                    // becomes "120.5".
                    RxBus.getInstance().post(new MyLocation(place[1], lng + "", lat + ""));
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_main_publish) {
            if (popShow != null) {
                popShow.showPop();
            }
            return;
        }
        // Maps the tapped view's id to its tab index; an id not in TAB_IDS changes nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
            findViewById(TAB_IDS[current]).setSelected(false);
        }
        // On a first visit the fragment is added with its "tab" + index tag so initView can find
        // it after recreation; later visits only show it.
        if (tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else {
            transaction.add(R.id.fl_main_content, tabs[index], "tab" + index);
        }
        // Commits now, so isAdded is already true by the next selectTab call and the bar's
        // selected state matches what is shown.
        transaction.commitNow();
        findViewById(TAB_IDS[index]).setSelected(true);
        current = index;
    }
}
