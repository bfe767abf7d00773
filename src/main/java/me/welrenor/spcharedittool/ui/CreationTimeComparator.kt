/*
 * Sorts chat entries by ascending creationTime, and each argument is cast to ImChatRoomBean, so
 * other values throw.
 */
package me.welrenor.spcharedittool.ui

import me.welrenor.spcharedittool.bean.ImChatRoomBean

/**
 * 按照创建时间进行排序
 */
internal class CreationTimeComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int  = compareValues((o1 as ImChatRoomBean).creationTime, (o2 as ImChatRoomBean).creationTime)
}
