package com.widget.miaotu.master.home.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.bean.head.HeadGardenBean;
import com.widget.miaotu.http.bean.head.HeadSaveSeedlingBean;
import com.widget.miaotu.http.bean.head.HeadSearchSeedlingBean;
import com.widget.miaotu.http.retrofit.ApiService;
import com.widget.miaotu.http.retrofit.RetrofitFactory;

import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for this part: signs a user in through the real login requests, and sets up a
 * nursery or a seedling through the app's own requests.
 */
final class Seller {
    private Seller() {
    }

    static ApiService api() {
        return RetrofitFactory.getInstence().API();
    }

    /** Signs this phone in (a new user on first use) and returns its user id. */
    static String login(String phone) {
        SPStaticUtils.clear();
        api().sendSms(new SendSMSBean(phone)).blockingFirst();
        SMSLoginBeanNew me = api().smsLogin(new BindMobileJavaBeanOne(phone, BackendServer.smsCode(phone))).blockingFirst().getData();
        SPStaticUtils.put("userId", me.getUserId());
        SPStaticUtils.put("newToken", me.getToken());
        SPStaticUtils.put("mobile", me.getPhone());
        SPStaticUtils.put("isCompany", me.getIsCompany() == 1 ? "1" : "0");
        return me.getUserId();
    }

    /** A nursery of the signed-in user (making its company, named company, on the first one); returns its id. */
    static int nursery(String name, String company) {
        api().saveGarden(new HeadGardenBean("", name, "浙江省", "杭州市", "余杭区", "20",
                Collections.singletonList(new GardenListBean.ContactsBean("王经理", "13900000000")), company, "浙江省", "杭州市")).blockingFirst();
        List<GardenListBean> gardens = api().gardenList().blockingFirst().getData();
        return gardens.get(gardens.size() - 1).getId();
    }

    /** A seedling on sale in that nursery; returns its id. */
    static int seedling(int gardenId, String name, String category, String price, int quality) {
        api().saveSeedling(new HeadSaveSeedlingBean("", gardenId + "", name, "", category, "", "容器苗",
                "[{\"specName\":\"高度\",\"interval\":\"80\",\"unit\":\"cm\"}]", quality, price, "50", "", "", "[]")).blockingFirst();
        return api().searchSeedling(new HeadSearchSeedlingBean(name, "", "", "", "", 1, 10)).blockingFirst()
                .getData().getSeedlingBaseInfos().get(0).getId();
    }

    static GardenListBean garden(int id) {
        for (GardenListBean garden : api().gardenList().blockingFirst().getData()) {
            if (garden.getId() == id) {
                return garden;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view (ButterKnife's debounce is reset by a posted runnable, so the looper is idled after). */
    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickRow(RecyclerView list, int position) {
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps a view of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.findViewById(id);
        view.performClick();
        idle();
    }
}
