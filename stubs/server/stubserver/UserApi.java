// Stands in for the user part of the app's API server: captcha, register, login, the user centre, sign-in, coin bills,
// exchange, the "my" lists and the follow / thumb-up / collect / report actions.
package stubserver;

import static stubserver.ApiStubServer.as;
import static stubserver.ApiStubServer.fail;
import static stubserver.ApiStubServer.page;
import static stubserver.ApiStubServer.text;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import me.welrenor.spcharedittool.bean.CaptchaBean;
import me.welrenor.spcharedittool.bean.CoinBillBean;
import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.bean.DuiHuanBean;
import me.welrenor.spcharedittool.bean.DuiHuanDetailBean;
import me.welrenor.spcharedittool.bean.LoginBean;
import me.welrenor.spcharedittool.bean.SignInfoBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.bean.UserCenterBean;
import me.welrenor.spcharedittool.http.bean.PageResult;

/**
 * Captcha codes live 5 minutes and serve until a login or register with them succeeds. Sign-in: once a day; the
 * streak goes on when yesterday was signed, and the day of the 7-day cycle gives that day's coins, a streak that
 * reaches a task's days its bonus. Exchange takes the coins into frozenCoin and keeps a pending record (status 0).
 */
final class UserApi {
    /** A 3x5 figure of each digit, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};
    private final ApiStubServer api;
    private final ApiStore store;
    private final Map<String, JSONObject> captchas = new HashMap<>();
    private final Random random = new Random();
    volatile String lastCode;

    UserApi(ApiStubServer api) {
        this.api = api;
        store = api.store;
        api.get("common/captcha", this::captcha);
        api.post("auth/login", this::login);
        api.post("auth/register", this::register);
        api.get("my/base/info", this::baseInfo);
        api.get("user/sign/info", r -> signInfo(r.user()));
        api.post("user/sign", this::sign);
        api.get("user/coin/bill", r -> page(as(mine("bills", r.user()), CoinBillBean.class), r));
        api.get("user/tx/platforms", r -> as(store.obj("exchange"), DuiHuanDetailBean.class));
        api.post("user/tx/apply", this::apply);
        api.get("user/tx/records", this::records);
        api.get("my/follow/list", this::followList);
        api.get("my/thumb-up/list", r -> myList(r, "up"));
        api.get("my/collect/list", r -> myList(r, "collect"));
        api.post("action/follow", r -> follow(r, r.str("authorId")));
        api.post("forum/user/follow", r -> follow(r, r.str("followId")));
        api.post("action/thumbUp", r -> String.valueOf(store.mark("up", r.str("type"), r.str("linkId"), r.user().getLongValue("uid"), r.bool("isUp"))));
        api.post("action/collect", r -> String.valueOf(store.mark("collect", r.str("type"), r.str("linkId"), r.user().getLongValue("uid"), r.bool("isUp"))));
        api.post("action/report", this::report);
    }

    // ---- captcha, register, login

    private Object captcha(ApiStubServer.Req r) {
        String code = String.format("%04d", random.nextInt(10000));
        JSONObject captcha = new JSONObject();
        captcha.put("code", code);
        captcha.put("type", r.num("type", 0));
        captcha.put("time", System.currentTimeMillis());
        String uuid = UUID.randomUUID().toString();
        captchas.put(uuid, captcha);
        lastCode = code;
        byte[] png = ApiStore.png(108, 40, (x, y) -> {
            int digit = (x - 6) / 24;
            int col = (x - 6) % 24 / 6;
            int row = (y - 5) / 6;
            boolean ink = x >= 6 && digit < 4 && col < 3 && y >= 5 && row < 5
                    && DIGITS[code.charAt(digit) - '0'].charAt(row * 3 + col) == '1';
            return ink ? 0x2C3E50 : 0xECF0F1;
        });
        CaptchaBean bean = new CaptchaBean();
        bean.setUuid(uuid);
        bean.setImg("data:image/png;base64," + Base64.getEncoder().encodeToString(png));
        return bean;
    }

    /** @param type the captcha type the form asks for: 1 login, 2 register */
    private JSONObject checkCaptcha(ApiStubServer.Req r, int type) {
        JSONObject captcha = captchas.get(r.str("uuid", ""));
        if (captcha == null || System.currentTimeMillis() - captcha.getLongValue("time") > 5 * 60_000) {
            throw fail("验证码已过期，请刷新");
        }
        if (captcha.getIntValue("type") != type || !captcha.getString("code").equalsIgnoreCase(r.str("code", "").trim())) {
            throw fail("验证码错误");
        }
        return captcha;
    }

    private Object login(ApiStubServer.Req r) {
        checkCaptcha(r, 1);
        JSONObject user = store.find("users", "username", r.str("username", ""));
        if (user == null || !user.getString("password").equals(r.str("password"))) {
            throw fail("用户名或密码错误");
        }
        captchas.remove(r.str("uuid"));
        return loginBean(user);
    }

    private Object register(ApiStubServer.Req r) {
        checkCaptcha(r, 2);
        String username = r.str("username", "").trim();
        String password = r.str("password", "");
        if (username.isEmpty() || password.isEmpty()) {
            throw fail("用户名和密码不能为空");
        }
        if (r.str("repeatPwd") != null && !password.equals(r.str("repeatPwd"))) {
            throw fail("两次输入的密码不一致");
        }
        if (store.find("users", "username", username) != null) {
            throw fail("用户名已存在");
        }
        long uid = store.list("users").stream().mapToLong(u -> ((JSONObject) u).getLongValue("uid")).max().orElse(1000) + 1;
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        user.put("username", username);
        user.put("password", password);
        user.put("avatar", store.obj("needful").getString("defaultAvatar"));
        user.put("coin", 0);
        user.put("frozenCoin", 0);
        user.put("exp", 0);
        user.put("canRoomJoin", true);
        user.put("canRoomSilence", false);
        store.list("users").add(user);
        captchas.remove(r.str("uuid"));
        return loginBean(user);
    }

    /** A new session of the user: token and the user info the app keeps. */
    LoginBean loginBean(JSONObject user) {
        JSONObject info = new JSONObject();
        info.put("id", user.getString("uid"));
        info.put("chatId", user.getLongValue("uid"));
        info.put("username", user.getString("username"));
        info.put("avatar", user.getString("avatar"));
        info.put("permission", new JSONObject().fluentPut("canRoomJoin", user.getBooleanValue("canRoomJoin"))
                .fluentPut("canRoomSilence", user.getBooleanValue("canRoomSilence")));
        JSONObject login = new JSONObject();
        login.put("token", store.login(user));
        login.put("userInfo", info);
        return as(login, LoginBean.class);
    }

    // ---- user centre, sign-in, coins

    private Object baseInfo(ApiStubServer.Req r) {
        JSONObject user = r.user();
        long uid = user.getLongValue("uid");
        JSONObject info = new JSONObject();
        info.put("publish", store.where("discover", "uid", uid).size());
        info.put("follows", store.markedBy("follow", "user", uid).size());
        info.put("collect", store.markedBy("collect", null, uid).size());
        info.put("thumbUp", store.markedBy("up", null, uid).size());
        info.put("coin", user.getDoubleValue("coin"));
        info.put("frozenCoin", user.getDoubleValue("frozenCoin"));
        info.put("isNewMessageBoardComment", user.getBooleanValue("newBoard"));
        return as(info, UserCenterBean.class);
    }

    /** The streak as of today: it lasts while the last sign-in was today or yesterday. */
    private static int streak(JSONObject user) {
        String last = user.getString("signDate");
        LocalDate today = LocalDate.now();
        return last != null && (last.equals(today.toString()) || last.equals(today.minusDays(1).toString())) ? user.getIntValue("streak") : 0;
    }

    private Object signInfo(JSONObject user) {
        boolean signed = LocalDate.now().toString().equals(user.getString("signDate"));
        int streak = streak(user);
        // the days of the current 7-day cycle already signed
        int days = streak == 0 ? 0 : !signed && streak % 7 == 0 ? 0 : (streak - 1) % 7 + 1;
        JSONObject config = store.obj("sign");
        JSONArray tasks = new JSONArray();
        for (JSONObject task : config.getJSONArray("tasks").toJavaList(JSONObject.class)) {
            tasks.add(new JSONObject().fluentPut("typeDay", task.getIntValue("typeDay")).fluentPut("coin", task.getIntValue("coin"))
                    .fluentPut("isDone", streak >= task.getIntValue("typeDay")));
        }
        JSONObject info = new JSONObject();
        info.put("sign", "1".repeat(days) + "0".repeat(7 - days));
        info.put("isSign", signed);
        JSONArray signDays = new JSONArray();
        for (JSONObject day : config.getJSONArray("days").toJavaList(JSONObject.class)) {
            signDays.add(new JSONObject().fluentPut("typeDay", day.getIntValue("typeDay")).fluentPut("coin", day.getIntValue("coin"))
                    .fluentPut("isSign", signDays.size() < days));
        }
        info.put("configContinueSign", signDays);
        info.put("configTask", tasks);
        return as(info, SignInfoBean.class);
    }

    private Object sign(ApiStubServer.Req r) {
        JSONObject user = r.user();
        if (LocalDate.now().toString().equals(user.getString("signDate"))) {
            throw fail("今日已签到");
        }
        int streak = streak(user) + 1;
        user.put("streak", streak);
        user.put("signDate", LocalDate.now().toString());
        JSONObject config = store.obj("sign");
        JSONObject day = config.getJSONArray("days").getJSONObject((streak - 1) % 7);
        store.coins(user, day.getIntValue("coin"), "签到第" + ((streak - 1) % 7 + 1) + "天");
        for (JSONObject task : config.getJSONArray("tasks").toJavaList(JSONObject.class)) {
            if (task.getIntValue("typeDay") == streak) {
                store.coins(user, task.getIntValue("coin"), "连续签到" + streak + "天奖励");
            }
        }
        return signInfo(user);
    }

    /** The user's records of the list, newest first. */
    private List<JSONObject> mine(String list, JSONObject user) {
        return store.where(list, "uid", user.getLongValue("uid")).stream()
                .sorted(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed())
                .collect(Collectors.toList());
    }

    private Object apply(ApiStubServer.Req r) {
        JSONObject user = r.user();
        int amount = r.num("amount", 0);
        if (amount <= 0) {
            throw fail("金额不正确");
        }
        if (user.getDoubleValue("coin") < amount) {
            throw fail("金币不足，当前剩余：" + ApiStore.coinText(user));
        }
        store.coins(user, -amount, null);
        user.put("frozenCoin", user.getDoubleValue("frozenCoin") + amount);
        JSONObject record = new JSONObject();
        for (String key : new String[]{"platformId", "platformName", "platformIcon", "platformUrl", "platformAccount"}) {
            record.put(key, r.str(key));
        }
        record.put("uid", user.getLongValue("uid"));
        record.put("amount", amount);
        record.put("status", 0);
        record.put("createTime", System.currentTimeMillis());
        store.list("exchanges").add(record);
        return "兑换申请已提交";
    }

    private Object records(ApiStubServer.Req r) {
        PageResult<JSONObject> page = page(mine("exchanges", r.user()), r);
        JSONObject bean = new JSONObject();
        bean.put("list", page.getList());
        bean.put("totalPage", page.getTotalPage());
        return as(bean, DuiHuanBean.class);
    }

    // ---- my lists: rows are JSON texts (DiscoverBean, a {"content": article-info} row, SiteBean.MenusDTO)

    /** What the user's followed authors published: 1 articles, 3 discover items (newest first); 2 has no content. */
    private Object followList(ApiStubServer.Req r) {
        long uid = r.user().getLongValue("uid");
        int type = r.num("type", 0);
        List<String> authors = store.markedBy("follow", "user", uid);
        return page((type == 1 ? store.list("articles") : type == 3 ? store.list("discover") : new JSONArray()).stream().map(o -> (JSONObject) o)
                .filter(o -> authors.contains(o.getString("uid")))
                .sorted(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed())
                .map(o -> type == 1 ? articleRow(o, uid) : text(api.discover.view(o, uid), DiscoverBean.class))
                .collect(Collectors.toList()), r);
    }

    /** What the user thumbed up or collected, newest first: type 1 articles, 3 discover items, 5 pages. */
    private Object myList(ApiStubServer.Req r, String kind) {
        long uid = r.user().getLongValue("uid");
        String type = r.str("type", "");
        List<String> rows = new ArrayList<>();
        for (String id : store.markedBy(kind, type, uid)) {
            JSONObject row = switch (type) {
                case "1" -> store.find("articles", "id", id);
                case "3" -> store.find("discover", "id", id);
                case "5" -> store.find("pages", "id", id);
                default -> null;
            };
            if (row != null) {
                rows.add(switch (type) {
                    case "1" -> articleRow(row, uid);
                    case "3" -> text(api.discover.view(row, uid), DiscoverBean.class);
                    default -> text(pageMenu(row), SiteBean.MenusDTO.class);
                });
            }
        }
        return page(rows, r);
    }

    private String articleRow(JSONObject article, long viewer) {
        return new JSONObject().fluentPut("content", api.home.articleInfo(article, viewer)).toJSONString();
    }

    /** A page as the menu entry that opens it. */
    static JSONObject pageMenu(JSONObject page) {
        JSONObject menu = new JSONObject();
        menu.put("id", page.getString("id"));
        menu.put("title", page.getString("title"));
        menu.put("img", page.getString("img"));
        menu.put("event", "host-url://page/{" + page.getString("id") + "}");
        menu.put("urlType", "domain");
        return menu;
    }

    // ---- actions

    /** Follows or unfollows a user; answers the user's new fan count. */
    private Object follow(ApiStubServer.Req r, String target) {
        long uid = r.user().getLongValue("uid");
        if (target == null || store.user(Long.parseLong(target)) == null) {
            throw fail("用户不存在");
        }
        if (Objects.equals(target, String.valueOf(uid))) {
            throw fail("不能关注自己");
        }
        return String.valueOf(store.mark("follow", "user", target, uid, r.bool("isFollow")));
    }

    private Object report(ApiStubServer.Req r) {
        JSONObject report = new JSONObject();
        report.put("uid", r.user().getLongValue("uid"));
        report.put("type", r.str("type"));
        report.put("followId", r.str("followId"));
        report.put("reason", r.str("reason", ""));
        report.put("createTime", System.currentTimeMillis());
        store.list("reports").add(report);
        return "举报成功";
    }
}
