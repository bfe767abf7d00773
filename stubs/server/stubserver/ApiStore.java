// Stands in for the app servers' database: one in-memory store filled from stubs/server/seed.json, shared by the API
// stand-in and (as ImRooms: room passwords, public flag, history, members) the IM stand-in.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.IntBinaryOperator;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The seed's lists are kept as JSON records and changed in place. Seed times (keys "time" or ending in "Time" or
 * "Timestamp") that are negative count minutes before the start. Follows, thumb-ups, collects and reads are marks
 * {kind, type, id, uid, time}. The seed's "images" (name -> colour) become solid PNGs served at img/name.
 */
public class ApiStore implements ImRooms {

    /** The seed file, relative to the project root (the working directory of mvn and its tests). */
    public static final String SEED = "stubs/server/seed.json";

    final JSONObject data;
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    private long nextId = 1000;

    public ApiStore(JSONObject seed) {
        data = seed;
        long now = System.currentTimeMillis();
        relativeTimes(data, now);
        JSONObject images = data.getJSONObject("images");
        for (String name : images.keySet()) {
            int rgb = Integer.parseInt(images.getString(name), 16);
            files.put("img/" + name, png(96, 96, (x, y) -> rgb));
        }
    }

    public static ApiStore load() throws IOException {
        return new ApiStore(JSON.parseObject(Files.readString(Path.of(System.getProperty("stub.seed", SEED)), StandardCharsets.UTF_8)));
    }

    private static void relativeTimes(Object node, long now) {
        if (node instanceof JSONObject object) {
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                if ((entry.getKey().endsWith("Time") || entry.getKey().endsWith("Timestamp") || entry.getKey().equals("time"))
                        && entry.getValue() instanceof Number n && n.longValue() < 0) {
                    entry.setValue(now + n.longValue() * 60_000);
                } else {
                    relativeTimes(entry.getValue(), now);
                }
            }
        } else if (node instanceof JSONArray array) {
            array.forEach(item -> relativeTimes(item, now));
        }
    }

    // ---- records

    public JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    JSONObject obj(String name) {
        return data.getJSONObject(name);
    }

    /** The records of the list whose key equals the value (compared as text). */
    List<JSONObject> where(String name, String key, Object value) {
        return list(name).stream().map(o -> (JSONObject) o)
                .filter(o -> String.valueOf(value).equals(o.getString(key))).collect(Collectors.toList());
    }

    JSONObject find(String name, String key, Object value) {
        List<JSONObject> found = where(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The record, or a failure with the message. */
    JSONObject get(String name, String key, Object value, String missing) {
        JSONObject found = find(name, key, value);
        if (found == null) {
            throw ApiStubServer.fail(missing);
        }
        return found;
    }

    JSONObject user(long uid) {
        return find("users", "uid", uid);
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    byte[] file(String path) {
        return files.get(path);
    }

    // ---- sessions

    /** A new token for the user (the request header "token" then acts as that user). */
    String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getLongValue("uid"));
        return token;
    }

    synchronized JSONObject userOfToken(String token) {
        Long uid = token == null ? null : tokens.get(token);
        return uid == null ? null : user(uid);
    }

    // ---- marks: follow (type "user"), up (thumb-up), collect, read

    private List<JSONObject> marks(String kind, String type, Object id, long uid) {
        return list("marks").stream().map(o -> (JSONObject) o)
                .filter(m -> kind.equals(m.getString("kind")) && (type == null || type.equals(m.getString("type")))
                        && (id == null || String.valueOf(id).equals(m.getString("id")))
                        && (uid == 0 || uid == m.getLongValue("uid")))
                .collect(Collectors.toList());
    }

    /** Sets or clears the user's mark; answers the new count of marks on the id. */
    int mark(String kind, String type, Object id, long uid, boolean on) {
        List<JSONObject> mine = marks(kind, type, id, uid);
        if (on && mine.isEmpty()) {
            JSONObject mark = new JSONObject();
            mark.put("kind", kind);
            mark.put("type", type);
            mark.put("id", String.valueOf(id));
            mark.put("uid", uid);
            mark.put("time", System.currentTimeMillis());
            list("marks").add(mark);
        } else if (!on) {
            list("marks").removeAll(mine);
        }
        return count(kind, type, id);
    }

    boolean marked(String kind, String type, Object id, long uid) {
        return uid != 0 && !marks(kind, type, id, uid).isEmpty();
    }

    int count(String kind, String type, Object id) {
        return marks(kind, type, id, 0).size();
    }

    /** The user's marks, newest first. */
    List<JSONObject> marksOf(String kind, String type, long uid) {
        return marks(kind, type, null, uid).stream().sorted((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")))
                .collect(Collectors.toList());
    }

    /** The ids the user marked, newest first. */
    List<String> markedBy(String kind, String type, long uid) {
        return marksOf(kind, type, uid).stream().map(m -> m.getString("id")).collect(Collectors.toList());
    }

    /** The marks on the id (who marked it, when), newest first. */
    List<JSONObject> markers(String kind, String type, Object id) {
        return marks(kind, type, id, 0).stream().sorted((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")))
                .collect(Collectors.toList());
    }

    // ---- users' coins

    /** Adds (or with a negative amount takes) coins; a credit is kept as a bill. */
    void coins(JSONObject user, double amount, String desc) {
        user.put("coin", Math.round((user.getDoubleValue("coin") + amount) * 100) / 100.0);
        if (amount > 0) {
            JSONObject bill = new JSONObject();
            bill.put("uid", user.getLongValue("uid"));
            bill.put("billDesc", desc);
            bill.put("amount", amount);
            bill.put("createTime", System.currentTimeMillis());
            list("bills").add(bill);
        }
    }

    /** The user's coins as text, without a ".0". */
    static String coinText(JSONObject user) {
        return java.math.BigDecimal.valueOf(user.getDoubleValue("coin")).stripTrailingZeros().toPlainString();
    }

    // ---- ImRooms

    JSONObject room(long roomId) {
        return find("rooms", "id", roomId);
    }

    @Override
    public synchronized String password(long roomId) {
        JSONObject room = room(roomId);
        return room == null ? null : room.getString("password") == null ? "" : room.getString("password");
    }

    @Override
    public synchronized boolean isPublic(long roomId) {
        JSONObject room = room(roomId);
        return room != null && room.getBooleanValue("isPublic");
    }

    @Override
    public synchronized void keep(long roomId, JSONObject message) {
        JSONObject room = room(roomId);
        if (room != null) {
            room.getJSONArray("history").add(message);
        }
    }

    @Override
    public synchronized void joined(long roomId, long userId) {
        JSONObject room = room(roomId);
        if (room != null && userId != 0 && room.getJSONArray("members").stream().noneMatch(m -> ((Number) m).longValue() == userId)) {
            room.getJSONArray("members").add(userId);
        }
    }

    // ---- images

    /** A PNG of w x h RGB pixels. */
    static byte[] png(int w, int h, IntBinaryOperator rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    deflate.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = rgb.applyAsInt(x, y);
                        deflate.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(w);
            headerData.writeInt(h);
            headerData.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] bytes) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(bytes.length);
        byte[] typed = new byte[4 + bytes.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typed, 0, 4);
        System.arraycopy(bytes, 0, typed, 4, bytes.length);
        data.write(typed);
        CRC32 crc = new CRC32();
        crc.update(typed);
        data.writeInt((int) crc.getValue());
    }
}
