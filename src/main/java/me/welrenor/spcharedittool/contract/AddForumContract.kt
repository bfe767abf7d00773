/*
 * Pairs each Presenter request for creating, editing or loading a forum post, its category list
 * and its system config with a View callback receiving the matching nullable result.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.ForumDetailBean
import me.welrenor.spcharedittool.bean.ForumDetailsSysBean
import me.welrenor.spcharedittool.bean.ForumTabBean

interface AddForumContract {

    interface View : BaseView<Presenter> {
        /**
         * Only the create result also carries an isSuccess flag beside the string result.
         */
        fun forumDetailCreateResult(result:String?,isSuccess:Boolean)
        fun forumDetailEditResult(result:String?)
        fun forumCategoryListResult(result: List<ForumTabBean>?)
        fun forumDetailSysConfigResult(result: ForumDetailsSysBean?)
        fun forumDetailOneResult(result: ForumDetailBean?)
    }

    interface Presenter : BasePresenter {
        fun forumDetailCreate(isShowLoading:Boolean,body:String)
        fun forumDetailEdit(isShowLoading:Boolean,body:String)
        fun forumCategoryList(isShowLoading:Boolean)
        fun forumDetailSysConfig()
        fun forumDetailOne(id:String)
    }
}
