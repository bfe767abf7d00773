/*
 * Holds the fields of one shared article: id, title, author, content and an avatar reference. Each
 * is a string that stays null until set, and none is checked or derived from another, so callers
 * must fill every field they later read.
 */
package me.welrenor.spcharedittool.bean;

public class ShareArticleBean {
    private String id;
    private String title;
    private String author;
    private String content;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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
}
