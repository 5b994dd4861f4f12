/*
 * Shows a non-cancelable alert listing the refused permissions by their readable names. Confirm
 * runs the callback, where the caller opens the settings, and cancel only closes the alert.
 */
package com.widget.miaotu.common.utils.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.widget.miaotu.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Tells the user which permissions were refused for good and offers to open the settings.
 */
public class PermissionDialogUtils {

    public interface PermissionSetCallback {
        void setPermission();
    }

    public static void showSettingDialog(Context context, List<String> permissions, final PermissionSetCallback callback) {
        // The readable names, one per line, fill the format string
        // message_permission_always_failed.
        String permissionText = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage(permissionText)
                .setPositiveButton("确认", (dialog, which) -> callback.setPermission())
                .setNegativeButton("取消", null)
                .show();
    }
}
