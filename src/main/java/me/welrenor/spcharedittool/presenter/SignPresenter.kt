/*
 * Sends five requests through ApiClient, each on the shared RxSchedulerUtils transformer:
 * signInfo, sign, userCoinBill, userRecords and myBaseInfo. Each result goes to its matching
 * SignContract.View method. Every failure shows the server's message as a toast first; the first
 * four then pass null.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.CoinBillBean
import me.welrenor.spcharedittool.bean.DuiHuanBean
import me.welrenor.spcharedittool.bean.SignInfoBean
import me.welrenor.spcharedittool.bean.UserCenterBean
import me.welrenor.spcharedittool.contract.SignContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Each request opens the loading dialog first and closes it in both callbacks. Its subscription
 * joins one composite so that unSubscribe cancels whatever is still pending.
 */
class SignPresenter(private val view: SignContract.View) : SignContract.Presenter {
    /**
     * Nothing starts here; each request runs only when the view calls its method.
     */
    override fun subscribe() {

    }

    /**
     * Created on first use. clear() below cancels the pending requests but leaves the composite
     * open, so later requests still run.
     */
    private val subscriptions by lazy {
        CompositeSubscription()
    }

    override fun signInfo() {
        // Shown before the request so it covers the whole round trip.
        view.showLoadingDialog()
        val subscription: Subscription =
            ApiClient.requestService
                .signInfo()
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<SignInfoBean>>() {
                    override fun onSuccess(result: BaseResult<SignInfoBean>?) {
                        view.hideLoadingDialog()
                        // A null result on success leaves the view uncalled. Only the failure path
                        // hands the view a null.
                        result?.let {
                            view.signInfoResult(it.data)
                        }
                    }

                    override fun onFailure(
                        result: BaseResult<SignInfoBean>?,
                        errCode: Int,
                        errMsg: String?
                    ) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        // Null tells the view that the request ended without data, after the toast
                        // has shown the error message.
                        view.signInfoResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * Posts the sign action and reports through signResult. It keeps the same dialog and null
     * rules as signInfo and returns the same SignInfoBean type.
     */
    override fun sign() {
        view.showLoadingDialog()
        val subscription: Subscription =
            ApiClient.requestService
                .sign()
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<SignInfoBean>>() {
                    override fun onSuccess(result: BaseResult<SignInfoBean>?) {
                        view.hideLoadingDialog()
                        // Only a null wrapper skips signResult. A non-null wrapper with null data
                        // still calls it, with null.
                        result?.let {
                            view.signResult(it.data)
                        }
                    }

                    override fun onFailure(
                        result: BaseResult<SignInfoBean>?,
                        errCode: Int,
                        errMsg: String?
                    ) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.signResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * page and size go to the service unchanged, with no range check here.
     */
    override fun userCoinBill(page: Int, size: Int) {
        view.showLoadingDialog()
        val subscription: Subscription =
            ApiClient.requestService
                .userCoinBill(page, size)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<PageResult<CoinBillBean>>>() {
                    override fun onSuccess(result: BaseResult<PageResult<CoinBillBean>>?) {
                        view.hideLoadingDialog()
                        // As in signInfo, a null wrapper calls nothing, while a wrapper whose data
                        // is null passes that null on.
                        result?.let {
                            view.userCoinBillResult(it.data)
                        }
                    }

                    override fun onFailure(
                        result: BaseResult<PageResult<CoinBillBean>>?,
                        errCode: Int,
                        errMsg: String?
                    ) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.userCoinBillResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * Same flow as userCoinBill, with page and size passed through unchecked, but the reply is a
     * DuiHuanBean, not a PageResult.
     */
    override fun userRecords(page: Int, size: Int) {
        view.showLoadingDialog()
        val subscription: Subscription =
            ApiClient.requestService
                .userRecords(page, size)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<DuiHuanBean>>() {
                    override fun onSuccess(result: BaseResult<DuiHuanBean>?) {
                        view.hideLoadingDialog()
                        result?.let {
                            view.userRecordsResult(it.data)
                        }
                    }

                    override fun onFailure(
                        result: BaseResult<DuiHuanBean>?,
                        errCode: Int,
                        errMsg: String?
                    ) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        // Null after the toast, like the other failure paths in this presenter.
                        view.userRecordsResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * Unlike the other requests, this one never opens the loading dialog but still hides it. It
     * passes null data through on success and skips the view callback on failure.
     */
    override fun myBaseInfo() {
        val subscription: Subscription =
            ApiClient.requestService
                .myBaseInfo()
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<UserCenterBean>>() {
                    override fun onSuccess(result: BaseResult<UserCenterBean>?) {
                        view.hideLoadingDialog()
                        view.myBaseInfoResult(result?.data)
                    }

                    override fun onFailure(
                        result: BaseResult<UserCenterBean>?,
                        errCode: Int,
                        errMsg: String?
                    ) {
                        // A failure ends with the toast; myBaseInfoResult is not called.
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun unSubscribe() {
        // clear(), not unsubscribe(), so the presenter stays usable after this call.
        subscriptions.clear()
    }
}
