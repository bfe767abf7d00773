/*
 * Keeps a static registry from topic string to listeners and runs each dispatch on the main
 * looper, calling the topic's listeners in the order they registered. Registering is per topic and
 * ignores repeats. The varargs overloads put the first topic in front of the rest and call the
 * array forms.
 */
package me.welrenor.spcharedittool.im.event;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners per topic; events are handed to them on the main thread.
 */
public class CEventCenter {

    /**
     * Shared by the whole process. The concurrent map and copy-on-write lists let threads
     * register, unregister and dispatch at the same time. Dispatch iterates a snapshot of the
     * list, so a listener removed mid-loop still gets that event.
     */
    private static final Map<String, List<I_CEventListener>> LISTENERS = new ConcurrentHashMap<>();

    public static void registerEventListener(I_CEventListener listener, String[] topics) {
        for (String topic : topics) {
            // The list is created on a topic's first registration and is never taken out of the
            // map, even once it is empty.
            List<I_CEventListener> list = LISTENERS.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>());
            // A listener registered twice for one topic is stored once, so it receives each event
            // once.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public static void registerEventListener(I_CEventListener listener, String topic, String... topics) {
        registerEventListener(listener, join(topic, topics));
    }

    public static void unregisterEventListener(I_CEventListener listener, String[] topics) {
        for (String topic : topics) {
            List<I_CEventListener> list = LISTENERS.get(topic);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    public static void unregisterEventListener(I_CEventListener listener, String topic, String... topics) {
        unregisterEventListener(listener, join(topic, topics));
    }

    public static void dispatchEvent(String topic, int msgCode, int resultCode, Object obj) {
        // The list is looked up when the posted runnable runs, not at dispatch time. A listener
        // that registers in between still receives the event.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<I_CEventListener> list = LISTENERS.get(topic);
            if (list != null) {
                for (I_CEventListener listener : list) {
                    listener.onCEvent(topic, msgCode, resultCode, obj);
                }
            }
        });
    }

    /**
     * Example: topic "a" with topics {"b", "c"} gives {"a", "b", "c"}. Empty varargs gives a
     * one-element array.
     */
    private static String[] join(String topic, String[] topics) {
        String[] all = new String[topics.length + 1];
        all[0] = topic;
        System.arraycopy(topics, 0, all, 1, topics.length);
        return all;
    }
}
