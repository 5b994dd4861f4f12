/* Backend stand-in (see BackendServer): purchase requests (求购), supply posts (供应) and the list of promoted seedlings. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SupplyApi {

    /** A purchase request as the lists return it (QiuGouSquareListBean). */
    static class WantBuy {
        int id;
        transient String userId;
        String varieties;
        String createTime;
        String count;
        String specificRequirements;
        String address;
        String otherRequirements;
        String name;
        String phone;
        String company;
        int vip;
    }

    /** A supply post as the supply square lists it (SupplySquareBean); picture lists are JSON-array texts. */
    static class Supply {
        int id;
        transient String userId;
        String company;
        String province;
        String city;
        String name;
        String phone;
        String detailAddress;
        String introduce;
        String mainBusiness;
        String wxCodeUrl;
        String productUrls;
        String coverUrl;
        String createTime;
    }

    final List<WantBuy> wantBuys = new ArrayList<>();
    /** Newest first (the home tab's latest supply reads them too). */
    final List<Supply> supplies = new ArrayList<>();

    static void register(AppApi api, Store store) {
        SupplyApi supply = new SupplyApi();
        store.supplyApi = supply;
        api.on("publishWantBuy", (body, request) -> supply.publishWantBuy(api.user(request), body));
        api.on("getWantBuyList", (body, request) -> supply.wantBuyList(body));
        api.on("deletepurchase", (body, request) -> supply.deletePurchases(api.user(request), body));
        api.on("publishSupply", (body, request) -> supply.publishSupply(api.user(request), body));
        api.on("getSupplyList", (body, request) -> supply.supplyList(body));
        api.on("getMorePromoteSeedlingList", (body, request) -> promoted(store.seedlingsApi, body));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** page is 1-based; num rows a page. */
    static <T> List<T> page(List<T> rows, JsonObject body) {
        int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
        int num = Math.max(1, body.has("num") ? body.get("num").getAsInt() : 10);
        int from = Math.min(rows.size(), (page - 1) * num);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + num)));
    }

    static Set<Integer> ids(JsonObject body) {
        Set<Integer> ids = new HashSet<>();
        if (body.has("ids")) {
            for (JsonElement id : body.getAsJsonArray("ids")) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    private synchronized Object publishWantBuy(Store.User user, JsonObject body) throws AppApi.Refusal {
        WantBuy w = new WantBuy();
        w.varieties = AppApi.string(body, "varieties");
        w.count = AppApi.string(body, "count");
        w.address = AppApi.string(body, "address");
        w.name = AppApi.string(body, "name");
        w.phone = AppApi.string(body, "phone");
        w.specificRequirements = AppApi.string(body, "specificRequirements");
        if (isEmpty(w.varieties) || isEmpty(w.count) || isEmpty(w.address) || isEmpty(w.name) || isEmpty(w.phone)
                || isEmpty(w.specificRequirements)) {
            throw new AppApi.Refusal(201, "请填写完整的求购信息");
        }
        String other = AppApi.string(body, "otherRequirements");
        w.otherRequirements = other == null ? "" : other;
        w.id = wantBuys.size() + 1;
        w.userId = user.userId;
        w.company = user.companyName;
        w.vip = "2".equals(user.isVIP) ? 1 : 0;
        w.createTime = today();
        wantBuys.add(0, w);
        return null;
    }

    /** Newest first; filtered by the publisher (userId), a word in the variety, the place, and VIPs only. */
    private synchronized Object wantBuyList(JsonObject body) {
        String userId = AppApi.string(body, "userId");
        String word = AppApi.string(body, "word");
        String province = AppApi.string(body, "province");
        String city = AppApi.string(body, "city");
        boolean vipOnly = body.has("isVip") && body.get("isVip").getAsInt() == 1;
        List<WantBuy> rows = new ArrayList<>();
        for (WantBuy w : wantBuys) {
            if (!isEmpty(userId) && !userId.equals(w.userId)
                    || !isEmpty(word) && !w.varieties.contains(word)
                    || !anyPlace(province) && !w.address.contains(province)
                    || !anyPlace(city) && !w.address.contains(city)
                    || vipOnly && w.vip == 0) {
                continue;
            }
            rows.add(w);
        }
        return page(rows, body);
    }

    private synchronized Object deletePurchases(Store.User user, JsonObject body) throws AppApi.Refusal {
        Set<Integer> ids = ids(body);
        if (ids.isEmpty()) {
            throw new AppApi.Refusal(201, "请选择要删除的求购");
        }
        wantBuys.removeIf(w -> ids.contains(w.id) && user.userId.equals(w.userId));
        return null;
    }

    private synchronized Object publishSupply(Store.User user, JsonObject body) throws AppApi.Refusal {
        Supply s = new Supply();
        s.company = AppApi.string(body, "company");
        s.province = AppApi.string(body, "province");
        s.city = AppApi.string(body, "city");
        s.name = AppApi.string(body, "name");
        s.phone = AppApi.string(body, "phone");
        s.detailAddress = AppApi.string(body, "detailAddress");
        s.introduce = AppApi.string(body, "introduce");
        s.mainBusiness = AppApi.string(body, "mainBusiness");
        if (isEmpty(s.company) || isEmpty(s.province) || isEmpty(s.name) || isEmpty(s.detailAddress)
                || isEmpty(s.introduce) && isEmpty(s.mainBusiness)) {
            throw new AppApi.Refusal(201, "请填写完整的供应信息");
        }
        if (s.phone == null || !s.phone.matches("1\\d{10}")) {
            throw new AppApi.Refusal(202, "联系电话格式不正确");
        }
        JsonArray wx = urls(body, "wxCodeUrl");
        JsonArray products = urls(body, "productUrls");
        JsonArray cover = urls(body, "coverUrl");
        if (wx.size() != 1 || products.size() == 0 || products.size() > 6 || cover.size() != 1) {
            throw new AppApi.Refusal(203, "请上传微信二维码、产品图片(最多6张)和封面图片");
        }
        s.wxCodeUrl = wx.toString();
        s.productUrls = products.toString();
        s.coverUrl = cover.toString();
        s.id = supplies.size() + 1;
        s.userId = user.userId;
        s.createTime = today();
        supplies.add(0, s);
        return null;
    }

    private static JsonArray urls(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** Newest first; filtered by the publisher (userId), a word in the company, business or introduction, and the place. */
    private synchronized Object supplyList(JsonObject body) {
        String userId = AppApi.string(body, "userId");
        String word = AppApi.string(body, "word");
        String province = AppApi.string(body, "province");
        String city = AppApi.string(body, "city");
        List<Supply> rows = new ArrayList<>();
        for (Supply s : supplies) {
            String text = s.company + " " + s.mainBusiness + " " + s.introduce;
            if (!isEmpty(userId) && !userId.equals(s.userId)
                    || !isEmpty(word) && !text.contains(word)
                    || !anyPlace(province) && !s.province.contains(province)
                    || !anyPlace(city) && !s.city.contains(city)) {
                continue;
            }
            rows.add(s);
        }
        return page(rows, body);
    }

    /**
     * The promoted seedlings on sale (isPromote 1), newest first, as SeedlingsApi builds their
     * rows; filtered by category, quality (type), plant type, region and spec ranges.
     */
    static Object promoted(SeedlingsApi seedlings, JsonObject body) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (seedlings) {
            for (SeedlingsApi.Seedling s : seedlings.seedlings.values()) {
                JsonObject row = seedlings.row(s);
                if (s.status == SeedlingsApi.ON_SALE && row.has("isPromote") && row.get("isPromote").getAsInt() == 1
                        && matches(s, row, body)) {
                    rows.add(0, row);
                }
            }
        }
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        page(rows, body).forEach(list::add);
        result.add("seedlingBaseInfos", list);
        return result;
    }

    private static boolean matches(SeedlingsApi.Seedling s, JsonObject row, JsonObject body) {
        String classify = AppApi.string(body, "classifyName");
        String type = AppApi.string(body, "type");
        String plantType = AppApi.string(body, "plantType");
        String province = AppApi.string(body, "province");
        String city = AppApi.string(body, "city");
        return (isEmpty(classify) || classify.equals(s.firstClassify) || classify.equals(s.secondClassify))
                && (isEmpty(type) || type.equals(String.valueOf(s.quality)))
                && (isEmpty(plantType) || plantType.equals(s.plantType))
                && (isEmpty(province) || row.get("province").getAsString().contains(province))
                && (isEmpty(city) || row.get("city").getAsString().contains(city))
                && inRange(s.spec, body, "diameter", "地径", "米径")
                && inRange(s.spec, body, "height", "高度")
                && inRange(s.spec, body, "crown", "冠幅");
    }

    /** True when no bound is asked for, or the spec so named has a value within the bounds. */
    private static boolean inRange(String spec, JsonObject body, String field, String... names) {
        String floor = AppApi.string(body, field + "Floor");
        String upper = AppApi.string(body, field + "Upper");
        if (isEmpty(floor) && isEmpty(upper)) {
            return true;
        }
        for (JsonElement e : JsonParser.parseString(spec).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            if (java.util.Arrays.asList(names).contains(AppApi.string(item, "specName"))) {
                try {
                    double value = Double.parseDouble(AppApi.string(item, "interval").split("-")[0].trim());
                    return (isEmpty(floor) || value >= Double.parseDouble(floor))
                            && (isEmpty(upper) || value <= Double.parseDouble(upper));
                } catch (RuntimeException notANumber) {
                    return false;
                }
            }
        }
        return false;
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** No place filter: empty, 全国 (whole country) or 不限 (any). */
    static boolean anyPlace(String place) {
        return isEmpty(place) || "全国".equals(place) || "不限".equals(place);
    }
}
