/*
 * Holds three Strings, img, event and urlType, all null until set. The class does not check
 * urlType against any fixed set of values.
 */
package me.welrenor.spcharedittool.bean;

public class MoreListBean {
    private String img;
    private String event;
    private String urlType;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
