package com.widget.miaotu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.widget.miaotu.master.other.login.LoginCodeActivity;
import com.widget.miaotu.view.ExitDialog;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers of the older-version screens: network and input checks, the login prompts, and
 * the one slot through which an edited product reaches the list it came from.
 */
public class MethodUtil {

    public static final String TOAST_INTERNET = "网络连接失败，请检查网络";

    private static String saveProInfo = "";
    private static int saveProIndex;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO1(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** Signed in to the old server: a session and the profile of its user (a guest has no profile). */
    public static boolean isLogin() {
        return !StringUtils.isEmpty(MyApplication.getTocken()) && !StringUtils.isEmpty(MyApplication.getId());
    }

    /** Asks a signed-out user to sign in. */
    public static void showDialog(Activity activity) {
        showLoginDialog(activity, "提示", "您还没有登录，请先登录");
    }

    /** The session has expired ("-1" from the server): asks the user to sign in again. */
    public static void showEitDialog(Context context) {
        MyApplication.setTocken(null);
        showLoginDialog(context, "登录过期", "您的登录已过期，请重新登录");
    }

    private static void showLoginDialog(final Context context, String title, String message) {
        ExitDialog.Builder builder = new ExitDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                context.startActivity(new Intent(context, LoginCodeActivity.class));
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public static void setSaveProInfo(String json) {
        saveProInfo = json;
    }

    public static String getProInfo() {
        return saveProInfo;
    }

    public static void setSaveProIndex(int index) {
        saveProIndex = index;
    }

    public static int getSaveProIndex() {
        return saveProIndex;
    }

    public static List<Object> jsonArrayToList(JSONArray array) {
        List<Object> list = new ArrayList<Object>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i));
            }
        }
        return list;
    }

    public static JSONArray listToJSONArray(List<Object> list) {
        JSONArray array = new JSONArray();
        for (Object item : list) {
            array.put(item);
        }
        return array;
    }
}
