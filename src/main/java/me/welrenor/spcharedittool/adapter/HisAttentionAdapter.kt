/*
 * Binds one followed-user row per item: name, time, avatar and a follow button whose label and
 * outline drawable switch on isIsFollow. LoadMoreModule is mixed in so the list can use the
 * library's load-more support for paging.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.HisAttentionBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.TimeUtils

/**
 *  @className: HisAttentionAdapter
 */
class HisAttentionAdapter(data: MutableList<HisAttentionBean>) :
    BaseQuickAdapter<HisAttentionBean, BaseViewHolder>(R.layout.item_his_attention, data), LoadMoreModule {
    /**
     * The time is produced by scaling the TimeUtils.getTime result by 1000 before it is formatted
     * as yyyy-MM-dd HH:mm. The sibling adapters format their times the same way.
     */
    override fun convert(holder: BaseViewHolder, item: HisAttentionBean) {
        holder.setText(R.id.tv_user_name, item.userName)
            .setText(
                R.id.tv_time,
                TimeUtils.getDateToString(TimeUtils.getTime(item.createTime) * 1000, "yyyy-MM-dd HH:mm")
            )
            .setText(
                R.id.tv_attention, if (item.isIsFollow) "已关注" else "+ 关注"
            )
            .setBackgroundResource(
                R.id.tv_attention, if (item.isIsFollow) R.drawable.shape_bg_line_e9e9e9_r32 else
                    R.drawable.shape_bg_line_4184d2_r32
            )
        // The placeholder shows while Glide loads and stays if the avatar cannot be loaded.
        GlideLoadImageUtils.showImage(
            context, item.avatar, R.mipmap.placeholder,
            holder.getView(R.id.siv_user_head)
        )
    }
}
