/*
 * Pairs a title with a drawable resource id and a Type of edit or delete, and the constructor
 * fills all three.
 */
package me.welrenor.spcharedittool.bean;

import androidx.annotation.DrawableRes;

public class ForumMenuImgBean {
    private String title;
    private int icon;
    private Type type;

    public ForumMenuImgBean(String title, @DrawableRes int icon, Type type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        edit, delete
    }
}
