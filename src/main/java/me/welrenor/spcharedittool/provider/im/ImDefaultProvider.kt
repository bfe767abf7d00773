/*
 * Binds chat messages of the DEFAULT kind with the text row layout. bindSender fills the sender
 * part, and the content shows the message text, or a fixed placeholder string when the text is
 * null or empty.
 */
package me.welrenor.spcharedittool.provider.im

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean

/**
 * Messages of a kind this version cannot show.
 */
class ImDefaultProvider : BaseItemProvider<ImChatRoomBean>() {
    override val itemViewType: Int = ChatEntityBean.ChatEntity.DEFAULT.viewType
    override val layoutId: Int = R.layout.item_im_text

    override fun convert(helper: BaseViewHolder, item: ImChatRoomBean) {
        helper.bindSender(item)
        helper.setText(R.id.tv_content, if (item.textContent.isNullOrEmpty()) "[当前版本暂不支持查看此消息]" else item.textContent)
    }
}
