/*
 * Lists coin bill entries with load-more paging. Each row shows the bill description, the creation
 * date formatted with YMD_SDF, and the amount as a gain.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.CoinBillBean
import me.welrenor.spcharedittool.util.TimeUtils

class SignLogAdapter(data: MutableList<CoinBillBean>) :
    BaseQuickAdapter<CoinBillBean, BaseViewHolder>(R.layout.item_sign_log, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CoinBillBean) {
        holder.setText(R.id.tv_day_title,item.billDesc)
            .setText(R.id.tv_sign_task_title,TimeUtils.stampToDate(item.createTime.toString(),TimeUtils.YMD_SDF))
            .setText(R.id.tv_sign,"+${item.amount}")
    }
}
