/* Backend stand-in (see BackendServer): the community (posts, likes, comments, notifications),
 * friends and friend requests, private chat and call records of the messages area. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class MessagesApi {

    /** Cities to choose the feed by: the hot ones, and all of them filed by initial letter. */
    static class Seed {
        List<String> hotCity;
        Map<String, List<String>> cities;
    }

    static class Post {
        long id;
        String userId;
        String content;
        int type;
        String urls;
        String province;
        String city;
        long time;
        final List<String> likes = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        long id;
        String userId;
        String commentedUserId;
        String content;
        long time;
    }

    /** A community notification: someone liked (type 0) or commented on (type 1) a post. */
    static class Notice {
        long id;
        String toUserId;
        String userId;
        int type;
        Post post;
        Comment comment;
        long time;
        boolean looked;
    }

    static class FriendRequest {
        long id;
        String fromId;
        String toId;
        int isPass = 1;
    }

    static class ChatMessage {
        long id;
        String sendId;
        String receiveId;
        String content;
        long time;
        boolean read;
    }

    /** Calls a user may place a day, through the call buttons. */
    static final int DAILY_CALLS = 5;

    private final AppApi api;
    private final Store store;
    private final Seed seed;
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, Set<String>> friends = new LinkedHashMap<>();
    private final List<FriendRequest> requests = new ArrayList<>();
    private final List<ChatMessage> chats = new ArrayList<>();
    private final List<String[]> complaints = new ArrayList<>();
    private long nextId = 1;

    private MessagesApi(AppApi api, Store store, Seed seed) {
        this.api = api;
        this.store = store;
        this.seed = seed;
    }

    static void register(AppApi api, Store store) {
        MessagesApi m;
        try {
            m = new MessagesApi(api, store, Store.readSeed("seed-message.json", Seed.class));
        } catch (Exception e) {
            throw new IllegalStateException("seed-message.json", e);
        }
        store.messagesApi = m;
        m.on("getCommunityIndex", m::communityIndex);
        m.on("mayBeFriends", (b, me) -> m.users(u -> !u.userId.equals(me.userId) && !m.friendsOf(me.userId).contains(u.userId)
                && m.pending(me.userId, u.userId) == null, 1, 20));
        m.on("getOptsCount", (b, me) -> {
            JsonObject counts = new JsonObject();
            counts.addProperty("callCount", Math.max(0, DAILY_CALLS - m.callsToday(me.userId)));
            return counts;
        });
        m.on("communityClick", m::communityClick);
        m.on("deleteCommunity", m::deleteCommunity);
        m.on("saveCommunityComment", m::saveComment);
        m.on("getCommunityDetail", (b, me) -> m.postJson(m.post(b), me));
        m.on("getCommunityHome", m::communityHome);
        m.on("getCommunityMessageList", m::noticeList);
        m.on("saveCommunity", m::saveCommunity);
        m.on("getHotCity", (b, me) -> {
            JsonObject hot = new JsonObject();
            JsonArray names = new JsonArray();
            m.seed.hotCity.forEach(names::add);
            hot.add("hotCity", names);
            return hot;
        });
        m.on("getCityByInitialDesc", (b, me) -> m.citiesByLetter());
        m.on("searchUserInfo", (b, me) -> {
            String name = AppApi.string(b, "name");
            return m.users(u -> !u.userId.equals(me.userId) && name != null && !name.trim().isEmpty()
                    && (u.nickname.contains(name.trim()) || u.phone.contains(name.trim())), intOf(b, "page", 1), intOf(b, "num", 20));
        });
        m.on("getFriendInfo", m::friendInfo);
        m.on("addFriend", m::addFriend);
        m.on("deleteFriend", m::deleteFriend);
        m.on("complainUser", (b, me) -> {
            m.complaints.add(new String[]{me.userId, m.userOf(AppApi.string(b, "userId")).userId});
            return null;
        });
        m.on("getFriendVerifyList", m::requestList);
        m.on("editFriendVerify", m::answerRequest);
        m.on("getMessageCount", m::messageCount);
        m.on("getConversationList", m::conversations);
        m.on("getChatMessageList", m::chatMessages);
        m.on("sendChatMessage", m::sendChat);
    }

    interface UserHandler {
        Object handle(JsonObject body, Store.User me) throws AppApi.Refusal;
    }

    /** When the newest post was published (seconds), 0 without posts. */
    synchronized long latestPostTime() {
        return posts.values().stream().mapToLong(p -> p.time).max().orElse(0);
    }

    /** Every request of this area needs the signed-in user; one runs at a time. */
    private void on(String method, UserHandler handler) {
        api.on(method, (body, request) -> {
            Store.User me = api.user(request);
            synchronized (this) {
                return handler.handle(body, me);
            }
        });
    }

    // ---- community

    private Object communityIndex(JsonObject b, Store.User me) {
        int type = intOf(b, "type", 0);
        String city = trimCity(AppApi.string(b, "city"));
        Set<String> mine = new HashSet<>(friendsOf(me.userId));
        mine.add(me.userId);
        List<Post> found = newestFirst(p -> type == 1 ? mine.contains(p.userId) : type != 2 || city.equals(trimCity(p.city)));
        JsonObject index = new JsonObject();
        List<Notice> unseen = notices.stream().filter(n -> n.toUserId.equals(me.userId) && !n.looked).collect(Collectors.toList());
        JsonObject unLooked = new JsonObject();
        unLooked.addProperty("unLookedCount", unseen.size());
        unLooked.addProperty("headUrl", unseen.isEmpty() ? "" : userOrEmpty(unseen.get(unseen.size() - 1).userId).avatar);
        index.add("communityMessageUnLooked", unLooked);
        JsonArray list = new JsonArray();
        for (Post p : page(found, intOf(b, "page", 1), intOf(b, "num", 10))) {
            list.add(postJson(p, me));
        }
        index.add("communities", list);
        return index;
    }

    private Object saveCommunity(JsonObject b, Store.User me) throws AppApi.Refusal {
        String content = AppApi.string(b, "content");
        String urls = AppApi.string(b, "urls");
        int type = intOf(b, "type", 0);
        boolean media = urls != null && !urls.isEmpty() && JsonParser.parseString(urls).isJsonArray()
                && JsonParser.parseString(urls).getAsJsonArray().size() > 0;
        if (type == 0 ? content == null || content.trim().isEmpty() : !media) {
            throw new AppApi.Refusal(201, type == 0 ? "请输入内容或选择图片" : "请选择图片或视频");
        }
        Post p = new Post();
        p.id = nextId++;
        p.userId = me.userId;
        p.content = content == null ? "" : content.trim();
        p.type = type;
        p.urls = media ? urls : "[]";
        p.province = orEmpty(AppApi.string(b, "province"));
        p.city = orEmpty(AppApi.string(b, "city"));
        p.time = now();
        posts.put(p.id, p);
        return null;
    }

    private Post post(JsonObject b) throws AppApi.Refusal {
        JsonElement id = b.get("communityId");
        Post p = id == null ? null : posts.get(id.getAsLong());
        if (p == null) {
            throw new AppApi.Refusal(204, "该动态已删除");
        }
        return p;
    }

    private Object communityClick(JsonObject b, Store.User me) throws AppApi.Refusal {
        Post p = post(b);
        if (intOf(b, "clickType", 1) == 1) {
            if (!p.likes.contains(me.userId)) {
                p.likes.add(me.userId);
                notify(p.userId, me.userId, 0, p, null);
            }
        } else {
            p.likes.remove(me.userId);
        }
        return null;
    }

    private Object deleteCommunity(JsonObject b, Store.User me) throws AppApi.Refusal {
        Post p = post(b);
        if (!p.userId.equals(me.userId)) {
            throw new AppApi.Refusal(205, "只能删除自己的动态");
        }
        posts.remove(p.id);
        notices.removeIf(n -> n.post == p);
        return null;
    }

    private Object saveComment(JsonObject b, Store.User me) throws AppApi.Refusal {
        String content = AppApi.string(b, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new AppApi.Refusal(201, "评论不能为空");
        }
        Post p = post(b);
        long commented = b.has("commentedUserId") ? b.get("commentedUserId").getAsLong() : 0;
        Comment c = new Comment();
        c.id = nextId++;
        c.userId = me.userId;
        c.commentedUserId = commented == 0 ? null : userOf(String.valueOf(commented)).userId;
        c.content = content.trim();
        c.time = now();
        p.comments.add(c);
        notify(p.userId, me.userId, 1, p, c);
        if (c.commentedUserId != null && !c.commentedUserId.equals(p.userId)) {
            notify(c.commentedUserId, me.userId, 1, p, c);
        }
        return commentJson(c);
    }

    private void notify(String to, String from, int type, Post p, Comment c) {
        if (to.equals(from)) {
            return;
        }
        Notice n = new Notice();
        n.id = nextId++;
        n.toUserId = to;
        n.userId = from;
        n.type = type;
        n.post = p;
        n.comment = c;
        n.time = now();
        notices.add(n);
    }

    private Object communityHome(JsonObject b, Store.User me) throws AppApi.Refusal {
        Store.User user = userOf(AppApi.string(b, "userId"));
        JsonObject home = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("nickname", user.nickname);
        info.addProperty("headUrl", user.avatar);
        home.add("userInfo", info);
        JsonArray years = new JsonArray();
        JsonObject year = null;
        Calendar calendar = Calendar.getInstance();
        for (Post p : page(newestFirst(p -> p.userId.equals(user.userId)), intOf(b, "page", 1), intOf(b, "num", 10))) {
            calendar.setTimeInMillis(p.time * 1000);
            if (year == null || year.get("year").getAsInt() != calendar.get(Calendar.YEAR)) {
                year = new JsonObject();
                year.addProperty("year", calendar.get(Calendar.YEAR));
                year.add("communityBaseInfos", new JsonArray());
                years.add(year);
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", p.id);
            post.addProperty("type", p.type);
            post.addProperty("content", p.content);
            post.addProperty("createTime", String.valueOf(p.time));
            post.add("urlsList", JsonParser.parseString(p.urls));
            year.getAsJsonArray("communityBaseInfos").add(post);
        }
        home.add("community", years);
        return home;
    }

    /** The user's notifications, newest first; the ones sent are seen from now on. */
    private Object noticeList(JsonObject b, Store.User me) {
        List<Notice> mine = notices.stream().filter(n -> n.toUserId.equals(me.userId)).collect(Collectors.toList());
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (Notice n : page(mine, intOf(b, "page", 1), intOf(b, "num", 10))) {
            n.looked = true;
            Store.User from = userOrEmpty(n.userId);
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("type", n.type);
            o.addProperty("communityId", n.post.id);
            o.addProperty("communityType", n.post.type);
            o.addProperty("communityContent", n.post.content);
            o.addProperty("urls", n.post.urls);
            o.addProperty("createTime", String.valueOf(n.time));
            o.addProperty("headUrl", from.avatar);
            o.addProperty("optionUserId", Long.parseLong(from.userId));
            o.addProperty("optionUserNickname", from.nickname);
            o.addProperty("content", n.comment == null ? "" : n.comment.content);
            o.addProperty("commentedUserId", n.comment == null || n.comment.commentedUserId == null ? 0 : Long.parseLong(n.comment.commentedUserId));
            o.addProperty("commentedUserNickname", n.comment == null || n.comment.commentedUserId == null ? "" : userOrEmpty(n.comment.commentedUserId).nickname);
            list.add(o);
        }
        return list;
    }

    /** The calls the user made today (they are recorded with the seedlings' call records). */
    private int callsToday(String userId) {
        return store.seedlingsApi.callsToday(userId);
    }

    private Object citiesByLetter() {
        JsonObject letters = new JsonObject();
        int id = 1;
        for (Map.Entry<String, List<String>> letter : seed.cities.entrySet()) {
            JsonArray list = new JsonArray();
            for (String name : letter.getValue()) {
                JsonObject city = new JsonObject();
                city.addProperty("city", name);
                city.addProperty("cityId", String.valueOf(id));
                city.addProperty("id", id++);
                list.add(city);
            }
            letters.add(letter.getKey(), list);
        }
        return letters;
    }

    // ---- friends

    private Object friendInfo(JsonObject b, Store.User me) throws AppApi.Refusal {
        Store.User user = userOf(AppApi.string(b, "userId"));
        List<Post> theirs = newestFirst(p -> p.userId.equals(user.userId));
        JsonObject o = userJson(user);
        o.addProperty("sex", user.sex);
        o.addProperty("isAuth", user.isAuth);
        o.addProperty("jobTitle", user.jobTitle);
        o.addProperty("phone", user.phone);
        o.addProperty("address", theirs.isEmpty() ? "" : theirs.get(0).province + theirs.get(0).city);
        o.addProperty("isFriend", friendsOf(me.userId).contains(user.userId) ? 1 : 0);
        o.addProperty("isApply", pending(me.userId, user.userId) == null ? 0 : 1);
        o.addProperty("communityNum", theirs.size());
        JsonArray images = new JsonArray();
        for (Post p : theirs) {
            for (JsonElement media : JsonParser.parseString(p.urls).getAsJsonArray()) {
                if (images.size() < 4) {
                    images.add(media.getAsJsonObject().get("coverUrl"));
                }
            }
        }
        o.add("images", images);
        return o;
    }

    private Object addFriend(JsonObject b, Store.User me) throws AppApi.Refusal {
        Store.User user = userOf(AppApi.string(b, "receiveId"));
        if (user.userId.equals(me.userId)) {
            throw new AppApi.Refusal(201, "不能添加自己");
        }
        if (friendsOf(me.userId).contains(user.userId)) {
            throw new AppApi.Refusal(208, "你们已经是苗友了");
        }
        if (pending(me.userId, user.userId) != null) {
            throw new AppApi.Refusal(209, "已发送过好友请求");
        }
        FriendRequest r = new FriendRequest();
        r.id = nextId++;
        r.fromId = me.userId;
        r.toId = user.userId;
        requests.add(r);
        return null;
    }

    private Object deleteFriend(JsonObject b, Store.User me) throws AppApi.Refusal {
        Store.User user = userOf(AppApi.string(b, "userId"));
        if (!friendsOf(me.userId).remove(user.userId)) {
            throw new AppApi.Refusal(210, "你们还不是苗友");
        }
        friendsOf(user.userId).remove(me.userId);
        return null;
    }

    private Object requestList(JsonObject b, Store.User me) {
        List<FriendRequest> mine = requests.stream().filter(r -> r.toId.equals(me.userId)).collect(Collectors.toList());
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (FriendRequest r : page(mine, intOf(b, "page", 1), intOf(b, "num", 10))) {
            JsonObject o = userJson(userOrEmpty(r.fromId));
            o.addProperty("id", r.id);
            o.addProperty("isPass", r.isPass);
            list.add(o);
        }
        return list;
    }

    private Object answerRequest(JsonObject b, Store.User me) throws AppApi.Refusal {
        String id = AppApi.string(b, "id");
        String isPass = AppApi.string(b, "isPass");
        FriendRequest r = requests.stream().filter(x -> String.valueOf(x.id).equals(id) && x.toId.equals(me.userId))
                .findFirst().orElseThrow(() -> new AppApi.Refusal(211, "好友请求不存在"));
        if (!"2".equals(isPass) && !"3".equals(isPass)) {
            throw new AppApi.Refusal(201, "参数错误");
        }
        if (r.isPass != 1) {
            throw new AppApi.Refusal(212, "该请求已处理");
        }
        r.isPass = Integer.parseInt(isPass);
        if (r.isPass == 2) {
            friendsOf(r.fromId).add(r.toId);
            friendsOf(r.toId).add(r.fromId);
        }
        return null;
    }

    private FriendRequest pending(String from, String to) {
        return requests.stream().filter(r -> r.isPass == 1 && r.fromId.equals(from) && r.toId.equals(to)).findFirst().orElse(null);
    }

    private Set<String> friendsOf(String userId) {
        return friends.computeIfAbsent(userId, k -> new HashSet<>());
    }

    // ---- messages tab and chat

    private Object messageCount(JsonObject b, Store.User me) {
        List<FriendRequest> waiting = requests.stream().filter(r -> r.toId.equals(me.userId) && r.isPass == 1).collect(Collectors.toList());
        JsonObject o = new JsonObject();
        o.addProperty("communityUnLooked", notices.stream().filter(n -> n.toUserId.equals(me.userId) && !n.looked).count());
        o.addProperty("verifyCount", waiting.size());
        o.addProperty("verifyNickname", waiting.isEmpty() ? "" : userOrEmpty(waiting.get(waiting.size() - 1).fromId).nickname);
        return o;
    }

    /** One row per user the signed-in user has chatted with, the latest chat first. */
    private Object conversations(JsonObject b, Store.User me) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (int i = chats.size() - 1; i >= 0; i--) {
            ChatMessage c = chats.get(i);
            if (!c.sendId.equals(me.userId) && !c.receiveId.equals(me.userId)) {
                continue;
            }
            String other = c.sendId.equals(me.userId) ? c.receiveId : c.sendId;
            JsonObject row = rows.get(other);
            if (row == null) {
                row = userJson(userOrEmpty(other));
                row.addProperty("content", c.content);
                row.addProperty("createTime", format("MM-dd HH:mm", c.time));
                row.addProperty("unRead", 0);
                row.addProperty("isFriend", friendsOf(me.userId).contains(other) ? 1 : 0);
                rows.put(other, row);
            }
            if (c.receiveId.equals(me.userId) && !c.read) {
                row.addProperty("unRead", row.get("unRead").getAsInt() + 1);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** The chat with one user, oldest first; that user's messages are read from now on. */
    private Object chatMessages(JsonObject b, Store.User me) throws AppApi.Refusal {
        Store.User other = userOf(AppApi.string(b, "receiveId"));
        JsonArray list = new JsonArray();
        for (ChatMessage c : chats) {
            boolean between = c.sendId.equals(me.userId) && c.receiveId.equals(other.userId)
                    || c.sendId.equals(other.userId) && c.receiveId.equals(me.userId);
            if (between) {
                if (c.receiveId.equals(me.userId)) {
                    c.read = true;
                }
                list.add(chatJson(c));
            }
        }
        return list;
    }

    private Object sendChat(JsonObject b, Store.User me) throws AppApi.Refusal {
        String content = AppApi.string(b, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new AppApi.Refusal(201, "消息不能为空");
        }
        Store.User other = userOf(AppApi.string(b, "receiveId"));
        if (other.userId.equals(me.userId)) {
            throw new AppApi.Refusal(201, "不能给自己发消息");
        }
        ChatMessage c = new ChatMessage();
        c.id = nextId++;
        c.sendId = me.userId;
        c.receiveId = other.userId;
        c.content = content.trim();
        c.time = now();
        chats.add(c);
        return chatJson(c);
    }

    // ---- JSON of the app's beans

    private JsonObject postJson(Post p, Store.User me) {
        Store.User owner = userOrEmpty(p.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("userId", Long.parseLong(owner.userId));
        o.addProperty("nickname", owner.nickname);
        o.addProperty("headUrl", owner.avatar);
        o.addProperty("phone", owner.phone);
        o.addProperty("content", p.content);
        o.addProperty("province", p.province);
        o.addProperty("city", p.city);
        o.addProperty("createTime", String.valueOf(p.time));
        o.addProperty("clickLike", p.likes.size());
        o.addProperty("comment", p.comments.size());
        int liked = p.likes.contains(me.userId) ? 1 : 0;
        o.addProperty("isClick", liked);
        o.addProperty("isClickLike", liked);
        o.addProperty("type", p.type);
        o.addProperty("urls", p.urls);
        JsonArray likes = new JsonArray();
        for (String userId : p.likes) {
            likes.add(userJson(userOrEmpty(userId)));
        }
        JsonArray comments = new JsonArray();
        for (int i = p.comments.size() - 1; i >= 0; i--) {
            comments.add(commentJson(p.comments.get(i)));
        }
        JsonObject tails = new JsonObject();
        tails.add("communityClickLikeVO", likes);
        tails.add("communityCommentVO", comments);
        o.add("tails", tails);
        return o;
    }

    private JsonObject commentJson(Comment c) {
        JsonObject o = userJson(userOrEmpty(c.userId));
        o.addProperty("id", c.id);
        o.addProperty("content", c.content);
        o.addProperty("createTime", format("yyyy-MM-dd HH:mm:ss", c.time));
        o.addProperty("commentedUserId", c.commentedUserId == null ? 0 : Long.parseLong(c.commentedUserId));
        o.addProperty("commentedUserNickname", c.commentedUserId == null ? "" : userOrEmpty(c.commentedUserId).nickname);
        return o;
    }

    private JsonObject chatJson(ChatMessage c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("sendId", Long.parseLong(c.sendId));
        o.addProperty("receiveId", Long.parseLong(c.receiveId));
        o.addProperty("content", c.content);
        o.addProperty("createTime", format("yyyy-MM-dd HH:mm", c.time));
        return o;
    }

    /** A user as the people lists show one (MayBeFriendsBean). */
    private JsonObject userJson(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", Long.parseLong(u.userId));
        o.addProperty("nickname", u.nickname);
        o.addProperty("headUrl", u.avatar);
        o.addProperty("companyName", u.companyName);
        return o;
    }

    private List<JsonObject> users(Predicate<Store.User> filter, int page, int num) {
        List<Store.User> found = store.users.values().stream().filter(filter)
                .sorted((a, c) -> Long.compare(Long.parseLong(c.userId), Long.parseLong(a.userId)))
                .collect(Collectors.toList());
        return page(found, page, num).stream().map(this::userJson).collect(Collectors.toList());
    }

    private Store.User userOf(String userId) throws AppApi.Refusal {
        Store.User user = userId == null ? null : store.users.get(userId);
        if (user == null) {
            throw new AppApi.Refusal(207, "用户不存在");
        }
        return user;
    }

    /** A user still named by stored data; one that is gone shows as a blank user. */
    private Store.User userOrEmpty(String userId) {
        Store.User user = store.users.get(userId);
        if (user == null) {
            user = new Store.User();
            user.userId = userId;
            user.nickname = "";
            user.phone = "";
        }
        return user;
    }

    private List<Post> newestFirst(Predicate<Post> filter) {
        List<Post> found = posts.values().stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(found);
        return found;
    }

    private static <T> List<T> page(List<T> all, int page, int num) {
        int from = Math.max(0, (page - 1) * num);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + num)));
    }

    private static int intOf(JsonObject b, String name, int otherwise) {
        JsonElement value = b.get(name);
        return value == null || value.isJsonNull() ? otherwise : value.getAsInt();
    }

    /** A city as the feed filters by it: "广州市" and "广州" are the same city. */
    private static String trimCity(String city) {
        return city == null ? "" : city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }
}
