/*
 * Binds image messages: bindSender lays out the sender and send state, then GlideLoadImageUtils
 * loads imageUrl into the picture view, with the placeholder resource passed along.
 */
package me.welrenor.spcharedittool.provider.im

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils

/**
 * Image rows: a local path while the own picture uploads, then its URL.
 */
class ImImageProvider : BaseItemProvider<ImChatRoomBean>() {
    override val itemViewType: Int = ChatEntityBean.ChatEntity.IMAGE.viewType
    override val layoutId: Int = R.layout.item_im_image

    override fun convert(helper: BaseViewHolder, item: ImChatRoomBean) {
        helper.bindSender(item)
        GlideLoadImageUtils.showImage(context, item.imageUrl, R.mipmap.placeholder, helper.getView(R.id.siv_img))
    }
}
