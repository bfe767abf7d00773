/*
 * Binds forum post rows showing title, comment count, a bracketed post ID and the comment time.
 * LoadMoreModule enables the library's load-more paging for this list.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.util.TimeUtils

/**
 *  @className: HisForumTab491Adapter
 */
class HisForumTab491Adapter(data: MutableList<ForumItemBean>) :
    BaseQuickAdapter<ForumItemBean, BaseViewHolder>(R.layout.item_his_forum_491, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ForumItemBean) {
        // The ID is wrapped as "[ID:n]", so a post with id 42 shows "[ID:42]". The time comes from
        // commentTime, not a creation time.
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_comment, item.comment.toString())
            .setText(R.id.tv_id, "[ID:${item.id}]")
            .setText(
                R.id.tv_time,
                TimeUtils.getDateToString(TimeUtils.getTime(item.commentTime) * 1000, "yyyy-MM-dd HH:mm")
            )

    }
}
