/*
 * Fetches a comment list and posts a new comment for HisCommentContract.View. Each method opens
 * the loading dialog and sends one request through ApiClient.requestService with the shared
 * scheduler transformer. When the reply comes, it hides the dialog and hands the data to the view,
 * or hands it null after an error toast. Pending requests are held in a lazily created
 * CompositeSubscription, which unSubscribe cancels.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.contract.HisCommentContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.NetworkUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class HisCommentPresenter(private val view: HisCommentContract.View):HisCommentContract.Presenter {

    private val subscriptions by lazy { CompositeSubscription() }

    /**
     * type, srcId, sort and onlyHost are passed straight to the service. The reply is a PageResult
     * that reaches the view uncast.
     */
    override fun forumCommentList(type: String, srcId: String, sort: Int, onlyHost: Boolean) {
        view.showLoadingDialog()
        val subscription = ApiClient.requestService.forumCommentList(type, srcId, sort, onlyHost)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<PageResult<ForumCommentItemBean>>>(){
                    override fun onSuccess(result: BaseResult<PageResult<ForumCommentItemBean>>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumCommentListResult(result.data)
                        }else{
                            view.forumCommentListResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<PageResult<ForumCommentItemBean>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumCommentListResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * body is an already built string. NetworkUtils.getRequestBody wraps it for sending, so any
     * encoding of the comment's fields must be done by the caller.
     */
    override fun forumCommentIssue(body: String) {
        view.showLoadingDialog()
        val subscription = ApiClient.requestService.forumCommentIssue(NetworkUtils.getRequestBody(body))
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<ForumCommentItemBean>>(){
                    override fun onSuccess(result: BaseResult<ForumCommentItemBean>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            // The reply is a single ForumCommentItemBean for the posted comment,
                            // not a page of comments.
                            view.forumCommentIssueResult(result.data)
                        }else{
                            view.forumCommentIssueResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<ForumCommentItemBean>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumCommentIssueResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun subscribe() {

    }

    /**
     * Cancels a pending list load or comment post. After this, later requests on this presenter
     * are cancelled as soon as they are added.
     */
    override fun unSubscribe() {
        subscriptions.unsubscribe()
    }
}
