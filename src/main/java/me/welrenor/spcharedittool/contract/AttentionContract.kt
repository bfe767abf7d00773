/*
 * Pairs Presenter requests for thumb-up, collection and follow lists, plus a single thumb-up
 * action, with View callbacks; each list request takes size before page and its result arrives as
 * a nullable PageResult of strings.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.http.bean.PageResult

interface AttentionContract {

    interface View : BaseView<Presenter> {
        fun thumbUpListResult(result: PageResult<String>?)
        fun actionThumbUpResult(result: String?)
        fun collectListResult(result: PageResult<String>?)
        fun myFollowListResult(result: PageResult<String>?)
    }

    interface Presenter : BasePresenter {
        fun thumbUpList(type:String?,size: Int, page: Int)
        fun actionThumbUp(type: String?,linkId:String?,isUp:Boolean)
        fun collectList(type: String,size: Int,page: Int)
        fun myFollowList(type: Int, size: Int, page: Int)
    }
}
