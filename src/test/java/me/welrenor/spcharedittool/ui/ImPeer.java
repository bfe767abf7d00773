/*
 * Joins a chat room as a second user over its own TCP socket to the local IM server, so tests can
 * see what the app sends to the room and can send messages into it. Frames in both directions are
 * a 4-byte length followed by a serialized IMBusinessMsg. A daemon thread reads incoming frames
 * into a queue, and next() drains that queue on the test thread while Await keeps the app running.
 * The constructor returns only after a join action comes back, and close() ends the socket and
 * with it the reader.
 */
package me.welrenor.spcharedittool.ui;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.protoBean.EnumChatRoom;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomAction;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;
import me.welrenor.spcharedittool.protoBean.IMChatRoom;
import me.welrenor.spcharedittool.protoBean.IMChatRoomAction;
import me.welrenor.spcharedittool.protoBean.IMChatRoomActionJoin;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.IMSender;
import me.welrenor.spcharedittool.protoBean.IMUser;

/** Another user of the room on its own connection to the IM stand-in (frames: 4-byte length + IMBusinessMsg). */
final class ImPeer implements Closeable {
    /**
     * The identity sent with the join; it is package-visible so tests can reuse it when building
     * messages from this peer.
     */
    final IMSender sender;
    private final Socket socket;
    private final DataOutputStream out;
    /**
     * The reader thread adds to this queue and next() polls it; a concurrent queue lets the two
     * threads share it without extra locking.
     */
    private final LinkedBlockingQueue<IMBusinessMsg> received = new LinkedBlockingQueue<>();

    ImPeer(int port, long userId, String name, long roomId) throws IOException {
        sender = IMSender.newBuilder().setUserId(userId).setNickname(name).setAvatar("domain://img/avatar2").build();
        socket = new Socket("127.0.0.1", port);
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(() -> {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    // readInt takes the big-endian length, e.g. 37 for a 37-byte message, and
                    // readFully blocks until all 37 bytes arrive before they are parsed. End of
                    // stream or a closed socket throws, which ends the loop.
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    received.add(IMBusinessMsg.parseFrom(frame));
                }
            } catch (IOException ignored) {
            }
        });
        // Daemon, so a reader left blocked on the socket does not keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
        send(IMChatRoom.newBuilder().setType(EnumChatRoom.ChatRoomTypeAction).setAction(IMChatRoomAction.newBuilder()
                .setType(EnumChatRoomAction.ChatRoomActionJoin).setJoin(IMChatRoomActionJoin.newBuilder()
                        .setChatRoomId(roomId).setUser(IMUser.newBuilder().setSender(sender)))));
        // Waits for a join action to come back, so the peer is in the room before the caller sends
        // anything or expects anything.
        next(m -> m.getChatRoom().getAction().getType() == EnumChatRoomAction.ChatRoomActionJoin);
    }

    void send(IMChatRoomMessage.Builder message) throws IOException {
        send(IMChatRoom.newBuilder().setType(EnumChatRoom.ChatRoomTypeMessage).setMessage(message));
    }

    /**
     * Synchronized so the length and the body of one frame are written together even if two
     * threads send at once. flush pushes the frame out immediately.
     */
    private synchronized void send(IMChatRoom.Builder room) throws IOException {
        byte[] bytes = IMBusinessMsg.newBuilder().setType(EnumMessage.TypeChatRoom).setChatRoom(room).build().toByteArray();
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }

    /** The next received message that matches, skipping others; the app's main looper runs meanwhile. */
    IMBusinessMsg next(Predicate<IMBusinessMsg> match) {
        IMBusinessMsg[] found = new IMBusinessMsg[1];
        Await.until(sender.getNickname() + " receiving", () -> {
            // Each poll removes a message, and messages that fail the match are dropped for good,
            // so a later next() will not see them. The loop stops at the first match or when the
            // queue is empty, and the condition is checked again on the next Await round.
            for (IMBusinessMsg m; found[0] == null && (m = received.poll()) != null; ) {
                found[0] = match.test(m) ? m : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Override
    public void close() throws IOException {
        // Closing the socket makes the reader's blocking read throw, which ends that thread.
        socket.close();
    }
}
