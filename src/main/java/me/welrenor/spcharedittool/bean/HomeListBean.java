/*
 * Wraps a single HomeBaseEntityBean reference, which stays null until setEntityBean is called.
 */
package me.welrenor.spcharedittool.bean;

public class HomeListBean {
    private HomeBaseEntityBean entityBean;

    public HomeBaseEntityBean getEntityBean() {
        return entityBean;
    }

    public void setEntityBean(HomeBaseEntityBean entityBean) {
        this.entityBean = entityBean;
    }
}
