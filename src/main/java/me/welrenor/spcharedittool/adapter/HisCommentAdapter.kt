/*
 * Renders one comment row with avatar, text and formatted time. ForumCommentAdapter uses it as the
 * nested reply list in each forum comment row and forwards avatar taps out of it. LoadMoreModule
 * allows paging when it is used as a standalone list.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.TimeUtils

/**
 *  @className: HisCommentAdapter
 */
class HisCommentAdapter(data: MutableList<ForumCommentItemBean>) :
    BaseQuickAdapter<ForumCommentItemBean, BaseViewHolder>(R.layout.item_his_comment, data), LoadMoreModule {
    /**
     * Only the avatar, content and time are bound. Likes, images and floor labels from the same
     * bean type are not shown in this row layout.
     */
    override fun convert(holder: BaseViewHolder, item: ForumCommentItemBean) {
        val ivAvatar = holder.getView<ShapeableImageView>(R.id.siv_user_head)
        GlideLoadImageUtils.showImage(context, item.avatar, R.mipmap.placeholder, ivAvatar)
        holder.setText(R.id.tv_title, item.content)
            .setText(
                R.id.tv_time,
                TimeUtils.getDateToString(TimeUtils.getTime(item.createTime) * 1000, "yyyy-MM-dd HH:mm")
            )
    }
}
