/*
 * Posts a message for a forum user and passes the server's string reply to the HisRemarksContract
 * view. The request is tracked in a CompositeSubscription that unSubscribe cancels.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.contract.HisRemarksContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class HisRemarksPresenter constructor(private val view: HisRemarksContract.View) : HisRemarksContract.Presenter {

    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    override fun forumUserMessage(message: String) {
        val subscription = ApiClient.requestService
                .forumUserMessage(message)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    // Success never yields null: a missing result or missing data both become an
                    // empty string. A null reaching the view therefore comes only from the failure
                    // path below.
                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumUserMessageResult(result.data ?: "")
                        } else {
                            view.forumUserMessageResult("")
                        }
                    }

                    // Hides the loading dialog and shows errMsg as a toast, then reports null so
                    // the view can treat the send as failed.
                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumUserMessageResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun unSubscribe() {
        subscriptions.unsubscribe()
    }

    override fun subscribe() {}

}
