/*
 * Holds a title and a list of UrlItemBean entries, each wrapping one content string. The title and
 * the list are independent, and the list is null until set.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class UrlBean {
    private String title;
    private List<UrlItemBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UrlItemBean> getList() {
        return list;
    }

    public void setList(List<UrlItemBean> list) {
        this.list = list;
    }

    /**
     * Wraps one content string per entry.
     */
    public static class UrlItemBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
