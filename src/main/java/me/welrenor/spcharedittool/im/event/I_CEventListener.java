/*
 * Callback that CEventCenter calls on the main thread for each dispatched topic.
 */
package me.welrenor.spcharedittool.im.event;

public interface I_CEventListener {

    void onCEvent(String topic, int msgCode, int resultCode, Object obj);
}
