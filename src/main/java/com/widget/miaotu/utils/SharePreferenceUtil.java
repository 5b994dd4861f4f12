/*
 * Wraps one private SharedPreferences file, named by the constructor argument, with string getters
 * and setters for login and app values under fixed keys. The constructor opens the file and takes
 * a single Editor that every setter reuses; each setter writes one key and calls commit(), which
 * blocks until the value is written. Getters read directly and return "" for a key never stored.
 */
package com.widget.miaotu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.EncryptUtils;

public class SharePreferenceUtil {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private static String PHONE = "phone";
    private static String PASSWORD = "password";
    private static String TOCKEN = "tocken";
    private static String WEIXINID = "weiChatId";
    private static String CITY = "city";
    private static String UPDATE = "update";

    /**
     * Instances created with the same file name share one store.
     */
    public SharePreferenceUtil(Context context, String file) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        editor = sp.edit();
    }


    public void setUpdate(String update) {
        editor.putString(UPDATE, update).commit();
    }

    public String getUpdate() {
        return sp.getString(UPDATE, "");
    }

    public void setCity(String city) {
        editor.putString(CITY, city).commit();
    }

    public String getCity() {
        return sp.getString(CITY, "");
    }


    public void setPhone(String phone) {
        editor.putString(PHONE, phone).commit();

    }

    public String getPhone() {
        return sp.getString(PHONE, "");
    }


    //修改保存密码: only its SHA-256 digest is kept, never the password itself
    public void setPassWord(String password) {
        editor.putString(PASSWORD, EncryptUtils.encryptSHA256ToString(password)).commit();
    }

    /**
     * Returns the stored hex digest, so a login check must hash the entered password the same way
     * before comparing.
     */
    public String getPassWord() {
        return sp.getString(PASSWORD, "");
    }


    //保存登录成功会返回过来的token

    public void setTocken(String tocken) {
        editor.putString(TOCKEN, tocken).commit();
    }

    public String getTocken() {
        return sp.getString(TOCKEN, "");
    }

    public void setWeixinId(String weixinid) {
        editor.putString(WEIXINID, weixinid).commit();
    }

    public String getWeixinId() {
        return sp.getString(WEIXINID, "");
    }

}
