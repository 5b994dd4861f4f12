/*
 * Wraps the AndPermission runtime request. All the caller's permissions are asked for in one
 * request, and the library's outcome is forwarded to the callback: success carries no data, and
 * refusal carries the list of refused permissions.
 */
package com.widget.miaotu.common.utils;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Asks for runtime permissions and reports whether all were granted.
 */
public class AndPermissionUtils {

    public interface PermissionsCallBack {
        void permissionsSuc();

        void permissionFail(List<String> permissions);
    }

    public void requestPermission(Activity activity, final PermissionsCallBack callBack, String... permissions) {
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> callBack.permissionsSuc())
                .onDenied(callBack::permissionFail)
                .start();
    }
}
