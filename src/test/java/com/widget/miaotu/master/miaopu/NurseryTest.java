package com.widget.miaotu.master.miaopu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.bean.head.HeadGardenBean;
import com.widget.miaotu.http.bean.head.HeadSaveSeedlingBean;
import com.widget.miaotu.http.bean.head.HeadSearchSeedlingBean;
import com.widget.miaotu.http.retrofit.ApiService;
import com.widget.miaotu.http.retrofit.RetrofitFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the nursery tab's tests: real logins, nurseries and seedlings made through the app's requests, taps. */
abstract class NurseryTest {
    /** Members of the backend's seed. */
    static final String MEMBER = "13688880001";
    static final String MEMBER2 = "13688880002";
    static final String MEMBER3 = "13688880003";
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    /** ButterKnife's click debouncing is reset by a posted runnable. */
    @After
    public void idleAfter() {
        idle();
    }

    static ApiService api() {
        return RetrofitFactory.getInstence().API();
    }

    static String newPhone() {
        return "135" + String.format("%08d", NEXT.incrementAndGet() % 100000000);
    }

    /** Signs this phone in and stores the session as the login screen does. */
    static SMSLoginBeanNew login(String phone) {
        SPStaticUtils.clear();
        api().sendSms(new SendSMSBean(phone)).blockingFirst();
        SMSLoginBeanNew me = api().smsLogin(new BindMobileJavaBeanOne(phone, BackendServer.smsCode(phone))).blockingFirst().getData();
        SPStaticUtils.put("userId", me.getUserId());
        SPStaticUtils.put("newToken", me.getToken());
        SPStaticUtils.put("isVip", me.getIsVIP());
        SPStaticUtils.put("heed_image_url", me.getAvatar());
        SPStaticUtils.put("isCompany", me.getIsCompany() == 1 ? "1" : "0");
        return me;
    }

    /** A nursery of the signed-in user (making its company on the first one); returns its id. */
    static int nursery(String name) {
        api().saveGarden(new HeadGardenBean("", name, "浙江省", "杭州市", "余杭区", "20",
                Collections.singletonList(new GardenListBean.ContactsBean("王经理", "13900000000")), name + "园林", "浙江省", "杭州市")).blockingFirst();
        SPStaticUtils.put("isCompany", "1");
        List<GardenListBean> gardens = api().gardenList().blockingFirst().getData();
        return gardens.get(gardens.size() - 1).getId();
    }

    /** A seedling on sale in that nursery; returns its id. */
    static int seedling(int gardenId, String name) {
        api().saveSeedling(new HeadSaveSeedlingBean("", gardenId + "", name, "", "乔木", "", "容器苗",
                "[{\"specName\":\"高度\",\"interval\":\"80\",\"unit\":\"cm\"}]", 0, "120", "50", "", "",
                "[{\"t_url\":\"https://upload.example/files/x.jpg\"}]")).blockingFirst();
        return api().searchSeedling(new HeadSearchSeedlingBean(name, "", "", "", "", 1, 10)).blockingFirst()
                .getData().getSeedlingBaseInfos().get(0).getId();
    }

    /** The main screen on its nursery tab. */
    static MainActivity nurseryTab() {
        // location allowed, so the main screen asks for no permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_miaopu).performClick();
        idle();
        return main;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at this position of the list, once the list holds that many. */
    static View row(RecyclerView list, int position) {
        TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }
}
