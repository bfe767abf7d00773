/*
 * Binds inform rows, the only chat row here that skips bindSender: it sets just the content text,
 * with no avatar, name or send state touched.
 */
package me.welrenor.spcharedittool.provider.im

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean

/**
 * System messages and time separators, centred.
 */
class ImInformProvider : BaseItemProvider<ImChatRoomBean>() {
    override val itemViewType: Int = ChatEntityBean.ChatEntity.INFORM.viewType
    override val layoutId: Int = R.layout.item_im_inform

    override fun convert(helper: BaseViewHolder, item: ImChatRoomBean) {
        helper.setText(R.id.tv_content, item.textContent)
    }
}
