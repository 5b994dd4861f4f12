package com.widget.miaotu.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.widget.miaotu.common.WebActivity;
import com.widget.miaotu.master.home.activity.SupplyDetailsWebViewActivity;

/**
 * Starts screens, web pages and phone calls.
 */
public class IntentUtils {

    /**
     * Called when the user confirms a call: records it, and opens the dialer (openCall) only once
     * the record is accepted.
     */
    public interface SaveCallRecord {
        void save();
    }

    public static void startIntent(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }

    /**
     * keys and values are parallel arrays of String extras.
     */
    public static void startIntent(Context context, Class<?> target, String[] keys, String[] values) {
        Intent intent = new Intent(context, target);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        context.startActivity(intent);
    }

    public static void gotoWebView(Activity activity, String url) {
        gotoWebView(activity, url, "");
    }

    public static void gotoWebView(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        activity.startActivity(intent);
    }

    public static void gotoSupportDetailsWebView(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, SupplyDetailsWebViewActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        activity.startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void openCall(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Asks before calling; on yes, hands the call to the recorder when one is given, else opens the
     * dialer.
     */
    public static void callPhonePop(final Activity activity, final String phone, String title, final SaveCallRecord record) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", (dialog, which) -> {
                    if (record != null) {
                        record.save();
                    } else {
                        openCall(activity, phone);
                    }
                })
                .show();
    }
}
