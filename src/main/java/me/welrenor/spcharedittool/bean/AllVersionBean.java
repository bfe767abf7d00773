/*
 * Plain holder of a title and a numeric version, with getters and setters only.
 */
package me.welrenor.spcharedittool.bean;

public class AllVersionBean {
    private String title;
    /**
     * A long that reads 0 until it is set.
     */
    private long version;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
