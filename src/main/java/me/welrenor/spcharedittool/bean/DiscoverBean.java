package me.welrenor.spcharedittool.bean;

public class DiscoverBean {
    private String id;
    private int thumbUp;
    private boolean isThumbUp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getThumbUp() {
        return thumbUp;
    }

    public void setThumbUp(int thumbUp) {
        this.thumbUp = thumbUp;
    }

    public boolean isIsThumbUp() {
        return isThumbUp;
    }

    public void setIsThumbUp(boolean isThumbUp) {
        this.isThumbUp = isThumbUp;
    }
}
