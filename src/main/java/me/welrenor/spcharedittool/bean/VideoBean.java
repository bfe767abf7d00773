/*
 * Holds a video's cover reference, period, code and URL as four strings. period and code mirror
 * TrendBean's fields, and nothing here checks that videoUrl or videoFace is non-null.
 */
package me.welrenor.spcharedittool.bean;

public class VideoBean {
    private String videoFace;
    private String period;
    private String code;
    private String videoUrl;

    public String getVideoFace() {
        return videoFace;
    }

    public void setVideoFace(String videoFace) {
        this.videoFace = videoFace;
    }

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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
