/*
 * Sends the chat room's two requests through ApiClient with the shared RxSchedulerUtils
 * transformer. Each result goes to ChatRoomContract.View, and null goes to the view after a
 * failure, so the view's result method runs on both paths. Every subscription joins one lazily
 * made composite, and unSubscribe tears that composite down.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.ChatDataListBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean
import me.welrenor.spcharedittool.bean.ItemRedEnvelopeBean
import me.welrenor.spcharedittool.contract.ChatRoomContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

/**
 * Loads the room's history and grabs red envelopes.
 */
class ChatRoomPresenter(private val view: ChatRoomContract.View) : ChatRoomContract.Presenter {

    /**
     * Built on the first request. It holds each pending call so that unSubscribe can cancel the
     * calls still in flight.
     */
    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    /**
     * size, roomId, timeStamp and isDown go to the service as given. Both callbacks hide the
     * dialog and end with historiesResult, which receives the data or null.
     */
    override fun histories(size: Int, roomId: Long, timeStamp: Long, isDown: Boolean) {
        val subscription = ApiClient.requestService.history(size, roomId, timeStamp, isDown)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<ChatDataListBean>>() {
                override fun onSuccess(result: BaseResult<ChatDataListBean>?) {
                    view.hideLoadingDialog()
                    view.historiesResult(result?.data)
                }

                override fun onFailure(result: BaseResult<ChatDataListBean>?, errCode: Int, errMsg: String?) {
                    view.hideLoadingDialog()
                    view.showToastMsg(errMsg)
                    view.historiesResult(null)
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * The dialog opens before the request. Each callback closes it first, then calls
     * collectResult; after a failure, the toast shows and collectResult receives null.
     */
    override fun collect(redEnvelopId: Int, bean: ImChatRoomBean) {
        view.showLoadingDialog()
        val subscription = ApiClient.requestService.collect(redEnvelopId)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<ItemRedEnvelopeBean>>() {
                override fun onSuccess(result: BaseResult<ItemRedEnvelopeBean>?) {
                    view.hideLoadingDialog()
                    view.collectResult(result?.data)
                }

                override fun onFailure(result: BaseResult<ItemRedEnvelopeBean>?, errCode: Int, errMsg: String?) {
                    view.hideLoadingDialog()
                    view.showToastMsg(errMsg)
                    view.collectResult(null)
                }
            })
        subscriptions.add(subscription)
    }

    override fun subscribe() {
    }

    override fun unSubscribe() {
        // In RxJava 1, unsubscribe() closes the composite for good: any subscription added
        // afterwards is unsubscribed at once, so requests made after this call never reach the
        // view.
        subscriptions.unsubscribe()
    }
}
