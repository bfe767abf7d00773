/*
 * Pairs loading a comment list and posting a comment with View callbacks; it is a class rather
 * than an interface, but only its nested interfaces are used, so no instance is needed.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.http.bean.PageResult

class HisCommentContract {

    interface View : BaseView<Presenter> {
        fun forumCommentListResult(result: PageResult<ForumCommentItemBean>?)
        fun forumCommentIssueResult(result: ForumCommentItemBean?)
    }

    interface Presenter : BasePresenter {
        fun forumCommentList(type:String, srcId:String, sort:Int, onlyHost:Boolean)
        fun forumCommentIssue(body: String)
    }
}
