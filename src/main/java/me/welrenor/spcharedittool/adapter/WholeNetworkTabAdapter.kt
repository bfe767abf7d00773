/*
 * Binds OpenMainBean entries to item_tab_layout tabs. Each label is looked up in the site list
 * held by SpApplication, and the background comes from the isSelect flag.
 */
package me.welrenor.spcharedittool.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.bean.SiteBean

/**
 * One tab per site's draw, named as the settings name the site (else its number); the selected
 * one darker.
 */
class WholeNetworkTabAdapter(data: ArrayList<SiteBean.OpenMainBean>) :
    BaseQuickAdapter<SiteBean.OpenMainBean, BaseViewHolder>(R.layout.item_tab_layout, data) {

    override fun convert(holder: BaseViewHolder, item: SiteBean.OpenMainBean) {
        // A linear search takes the first siteList entry whose type equals item.site. If the list
        // is empty or has no match, the number itself is shown, so site 2 with no entry shows "2".
        val name = SpApplication.instance.siteList.firstOrNull { it.type == item.site }?.name
        holder.setText(R.id.tv_title, name ?: item.site.toString())
            .setBackgroundColor(
                R.id.tv_title,
                ContextCompat.getColor(context, if (item.isSelect) R.color.normal_69c261 else R.color.normal_a5d4a1)
            )
    }
}
