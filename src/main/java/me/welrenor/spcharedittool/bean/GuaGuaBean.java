/*
 * Holds an int site, a String id and a show flag. The no-argument constructor leaves them at 0,
 * null and false.
 */
package me.welrenor.spcharedittool.bean;

public class GuaGuaBean {
    private int site;
    private String id;
    private boolean show;

    public GuaGuaBean() {
    }

    /**
     * Parameters come in the order site, show, id, which is not the field order, so the boolean
     * goes second.
     */
    public GuaGuaBean(int site, boolean show, String id) {
        this.site = site;
        this.show = show;
        this.id = id;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
