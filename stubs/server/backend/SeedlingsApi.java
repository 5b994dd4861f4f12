/* Backend stand-in (see BackendServer): nurseries, seedlings, companies, seedling categories, search, favourites and call records. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class SeedlingsApi {

    static final int ON_SALE = 1;
    static final int OFF_SALE = 3;
    static final int DELETE = 4;

    /** What seed-seedlings.json holds: the seedling categories, with second-level names and specs. */
    static class Seed {
        List<JsonObject> categories;
        /** The seedling name dictionary: name, first pinyin letter, other names. */
        List<JsonObject> names;
    }

    static class Contact {
        String name;
        String mobile;
    }

    static class Garden {
        int id;
        String userId;
        String gardenName;
        String province;
        String city;
        String address;
        String acreage;
        List<Contact> contacts;
    }

    static class Seedling {
        int id;
        String userId;
        int gardenId;
        String seedlingName;
        String alias;
        String firstClassify;
        String secondClassify;
        String plantType;
        String spec;
        int quality;
        String price;
        String repertory;
        String describe;
        String code;
        String seedlingUrls;
        int status = ON_SALE;
        /** Why review refused it (status 2). */
        String reason;
        long created;
    }

    /** What a company shows beyond its owner's account (name, logo and VIP live on the user). */
    static class Company {
        String province = "";
        String city = "";
        String business = "";
        String contact = "";
        String contactMobile = "";
        String introduction = "";
        String detailAddress = "";
        List<String> stylePhotos = new ArrayList<>();
    }

    static class CallRecord {
        String callerId;
        String calledUserId;
        String seedlingId;
        long time;
    }

    static class Visit {
        int id;
        String visitorId;
        String ownerId;
        int seedlingId;
        long time;
    }

    private final Store store;
    private final Seed seed;
    private final Gson gson = new Gson();
    final Map<Integer, Garden> gardens = new LinkedHashMap<>();
    final Map<Integer, Seedling> seedlings = new LinkedHashMap<>();
    /** By the owner's user id. */
    final Map<String, Company> companies = new HashMap<>();
    /** User id to the seedling ids kept in favourites. */
    final Map<String, Set<Integer>> favourites = new HashMap<>();
    /** User id to the user ids of the companies followed. */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** "follower/company owner" to when the follow began. */
    final Map<String, Long> followTimes = new HashMap<>();
    /** 1 when a seedling is being promoted; shown: a buyer's list shows it (the nursery area sets this). */
    java.util.function.ToIntBiFunction<Integer, Boolean> isPromote = (id, shown) -> 0;
    final List<CallRecord> calls = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    private int nextGardenId = 1;
    private int lastVisitId;
    private int nextSeedlingId = 1;
    private long nextCompanyId = 1;

    private SeedlingsApi(Store store, Seed seed) {
        this.store = store;
        this.seed = seed;
    }

    static void register(AppApi api, Store store) {
        SeedlingsApi s;
        try {
            s = new SeedlingsApi(store, Store.readSeed("seed-seedlings.json", Seed.class));
        } catch (Exception e) {
            throw new IllegalStateException("seed-seedlings.json", e);
        }
        store.seedlingsApi = s;
        api.on("getSeedlingClassifyFirst", (body, request) -> s.seed.categories);
        api.on("getSeedlingNames", (body, request) -> s.seed.names);
        api.on("gardenList", (body, request) -> s.gardenList(api.user(request)));
        api.on("gardenDetail", (body, request) -> s.gardenDetail(api.user(request), body));
        api.on("saveGarden", (body, request) -> s.saveGarden(api.user(request), body));
        api.on("deleteGarden", (body, request) -> s.deleteGarden(api.user(request), body));
        api.on("saveSeedling", (body, request) -> s.saveSeedling(api.user(request), body));
        api.on("seedlingDetail", (body, request) -> s.seedlingDetail(store.userByToken(request.header("token")), body));
        api.on("optionSeedlingStatus", (body, request) -> s.optionSeedlingStatus(api.user(request), body));
        api.on("collectionOrCancel", (body, request) -> s.collectionOrCancel(api.user(request), body));
        api.on("saveCallRecord", (body, request) -> s.saveCallRecord(api.user(request), body));
        api.on("getSearch", (body, request) -> s.getSearch(body));
        api.on("searchSeedling", (body, request) -> s.searchSeedling(body));
        api.on("searchMoreSeedlingNew", (body, request) -> s.searchMoreSeedling(body));
        api.on("getCompanyDetail", (body, request) -> s.companyDetail(store.userByToken(request.header("token")), body));
        api.on("getSeedlingList", (body, request) -> s.mySeedlings(api.user(request), body));
        api.on("deleteSupply", (body, request) -> s.deleteSeedlings(api.user(request), body));
        api.on("followCompany", (body, request) -> s.follow(api.user(request), body, true));
        api.on("cancelFollowCompany", (body, request) -> s.follow(api.user(request), body, false));
    }

    private static String text(JsonObject body, String name) {
        String value = AppApi.string(body, name);
        return value == null ? "" : value.trim();
    }

    private static int number(JsonObject body, String name, int otherwise) {
        try {
            return Integer.parseInt(text(body, name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The page the request asks for (page from 1, num rows each). */
    private static <T> List<T> page(List<T> list, JsonObject body) {
        int num = Math.max(1, number(body, "num", 10));
        int from = (Math.max(1, number(body, "page", 1)) - 1) * num;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + num)));
    }

    private Garden ownGarden(Store.User user, int id) throws AppApi.Refusal {
        Garden garden = gardens.get(id);
        if (garden == null || !garden.userId.equals(user.userId)) {
            throw new AppApi.Refusal(216, "苗圃不存在");
        }
        return garden;
    }

    private Seedling seedling(JsonObject body, String name) throws AppApi.Refusal {
        Seedling seedling = seedlings.get(number(body, name, 0));
        if (seedling == null) {
            throw new AppApi.Refusal(221, "该苗木不存在");
        }
        return seedling;
    }

    private JsonObject gardenView(Garden garden) {
        JsonObject view = gson.toJsonTree(garden).getAsJsonObject();
        view.addProperty("sellNum", seedlings.values().stream().filter(s -> s.gardenId == garden.id && s.status == ON_SALE).count());
        view.addProperty("soldOutNum", seedlings.values().stream().filter(s -> s.gardenId == garden.id && s.status == OFF_SALE).count());
        return view;
    }

    synchronized Object gardenList(Store.User user) {
        return gardens.values().stream().filter(g -> g.userId.equals(user.userId)).map(this::gardenView).collect(Collectors.toList());
    }

    synchronized Object gardenDetail(Store.User user, JsonObject body) throws AppApi.Refusal {
        return gardenView(ownGarden(user, number(body, "id", 0)));
    }

    /** Creates (id "") or edits a nursery; a user's first nursery also makes the company it belongs to. */
    synchronized Object saveGarden(Store.User user, JsonObject body) throws AppApi.Refusal {
        Garden garden = new Garden();
        garden.gardenName = text(body, "gardenName");
        garden.province = text(body, "province");
        garden.city = text(body, "city");
        garden.address = text(body, "address");
        garden.acreage = text(body, "acreage");
        JsonElement contacts = body.get("contacts");
        garden.contacts = contacts == null || contacts.isJsonNull() ? new ArrayList<>()
                : gson.fromJson(contacts, new com.google.gson.reflect.TypeToken<List<Contact>>() {
        }.getType());
        if (garden.gardenName.isEmpty()) {
            throw new AppApi.Refusal(211, "请输入苗圃名称");
        }
        if (garden.province.isEmpty() || garden.city.isEmpty()) {
            throw new AppApi.Refusal(212, "请选择苗圃地区");
        }
        if (garden.contacts.isEmpty()) {
            throw new AppApi.Refusal(213, "请填写联系人和联系电话");
        }
        for (Contact contact : garden.contacts) {
            if (contact.name == null || contact.name.trim().isEmpty() || contact.mobile == null || contact.mobile.trim().isEmpty()) {
                throw new AppApi.Refusal(213, "请填写联系人和联系电话");
            }
            if (!contact.mobile.matches("1\\d{10}")) {
                throw new AppApi.Refusal(214, "联系电话格式不正确");
            }
        }
        String id = text(body, "id");
        if (!id.isEmpty()) {
            garden.id = ownGarden(user, number(body, "id", 0)).id;
        } else if (user.isCompany != 1) {
            String companyName = text(body, "companyName");
            if (companyName.isEmpty()) {
                throw new AppApi.Refusal(215, "请输入企业名称");
            }
            user.isCompany = 1;
            user.companyId = nextCompanyId++;
            user.companyName = companyName;
            Company company = new Company();
            company.province = text(body, "companyProvince");
            company.city = text(body, "companyCity");
            company.contact = garden.contacts.get(0).name;
            company.contactMobile = garden.contacts.get(0).mobile;
            companies.put(user.userId, company);
        }
        if (garden.id == 0) {
            garden.id = nextGardenId++;
        }
        garden.userId = user.userId;
        gardens.put(garden.id, garden);
        return null;
    }

    /** Deletes a nursery with the seedlings in it. */
    synchronized Object deleteGarden(Store.User user, JsonObject body) throws AppApi.Refusal {
        Garden garden = ownGarden(user, number(body, "id", 0));
        gardens.remove(garden.id);
        seedlings.values().removeIf(s -> s.gardenId == garden.id);
        return null;
    }

    private JsonObject firstCategory(String name) {
        for (JsonObject category : seed.categories) {
            if (category.get("name").getAsString().equals(name)) {
                return category;
            }
        }
        return null;
    }

    /** Adds (id "") or edits a seedling; it is on sale at once (a rejected one goes back on sale when edited). */
    synchronized Object saveSeedling(Store.User user, JsonObject body) throws AppApi.Refusal {
        Seedling seedling;
        if (text(body, "id").isEmpty()) {
            seedling = new Seedling();
            seedling.gardenId = ownGarden(user, number(body, "gardenId", 0)).id;
        } else {
            seedling = seedling(body, "id");
            if (!seedling.userId.equals(user.userId)) {
                throw new AppApi.Refusal(221, "该苗木不存在");
            }
        }
        String name = text(body, "seedlingName");
        if (name.isEmpty()) {
            throw new AppApi.Refusal(222, "请输入苗木名称");
        }
        if (firstCategory(text(body, "firstClassify")) == null) {
            throw new AppApi.Refusal(223, "请选择苗木分类");
        }
        if (number(body, "repertory", 0) <= 0) {
            throw new AppApi.Refusal(224, "请输入正确的库存");
        }
        double price;
        try {
            price = Double.parseDouble(text(body, "price"));
        } catch (NumberFormatException e) {
            price = -1;
        }
        if (price < 0) {
            throw new AppApi.Refusal(225, "请输入价格或选择面议");
        }
        seedling.userId = user.userId;
        seedling.seedlingName = name;
        seedling.alias = text(body, "alias");
        seedling.firstClassify = text(body, "firstClassify");
        seedling.secondClassify = text(body, "secondClassify");
        seedling.plantType = text(body, "plantType");
        seedling.spec = text(body, "spec").isEmpty() ? "[]" : text(body, "spec");
        seedling.quality = number(body, "quality", 0);
        seedling.price = text(body, "price");
        seedling.repertory = String.valueOf(number(body, "repertory", 0));
        seedling.describe = text(body, "describe");
        seedling.code = text(body, "code");
        // no pictures is "" (the app's cards read a non-empty list's first picture)
        seedling.seedlingUrls = "[]".equals(text(body, "seedlingUrls")) ? "" : text(body, "seedlingUrls");
        if (seedling.id == 0) {
            seedling.id = nextSeedlingId++;
            seedling.created = System.currentTimeMillis();
        } else if (seedling.status == 2) {
            seedling.status = ON_SALE;
        }
        seedlings.put(seedling.id, seedling);
        return null;
    }

    /** A seedling as a search result card. */
    private JsonObject card(Seedling s) {
        Store.User owner = store.users.get(s.userId);
        JsonObject card = new JsonObject();
        card.addProperty("id", s.id);
        card.addProperty("seedlingId", s.id);
        card.addProperty("userId", s.userId);
        card.addProperty("companyId", owner.companyId);
        card.addProperty("companyName", owner.companyName);
        card.addProperty("seedlingName", s.seedlingName);
        card.addProperty("seedlingUrls", s.seedlingUrls);
        card.addProperty("plantType", s.plantType);
        card.addProperty("spec", s.spec);
        card.addProperty("price", Double.parseDouble(s.price));
        card.addProperty("quality", s.quality);
        card.addProperty("repertory", s.repertory);
        card.addProperty("isPromote", isPromote.applyAsInt(s.id, true));
        return card;
    }

    /** A seedling as the owner's lists show it (SeedListGetBean). */
    JsonObject row(Seedling s) {
        Garden garden = gardens.get(s.gardenId);
        JsonObject row = gson.toJsonTree(s).getAsJsonObject();
        row.remove("created");
        row.addProperty("gardenName", garden.gardenName);
        row.addProperty("province", garden.province);
        row.addProperty("city", garden.city);
        row.addProperty("isPromote", isPromote.applyAsInt(s.id, false));
        return row;
    }

    /**
     * A page of the user's seedlings, newest first: of one nursery (gardenId, 0 for all); type 2
     * asks for the ones refused by review (status 2), the others leave those out.
     */
    synchronized Object mySeedlings(Store.User user, JsonObject body) {
        int gardenId = number(body, "gardenId", 0);
        boolean refused = number(body, "type", 0) == 2;
        List<JsonObject> rows = new ArrayList<>();
        List<Seedling> mine = seedlings.values().stream()
                .filter(s -> s.userId.equals(user.userId) && (gardenId == 0 || s.gardenId == gardenId) && (s.status == 2) == refused)
                .sorted((a, b) -> Long.compare(b.created, a.created)).collect(Collectors.toList());
        for (Seedling s : page(mine, body)) {
            rows.add(row(s));
        }
        return rows;
    }

    /** Deletes the user's seedlings with these ids. */
    synchronized Object deleteSeedlings(Store.User user, JsonObject body) throws AppApi.Refusal {
        Set<Integer> ids = SupplyApi.ids(body);
        if (ids.isEmpty()) {
            throw new AppApi.Refusal(201, "请选择要删除的供应");
        }
        seedlings.values().removeIf(s -> ids.contains(s.id) && s.userId.equals(user.userId));
        return null;
    }

    /** A seedling's detail; a signed-in viewer other than its owner is counted as a visitor. */
    synchronized Object seedlingDetail(Store.User viewer, JsonObject body) throws AppApi.Refusal {
        Seedling s = seedling(body, "id");
        Store.User owner = store.users.get(s.userId);
        Garden garden = gardens.get(s.gardenId);
        JsonObject detail = gson.toJsonTree(s).getAsJsonObject();
        detail.remove("created");
        detail.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(s.created)));
        detail.addProperty("companyId", owner.companyId);
        detail.addProperty("companyName", owner.companyName);
        detail.addProperty("logo", owner.logo);
        detail.addProperty("province", garden.province);
        detail.addProperty("city", garden.city);
        detail.addProperty("phone", garden.contacts.isEmpty() ? owner.phone : garden.contacts.get(0).mobile);
        detail.addProperty("isCollection", viewer != null && favourites.getOrDefault(viewer.userId, new HashSet<>()).contains(s.id) ? 1 : 0);
        if (viewer != null && !viewer.userId.equals(s.userId)) {
            Visit visit = new Visit();
            visit.id = ++lastVisitId;
            visit.visitorId = viewer.userId;
            visit.ownerId = s.userId;
            visit.seedlingId = s.id;
            visit.time = System.currentTimeMillis();
            visits.add(visit);
        }
        return detail;
    }

    /** The owner puts a seedling on sale (1), takes it off (3) or deletes it (4). */
    synchronized Object optionSeedlingStatus(Store.User user, JsonObject body) throws AppApi.Refusal {
        Seedling s = seedling(body, "id");
        if (!s.userId.equals(user.userId)) {
            throw new AppApi.Refusal(221, "该苗木不存在");
        }
        int status = number(body, "status", 0);
        if (status == DELETE) {
            seedlings.remove(s.id);
        } else if (status == ON_SALE || status == OFF_SALE) {
            s.status = status;
        } else {
            throw new AppApi.Refusal(226, "操作状态不正确");
        }
        return null;
    }

    /** Keeps a seedling in the user's favourites (status 1) or takes it out (0). */
    synchronized Object collectionOrCancel(Store.User user, JsonObject body) throws AppApi.Refusal {
        Seedling s = seedling(body, "id");
        Set<Integer> kept = favourites.computeIfAbsent(user.userId, k -> new LinkedHashSet<>());
        if (number(body, "status", 0) == 1) {
            kept.add(s.id);
        } else {
            kept.remove(s.id);
        }
        return null;
    }

    /** Records a call the user made (to a seller, with or without the seedling it was about). */
    synchronized Object saveCallRecord(Store.User user, JsonObject body) throws AppApi.Refusal {
        if (callsToday(user.userId) >= MessagesApi.DAILY_CALLS) {
            throw new AppApi.Refusal(206, "今日拨打电话次数已用完");
        }
        CallRecord call = new CallRecord();
        call.callerId = user.userId;
        call.calledUserId = text(body, "calledUserId");
        if (!store.users.containsKey(call.calledUserId)) {
            throw new AppApi.Refusal(241, "被叫用户不存在");
        }
        call.seedlingId = text(body, "seedlingId");
        call.time = System.currentTimeMillis();
        calls.add(call);
        return null;
    }

    /** How many calls the user made today. */
    synchronized int callsToday(String userId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return (int) calls.stream().filter(c -> c.callerId.equals(userId)
                && today.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.time)))).count();
    }

    private List<Seedling> onSale() {
        return seedlings.values().stream().filter(s -> s.status == ON_SALE).collect(Collectors.toList());
    }

    /** Companies by name, or the names of seedlings on sale, containing the keyword. */
    synchronized Object getSearch(JsonObject body) throws AppApi.Refusal {
        String keyword = text(body, "keyword");
        String type = text(body, "type");
        List<JsonObject> hits = new ArrayList<>();
        if ("company".equals(type)) {
            List<Store.User> owners = store.users.values().stream()
                    .filter(u -> u.isCompany == 1 && u.companyName.contains(keyword))
                    .sorted(Comparator.comparingLong(u -> u.companyId)).collect(Collectors.toList());
            for (Store.User owner : owners) {
                Company company = companies.getOrDefault(owner.userId, new Company());
                JsonObject hit = new JsonObject();
                hit.addProperty("id", owner.companyId);
                hit.addProperty("userId", owner.userId);
                hit.addProperty("name", owner.companyName);
                hit.addProperty("address", company.province + company.city);
                hit.addProperty("logo", owner.logo);
                hits.add(hit);
            }
        } else if ("seedling".equals(type)) {
            Set<String> names = new LinkedHashSet<>();
            for (Seedling s : onSale()) {
                if (s.seedlingName.contains(keyword) && names.add(s.seedlingName)) {
                    JsonObject hit = new JsonObject();
                    hit.addProperty("id", s.id);
                    hit.addProperty("name", s.seedlingName);
                    hits.add(hit);
                }
            }
        } else {
            throw new AppApi.Refusal(233, "搜索类型不正确");
        }
        return page(hits, body);
    }

    /** Seedlings on sale by keyword (name or common name) and category; type "1" boutique only; quality filter; sort. */
    synchronized Object searchSeedling(JsonObject body) {
        String keyword = text(body, "keyword");
        String classify = text(body, "classifyName");
        String quality = "1".equals(text(body, "type")) ? "1" : text(body, "quality");
        String sort = text(body, "sort");
        List<Seedling> found = onSale().stream()
                .filter(s -> s.seedlingName.contains(keyword) || s.alias.contains(keyword))
                .filter(s -> classify.isEmpty() || classify.equals(s.firstClassify) || classify.equals(s.secondClassify))
                .filter(s -> quality.isEmpty() || quality.equals(String.valueOf(s.quality)))
                .collect(Collectors.toList());
        Comparator<Seedling> order = "price".equals(sort) || "-price".equals(sort)
                ? Comparator.comparingDouble(s -> Double.parseDouble(s.price)) : Comparator.comparingInt(s -> -s.id);
        found.sort("-price".equals(sort) ? order.reversed() : order);
        JsonObject result = new JsonObject();
        result.add("seedlingBaseInfos", gson.toJsonTree(page(found, body).stream().map(this::card).collect(Collectors.toList())));
        return result;
    }

    /** A company's seedlings on sale, leaving out seedlingId. */
    synchronized Object searchMoreSeedling(JsonObject body) {
        long companyId = number(body, "companyId", -1);
        int left = number(body, "seedlingId", 0);
        List<JsonObject> cards = onSale().stream().filter(s -> s.id != left && store.users.get(s.userId).companyId == companyId)
                .sorted(Comparator.comparingInt(s -> -s.id)).map(this::card).collect(Collectors.toList());
        return page(cards, body);
    }

    private Store.User companyOwner(String userId) throws AppApi.Refusal {
        Store.User owner = store.users.get(userId);
        if (owner == null || owner.isCompany != 1) {
            throw new AppApi.Refusal(231, "该企业不存在");
        }
        return owner;
    }

    /** A company's page by its owner's user id; isFollow for the signed-in viewer. */
    synchronized Object companyDetail(Store.User viewer, JsonObject body) throws AppApi.Refusal {
        Store.User owner = companyOwner(text(body, "userId"));
        Company company = companies.getOrDefault(owner.userId, new Company());
        JsonObject page = new JsonObject();
        page.addProperty("companyId", owner.companyId);
        page.addProperty("userId", owner.userId);
        page.addProperty("name", owner.companyName);
        page.addProperty("logo", owner.logo);
        page.addProperty("business", company.business);
        page.addProperty("isVip", owner.isVIP);
        page.addProperty("isAuth", owner.isAuth);
        page.addProperty("fansNum", follows.values().stream().filter(f -> f.contains(owner.userId)).count());
        page.addProperty("isFollow", viewer != null && follows.getOrDefault(viewer.userId, new HashSet<>()).contains(owner.userId) ? 1 : 0);
        page.addProperty("contact", company.contact);
        page.addProperty("contactMobile", company.contactMobile);
        page.addProperty("nurseryNum", gardens.values().stream().filter(g -> g.userId.equals(owner.userId)).count());
        page.addProperty("address", company.province + company.city);
        page.addProperty("introduction", company.introduction);
        page.add("stylePhotos", gson.toJsonTree(company.stylePhotos));
        return page;
    }

    /** Follows (or stops following) the company whose owner is followId. */
    synchronized Object follow(Store.User user, JsonObject body, boolean follow) throws AppApi.Refusal {
        Store.User owner = companyOwner(text(body, "followId"));
        if (owner.userId.equals(user.userId)) {
            throw new AppApi.Refusal(232, "不能关注自己的企业");
        }
        Set<String> followed = follows.computeIfAbsent(user.userId, k -> new LinkedHashSet<>());
        if (follow) {
            followed.add(owner.userId);
            followTimes.putIfAbsent(user.userId + "/" + owner.userId, System.currentTimeMillis());
        } else {
            followed.remove(owner.userId);
            followTimes.remove(user.userId + "/" + owner.userId);
        }
        return null;
    }
}
