/*
 * Binds red envelope rows by filling in only the sender part through bindSender. The card itself
 * comes from the item_im_red_envelope layout, and no click handling is set up here.
 */
package me.welrenor.spcharedittool.provider.im

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean

/**
 * Red envelope cards; tapping the card grabs it.
 */
class ImRedEnvelopeProvider : BaseItemProvider<ImChatRoomBean>() {
    override val itemViewType: Int = ChatEntityBean.ChatEntity.RED_ENVELOPE.viewType
    override val layoutId: Int = R.layout.item_im_red_envelope

    override fun convert(helper: BaseViewHolder, item: ImChatRoomBean) {
        helper.bindSender(item)
    }
}
