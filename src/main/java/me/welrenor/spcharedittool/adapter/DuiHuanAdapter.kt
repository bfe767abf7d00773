/*
 * Fills each exchange list row with an item's name and url as text and its icon as an image, with
 * load-more support added to the adapter through LoadMoreModule.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.DuiHuanDetailBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils

class DuiHuanAdapter(data: MutableList<DuiHuanDetailBean.BaseDTO>) :
    BaseQuickAdapter<DuiHuanDetailBean.BaseDTO, BaseViewHolder>(R.layout.item_duihuan, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DuiHuanDetailBean.BaseDTO) {
        // The second text view shows the raw url string.
        holder.setText(R.id.tv_day_title, item.name)
                .setText(R.id.tv_task_title, item.url)
        // The icon is loaded with R.mipmap.placeholder passed as its placeholder.
        GlideLoadImageUtils.showImage(context, item.icon, R.mipmap.placeholder, holder.getView(R.id.iv_duihuan))
    }
}
