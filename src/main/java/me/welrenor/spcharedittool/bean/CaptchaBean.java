/*
 * Captcha data: a uuid paired with an img string, both stored exactly as given.
 */
package me.welrenor.spcharedittool.bean;

public class CaptchaBean {
    private String uuid;
    private String img;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
