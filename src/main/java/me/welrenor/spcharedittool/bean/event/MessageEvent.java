/*
 * Declares an empty class with no fields or methods of its own.
 */
package me.welrenor.spcharedittool.bean.event;

public class MessageEvent {
}
