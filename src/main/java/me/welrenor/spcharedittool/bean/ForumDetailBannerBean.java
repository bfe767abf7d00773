/*
 * Plain data holder for a banner entry: a resource URL plus integer sort and ratio values, exposed
 * through getters and setters with no checks.
 */
package me.welrenor.spcharedittool.bean;

public class ForumDetailBannerBean {

    private String resourceUrl;
    private int sort;
    private int ratio;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }
}
