/*
 * Pairs the forum post detail screen's requests (room list, sharing, comment list, posting a
 * comment, loading or deleting the post, thumb-up and report) with View callbacks, each receiving
 * the matching nullable result.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.ChatRoomListBean
import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.bean.ForumDetailBean
import me.welrenor.spcharedittool.http.bean.PageResult

interface ForumDetailsContract {

    interface View : BaseView<Presenter> {
        fun queryRoomsResult(result: PageResult<ChatRoomListBean>?)
        fun shareResult(result: String?)
        fun forumCommentListResult(result: PageResult<ForumCommentItemBean>?)
        fun forumCommentIssueResult(result: ForumCommentItemBean?)
        fun forumDetailOneResult(result: ForumDetailBean?)
        fun forumDetailDeleteResult(result: String?)
        /**
         * Also echoes linkId, so the view can tell which liked item the result belongs to.
         */
        fun actionThumbUpResult(result: String?,linkId:String)
        fun actionReportResult(result: String?)
    }

    interface Presenter : BasePresenter {
        fun queryRooms(page:Int,size:Int)
        fun share(type:String,typedId:String,chatId:String,chatRoomId:String)
        /**
         * Takes no page or size, unlike the other list requests in this contract.
         */
        fun forumCommentList(type:String,srcId:String,sort:Int,onlyHost:Boolean)
        fun forumCommentIssue(body: String)
        fun forumDetailOne(id: String)
        fun forumDetailDelete(id: String)
        fun actionThumbUp(type: String,linkId:String,isUp:Boolean)
        fun actionReport(type: String, linkId: String, reason: String)
    }
}
