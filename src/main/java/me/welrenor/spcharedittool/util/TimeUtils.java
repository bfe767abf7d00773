/*
 * Converts server times and millisecond stamps into display strings: fixed patterns, a countdown,
 * relative ages, and a list time that drops the date for today. Formatting always uses
 * Locale.CHINA and the device's default time zone.
 */
package me.welrenor.spcharedittool.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times come in seconds or milliseconds: getTime turns either into seconds.
 */
public class TimeUtils {
    public static final String DEFAULT_SDF = "yyyy-MM-dd HH:mm:ss";
    public static final String YMD_SDF = "yyyy-MM-dd";

    /**
     * Seconds, from a time in seconds or in milliseconds.
     */
    public static long getTime(long time) {
        // Anything above eleven nines counts as milliseconds, so 1700000000000 gives 1700000000;
        // values at or below it pass through as seconds.
        return time > 99999999999L ? time / 1000 : time;
    }

    public static String getDateToString(long ms) {
        return getDateToString(ms, DEFAULT_SDF);
    }

    public static String getDateToString(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    public static String stampToDate(String ms, String pattern) {
        return getDateToString(Long.parseLong(ms), pattern);
    }

    /**
     * Time left, e.g. 3723000 ms gives "01:02:03" and a day more "1天01:02:03".
     */
    public static String countdown(long ms) {
        // Hours wrap at 24 because whole days move into the prefix: 90061000 ms is 90061 s, which
        // gives 1 day and "01:01:01".
        long s = ms / 1000;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
        return s >= 86400 ? s / 86400 + "天" + time : time;
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    public static String getTimeAgo(long time) {
        // Both sides go through getTime, so the difference is in seconds whichever unit time uses;
        // a time in the future gives a negative difference and takes the first branch.
        long ago = getTime(getCurTimeMills()) - getTime(time);
        if (ago < 60) {
            return "刚刚";
        } else if (ago < 3600) {
            return ago / 60 + "分钟前";
        } else if (ago < 86400) {
            return ago / 3600 + "小时前";
        }
        return getDateToString(getTime(time) * 1000, "yyyy-MM-dd HH:mm");
    }

    /**
     * A message-list time: "HH:mm" today, else with the date.
     */
    public static String tranHouseListTime(String ms) {
        long time = Long.parseLong(ms);
        // Compares calendar days as formatted strings rather than a 24-hour window, so a time from
        // 23:59 yesterday still shows its date; unlike getTimeAgo, ms is used as milliseconds as
        // it stands.
        boolean today = getDateToString(time, YMD_SDF).equals(getDateToString(getCurTimeMills(), YMD_SDF));
        return getDateToString(time, today ? "HH:mm" : "yyyy-MM-dd HH:mm");
    }
}
