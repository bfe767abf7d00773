/*
 * Binds each ChatRoomListBean to an item_chat_room row showing the room name and a type label.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ChatRoomListBean

/**
 * Chat rooms: name and whether a password guards the room.
 */
class ChatRoomListAdapter : BaseQuickAdapter<ChatRoomListBean, BaseViewHolder>(R.layout.item_chat_room) {

    override fun convert(holder: BaseViewHolder, item: ChatRoomListBean) {
        // isPublic chooses between two fixed labels, one for a public room and one for a private
        // room. The pwd field is never shown.
        holder.setText(R.id.tv_room_name, item.roomName)
            .setText(R.id.tv_room_type, if (item.isPublic) "公开" else "私密")
    }
}
