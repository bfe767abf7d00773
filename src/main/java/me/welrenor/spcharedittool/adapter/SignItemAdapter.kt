/*
 * Renders daily sign-in rewards in two row layouts chosen by item type. Each row shows the day in
 * Chinese numerals, the coin reward and a signed-in marker.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.SignInfoBean

class SignItemAdapter(data: MutableList<SignInfoBean.SignConfig>) :
    BaseMultiItemQuickAdapter<SignInfoBean.SignConfig, BaseViewHolder>(data) {
    /**
     * Only types 0 and 1 have a layout registered, so every SignConfig must report one of these
     * two item types.
     */
    init {
        addItemType(0,R.layout.item_sign_day)
        addItemType(1,R.layout.item_sign_day2)
    }
    override fun convert(holder: BaseViewHolder, item: SignInfoBean.SignConfig) {
        holder.setText(R.id.tv_day,"第${getDay(item.typeDay)}天")
            .setVisible(R.id.cl_bg,item.isSign)
            .setText(R.id.tv_money,"${item.coin}金币")
    }
    /**
     * typeDay 0 and 1 both give 一, and any value outside 0..7 also falls back to 一; for example,
     * typeDay 3 is shown as 第三天.
     */
    private fun getDay(type:Int):String = when (type) {
        0 -> "一"
        1 -> "一"
        2 -> "二"
        3 -> "三"
        4 -> "四"
        5 -> "五"
        6 -> "六"
        7 -> "七"
        else -> "一"
    }
}
