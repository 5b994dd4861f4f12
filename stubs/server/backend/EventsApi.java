/* Backend stand-in (see BackendServer): the app's events, votes, crowdfunding and news requests. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

class EventsApi {

    /** Key of the encrypted pay orders, the same as the app's AESUtils. */
    private static final String PAY_KEY = "mt-pay-order-key";
    /** Votes each user may cast per vote event and day. */
    private static final int TICKETS_PER_DAY = 3;
    private static final String NEWS_URL = "https://h5.nursery.example/news/";

    /** seed-events.json: what no job of the app writes. */
    static class Seed {
        List<Event> events;
        List<Project> projects;
        List<Program> programs;
    }

    /** type 1 event (sign-up), 2 vote, 3 crowdfunding; times "yyyy-MM-dd HH:mm". */
    static class Event {
        int id;
        int type;
        String title;
        String price;
        String start;
        String end;
        int limitNum;
        String cover;
        String contentUrl;
    }

    /** A contestant of a vote event. */
    static class Project {
        String projectId;
        int activityId;
        int code;
        String name;
        String company;
        String city;
        String cover;
    }

    /** A news programme and its articles, newest first. */
    static class Program {
        int programId;
        List<JsonObject> articles;
    }

    private final AppApi api;
    private final Seed seed;
    /** Paid sign-ups per event: user id -> the form sent. None here: no payment succeeds. */
    private final Map<Integer, Map<String, JsonObject>> signUps = new ConcurrentHashMap<>();
    /** Votes per project id. */
    private final Map<String, Integer> votes = new ConcurrentHashMap<>();
    /** Tickets used, per "activity|user|day". */
    private final Map<String, Integer> used = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private EventsApi(AppApi api, Seed seed) {
        this.api = api;
        this.seed = seed;
    }

    static void register(AppApi api, Store store) {
        EventsApi e;
        try {
            e = new EventsApi(api, Store.readSeed("seed-events.json", Seed.class));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        store.eventsApi = e;
        api.on("activityList", e::activityList);
        api.on("activityDetail", (body, request) -> e.detail(e.event(body, "activitiesId", 1)));
        api.on("crowdDetail", (body, request) -> e.detail(e.event(body, "activitiesId", 3)));
        api.on("voteDetail", (body, request) -> e.detail(e.event(body, "activitiesId", 2)));
        api.on("aliActivityPay", e::signUp);
        api.on("voteProjectList", (body, request) -> page(e.contestants(body), number(body, "page", 1) - 1, number(body, "num", 10)));
        api.on("voteRankList", (body, request) -> {
            List<JsonObject> list = e.contestants(body);
            list.sort(Comparator.comparingInt(o -> -o.get("voteSum").getAsInt()));
            return page(list, number(body, "page", 1) - 1, number(body, "num", 10));
        });
        api.on("getTickets", (body, request) -> {
            JsonObject tickets = new JsonObject();
            tickets.addProperty("ticketNum", e.ticketsLeft(e.event(body, "activityId", 2), api.user(request)));
            return tickets;
        });
        api.on("clickVote", e::vote);
        api.on("getInformationPage", e::news);
        api.page("/zmh/wechat/getActCode", request -> new BackendServer.Response(200,
                "application/json; charset=utf-8", "{\"content\":\"" + code(request.query) + "\"}"));
    }

    static int number(JsonObject body, String name, int otherwise) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? otherwise : value.getAsInt();
    }

    /** The events under way at this moment. */
    List<Event> ongoing() {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        List<Event> open = new ArrayList<>();
        for (Event event : seed.events) {
            if (event.start.compareTo(now) <= 0 && now.compareTo(event.end) <= 0) {
                open.add(event);
            }
        }
        return open;
    }

    static <T> List<T> page(List<T> list, int page, int num) {
        int from = Math.max(0, page * num);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + num));
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (java.text.ParseException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private Event event(JsonObject body, String name, int type) throws AppApi.Refusal {
        String id = AppApi.string(body, name);
        for (Event event : seed.events) {
            if (event.type == type && String.valueOf(event.id).equals(id)) {
                return event;
            }
        }
        throw new AppApi.Refusal(201, "活动不存在");
    }

    private Map<String, JsonObject> signUpsOf(Event event) {
        return signUps.computeIfAbsent(event.id, id -> new ConcurrentHashMap<>());
    }

    /** People taking part: sign-ups of an event, voters of a vote. */
    private int signNum(Event event) {
        Set<String> voters = new HashSet<>();
        for (String key : used.keySet()) {
            if (key.startsWith(event.id + "|")) {
                voters.add(key.split("\\|")[1]);
            }
        }
        return signUpsOf(event).size() + voters.size();
    }

    /** 4 over, 3 sign-up full, 2 on. */
    private int state(Event event) {
        if (System.currentTimeMillis() > time(event.end)) {
            return 4;
        }
        return event.limitNum > 0 && signUpsOf(event).size() >= event.limitNum ? 3 : 2;
    }

    /** operatorType "1" events still on, "2" events over, else all; pages from 1. */
    private Object activityList(JsonObject body, BackendServer.Request request) {
        String filter = AppApi.string(body, "operatorType");
        List<JsonObject> items = new ArrayList<>();
        for (Event event : seed.events) {
            int state = state(event);
            if ("1".equals(filter) && state == 4 || "2".equals(filter) && state != 4) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("businessId", event.id);
            item.addProperty("businessType", event.type);
            item.addProperty("businessState", state);
            item.addProperty("title", event.title);
            item.addProperty("cover", event.cover);
            item.addProperty("time", event.start + " 至 " + event.end);
            items.add(item);
        }
        return page(items, number(body, "page", 1) - 1, number(body, "num", 10));
    }

    private JsonObject detail(Event event) {
        JsonObject d = new JsonObject();
        d.addProperty("cover", event.cover);
        d.addProperty("price", event.price);
        d.addProperty("title", event.title);
        d.addProperty("time", event.start.substring(0, 10) + " 至 " + event.end.substring(0, 10));
        d.addProperty("startTime", event.start);
        d.addProperty("endTime", event.end);
        d.addProperty("endTimeStamp", String.valueOf(time(event.end)));
        d.addProperty("state", state(event));
        d.addProperty("limitNum", event.limitNum);
        d.addProperty("signNum", signNum(event));
        d.addProperty("contentUrl", event.contentUrl);
        return d;
    }

    /** Answers the pay order of the signed-in user's sign-up (type "1" Alipay, else WeChat), encrypted; it counts once paid. */
    private Object signUp(JsonObject body, BackendServer.Request request) throws AppApi.Refusal {
        Store.User user = api.user(request);
        Event event = event(body, "activitiesId", 1);
        Map<String, JsonObject> forms = signUpsOf(event);
        if (state(event) == 4) {
            throw new AppApi.Refusal(204, "活动已结束");
        }
        String name = AppApi.string(body, "name");
        if (name == null || name.trim().isEmpty()) {
            throw new AppApi.Refusal(205, "请填写联系人姓名");
        }
        if (!forms.containsKey(user.userId) && state(event) == 3) {
            throw new AppApi.Refusal(203, "报名人数已满");
        }
        String orderNo = "EV" + event.id + "U" + user.userId;
        String order;
        if ("1".equals(AppApi.string(body, "type"))) {
            String content = "app_id=2021000000000001&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + event.price
                    + "\",\"subject\":\"" + event.title + "\"}";
            // The sign added here is a hex SHA-256 digest of the order string, not the RSA
            // signature that Alipay's RSA2 sign type carries.
            order = content + "&sign_type=RSA2&sign=" + digest(content);
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx00000000000000aa");
            wx.addProperty("partnerid", "1600000001");
            wx.addProperty("prepayid", "wx" + orderNo);
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", digest(wx.toString()));
            order = wx.toString();
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("data", encrypt(order));
        return pay;
    }

    private int ticketsLeft(Event vote, Store.User user) {
        return TICKETS_PER_DAY - used.getOrDefault(vote.id + "|" + user.userId + "|" + LocalDate.now(), 0);
    }

    private Object vote(JsonObject body, BackendServer.Request request) throws AppApi.Refusal {
        Store.User user = api.user(request);
        Event vote = event(body, "activityId", 2);
        String projectId = AppApi.string(body, "projectId");
        if (seed.projects.stream().noneMatch(p -> p.projectId.equals(projectId) && p.activityId == vote.id)) {
            throw new AppApi.Refusal(201, "选手不存在");
        }
        if (state(vote) == 4) {
            throw new AppApi.Refusal(204, "投票已结束");
        }
        int tickets = number(body, "ticketNum", 0);
        if (tickets < 1) {
            throw new AppApi.Refusal(201, "请选择票数");
        }
        if (tickets > ticketsLeft(vote, user)) {
            throw new AppApi.Refusal(202, "今日票数不足");
        }
        used.merge(vote.id + "|" + user.userId + "|" + LocalDate.now(), tickets, Integer::sum);
        votes.merge(projectId, tickets, Integer::sum);
        return null;
    }

    /** The contestants of a vote event, by number, with their votes. */
    private List<JsonObject> contestants(JsonObject body) throws AppApi.Refusal {
        Event vote = event(body, "activityId", 2);
        List<JsonObject> list = new ArrayList<>();
        for (Project p : seed.projects) {
            if (p.activityId == vote.id) {
                JsonObject o = new JsonObject();
                o.addProperty("projectId", p.projectId);
                o.addProperty("activityId", String.valueOf(vote.id));
                o.addProperty("code", p.code);
                o.addProperty("name", p.name);
                o.addProperty("company", p.company);
                o.addProperty("city", p.city);
                o.addProperty("cover", p.cover);
                o.addProperty("voteSum", votes.getOrDefault(p.projectId, 0));
                list.add(o);
            }
        }
        return list;
    }

    /** A page (from 0) of each programme's articles, or of the one programme asked for. */
    private Object news(JsonObject body, BackendServer.Request request) {
        String programId = AppApi.string(body, "programId");
        List<JsonObject> content = new ArrayList<>();
        for (Program program : seed.programs) {
            if (programId == null || programId.equals(String.valueOf(program.programId))) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject article : page(program.articles, number(body, "page", 0), number(body, "num", 10))) {
                    JsonObject item = article.deepCopy();
                    item.addProperty("url", NEWS_URL + article.get("id").getAsInt() + ".html");
                    list.add(item);
                }
                JsonObject c = new JsonObject();
                c.addProperty("programId", program.programId);
                c.add("informationList", new com.google.gson.Gson().toJsonTree(list));
                content.add(c);
            }
        }
        return content;
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PAY_KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[16 + sealed.length];
            System.arraycopy(iv, 0, all, 0, 16);
            System.arraycopy(sealed, 0, all, 16, sealed.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The WeChat code picture of a shared page: a 16x16 pattern of the request's hash, as base64 PNG. */
    private static String code(String query) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(query.getBytes(StandardCharsets.UTF_8));
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    int bit = (y / 4) * 16 + x / 4;
                    image.setRGB(x, y, (hash[bit / 8] >> (bit % 8) & 1) == 1 ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
