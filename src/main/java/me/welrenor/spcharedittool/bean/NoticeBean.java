/*
 * Holds one content String, null until setContent is called.
 */
package me.welrenor.spcharedittool.bean;

public class NoticeBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
