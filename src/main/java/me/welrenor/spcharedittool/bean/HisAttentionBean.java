/*
 * Holds a long uid, a userName and avatar, a long creation time and an isFollow flag, each behind
 * a plain accessor.
 */
package me.welrenor.spcharedittool.bean;

public class HisAttentionBean {
    private long uid;
    private String userName;
    private long createTime;
    private String avatar;
    private boolean isFollow;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    /**
     * Changes only this object. Nothing here sends the new follow state anywhere, so anything
     * showing this bean is refreshed only by its caller.
     */
    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
