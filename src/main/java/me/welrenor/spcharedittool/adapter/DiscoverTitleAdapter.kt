/*
 * Binds SiteInformation entries to item_home_tab tabs, colouring each title from its isSelect flag
 * using the theme_color and white resources.
 */
package me.welrenor.spcharedittool.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.bean.SiteBean
import me.welrenor.spcharedittool.util.AppUtils

/**
 *  @className: DiscoverTitleAdapter
 */
class DiscoverTitleAdapter(data: MutableList<SiteBean.SiteInformation>) :
    BaseQuickAdapter<SiteBean.SiteInformation, BaseViewHolder>(R.layout.item_home_tab, data) {
    /**
     * Reads SpApplication.instance, so the application's onCreate must already have run. Selection
     * comes only from the bean, so the host must change isSelect and rebind the row for the
     * colours to follow.
     */
    override fun convert(holder: BaseViewHolder, item: SiteBean.SiteInformation) {
        // The CHANNEL key is read, but every value takes the same else branch, so styling does not
        // depend on it.
        when (AppUtils.getAppKey(SpApplication.instance.applicationContext, "CHANNEL")) {
            else -> {
            // A selected tab gets white text on the theme colour, and an unselected one gets
            // theme-coloured text on white. A null name is shown as an empty title.
            holder.setTextColor(
                R.id.tv_title, if (item.isSelect) Color.WHITE else ContextCompat.getColor(
                    context,
                    R.color.theme_color
                )
            )
                .setBackgroundColor(
                    R.id.tv_title,
                    if (item.isSelect) ContextCompat.getColor(
                        context,
                        R.color.theme_color
                    ) else ContextCompat.getColor(context, R.color.white)
                )
                .setText(R.id.tv_title, item.name ?: "")
        }
        }
    }
}
