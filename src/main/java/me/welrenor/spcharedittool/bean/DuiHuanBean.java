/*
 * Holds a list of DuiHuanJiLuBean rows and a total page count. An instance that was never set
 * reports totalPage 0 and a null list.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class DuiHuanBean {
    private List<DuiHuanJiLuBean> list;
    private int totalPage;

    public List<DuiHuanJiLuBean> getList() {
        return list;
    }

    public void setList(List<DuiHuanJiLuBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
