/*
 * Pairs a msgId with a list of receiver ids held as boxed Long values. Unboxing a null element to
 * long throws NullPointerException.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class MentionBean {
    private List<Long> receiverIdsList;
    private String msgId;

    public List<Long> getReceiverIdsList() {
        return receiverIdsList;
    }

    public void setReceiverIdsList(List<Long> receiverIdsList) {
        this.receiverIdsList = receiverIdsList;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
