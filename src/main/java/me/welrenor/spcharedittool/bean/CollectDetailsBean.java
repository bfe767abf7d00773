/*
 * Carries a single collect flag, which is false until setIsCollect(true) is called.
 */
package me.welrenor.spcharedittool.bean;

public class CollectDetailsBean {
    private boolean isCollect;

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
