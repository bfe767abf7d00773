/*
 * Sends create and edit requests for a forum post and loads the categories, a single post and the
 * system config, passing each outcome to the view. Each method builds a call on
 * ApiClient.requestService and applies the shared scheduler transformer. It subscribes with a
 * BaseSubscriber whose onSuccess and onFailure both hide the loading dialog and then call the
 * matching view callback. The subscription is added to one composite. Only the create, edit and
 * category methods can show the dialog; unSubscribe tears down every request tracked so far.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.ForumTabBean
import me.welrenor.spcharedittool.bean.ForumDetailBean
import me.welrenor.spcharedittool.bean.ForumDetailsSysBean
import me.welrenor.spcharedittool.contract.AddForumContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.NetworkUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class AddForumPresenter(view: AddForumContract.View) : AddForumContract.Presenter {

    private val view: AddForumContract.View = view

    /**
     * Created lazily on the first request or on unSubscribe; it holds every in-flight request so
     * that all of them can be cancelled together.
     */
    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    /**
     * The dialog is shown only when isShowLoading is true, but both callbacks always hide it.
     * Hiding it is assumed to be harmless when it is not showing.
     */
    override fun forumDetailCreate(isShowLoading: Boolean, body: String) {
        if (isShowLoading) {
            view.showLoadingDialog()
        }
        // The raw body string is wrapped by NetworkUtils.getRequestBody before sending, and the
        // callbacks run on whatever threads normalSchedulersTransformer sets while they touch the
        // view.
        val subscription = ApiClient.requestService.forumDetailCreate(NetworkUtils.getRequestBody(body))
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            // Null or blank data becomes an empty string, so data "  " reaches the
                            // view as "" with true; on success the view never receives null here.
                            view.forumDetailCreateResult(if (result.data.isNullOrBlank()) "" else result.data, true)
                        } else {
                            view.forumDetailCreateResult("", true)
                        }
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        // On failure the error message itself is passed as the result, with false.
                        // The view must tell the outcomes apart by the flag, not by the string,
                        // since errMsg may also be null.
                        view.forumDetailCreateResult(errMsg, false)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun forumDetailEdit(isShowLoading: Boolean, body: String) {
        if (isShowLoading) {
            view.showLoadingDialog()
        }
        val subscription = ApiClient.requestService.forumDetailEdit(NetworkUtils.getRequestBody(body))
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            // Uses the same blank-to-empty mapping as create, but edit has no
                            // success flag.
                            view.forumDetailEditResult(if (result.data.isNullOrBlank()) "" else result.data)
                        } else {
                            view.forumDetailEditResult("")
                        }
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        // Failure is signalled only by null here, because every success path
                        // passes a non-null string.
                        view.forumDetailEditResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun forumCategoryList(isShowLoading: Boolean) {
        if (isShowLoading) {
            view.showLoadingDialog()
        }
        val subscription = ApiClient.requestService
                .forumCategoryList()
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<List<ForumTabBean>>>() {
                    override fun onSuccess(result: BaseResult<List<ForumTabBean>>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            // data is passed through unchanged and may itself be null, so the view
                            // sees null on both a successful request and a failed one.
                            view.forumCategoryListResult(result.data)
                        } else {
                            view.forumCategoryListResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<List<ForumTabBean>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumCategoryListResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * Takes no isShowLoading flag and never shows the dialog, yet both callbacks hide it; a caller
     * that wants a dialog must show it before calling.
     */
    override fun forumDetailOne(id: String) {
        val subscription = ApiClient.requestService
                .forumDetailOne(id)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<ForumDetailBean>>() {
                    override fun onSuccess(result: BaseResult<ForumDetailBean>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumDetailOneResult(result.data)
                        } else {
                            view.forumDetailOneResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<ForumDetailBean>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumDetailOneResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * Like forumDetailOne, the view receives null when the request fails, when the result is null,
     * or when data is null.
     */
    override fun forumDetailSysConfig() {
        val subscription = ApiClient.requestService
                .forumDetailSysConfig()
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<ForumDetailsSysBean>>() {
                    override fun onSuccess(result: BaseResult<ForumDetailsSysBean>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumDetailSysConfigResult(result.data)
                        } else {
                            view.forumDetailSysConfigResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<ForumDetailsSysBean>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumDetailSysConfigResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        // Unlike clear, unsubscribe leaves the composite closed, so any subscription added after
        // this call is unsubscribed at once and its callbacks never run.
        subscriptions.unsubscribe()
    }
}
