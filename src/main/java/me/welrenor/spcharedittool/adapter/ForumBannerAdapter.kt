/*
 * Shows forum banner images in cells whose width is two thirds of the screen's real width minus 30
 * dp, then loads each item's resource URL into that image view.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ForumDetailBannerBean
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils

class ForumBannerAdapter(data: MutableList<ForumDetailBannerBean>): BaseQuickAdapter<ForumDetailBannerBean, BaseViewHolder>(
    R.layout.item_forum_banner, data) {
    override fun convert(holder: BaseViewHolder, item: ForumDetailBannerBean) {
        val realWidth = DisplayUtils.getScreenRealWidth(context)
        // With a 1080 px real width where 30 dp is 90 px, (1080 - 90) / 3 * 2 = 660 px; dividing
        // before doubling drops any remainder first.
        val width = (realWidth - DisplayUtils.dp2px(context, 30f)) / 3 * 2
        val pictureViewHolder = holder.getView<ShapeableImageView>(R.id.siv_img)
        pictureViewHolder.layoutParams.width = width
        // Reassigning the params requests a relayout, so the new width applies to this view.
        pictureViewHolder.layoutParams = pictureViewHolder.layoutParams
        GlideLoadImageUtils.showImage(context, item.resourceUrl, R.mipmap.placeholder, pictureViewHolder)
    }
}
