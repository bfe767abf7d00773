/*
 * Pairs a paged request for one user's forum articles, keyed by uid with size before page, with a
 * View callback receiving a PageResult of ForumItemBean.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.http.bean.PageResult

interface HisForumContract {

    interface View : BaseView<Presenter> {
        fun forumUserArticlesResult(result: PageResult<ForumItemBean>?)
    }

    interface Presenter : BasePresenter {
        fun forumUserArticles(isShowLoading: Boolean, uid: String, size: Int, page: Int)
    }
}
