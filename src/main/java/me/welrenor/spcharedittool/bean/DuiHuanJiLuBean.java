/*
 * Holds one row of the kind DuiHuanBean lists: an int status, a platform name and icon, a long
 * creation time and an int amount.
 */
package me.welrenor.spcharedittool.bean;

public class DuiHuanJiLuBean {
    /**
     * Stored as a bare int with no named constants here. Nothing in this class limits which values
     * it may take.
     */
    private int status;
    private String platformName;
    private long createTime;
    private int amount;
    private String platformIcon;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public void setPlatformIcon(String platformIcon) {
        this.platformIcon = platformIcon;
    }
}
