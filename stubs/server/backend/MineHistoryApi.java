/* Backend stand-in (see BackendServer): my orders, my browsing history and my collection. */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MineHistoryApi {

    /** An order of the seed: orders come from the shop, which no job of the app writes. */
    static class Order {
        String phone;
        String imageUrl;
        String title;
        int num;
        String price;
    }

    static class Seed {
        List<Order> orders;
    }

    static void register(AppApi api, Store store) throws Exception {
        Seed seed = Store.readSeed("seed-mine.json", Seed.class);
        api.on("getOrderList", (body, request) -> {
            Store.User user = api.user(request);
            List<Order> mine = new ArrayList<>();
            for (Order order : seed.orders) {
                if (order.phone.equals(user.phone)) {
                    mine.add(order);
                }
            }
            return SupplyApi.page(mine, body);
        });
        api.on("vipOrderWx", (body, request) -> {
            Store.User user = api.user(request);
            if ("2".equals(user.isVIP)) {
                throw new AppApi.Refusal(201, "您已是会员");
            }
            // an unpaid order: nothing here can pay it
            JsonObject order = new JsonObject();
            String prepay = "vip" + user.userId + "-" + System.currentTimeMillis();
            order.addProperty("appid", "wx-app");
            order.addProperty("partnerid", "miaotu");
            order.addProperty("prepayid", prepay);
            order.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("sign", Integer.toHexString(prepay.hashCode()));
            return order;
        });
        api.on("getBrowsingHistory", (body, request) -> history(store, api.user(request), body));
        api.on("deleteBrowsingHistory", (body, request) -> {
            Store.User user = api.user(request);
            Set<Integer> ids = SupplyApi.ids(body);
            boolean all = body.has("type") && body.get("type").getAsInt() == 1;
            if (ids.isEmpty() && !all) {
                throw new AppApi.Refusal(201, "请选择要删除的记录");
            }
            SeedlingsApi seedlings = store.seedlingsApi;
            synchronized (seedlings) {
                // a row stands for the user's visits of one seedling (see history)
                Set<Integer> rows = new HashSet<>();
                seedlings.visits.forEach(v -> {
                    if (v.visitorId.equals(user.userId) && ids.contains(v.id)) {
                        rows.add(v.seedlingId);
                    }
                });
                seedlings.visits.removeIf(v -> v.visitorId.equals(user.userId) && (all || rows.contains(v.seedlingId)));
            }
            return null;
        });
        api.on("getCollectionList", (body, request) -> collection(store, api.user(request), body));
    }

    /** The seedlings the user looked at, newest look first, each seedling once, deleted ones left out. */
    private static Object history(Store store, Store.User user, JsonObject body) {
        SeedlingsApi seedlings = store.seedlingsApi;
        List<JsonObject> rows = new ArrayList<>();
        synchronized (seedlings) {
            Set<Integer> seen = new HashSet<>();
            for (int i = seedlings.visits.size() - 1; i >= 0; i--) {
                SeedlingsApi.Visit visit = seedlings.visits.get(i);
                SeedlingsApi.Seedling seedling = seedlings.seedlings.get(visit.seedlingId);
                if (!visit.visitorId.equals(user.userId) || seedling == null || !seen.add(visit.seedlingId)) {
                    continue;
                }
                Store.User owner = store.users.get(seedling.userId);
                JsonObject row = seedlings.row(seedling);
                row.addProperty("id", visit.id);
                row.addProperty("seedlingId", seedling.id);
                row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(visit.time)));
                row.addProperty("companyName", owner.companyName);
                row.addProperty("isVip", "2".equals(owner.isVIP) ? 1 : 0);
                row.addProperty("nameAuth", owner.isAuth);
                row.addProperty("companyAuth", owner.isCompany == 1 && "2".equals(owner.isAuth) ? "2" : "0");
                rows.add(row);
            }
        }
        return SupplyApi.page(rows, body);
    }

    /** Type 1: the seedlings kept in favourites; type 2: purchase requests (none can be kept yet). */
    private static Object collection(Store store, Store.User user, JsonObject body) {
        List<JsonObject> rows = new ArrayList<>();
        if (body.has("type") && body.get("type").getAsInt() == 1) {
            SeedlingsApi seedlings = store.seedlingsApi;
            synchronized (seedlings) {
                for (int id : seedlings.favourites.getOrDefault(user.userId, new HashSet<>())) {
                    SeedlingsApi.Seedling seedling = seedlings.seedlings.get(id);
                    if (seedling != null) {
                        rows.add(seedlings.row(seedling));
                    }
                }
            }
        }
        return SupplyApi.page(rows, body);
    }
}
