// Stands in for the API stand-in's room store when the IM stand-in runs alone: rooms in memory.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MemoryImRooms implements ImRooms {

    private final Map<Long, String> passwords = new ConcurrentHashMap<>();
    public final Map<Long, List<JSONObject>> history = new ConcurrentHashMap<>();

    /** A room with a password is private, one with "" public. */
    public MemoryImRooms room(long roomId, String password) {
        passwords.put(roomId, password);
        return this;
    }

    @Override
    public String password(long roomId) {
        return passwords.get(roomId);
    }

    @Override
    public boolean isPublic(long roomId) {
        return "".equals(passwords.get(roomId));
    }

    @Override
    public void keep(long roomId, JSONObject message) {
        history.computeIfAbsent(roomId, id -> new CopyOnWriteArrayList<>()).add(message);
    }
}
