/*
 * Holds one IMBusinessMsg; the constructor keeps the given reference and the getter returns that
 * same reference, with no copy or null check.
 */
package me.welrenor.spcharedittool.im.bean;

import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;

/**
 * One message received from the IM server, as handed to the CEventCenter listeners.
 */
public class AppMessage {

    private final IMBusinessMsg imBusinessMsg;

    public AppMessage(IMBusinessMsg imBusinessMsg) {
        this.imBusinessMsg = imBusinessMsg;
    }

    public IMBusinessMsg getImBusinessMsg() {
        return imBusinessMsg;
    }
}
