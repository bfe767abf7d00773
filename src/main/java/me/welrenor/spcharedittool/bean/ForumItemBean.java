/*
 * Holds one row of a forum list: id, a read flag, title, body text, avatar, view and comment
 * counts, a comment time and uploaded resources. The nested UploadResourcesDTO is the shape for
 * one resource, used both here and in ForumDetailBean.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class ForumItemBean {
    private String id;
    private boolean isRead;
    private String title;
    private String content;
    private String avatar;
    private int view;
    private int comment;
    private long commentTime;
    private List<UploadResourcesDTO> uploadResources;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Uses the get prefix where other beans here use isIs. JavaBeans accepts either prefix for a
     * primitive boolean, and both give the property name isRead.
     */
    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public List<UploadResourcesDTO> getUploadResources() {
        return uploadResources;
    }

    public void setUploadResources(List<UploadResourcesDTO> uploadResources) {
        this.uploadResources = uploadResources;
    }

    /**
     * Declared static so it can be created without an enclosing ForumItemBean, which lets
     * ForumDetailBean hold these objects on their own.
     */
    public static class UploadResourcesDTO {
        private String resourceUrl;

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }
    }
}
