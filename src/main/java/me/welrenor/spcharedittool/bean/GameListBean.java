/*
 * Pairs a name and url with a drawable resource id for the image. All three are set by the
 * constructor, since there is no no-argument constructor.
 */
package me.welrenor.spcharedittool.bean;

import androidx.annotation.DrawableRes;

public class GameListBean {
    private String name;
    private String url;
    private int img;

    public GameListBean(String name, String url, @DrawableRes int img) {
        this.name = name;
        this.url = url;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
