/*
 * Holds the full view of one forum post: a long uid, avatar and username, a category id, a top
 * flag, creation and update times, view and comment counts, title, body and uploaded resources.
 * Unlike ForumItemBean it has no post id field, so a caller that needs the id must keep the one it
 * used. Each accessor touches one field, and no value is derived from another.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class ForumDetailBean {
    private long uid;
    private String categoryId;
    /**
     * Read through isIsTop and written through setIsTop. The doubled prefix keeps the JavaBeans
     * property name the same as the field name.
     */
    private boolean isTop;
    private long updateTime;
    private long createTime;
    private String avatar;
    private String username;
    private int view;
    private int comment;
    private String content;
    private String title;
    /**
     * Reuses ForumItemBean.UploadResourcesDTO, so a change to that nested class changes both the
     * list shape and the detail shape.
     */
    private List<ForumItemBean.UploadResourcesDTO> uploadResources;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ForumItemBean.UploadResourcesDTO> getUploadResources() {
        return uploadResources;
    }

    public void setUploadResources(List<ForumItemBean.UploadResourcesDTO> uploadResources) {
        this.uploadResources = uploadResources;
    }
}
