// Stands in for the discover part of the app's API server: categories (the sites), the feed with search, one item,
// the follows feed, a user's items, comments and replies.
package stubserver;

import static stubserver.ApiStubServer.as;
import static stubserver.ApiStubServer.fail;
import static stubserver.ApiStubServer.page;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.welrenor.spcharedittool.bean.DetailDynamicCommentBean;
import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.bean.DiscoverFollowsListBean;
import me.welrenor.spcharedittool.bean.DiscoverOneDataBean;
import me.welrenor.spcharedittool.bean.DiscoverRecommendBean;
import me.welrenor.spcharedittool.bean.SiteBean;

/** Items are listed newest first; thumb-up and collect type "3". */
final class DiscoverApi {
    private final ApiStore store;

    DiscoverApi(ApiStubServer api) {
        store = api.store;
        api.get("discover/category/list", r -> as(api.home.categories(), SiteBean.SiteInformation.class));
        api.get("discover/list", this::list);
        api.get("discover/one/query/v2", this::one);
        api.get("discover/follows/list", this::follows);
        api.get("discover/history", r -> {
            String uid = r.str("uid", "");
            return page(as(items(uid.isEmpty() ? String.valueOf(r.user().getLongValue("uid")) : uid, r.uid()), DiscoverBean.class), r);
        });
        api.get("discover/comments/list", r -> page(as(store.where("discoverComments", "discoverId", r.str("discoverId", "")).stream()
                .sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("createTime")).reversed())
                .map(this::commentView).collect(Collectors.toList()), DetailDynamicCommentBean.class), r));
        api.post("action/discover/reply", this::reply);
    }

    private Stream<JSONObject> all() {
        return store.list("discover").stream().map(o -> (JSONObject) o)
                .sorted(Comparator.comparingLong((JSONObject d) -> d.getLongValue("createTime")).reversed());
    }

    /** The item with its author, images, counts and the viewer's like, collect and follow. */
    JSONObject view(JSONObject item, long viewer) {
        JSONObject view = (JSONObject) item.clone();
        String id = item.getString("id");
        JSONObject author = store.user(item.getLongValue("uid"));
        view.put("username", author.getString("username"));
        view.put("author", author.getString("username"));
        view.put("avatar", author.getString("avatar"));
        JSONArray resources = new JSONArray();
        for (Object image : item.getJSONArray("images")) {
            resources.add(new JSONObject().fluentPut("imgUrl", image));
        }
        view.put("resourceList", resources);
        view.put("thumbUp", store.count("up", "3", id));
        view.put("isThumbUp", store.marked("up", "3", id, viewer));
        view.put("collect", store.count("collect", "3", id));
        view.put("isCollect", store.marked("collect", "3", id, viewer));
        view.put("comment", store.where("discoverComments", "discoverId", id).size());
        view.put("isFollow", store.marked("follow", "user", item.getLongValue("uid"), viewer));
        return view;
    }

    private List<JSONObject> items(String uid, long viewer) {
        return all().filter(d -> uid.equals(d.getString("uid"))).map(d -> view(d, viewer)).collect(Collectors.toList());
    }

    /** The category's items (all when none is sent) whose title or content holds the search text. */
    private Object list(ApiStubServer.Req r) {
        String category = r.str("categoryId", "");
        String search = r.str("searchInfo", "");
        return page(as(all().filter(d -> category.isEmpty() || category.equals(d.getString("categoryId")))
                .filter(d -> d.getString("title").contains(search) || d.getString("content").contains(search))
                .map(d -> view(d, r.uid())).collect(Collectors.toList()), DiscoverBean.class), r);
    }

    /** The item, counted as one more view. */
    private Object one(ApiStubServer.Req r) {
        JSONObject item = store.get("discover", "id", r.str("id", ""), "内容不存在");
        item.put("view", item.getIntValue("view") + 1);
        return as(view(item, r.uid()), DiscoverOneDataBean.class);
    }

    /** Items of the authors the user follows. */
    private Object follows(ApiStubServer.Req r) {
        List<String> authors = store.markedBy("follow", "user", r.user().getLongValue("uid"));
        return page(as(all().filter(d -> authors.contains(d.getString("uid"))).map(d -> view(d, r.uid()))
                .collect(Collectors.toList()), DiscoverFollowsListBean.class), r);
    }

    /** The most liked items, for the whole-network home. */
    List<DiscoverRecommendBean> recommends(ApiStubServer.Req r) {
        return as(all().map(d -> view(d, r.uid())).sorted(Comparator.comparingInt((JSONObject d) -> d.getIntValue("thumbUp")).reversed())
                .limit(4).peek(d -> d.put("img", d.getJSONArray("images").isEmpty() ? "" : d.getJSONArray("images").get(0)))
                .collect(Collectors.toList()), DiscoverRecommendBean.class);
    }

    private JSONObject commentView(JSONObject comment) {
        JSONObject view = (JSONObject) comment.clone();
        JSONObject author = store.user(comment.getLongValue("uid"));
        view.put("username", author.getString("username"));
        view.put("author", author.getString("username"));
        view.put("avatar", author.getString("avatar"));
        return view;
    }

    /** A comment on an item (discoverId, or id / linkedId) with content, an image or both; answers its id. */
    private Object reply(ApiStubServer.Req r) {
        JSONObject user = r.user();
        String id = r.str("discoverId", r.str("id", r.str("linkedId", "")));
        store.get("discover", "id", id, "内容不存在");
        if (r.str("content", "").trim().isEmpty() && r.str("image", "").isEmpty()) {
            throw fail("内容不能为空");
        }
        JSONObject comment = new JSONObject();
        comment.put("id", store.newId());
        comment.put("discoverId", id);
        comment.put("uid", user.getLongValue("uid"));
        comment.put("content", r.str("content"));
        comment.put("image", r.str("image", ""));
        comment.put("createTime", System.currentTimeMillis());
        store.list("discoverComments").add(comment);
        return comment.getString("id");
    }
}
