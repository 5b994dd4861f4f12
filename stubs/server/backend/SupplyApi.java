/* Backend stand-in (see BackendServer): purchase requests (求购) and supply posts (供应). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    final List<WantBuy> wantBuys = new ArrayList<>();

    static void register(AppApi api, Store store) {
        SupplyApi supply = new SupplyApi();
        api.on("publishWantBuy", (body, request) -> supply.publishWantBuy(api.user(request), body));
        api.on("getWantBuyList", (body, request) -> supply.wantBuyList(body));
        api.on("deletepurchase", (body, request) -> supply.deletePurchases(api.user(request), body));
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

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** No place filter: empty, 全国 (whole country) or 不限 (any). */
    static boolean anyPlace(String place) {
        return isEmpty(place) || "全国".equals(place) || "不限".equals(place);
    }
}
