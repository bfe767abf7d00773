// Stands in for the home part of the app's API server: settings, versions, the 49-number tables, sites, draws, videos,
// template pages and articles, notices, ads and spare URLs.
package stubserver;

import static stubserver.ApiStubServer.as;
import static stubserver.ApiStubServer.page;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import me.welrenor.spcharedittool.bean.AllVersionBean;
import me.welrenor.spcharedittool.bean.BallBean;
import me.welrenor.spcharedittool.bean.CollectDetailsBean;
import me.welrenor.spcharedittool.bean.HomeListBean;
import me.welrenor.spcharedittool.bean.MoreListBean;
import me.welrenor.spcharedittool.bean.NeedfulBean;
import me.welrenor.spcharedittool.bean.NoticeBean;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.bean.PageRecommendBean;
import me.welrenor.spcharedittool.bean.PoultryBean;
import me.welrenor.spcharedittool.bean.QueryBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.bean.TabBean;
import me.welrenor.spcharedittool.bean.TrendBean;
import me.welrenor.spcharedittool.bean.UrlBean;
import me.welrenor.spcharedittool.bean.VideoBean;
import me.welrenor.spcharedittool.bean.WholeNetworkBean;
import me.welrenor.spcharedittool.http.bean.PageResult;

/**
 * A site's draws are kept oldest first with their year, count (period), code and time; the latest is the last one,
 * its next draw the site's daily drawTime after now. Page rows of type "openmain", "tab" and "openlist" and the "fixedTopOpen"
 * header are filled with the live draw of their site(s).
 */
final class HomeApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private final ApiStubServer api;
    private final ApiStore store;

    HomeApi(ApiStubServer api) {
        this.api = api;
        store = api.store;
        api.get("setting/needful", this::needful);
        api.get("setting/device/statistics", this::statistics);
        api.get("zodiac/species/list", this::species);
        api.get("version/all", r -> as(store.list("versions"), AllVersionBean.class));
        api.get("zodiac/number/list/{year}", this::numbers);
        api.get("page/site", this::site);
        api.get("page/site/v2", this::siteV2);
        api.get("page/recommend", r -> {
            PageRecommendBean bean = new PageRecommendBean();
            bean.setPlanA(as(plans(r.num("site", 0)), WholeNetworkBean.PlanA.class));
            return bean;
        });
        api.get("e49x7/latest", r -> latest(site(r.num("site", 0))));
        api.get("e49x7/list", this::trend);
        api.get("mac/video/query/list", this::videos);
        api.get("notice/query", this::popups);
        api.get("notice/history", r -> as(store.where("notices", "type", r.num("noticeType", 0)).stream()
                .sorted(Comparator.comparingLong((JSONObject n) -> n.getLongValue("createTime")).reversed())
                .collect(Collectors.toList()), NoticeBean.class));
        api.get("ad/list", r -> page(as(store.list("ads"), MoreListBean.class), r));
        api.get("page/spare/info", r -> as(store.list("spareUrls"), UrlBean.class));
        api.get("page/{id}", this::templatePage);
        api.get("page/collect/info", r -> {
            CollectDetailsBean bean = new CollectDetailsBean();
            bean.setIsCollect(store.marked("collect", "5", r.str("id"), r.uid()));
            return bean;
        });
        api.get("article/detail/{id}", this::article);
        api.get("article/history/{uid}", this::articles);
        api.post("action/article/reply", this::reply);
    }

    // ---- settings

    private Object needful(ApiStubServer.Req r) {
        JSONObject needful = (JSONObject) store.obj("needful").clone();
        needful.put("domain", api.base());
        JSONArray infos = new JSONArray();
        for (JSONObject site : sites()) {
            JSONObject info = new JSONObject();
            info.put("sort", site.getIntValue("sort"));
            info.put("type", site.getIntValue("site"));
            info.put("name", site.getString("name"));
            info.put("videoOpen", site.getBooleanValue("videoOpen"));
            infos.add(info);
        }
        needful.put("siteInfos", infos);
        return as(needful, NeedfulBean.class);
    }

    /** Counts a device once per uuid; answers the uuid. */
    private Object statistics(ApiStubServer.Req r) {
        String uuid = r.str("uuid", "");
        if (store.find("devices", "uuid", uuid) == null) {
            JSONObject device = new JSONObject();
            device.put("uuid", uuid);
            device.put("site", r.num("project", 0));
            device.put("createTime", System.currentTimeMillis());
            store.list("devices").add(device);
        }
        return uuid;
    }

    /** Numbers 1..49 of the year: colour and element from the seed's tables; number 1 is the year's zodiac, each next one the zodiac before. */
    private Object numbers(ApiStubServer.Req r) {
        int year = r.num("year", LocalDate.now().getYear());
        JSONObject table = store.obj("numbers");
        JSONArray zodiacs = table.getJSONArray("zodiacs");
        List<BallBean> balls = new ArrayList<>();
        for (int n = 1; n <= 49; n++) {
            BallBean ball = new BallBean();
            ball.setNumber(n);
            ball.setNumberColor(groupOf(table.getJSONObject("colors"), n));
            ball.setNumberMaterial(groupOf(table.getJSONObject("elements"), n));
            ball.setZodiacAbbreviate(zodiacs.getString(Math.floorMod(year - table.getIntValue("zodiacYear") - (n - 1), 12)));
            balls.add(ball);
        }
        return balls;
    }

    /** Each zodiac with its kind (the seed's species table). */
    private Object species(ApiStubServer.Req r) {
        JSONObject species = store.obj("numbers").getJSONObject("species");
        List<JSONObject> rows = new ArrayList<>();
        for (String kind : species.keySet()) {
            species.getJSONArray(kind).forEach(zodiac -> rows.add(new JSONObject().fluentPut("zodiac", zodiac).fluentPut("species", kind)));
        }
        return as(rows, PoultryBean.class);
    }

    private static String groupOf(JSONObject groups, int n) {
        return groups.keySet().stream().filter(key -> groups.getJSONArray(key).contains(n)).findFirst().orElse("");
    }

    // ---- sites and draws

    List<JSONObject> sites() {
        return store.list("sites").toJavaList(JSONObject.class);
    }

    JSONObject site(int site) {
        return store.get("sites", "site", site, "没有这个站点");
    }

    private static long seconds(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The next daily draw time of the site after now, in seconds. */
    private static long nextDraw(JSONObject site) {
        LocalDateTime next = LocalDate.now().atTime(LocalTime.parse(site.getString("drawTime")));
        if (!next.isAfter(LocalDateTime.now())) {
            next = next.plusDays(1);
        }
        return next.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** One draw as both e49x7/latest forms read it (OpenMainBean and SiteBean.OpenMainBean); times in seconds. */
    JSONObject draw(JSONObject site, JSONObject draw) {
        long now = System.currentTimeMillis() / 1000;
        long next = nextDraw(site);
        JSONObject j = new JSONObject();
        j.put("site", site.getIntValue("site"));
        j.put("year", draw.getIntValue("year"));
        j.put("count", draw.getIntValue("count"));
        j.put("code", draw.getString("code"));
        j.put("data", draw.getString("code"));
        j.put("title", site.getString("name") + " 第" + draw.getIntValue("count") + "期");
        j.put("nextTimestamp", next);
        j.put("nextTime", next);
        j.put("nextOne", String.valueOf(next));
        j.put("openTime", next);
        j.put("countDown", next - now);
        j.put("serverTimestamp", now);
        j.put("serverTime", now);
        JSONObject out = (JSONObject) JSON.toJSON(as(j, OpenMainBean.class));
        out.putAll((JSONObject) JSON.toJSON(as(j, SiteBean.OpenMainBean.class)));
        return out;
    }

    JSONObject latest(JSONObject site) {
        JSONArray draws = site.getJSONArray("draws");
        return draw(site, draws.getJSONObject(draws.size() - 1));
    }

    /** The site's draws of the year (all years when none is sent), newest first, as history rows. */
    private List<JSONObject> draws(JSONObject site, int year) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : site.getJSONArray("draws").toJavaList(JSONObject.class)) {
            if (year == 0 || d.getIntValue("year") == year) {
                JSONObject row = (JSONObject) d.clone();
                row.put("site", site.getIntValue("site"));
                row.put("period", String.valueOf(d.getIntValue("count")));
                row.put("openTimestamp", seconds(d.getString("time")));
                row.put("videoFace", site.getString("videoFace"));
                rows.add(0, row);
            }
        }
        return rows;
    }

    private Object trend(ApiStubServer.Req r) {
        return page(as(draws(site(r.num("site", 0)), r.num("year", 0)), TrendBean.class), r);
    }

    /** Draws that have a video, filtered by year and by a period containing the text sent. */
    private Object videos(ApiStubServer.Req r) {
        String period = r.str("period", "");
        return page(as(draws(site(r.num("site", 0)), r.num("year", 0)).stream()
                .filter(d -> d.getString("videoUrl") != null && d.getString("period").contains(period))
                .collect(Collectors.toList()), VideoBean.class), r);
    }

    private List<JSONObject> plans(int site) {
        List<JSONObject> plans = new ArrayList<>();
        for (JSONObject s : sites()) {
            if (site == 0 || s.getIntValue("site") == site) {
                for (JSONObject plan : s.getJSONArray("planA").toJavaList(JSONObject.class)) {
                    plan.put("site", s.getIntValue("site"));
                    plan.put("name", s.getString("name"));
                    plan.put("select", plans.isEmpty());
                    plans.add(plan);
                }
            }
        }
        return plans;
    }

    List<JSONObject> categories() {
        List<JSONObject> categories = new ArrayList<>();
        for (JSONObject s : sites()) {
            JSONObject category = new JSONObject();
            category.put("id", s.getString("categoryId"));
            category.put("name", s.getString("name"));
            category.put("site", s.getIntValue("site"));
            categories.add(category);
        }
        return categories;
    }

    private List<JSONObject> rollNotices() {
        return store.where("notices", "type", 1);
    }

    private Object site(ApiStubServer.Req r) {
        SiteBean bean = new SiteBean();
        bean.setDiscoverCategories(as(categories(), SiteBean.SiteInformation.class));
        bean.setMenus(as(store.list("menus"), SiteBean.MenusDTO.class));
        bean.setBanner(as(store.list("banners"), SiteBean.BannerDTO.class));
        bean.setAdvertisement(as(store.list("ads"), SiteBean.AdDTO.class));
        bean.setOpenMain(as(sites().stream().map(this::latest).collect(Collectors.toList()), SiteBean.OpenMainBean.class));
        bean.setRollNotice(as(rollNotices(), NoticeBean.class));
        return bean;
    }

    private Object siteV2(ApiStubServer.Req r) {
        WholeNetworkBean bean = new WholeNetworkBean();
        bean.setOpenMain(as(sites().stream().map(this::latest).collect(Collectors.toList()), SiteBean.OpenMainBean.class));
        bean.setMenus(as(store.list("menus"), SiteBean.MenusDTO.class));
        bean.setPlanA(as(plans(0), WholeNetworkBean.PlanA.class));
        bean.setDiscoverRecommends(api.discover.recommends(r));
        bean.setRollNotice(as(rollNotices(), NoticeBean.class));
        return bean;
    }

    /** Popups of the entrance (0 home, 1 page) for all sites (site 0) or the one sent. */
    private Object popups(ApiStubServer.Req r) {
        int entrance = r.num("entrance", 0);
        int site = r.num("site", 0);
        return as(store.list("popups").toJavaList(JSONObject.class).stream()
                .filter(p -> p.getIntValue("entrance") == entrance && (p.getIntValue("site") == 0 || p.getIntValue("site") == site))
                .collect(Collectors.toList()), QueryBean.class);
    }

    // ---- template pages and articles

    /** A page row as HomeListBean: its type and its content as JSON text, draws ("openmain", "tab", "openlist") filled in live. */
    private JSONObject row(JSONObject row) {
        String type = row.getString("type");
        Object json = row.get("json");
        if ("openmain".equals(type)) {
            json = as(latest(site(row.getIntValue("site"))), OpenMainBean.class);
        } else if ("tab".equals(type)) {
            JSONArray node = new JSONArray();
            for (Object site : row.getJSONArray("sites")) {
                JSONObject s = site((Integer) site);
                JSONObject item = new JSONObject();
                item.put("title", s.getString("name"));
                item.put("site", s.getIntValue("site"));
                item.put("select", node.isEmpty());
                item.put("content", latest(s));
                node.add(item);
            }
            JSONObject tab = new JSONObject();
            tab.put("node", node);
            json = as(tab, TabBean.class);
        } else if ("openlist".equals(type)) {
            JSONArray node = new JSONArray();
            for (Object site : row.getJSONArray("sites")) {
                node.add(as(latest(site((Integer) site)), OpenMainBean.class));
            }
            json = new JSONObject().fluentPut("node", node);
        }
        JSONObject entity = new JSONObject();
        entity.put("type", type);
        entity.put("json", json instanceof String ? json : JSON.toJSONString(json));
        JSONObject out = new JSONObject();
        out.put("entityBean", entity);
        return out;
    }

    private Object templatePage(ApiStubServer.Req r) {
        JSONObject page = store.get("pages", "id", r.str("id"), "页面不存在");
        PageResult<HomeListBean> result = page(as(page.getJSONArray("rows").toJavaList(JSONObject.class).stream()
                .map(this::row).collect(Collectors.toList()), HomeListBean.class), r);
        if (result.getPage() == 1) {
            JSONObject head = page.getJSONObject("floatHead");
            if (head != null) {
                head = (JSONObject) JSON.parse(head.toJSONString());
                if ("fixedTopOpen".equals(head.getString("type"))) {
                    for (Object node : head.getJSONObject("node").getJSONArray("node")) {
                        JSONObject top = (JSONObject) node;
                        top.put("e49x7", as(latest(site(top.getIntValue("site"))), OpenMainBean.class));
                    }
                }
                result.setFloatHead(as(new JSONObject().fluentPut("content", head.toJSONString()), me.welrenor.spcharedittool.bean.TopBean.class));
            }
            JSONObject tail = page.getJSONObject("floatTail");
            if (tail != null) {
                result.setFloatTail(as(new JSONObject().fluentPut("content", tail.toJSONString()), me.welrenor.spcharedittool.bean.BottomBean.class));
            }
        }
        r.extra = new JSONObject().fluentPut("title", page.getString("title"));
        return result;
    }

    /**
     * An article as the "article-info" template row (TemplateBean: title line, author line, a summary cell that opens
     * the article) with its facts: id, uid, title, author, avatar, content, createTime, likes, replies, and whether
     * the viewer likes it and follows the author.
     */
    JSONObject articleInfo(JSONObject article, long viewer) {
        String id = article.getString("id");
        JSONObject author = store.user(article.getLongValue("uid"));
        int thumbUp = store.count("up", "1", id);
        int comment = store.where("articleReplies", "linkId", id).size();
        JSONObject info = new JSONObject();
        info.put("type", "article-info");
        info.put("id", id);
        info.put("uid", article.getLongValue("uid"));
        info.put("title", article.getString("title"));
        info.put("content", article.getString("summary"));
        info.put("author", author.getString("username"));
        info.put("avatar", author.getString("avatar"));
        info.put("createTime", article.getLongValue("createTime"));
        info.put("thumbUp", thumbUp);
        info.put("comment", comment);
        info.put("isThumbUp", store.marked("up", "1", id, viewer));
        info.put("isFollow", store.marked("follow", "user", article.getLongValue("uid"), viewer));
        info.put("head", rich(article.getString("title"), null));
        info.put("tail", rich(author.getString("username") + "  " + java.time.Instant.ofEpochMilli(article.getLongValue("createTime"))
                .atZone(ZoneId.systemDefault()).format(TIME) + "  赞" + thumbUp + "  回复" + comment, null));
        info.put("node", new JSONArray().fluentAdd(rich(article.getString("summary"), "host-url://article/detail/{" + id + "}")));
        return info;
    }

    /** A rich text line; with an event it opens that link. */
    static JSONObject rich(String text, String event) {
        JSONObject rich = new JSONObject();
        rich.put("content", new JSONArray().fluentAdd(new JSONObject().fluentPut("text", text).fluentPut("color", "#333333")));
        rich.put("event", event == null ? "" : event);
        rich.put("urlType", event == null ? "none" : "domain");
        return rich;
    }

    private JSONObject infoRow(JSONObject article, long viewer) {
        JSONObject row = new JSONObject();
        row.put("type", "article-info");
        row.put("json", articleInfo(article, viewer).toJSONString());
        return row;
    }

    /** The article's rows: its info row first, then its content rows. */
    private Object article(ApiStubServer.Req r) {
        JSONObject article = store.get("articles", "id", r.str("id"), "文章不存在");
        List<JSONObject> rows = new ArrayList<>();
        rows.add(infoRow(article, r.uid()));
        rows.addAll(article.getJSONArray("rows").toJavaList(JSONObject.class));
        return page(as(rows.stream().map(this::row).collect(Collectors.toList()), HomeListBean.class), r);
    }

    /** A reply to an article (type, linkId, remark, upList: picture URLs); answers its id. */
    private Object reply(ApiStubServer.Req r) {
        JSONObject user = r.user();
        store.get("articles", "id", r.str("linkId", ""), "文章不存在");
        if (r.str("remark", "").trim().isEmpty()) {
            throw ApiStubServer.fail("请输入回复内容");
        }
        JSONObject reply = new JSONObject();
        reply.put("id", store.newId());
        reply.put("uid", user.getLongValue("uid"));
        reply.put("type", r.str("type"));
        reply.put("linkId", r.str("linkId"));
        reply.put("remark", r.str("remark"));
        reply.put("upList", r.body.getJSONArray("upList"));
        reply.put("createTime", System.currentTimeMillis());
        store.list("articleReplies").add(reply);
        return reply.getString("id");
    }

    List<JSONObject> articlesOf(long uid) {
        return store.where("articles", "uid", uid).stream()
                .sorted(Comparator.comparingLong((JSONObject a) -> a.getLongValue("createTime")).reversed())
                .collect(Collectors.toList());
    }

    /** The author's articles, newest first, one info row each. */
    private Object articles(ApiStubServer.Req r) {
        return page(as(articlesOf(Long.parseLong(r.str("uid"))).stream().map(a -> row(infoRow(a, r.uid())))
                .collect(Collectors.toList()), HomeListBean.class), r);
    }
}
