/*
 * Holds three Strings: id, title and img. Here img is a String, while GameListBean keeps its img
 * as a drawable resource int.
 */
package me.welrenor.spcharedittool.bean;

public class DiscoverRecommendBean {
    private String id;
    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
