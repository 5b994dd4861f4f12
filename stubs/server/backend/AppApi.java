/* Backend stand-in (see BackendServer): the app server's API at https://api.nursery.example/zmh/api/<method>. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class AppApi {

    /** A refusal: any status other than 100, with its message. */
    static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        Object handle(JsonObject body, BackendServer.Request request) throws Refusal;
    }

    static final String HOST = "api.nursery.example";
    static final String PREFIX = "/zmh/api/";
    static final int SESSION_EXPIRED = 20011;

    private final Store store;
    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Function<BackendServer.Request, BackendServer.Response>> pages = new HashMap<>();

    AppApi(Store store) throws Exception {
        this.store = store;
        handlers.put("sendSms", this::sendSms);
        handlers.put("smsLogin", this::smsLogin);
        handlers.put("wxLogin", this::wxLogin);
        handlers.put("getUserInfo", (body, request) -> profile(user(request), null));
        // each area of the app registers its own requests here
        MineApi.register(this, store);
        MineHistoryApi.register(this, store);
        HomeApi.register(this, store);
        SupplyApi.register(this, store);
        EventsApi.register(this, store);
        SeedlingsApi.register(this, store);
        MessagesApi.register(this, store);
        NurseryApi.register(this, store);
    }

    /** Adds the handler of one API method. */
    void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** Adds a request outside the API, on any host: this path answered with its own response. */
    void page(String path, Function<BackendServer.Request, BackendServer.Response> page) {
        pages.put(path, page);
    }

    BackendServer.Response handle(BackendServer.Request request) {
        if (pages.containsKey(request.path)) {
            return pages.get(request.path).apply(request);
        }
        if (!HOST.equals(request.host) || !request.path.startsWith(PREFIX)) {
            return null;
        }
        Handler handler = handlers.get(request.path.substring(PREFIX.length()));
        if (handler == null) {
            return null;
        }
        String text = request.bodyText().trim();
        JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        // a request whose argument is a plain value (a String) has it as the body's "value"
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (!parsed.isJsonObject()) {
            body.add("value", parsed);
        }
        JsonObject entity = new JsonObject();
        try {
            Object data = handler.handle(body, request);
            entity.addProperty("status", 100);
            entity.addProperty("message", "成功");
            entity.add("data", gson.toJsonTree(data));
        } catch (Refusal refusal) {
            entity.addProperty("status", refusal.status);
            entity.addProperty("message", refusal.getMessage());
        }
        return new BackendServer.Response(200, "application/json; charset=utf-8", gson.toJson(entity));
    }

    static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The signed-in user of this request; an unknown or missing token is an expired session. */
    Store.User user(BackendServer.Request request) throws Refusal {
        Store.User user = store.userByToken(request.header("token"));
        if (user == null) {
            throw new Refusal(SESSION_EXPIRED, "登录过期，请重新登录");
        }
        return user;
    }

    private static String checkedPhone(JsonObject body, String name) throws Refusal {
        String phone = string(body, name);
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refusal(201, "手机号格式不正确");
        }
        return phone;
    }

    private Object sendSms(JsonObject body, BackendServer.Request request) throws Refusal {
        store.sendSmsCode(checkedPhone(body, "phone"));
        return null;
    }

    private Object smsLogin(JsonObject body, BackendServer.Request request) throws Refusal {
        String phone = checkedPhone(body, "newPhone");
        if (!store.useSmsCode(phone, string(body, "checkCode"))) {
            throw new Refusal(202, "验证码错误");
        }
        Store.User user = store.userByPhone(phone);
        return profile(user, store.newToken(user));
    }

    private Object wxLogin(JsonObject body, BackendServer.Request request) throws Refusal {
        Store.User user = store.userByWxId(string(body, "wxId"));
        if (user == null) {
            throw new Refusal(203, "该微信未绑定手机号，请使用验证码登录");
        }
        return profile(user, store.newToken(user));
    }

    /** The user's profile as the app reads it (SMSLoginBeanNew); token only on a login. */
    private JsonObject profile(Store.User user, String token) {
        JsonObject p = new JsonObject();
        if (token != null) {
            p.addProperty("token", token);
        }
        p.addProperty("userId", user.userId);
        p.addProperty("phone", user.phone);
        p.addProperty("nickname", user.nickname);
        p.addProperty("avatar", user.avatar);
        p.addProperty("sex", user.sex);
        p.addProperty("isAuth", user.isAuth);
        p.addProperty("isVIP", user.isVIP);
        p.addProperty("vipEndTime", user.vipEndTime);
        p.addProperty("isCompany", user.isCompany);
        p.addProperty("companyId", user.companyId);
        p.addProperty("companyName", user.companyName);
        p.addProperty("logo", user.logo);
        p.addProperty("jobTitle", user.jobTitle);
        p.addProperty("titleLabel", user.titleLabel);
        p.addProperty("inviteCode", "MT" + user.userId);
        p.addProperty("balance", user.balance);
        p.addProperty("customer", store.seed.customerServicePhone);
        return p;
    }
}
