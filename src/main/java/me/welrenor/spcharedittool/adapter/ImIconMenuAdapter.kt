/*
 * Binds ImIconBean menu entries to item_im_icon_menu cells. icon is a drawable resource id and
 * title is the label text.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ImIconBean

/**
 * The chat room's bottom menu: icon over title.
 */
class ImIconMenuAdapter(list: ArrayList<ImIconBean>) :
    BaseQuickAdapter<ImIconBean, BaseViewHolder>(R.layout.item_im_icon_menu, list) {

    override fun convert(holder: BaseViewHolder, item: ImIconBean) {
        // icon must be a valid resource id, or no picture is shown.
        holder.setImageResource(R.id.iv_icon, item.icon)
            .setText(R.id.tv_title, item.title)
    }
}
