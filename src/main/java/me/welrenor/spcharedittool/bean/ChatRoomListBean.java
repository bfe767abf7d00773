/*
 * One chat room entry with an id, a name, a public flag and pwd, as listed by ChatRoomListAdapter.
 */
package me.welrenor.spcharedittool.bean;

public class ChatRoomListBean {
    private long id;
    private String roomName;
    private boolean isPublic;
    /**
     * Stored exactly as given. ChatRoomListAdapter never displays it.
     */
    private String pwd;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * The getter is isPublic and the setter is setPublic, which Kotlin reads as the property
     * item.isPublic.
     */
    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
