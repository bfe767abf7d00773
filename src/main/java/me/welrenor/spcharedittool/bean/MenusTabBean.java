package me.welrenor.spcharedittool.bean;

public class MenusTabBean {
    private MenusTabType tabType;

    public MenusTabType getTabType() {
        return tabType;
    }

    public void setTabType(MenusTabType tabType) {
        this.tabType = tabType;
    }
}
