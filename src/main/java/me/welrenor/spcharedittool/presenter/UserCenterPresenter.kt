/*
 * Loads the user centre's base info for a UserCenterContract view and keeps each request's
 * subscription so it can be dropped later. myBaseInfo builds the call on ApiClient.requestService
 * and applies the shared scheduler transformer. It then adds the subscription to a
 * CompositeSubscription that is created on first use. unSubscribe clears that set, which
 * unsubscribes any request still running.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.UserCenterBean
import me.welrenor.spcharedittool.contract.UserCenterContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class UserCenterPresenter(private val view: UserCenterContract.View) : UserCenterContract.Presenter {

    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    override fun myBaseInfo() {
        val subscription = ApiClient.requestService
            .myBaseInfo()
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<UserCenterBean>>() {
                override fun onSuccess(result: BaseResult<UserCenterBean>?) {
                    view.myBaseInfoResult(result?.data)
                }

                // On failure the view gets the message and then null, so each request ends in
                // exactly one myBaseInfoResult call, success or not.
                override fun onFailure(result: BaseResult<UserCenterBean>?, errCode: Int, errMsg: String?) {
                    view.showToastMsg(errMsg)
                    view.myBaseInfoResult(null)
                }
            })
        subscriptions.add(subscription)
    }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        // clear, unlike unsubscribe, leaves the composite usable, so myBaseInfo can still be
        // called afterwards.
        subscriptions.clear()
    }
}
