/*
 * Describes one entry with a title, a drawable resource id, an ImTypeEnum type and an
 * EnumMessageContent code. The constructor sets only the first three, so getCode returns null
 * until setCode runs.
 */
package me.welrenor.spcharedittool.bean;

import androidx.annotation.DrawableRes;
import me.welrenor.spcharedittool.protoBean.EnumMessageContent;

public class ImIconBean {
    private String title;
    private int icon;
    private ImTypeEnum type;
    private EnumMessageContent code;

    public ImIconBean(String title, @DrawableRes int icon, ImTypeEnum type) {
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

    public ImTypeEnum getType() {
        return type;
    }

    public void setType(ImTypeEnum type) {
        this.type = type;
    }

    public EnumMessageContent getCode() {
        return code;
    }

    public void setCode(EnumMessageContent code) {
        this.code = code;
    }
}
