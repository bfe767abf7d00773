/*
 * Binds DiscoverRecommendBean posts to item_image_title cells, loading img with the placeholder as
 * fallback.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.DiscoverRecommendBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils

/**
 * Recommended discover posts: cover image with its title.
 */
class ImageTitleAdapter(data: ArrayList<DiscoverRecommendBean>) :
    BaseQuickAdapter<DiscoverRecommendBean, BaseViewHolder>(R.layout.item_image_title, data) {

    override fun convert(holder: BaseViewHolder, item: DiscoverRecommendBean) {
        // The placeholder resource is passed as the fallback image, and a null title is shown as
        // empty text.
        GlideLoadImageUtils.showImage(context, item.img, R.mipmap.placeholder, holder.getView(R.id.iv_image))
        holder.setText(R.id.tv_title, item.title ?: "")
    }
}
