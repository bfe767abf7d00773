// Stands in for the app's IM server: TCP on 127.0.0.1, frames of a 4-byte big-endian length + protobuf IMBusinessMsg.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.welrenor.spcharedittool.protoBean.EnumAuthAction;
import me.welrenor.spcharedittool.protoBean.EnumChatRoom;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomAction;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.EnumMessageContent;
import me.welrenor.spcharedittool.protoBean.IMAuthAction;
import me.welrenor.spcharedittool.protoBean.IMBroadcast;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;
import me.welrenor.spcharedittool.protoBean.IMChatRoom;
import me.welrenor.spcharedittool.protoBean.IMChatRoomAction;
import me.welrenor.spcharedittool.protoBean.IMChatRoomActionJoin;
import me.welrenor.spcharedittool.protoBean.IMChatRoomActionMention;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageAck;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageMention;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageNormal;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageSystem;
import me.welrenor.spcharedittool.protoBean.IMError;
import me.welrenor.spcharedittool.protoBean.IMLoginReq;
import me.welrenor.spcharedittool.protoBean.IMSender;

/**
 * Login binds a connection to a user (0 = guest); join checks the room password; normal and mention messages are
 * acked to the sender, kept in the room history and sent to the others in the room; a closed connection's user
 * leaves its rooms. System messages and broadcasts (TTS, OpenMain) are sent through the public methods.
 */
public class ImStubServer implements Closeable {

    private static final int ERROR_CODE = 20000;

    private final ServerSocket server;
    private final ImRooms rooms;
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    /** The user ids the logins bound connections to, in order (0 = a guest). */
    public final List<Long> logins = new CopyOnWriteArrayList<>();
    /** Room id to the ids of the users in it. */
    private final Map<Long, Set<Long>> present = new ConcurrentHashMap<>();

    /** @param port 0 = a free port, see {@link #getPort()} */
    public ImStubServer(int port, ImRooms rooms) throws IOException {
        this.rooms = rooms;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::accept, "im-stub-accept");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Pushes a system message into a room. */
    public void system(long roomId, String content) {
        IMChatRoomMessageSystem system = IMChatRoomMessageSystem.newBuilder()
                .setId(newId()).setChatRoomId(roomId).setContent(content).setSendTime(System.currentTimeMillis()).build();
        rooms.keep(roomId, record(system.getId(), IMSender.getDefaultInstance(), system.getSendTime(),
                EnumChatRoomMessage.MessageTypeSystem, EnumMessageContent.ContentTypeText, content));
        log("system room " + roomId + ": " + content);
        toRoom(roomId, null, roomMessage(IMChatRoomMessage.newBuilder()
                .setType(EnumChatRoomMessage.MessageTypeSystem).setSystem(system).build()));
    }

    /** A normal message the API side posts for a user (shares, red envelopes): kept and sent to everyone in the room. */
    public void post(long roomId, IMSender sender, EnumMessageContent type, String content) {
        IMChatRoomMessageNormal normal = IMChatRoomMessageNormal.newBuilder().setId(newId()).setChatRoomId(roomId)
                .setType(type).setContent(content).setSender(sender).setSendTime(System.currentTimeMillis()).build();
        rooms.keep(roomId, record(normal.getId(), sender, normal.getSendTime(), EnumChatRoomMessage.MessageTypeNormal, type, content));
        log("post room " + roomId + " from " + sender.getUserId() + " " + type + ": " + content);
        toRoom(roomId, null, roomMessage(IMChatRoomMessage.newBuilder()
                .setType(EnumChatRoomMessage.MessageTypeNormal).setNormal(normal).build()));
    }

    /** Shakes the phones of everyone in the room. */
    public void vibrate(long roomId) {
        log("vibrate room " + roomId);
        toRoom(roomId, null, roomAction(IMChatRoomAction.newBuilder().setType(EnumChatRoomAction.ChatRoomActionVibrate).build()));
    }

    /** Whether the user joined the room and has not left it. */
    public boolean isIn(long roomId, long userId) {
        return present(roomId).contains(userId);
    }

    /** Closes the user's connections, as a restart of the server would. */
    public void drop(long userId) throws IOException {
        for (Conn conn : conns) {
            if (conn.userId == userId) {
                conn.socket.close();
            }
        }
    }

    private Set<Long> present(long roomId) {
        return present.computeIfAbsent(roomId, id -> ConcurrentHashMap.newKeySet());
    }

    /** Every connection speaks the text. */
    public void broadcastTts(String text) {
        broadcast("TTS", text);
    }

    /** @param drawJson a site's new draw as JSON (SiteBean.OpenMainBean: site, count, code, year, nextTimestamp, ...) */
    public void broadcastOpenMain(String drawJson) {
        broadcast("OpenMain", drawJson);
    }

    private void broadcast(String type, String body) {
        JSONObject content = new JSONObject();
        content.put("type", type);
        content.put("body", body);
        log("broadcast " + content + " to " + conns.size());
        IMBusinessMsg msg = IMBusinessMsg.newBuilder().setType(EnumMessage.TypeBroadcast)
                .setBroadcast(IMBroadcast.newBuilder().setContent(content.toJSONString())).build();
        for (Conn conn : conns) {
            conn.send(msg);
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn conn = new Conn(server.accept());
                conns.add(conn);
                Thread thread = new Thread(conn, "im-stub-conn");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Conn conn, IMBusinessMsg msg) {
        if (msg.getType() == EnumMessage.TypeAuthAction && msg.getAuthAction().getType() == EnumAuthAction.AuthActionTypeLogin) {
            IMLoginReq req = msg.getAuthAction().getLogin().getLoginReq();
            conn.userId = req.getUserId();
            logins.add(conn.userId);
            log("login user " + req.getUserId() + " (" + req.getAccount() + ")");
            conn.send(IMBusinessMsg.newBuilder().setType(EnumMessage.TypeAuthAction)
                    .setAuthAction(IMAuthAction.newBuilder().setType(EnumAuthAction.AuthActionTypeLogin)).build());
        } else if (msg.getType() == EnumMessage.TypeChatRoom && msg.getChatRoom().getType() == EnumChatRoom.ChatRoomTypeAction) {
            IMChatRoomAction action = msg.getChatRoom().getAction();
            if (action.getType() == EnumChatRoomAction.ChatRoomActionJoin) {
                join(conn, action.getJoin());
            } else if (action.getType() == EnumChatRoomAction.ChatRoomActionLeave) {
                conn.roomIds.remove(action.getLeave().getChatRoomId());
                present(action.getLeave().getChatRoomId()).remove(action.getLeave().getUserId());
                log("leave room " + action.getLeave().getChatRoomId() + " user " + action.getLeave().getUserId());
            } else {
                log("ignored action " + action.getType());
            }
        } else if (msg.getType() == EnumMessage.TypeChatRoom) {
            message(conn, msg.getChatRoom().getMessage());
        } else {
            log("ignored " + msg.getType());
        }
    }

    private void join(Conn conn, IMChatRoomActionJoin join) {
        long roomId = join.getChatRoomId();
        String password = rooms.password(roomId);
        String refused = password == null ? "房间不存在"
                : !rooms.isPublic(roomId) && !password.equals(join.getPwd()) ? "房间密码错误" : null;
        log("join room " + roomId + " user " + join.getUser().getSender().getUserId() + (refused == null ? "" : ": " + refused));
        if (refused != null) {
            conn.send(IMBusinessMsg.newBuilder().setType(EnumMessage.TypeError)
                    .setError(IMError.newBuilder().setCode(ERROR_CODE).setMessage(refused)).build());
            return;
        }
        conn.roomIds.add(roomId);
        present(roomId).add(join.getUser().getSender().getUserId());
        rooms.joined(roomId, join.getUser().getSender().getUserId());
        conn.send(roomAction(IMChatRoomAction.newBuilder().setType(EnumChatRoomAction.ChatRoomActionJoin)
                .setJoin(IMChatRoomActionJoin.newBuilder().setChatRoomId(roomId).setUser(join.getUser())).build()));
    }

    private void message(Conn conn, IMChatRoomMessage message) {
        String id = newId();
        if (message.getType() == EnumChatRoomMessage.MessageTypeNormal) {
            IMChatRoomMessageNormal normal = message.getNormal().toBuilder().setId(id).build();
            long roomId = normal.getChatRoomId();
            log("message room " + roomId + " from " + normal.getSender().getUserId() + " " + normal.getType() + ": " + normal.getContent());
            post(conn, roomId, normal.getSendTime(), record(id, normal.getSender(), normal.getSendTime(),
                            EnumChatRoomMessage.MessageTypeNormal, normal.getType(), normal.getContent()),
                    message.toBuilder().setNormal(normal).build());
        } else if (message.getType() == EnumChatRoomMessage.MessageTypeMention) {
            IMChatRoomMessageMention mention = message.getMention().toBuilder().setId(id).build();
            long roomId = mention.getChatRoomId();
            log("mention room " + roomId + " from " + mention.getSender().getUserId() + " to " + mention.getMentions().getReceiverIdsList() + ": " + mention.getContent());
            post(conn, roomId, mention.getSendTime(), record(id, mention.getSender(), mention.getSendTime(),
                    EnumChatRoomMessage.MessageTypeMention, EnumMessageContent.ContentTypeText, mention.getContent()),
                    message.toBuilder().setMention(mention).build());
            toRoom(roomId, conn, roomAction(IMChatRoomAction.newBuilder().setType(EnumChatRoomAction.ChatRoomActionMention)
                    .setMention(IMChatRoomActionMention.newBuilder().setChatRoomId(roomId)
                            .setReceiver(mention.getMentions()).setMessageId(id)).build()));
        } else {
            log("ignored message " + message.getType());
        }
    }

    /** Acks to the sender (its send time, the new id), keeps the record and sends the message to the others in the room. */
    private void post(Conn sender, long roomId, long sendTime, JSONObject record, IMChatRoomMessage message) {
        sender.send(roomMessage(IMChatRoomMessage.newBuilder().setType(EnumChatRoomMessage.MessageTypeAck)
                .setAck(IMChatRoomMessageAck.newBuilder().setChatRoomId(roomId).setSendTime(sendTime)
                        .setMessageId(record.getString("id"))).build()));
        rooms.keep(roomId, record);
        toRoom(roomId, sender, roomMessage(message));
    }

    private void toRoom(long roomId, Conn except, IMBusinessMsg msg) {
        for (Conn conn : conns) {
            if (conn != except && conn.roomIds.contains(roomId)) {
                conn.send(msg);
            }
        }
    }

    private static JSONObject record(String id, IMSender sender, long sendTime, EnumChatRoomMessage messageType,
                                     EnumMessageContent contentType, String content) {
        JSONObject record = new JSONObject();
        record.put("id", id);
        record.put("sendTimestamp", sendTime);
        record.put("fromUserId", sender.getUserId());
        record.put("fromUserName", sender.getNickname());
        record.put("fromUserAvatar", sender.getAvatar());
        record.put("messageType", messageType.getNumber());
        record.put("contentType", contentType.getNumber());
        record.put("content", content);
        return record;
    }

    private static IMBusinessMsg roomMessage(IMChatRoomMessage message) {
        return IMBusinessMsg.newBuilder().setType(EnumMessage.TypeChatRoom).setChatRoom(IMChatRoom.newBuilder()
                .setType(EnumChatRoom.ChatRoomTypeMessage).setMessage(message)).build();
    }

    private static IMBusinessMsg roomAction(IMChatRoomAction action) {
        return IMBusinessMsg.newBuilder().setType(EnumMessage.TypeChatRoom).setChatRoom(IMChatRoom.newBuilder()
                .setType(EnumChatRoom.ChatRoomTypeAction).setAction(action)).build();
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    private static void log(String line) {
        System.out.println("[im-stub] " + line);
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Conn conn : conns) {
            conn.socket.close();
        }
    }

    private class Conn implements Runnable {
        final Socket socket;
        final DataOutputStream out;
        final Set<Long> roomIds = ConcurrentHashMap.newKeySet();
        volatile long userId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    handle(this, IMBusinessMsg.parseFrom(frame));
                }
            } catch (IOException e) {
                log("connection of user " + userId + " closed");
            } finally {
                conns.remove(this);
                roomIds.forEach(roomId -> present(roomId).remove(userId));
            }
        }

        synchronized void send(IMBusinessMsg msg) {
            try {
                byte[] bytes = msg.toByteArray();
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                log("send to user " + userId + " failed: " + e.getMessage());
            }
        }
    }
}
