/*
 * Sends the needful, version and default number-list requests through ApiClient on the shared
 * scheduler transformer. Results go to MainContract.View, and failures toast before passing null.
 * Subscriptions gather in one lazily made composite, which unSubscribe clears.
 */
package me.welrenor.spcharedittool.presenter

import android.content.Context
import me.welrenor.spcharedittool.bean.AllVersionBean
import me.welrenor.spcharedittool.bean.BallBean
import me.welrenor.spcharedittool.bean.NeedfulBean
import me.welrenor.spcharedittool.contract.MainContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

/**
 * The launcher's start: settings, then the versions, then the number table of each year that
 * changed. The loading dialog opened by getNeedful is closed by the view once home shows.
 */
class MainPresenter(context: Context?, private val view: MainContract.View) : MainContract.Presenter {

    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    override fun subscribe() {
    }

    override fun unSubscribe() {
        // clear() cancels whatever is pending but keeps the composite usable, so new requests
        // still run.
        subscriptions.clear()
    }

    override fun getNeedful() {
        view.showLoadingDialog()
        val subscription = ApiClient.requestService.needful()
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<NeedfulBean>>() {
                override fun onSuccess(result: BaseResult<NeedfulBean>?) {
                    // Success passes the data, even when null, and leaves the dialog open. Failure
                    // closes it, toasts, then passes null.
                    view.getNeedfulResult(result?.data)
                }

                override fun onFailure(result: BaseResult<NeedfulBean>?, errCode: Int, errMsg: String?) {
                    view.hideLoadingDialog()
                    view.showToastMsg(errMsg)
                    view.getNeedfulResult(null)
                }
            })
        subscriptions.add(subscription)
    }

    override fun getAllVersion() {
        // No dialog for this call. A failure toasts and passes null.
        val subscription = ApiClient.requestService.getAllVersion()
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<List<AllVersionBean>>>() {
                override fun onSuccess(result: BaseResult<List<AllVersionBean>>?) {
                    view.getAllVersionResult(result?.data)
                }

                override fun onFailure(result: BaseResult<List<AllVersionBean>>?, errCode: Int, errMsg: String?) {
                    view.showToastMsg(errMsg)
                    view.getAllVersionResult(null)
                }
            })
        subscriptions.add(subscription)
    }

    override fun getDefaultList(time: Int) {
        val subscription = ApiClient.requestService.getDefaultList(time)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<List<BallBean>>>() {
                override fun onSuccess(result: BaseResult<List<BallBean>>?) {
                    // toMutableList copies the returned list into a new mutable list for the view,
                    // and a null wrapper or null data gives null. Example: time 3 with data [a, b]
                    // reaches the view as a fresh mutable [a, b], together with 3.
                    view.getDefaultListResult(result?.data?.toMutableList(), time)
                }

                override fun onFailure(result: BaseResult<List<BallBean>>?, errCode: Int, errMsg: String?) {
                    view.showToastMsg(errMsg)
                    view.getDefaultListResult(null, time)
                }
            })
        subscriptions.add(subscription)
    }
}
