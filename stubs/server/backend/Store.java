/* Backend stand-in (see BackendServer): the server's data, in memory, seeded from seed.json. */
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    /** What the seed file holds: data no job of the app writes. */
    static class Seed {
        String customerServicePhone;
    }

    /** A user account, as the server keeps it. */
    static class User {
        String userId;
        String phone;
        String nickname;
        String avatar = "";
        String wxId;
        String sex = "0";
        String isAuth = "-1";
        String isVIP = "0";
        String vipEndTime = "";
        int isCompany;
        long companyId;
        String companyName = "";
        String logo = "";
        String jobTitle = "";
        String titleLabel = "";
        String realName = "";
        String idNumber = "";
        String balance = "0";
    }

    final Seed seed;
    final Map<String, User> users = new ConcurrentHashMap<>();
    /** The seedlings, nurseries and companies (other areas read them). */
    SeedlingsApi seedlingsApi;
    MessagesApi messagesApi;
    EventsApi eventsApi;
    /** The purchase requests and supply posts (the home tab's latest supply reads them). */
    SupplyApi supplyApi;
    /** Feedback received: user id, phone and text. */
    final java.util.List<String> feedbacks = new java.util.ArrayList<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;

    private Store(Seed seed) {
        this.seed = seed;
    }

    static Store seeded() throws Exception {
        return new Store(readSeed("seed.json", Seed.class));
    }

    /** Reads a seed file that lies beside this class. */
    static <T> T readSeed(String file, Class<T> type) throws Exception {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        }
    }

    /** Makes and remembers a new 6-digit login code for this phone ("sends" it). */
    String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return code;
    }

    String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the one last sent to this phone; a code logs in once. */
    boolean useSmsCode(String phone, String code) {
        return code != null && smsCodes.remove(phone, code);
    }

    synchronized User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.phone = phone;
        user.nickname = "苗友" + phone.substring(phone.length() - 4);
        users.put(user.userId, user);
        return user;
    }

    User userByWxId(String wxId) {
        for (User user : users.values()) {
            if (wxId != null && wxId.equals(user.wxId)) {
                return user;
            }
        }
        return null;
    }

    /** A new session token for this user. */
    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        return token;
    }

    /** The user whose session this token is, or null when it is unknown. */
    User userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }
}
