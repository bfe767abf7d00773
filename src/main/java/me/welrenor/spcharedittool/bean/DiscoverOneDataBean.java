/*
 * Extends DiscoverBean with a uid, body text, a creation time and an isFollow flag. Here uid is a
 * String, while HisAttentionBean keeps its uid as a long.
 */
package me.welrenor.spcharedittool.bean;

public class DiscoverOneDataBean extends DiscoverBean {
    private String uid;
    private String content;
    private long createTime;
    private boolean isFollow;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
