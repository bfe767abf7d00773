/*
 * Requests a list of UrlBean from the API, runs it through the scheduler transformer from
 * RxSchedulerUtils, and hands the list to the view. The loading dialog is hidden on both success
 * and failure. Each request's Subscription is kept in one shared CompositeSubscription so that
 * unSubscribe cancels every request still pending.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.UrlBean
import me.welrenor.spcharedittool.contract.UrlContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class UrlPresenter(private val view: UrlContract.View) : UrlContract.Presenter {
    override fun subscribe() {

    }

    /**
     * Created on first use. With RxJava 1, once unsubscribe has run, any subscription added later
     * is unsubscribed at once, so spareInfo calls made after unSubscribe never deliver.
     */
    private val subscriptions by lazy {
        CompositeSubscription()
    }

    override fun spareInfo() {
        val subscription: Subscription =
            ApiClient.requestService.spareInfo()
                .compose(RxSchedulerUtils.normalSchedulersTransformer()).subscribe(object :
                    BaseSubscriber<BaseResult<List<UrlBean>>>() {
                    override fun onSuccess(result: BaseResult<List<UrlBean>>?) {
                        view.hideLoadingDialog()
                        view.spareInfoResult(result?.data)
                    }

                    // On failure the view still gets spareInfoResult, with null. This means it
                    // receives one result callback per request on either path.
                    override fun onFailure(result: BaseResult<List<UrlBean>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.spareInfoResult(null)
                    }

                })
        subscriptions.add(subscription)
    }

    override fun unSubscribe() {
        subscriptions.unsubscribe()
    }
}
