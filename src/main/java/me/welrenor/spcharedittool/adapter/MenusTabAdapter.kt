/*
 * Binds MenusTabBean entries to item_menus_tab cells and sizes each title so that the given number
 * of columns fits across the screen.
 */
package me.welrenor.spcharedittool.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.MenusTabBean
import me.welrenor.spcharedittool.util.DisplayUtils

/**
 * The whole-network page's fixed entries, columns to a line.
 */
class MenusTabAdapter(data: List<MenusTabBean>, private val columns: Int) :
    BaseQuickAdapter<MenusTabBean, BaseViewHolder>(R.layout.item_menus_tab, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: MenusTabBean) {
        val tvTitle = holder.getView<View>(R.id.tv_title)
        // The width is the screen width divided evenly by columns, minus 8 dp. For example, a 1080
        // px screen with 4 columns gives 270 px before the 8 dp is taken off. columns must be
        // above zero, because zero divides by zero.
        tvTitle.layoutParams.width = DisplayUtils.getScreenWidth(context) / columns - DisplayUtils.dp2px(context, 8f)
        holder.setText(R.id.tv_title, item.title ?: "")
    }
}
