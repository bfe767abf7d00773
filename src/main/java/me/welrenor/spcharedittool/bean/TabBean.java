/*
 * Wraps the list of TabItemBean tabs under the name node. The list is null until set.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class TabBean {
    private List<TabItemBean> node;

    public List<TabItemBean> getNode() {
        return node;
    }

    public void setNode(List<TabItemBean> node) {
        this.node = node;
    }
}
