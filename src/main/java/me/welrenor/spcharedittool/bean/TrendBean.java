/*
 * Pairs a period string with a code string. Both are kept as text, so any ordering or numeric use
 * must parse them first.
 */
package me.welrenor.spcharedittool.bean;

public class TrendBean {
    private String period;
    private String code;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
