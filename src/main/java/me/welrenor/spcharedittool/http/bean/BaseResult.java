/*
 * Holds one API reply as the JSON converter fills it through the setters; BaseSubscriber reads
 * code and msg to decide between success and failure.
 */
package me.welrenor.spcharedittool.http.bean;

/**
 * Every API reply: {"code": .., "msg": .., "data": .., "extra": ..}.
 */
public class BaseResult<T> {
    /**
     * 200 means success to BaseSubscriber; any other value is passed to onFailure with msg.
     */
    private int code;
    private String msg;
    /**
     * May be null even on success; the list screens treat that as a failure.
     */
    private T data;
    private Object extra;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
