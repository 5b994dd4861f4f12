/* Backend stand-in (see BackendServer): the "mine" requests: profile, real name, phone, position lists. */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

public class MineApi {

    /** The seed of this area: the choices of the position and professional-title lists. */
    static class Seed {
        List<Object> positions;
        List<Object> titleLabels;
    }

    static void register(AppApi api, Store store) throws Exception {
        Seed seed = Store.readSeed("seed-mine.json", Seed.class);
        api.on("updateUserInfo", (body, request) -> {
            Store.User user = api.user(request);
            String nickname = AppApi.string(body, "nickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                throw new AppApi.Refusal(201, "昵称不能为空");
            }
            user.nickname = nickname.trim();
            user.sex = "2".equals(AppApi.string(body, "sex")) ? "2" : "1";
            user.avatar = orEmpty(body, "avatar");
            user.companyName = orEmpty(body, "companyName");
            user.jobTitle = orEmpty(body, "jobTitle");
            user.titleLabel = orEmpty(body, "titleLabel");
            return null;
        });
        api.on("realNameAuth", (body, request) -> {
            Store.User user = api.user(request);
            String name = AppApi.string(body, "name");
            String id = AppApi.string(body, "idNumber");
            if (name == null || name.trim().isEmpty()) {
                throw new AppApi.Refusal(201, "请输入真实姓名");
            }
            if ("1".equals(user.isAuth) || "2".equals(user.isAuth)) {
                throw new AppApi.Refusal(203, "已提交过实名认证");
            }
            user.realName = name.trim();
            user.idNumber = id.toUpperCase();
            user.isAuth = "1";
            return null;
        });
        api.on("bindNewPhone", (body, request) -> {
            Store.User user = api.user(request);
            String phone = AppApi.string(body, "newPhone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new AppApi.Refusal(201, "手机号格式不正确");
            }
            if (!store.useSmsCode(phone, AppApi.string(body, "checkCode"))) {
                throw new AppApi.Refusal(202, "验证码错误");
            }
            for (Store.User other : store.users.values()) {
                if (other != user && phone.equals(other.phone)) {
                    throw new AppApi.Refusal(203, "该手机号已被其他账号使用");
                }
            }
            user.phone = phone;
            return null;
        });
        api.on("feedBack", (body, request) -> {
            Store.User user = api.user(request);
            String description = AppApi.string(body, "description");
            String phone = AppApi.string(body, "phone");
            if (description == null || description.trim().isEmpty() || phone == null || phone.trim().isEmpty()) {
                throw new AppApi.Refusal(201, "请填写建议和联系电话");
            }
            synchronized (store.feedbacks) {
                store.feedbacks.add(user.userId + " " + phone.trim() + " " + description.trim());
            }
            return null;
        });
        api.on("getPositionList", (body, request) -> seed.positions);
        api.on("getTitleLabelList", (body, request) -> seed.titleLabels);
    }

    private static String orEmpty(JsonObject body, String name) {
        String value = AppApi.string(body, name);
        return value == null ? "" : value.trim();
    }
}
