/*
 * Shows one exchange record per row: the target platform name and icon, the creation time, the
 * amount and a status badge. convert first maps the numeric status to a label, a text colour and a
 * badge background. It then writes these together with the other fields in one chained run of
 * holder calls, and last loads the platform icon through GlideLoadImageUtils.
 */
package me.welrenor.spcharedittool.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.DuiHuanJiLuBean
import me.welrenor.spcharedittool.util.DataProcessingUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.TimeUtils

class LiushuiAdapter(data: MutableList<DuiHuanJiLuBean>) :
    BaseQuickAdapter<DuiHuanJiLuBean, BaseViewHolder>(R.layout.item_liushui, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DuiHuanJiLuBean) {
        // These defaults stay in place when status is not 0, 1 or 2: an empty label, the first
        // badge background, and the status-0 blue written with an explicit alpha part.
        var msg = ""
        var color = "#ff4184d2"
        var backgroundId = R.drawable.shape_duihuan_status_1_bg
        when(item.status){
            0-> {
                msg = "待审核"
                color = "#4184d2"
            }
            1-> {
                msg = "已兑换"
                color = "#13d06b"
                backgroundId = R.drawable.shape_duihuan_status_2_bg
            }
            2-> {
                msg = "兑换失败"
                color = "#fc0f0f"
                backgroundId = R.drawable.shape_duihuan_status_3_bg
            }
        }
        holder.setText(R.id.tv_day_title,"兑换至"+item.platformName+"平台")
            .setText(R.id.tv_sign_task_title,TimeUtils.stampToDate(item.createTime.toString(),TimeUtils.DEFAULT_SDF))
            .setText(R.id.tv_status,msg)
            .setTextColor(R.id.tv_status,DataProcessingUtils.hex2ARGB(color))
            .setBackgroundResource(R.id.tv_status,backgroundId)
            .setText(R.id.tv_sign,"-"+item.amount)
        // The icon is loaded outside the holder chain, with R.mipmap.placeholder passed as its
        // placeholder image.
        GlideLoadImageUtils.showImage(context,item.platformIcon,R.mipmap.placeholder,holder.getView<ImageView>(R.id.iv_duihuan))
    }
}
