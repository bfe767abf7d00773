/*
 * Pairs a title with a MenusTabType, and the two-argument constructor takes the title first. The
 * no-argument constructor leaves tabType null, and a switch on that null throws
 * NullPointerException.
 */
package me.welrenor.spcharedittool.bean;

public class MenusTabBean {
    private MenusTabType tabType;
    private String title;

    public MenusTabBean() {
    }

    public MenusTabBean(String title, MenusTabType tabType) {
        this.title = title;
        this.tabType = tabType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MenusTabType getTabType() {
        return tabType;
    }

    public void setTabType(MenusTabType tabType) {
        this.tabType = tabType;
    }
}
