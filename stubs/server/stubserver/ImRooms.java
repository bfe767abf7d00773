// Stands in for the chat rooms of the app's server, as the IM stand-in sees them (the API stand-in's store holds them).
package stubserver;

import com.alibaba.fastjson.JSONObject;

public interface ImRooms {

    /** The room's password ("" when it has none), or null when there is no such room. */
    String password(long roomId);

    boolean isPublic(long roomId);

    /**
     * Adds a message to the room's history, as chat/message/history serves it: id, sendTimestamp, fromUserId,
     * fromUserName, fromUserAvatar, messageType (EnumChatRoomMessage number), contentType (EnumMessageContent number),
     * content.
     */
    void keep(long roomId, JSONObject message);

    /** A user joined the room (chat/rooms/members lists the room's users). */
    default void joined(long roomId, long userId) {
    }
}
