/*
 * Pairs a title with a WholeNetworkMenuEnum value. The constructor sets both, and setters can
 * replace them. Neither value is checked, so either may be null.
 */
package me.welrenor.spcharedittool.bean.event;

public class WholeNetworkMenuBean {
    private String title;
    private WholeNetworkMenuEnum menu;

    public WholeNetworkMenuBean(String title, WholeNetworkMenuEnum menu) {
        this.title = title;
        this.menu = menu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public WholeNetworkMenuEnum getMenu() {
        return menu;
    }

    public void setMenu(WholeNetworkMenuEnum menu) {
        this.menu = menu;
    }
}
