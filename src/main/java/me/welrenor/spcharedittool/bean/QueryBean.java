package me.welrenor.spcharedittool.bean;

public class QueryBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
