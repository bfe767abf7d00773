/*
 * Loads a user's collected, followed and thumbed-up lists page by page, and toggles a thumb-up,
 * reporting each result to the view. Every method shows the loading dialog unconditionally. It
 * subscribes through the shared scheduler transformer with a BaseSubscriber whose callbacks hide
 * the dialog and pass data or null to the matching view callback. Each subscription goes into one
 * lazily created composite, which unSubscribe empties.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.contract.AttentionContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class AttentionPresenter(view: AttentionContract.View) : AttentionContract.Presenter {

    private val view: AttentionContract.View = view

    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }


    override fun actionThumbUp(type: String?, linkId: String?, isUp: Boolean) {
        view.showLoadingDialog()
        val subscription = ApiClient.requestService.actionThumbUp(type, linkId, isUp)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    // This onSuccess declares a non-null result, unlike the other callbacks in
                    // this file; data is passed straight through and may be null.
                    override fun onSuccess(result: BaseResult<String>) {
                        view.hideLoadingDialog()
                        view.actionThumbUpResult(result.data)
                    }

                    // A null result tells the view that the toggle failed; the toast has already
                    // shown the server's message.
                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.actionThumbUpResult(null)

                    }
                })
        subscriptions.add(subscription)
    }

    override fun collectList(type: String, size: Int, page: Int) {
        view.showLoadingDialog()
        // Arguments go to collectList2 as page then size, the reverse of this method's own
        // parameter order.
        val subscription = ApiClient.requestService.collectList2(type, page, size)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<PageResult<String>>>() {
                    override fun onSuccess(result: BaseResult<PageResult<String>>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.collectListResult(result.data)
                        } else {
                            view.collectListResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<PageResult<String>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.collectListResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun myFollowList(type: Int, size: Int, page: Int) {
        view.showLoadingDialog()
        // Here size comes before page, matching this method's order, unlike the calls in
        // collectList and thumbUpList.
        val subscription = ApiClient.requestService
                .myFollowList(type, size, page)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<PageResult<String>>>() {
                    override fun onSuccess(result: BaseResult<PageResult<String>>?) {
                        view.hideLoadingDialog()
                        // When result is null, no list callback is made, so the view only sees the
                        // dialog being hidden.
                        if (result != null) {
                            view.myFollowListResult(result.data)
                        }
                    }

                    override fun onFailure(result: BaseResult<PageResult<String>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.myFollowListResult(null)
                    }

                })
        subscriptions.add(subscription)
    }

    override fun thumbUpList(type: String?, size: Int, page: Int) {
        view.showLoadingDialog()
        // Arguments go to thumbUpList2 as page then size, as in collectList.
        val subscription = ApiClient.requestService.thumbUpList2(type, page, size)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<PageResult<String>>>() {
                    override fun onSuccess(result: BaseResult<PageResult<String>>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.thumbUpListResult(result.data)
                        } else {
                            view.thumbUpListResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<PageResult<String>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.thumbUpListResult(null)
                    }
                })
        subscriptions.add(subscription)

    }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        // clear cancels every pending request but, unlike unsubscribe, lets new ones be added
        // afterwards, so this presenter can still issue requests after this call.
        subscriptions.clear()
    }
}
