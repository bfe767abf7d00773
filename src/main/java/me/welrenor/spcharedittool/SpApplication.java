/*
 * Process-wide holder: onCreate publishes this object through the static instance and then starts
 * the user cache and the API client. The getters and setters keep shared values that screens and
 * adapters read later, such as WholeNetworkTabAdapter reading siteList.
 */
package me.welrenor.spcharedittool;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import me.welrenor.spcharedittool.bean.NeedfulBean;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.util.UsersCache;

/**
 * The app: holds the settings the needful call hands out (media domain, site, year, switches) for every screen.
 */
public class SpApplication extends Application {
    /**
     * Null until onCreate runs. It is then read statically, for example by DiscoverTitleAdapter
     * and WholeNetworkTabAdapter.
     */
    public static SpApplication instance;

    /**
     * Null until setBaseDomain is called, while customerServiceLink and h5HeadUrl start as empty
     * strings.
     */
    private String baseDomain;
    private int site;
    private int activeYear;
    private boolean imageSwitch;
    private String customerServiceLink = "";
    /**
     * getSiteList returns this field itself, not a copy, so callers fill or clear it in place. It
     * starts empty and is never replaced.
     */
    private final List<NeedfulBean.SiteInfo> siteList = new ArrayList<>();
    private String h5HeadUrl = "";

    public static SpApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the two init calls, so anything they run can already reach
        // getInstance().
        instance = this;
        UsersCache.getInstance().init();
        ApiClient.init(this);
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public void setBaseDomain(String baseDomain) {
        this.baseDomain = baseDomain;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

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

    public List<NeedfulBean.SiteInfo> getSiteList() {
        return siteList;
    }

    public String getH5HeadUrl() {
        return h5HeadUrl;
    }

    public void setH5HeadUrl(String h5HeadUrl) {
        this.h5HeadUrl = h5HeadUrl;
    }
}
