package me.welrenor.spcharedittool.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.VideoBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.OtherWise
import me.welrenor.spcharedittool.util.PhotoBitmapUtils
import me.welrenor.spcharedittool.util.Success

class VideoPlayerAdapter(data: MutableList<VideoBean>) : BaseQuickAdapter<VideoBean, BaseViewHolder>
    (R.layout.item_video_player, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        val sivImg = holder.getView<ShapeableImageView>(R.id.siv_img)
        // With a cover, Glide loads it and shows default_empty as its fallback image.
        val ext = if (item.videoFace.isNotEmpty()) {
            GlideLoadImageUtils.showImage(context, item.videoFace, R.mipmap.default_empty, sivImg)
            Success(Unit)
        } else {
            // A row without a cover must still set an image, and cancel a load still pending for the
            // previous row, or a recycled view keeps (or later gets) the previous row's cover.
            Glide.with(context).clear(sivImg)
            OtherWise
        }
        // 无封面时显示占位图
        when (ext) {
            is Success -> ext.data
            OtherWise -> sivImg.setImageBitmap(bitMap)
        }
        // Two lines, period then code, e.g. "期号：101\n摇奖号：7".
        holder.setText(R.id.tv_title, "期号：${item.period}\n摇奖号：${item.code}")
    }

    //占位图
    private val bitMap by lazy {
        // Decoded on first use and then reused by every row without a cover.
        PhotoBitmapUtils.gainBitmap(context, R.mipmap.video_loading)
    }
}
