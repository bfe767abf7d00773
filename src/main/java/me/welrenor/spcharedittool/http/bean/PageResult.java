/*
 * Holds one page of a paged reply as filled by the JSON converter; the list screens read list and
 * totalPage to append rows and to decide when load-more ends.
 */
package me.welrenor.spcharedittool.http.bean;

import java.util.List;

import me.welrenor.spcharedittool.bean.BottomBean;
import me.welrenor.spcharedittool.bean.TopBean;

/**
 * One page of a list: {"list": [..], "page": n, "totalPage": m, "floatHead": .., "floatTail": ..}; the float
 * parts come with article pages only.
 */
public class PageResult<T> {
    /**
     * A null list makes the list screens mark load-more as failed without advancing their page.
     */
    private List<T> list;
    /**
     * The list screens shown keep their own page counter and do not read this one.
     */
    private int page;
    /**
     * Once the requested page reaches this value, the list screens end load-more; 0 ends it after
     * the first page.
     */
    private int totalPage;
    /**
     * Null on non-article pages.
     */
    private TopBean floatHead;
    private BottomBean floatTail;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public TopBean getFloatHead() {
        return floatHead;
    }

    public void setFloatHead(TopBean floatHead) {
        this.floatHead = floatHead;
    }

    public BottomBean getFloatTail() {
        return floatTail;
    }

    public void setFloatTail(BottomBean floatTail) {
        this.floatTail = floatTail;
    }
}
