/*
 * Drives a forum post's detail screen: loading the post and its comments, listing chat rooms and
 * sharing the post into one, giving a thumbs-up, posting comments, reporting and deleting. Every
 * method follows one pattern: build the call from ApiClient.requestService, apply the shared
 * scheduler transformer, subscribe with a BaseSubscriber whose callbacks hide the loading dialog
 * and hand the view a result, and add the subscription to one CompositeSubscription. On failure
 * the view gets a toast with the error message followed by a null result, which is also what it
 * gets when the reply itself is null. unSubscribe cancels every request still running.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.ChatRoomListBean
import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.bean.ForumDetailBean
import me.welrenor.spcharedittool.contract.ForumDetailsContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.NetworkUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class ForumDetailsPresenter(private val view: ForumDetailsContract.View) : ForumDetailsContract.Presenter {

    /**
     * The composite is built lazily on the first request. After unSubscribe, RxJava unsubscribes
     * anything later added to it at once, so this presenter cannot start working requests again
     * once it has been torn down.
     */
    private val subscriptions: CompositeSubscription by lazy {
        CompositeSubscription()
    }

    /**
     * 查询房间列表
     */
    override fun queryRooms(page: Int, size: Int) {
        // The dialog opened here is closed in both onSuccess and onFailure, so it is dismissed
        // whichever way the reply ends.
        view.showLoadingDialog()
        val subscription = ApiClient.requestService.queryRooms(page, size, "")
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<PageResult<ChatRoomListBean>>>() {
                    override fun onSuccess(result: BaseResult<PageResult<ChatRoomListBean>>?) {
                        view.hideLoadingDialog()
                        // The fallback runs only when result is null, since queryRoomsResult
                        // returns Unit, which is never null. A result carrying null data passes
                        // that null through the first branch instead.
                        result?.let { view.queryRoomsResult(result.data) }
                                ?: view.queryRoomsResult(null)
                    }

                    override fun onFailure(result: BaseResult<PageResult<ChatRoomListBean>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        // The null result follows the toast, so the view has to treat null as
                        // "nothing to show" whether the call failed or the reply was empty.
                        view.queryRoomsResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * 帖子分享到聊聊
     */
    override fun share(type: String, typedId: String, chatId: String, chatRoomId: String) {
        view.showLoadingDialog()
        val subscription = ApiClient.requestService.share(type, typedId, chatId, chatRoomId)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        // Only the data string of the reply reaches the view; the status fields of
                        // BaseResult are not passed on.
                        result?.let { view.shareResult(result.data) }
                                ?: view.shareResult(null)
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.shareResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * 获取帖子详情
     */
    override fun forumDetailOne(id: String) {
        // Unlike queryRooms and share, no loading dialog is opened here, but both callbacks still
        // hide it. A dialog opened by the caller before this call is therefore closed when the
        // post detail arrives.
        val subscription = ApiClient.requestService.forumDetailOne(id)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<ForumDetailBean>>() {
                    override fun onSuccess(result: BaseResult<ForumDetailBean>?) {
                        view.hideLoadingDialog()
                        result?.let { view.forumDetailOneResult(result.data) }
                                ?: view.forumDetailOneResult(null)
                    }

                    override fun onFailure(result: BaseResult<ForumDetailBean>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumDetailOneResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * 检索帖子的评论列表
     */
    override fun forumCommentList(type: String, srcId: String, sort: Int, onlyHost: Boolean) {
        // No page or size is sent here, unlike queryRooms. The sort and onlyHost values go to the
        // request unchanged.
        val subscription = ApiClient.requestService.forumCommentList(type, srcId, sort, onlyHost)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<PageResult<ForumCommentItemBean>>>() {
                    override fun onSuccess(result: BaseResult<PageResult<ForumCommentItemBean>>?) {
                        view.hideLoadingDialog()
                        result?.let { view.forumCommentListResult(result.data) }
                                ?: view.forumCommentListResult(null)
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
     * 点赞帖子或评论
     */
    override fun actionThumbUp(type: String, linkId: String, isUp: Boolean) {
        val subscription = ApiClient.requestService.actionThumbUp(type, linkId, isUp)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        // linkId is captured from the call and returned with every outcome, so
                        // when several thumbs-up requests overlap the view can tell which post or
                        // comment each answer belongs to. isUp is not echoed back.
                        result?.let { view.actionThumbUpResult(result.data, linkId) }
                                ?: view.actionThumbUpResult(null, linkId)
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.actionThumbUpResult(null, linkId)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * 发布评论
     */
    override fun forumCommentIssue(body: String) {
        // This is the same request as ForumCommentPresenter.forumCommentIssue: the raw body string
        // is turned into a request body by NetworkUtils.getRequestBody before it is posted.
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

    /**
     * 上报用户或帖子
     */
    override fun actionReport(type: String, followId: String, reason: String) {
        view.showLoadingDialog()
        // The type, followId and reason arguments are passed to the request as given, and only the
        // returned string or null comes back to the view.
        val subscription = ApiClient.requestService.actionReport(type, followId, reason)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        result?.let { view.actionReportResult(result.data) }
                                ?: view.actionReportResult(null)
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.actionReportResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * 删除帖子
     */
    override fun forumDetailDelete(id: String) {
        view.showLoadingDialog()
        // Nothing in this presenter changes on success, so removing the post from the screen is
        // left to forumDetailDeleteResult, which receives the returned string or null.
        val subscription = ApiClient.requestService.forumDetailDelete(id)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        result?.let { view.forumDetailDeleteResult(result.data) }
                                ?: view.forumDetailDeleteResult(null)
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumDetailDeleteResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun unSubscribe() {
        // Unsubscribing the composite cancels all tracked requests. Under RxJava's rules, every
        // later add also cancels its subscription immediately.
        subscriptions.unsubscribe()
    }

    /**
     * Does nothing. Each request starts only when its own method is called.
     */
    override fun subscribe() {
    }
}
