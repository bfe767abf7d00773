/*
 * Binds ForumItemBean posts to item_forum rows showing the avatar, title, content, view and
 * comment counts, time, and a nested three-column picture grid. Paged loading comes through
 * LoadMoreModule. A picture tap is passed to imageOnClick together with the post and the picture's
 * index in the grid.
 */
package me.welrenor.spcharedittool.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.TimeUtils

/**
 *  @className: ForumAdapter
 *  A post row of the forum list; a read post gets a grey title. A tap on one of its pictures goes to imageOnClick.
 */
class ForumAdapter(
    data: MutableList<ForumItemBean>,
    val imageOnClick: (view: View, item: ForumItemBean, position: Int) -> Unit
) : BaseQuickAdapter<ForumItemBean, BaseViewHolder>(R.layout.item_forum, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ForumItemBean) {
        GlideLoadImageUtils.showImage(context, item.avatar, R.mipmap.placeholder, holder.getView(R.id.siv_user_head))
        // commentTime is converted by TimeUtils.getTime and multiplied by 1000 before formatting,
        // so getTime's result is treated as seconds and the formatter as taking milliseconds.
        holder.setText(R.id.tv_title, item.title)
            .setTextColor(
                R.id.tv_title,
                ContextCompat.getColor(context, if (item.isRead) R.color.normal_black_2 else R.color.black_f3)
            )
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_scan, item.view.toString())
            .setText(R.id.tv_comment, item.comment.toString())
            .setText(
                R.id.tv_time,
                TimeUtils.getDateToString(TimeUtils.getTime(item.commentTime) * 1000, "yyyy-MM-dd HH:mm")
            )
        // A null uploadResources becomes an empty list, which hides the picture grid on the next
        // line.
        val urls = item.uploadResources?.map { it.resourceUrl }.orEmpty()
        holder.setGone(R.id.rv_img, urls.isEmpty())
        val rvImg = holder.getView<RecyclerView>(R.id.rv_img)
        // The nested grid adapter is created once per view holder and reused on later binds. The
        // three-column GridLayoutManager is set only at that first creation.
        val imgAdapter = rvImg.adapter as? ImageAdapter
            ?: ImageAdapter(mutableListOf(), 3, DisplayUtils.dp2px(context, 5f), true).also {
                rvImg.layoutManager = GridLayoutManager(context, 3)
                rvImg.adapter = it
            }
        // Replaced on every bind so that a tap reports the post currently in this holder, not the
        // one the holder first showed.
        imgAdapter.setOnItemClickListener { _, view, position -> imageOnClick(view, item, position) }
        // setList replaces the grid's data, so a recycled row never keeps the previous post's
        // pictures.
        imgAdapter.setList(urls)
    }
}
