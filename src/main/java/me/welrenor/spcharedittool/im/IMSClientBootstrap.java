/*
 * Keeps one IM connection alive. init parses the hosts and queues connect on the single executor
 * thread, which also runs every write and close, so a message sent right after init is written
 * only after the connect attempt. connect tries the hosts in order, publishes the first socket
 * that opens, writes the login frame first and starts a reader thread for that socket. When the
 * reader ends, or no host answers, retry schedules another connect, until close empties hosts.
 */
package me.welrenor.spcharedittool.im;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.welrenor.spcharedittool.bean.LoginBean;
import me.welrenor.spcharedittool.im.bean.AppMessage;
import me.welrenor.spcharedittool.im.event.CEventCenter;
import me.welrenor.spcharedittool.protoBean.EnumAuthAction;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.EnumLogin;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.IMAuthAction;
import me.welrenor.spcharedittool.protoBean.IMAuthActionLogin;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;
import me.welrenor.spcharedittool.protoBean.IMLoginReq;
import me.welrenor.spcharedittool.util.UsersCache;

/**
 * The IM client: one TCP connection to the first reachable "host:port" of the socket_url_array
 * setting. A frame is a 4-byte big-endian length followed by the protobuf bytes of an IMBusinessMsg.
 * Each connection starts with the IM login of the cached user (a guest when there is none); a lost
 * connection is made again every few seconds until close().
 * Received messages are dispatched as AppMessage: broadcasts and room system messages under
 * "chat_system_message", all others under "chat_single_message".
 */
public class IMSClientBootstrap {

    private static final String TAG = "IMSClientBootstrap";
    private static final String TOPIC_SINGLE = "chat_single_message";
    private static final String TOPIC_SYSTEM = "chat_system_message";
    /**
     * Per host: with 3 unreachable hosts, a full pass can take up to 30s before the 3s retry wait.
     */
    private static final int CONNECT_TIMEOUT = 10_000;
    private static final int RETRY_SECONDS = 3;

    /**
     * Created when the class loads; all callers share this one client.
     */
    private static final IMSClientBootstrap INSTANCE = new IMSClientBootstrap();

    /**
     * Connects, writes and closes in call order on one thread; retries wait on it too.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        // Daemon, so this thread never keeps the process alive.
        Thread thread = new Thread(r, "ims-client");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Only ever replaced as a whole, never changed in place; volatile because the reader thread
     * reads it in retry.
     */
    private volatile List<String> hosts = new ArrayList<>();
    /**
     * Volatile because isActive, the reader thread and the executor all read it.
     */
    private volatile Socket socket;
    /**
     * Belongs to the current socket; only the executor thread sets and uses it.
     */
    private DataOutputStream out;

    public static IMSClientBootstrap getInstance() {
        return INSTANCE;
    }

    /**
     * @param hosts JSON array of "host:port" entries
     */
    public void init(String userId, String token, String hosts, int appStatus) {
        // Invalid JSON leaves the list with whatever was read before the error, often empty; with
        // no hosts, connect finds nothing and no retry is scheduled.
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(hosts);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            Log.e(TAG, "socket_url_array: " + e.getMessage());
        }
        this.hosts = list;
        initConnection();
    }

    /**
     * Connects unless the connection is up.
     */
    public void initConnection() {
        // Queued behind pending work; connect itself returns at once if a socket is open.
        executor.execute(this::connect);
    }

    public boolean isActive() {
        Socket s = socket;
        // A peer that hangs up still counts as active until the reader or a write fails and closes
        // the socket.
        return s != null && !s.isClosed();
    }

    public void sendMessage(IMBusinessMsg msg) {
        // Runs on the executor, so it is ordered after any queued connect and before a later
        // close.
        executor.execute(() -> {
            Socket s = socket;
            // Not queued: a message sent while disconnected is lost.
            if (s == null || s.isClosed()) {
                Log.w(TAG, "not connected, dropped " + msg.getType());
                return;
            }
            write(s, msg);
        });
    }

    public void close() {
        // Emptied first, so a pending or later connect tries no host and retry schedules nothing;
        // only init brings the client back.
        hosts = new ArrayList<>();
        // Queued, so writes already queued go out before the socket closes.
        executor.execute(() -> closeSocket(socket));
    }

    private void write(Socket s, IMBusinessMsg msg) {
        try {
            byte[] bytes = msg.toByteArray();
            // A 12-byte message goes out as 00 00 00 0C followed by its 12 bytes, since writeInt
            // is big-endian.
            out.writeInt(bytes.length);
            out.write(bytes);
            // The stream is buffered, so nothing reaches the socket without this.
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "send: " + e.getMessage());
            // Closing here also ends the reader's blocking read, and the reader then schedules the
            // reconnect.
            closeSocket(s);
        }
    }

    private void connect() {
        // Repeated initConnection calls or a stale retry do nothing while a socket is open.
        if (isActive()) {
            return;
        }
        for (String host : hosts) {
            // The last colon splits host and port, so the host part may contain colons; an entry
            // with no colon makes substring throw, which the catch below logs before moving to the
            // next host, as it does for a non-numeric port.
            int colon = host.lastIndexOf(':');
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1))), CONNECT_TIMEOUT);
                // out has to be set before socket is published and before the login write, which
                // uses it.
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                socket = s;
                // The login is always the first frame on a new connection; if it fails, write
                // closes s, the reader started below fails at once, and its finally schedules a
                // retry.
                write(s, login());
                Thread reader = new Thread(() -> read(s), "ims-reader");
                reader.setDaemon(true);
                reader.start();
                // The first host that connects wins; later hosts are not tried.
                return;
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "connect " + host + ": " + e.getMessage());
                closeSocket(s);
            }
        }
        // Reached when every host failed or the list is empty.
        retry();
    }

    /**
     * While hosts are set, connects again after a pause.
     */
    private void retry() {
        // An empty list, from bad JSON, no init or close, stops the reconnect loop.
        if (!hosts.isEmpty()) {
            executor.schedule(this::connect, RETRY_SECONDS, TimeUnit.SECONDS);
        }
    }

    /**
     * The IM login of the cached user, or of a guest (user id 0) when there is none.
     */
    private static IMBusinessMsg login() {
        LoginBean.UserInfoBean user = UsersCache.getInstance().getUserInfoBean();
        // A guest login carries user id 0 and no account.
        IMLoginReq req = user != null ? IMLoginReq.newBuilder().setUserId(user.getChatId()).setAccount(user.getUsername()).build() : IMLoginReq.newBuilder().setUserId(0L).build();
        IMAuthActionLogin login = IMAuthActionLogin.newBuilder().setType(EnumLogin.LoginTypeRequest).setLoginReq(req).build();
        IMAuthAction action = IMAuthAction.newBuilder().setType(EnumAuthAction.AuthActionTypeLogin).setLogin(login).build();
        return IMBusinessMsg.newBuilder().setType(EnumMessage.TypeAuthAction).setAuthAction(action).build();
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                // The 4-byte length is read first and sizes the buffer; a stream that ends here
                // throws EOFException, which ends the loop.
                byte[] frame = new byte[in.readInt()];
                // readFully blocks until the whole frame has arrived, so split TCP reads still
                // give one complete message.
                in.readFully(frame);
                IMBusinessMsg msg = IMBusinessMsg.parseFrom(frame);
                // Protobuf getters return default instances, so this check does not throw for
                // messages without a chat room.
                boolean system = msg.getType() == EnumMessage.TypeBroadcast
                        || msg.getChatRoom().getMessage().getType() == EnumChatRoomMessage.MessageTypeSystem;
                CEventCenter.dispatchEvent(system ? TOPIC_SYSTEM : TOPIC_SINGLE, msg.getTypeValue(), 0, new AppMessage(msg));
            }
        } catch (IOException e) {
            Log.i(TAG, "connection closed: " + e.getMessage());
        } finally {
            // Runs once per connection whatever ended it, so each lost connection schedules
            // exactly one reconnect from this thread.
            closeSocket(s);
            retry();
        }
    }

    private void closeSocket(Socket s) {
        if (s == null) {
            return;
        }
        // The field is cleared only if it still points at s, so closing an old socket never drops
        // a newer connection.
        if (socket == s) {
            socket = null;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
