/*
 * Holds several settings as one object: an activeYear, an imageSwitch flag, a customer service
 * link, a domain, an h5DomainLink and a list of SiteInfo entries. Each SiteInfo carries an int
 * sort, an int type, a name and a videoOpen flag.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class NeedfulBean {
    private int activeYear;
    private boolean imageSwitch;
    private String customerServiceLink;
    private String domain;
    /**
     * The list keeps the order it was set with. Nothing here sorts it by SiteInfo.sort, so callers
     * that need that order must sort it themselves.
     */
    private List<SiteInfo> siteInfos;
    private String h5DomainLink;

    public int getActiveYear() {
        return activeYear;
    }

    public void setActiveYear(int activeYear) {
        this.activeYear = activeYear;
    }

    public boolean getImageSwitch() {
        return imageSwitch;
    }

    public void setImageSwitch(boolean imageSwitch) {
        this.imageSwitch = imageSwitch;
    }

    public String getCustomerServiceLink() {
        return customerServiceLink;
    }

    public void setCustomerServiceLink(String customerServiceLink) {
        this.customerServiceLink = customerServiceLink;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public List<SiteInfo> getSiteInfos() {
        return siteInfos;
    }

    public void setSiteInfos(List<SiteInfo> siteInfos) {
        this.siteInfos = siteInfos;
    }

    public String getH5DomainLink() {
        return h5DomainLink;
    }

    public void setH5DomainLink(String h5DomainLink) {
        this.h5DomainLink = h5DomainLink;
    }

    /**
     * Static, so it can be built apart from a NeedfulBean.
     */
    public static class SiteInfo {
        private int sort;
        /**
         * A bare int with no named constants here, and this class does not limit its values.
         */
        private int type;
        private String name;
        private boolean videoOpen;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isVideoOpen() {
            return videoOpen;
        }

        public void setVideoOpen(boolean videoOpen) {
            this.videoOpen = videoOpen;
        }
    }
}
