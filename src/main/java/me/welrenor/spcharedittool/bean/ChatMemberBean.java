/*
 * Holds one member's chatId, username and avatar string, with plain accessors.
 */
package me.welrenor.spcharedittool.bean;

/**
 * A member of a chat room (chat/rooms/members).
 */
public class ChatMemberBean {
    /**
     * A long that reads 0 until it is set.
     */
    private long chatId;
    private String username;
    private String avatar;

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
