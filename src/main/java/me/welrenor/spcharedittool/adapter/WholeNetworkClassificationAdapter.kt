/*
 * Binds a plan's ContentDTO rows to item_classification as three text columns: title, content and
 * extend.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.WholeNetworkBean

/**
 * The rows of a recommendation plan, in the three columns its title names.
 */
class WholeNetworkClassificationAdapter(data: MutableList<WholeNetworkBean.PlanA.ContentDTO>?) :
    BaseQuickAdapter<WholeNetworkBean.PlanA.ContentDTO, BaseViewHolder>(R.layout.item_classification, data) {

    /**
     * Each null field is shown as empty text. The constructor hands a null list straight to the
     * base adapter.
     */
    override fun convert(holder: BaseViewHolder, item: WholeNetworkBean.PlanA.ContentDTO) {
        holder.setText(R.id.tv_title, item.title ?: "")
            .setText(R.id.tv_content, item.content ?: "")
            .setText(R.id.tv_extend, item.extend ?: "")
    }
}
