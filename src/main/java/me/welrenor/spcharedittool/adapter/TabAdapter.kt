/*
 * Draws selectable tab titles whose background switches between two theme colours according to
 * isSelect. The text colour also depends on the app's CHANNEL key.
 */
package me.welrenor.spcharedittool.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.bean.TabItemBean
import me.welrenor.spcharedittool.util.AppUtils

class TabAdapter(data: MutableList<TabItemBean>) :
    BaseQuickAdapter<TabItemBean, BaseViewHolder>(R.layout.item_tab, data) {

    override fun convert(holder: BaseViewHolder, item: TabItemBean) {
        // The channel value is read again on every bind, from the application instance rather than
        // from the adapter's context.
        val channel = AppUtils.getAppKey(SpApplication.instance.applicationContext,"CHANNEL")
        holder.setTextColor(
            R.id.tv_title, (if (channel == "kj491") (if (item.isSelect) Color.WHITE else Color.BLACK) else
                Color.BLACK)
        )
            .setBackgroundColor(
                R.id.tv_title, ContextCompat.getColor(
                    context,
                    (if (item.isSelect) R.color.theme_color else R.color.theme_color_1a)
                )
            )
            .setText(R.id.tv_title, item.title ?: "")
    }
}
