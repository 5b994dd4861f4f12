/* Backend stand-in (see BackendServer): the home tab: banner, promoted seedlings, latest supply,
 * news ticker, new-dot flags, and the latest / nearby seedlings. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HomeApi {

    static class Label {
        int programId;
        String labelName;
        String labelColor;
    }

    static class Seed {
        List<JsonObject> banners;
        List<Label> labels;
    }

    /** The news seed of the events area: the programmes' articles, newest first. */
    static class News {
        List<JsonObject> programs;
    }

    static void register(AppApi api, Store store) throws Exception {
        Seed seed = Store.readSeed("seed-home.json", Seed.class);
        News news = Store.readSeed("seed-events.json", News.class);
        GeoApi geo = new GeoApi();
        api.on("getHomeInitInfo", (body, request) -> {
            JsonObject init = new JsonObject();
            JsonArray banners = new JsonArray();
            seed.banners.forEach(banners::add);
            init.add("banner", banners);
            init.add("seedlingPromote", promoted(store));
            JsonArray supplies = new JsonArray();
            synchronized (store.supplyApi) {
                store.supplyApi.supplies.stream().limit(5).forEach(s -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", s.id);
                    row.addProperty("company", s.company);
                    row.addProperty("mainBusiness", s.mainBusiness);
                    supplies.add(row);
                });
            }
            init.add("newSupply", supplies);
            return init;
        });
        api.on("getHomeAndTitle", (body, request) -> {
            JsonArray titles = new JsonArray();
            for (Label label : seed.labels) {
                for (JsonObject program : news.programs) {
                    if (program.get("programId").getAsInt() == label.programId) {
                        JsonObject title = new JsonObject();
                        title.addProperty("labelName", label.labelName);
                        title.addProperty("labelColor", label.labelColor);
                        title.add("infoTitle", program.getAsJsonArray("articles").get(0).getAsJsonObject().get("title"));
                        titles.add(title);
                    }
                }
            }
            return titles;
        });
        api.on("getHomeNewMsgNum", (body, request) -> newest(store));
        api.on("getSeedlingsListByType", (body, request) -> byType(store, geo, body));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The promoted seedlings on sale, each with its first picture. */
    private static JsonArray promoted(Store store) {
        JsonArray rows = new JsonArray();
        SeedlingsApi seedlings = store.seedlingsApi;
        synchronized (seedlings) {
            for (SeedlingsApi.Seedling s : seedlings.seedlings.values()) {
                if (seedlings.isPromote.applyAsInt(s.id, true) == 1 && s.status == SeedlingsApi.ON_SALE) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", s.id);
                    row.addProperty("userId", s.userId);
                    row.addProperty("name", s.seedlingName);
                    JsonArray urls = s.seedlingUrls == null || s.seedlingUrls.isEmpty() ? new JsonArray()
                            : JsonParser.parseString(s.seedlingUrls).getAsJsonArray();
                    row.addProperty("seedlingUrls", urls.size() == 0 ? "" : urls.get(0).getAsJsonObject().get("t_url").getAsString());
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** 1 where something was published today (an event: is under way). */
    private static JsonObject newest(Store store) {
        String today = today();
        JsonObject flags = new JsonObject();
        boolean wantBuy;
        synchronized (store.supplyApi) {
            wantBuy = store.supplyApi.wantBuys.stream().anyMatch(w -> today.equals(w.createTime));
        }
        flags.addProperty("newestWantBuy", wantBuy ? 1 : 0);
        long latestPost = store.messagesApi.latestPostTime() * 1000;
        flags.addProperty("newestCommunity", latestPost > 0 && today.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(latestPost))) ? 1 : 0);
        flags.addProperty("newestActivities", store.eventsApi.ongoing().isEmpty() ? 0 : 1);
        boolean boutique;
        synchronized (store.seedlingsApi) {
            boutique = store.seedlingsApi.seedlings.values().stream().anyMatch(s -> s.quality == 1
                    && today.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(s.created))));
        }
        flags.addProperty("newestSeedling", boutique ? 1 : 0);
        return flags;
    }

    /** Type 0: the seedlings on sale, newest first; type 4: those of located nurseries, nearest first. */
    private static Object byType(Store store, GeoApi geo, JsonObject body) throws AppApi.Refusal {
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        double lon = 0;
        double lat = 0;
        if (type == 4) {
            try {
                lon = Double.parseDouble(AppApi.string(body, "lon"));
                lat = Double.parseDouble(AppApi.string(body, "lat"));
            } catch (NullPointerException | NumberFormatException e) {
                throw new AppApi.Refusal(201, "无法获取您的位置");
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        SeedlingsApi seedlings = store.seedlingsApi;
        synchronized (seedlings) {
            List<SeedlingsApi.Seedling> onSale = new ArrayList<>();
            for (SeedlingsApi.Seedling s : seedlings.seedlings.values()) {
                if (s.status == SeedlingsApi.ON_SALE) {
                    onSale.add(s);
                }
            }
            onSale.sort(Comparator.comparingLong((SeedlingsApi.Seedling s) -> s.created).reversed());
            for (SeedlingsApi.Seedling s : onSale) {
                JsonObject row = seedlings.row(s);
                row.addProperty("companyName", store.users.get(s.userId).companyName);
                if (type == 4) {
                    GeoApi.City city = geo.locate(row.get("province").getAsString() + row.get("city").getAsString());
                    if (city == null) {
                        continue;
                    }
                    row.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1f", GeoApi.distance(lon, lat, city.lng, city.lat)));
                }
                rows.add(row);
            }
        }
        if (type == 4) {
            rows.sort(Comparator.comparingDouble(r -> Double.parseDouble(r.get("distance").getAsString())));
        }
        return SupplyApi.page(rows, body);
    }
}
