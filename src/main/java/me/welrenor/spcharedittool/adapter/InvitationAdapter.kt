/*
 * Supplies item_invitation rows for a list of ImIconBean items, with load-more paging mixed in
 * through LoadMoreModule.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ImIconBean

class InvitationAdapter(data: MutableList<ImIconBean>) :
    BaseQuickAdapter<ImIconBean, BaseViewHolder>(R.layout.item_invitation, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ImIconBean) {

    }
}
