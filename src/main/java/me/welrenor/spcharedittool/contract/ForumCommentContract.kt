/*
 * Pairs posting a forum comment and paging the sub-comments under a source id with View callbacks;
 * the post answers with a single ForumCommentItemBean, and the sublist request takes page before
 * size.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.http.bean.PageResult

interface ForumCommentContract {

    interface View : BaseView<Presenter> {
        fun forumCommentIssueResult(result:ForumCommentItemBean?)
        fun forumCommentSublistResult(result:PageResult<ForumCommentItemBean>?)
    }

    interface Presenter : BasePresenter {
        fun forumCommentIssue(body:String)
        fun forumCommentSublist(srcId: String,page:Int,size:Int)
    }
}
