/*
 * Pairs following or unfollowing a user and paging that user's follows and fans with View
 * callbacks; forumUserFollowResult echoes followId so the view can match the result to the right
 * user.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.HisAttentionBean
import me.welrenor.spcharedittool.http.bean.PageResult

interface HisAttentionContract {

    interface View : BaseView<Presenter> {
        fun forumUserFollowResult(result: String?,followId:String)
        fun forumUserFollowsResult(result: PageResult<HisAttentionBean>?)
    }

    interface Presenter : BasePresenter {
        //isFollow -> 是关注用户还是取消关注
        fun forumUserFollow(followId: String,isFollow:Boolean)
        fun forumUserFans(isShowLoading: Boolean, followId: String, page: Int, size: Int)
        fun forumUserFollows(isShowLoading: Boolean, followId: String, page: Int, size: Int)
    }
}
