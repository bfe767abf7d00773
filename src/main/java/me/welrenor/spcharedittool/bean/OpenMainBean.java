/*
 * Holds title, data and nextOne strings, five long time values (nextTime, serverTime, openTime,
 * nextTimestamp, countDown), an int site and year, a preview flag and a seperator list of
 * RichTxtBean. Every accessor reads or writes one field, and no value is computed from another.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class OpenMainBean {
    private String title;
    private String data;
    private String nextOne;
    private long nextTime;
    private long serverTime;
    private long openTime;
    private long nextTimestamp;
    /**
     * Stored as given and never derived here from serverTime, nextTime or nextTimestamp. Any
     * relation among those values holds only if whoever sets them keeps it.
     */
    private long countDown;
    private int site;
    private int year;
    private boolean preview;
    /**
     * The field and its accessors all use the spelling seperator, so renaming any one of them
     * changes or splits the JavaBeans property name.
     */
    private List<RichTxtBean> seperator;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getNextOne() {
        return nextOne;
    }

    public void setNextOne(String nextOne) {
        this.nextOne = nextOne;
    }

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public long getNextTimestamp() {
        return nextTimestamp;
    }

    public void setNextTimestamp(long nextTimestamp) {
        this.nextTimestamp = nextTimestamp;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public List<RichTxtBean> getSeperator() {
        return seperator;
    }

    public void setSeperator(List<RichTxtBean> seperator) {
        this.seperator = seperator;
    }
}
