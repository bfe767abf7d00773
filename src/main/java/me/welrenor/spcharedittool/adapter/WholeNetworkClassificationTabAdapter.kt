/*
 * Binds PlanA entries to item_tab tabs, labelled with the plan name and styled from each plan's
 * isSelect flag.
 */
package me.welrenor.spcharedittool.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.WholeNetworkBean

/**
 * The recommendation plans as tabs: the selected one white on the theme colour.
 */
class WholeNetworkClassificationTabAdapter(data: MutableList<WholeNetworkBean.PlanA>) :
    BaseQuickAdapter<WholeNetworkBean.PlanA, BaseViewHolder>(R.layout.item_tab, data) {

    override fun convert(holder: BaseViewHolder, item: WholeNetworkBean.PlanA) {
        // An unselected tab shows theme_color text on theme_color_1a. Selection lives only in
        // PlanA.isSelect, so the host must update the flags and rebind for the highlight to move.
        holder.setText(R.id.tv_title, item.name ?: "")
            .setTextColor(R.id.tv_title, if (item.isSelect) Color.WHITE else ContextCompat.getColor(context, R.color.theme_color))
            .setBackgroundColor(
                R.id.tv_title,
                ContextCompat.getColor(context, if (item.isSelect) R.color.theme_color else R.color.theme_color_1a)
            )
    }
}
