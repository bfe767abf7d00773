/*
 * Names three attention kinds, each paired with a Chinese display label.
 */
package me.welrenor.spcharedittool.fragment

enum class AttentionType(name: String) {
    staff("员工"), dynamic("动态"), invitation("帖子");
}
