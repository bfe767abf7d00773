/*
 * Carries a single string id, which is null until it is set.
 */
package me.welrenor.spcharedittool.bean;

public class RedEnvelopeBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
