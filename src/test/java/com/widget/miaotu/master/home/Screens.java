package com.widget.miaotu.master.home;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.retrofit.ApiService;
import com.widget.miaotu.http.retrofit.RetrofitFactory;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the events and news tests: sign in through the real login requests, wait, read lists. */
final class Screens {
    private Screens() {
    }

    /** Signs this phone in and stores the session as the login screen does. */
    static void signIn(String phone) {
        SPStaticUtils.clear();
        ApiService api = RetrofitFactory.getInstence().API();
        api.sendSms(new SendSMSBean(phone)).blockingFirst();
        SMSLoginBeanNew user = api.smsLogin(new BindMobileJavaBeanOne(phone, BackendServer.smsCode(phone))).blockingFirst().getData();
        SPStaticUtils.put("userId", user.getUserId());
        SPStaticUtils.put("newToken", user.getToken());
    }

    /** Like TestApp.waitUntil, and lets the clock run so the refresh layouts' animations end. */
    static void await(BooleanSupplier condition) {
        TestApp.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The view of the pager's page at this index, once it is made. */
    static View page(ViewPager pager, int index) {
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        await(() -> page.getView() != null);
        return page.getView();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at this position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String loadedUrl(View webView) {
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }
}
