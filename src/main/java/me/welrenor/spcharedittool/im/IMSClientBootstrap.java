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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.welrenor.spcharedittool.im.bean.AppMessage;
import me.welrenor.spcharedittool.im.event.CEventCenter;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;

/**
 * The IM client: one TCP connection to the first reachable "host:port" of the socket_url_array
 * setting. A frame is a 4-byte big-endian length followed by the protobuf bytes of an IMBusinessMsg.
 * Received messages are dispatched as AppMessage: broadcasts and room system messages under
 * "chat_system_message", all others under "chat_single_message".
 */
public class IMSClientBootstrap {

    private static final String TAG = "IMSClientBootstrap";
    private static final String TOPIC_SINGLE = "chat_single_message";
    private static final String TOPIC_SYSTEM = "chat_system_message";
    private static final int CONNECT_TIMEOUT = 10_000;

    private static final IMSClientBootstrap INSTANCE = new IMSClientBootstrap();

    /**
     * Connects, writes and closes in call order on one thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ims-client");
        thread.setDaemon(true);
        return thread;
    });
    private volatile List<String> hosts = new ArrayList<>();
    private volatile Socket socket;
    private DataOutputStream out;

    public static IMSClientBootstrap getInstance() {
        return INSTANCE;
    }

    /**
     * @param hosts JSON array of "host:port" entries
     */
    public void init(String userId, String token, String hosts, int appStatus) {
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
        executor.execute(this::connect);
    }

    public boolean isActive() {
        Socket s = socket;
        return s != null && !s.isClosed();
    }

    public void sendMessage(IMBusinessMsg msg) {
        executor.execute(() -> {
            Socket s = socket;
            if (s == null || s.isClosed()) {
                Log.w(TAG, "not connected, dropped " + msg.getType());
                return;
            }
            try {
                byte[] bytes = msg.toByteArray();
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                Log.e(TAG, "send: " + e.getMessage());
                closeSocket(s);
            }
        });
    }

    public void close() {
        executor.execute(() -> closeSocket(socket));
    }

    private void connect() {
        if (isActive()) {
            return;
        }
        for (String host : hosts) {
            int colon = host.lastIndexOf(':');
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1))), CONNECT_TIMEOUT);
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                socket = s;
                Thread reader = new Thread(() -> read(s), "ims-reader");
                reader.setDaemon(true);
                reader.start();
                return;
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "connect " + host + ": " + e.getMessage());
                closeSocket(s);
            }
        }
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                IMBusinessMsg msg = IMBusinessMsg.parseFrom(frame);
                boolean system = msg.getType() == EnumMessage.TypeBroadcast
                        || msg.getChatRoom().getMessage().getType() == EnumChatRoomMessage.MessageTypeSystem;
                CEventCenter.dispatchEvent(system ? TOPIC_SYSTEM : TOPIC_SINGLE, msg.getTypeValue(), 0, new AppMessage(msg));
            }
        } catch (IOException e) {
            Log.i(TAG, "connection closed: " + e.getMessage());
        } finally {
            closeSocket(s);
        }
    }

    private void closeSocket(Socket s) {
        if (s == null) {
            return;
        }
        if (socket == s) {
            socket = null;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
