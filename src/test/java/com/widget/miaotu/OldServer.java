package com.widget.miaotu;

import com.widget.miaotu.bean.UserBean;
import com.widget.miaotu.utils.MyApplication;

import org.json.JSONObject;

import backend.OldApi;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test helper for the older version's screens: calls the old server's stand-in directly, signs a
 * user in through its reset and login requests, and clears the signed-in state the old screens
 * keep in MyApplication's static fields (they outlive a test).
 */
public final class OldServer {
    public static final String BASE = "http://app-server.example:3200/miaotu-app/api/";
    /** The seeded seller 张三 (user 8001, base 7001) and 李四 (user 8002). */
    public static final String SELLER = "13900000001";
    public static final String OTHER_SELLER = "13900000002";

    private OldServer() {
    }

    /** POSTs a form (name, value, name, value...) to the old API, or GETs when there is none. */
    public static JSONObject call(String path, String... form) {
        Request.Builder request = new Request.Builder().url(BASE + path);
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            request.post(body.build());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the password of the account with this phone through the reset flow. */
    public static void resetPassword(String phone, String password) {
        call("sendSms", "type", "forget", "phone", phone);
        call("forgetPwd", "phone", phone, "password", password, "sms", OldApi.smsCode(phone));
    }

    /** Signs in as the owner of this phone as the old login did: profile, session and base. */
    public static String signIn(String phone) {
        resetPassword(phone, "secret1");
        JSONObject login = call("login", "phone", phone, "password", "secret1");
        UserBean.setDate(login.optJSONObject("user"));
        MyApplication.setTocken(login.optString("token"));
        JSONObject base = call("base/get?id=" + MyApplication.getBaseId()).optJSONObject("base");
        MyApplication.setBaseName(base.optString("name"));
        MyApplication.setBaseAddress(base.optString("address"));
        MyApplication.setType(base.optString("type"));
        MyApplication.setMainEngage(base.optString("mainEngage"));
        MyApplication.setDescription(base.optString("description"));
        MyApplication.setIsMarked(base.optString("isMarked"));
        return login.optString("token");
    }

    public static void signOut() {
        MyApplication.setTocken(null);
        MyApplication.setId(null);
    }
}
