/*
 * Holds one entry made of a numeric type, a title, content and an image reference, each set and
 * read through plain accessors with no checks.
 */
package me.welrenor.spcharedittool.bean;

public class QueryBean {
    /**
     * This field is primitive, so an unset type reads as 0 rather than null, and an absent type
     * cannot be told apart from an explicit 0.
     */
    private int type;
    private String title;
    private String content;
    private String img;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
