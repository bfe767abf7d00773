/*
 * Fetches the user's platform details for this screen and hands them to the view. The subscription
 * is kept in a lazily created composite that unSubscribe clears, which still allows later
 * requests.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.DuiHuanDetailBean
import me.welrenor.spcharedittool.contract.DuiHuanContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class DuiHuanPresenter(view: DuiHuanContract.View) : DuiHuanContract.Presenter {

    private val view: DuiHuanContract.View = view
    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    /**
     * Always shows the loading dialog; both callbacks hide it before reporting.
     */
    override fun getPlatforms() {
        view.showLoadingDialog()
        val subscription = ApiClient.requestService
                .userPlatforms()
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<DuiHuanDetailBean>>() {
                    override fun onSuccess(result: BaseResult<DuiHuanDetailBean>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            // On a null result getPlatformsResult is not called at all, whereas a
                            // failure always calls it with null.
                            view.getPlatformsResult(result.data)
                        }
                    }

                    override fun onFailure(result: BaseResult<DuiHuanDetailBean>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.getPlatformsResult(null)
                    }
                })
        subscriptions.add(subscription)

    }

    override fun apply(amount: String?,
                       platformId: String?,
                       platformName: String?,
                       platformIcon: String?,
                       platformUrl: String?,
                       platformAccount: String?) {
    }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        // clear rather than unsubscribe, so the composite stays usable if getPlatforms is called
        // again.
        subscriptions.clear()
    }
}
