/*
 * Binds each ForumTabBean to an add-forum-tab item, where its isSelect flag switches the item
 * between a filled background with white text and an outlined background with text in the 2cc8cd
 * color.
 */
package me.welrenor.spcharedittool.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ForumTabBean

class AddForumTabAdapter(data: MutableList<ForumTabBean>) : BaseQuickAdapter<ForumTabBean, BaseViewHolder>(
    R.layout.item_add_forum_tab, data) {
    override fun convert(holder: BaseViewHolder, item: ForumTabBean) {
        // The same isSelect check drives both background and text color, so the two always change
        // together; the title shows the item's name.
        holder.setBackgroundResource(R.id.cl_item, if (item.isSelect) R.drawable.bg_2cc8cd_r4 else R.drawable.bg_2cc8cd_line_6_r4)
            .setTextColor(R.id.tv_title, ContextCompat.getColor(context, if (item.isSelect) R.color.white else R.color.color_2cc8cd))
            .setText(R.id.tv_title, item.name)
    }
}
