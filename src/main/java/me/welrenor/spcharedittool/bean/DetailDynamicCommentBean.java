/*
 * One comment on a dynamic: the author's avatar and username, the content text, the creation time
 * and an image string, each with a plain getter and setter.
 */
package me.welrenor.spcharedittool.bean;

public class DetailDynamicCommentBean {
    private String avatar;
    private String username;
    private String content;
    /**
     * A long that reads 0 until it is set. This class fixes no unit for it.
     */
    private long createTime;
    /**
     * Kept as a plain string that is null until set. Nothing here checks its contents.
     */
    private String image;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
