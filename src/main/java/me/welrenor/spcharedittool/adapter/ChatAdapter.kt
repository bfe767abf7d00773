/*
 * Picks each row's view type from the bean's itemType, which the base adapter matches against its
 * item providers; none are registered in this class.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import me.welrenor.spcharedittool.bean.ImChatRoomBean

/**
 * Chat room rows; each row's ChatEntity picks its provider.
 */
class ChatAdapter : BaseProviderMultiAdapter<ImChatRoomBean>() {

    override fun getItemType(data: List<ImChatRoomBean>, position: Int): Int = data[position].itemType
}
