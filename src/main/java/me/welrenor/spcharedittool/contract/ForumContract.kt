/*
 * Pairs the forum list screen's Presenter requests (banners, categories, top posts per category, a
 * paged post list per category and a report action) with View callbacks, each receiving the
 * matching nullable result.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.ForumDetailBannerBean
import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.bean.ForumTabBean
import me.welrenor.spcharedittool.bean.ForumTopBean
import me.welrenor.spcharedittool.http.bean.PageResult

interface ForumContract {

    interface View : BaseView<Presenter> {
        fun forumDetailBannersResult(result: List<ForumDetailBannerBean>?)
        fun forumCategoryListResult(result: List<ForumTabBean>?)
        fun forumDetailTopResult(result: List<ForumTopBean>?)
        fun forumDetailPageResult(result: PageResult<ForumItemBean>?)
        fun actionReportResult(result: String?)
    }

    interface Presenter : BasePresenter {
        fun forumDetailBanners()
        fun forumCategoryList(isShowLoading: Boolean)
        fun forumDetailTop(isShowLoading: Boolean, categoryId: String)
        /**
         * Takes size before page, unlike ForumCommentContract's sublist request, so callers must
         * keep this argument order; sort is a plain Int with no defined values here.
         */
        fun forumDetailPage(
            isShowLoading: Boolean,
            categoryId: String,
            sort: Int,
            size: Int,
            page: Int
        )

        fun actionReport(type: String, linkId: String, reason: String)
    }
}
