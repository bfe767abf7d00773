/*
 * Holds one forum comment: a String id, a long uid, avatar and author name, a creation time, text,
 * an image, a thumbs-up count with its own isThumbUp flag, and child comments. The children are
 * themselves ForumCommentItemBean objects, so a comment and its replies form a tree walked through
 * getChildComment.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class ForumCommentItemBean {
    private String id;
    private long uid;
    private String avatar;
    private String author;
    private long createTime;
    private String content;
    private String image;
    private int thumbUp;
    private boolean isThumbUp;
    /**
     * The type lets replies nest to any depth. Code that walks the tree must handle a null list,
     * which is what an unset instance returns, as well as an empty one.
     */
    private List<ForumCommentItemBean> childComment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public List<ForumCommentItemBean> getChildComment() {
        return childComment;
    }

    public void setChildComment(List<ForumCommentItemBean> childComment) {
        this.childComment = childComment;
    }
}
