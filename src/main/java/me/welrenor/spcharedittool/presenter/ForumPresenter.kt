/*
 * Drives the forum screens by turning each view request into one call on ApiClient.requestService
 * and handing the outcome back to ForumContract.View. Every request follows the same path: it may
 * open the loading dialog, runs through the shared scheduler transformer, and then in a
 * BaseSubscriber hides the dialog and passes the response data, or null, to the matching view
 * callback. On failure the error text is also shown as a toast. Each subscription goes into one
 * CompositeSubscription, so unSubscribe cancels every pending request at once.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.bean.ForumDetailBannerBean
import me.welrenor.spcharedittool.bean.ForumTabBean
import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.bean.ForumTopBean
import me.welrenor.spcharedittool.contract.ForumContract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

class ForumPresenter(private val view:ForumContract.View):ForumContract.Presenter {

    /**
     * Created on first use, so a presenter that never makes a request only builds it when
     * unSubscribe runs. All request methods add to this one composite, and it is the only state
     * they share.
     */
    private val subscriptions:CompositeSubscription by lazy { CompositeSubscription() }

    override fun forumCategoryList(isShowLoading: Boolean) {
        if(isShowLoading){
            view.showLoadingDialog()
        }
        val subscription = ApiClient.requestService.forumCategoryList()
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object:BaseSubscriber<BaseResult<*>>(){

                    // hideLoadingDialog runs even when isShowLoading was false and no dialog was
                    // opened here, so the view's hide must be harmless when nothing is showing.
                    override fun onSuccess(result: BaseResult<*>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            // The response is typed as BaseResult<*>, so data is cast here.
                            // Generic element types are erased, so the cast only checks that data
                            // is a List; a wrong element type would only show up when the view
                            // reads an item. A null data cannot pass a cast to this non-nullable
                            // type.
                            view.forumCategoryListResult(result.data as List<ForumTabBean>)
                        }else{
                            // A null result is reported exactly as a failure is, so the view needs
                            // one null check for both cases.
                            view.forumCategoryListResult(null)
                        }
                    }

                    // On failure the view gets the error text as a toast first, and then the same
                    // null result it gets for an empty response.
                    override fun onFailure(result: BaseResult<*>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumCategoryListResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * This is the same flow as forumCategoryList, keyed by categoryId. The top entries are cast to
     * a list of ForumTopBean, with the same erased element check.
     */
    override fun forumDetailTop(isShowLoading: Boolean, categoryId: String) {
        if(isShowLoading){
            view.showLoadingDialog()
        }
        val subscription = ApiClient.requestService.forumDetailTop(categoryId)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object:BaseSubscriber<BaseResult<*>>(){

                    override fun onSuccess(result: BaseResult<*>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumDetailTopResult(result.data as List<ForumTopBean>)
                        }else{
                            view.forumDetailTopResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<*>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumDetailTopResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * categoryId, sort, size and page are forwarded to the service unchanged. The subscriber is
     * typed with PageResult<ForumItemBean>, so data needs no cast and is passed on as is,
     * including when it is null.
     */
    override fun forumDetailPage(isShowLoading: Boolean, categoryId: String, sort: Int, size: Int, page: Int) {
        if(isShowLoading){
            view.showLoadingDialog()
        }
        val subscription = ApiClient.requestService.forumDetailPage(categoryId,sort,size,page)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object:BaseSubscriber<BaseResult<PageResult<ForumItemBean>>>(){

                    override fun onSuccess(result:  BaseResult<PageResult<ForumItemBean>>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumDetailPageResult(result.data)
                        }else{
                            view.forumDetailPageResult(null)
                        }
                    }

                    override fun onFailure(result:  BaseResult<PageResult<ForumItemBean>>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumDetailPageResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * No loading dialog is opened for a report. type, followId and reason go to the service as
     * given, and the server's string reply, or null, is handed to actionReportResult.
     */
    override fun actionReport(type: String, followId: String, reason: String) {
        val subscription = ApiClient.requestService.actionReport(type,followId,reason)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object:BaseSubscriber<BaseResult<String>>(){

                    override fun onSuccess(result: BaseResult<String>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.actionReportResult(result.data)
                        }else{
                            view.actionReportResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.actionReportResult(null)
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * This takes no parameters and opens no dialog. data is cast to a list of
     * ForumDetailBannerBean, with the same erased element check as the category list.
     */
    override fun forumDetailBanners() {
        val subscription = ApiClient.requestService.forumDetailBanners()
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object:BaseSubscriber<BaseResult<*>>(){

                    override fun onSuccess(result: BaseResult<*>?) {
                        view.hideLoadingDialog()
                        if (result != null) {
                            view.forumDetailBannersResult(result.data as List<ForumDetailBannerBean>)
                        }else{
                            view.forumDetailBannersResult(null)
                        }
                    }

                    override fun onFailure(result: BaseResult<*>?, errCode: Int, errMsg: String?) {
                        view.hideLoadingDialog()
                        view.showToastMsg(errMsg)
                        view.forumDetailBannersResult(null)
                    }
                })
        subscriptions.add(subscription)
    }


    override fun subscribe() {

    }

    /**
     * This is teardown. In RxJava a CompositeSubscription stays unsubscribed, so any request
     * started after this is cancelled as soon as it is added, and its reply never reaches the
     * view.
     */
    override fun unSubscribe() {
        subscriptions.unsubscribe()
    }
}
