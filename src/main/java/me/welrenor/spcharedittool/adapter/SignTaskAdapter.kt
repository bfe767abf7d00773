/*
 * Lists consecutive-sign-in bonus tasks. Each row gives the required day count and the extra
 * coins, and the coin figure is replaced by a claimed label once isDone is set.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.SignInfoBean

class SignTaskAdapter(data: MutableList<SignInfoBean.ConfigTask>) : BaseQuickAdapter<SignInfoBean.ConfigTask, BaseViewHolder>(R.layout.item_sign_task,data){
    override fun convert(holder: BaseViewHolder, item: SignInfoBean.ConfigTask) {
        holder.setText(R.id.tv_day_title,"连续签到${item.typeDay}天")
            .setText(R.id.tv_sign_task_title,"连续签到${item.typeDay}天额外获得${item.coin}金币")
            .setText(R.id.tv_sign, (if (item.isDone) "已领取" else "+${item.coin}"))
            .setVisible(R.id.v_line,holder.layoutPosition != itemCount - 1)
    }
}
