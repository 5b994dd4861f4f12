/*
 * Backend stand-in (see BackendServer): the older version's server, http://<host>:3200/miaotu-app/api/<path>
 * (one call uses /sample-app/api/), reached by xUtils with form or multipart bodies and query strings.
 * It answers JSON with err "success" and the data, or err as a message; "-1" is an expired session.
 * Its accounts (phone + password) are its own: a guest session, a phone bound to it, a password set
 * through the reset flow. It also serves the pictures uploaded to it under /images/<kind>/<name>,
 * and the map marking's user agreement page (/miaotu-app/lbs).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class OldApi {

    /** An answer with err set to a message (or "-1" for an expired session). */
    static class Refusal extends Exception {
        Refusal(String err) {
            super(err);
        }
    }

    static class Coordinate {
        String longitude;
        String latitude;
    }

    static class Location {
        String province;
        String city;
    }

    static class User {
        String id;
        String phone;
        String password;
        String name = "";
        String company = "";
        String companyType = "";
        String companyAddress = "";
        String job = "";
        String email = "";
        String telephone = "";
        String avatarImgurl;
        String baseId = "";
        int sex;
        String createdAt;
    }

    static class Base {
        String id;
        String userId;
        String name = "";
        String type = "";
        String phone = "";
        String address = "";
        String contactName = "";
        String mainEngage = "";
        String description = "";
        String remark;
        String isMarked = "0";
        String isValidated = "0";
        Coordinate coordinate;
        JsonObject addressComponents;
        String createdAt;
    }

    /** A supply product or a buy lead (a lead has no price or type). */
    static class Item {
        String id;
        String userId;
        String name;
        String diameter;
        String crownFrom;
        String crownTo;
        String heightFrom;
        String heightTo;
        String price;
        String count;
        String address;
        String description;
        String type;
        String[] descriptionImageUrls = new String[0];
        String[] contactPeople = new String[0];
        String[] contactPhone = new String[0];
        Location location;
        String createdAt;
    }

    /** Data no job of the app writes: sellers with their bases, products and buy leads. */
    static class Seed {
        List<User> users = new ArrayList<>();
        List<Base> bases = new ArrayList<>();
        List<Item> products = new ArrayList<>();
        List<Item> buyLeads = new ArrayList<>();
    }

    /** A request's parameters: query and body fields, and uploaded files. */
    static class Params {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }
    }

    private static final String SMS_KEY = "backend.oldsms";
    private static final String LBS_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>企业标注用户协议</title></head>"
            + "<body><h3>企业标注用户协议</h3><p>您在地图上标注的企业名称、地址、联系人和电话将公开展示给其他用户，"
            + "以便他们找到并联系您。请确保所填信息真实，标注的位置为企业实际所在地。</p>"
            + "<p>标注提交后由平台审核，审核通过后显示为已认证。</p></body></html>";

    private final Gson gson = new Gson();
    /**
     * Users are sent with their empty fields as null, which the app reads as the text "null"; an
     * answer's own null members (the upload's err) are sent as they are.
     */
    private final Gson withNulls = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Base> bases = new ConcurrentHashMap<>();
    private final Map<String, Item> products = new ConcurrentHashMap<>();
    private final Map<String, Item> buyLeads = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private int nextId = 1;
    private final Store store;

    OldApi(Store store) throws Exception {
        this.store = store;
        Seed seed = Store.readSeed("seed-old.json", Seed.class);
        seed.users.forEach(u -> users.put(u.id, u));
        seed.bases.forEach(b -> bases.put(b.id, b));
        seed.products.forEach(p -> products.put(p.id, p));
        seed.buyLeads.forEach(p -> buyLeads.put(p.id, p));
        Function<String, String> sms = smsCodes::get;
        System.getProperties().put(SMS_KEY, sms);
    }

    /** The last code the old server sent to this phone, or null. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) {
        return ((Function<String, String>) System.getProperties().get(SMS_KEY)).apply(phone);
    }

    BackendServer.Response handle(BackendServer.Request request) {
        String path = request.path;
        if (AppApi.HOST.equals(request.host)) {
            return null;
        }
        if (path.startsWith("/images/") && "GET".equals(request.method)) {
            byte[] image = images.get(path.substring("/images/".length()));
            return image == null ? null : new BackendServer.Response(200, "image/jpeg", image);
        }
        if ("/miaotu-app/lbs".equals(path)) {
            return new BackendServer.Response(200, "text/html; charset=utf-8", LBS_PAGE);
        }
        String method;
        if (path.startsWith("/miaotu-app/api/")) {
            method = path.substring("/miaotu-app/api/".length());
        } else if (path.startsWith("/sample-app/api/")) {
            method = path.substring("/sample-app/api/".length());
        } else {
            return null;
        }
        Params params = params(request);
        JsonObject answer;
        try {
            answer = answer(method, params);
            if (answer == null) {
                return null;
            }
            if (!answer.has("err")) {
                answer.addProperty("err", "success");
            }
        } catch (Refusal refusal) {
            answer = new JsonObject();
            answer.addProperty("err", refusal.getMessage());
        }
        return new BackendServer.Response(200, "application/json; charset=utf-8", withNulls.toJson(answer));
    }

    private synchronized JsonObject answer(String method, Params p) throws Refusal {
        JsonObject a = new JsonObject();
        switch (method) {
            case "guestLogin": {
                User guest = newUser(null);
                a.addProperty("token", newToken(guest));
                return a;
            }
            case "sendSms": {
                String phone = phone(p);
                String type = p.get("type");
                if (("forget".equals(type) || "pass".equals(type)) && userByPhone(phone) == null) {
                    throw new Refusal("该用户不存在");
                }
                String code = String.format("%05d", random.nextInt(100000));
                smsCodes.put(phone, code);
                System.out.println("[backend] old SMS to " + phone + ": " + code);
                return a;
            }
            case "validateSms":
                useCode(phone(p), p.get("sms"));
                return a;
            case "forgetPwd": {
                String phone = phone(p);
                User user = userByPhone(phone);
                if (user == null) {
                    throw new Refusal("该用户不存在");
                }
                useCode(phone, p.get("sms"));
                user.password = password(p);
                a.addProperty("token", newToken(user));
                return a;
            }
            case "login": {
                User user = userByPhone(phone(p));
                if (user == null || user.password == null || !user.password.equals(p.get("password"))) {
                    throw new Refusal("手机号或密码错误");
                }
                a.addProperty("token", newToken(user));
                a.add("user", userView(user));
                return a;
            }
            case "validateWechatPhone": {
                User user = session(p);
                String phone = phone(p);
                User owner = userByPhone(phone);
                if (owner != null && owner != user) {
                    throw new Refusal("该手机号已被其他账号使用");
                }
                useCode(phone, p.get("sms"));
                user.phone = phone;
                a.addProperty("token", p.get("token"));
                a.add("user", userView(user));
                return a;
            }
            case "user/changePwd": {
                User user = session(p);
                user.password = password(p);
                a.addProperty("token", p.get("token"));
                return a;
            }
            case "user/get": {
                User user = users.get(p.get("id"));
                if (user == null) {
                    throw new Refusal("用户不存在");
                }
                a.add("user", userView(user));
                return a;
            }
            case "user/updateBasicInfo": {
                User user = session(p);
                user.name = required(p, "name", "请填写真实姓名");
                user.company = required(p, "company", "请填写公司名称");
                user.companyType = p.get("companyType");
                Base base = baseOf(user);
                base.name = user.company;
                base.type = user.companyType;
                a.addProperty("token", p.get("token"));
                a.add("user", userView(user));
                a.add("base", gson.toJsonTree(base));
                return a;
            }
            case "user/updateInfo": {
                User user = session(p);
                user.name = required(p, "name", "姓名不能为空");
                user.company = required(p, "company", "公司名称不能为空");
                user.email = p.get("email");
                user.job = p.get("job");
                user.telephone = p.get("telephone");
                user.companyAddress = p.get("companyAddress");
                user.companyType = p.get("companyType");
                Base base = baseOf(user);
                base.name = user.company;
                base.address = user.companyAddress;
                base.type = user.companyType;
                base.mainEngage = p.get("mainEngage");
                base.description = p.get("description");
                a.addProperty("token", p.get("token"));
                a.add("user", userView(user));
                return a;
            }
            case "user/uploadAvatar": {
                User user = session(p);
                byte[] image = p.files.get("avatar");
                if (image == null || image.length == 0) {
                    throw new Refusal("请选择头像图片");
                }
                user.avatarImgurl = "avatar-" + user.id + "-" + (nextId++) + ".jpg";
                images.put("avatar/" + user.avatarImgurl, image);
                a.addProperty("token", p.get("token"));
                a.add("user", userView(user));
                return a;
            }
            case "feedBack/post": {
                session(p);
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("description", required(p, "description", "请填写建议或问题"));
                entry.put("phone", required(p, "phone", "请输入联系电话"));
                feedback.add(entry);
                return a;
            }
            case "base/get": {
                Base base = bases.get(p.get("id"));
                if (base == null) {
                    throw new Refusal("企业不存在");
                }
                a.add("base", gson.toJsonTree(base));
                return a;
            }
            case "base/mark": {
                User user = session(p);
                Base base = baseOf(user);
                base.name = required(p, "name", "请输入公司名称");
                Coordinate at = gson.fromJson(json(p, "coordinate"), Coordinate.class);
                if (at == null || at.longitude == null || at.latitude == null) {
                    throw new Refusal("请提交公司地理位置");
                }
                base.coordinate = at;
                base.address = p.get("address");
                base.contactName = required(p, "contactName", "请输入姓名");
                base.phone = required(p, "phone", "请输入电话");
                base.type = p.get("type");
                base.remark = p.fields.get("remark");
                JsonElement parts = json(p, "addressComponents");
                base.addressComponents = parts.isJsonObject() ? parts.getAsJsonObject() : null;
                base.isMarked = "1";
                a.add("base", gson.toJsonTree(base));
                return a;
            }
            case "search":
                a.add("bases", search(p));
                return a;
            case "product/list":
                return list(products, "products", p);
            case "buyLead/list":
                return list(buyLeads, "buyLeads", p);
            case "product/delete":
                own(products, p, "产品不存在", "只能删除自己发布的产品");
                products.remove(p.get("id"));
                return a;
            case "buyLead/delete":
                own(buyLeads, p, "求购不存在", "只能删除自己发布的求购");
                buyLeads.remove(p.get("id"));
                return a;
            case "product/uploadImage": {
                byte[] image = p.files.get("image");
                if (image == null || image.length == 0) {
                    throw new Refusal("请选择图片");
                }
                String name = "product-" + (nextId++) + ".jpg";
                images.put("product/" + name, image);
                // this call's success is err null, which the app reads as the text "null"
                a.add("err", JsonNull.INSTANCE);
                a.addProperty("imageUrl", name);
                return a;
            }
            case "product/get":
                a.add("product", itemView(found(products, p, "产品不存在")));
                return a;
            case "buyLead/get":
                a.add("buyLead", itemView(found(buyLeads, p, "求购不存在")));
                return a;
            case "product/update": {
                Item item = update(own(products, p, "产品不存在", "只能修改自己发布的产品"), p);
                item.price = p.get("price");
                item.type = p.get("type");
                a.add("product", itemView(item));
                a.addProperty("token", p.get("token"));
                return a;
            }
            case "buyLead/update":
                a.add("buyLead", itemView(update(own(buyLeads, p, "求购不存在", "只能修改自己发布的求购"), p)));
                a.addProperty("token", p.get("token"));
                return a;
            default:
                return null;
        }
    }

    // ---- accounts

    private User newUser(String phone) {
        User user = new User();
        user.id = String.valueOf(9000 + nextId++);
        user.phone = phone;
        user.createdAt = now();
        users.put(user.id, user);
        return user;
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    private User session(Params p) throws Refusal {
        String userId = tokens.get(p.get("token"));
        User user = userId == null ? null : users.get(userId);
        if (user == null) {
            throw new Refusal("-1");
        }
        return user;
    }

    private User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private static String phone(Params p) throws Refusal {
        String phone = p.get("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("手机号格式不正确");
        }
        return phone;
    }

    private static String password(Params p) throws Refusal {
        String password = p.get("password");
        if (password.length() < 6 || password.length() > 12) {
            throw new Refusal("密码长度为6-12位");
        }
        return password;
    }

    /** A code logs in once; a wrong one is refused. */
    private void useCode(String phone, String code) throws Refusal {
        if (code.isEmpty() || !smsCodes.remove(phone, code)) {
            throw new Refusal("验证码错误");
        }
    }

    private Base baseOf(User user) {
        Base base = bases.get(user.baseId);
        if (base == null) {
            base = new Base();
            do {
                base.id = String.valueOf(7000 + nextId++);
            } while (bases.containsKey(base.id));
            base.userId = user.id;
            base.createdAt = now();
            bases.put(base.id, base);
            user.baseId = base.id;
        }
        return base;
    }

    private JsonObject userView(User user) {
        JsonObject u = withNulls.toJsonTree(user).getAsJsonObject();
        u.remove("password");
        u.addProperty("EUser", chatId(user));
        return u;
    }

    /** A user's chat identity: the app account with the same phone where there is one (both servers are one here). */
    private String chatId(User user) {
        for (Store.User account : store.users.values()) {
            if (account.phone != null && account.phone.equals(user.phone)) {
                return account.userId;
            }
        }
        return "miaotu" + user.id;
    }

    // ---- products and buy leads

    private static Item found(Map<String, Item> items, Params p, String missing) throws Refusal {
        Item item = items.get(p.get("id"));
        if (item == null) {
            throw new Refusal(missing);
        }
        return item;
    }

    private Item own(Map<String, Item> items, Params p, String missing, String notOwner) throws Refusal {
        User user = session(p);
        Item item = found(items, p, missing);
        if (!item.userId.equals(user.id)) {
            throw new Refusal(notOwner);
        }
        return item;
    }

    /** Sets what a product and a buy lead share from an update request. */
    private Item update(Item item, Params p) throws Refusal {
        item.name = required(p, "name", "商品名字不能为空");
        item.diameter = p.get("diameter");
        item.crownFrom = p.get("crownFrom");
        item.crownTo = p.get("crownTo");
        item.heightFrom = p.get("heightFrom");
        item.heightTo = p.get("heightTo");
        item.address = p.get("address");
        item.description = p.get("description");
        item.count = p.get("count");
        item.descriptionImageUrls = gson.fromJson(json(p, "descriptionImageUrls"), String[].class);
        item.contactPhone = gson.fromJson(json(p, "contactPhone"), String[].class);
        item.contactPeople = gson.fromJson(json(p, "contactPeople"), String[].class);
        if (p.fields.containsKey("location")) {
            item.location = gson.fromJson(json(p, "location"), Location.class);
        }
        return item;
    }

    /** Newest first; the page is rows start (inclusive) to offset (exclusive). */
    private JsonObject list(Map<String, Item> items, String key, Params p) {
        String userId = p.get("userId");
        String name = p.get("name");
        String address = p.get("address");
        String type = p.get("type");
        List<Item> found = new ArrayList<>();
        for (Item item : items.values()) {
            String where = item.address + (item.location == null ? "" : item.location.province + item.location.city);
            if ((userId.isEmpty() || userId.equals(item.userId))
                    && (name.isEmpty() || item.name.contains(name))
                    && (address.isEmpty() || where.contains(address))
                    && (type.isEmpty() || type.equals(item.type))) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparing((Item i) -> i.createdAt).reversed().thenComparing(i -> i.id));
        int start = Math.max(0, number(p.get("start"), 0));
        int end = Math.min(found.size(), number(p.get("offset"), found.size()));
        JsonArray rows = new JsonArray();
        for (int i = start; i < end; i++) {
            rows.add(itemView(found.get(i)));
        }
        JsonObject a = new JsonObject();
        a.addProperty("start", String.valueOf(start));
        a.addProperty("offset", String.valueOf(end));
        a.add(key, rows);
        return a;
    }

    private JsonObject itemView(Item item) {
        JsonObject v = gson.toJsonTree(item).getAsJsonObject();
        v.remove("userId");
        User user = users.get(item.userId);
        JsonObject u = new JsonObject();
        u.addProperty("id", item.userId);
        u.addProperty("name", user == null ? "" : user.name);
        u.addProperty("avatarImgurl", user == null ? null : user.avatarImgurl);
        v.add("user", u);
        Base base = user == null ? null : bases.get(user.baseId);
        if (base != null) {
            v.add("base", gson.toJsonTree(base));
        }
        return v;
    }

    // ---- the map's bases

    /** Marked bases matching the text and type; nearest first when a position is given. */
    private JsonArray search(Params p) {
        String text = p.get("text");
        String type = p.get("type");
        double lng = decimal(p.get("longitude"));
        double lat = decimal(p.get("latitude"));
        List<Base> found = new ArrayList<>();
        for (Base base : bases.values()) {
            if (!"0".equals(base.isMarked) && base.coordinate != null
                    && (text.isEmpty() || (base.name + base.mainEngage + base.address).contains(text))
                    && (type.isEmpty() || type.equals(base.type))) {
                found.add(base);
            }
        }
        if (!Double.isNaN(lng) && !Double.isNaN(lat)) {
            found.sort(Comparator.comparingDouble(b -> Math.hypot(decimal(b.coordinate.longitude) - lng,
                    decimal(b.coordinate.latitude) - lat)));
        } else {
            found.sort(Comparator.comparing(b -> b.id));
        }
        int start = Math.max(0, number(p.get("start"), 0));
        int end = Math.min(found.size(), number(p.get("offset"), found.size()));
        JsonArray rows = new JsonArray();
        for (int i = start; i < end; i++) {
            rows.add(gson.toJsonTree(found.get(i)));
        }
        return rows;
    }

    // ---- parameters

    private static String required(Params p, String name, String message) throws Refusal {
        String value = p.get(name);
        if (value.isEmpty()) {
            throw new Refusal(message);
        }
        return value;
    }

    private static JsonElement json(Params p, String name) throws Refusal {
        try {
            return JsonParser.parseString(p.get(name));
        } catch (RuntimeException e) {
            throw new Refusal("参数错误：" + name);
        }
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double decimal(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static Params params(BackendServer.Request request) {
        Params p = new Params();
        form(request.query, p);
        String type = request.header("content-type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(request.body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p);
        } else {
            form(request.bodyText(), p);
        }
        return p;
    }

    private static void form(String text, Params p) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                p.fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Splits a multipart body into its text fields and files. */
    private static void multipart(byte[] body, String boundary, Params p) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int partStart = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                return;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String head = new String(body, partStart, headEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            int n = head.indexOf("name=\"");
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) {
                p.files.put(name, content);
            } else {
                p.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
