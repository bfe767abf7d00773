/*
 * Drives the discover list screen. It fetches posts, followed users' posts and categories, and
 * sends like and collect actions, handing each response to the view. Each method subscribes a
 * BaseSubscriber to a request from ApiClient.requestService after RxSchedulerUtils' transformer,
 * then adds the subscription to one CompositeSubscription that unSubscribe clears. The two list
 * loads open no loading dialog, but their callbacks still hide it; the category, like and collect
 * calls both show and hide it. On failure every method shows the server message, and all but
 * discoverCategoryList also pass null to their result callback.
 */
package me.welrenor.spcharedittool.presenter;

import android.content.Context;

import java.util.List;

import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.bean.DiscoverFollowsListBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.contract.DiscoverListContract;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.http.bean.BaseResult;
import me.welrenor.spcharedittool.http.bean.BaseSubscriber;
import me.welrenor.spcharedittool.http.bean.PageResult;
import me.welrenor.spcharedittool.util.RxSchedulerUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DiscoverListPresenter implements DiscoverListContract.Presenter {
    /**
     * The view receiving every result. It is set once in the constructor and used by all
     * callbacks.
     */
    private final DiscoverListContract.View mView;
    /**
     * Subscriptions of all requests started here. They accumulate until unSubscribe clears them.
     */
    private final CompositeSubscription subscriptions;
    private final Context context;

    public DiscoverListPresenter(Context context, DiscoverListContract.View mView) {
        this.mView = mView;
        this.context = context;
        subscriptions = new CompositeSubscription();
    }

    /**
     * Nothing to start here; each load runs only when the view calls it.
     */
    @Override
    public void subscribe() {

    }

    /**
     * clear() cancels pending requests but keeps the set usable, so the same presenter can start
     * new loads afterwards.
     */
    @Override
    public void unSubscribe() {
        subscriptions.clear();
    }

    /**
     * Loads a page of posts filtered by searchInfo and categoryId. pageSize is passed before page,
     * the reverse of this method's parameter order. For example, discoverList("a", "3", 2, 20)
     * sends pageSize 20 then page 2. A change to either signature must keep these positions
     * matched.
     */
    @Override
    public void discoverList(String searchInfo, String categoryId, int page, int pageSize) {
        Subscription subscription = ApiClient.requestService.discoverList(searchInfo, categoryId, pageSize, page)
                .compose(RxSchedulerUtils.<BaseResult<PageResult<DiscoverBean>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<PageResult<DiscoverBean>>>() {

                    @Override
                    public void onSuccess(BaseResult<PageResult<DiscoverBean>> result) {
                        // This method opened no dialog, yet hideLoadingDialog is called on both
                        // paths, so the view's implementation must cope with no dialog being open.
                        mView.hideLoadingDialog();
                        mView.discoverListResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<PageResult<DiscoverBean>> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(message);
                        // null here marks a failed load, so the view's handler must accept it as
                        // well as a real page.
                        mView.discoverListResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Same argument swap as discoverList: page 3 with pageSize 10 reaches the service as (10, 3).
     * No dialog is shown, but both callbacks hide one.
     */
    @Override
    public void discoverFollowsList(int page, int pageSize) {
        Subscription subscription = ApiClient.requestService.discoverFollowsList(pageSize, page)
                .compose(RxSchedulerUtils.<BaseResult<PageResult<DiscoverFollowsListBean>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<PageResult<DiscoverFollowsListBean>>>() {

                    @Override
                    public void onSuccess(BaseResult<PageResult<DiscoverFollowsListBean>> result) {
                        mView.hideLoadingDialog();
                        mView.discoverFollowsListResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<PageResult<DiscoverFollowsListBean>> result, int statusCode,
                            String message) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(message);
                        mView.discoverFollowsListResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Loads the category list as SiteBean.SiteInformation items. On failure only the toast
     * appears; discoverCategoryListResult runs only on success, so its handler never receives null
     * from here.
     */
    @Override
    public void discoverCategoryList() {
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.discoverCategoryList()
                .compose(RxSchedulerUtils.<BaseResult<List<SiteBean.SiteInformation>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<List<SiteBean.SiteInformation>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<SiteBean.SiteInformation>> result) {
                        mView.hideLoadingDialog();
                        mView.discoverCategoryListResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<List<SiteBean.SiteInformation>> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(message);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sends a like or an unlike. type, linkId and isUp go to the service unchanged.
     * actionThumbUpResult gets the server string, or null after a failure.
     */
    @Override
    public void actionThumbUp(String type, String linkId, boolean isUp) {
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.actionThumbUp(type, linkId, isUp)
                .compose(RxSchedulerUtils.<BaseResult<String>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        mView.hideLoadingDialog();
                        mView.actionThumbUpResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<String> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(message);
                        mView.actionThumbUpResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * linkId, isCollect and type are forwarded unchanged, and no argument is checked here. On failure
     * actionCollectResult receives null.
     */
    @Override
    public void actionCollect(String linkId, boolean isCollect, String type) {
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.actionCollect(linkId, isCollect, type)
                .compose(RxSchedulerUtils.<BaseResult<String>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        mView.hideLoadingDialog();
                        mView.actionCollectResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<String> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(message);
                        mView.actionCollectResult(null);
                    }
                });
        // Tracked like every request here, so unSubscribe can cancel it while it is still pending.
        subscriptions.add(subscription);
    }
}
