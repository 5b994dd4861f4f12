package com.widget.miaotu.master.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.SeedlingDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadGardenBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.http.bean.head.HeadSaveSeedlingBean;
import com.widget.miaotu.http.bean.head.HeadSearchSeedlingBean;
import com.widget.miaotu.master.home.adapter.CompanySeedlingAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of this part's tests: the backend stand-in, a user signed in through the real login
 * requests, a nursery or a seedling set up through the app's own requests, screens and taps.
 */
abstract class SeedlingTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    /** ButterKnife's click debouncing is reset by a posted runnable. */
    @After
    public void idleAfter() {
        TestApp.idle();
    }

    /** A nursery of the signed-in user (making its company on the first one); returns its id. */
    static int nursery(String name, String company) {
        TestApp.api().saveGarden(new HeadGardenBean("", name, "浙江省", "杭州市", "余杭区", "20",
                Collections.singletonList(new GardenListBean.ContactsBean("王经理", "13900000000")), company, "浙江省", "杭州市")).blockingFirst();
        List<GardenListBean> gardens = TestApp.api().gardenList().blockingFirst().getData();
        return gardens.get(gardens.size() - 1).getId();
    }

    /** A seedling on sale in that nursery; returns its id. */
    static int seedling(int gardenId, String name, String category, String price, int quality) {
        TestApp.api().saveSeedling(new HeadSaveSeedlingBean("", gardenId + "", name, "", category, "", "容器苗",
                "[{\"specName\":\"高度\",\"interval\":\"80\",\"unit\":\"cm\"}]", quality, price, "50", "", "", "[]")).blockingFirst();
        return found(name);
    }

    /** The id of the newest seedling on sale so named. */
    static int found(String name) {
        return TestApp.api().searchSeedling(new HeadSearchSeedlingBean(name, "", "", "", "", 1, 10)).blockingFirst()
                .getData().getSeedlingBaseInfos().get(0).getId();
    }

    static GardenListBean garden(int id) {
        for (GardenListBean garden : TestApp.api().gardenList().blockingFirst().getData()) {
            if (garden.getId() == id) {
                return garden;
            }
        }
        return null;
    }

    static SeedlingDetailJavaBean detail(int id) {
        return TestApp.api().seedlingDetail(new HeadIdBean(id + "")).blockingFirst().getData();
    }

    /** Starts a screen with these String extras (name, value, name, value...). */
    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static List<String> results(HomeSearchDetailActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_home_searchDetail);
        List<String> names = new ArrayList<>();
        ((CompanySeedlingAdapter) list.getAdapter()).getData().forEach(s -> names.add(s.getSeedlingName()));
        return names;
    }

    static void clickRow(RecyclerView list, int position) {
        TestApp.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
    }
}
