/*
 * Creates a red envelope from a request body string and loads red-envelope base info, passing each
 * server reply to the SendRedContract view. Both methods open the loading dialog before sending
 * and close it in either callback. Both subscriptions sit in one CompositeSubscription that
 * unSubscribe cancels.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.RedBaseInfoBean
import me.welrenor.spcharedittool.contract.SendRedContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.NetworkUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class SendRedPresenter constructor(private val view: SendRedContract.View) : SendRedContract.Presenter {

    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    override fun redEnvelopeCreate(body: String) {
        view.showLoadingDialog()
        // NetworkUtils.getRequestBody turns the raw body string into a request body before it
        // reaches the service.
        val subscription = ApiClient.requestService
                .redEnvelopeCreate(NetworkUtils.getRequestBody(body))
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    // Unlike in onFailure, result is declared non-null here, so its data goes
                    // straight to the view. Only the failure path reports a plain null.
                    override fun onSuccess(result: BaseResult<String>) {
                        view.hideLoadingDialog()
                        view.redEnvelopeCreateResult(result.data)
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.redEnvelopeCreateResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun redEnvelopeBaseInfo() {
        view.showLoadingDialog()
        val subscription = ApiClient.requestService
                .redEnvelopeBaseInfo()
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<RedBaseInfoBean>>() {
                    // Follows the same pattern as redEnvelopeCreate: success passes result.data
                    // unchanged, and failure passes null after showing errMsg.
                    override fun onSuccess(result: BaseResult<RedBaseInfoBean>) {
                        view.hideLoadingDialog()
                        view.redEnvelopeBaseInfoResult(result.data)
                    }

                    override fun onFailure(result: BaseResult<RedBaseInfoBean>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.redEnvelopeBaseInfoResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun unSubscribe() {
        subscriptions.unsubscribe()
    }

    override fun subscribe() {}

}
