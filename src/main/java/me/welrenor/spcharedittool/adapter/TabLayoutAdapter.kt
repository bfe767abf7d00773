/*
 * Shows site tabs by name and uses the background colour to tell the selected site from the
 * others.
 */
package me.welrenor.spcharedittool.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.SiteBean

class TabLayoutAdapter(data: MutableList<SiteBean.SiteInformation>) :
    BaseQuickAdapter<SiteBean.SiteInformation, BaseViewHolder>(R.layout.item_tab_layout, data) {

    override fun convert(holder: BaseViewHolder, item: SiteBean.SiteInformation) {
        // A null name is shown as empty text.
        holder.setText(R.id.tv_title, item.name ?: "")
            .setBackgroundColor(
                R.id.tv_title, ContextCompat.getColor(
                    context,
                    (if (item.isSelect) R.color.normal_69c261 else R.color.normal_a5d4a1)
                )
            )
    }
}
