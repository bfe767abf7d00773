/*
 * Holds a bucket name and a relative path as separate strings. No full location is stored, so a
 * caller must combine the two.
 */
package me.welrenor.spcharedittool.bean;

public class UpImageBean {
    private String bucket;
    private String relativePath;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }
}
