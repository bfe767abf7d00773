/*
 * Shows forum tabs as titles with an underline. The selected tab is marked by its text colour and
 * a visible line.
 */
package me.welrenor.spcharedittool.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ForumTabBean

class TabLineAdapter(data: MutableList<ForumTabBean>) :
    BaseQuickAdapter<ForumTabBean, BaseViewHolder>(R.layout.item_tab_line, data) {
    override fun convert(holder: BaseViewHolder, item: ForumTabBean) {
        holder.setText(R.id.tv_title,item.name)
            .setTextColor(R.id.tv_title, ContextCompat.getColor(context,(
                    if (item.isSelect) R.color.color_4184d2 else R.color.normal_black_2)
           ))
            .setVisible(R.id.v_line,item.isSelect)
    }

}
