/*
 * Drives a forum user's profile screen: it loads the user's info, follows or unfollows the user,
 * and toggles a thumbs-up, each through ApiClient.requestService. Every call reports back to the
 * HisUserInfoContract view with the response data or null, and on failure it also shows errMsg as
 * a toast. All three requests share one CompositeSubscription, so a single unSubscribe cancels
 * whichever are still pending.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.HisUserInfoBean
import me.welrenor.spcharedittool.contract.HisUserInfoContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class HisUserInfoPresenter constructor(private val view: HisUserInfoContract.View) : HisUserInfoContract.Presenter {

    /**
     * Created lazily and shared by all three requests. After unSubscribe, RxJava cancels anything
     * added to it right away, so this presenter cannot start new requests.
     */
    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    override fun forumUserInfo(id: String) {
        // Only this method opens the loading dialog before sending, while every callback in the
        // class hides it.
        view.showLoadingDialog()
        val subscription = ApiClient.requestService
                .forumUserInfo(id)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<HisUserInfoBean>>() {
                    override fun onSuccess(result: BaseResult<HisUserInfoBean>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumUserInfoResult(result.data)
                        } else {
                            view.forumUserInfoResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<HisUserInfoBean>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumUserInfoResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * isFollow is passed to the service as it is, so this one method both follows and unfollows.
     * The view gets the response string or null.
     */
    override fun forumUserFollow(followId: String, isFollow: Boolean) {
        val subscription = ApiClient.requestService
                .forumUserFollow(followId, isFollow)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumUserFollowResult(result.data)
                        } else {
                            view.forumUserFollowResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumUserFollowResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * type is sent as its decimal string, for example 2 becomes "2", together with linkId and the
     * isUp flag.
     */
    override fun actionThumbUp(type: Int, linkId: String, isUp: Boolean) {
        val subscription = ApiClient.requestService
                .actionThumbUp(type.toString(), linkId, isUp)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.actionThumbUpResult(result.data)
                        } else {
                            view.actionThumbUpResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.actionThumbUpResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * Cancels every pending request at once. The composite stays unusable afterwards, so sending
     * more requests needs a new presenter.
     */
    override fun unSubscribe() {
        subscriptions.unsubscribe()
    }

    override fun subscribe() {}

}
