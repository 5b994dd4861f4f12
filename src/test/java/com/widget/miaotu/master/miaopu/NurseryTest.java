package com.widget.miaotu.master.miaopu;

import android.Manifest;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.head.HeadGardenBean;
import com.widget.miaotu.http.bean.head.HeadSaveSeedlingBean;
import com.widget.miaotu.http.bean.head.HeadSearchSeedlingBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** Base of the nursery tab's tests: real logins, nurseries and seedlings made through the app's requests, taps. */
abstract class NurseryTest {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    /** ButterKnife's click debouncing is reset by a posted runnable. */
    @After
    public void idleAfter() {
        TestApp.idle();
    }

    static String newPhone() {
        return "135" + String.format("%08d", NEXT.incrementAndGet() % 100000000);
    }

    /** A nursery of the signed-in user (making its company on the first one); returns its id. */
    static int nursery(String name) {
        TestApp.api().saveGarden(new HeadGardenBean("", name, "浙江省", "杭州市", "余杭区", "20",
                Collections.singletonList(new GardenListBean.ContactsBean("王经理", "13900000000")), name + "园林", "浙江省", "杭州市")).blockingFirst();
        SPStaticUtils.put("isCompany", "1");
        List<GardenListBean> gardens = TestApp.api().gardenList().blockingFirst().getData();
        return gardens.get(gardens.size() - 1).getId();
    }

    /** A seedling on sale in that nursery; returns its id. */
    static int seedling(int gardenId, String name) {
        return seedling(gardenId, name, "[{\"specName\":\"高度\",\"interval\":\"80\",\"unit\":\"cm\"}]");
    }

    static int seedling(int gardenId, String name, String spec) {
        TestApp.api().saveSeedling(new HeadSaveSeedlingBean("", gardenId + "", name, "", "乔木", "", "容器苗", spec, 0, "120", "50", "", "",
                "[{\"t_url\":\"https://upload.example/files/x.jpg\"}]")).blockingFirst();
        return TestApp.api().searchSeedling(new HeadSearchSeedlingBean(name, "", "", "", "", 1, 10)).blockingFirst()
                .getData().getSeedlingBaseInfos().get(0).getId();
    }

    /** The main screen on its nursery tab. */
    static MainActivity nurseryTab() {
        // location allowed, so the main screen asks for no permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_miaopu).performClick();
        TestApp.idle();
        return main;
    }
}
