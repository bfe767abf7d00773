/*
 * Binds forum post rows with title, comment count and comment time, using the same fields as
 * HisForumTab491Adapter but no post ID. LoadMoreModule enables paging.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.util.TimeUtils

/**
 *  @className: HisForumTabAdapter
 */
class HisForumTabAdapter(data: MutableList<ForumItemBean>) :
    BaseQuickAdapter<ForumItemBean, BaseViewHolder>(R.layout.item_his_forum, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ForumItemBean) {
        // The comment count is turned into a string before binding, because a numeric setText
        // argument would be treated as a resource ID.
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_comment, item.comment.toString())
            .setText(
                R.id.tv_time,
                TimeUtils.getDateToString(TimeUtils.getTime(item.commentTime) * 1000, "yyyy-MM-dd HH:mm")
            )

    }
}
