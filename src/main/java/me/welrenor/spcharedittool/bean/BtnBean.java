/*
 * Plain holder of a button's title, URL type and event: the fields of BottomBean.Bean.ButtonDTO
 * without the background colour.
 */
package me.welrenor.spcharedittool.bean;

public class BtnBean {
    private String title;
    private String urlType;
    private String event;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
