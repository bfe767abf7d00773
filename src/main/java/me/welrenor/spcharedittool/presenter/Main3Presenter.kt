/*
 * Runs the whole-network screen's calls through ApiClient, each on the shared RxSchedulerUtils
 * transformer, and reports to Main3Contract.View. Every subscription joins one lazily made
 * composite, and unSubscribe clears it. Most failures show a toast and then pass null to the
 * matching result method. noticeQuery fails without a toast, and latest and
 * settingDeviceStatistics call no result method on failure.
 */
package me.welrenor.spcharedittool.presenter

import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.bean.AllVersionBean
import me.welrenor.spcharedittool.bean.BallBean
import me.welrenor.spcharedittool.bean.NeedfulBean
import me.welrenor.spcharedittool.bean.QueryBean
import me.welrenor.spcharedittool.bean.SiteBean
import me.welrenor.spcharedittool.bean.WholeNetworkBean
import me.welrenor.spcharedittool.contract.Main3Contract
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import rx.subscriptions.CompositeSubscription

/**
 * The whole-network page: the launcher's start (settings, versions, number tables) plus the page
 * itself and the latest draw of a site. A failed draw or device call reports nothing.
 */
class Main3Presenter(private val view: Main3Contract.View) : Main3Contract.Presenter {

    /**
     * Built on the first request. clear() in unSubscribe cancels pending calls but leaves it open
     * for later ones.
     */
    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    override fun subscribe() {
    }

    override fun unSubscribe() {
        subscriptions.clear()
    }

    override fun getNeedful() {
        // Success passes the data, even when null, and leaves the dialog open. Only failure closes
        // it here, then toasts and passes null.
        view.showLoadingDialog()
        val subscription = ApiClient.requestService.needful()
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<NeedfulBean>>() {
                override fun onSuccess(result: BaseResult<NeedfulBean>?) {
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
        // The version list goes to the view as returned. There is no dialog for this call, and a
        // failure toasts and passes null.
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

    override fun noticeQuery() {
        // A failure shows no toast and only passes null.
        val subscription = ApiClient.requestService.noticeQuery()
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<List<QueryBean>>>() {
                override fun onSuccess(result: BaseResult<List<QueryBean>>?) {
                    view.noticeQueryResult(result?.data)
                }

                override fun onFailure(result: BaseResult<List<QueryBean>>?, errCode: Int, errMsg: String?) {
                    view.noticeQueryResult(null)
                }
            })
        subscriptions.add(subscription)
    }

    override fun getDefaultList(time: Int) {
        // time goes into the request and back into both callbacks, so the view can match each list
        // to the value it asked for when several are pending. The list goes on as returned, not
        // copied.
        val subscription = ApiClient.requestService.getDefaultList(time)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<List<BallBean>>>() {
                override fun onSuccess(result: BaseResult<List<BallBean>>?) {
                    view.getDefaultListResult(result?.data, time)
                }

                override fun onFailure(result: BaseResult<List<BallBean>>?, errCode: Int, errMsg: String?) {
                    view.showToastMsg(errMsg)
                    view.getDefaultListResult(null, time)
                }
            })
        subscriptions.add(subscription)
    }

    override fun pageSiteV2() {
        // Success passes the WholeNetworkBean data, even when null. Failure toasts, then passes
        // null.
        val subscription = ApiClient.requestService.pageSiteV2()
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<WholeNetworkBean>>() {
                override fun onSuccess(result: BaseResult<WholeNetworkBean>?) {
                    view.pageSiteV2Result(result?.data)
                }

                override fun onFailure(result: BaseResult<WholeNetworkBean>?, errCode: Int, errMsg: String?) {
                    view.showToastMsg(errMsg)
                    view.pageSiteV2Result(null)
                }
            })
        subscriptions.add(subscription)
    }

    override fun latest(site: Int, isShowLoading: Boolean) {
        // With isShowLoading false no dialog opens, but both callbacks still hide it. Success
        // passes the data together with site, even when the data is null.
        if (isShowLoading) {
            view.showLoadingDialog()
        }
        val subscription = ApiClient.requestService.latest2(site)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<SiteBean.OpenMainBean>>() {
                override fun onSuccess(result: BaseResult<SiteBean.OpenMainBean>?) {
                    view.hideLoadingDialog()
                    view.latestResult(result?.data, site)
                }

                override fun onFailure(result: BaseResult<SiteBean.OpenMainBean>?, errCode: Int, errMsg: String?) {
                    view.hideLoadingDialog()
                    view.showToastMsg(errMsg)
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * The device is counted once, for the current site.
     */
    override fun settingDeviceStatistics(uuid: String?) {
        // The site comes from SpApplication at call time. A success passes the returned string,
        // even when null.
        val subscription = ApiClient.requestService.statistics(uuid, SpApplication.instance.site)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                override fun onSuccess(result: BaseResult<String>?) {
                    view.settingDeviceStatisticsResult(result?.data)
                }

                override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                }
            })
        subscriptions.add(subscription)
    }
}
