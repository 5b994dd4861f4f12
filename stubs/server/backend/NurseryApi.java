/* Backend stand-in (see BackendServer): the nursery tab: seedling promotions (a monthly quota for members), the fans, visitors and callers of my company, the company settings and its QR code. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class NurseryApi {

    static class Promotion {
        int id;
        String userId;
        int seedlingId;
        int status = RUNNING;
        long start;
        long end;
        int shows;
    }

    static final int MONTHLY_PROMOTIONS = 5;
    static final int RUNNING = 1;
    static final int ENDED = 2;
    /** Deleted from the list; it still counts against the month it started in. */
    static final int DELETED = 3;

    private final Store store;
    /** Its state is guarded by the seedlings' lock, as it reads and writes theirs. */
    private final SeedlingsApi s;
    private final List<Promotion> promotions = new ArrayList<>();
    /** "owner/fan" of the fans the owner has seen in the list. */
    private final Set<String> seenFans = new HashSet<>();
    private int lastPromotionId;

    private NurseryApi(Store store) {
        this.store = store;
        this.s = store.seedlingsApi;
    }

    static void register(AppApi api, Store store) {
        NurseryApi n = new NurseryApi(store);
        n.s.isPromote = n::isPromote;
        api.on("promoteSeedling", (body, request) -> n.promote(api.user(request), body));
        api.on("getPromoteListByStatus", (body, request) -> n.promotionList(api.user(request), body));
        api.on("getCounts", (body, request) -> n.counts(api.user(request)));
        api.on("deletePromote", (body, request) -> n.deletePromotion(api.user(request), body));
        api.on("seedlingList", (body, request) -> n.unpromoted(api.user(request), body));
        api.on("getFansList", (body, request) -> n.fans(api.user(request), body));
        api.on("getUserVisitOrCallRecord", (body, request) -> n.visitorsOrCallers(api.user(request), body));
        api.on("getCompanyInfo", (body, request) -> n.companyInfo(api.user(request)));
        api.on("companyEdit", (body, request) -> n.companyEdit(api.user(request), body));
        api.on("getCompanyQrCode", (body, request) -> n.qrCode(api.user(request)));
        api.page("/zmh/company/qrcode", n::qrPicture);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static int number(JsonObject body, String name) {
        try {
            return Integer.parseInt(AppApi.string(body, name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean member(Store.User user) {
        return "2".equals(user.isVIP);
    }

    private Promotion running(int seedlingId) {
        for (Promotion p : promotions) {
            if (p.seedlingId == seedlingId && p.status == RUNNING) {
                return p;
            }
        }
        return null;
    }

    /** Called by the seedling lists (under their lock); a buyer's list counts a showing. */
    private int isPromote(int seedlingId, boolean shown) {
        Promotion p = running(seedlingId);
        if (p != null && shown) {
            p.shows++;
        }
        return p == null ? 0 : 1;
    }

    /** Promotions a member may still start this month. */
    private int quotaLeft(Store.User user) {
        if (!member(user)) {
            return 0;
        }
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        String now = month.format(new Date());
        long used = promotions.stream().filter(p -> p.userId.equals(user.userId) && now.equals(month.format(new Date(p.start)))).count();
        return (int) Math.max(0, MONTHLY_PROMOTIONS - used);
    }

    private SeedlingsApi.Seedling ownSeedling(Store.User user, int id) throws AppApi.Refusal {
        SeedlingsApi.Seedling seedling = s.seedlings.get(id);
        if (seedling == null || !seedling.userId.equals(user.userId)) {
            throw new AppApi.Refusal(221, "该苗木不存在");
        }
        return seedling;
    }

    /** Status "1" starts promoting a seedling on sale, "0" ends its promotion. */
    private Object promote(Store.User user, JsonObject body) throws AppApi.Refusal {
        synchronized (s) {
            SeedlingsApi.Seedling seedling = ownSeedling(user, number(body, "id"));
            Promotion p = running(seedling.id);
            String status = AppApi.string(body, "status");
            if ("1".equals(status)) {
                if (!member(user)) {
                    throw new AppApi.Refusal(251, "开通会员后才能推广苗木");
                }
                if (p != null) {
                    throw new AppApi.Refusal(253, "该苗木正在推广中");
                }
                if (seedling.status != SeedlingsApi.ON_SALE) {
                    throw new AppApi.Refusal(255, "上架中的苗木才能推广");
                }
                if (quotaLeft(user) == 0) {
                    throw new AppApi.Refusal(252, "本月推广次数已用完");
                }
                p = new Promotion();
                p.id = ++lastPromotionId;
                p.userId = user.userId;
                p.seedlingId = seedling.id;
                p.start = System.currentTimeMillis();
                promotions.add(p);
            } else if ("0".equals(status)) {
                if (p == null) {
                    throw new AppApi.Refusal(254, "该苗木未在推广中");
                }
                p.status = ENDED;
                p.end = System.currentTimeMillis();
            } else {
                throw new AppApi.Refusal(226, "操作状态不正确");
            }
            return null;
        }
    }

    /** The user's promotions of seedlings that still exist, newest first: running (1) or ended. */
    private List<Promotion> mine(Store.User user, int status) {
        List<Promotion> mine = new ArrayList<>();
        for (int i = promotions.size() - 1; i >= 0; i--) {
            Promotion p = promotions.get(i);
            if (p.userId.equals(user.userId) && p.status == status && s.seedlings.containsKey(p.seedlingId)) {
                mine.add(p);
            }
        }
        return mine;
    }

    private Object promotionList(Store.User user, JsonObject body) {
        synchronized (s) {
            List<JsonObject> rows = new ArrayList<>();
            for (Promotion p : SupplyApi.page(mine(user, number(body, "status") == RUNNING ? RUNNING : ENDED), body)) {
                SeedlingsApi.Seedling seedling = s.seedlings.get(p.seedlingId);
                long end = p.status == RUNNING ? Long.MAX_VALUE : p.end;
                JsonObject row = new JsonObject();
                row.addProperty("id", p.id);
                row.addProperty("seedlingId", seedling.id);
                row.addProperty("seedlingName", seedling.seedlingName);
                row.addProperty("seedlingUrls", firstPicture(seedling.seedlingUrls));
                row.addProperty("spec", seedling.spec);
                row.addProperty("price", seedling.price);
                row.addProperty("repertory", Integer.parseInt(seedling.repertory));
                row.addProperty("createTime", time(p.start));
                row.addProperty("lookHot", s.visits.stream().filter(v -> v.seedlingId == seedling.id && v.time >= p.start && v.time <= end).count());
                row.addProperty("phoneCount", s.calls.stream().filter(c -> String.valueOf(seedling.id).equals(c.seedlingId)
                        && c.time >= p.start && c.time <= end).count());
                row.addProperty("showCount", p.shows);
                rows.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("promoteCount", quotaLeft(user));
            page.addProperty("isPromote", member(user) ? 1 : 0);
            page.addProperty("userId", Long.parseLong(user.userId));
            page.add("promoteList", new Gson().toJsonTree(rows));
            return page;
        }
    }

    private static String firstPicture(String urls) {
        if (urls == null || urls.isEmpty()) {
            return "";
        }
        JsonArray pictures = JsonParser.parseString(urls).getAsJsonArray();
        return pictures.size() == 0 ? "" : pictures.get(0).getAsJsonObject().get("t_url").getAsString();
    }

    private Object counts(Store.User user) {
        synchronized (s) {
            List<JsonObject> counts = new ArrayList<>();
            for (int status : new int[]{RUNNING, ENDED}) {
                JsonObject count = new JsonObject();
                count.addProperty("status", status);
                count.addProperty("num", mine(user, status).size());
                counts.add(count);
            }
            return counts;
        }
    }

    /** Deletes an ended promotion (its id is the request's plain value). */
    private Object deletePromotion(Store.User user, JsonObject body) throws AppApi.Refusal {
        synchronized (s) {
            int id = number(body, "value");
            Promotion p = promotions.stream().filter(x -> x.id == id && x.userId.equals(user.userId) && x.status != DELETED).findFirst().orElse(null);
            if (p == null) {
                throw new AppApi.Refusal(257, "该推广不存在");
            }
            if (p.status == RUNNING) {
                throw new AppApi.Refusal(256, "推广中的苗木不能删除");
            }
            p.status = DELETED;
            return null;
        }
    }

    /** A page of the seedlings on sale in one of my nurseries that are not being promoted. */
    private Object unpromoted(Store.User user, JsonObject body) throws AppApi.Refusal {
        synchronized (s) {
            SeedlingsApi.Garden garden = s.gardens.get(number(body, "id"));
            if (garden == null || !garden.userId.equals(user.userId)) {
                throw new AppApi.Refusal(216, "苗圃不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (SeedlingsApi.Seedling seedling : s.seedlings.values()) {
                if (seedling.gardenId == garden.id && seedling.status == SeedlingsApi.ON_SALE && running(seedling.id) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", String.valueOf(seedling.id));
                    row.addProperty("seedlingName", seedling.seedlingName);
                    row.addProperty("price", seedling.price);
                    row.addProperty("spec", seedling.spec);
                    row.addProperty("seedlingUrls", seedling.seedlingUrls);
                    rows.add(0, row);
                }
            }
            return SupplyApi.page(rows, body);
        }
    }

    private JsonObject person(String userId, String content, long when) {
        Store.User user = store.users.get(userId);
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("headUrl", user.avatar);
        row.addProperty("nickName", user.nickname);
        row.addProperty("content", content);
        row.addProperty("createTime", time(when));
        return row;
    }

    /** The users who follow my company, newest first; looked 1 once I have seen them listed. */
    private List<String> fanIds(Store.User owner) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> follow : s.follows.entrySet()) {
            if (follow.getValue().contains(owner.userId)) {
                fans.add(follow.getKey());
            }
        }
        fans.sort((a, b) -> Long.compare(s.followTimes.get(b + "/" + owner.userId), s.followTimes.get(a + "/" + owner.userId)));
        return fans;
    }

    private Object fans(Store.User owner, JsonObject body) {
        synchronized (s) {
            List<String> fans = fanIds(owner);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<JsonObject> rows = new ArrayList<>();
            for (String fan : SupplyApi.page(fans, body)) {
                JsonObject row = person(fan, "关注了您的企业", s.followTimes.get(fan + "/" + owner.userId));
                row.addProperty("looked", seenFans.add(owner.userId + "/" + fan) ? 0 : 1);
                rows.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("totalCount", fans.size());
            page.addProperty("todayIncreaseCount", fans.stream().filter(fan -> today.equals(
                    new SimpleDateFormat("yyyy-MM-dd").format(new Date(s.followTimes.get(fan + "/" + owner.userId))))).count());
            page.add("fansList", new Gson().toJsonTree(rows));
            return page;
        }
    }

    private String seedlingName(String id) {
        SeedlingsApi.Seedling seedling = id == null || id.isEmpty() ? null : s.seedlings.get(Integer.parseInt(id));
        return seedling == null ? "" : seedling.seedlingName;
    }

    /** Status 1: the calls made to me; 2: the users who looked at my seedlings (their last look). Newest first. */
    private List<JsonObject> records(Store.User owner, int status) throws AppApi.Refusal {
        List<JsonObject> rows = new ArrayList<>();
        if (status == 1) {
            for (int i = s.calls.size() - 1; i >= 0; i--) {
                SeedlingsApi.CallRecord call = s.calls.get(i);
                if (owner.userId.equals(call.calledUserId)) {
                    String name = seedlingName(call.seedlingId);
                    rows.add(person(call.callerId, name.isEmpty() ? "拨打了您的电话" : "拨打了您的电话，咨询" + name, call.time));
                }
            }
        } else if (status == 2) {
            Set<String> visitors = new LinkedHashSet<>();
            for (int i = s.visits.size() - 1; i >= 0; i--) {
                SeedlingsApi.Visit visit = s.visits.get(i);
                if (owner.userId.equals(visit.ownerId) && visitors.add(visit.visitorId)) {
                    rows.add(person(visit.visitorId, "浏览了您的苗木" + seedlingName(String.valueOf(visit.seedlingId)), visit.time));
                }
            }
        } else {
            throw new AppApi.Refusal(227, "记录类型不正确");
        }
        return rows;
    }

    private Object visitorsOrCallers(Store.User owner, JsonObject body) throws AppApi.Refusal {
        synchronized (s) {
            return SupplyApi.page(records(owner, number(body, "status")), body);
        }
    }

    private Store.User company(Store.User user) throws AppApi.Refusal {
        if (user.isCompany != 1) {
            throw new AppApi.Refusal(231, "该企业不存在");
        }
        return user;
    }

    /** My company's settings, with the counts of my nursery page. */
    private Object companyInfo(Store.User user) throws AppApi.Refusal {
        synchronized (s) {
            company(user);
            SeedlingsApi.Company c = s.companies.getOrDefault(user.userId, new SeedlingsApi.Company());
            JsonArray photos = new JsonArray();
            for (String url : c.stylePhotos) {
                JsonObject photo = new JsonObject();
                photo.addProperty("t_url", url);
                photos.add(photo);
            }
            JsonObject info = new JsonObject();
            info.addProperty("logo", user.logo);
            info.addProperty("name", user.companyName);
            info.addProperty("isAuth", Integer.parseInt(user.isAuth));
            info.addProperty("address", c.province.isEmpty() ? c.city : c.province + "\n" + c.city);
            info.addProperty("business", c.business);
            info.addProperty("contact", c.contact);
            info.addProperty("contact_mobile", c.contactMobile);
            info.addProperty("introduction", c.introduction);
            info.addProperty("style_photos", photos.toString());
            info.addProperty("visitNum", records(user, 2).size());
            info.addProperty("callNum", records(user, 1).size());
            info.addProperty("fansNum", fanIds(user).size());
            return info;
        }
    }

    private static String text(JsonObject body, String name) {
        String value = AppApi.string(body, name);
        return value == null ? "" : value.trim();
    }

    /** Saves my company's settings; the area is "province\ncity" or the city alone. */
    private Object companyEdit(Store.User user, JsonObject body) throws AppApi.Refusal {
        synchronized (s) {
            company(user);
            String name = text(body, "name");
            if (name.isEmpty()) {
                throw new AppApi.Refusal(261, "请输入企业名称");
            }
            String phone = text(body, "contactMobile");
            if (!phone.matches("1\\d{10}")) {
                throw new AppApi.Refusal(214, "联系电话格式不正确");
            }
            SeedlingsApi.Company c = s.companies.computeIfAbsent(user.userId, k -> new SeedlingsApi.Company());
            String[] area = text(body, "address").split("\n");
            c.province = area.length > 1 ? area[0] : "";
            c.city = area[area.length - 1];
            c.detailAddress = text(body, "detailAddress");
            c.business = text(body, "business");
            c.contact = text(body, "contact");
            c.contactMobile = phone;
            c.introduction = text(body, "introduction");
            c.stylePhotos = new ArrayList<>();
            String photos = text(body, "stylePhotos");
            for (JsonElement photo : photos.isEmpty() ? new JsonArray() : JsonParser.parseString(photos).getAsJsonArray()) {
                c.stylePhotos.add(photo.getAsJsonObject().get("t_url").getAsString());
            }
            user.companyName = name;
            user.logo = text(body, "logo");
            return null;
        }
    }

    private Object qrCode(Store.User user) throws AppApi.Refusal {
        company(user);
        JsonObject code = new JsonObject();
        code.addProperty("qrCode", "https://" + AppApi.HOST + "/zmh/company/qrcode?userId=" + user.userId);
        code.addProperty("companyName", user.companyName);
        code.addProperty("prompt", "长按识别二维码，查看企业苗木");
        return code;
    }

    /** The QR code picture of a company's page. */
    private BackendServer.Response qrPicture(BackendServer.Request request) {
        String userId = request.query.replaceFirst("^.*userId=", "");
        Store.User owner = store.users.get(userId);
        if (owner == null || owner.isCompany != 1) {
            return new BackendServer.Response(404, "text/plain", "no such company");
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode("https://h5.shop.example/zmh/H5Page/company.html?userId=" + userId,
                    BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new BackendServer.Response(200, "image/png", png.toByteArray());
        } catch (Exception e) {
            return new BackendServer.Response(500, "text/plain", String.valueOf(e));
        }
    }
}
