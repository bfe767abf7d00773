// Stands in for the forum part of the app's API server: categories, banners, posts (list, top, one, create, edit,
// delete), comments, replies and message boards, user pages (info, posts, follows, fans, signature).
package stubserver;

import static stubserver.ApiStubServer.as;
import static stubserver.ApiStubServer.fail;
import static stubserver.ApiStubServer.page;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import me.welrenor.spcharedittool.bean.ForumCommentItemBean;
import me.welrenor.spcharedittool.bean.ForumDetailBannerBean;
import me.welrenor.spcharedittool.bean.ForumDetailBean;
import me.welrenor.spcharedittool.bean.ForumDetailsSysBean;
import me.welrenor.spcharedittool.bean.ForumItemBean;
import me.welrenor.spcharedittool.bean.ForumTabBean;
import me.welrenor.spcharedittool.bean.ForumTopBean;
import me.welrenor.spcharedittool.bean.HisAttentionBean;
import me.welrenor.spcharedittool.bean.HisUserInfoBean;

/**
 * Comments: commentType 1 on a post (linkedId = post id), 2 on a user's message board (linkedId = uid), 3 a reply to
 * a comment (linkedId = comment id). Comment lists: sort 0 oldest first (floor order), 1 newest first; replies come
 * as childComment. Thumb-up types: "7" comment, "8" user. Posts list sort 0: top posts first, then by latest comment;
 * 1: newest first.
 */
final class ForumApi {
    private final ApiStore store;

    ForumApi(ApiStubServer api) {
        store = api.store;
        api.get("forum/category/list", r -> as(store.list("forumCategories"), ForumTabBean.class));
        api.get("forum/detail/banners", r -> as(store.list("forumBanners"), ForumDetailBannerBean.class));
        api.get("forum/detail/sys/config", r -> as(store.obj("forumConfig"), ForumDetailsSysBean.class));
        api.get("forum/detail/top", r -> as(posts(r.str("categoryId", "")).stream().filter(p -> p.getBooleanValue("isTop"))
                .collect(Collectors.toList()), ForumTopBean.class));
        api.get("forum/detail/page", this::postPage);
        api.get("forum/detail/one", this::one);
        api.post("forum/detail/create", r -> save(r, null));
        api.post("forum/detail/edit", r -> save(r, mine(r, r.str("id"))));
        api.post("forum/detail/delete", this::delete);
        api.get("forum/comment/list", this::comments);
        api.get("forum/comment/sublist", r -> page(as(replies(r.str("srcId")).stream().sorted(newest()).map(c -> commentView(c, r.uid()))
                .collect(Collectors.toList()), ForumCommentItemBean.class), r));
        api.post("forum/comment/issue", this::issue);
        api.get("forum/user/info", this::userInfo);
        api.get("forum/user/articles", r -> page(as(store.where("posts", "uid", r.str("uid")).stream().sorted(newest())
                .map(p -> item(p, r.uid())).collect(Collectors.toList()), ForumItemBean.class), r));
        api.get("forum/user/follows", r -> page(as(store.marksOf("follow", "user", Long.parseLong(r.str("followId"))).stream()
                .map(m -> attention(m.getLongValue("id"), m, r.uid()))
                .collect(Collectors.toList()), HisAttentionBean.class), r));
        api.get("forum/user/fans", r -> page(as(store.markers("follow", "user", r.str("uid")).stream()
                .map(m -> attention(m.getLongValue("uid"), m, r.uid())).collect(Collectors.toList()), HisAttentionBean.class), r));
        api.post("forum/user/message", r -> {
            r.user().put("signature", r.str("message", ""));
            return "保存成功";
        });
    }

    private static Comparator<JSONObject> newest() {
        return Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed();
    }

    private List<JSONObject> posts(String categoryId) {
        return store.list("posts").stream().map(o -> (JSONObject) o)
                .filter(p -> categoryId.isEmpty() || categoryId.equals(p.getString("categoryId"))).collect(Collectors.toList());
    }

    private List<JSONObject> comments(int type, String linkedId) {
        return store.list("comments").stream().map(o -> (JSONObject) o)
                .filter(c -> c.getIntValue("commentType") == type && linkedId.equals(c.getString("linkedId")))
                .sorted(Comparator.comparingLong(c -> c.getLongValue("createTime"))).collect(Collectors.toList());
    }

    private List<JSONObject> replies(String commentId) {
        return comments(3, commentId);
    }

    private JSONObject author(JSONObject record) {
        return store.user(record.getLongValue("uid"));
    }

    /** The post as a list row, with its author, comment count, last comment time and whether the viewer read it. */
    JSONObject item(JSONObject post, long viewer) {
        JSONObject item = (JSONObject) post.clone();
        List<JSONObject> comments = comments(1, post.getString("id"));
        item.put("username", author(post).getString("username"));
        item.put("avatar", author(post).getString("avatar"));
        item.put("comment", comments.size());
        item.put("commentTime", comments.isEmpty() ? post.getLongValue("createTime") : comments.get(comments.size() - 1).getLongValue("createTime"));
        item.put("isRead", store.marked("read", "post", post.getString("id"), viewer));
        JSONArray resources = new JSONArray();
        for (Object image : post.getJSONArray("images")) {
            resources.add(new JSONObject().fluentPut("resourceUrl", image));
        }
        item.put("uploadResources", resources);
        return item;
    }

    private Object postPage(ApiStubServer.Req r) {
        Comparator<JSONObject> order = r.num("sort", 0) == 1 ? newest()
                : Comparator.comparing((JSONObject p) -> !p.getBooleanValue("isTop"))
                .thenComparing(Comparator.comparingLong((JSONObject p) -> p.getLongValue("commentTime")).reversed());
        return page(as(posts(r.str("categoryId", "")).stream().map(p -> item(p, r.uid())).sorted(order)
                .collect(Collectors.toList()), ForumItemBean.class), r);
    }

    /** The post, counted as one more view and read by the viewer. */
    private Object one(ApiStubServer.Req r) {
        JSONObject post = store.get("posts", "id", r.str("id"), "帖子不存在");
        post.put("view", post.getIntValue("view") + 1);
        if (r.uid() != 0) {
            store.mark("read", "post", post.getString("id"), r.uid(), true);
        }
        return as(item(post, r.uid()), ForumDetailBean.class);
    }

    private JSONObject mine(ApiStubServer.Req r, String id) {
        JSONObject post = store.get("posts", "id", id, "帖子不存在");
        if (post.getLongValue("uid") != r.user().getLongValue("uid")) {
            throw fail("只能修改自己的帖子");
        }
        return post;
    }

    /**
     * Creates (post null) or edits a post from title, content, categoryId and images: "uploadResources" ([{resourceUrl}]
     * or [url]) or "images" ([url]). Answers the post id.
     */
    private Object save(ApiStubServer.Req r, JSONObject post) {
        JSONObject user = r.user();
        if (r.str("title", "").trim().isEmpty() || r.str("content", "").trim().isEmpty()) {
            throw fail("标题和内容不能为空");
        }
        long now = System.currentTimeMillis();
        if (post == null) {
            post = new JSONObject();
            post.put("id", store.newId());
            post.put("uid", user.getLongValue("uid"));
            post.put("createTime", now);
            post.put("view", 0);
            store.list("posts").add(post);
        }
        post.put("title", r.str("title"));
        post.put("content", r.str("content"));
        post.put("categoryId", r.str("categoryId", store.list("forumCategories").getJSONObject(0).getString("id")));
        post.put("updateTime", now);
        JSONArray images = new JSONArray();
        JSONArray sent = r.body.containsKey("uploadResources") ? r.body.getJSONArray("uploadResources") : r.body.getJSONArray("images");
        for (Object image : sent == null ? new JSONArray() : sent) {
            images.add(image instanceof JSONObject o ? o.getString("resourceUrl") : image);
        }
        post.put("images", images);
        return post.getString("id");
    }

    private Object delete(ApiStubServer.Req r) {
        JSONObject post = store.get("posts", "id", r.str("id"), "帖子不存在");
        if (post.getLongValue("uid") != r.user().getLongValue("uid")) {
            throw fail("只能删除自己的帖子");
        }
        store.list("posts").remove(post);
        store.list("comments").removeAll(comments(1, post.getString("id")));
        return "删除成功";
    }

    /** The comment with its author, likes and (for comments, not replies) its replies. */
    JSONObject commentView(JSONObject comment, long viewer) {
        JSONObject view = (JSONObject) comment.clone();
        view.put("author", author(comment).getString("username"));
        view.put("avatar", author(comment).getString("avatar"));
        view.put("thumbUp", store.count("up", "7", comment.getString("id")));
        view.put("isThumbUp", store.marked("up", "7", comment.getString("id"), viewer));
        if (comment.getIntValue("commentType") != 3) {
            view.put("childComment", replies(comment.getString("id")).stream().map(c -> commentView(c, viewer)).collect(Collectors.toList()));
        }
        return view;
    }

    /** type "1" a post's comments (onlyHost: its author's only), "2" a user's board (read by its owner: no longer new). */
    private Object comments(ApiStubServer.Req r) {
        int type = r.num("type", 1);
        String srcId = r.str("srcId", "");
        List<JSONObject> list = comments(type, srcId);
        if (type == 1 && r.bool("onlyHost")) {
            String host = store.get("posts", "id", srcId, "帖子不存在").getString("uid");
            list = list.stream().filter(c -> host.equals(c.getString("uid"))).collect(Collectors.toList());
        }
        if (type == 2 && r.user != null && srcId.equals(String.valueOf(r.uid()))) {
            r.user.put("newBoard", false);
        }
        if (r.num("sort", 0) == 1) {
            list.sort(newest());
        }
        return page(as(list.stream().map(c -> commentView(c, r.uid())).collect(Collectors.toList()), ForumCommentItemBean.class), r);
    }

    private Object issue(ApiStubServer.Req r) {
        JSONObject user = r.user();
        int type = r.num("commentType", 1);
        String linkedId = r.str("linkedId", "");
        if (r.str("content", "").trim().isEmpty() && r.str("image", "").isEmpty()) {
            throw fail("内容不能为空");
        }
        if (type == 1) {
            store.get("posts", "id", linkedId, "帖子不存在");
        } else if (type == 2) {
            JSONObject owner = store.get("users", "uid", linkedId, "用户不存在");
            owner.put("newBoard", owner != user);
        } else {
            store.get("comments", "id", linkedId, "评论不存在");
        }
        JSONObject comment = new JSONObject();
        comment.put("id", store.newId());
        comment.put("commentType", type);
        comment.put("linkedId", linkedId);
        comment.put("uid", user.getLongValue("uid"));
        comment.put("content", r.str("content", ""));
        comment.put("image", r.str("image", ""));
        comment.put("createTime", System.currentTimeMillis());
        store.list("comments").add(comment);
        return as(commentView(comment, user.getLongValue("uid")), ForumCommentItemBean.class);
    }

    private Object userInfo(ApiStubServer.Req r) {
        JSONObject user = store.get("users", "uid", r.str("uid", ""), "用户不存在");
        String uid = user.getString("uid");
        JSONObject info = new JSONObject();
        info.put("avatar", user.getString("avatar"));
        info.put("userName", user.getString("username"));
        info.put("messageBoard", user.getString("signature"));
        info.put("exp", user.getIntValue("exp"));
        info.put("isFollow", store.marked("follow", "user", uid, r.uid()));
        info.put("isThumpUp", store.marked("up", "8", uid, r.uid()));
        info.put("fans", store.count("follow", "user", uid));
        info.put("follows", store.markedBy("follow", "user", user.getLongValue("uid")).size());
        info.put("thumbUp", store.count("up", "8", uid));
        info.put("article", store.where("posts", "uid", uid).size());
        info.put("messageBoardNum", comments(2, uid).size());
        info.put("isNewMessageBoardComment", user.getBooleanValue("newBoard"));
        return as(info, HisUserInfoBean.class);
    }

    /** A row of a follow or fan list: the user, when the follow began, whether the viewer follows the user. */
    private JSONObject attention(long uid, JSONObject mark, long viewer) {
        JSONObject user = store.user(uid);
        JSONObject row = new JSONObject();
        row.put("uid", uid);
        row.put("userName", user.getString("username"));
        row.put("avatar", user.getString("avatar"));
        row.put("createTime", mark.getLongValue("time"));
        row.put("isFollow", store.marked("follow", "user", uid, viewer));
        return row;
    }
}
