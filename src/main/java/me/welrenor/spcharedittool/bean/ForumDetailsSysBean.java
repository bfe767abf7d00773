/*
 * Carries a single int setting. An instance that was never set reports 0 from getMaxImage, the
 * same as an explicit 0.
 */
package me.welrenor.spcharedittool.bean;

/**
 * Posting settings: maxImage is how many pictures a post may carry (0: no limit).
 */
public class ForumDetailsSysBean {
    private int maxImage;

    public int getMaxImage() {
        return maxImage;
    }

    public void setMaxImage(int maxImage) {
        this.maxImage = maxImage;
    }
}
