/*
 * Makes the home page's server calls through ApiClient, each on the shared RxSchedulerUtils
 * transformer, and reports every result to HomeContract.View. Each call's subscription goes into
 * one composite. unSubscribe clears it, which cancels pending calls while later calls still run.
 * Only latest touches the loading dialog. Success callbacks read getData() from the wrapper and
 * pass it on, even when the data is null.
 */
package me.welrenor.spcharedittool.presenter;

import android.content.Context;

import java.util.List;

import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.bean.PageRecommendBean;
import me.welrenor.spcharedittool.bean.QueryBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.contract.HomeContract;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.http.bean.BaseResult;
import me.welrenor.spcharedittool.http.bean.BaseSubscriber;
import me.welrenor.spcharedittool.http.bean.PageResult;
import me.welrenor.spcharedittool.util.RxSchedulerUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The home page's requests. A failed draw or device call reports nothing, the others report null.
 */
public class HomePresenter implements HomeContract.Presenter {
    private final HomeContract.View mView;
    /**
     * Collects the subscription of every request so that unSubscribe can cancel the ones still
     * pending.
     */
    private final CompositeSubscription subscriptions;

    public HomePresenter(Context context, HomeContract.View mView) {
        this.mView = mView;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes pending calls but keeps the composite open, so a request made after
        // this still reaches the view.
        subscriptions.clear();
    }

    @Override
    public void pageSite() {
        // pageSiteResult runs on both paths: with the data on success, and with null after the
        // error toast on failure.
        Subscription subscription = ApiClient.requestService.pageSite()
                .compose(RxSchedulerUtils.<BaseResult<SiteBean>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<SiteBean>>() {
                    @Override
                    public void onSuccess(BaseResult<SiteBean> result) {
                        mView.pageSiteResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<SiteBean> result, int errCode, String errMsg) {
                        mView.showToastMsg(errMsg);
                        mView.pageSiteResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * The device is counted once, for the current site.
     */
    @Override
    public void settingDeviceStatistics(String uuid) {
        // The site is read from SpApplication when the call is made, not taken as an argument, so
        // the site current at that moment is the one sent.
        Subscription subscription = ApiClient.requestService.statistics(uuid, SpApplication.instance.getSite())
                .compose(RxSchedulerUtils.<BaseResult<String>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        mView.settingDeviceStatisticsResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<String> result, int errCode, String errMsg) {
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void pageRecommend(int site) {
        // A failure shows no toast and only passes null to pageRecommendResult.
        Subscription subscription = ApiClient.requestService.pageRecommend(site)
                .compose(RxSchedulerUtils.<BaseResult<PageRecommendBean>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<PageRecommendBean>>() {
                    @Override
                    public void onSuccess(BaseResult<PageRecommendBean> result) {
                        mView.pageRecommendResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<PageRecommendBean> result, int errCode, String errMsg) {
                        mView.pageRecommendResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void latest(int site, boolean isShowLoading) {
        // With isShowLoading false no dialog opens, yet both callbacks still call
        // hideLoadingDialog.
        if (isShowLoading) {
            mView.showLoadingDialog();
        }
        Subscription subscription = ApiClient.requestService.latest2(site)
                .compose(RxSchedulerUtils.<BaseResult<SiteBean.OpenMainBean>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<SiteBean.OpenMainBean>>() {
                    @Override
                    public void onSuccess(BaseResult<SiteBean.OpenMainBean> result) {
                        mView.hideLoadingDialog();
                        // Null data on success ends the call after the dialog is hidden. The site
                        // goes back with the data because several latest calls for different sites
                        // can be pending at once.
                        if (result.getData() != null) {
                            mView.latestResult(result.getData(), site);
                        }
                    }

                    @Override
                    public void onFailure(BaseResult<SiteBean.OpenMainBean> result, int errCode, String errMsg) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(errMsg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void discoverList(String searchInfo, String categoryId, int size, int page) {
        // searchInfo, categoryId, size and page go to the service unchanged, with no range or null
        // check. A failure toasts, then passes null.
        Subscription subscription = ApiClient.requestService.discoverList(searchInfo, categoryId, size, page)
                .compose(RxSchedulerUtils.<BaseResult<PageResult<DiscoverBean>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<PageResult<DiscoverBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<PageResult<DiscoverBean>> result) {
                        mView.discoverListResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<PageResult<DiscoverBean>> result, int errCode, String errMsg) {
                        mView.showToastMsg(errMsg);
                        mView.discoverListResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void actionThumbUp(String type, String id, boolean isUp) {
        // A success passes the server's string data. A failure passes null with no toast.
        Subscription subscription = ApiClient.requestService.actionThumbUp(type, id, isUp)
                .compose(RxSchedulerUtils.<BaseResult<String>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        mView.actionThumbUpResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<String> result, int errCode, String errMsg) {
                        mView.actionThumbUpResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void noticeQuery() {
        // Data goes to the view on success and null on failure. This call has no toast and no
        // dialog.
        Subscription subscription = ApiClient.requestService.noticeQuery()
                .compose(RxSchedulerUtils.<BaseResult<List<QueryBean>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<List<QueryBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<QueryBean>> result) {
                        mView.noticeQueryResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<List<QueryBean>> result, int errCode, String errMsg) {
                        mView.noticeQueryResult(null);
                    }
                });
        subscriptions.add(subscription);
    }
}
