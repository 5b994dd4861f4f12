/*
 * Passes every permission group to AndPermission in one runtime request and forwards the outcome:
 * onGranted with no data, onDenied with the refused permissions. The given Activity is the one the
 * request runs from.
 */
package com.widget.miaotu.common.utils;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Asks for groups of runtime permissions.
 */
public class PermissionTool {

    public interface PermissionQuestListener {
        void onGranted();

        void onDenied(List<String> permissions);

        String onAlwaysDeniedData();
    }

    public static void requestPermission(Activity activity, PermissionQuestListener listener, String[]... groups) {
        AndPermission.with(activity)
                .runtime()
                .permission(groups)
                .onGranted(granted -> listener.onGranted())
                .onDenied(listener::onDenied)
                .start();
    }
}
