/*
 * Sends forum comment requests on behalf of a view. One request fetches a page of replies under a
 * source id and the other posts a new comment. Each request passes through the shared scheduler
 * transformer and reports back to the view through a BaseSubscriber. Its subscription is kept in
 * one CompositeSubscription, so unSubscribe can cancel every request still in flight.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.contract.ForumCommentContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.NetworkUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class ForumCommentPresenter(private val view: ForumCommentContract.View) : ForumCommentContract.Presenter {

    /**
     * The composite is created on the first request. Once unSubscribe has run, RxJava's
     * CompositeSubscription unsubscribes anything added to it later straight away, so any request
     * made after that is cancelled immediately.
     */
    private val subscriptions: CompositeSubscription by lazy {
        CompositeSubscription()
    }

    /**
     * No loading dialog is opened here, yet both callbacks hide it, so a dialog the caller opened
     * beforehand is dismissed when the reply or error arrives.
     */
    override fun forumCommentSublist(srcId: String, page: Int, size: Int) {
        val subscription = ApiClient.requestService.forumCommentSublist(srcId, page, size)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<PageResult<ForumCommentItemBean>>>() {
                    override fun onSuccess(result: BaseResult<PageResult<ForumCommentItemBean>>?) {
                        view.hideLoadingDialog()
                        // The elvis branch runs only when result itself is null, because the view
                        // call returns Unit rather than null. A non-null result whose data is null
                        // still hands that null data to the view.
                        result?.let { view.forumCommentSublistResult(result.data) }
                                ?: view.forumCommentSublistResult(null)
                    }

                    override fun onFailure(result: BaseResult<PageResult<ForumCommentItemBean>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        // A failure also ends in a null result after the toast, so the view sees
                        // the same null for a failed call as for a missing reply.
                        view.forumCommentSublistResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun forumCommentIssue(body: String) {
        val subscription = ApiClient.requestService.forumCommentIssue(NetworkUtils.getRequestBody(body))
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<ForumCommentItemBean>>() {
                    override fun onSuccess(result: BaseResult<ForumCommentItemBean>?) {
                        view.hideLoadingDialog()
                        result?.let { view.forumCommentIssueResult(result.data) }
                                ?: view.forumCommentIssueResult(null)
                    }

                    override fun onFailure(result: BaseResult<ForumCommentItemBean>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumCommentIssueResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun unSubscribe() {
        subscriptions.unsubscribe()
    }

    override fun subscribe() {

    }
}
