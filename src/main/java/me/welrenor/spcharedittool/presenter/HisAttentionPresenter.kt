/*
 * Loads one user's follow and fan lists page by page, and sends follow changes for a user,
 * relaying each server reply to HisAttentionContract.View. Every call goes to
 * ApiClient.requestService and passes through the shared scheduler transformer. It is then
 * subscribed with a BaseSubscriber that hides the loading dialog and passes the data to the view,
 * or passes null after an error toast. All subscriptions are held in one lazily created
 * CompositeSubscription, which unSubscribe cancels together.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.HisAttentionBean
import me.welrenor.spcharedittool.contract.HisAttentionContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class HisAttentionPresenter(private val view: HisAttentionContract.View): HisAttentionContract.Presenter {

    /**
     * This is shared by all three request methods. It is created only on first use.
     */
    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    /**
     * followId names the user whose list is fetched, and page and size pass straight to the
     * service. The PageResult reaches the view uncast, and a null result is reported like a
     * failure.
     */
    override fun forumUserFollows(isShowLoading: Boolean, followId: String, page: Int, size: Int) {
        val subscription = ApiClient.requestService.forumUserFollows(followId,page,size)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object: BaseSubscriber<BaseResult<PageResult<HisAttentionBean>>>(){
                    override fun onSuccess(result: BaseResult<PageResult<HisAttentionBean>>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumUserFollowsResult(result.data)
                        }else{
                            view.forumUserFollowsResult(null)
                        }
                    }

                    // The toast comes before the null result, so the message is shown whatever the
                    // view does with an empty page.
                    override fun onFailure(result: BaseResult<PageResult<HisAttentionBean>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumUserFollowsResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun forumUserFans(isShowLoading: Boolean, followId: String, page: Int, size: Int) {
        // fans are delivered through the same callback as follows
        val subscription = ApiClient.requestService.forumUserFans(followId,page,size)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object: BaseSubscriber<BaseResult<PageResult<HisAttentionBean>>>(){
                    override fun onSuccess(result: BaseResult<PageResult<HisAttentionBean>>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumUserFollowsResult(result.data)
                        }else{
                            view.forumUserFollowsResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<PageResult<HisAttentionBean>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumUserFollowsResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * The dialog opens on every call here. isFollow is forwarded unchanged to the service together
     * with followId.
     */
    override fun forumUserFollow(followId: String, isFollow: Boolean) {

        view.showLoadingDialog()
        val subscription = ApiClient.requestService.forumUserFollow(followId,isFollow)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object: BaseSubscriber<BaseResult<String>>(){
                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            // followId is captured by the callback and returned with the reply.
                            // When several follow requests are pending, the view can match each
                            // reply, or failure, to the user it was for.
                            view.forumUserFollowResult(result.data,followId)
                        }else{
                            view.forumUserFollowResult(null,followId)
                        }
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        // A failure still carries followId. This lets the view restore the state
                        // of that user's entry in particular.
                        view.forumUserFollowResult(null,followId)
                    }
                })
        subscriptions.add(subscription)
    }




    override fun subscribe() {
    }

    /**
     * Cancels pending list loads and follow requests. A reply that has not arrived by then never
     * reaches the view, and later requests on this presenter are cancelled as soon as they are
     * added.
     */
    override fun unSubscribe() {
        subscriptions.unsubscribe()
    }
}
