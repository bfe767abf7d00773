/*
 * Pairs loading a user's info by id, a thumb-up toggle and a follow toggle with View callbacks;
 * here actionThumbUp takes type as an Int, where other contracts pass a String.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.HisUserInfoBean

interface HisUserInfoContract {

    interface View : BaseView<Presenter> {
        fun forumUserInfoResult(result: HisUserInfoBean?)
        fun actionThumbUpResult(result: String?)
        fun forumUserFollowResult(result: String?)
    }

    interface Presenter : BasePresenter {
        fun forumUserInfo(id: String)
        fun actionThumbUp(type: Int, linkId: String, isUp: Boolean)
        fun forumUserFollow(followId: String, isFollow: Boolean)
    }
}
