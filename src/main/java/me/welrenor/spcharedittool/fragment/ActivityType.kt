/*
 * Lists three activity kinds (attention, like and collect), each paired with a number.
 */
package me.welrenor.spcharedittool.fragment

enum class ActivityType(type: Int) {
    Attention(0), Like(1), Collect(2);
}
