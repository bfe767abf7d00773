/*
 * Fetches one page of a forum user's articles through ApiClient.requestService and hands that
 * page, or null, to the HisForumContract view. Each request's subscription goes into one shared
 * CompositeSubscription. Calling unSubscribe when the view is torn down cancels any request still
 * in flight.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.contract.HisForumContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class HisForumPresenter constructor(private val view: HisForumContract.View) : HisForumContract.Presenter {

    /**
     * Created on first use. Once it has been unsubscribed, RxJava unsubscribes any subscription
     * added to it later, so a request started after unSubscribe is cancelled at once.
     */
    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    override fun forumUserArticles(isShowLoading: Boolean, uid: String, size: Int, page: Int) {
        val subscription = ApiClient.requestService
                .forumUserArticles(uid, size, page)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<PageResult<ForumItemBean>>>() {
                    // A null result and a failure both reach the view as null, so the view cannot
                    // tell them apart. Only a failure also shows errMsg as a toast.
                    override fun onSuccess(result: BaseResult<PageResult<ForumItemBean>>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumUserArticlesResult(result.data)
                        } else {
                            view.forumUserArticlesResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<PageResult<ForumItemBean>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumUserArticlesResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun unSubscribe() {
        subscriptions.unsubscribe()
    }

    override fun subscribe() {}

}
