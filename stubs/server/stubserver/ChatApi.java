// Stands in for the chat part of the app's API server: rooms, their members and history, red envelopes, and shares
// into a room (the room messages go out through the IM stand-in).
package stubserver;

import static stubserver.ApiStubServer.as;
import static stubserver.ApiStubServer.fail;
import static stubserver.ApiStubServer.page;
import static stubserver.ApiStubServer.text;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import me.welrenor.spcharedittool.bean.ChatDataListBean;
import me.welrenor.spcharedittool.bean.ChatMemberBean;
import me.welrenor.spcharedittool.bean.ChatRoomListBean;
import me.welrenor.spcharedittool.bean.ForumItemBean;
import me.welrenor.spcharedittool.bean.ItemRedEnvelopeBean;
import me.welrenor.spcharedittool.bean.RedBaseInfoBean;
import me.welrenor.spcharedittool.bean.ShareArticleBean;
import me.welrenor.spcharedittool.bean.ShareDiscoverBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.EnumMessageContent;
import me.welrenor.spcharedittool.protoBean.IMSender;

/**
 * History records: id, sendTimestamp (ms), fromUserId/Name/Avatar, messageType, contentType, content. History asks
 * for `size` records before timeStamp (isDown: after it), seconds or ms, and gets them oldest first as the room shows
 * them. Red envelopes: type 1 splits the amount at random, type 2 in equal shares; one share a user; status 1 open
 * (amount: the user's share; records: every grab), 2 all taken, 3 expired.
 */
final class ChatApi {
    private final ApiStubServer api;
    private final ApiStore store;

    ChatApi(ApiStubServer api) {
        this.api = api;
        store = api.store;
        api.get("chat/rooms/query", r -> page(as(store.list("rooms").stream().map(o -> roomView((JSONObject) o))
                .collect(Collectors.toList()), ChatRoomListBean.class), r));
        api.get("chat/rooms/one", r -> as(roomView(room(r.str("chatRoomId"))), ChatRoomListBean.class));
        api.get("chat/rooms/members", this::members);
        api.get("chat/message/history", this::history);
        api.get("red/envelope/base/info", r -> {
            JSONObject info = new JSONObject();
            info.put("types", store.obj("redEnvelope").getJSONArray("types"));
            info.put("coin", r.user == null ? 0 : r.user.getDoubleValue("coin"));
            return as(info, RedBaseInfoBean.class);
        });
        api.post("red/envelope/create", this::create);
        api.post("red/envelope/collect/{redEnvelopId}", this::collect);
        api.get("action/{type}/share/{typedId}/{chatId}/{chatRoomId}", this::share);
    }

    private JSONObject room(String id) {
        return store.get("rooms", "id", id, "房间不存在");
    }

    /** The room without its password and history. */
    private static JSONObject roomView(JSONObject room) {
        JSONObject view = new JSONObject();
        view.put("id", room.getLongValue("id"));
        view.put("roomName", room.getString("roomName"));
        view.put("isPublic", room.getBooleanValue("isPublic"));
        view.put("img", room.getString("img"));
        view.put("memberCount", room.getJSONArray("members").size());
        return view;
    }

    private Object members(ApiStubServer.Req r) {
        List<JSONObject> members = new ArrayList<>();
        for (Object uid : room(r.str("roomId")).getJSONArray("members")) {
            JSONObject user = store.user(((Number) uid).longValue());
            if (user != null) {
                JSONObject member = new JSONObject();
                member.put("id", user.getString("uid"));
                member.put("uid", user.getLongValue("uid"));
                member.put("chatId", user.getLongValue("uid"));
                member.put("username", user.getString("username"));
                member.put("avatar", user.getString("avatar"));
                members.add(member);
            }
        }
        return page(as(members, ChatMemberBean.class), r);
    }

    private static long ms(long time) {
        return time > 99999999999L ? time : time * 1000 + 999;
    }

    private Object history(ApiStubServer.Req r) {
        long at = ms(Long.parseLong(r.str("timeStamp", "0")));
        boolean down = r.bool("isDown");
        int size = r.num("size", 50);
        List<JSONObject> all = room(r.str("roomId")).getJSONArray("history").toJavaList(JSONObject.class).stream()
                .filter(m -> down ? ms(m.getLongValue("sendTimestamp")) >= at : ms(m.getLongValue("sendTimestamp")) <= at)
                .sorted(Comparator.comparingLong(m -> ms(m.getLongValue("sendTimestamp")))).collect(Collectors.toList());
        List<JSONObject> picked = down ? all.subList(0, Math.min(size, all.size())) : all.subList(Math.max(0, all.size() - size), all.size());
        return as(new JSONObject().fluentPut("list", picked), ChatDataListBean.class);
    }

    /** Posts a normal message of the user into the room: through the IM stand-in, or only into the history when it is not running. */
    private void post(JSONObject user, long roomId, EnumMessageContent type, String content) {
        IMSender sender = IMSender.newBuilder().setUserId(user.getLongValue("uid")).setNickname(user.getString("username"))
                .setAvatar(user.getString("avatar")).build();
        if (api.im != null) {
            api.im.post(roomId, sender, type, content);
            return;
        }
        JSONObject record = new JSONObject();
        record.put("id", store.newId());
        record.put("sendTimestamp", System.currentTimeMillis());
        record.put("fromUserId", sender.getUserId());
        record.put("fromUserName", sender.getNickname());
        record.put("fromUserAvatar", sender.getAvatar());
        record.put("messageType", EnumChatRoomMessage.MessageTypeNormal.getNumber());
        record.put("contentType", type.getNumber());
        record.put("content", content);
        store.keep(roomId, record);
    }

    private static String custom(String type, String body) {
        return new JSONObject().fluentPut("type", type).fluentPut("body", body).toJSONString();
    }

    /** Takes the coins, splits them into shares and posts the envelope into the room; answers its id. */
    private Object create(ApiStubServer.Req r) {
        JSONObject user = r.user();
        int type = r.num("type", 1);
        long cents = Math.round(r.dbl("amount") * 100);
        int number = r.num("number", 0);
        JSONObject room = room(r.str("roomId"));
        boolean open = store.obj("redEnvelope").getJSONArray("types").toJavaList(JSONObject.class).stream()
                .anyMatch(t -> t.getIntValue("type") == type && t.getBooleanValue("isOpen"));
        if (!open) {
            throw fail("暂未开放");
        }
        if (cents <= 0 || number <= 0 || cents < number) {
            throw fail("金额必须大于0");
        }
        if (user.getDoubleValue("coin") * 100 < cents) {
            throw fail("余额不足，当前余额剩余：" + ApiStore.coinText(user) + "元");
        }
        store.coins(user, -cents / 100.0, null);
        int id = store.list("envelopes").size() + 1;
        Random random = new Random(id);
        JSONArray shares = new JSONArray();
        long left = cents;
        for (int i = number; i > 0; i--) {
            long share = i == 1 ? left : type == 2 ? cents / number : Math.min(left - (i - 1), 1 + (long) (random.nextDouble() * (2 * left / i - 1)));
            shares.add(share);
            left -= share;
        }
        JSONObject envelope = new JSONObject();
        envelope.put("id", id);
        envelope.put("uid", user.getLongValue("uid"));
        envelope.put("roomId", room.getLongValue("id"));
        envelope.put("type", type);
        envelope.put("amount", cents / 100.0);
        envelope.put("number", number);
        envelope.put("shares", shares);
        envelope.put("grabs", new JSONArray());
        envelope.put("createTime", System.currentTimeMillis());
        store.list("envelopes").add(envelope);
        post(user, room.getLongValue("id"), EnumMessageContent.ContentTypeCustom,
                custom("ShareRedEnvelope", new JSONObject().fluentPut("id", String.valueOf(id)).toJSONString()));
        return String.valueOf(id);
    }

    private Object collect(ApiStubServer.Req r) {
        JSONObject user = r.user();
        long uid = user.getLongValue("uid");
        JSONObject envelope = store.get("envelopes", "id", r.str("redEnvelopId"), "红包不存在");
        JSONArray grabs = envelope.getJSONArray("grabs");
        JSONObject mine = grabs.stream().map(g -> (JSONObject) g).filter(g -> g.getLongValue("uid") == uid).findFirst().orElse(null);
        int status = 1;
        if (mine == null) {
            long hours = store.obj("redEnvelope").getLongValue("expireHours");
            if (System.currentTimeMillis() - envelope.getLongValue("createTime") > hours * 3_600_000) {
                status = 3;
            } else if (grabs.size() >= envelope.getIntValue("number")) {
                status = 2;
            } else {
                double amount = envelope.getJSONArray("shares").getLongValue(grabs.size()) / 100.0;
                mine = new JSONObject().fluentPut("uid", uid).fluentPut("userName", user.getString("username"))
                        .fluentPut("avatar", user.getString("avatar")).fluentPut("amount", amount)
                        .fluentPut("createTime", System.currentTimeMillis());
                grabs.add(mine);
                store.coins(user, amount, "抢红包");
            }
        }
        JSONObject sender = store.user(envelope.getLongValue("uid"));
        JSONObject base = (JSONObject) envelope.clone();
        base.remove("shares");
        base.put("status", status);
        base.put("userName", sender.getString("username"));
        base.put("avatar", sender.getString("avatar"));
        base.put("remaining", envelope.getIntValue("number") - grabs.size());
        JSONObject bean = new JSONObject();
        bean.put("base", base);
        bean.put("amount", mine == null ? 0 : mine.getDoubleValue("amount"));
        bean.put("records", grabs);
        return as(bean, ItemRedEnvelopeBean.class);
    }

    /** Posts the shared page / forum post / discover item / article into the room as the user's custom message. */
    private Object share(ApiStubServer.Req r) {
        JSONObject user = r.user();
        long uid = user.getLongValue("uid");
        String id = r.str("typedId");
        long roomId = room(r.str("chatRoomId")).getLongValue("id");
        String content = switch (r.str("type")) {
            case "page" -> custom("SharePage", text(UserApi.pageMenu(store.get("pages", "id", id, "页面不存在")), SiteBean.MenusDTO.class));
            case "forum" -> custom("ShareForum", text(api.forum.item(store.get("posts", "id", id, "帖子不存在"), uid), ForumItemBean.class));
            case "discover" -> custom("ShareDiscover", text(api.discover.view(store.get("discover", "id", id, "内容不存在"), uid), ShareDiscoverBean.class));
            case "article" -> {
                JSONObject info = api.home.articleInfo(store.get("articles", "id", id, "文章不存在"), uid);
                yield custom("ShareArticle", text(info, ShareArticleBean.class));
            }
            default -> throw fail("不能分享");
        };
        post(user, roomId, EnumMessageContent.ContentTypeCustom, content);
        return "分享成功";
    }
}
