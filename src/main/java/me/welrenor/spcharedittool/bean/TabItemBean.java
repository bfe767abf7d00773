/*
 * One tab with a title, a site number, a select flag and an OpenMainBean content. OpenMainBean is
 * named without qualification, so this is the package-level class, not SiteBean.OpenMainBean. An
 * unset select reads false.
 */
package me.welrenor.spcharedittool.bean;

public class TabItemBean {
    private String title;
    private int site;
    private boolean select;
    private OpenMainBean content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public OpenMainBean getContent() {
        return content;
    }

    public void setContent(OpenMainBean content) {
        this.content = content;
    }
}
