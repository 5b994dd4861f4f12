package com.widget.miaotu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.retrofit.ApiService;
import com.widget.miaotu.http.retrofit.RetrofitFactory;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' one set of helpers: starts the backend stand-in, signs in, opens screens, taps, runs
 * the main looper while a request is under way, and reads what the screen, its lists and the last
 * toast show (the app's toasts hold their text in a view of their own).
 */
public final class TestApp {
    private TestApp() {
    }

    public static void start() {
        try {
            BackendServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /**
     * Signs a user in through the real login requests (code sent, then SMS login) and stores the
     * session as the login screen does; returns the user id.
     */
    public static String signIn(String phone) {
        start();
        ApiService api = api();
        api.sendSms(new SendSMSBean(phone)).blockingFirst();
        SMSLoginBeanNew user = api.smsLogin(new BindMobileJavaBeanOne(phone, BackendServer.smsCode(phone))).blockingFirst().getData();
        SPStaticUtils.put("newToken", user.getToken());
        SPStaticUtils.put("userId", "" + user.getUserId());
        SPStaticUtils.put("user_name", "" + user.getNickname());
        SPStaticUtils.put("nickname", "" + user.getNickname());
        SPStaticUtils.put("mobile", phone);
        SPStaticUtils.put("heed_image_url", "" + user.getAvatar());
        SPStaticUtils.put("isVip", "" + user.getIsVIP());
        SPStaticUtils.put("isAuth", "" + user.getIsAuth());
        SPStaticUtils.put("company_id", "" + user.getCompanyId());
        SPStaticUtils.put("company_name", "" + user.getCompanyName());
        SPStaticUtils.put("isCompany", 1 == user.getIsCompany() ? "1" : "0");
        return user.getUserId();
    }

    /**
     * Makes the phone's account a member in the stand-in's store, as a paid membership would (no
     * payment succeeds here); sign in afterwards, so the session stores it as the login screen does.
     */
    public static void makeMember(String phone) {
        start();
        Object store = System.getProperties().get("backend.store");
        Object user = invoke(store, "userByPhone", phone);
        set(user, "isVIP", "2");
        set(user, "vipEndTime", "2099-12-31");
    }

    /** The server's reviewers refuse this seedling for this reason (the app has no reviewers). */
    public static void refuseSeedling(int seedlingId, String reason) {
        Object seedlings = field(System.getProperties().get("backend.store"), "seedlingsApi");
        synchronized (seedlings) {
            Object seedling = ((Map<?, ?>) field(seedlings, "seedlings")).get(seedlingId);
            set(seedling, "status", 2);
            set(seedling, "reason", reason);
        }
    }

    private static Object invoke(Object target, String method, String argument) {
        try {
            Method m = target.getClass().getDeclaredMethod(method, String.class);
            m.setAccessible(true);
            return m.invoke(target, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object target, String name, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ApiService api() {
        return RetrofitFactory.getInstence().API();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the screen started last, which must be for the given screen. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view with this id and returns the intent it started, which must be for the given screen. */
    public static Intent startedBy(Activity activity, int id, Class<?> screen) {
        click(activity, id);
        return started(activity, screen);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets animations end and a repeated tap on the same kind of view count again (the picture
     * picker ignores an open within 800 ms of real time of its last, in this test or the one before).
     */
    public static void pause() {
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the view and lets the main thread run (ButterKnife takes one tap per turn). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void click(Activity activity, String text) {
        tap(text(activity.getWindow().getDecorView(), text));
    }

    /** Taps a view of the latest dialog. */
    public static void clickInDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Confirms the app's two-button dialog. */
    public static void confirm() {
        clickInDialog(R.id.tv_common_remind_right);
    }

    /** Taps the positive button of the latest AlertDialog. */
    public static void yes() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown TextView under root with exactly this text. */
    public static TextView text(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at this adapter position, once the list holds it, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        waitUntil(() -> count(list) > position);
        list.scrollToPosition(position);
        // the layout pass that binds it runs on a later frame
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown row of the list that shows this text. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The view of the pager's page at this index, once it is made. */
    public static View page(ViewPager pager, int index) {
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitUntil(() -> page.getView() != null);
        return page.getView();
    }

    public static String loadedUrl(View webView) {
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            // the clock moves too, so layout passes and animations run as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees on the screen: every shown TextView's text, in view-tree order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The text of the last toast shown, or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
