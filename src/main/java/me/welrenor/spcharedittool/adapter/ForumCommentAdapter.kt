/*
 * Fills each row of a forum comment list with the comment's avatar, author, formatted time, text,
 * like count and like state, an optional image and a floor label. Each row also holds a nested
 * RecyclerView backed by a HisCommentAdapter. That nested list shows at most two child comments,
 * plus a footer that counts the rest. The single moreOnClick callback is shared by two sources:
 * footer taps pass the parent item, and avatar taps inside the nested list pass the child item.
 * The caller tells them apart by the view and item it receives.
 */
package me.welrenor.spcharedittool.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.TimeUtils

/**
 *  @className: ForumCommentAdapter
 */
class ForumCommentAdapter(
    data: MutableList<ForumCommentItemBean>,
    val moreOnClick: (view: View, item: ForumCommentItemBean) -> Unit
) :
    BaseQuickAdapter<ForumCommentItemBean, BaseViewHolder>(R.layout.item_forum_comment, data) {
    /**
     * BaseQuickAdapter calls this on every bind, including rebinding of recycled holders. Every
     * view state, including the nested list and its footer, must therefore be set again on each
     * pass, or values from the previously bound item would remain.
     */
    override fun convert(holder: BaseViewHolder, item: ForumCommentItemBean) {
        val ivAvatar = holder.getView<ShapeableImageView>(R.id.siv_user_head)
        val ivIm = holder.getView<ImageView>(R.id.iv_img)
        GlideLoadImageUtils.showImage(context, item.avatar, R.mipmap.placeholder, ivAvatar)
        // The floor label counts the rows from 1. The image view is hidden whenever the item has
        // no image.
        holder.setText(R.id.tv_user_name, item.author)
            .setText(
                R.id.tv_time,
                TimeUtils.getDateToString(TimeUtils.getTime(item.createTime) * 1000, "yyyy-MM-dd HH:mm")
            )
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_like, item.thumbUp.toString())
            .setGone(R.id.iv_img, item.image.isNullOrEmpty())
            .setTextColor(
                R.id.tv_like,
                ContextCompat.getColor(
                    context,
                    if (item.isIsThumbUp) R.color.red else R.color.normal_black_2
                )
            )
            .setText(R.id.tv_floor, "${getItemPosition(item) + 1}楼")

        // The icon is picked on the same isIsThumbUp flag as the like text color above, so the
        // color and the icon always agree.
        val likeDrawable =
            if (item.isIsThumbUp) ContextCompat.getDrawable(context, R.mipmap.user_info_ic_like2) else
                ContextCompat.getDrawable(context, R.mipmap.user_info_ic_like)

        // The drawable goes in the start (left) slot with its intrinsic bounds, and the other
        // three slots are cleared.
        holder.getView<TextView>(R.id.tv_like).setCompoundDrawablesWithIntrinsicBounds(
            likeDrawable, null, null, null
        )

        // Glide is only asked to load when an image exists; the empty case is already handled by
        // setGone above.
        when {
            !item.image.isNullOrEmpty() -> {
                GlideLoadImageUtils.showImage(
                    context,
                    item.image,
                    R.mipmap.placeholder,
                    ivIm
                )
            }
        }
        // A null adapter means this holder is being bound for the first time. The nested adapter
        // and layout manager are created once per holder and then reused whenever the holder is
        // recycled for another item.
        val recycler = holder.getView<RecyclerView>(R.id.rv_remark)
        if (recycler.adapter == null) {
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            val adapter = HisCommentAdapter(mutableListOf())
            // Only the avatar view inside a child row is clickable. The listener forwards the
            // child item at the tapped position, not the parent comment.
            adapter.addChildClickViewIds(R.id.siv_user_head)
            adapter.setOnItemChildClickListener { _, view, position ->
                moreOnClick(view, adapter.getItem(position))
            }
            recycler.adapter = adapter
            if (!item.childComment.isNullOrEmpty()) {
                // With more than two replies, only the first two are listed and the footer counts
                // the rest. For example, 5 child comments show 2 rows and a footer built from 5 -
                // 2 = 3.
                if (item.childComment.size > 2) {
                    (recycler.adapter as? HisCommentAdapter)?.setList(item.childComment.take(2))
                    val tvMore = TextView(recycler.context)
                    tvMore.text = "更多${item.childComment.size - 2}条点评"
                    tvMore.gravity = Gravity.CENTER
                    val params = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    // The padding is converted from 10dp to pixels so the footer's tap area scales
                    // with screen density.
                    val padding = DisplayUtils.dp2px(tvMore.context, 10f)
                    tvMore.setPadding(padding, padding, padding, padding)
                    tvMore.layoutParams = params
                    // The footer click passes the parent item, so the handler receives the whole
                    // comment, not a single reply.
                    tvMore.setOnClickListener {
                        moreOnClick(it, item)
                    }
                    (recycler.adapter as? HisCommentAdapter)?.addFooterView(tvMore)
                } else {
                    (recycler.adapter as? HisCommentAdapter)?.setList(item.childComment)
                }
            }
        } else {
            (recycler.adapter as? HisCommentAdapter)?.apply {
                // A recycled holder may still carry the footer from the previous item, with that
                // item's count. It is removed first so a row with two or fewer replies shows no
                // stale footer.
                if (footerLayoutCount != 0) {
                    removeAllFooterView()
                }
            }
            // When the item has no child comments, the list is set to empty. Without this, the
            // replies of the item previously bound to this holder would still show. On first bind
            // the adapter already starts empty, so that branch needs no reset.
            if (!item.childComment.isNullOrEmpty()) {
                if (item.childComment.size > 2) {
                    (recycler.adapter as? HisCommentAdapter)?.setList(item.childComment.take(2))
                    (recycler.adapter as? HisCommentAdapter)?.apply {
                        // The footers were removed just above, so this check always passes here. A
                        // fresh footer is then built with this item's remaining count.
                        if (footerLayoutCount == 0) {
                            val tvMore = TextView(recycler.context)
                            tvMore.text = "更多${item.childComment.size - 2}条点评"
                            tvMore.gravity = Gravity.CENTER
                            val params = RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT
                            )
                            val padding = DisplayUtils.dp2px(tvMore.context, 10f)
                            tvMore.setPadding(padding, padding, padding, padding)
                            tvMore.layoutParams = params
                            tvMore.setOnClickListener {
                                moreOnClick(it, item)
                            }
                            (recycler.adapter as? HisCommentAdapter)?.addFooterView(tvMore)
                        }
                    }
                } else {
                    (recycler.adapter as? HisCommentAdapter)?.setList(item.childComment)
                }
            } else {
                (recycler.adapter as? HisCommentAdapter)?.setList(mutableListOf())
            }
        }
    }
}
