/*
 * Holds a single Type, null until setType is called; refresh is the enum's only constant.
 */
package me.welrenor.spcharedittool.bean.event;

public class GeneratingEvent {
    private Type type;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        refresh
    }
}
