/*
 * Binds each RichTxtBean to a MySpXTextView cell and passes the adapter-wide isBorder flag to
 * isShowLine for every cell. SudokuFreeItemAdapter creates it with isBorder false.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.RichTxtBean
import me.welrenor.spcharedittool.view.MySpXTextView

class SudokuTextAdapter(data: MutableList<RichTxtBean>,val isBorder: Boolean) : BaseQuickAdapter<RichTxtBean,BaseViewHolder>(R.layout.item_my_sp,data){
    override fun convert(holder: BaseViewHolder, richTxtBean: RichTxtBean) {
        holder.getView<MySpXTextView>(R.id.my_text).setBean(richTxtBean).isShowLine(this.isBorder)
    }
}
