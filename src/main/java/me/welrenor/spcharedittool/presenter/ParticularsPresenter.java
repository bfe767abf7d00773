/*
 * Loads article pages, history, latest content and notices for one screen, and sends collect and
 * share actions, passing each result to the view. Each method subscribes a BaseSubscriber to an
 * ApiClient.requestService call after RxSchedulerUtils' transformer, then adds the subscription to
 * one CompositeSubscription that unSubscribe clears. articleDetail, page and history all report
 * through the same pageResult callback, so the callback alone does not tell the view which of them
 * answered. page also reads a title from the response's extra data into the public title field
 * before calling pageResult, so the view can read it there.
 */
package me.welrenor.spcharedittool.presenter;

import android.content.Context;
import android.util.Log;

import java.util.List;

import me.welrenor.spcharedittool.bean.ChatRoomListBean;
import me.welrenor.spcharedittool.bean.CollectDetailsBean;
import me.welrenor.spcharedittool.bean.HomeListBean;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.bean.QueryBean;
import me.welrenor.spcharedittool.contract.ParticularsContract;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.http.bean.BaseResult;
import me.welrenor.spcharedittool.http.bean.BaseSubscriber;
import me.welrenor.spcharedittool.http.bean.PageResult;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.RxSchedulerUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the particulars screen. Every request is tracked for cancelling. Most show the
 * loading dialog, but noticeQuery and isCollect do not.
 */
public class ParticularsPresenter implements ParticularsContract.Presenter {
    private final Context mContext;
    /**
     * Subscriptions of all requests started here. They stay in the set until unSubscribe clears
     * it.
     */
    private final CompositeSubscription subscriptions;
    private final ParticularsContract.View mView;
    /**
     * Filled only by page() from the response extra. It starts empty, is replaced on each
     * successful page() call, and keeps its last value when page() fails or when articleDetail or
     * history answer.
     */
    public String title = "";

    public ParticularsPresenter(Context mContext, ParticularsContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    /**
     * clear() cancels pending requests and leaves the set usable for later calls, unlike
     * CompositeSubscription.unsubscribe().
     */
    @Override
    public void unSubscribe() {
        subscriptions.clear();
    }

    /**
     * page and pageSize go to the server unchanged.
     */
    @Override
    public void articleDetail(String id, int page, int pageSize) {
        mView.showLoadingDialog();
        Subscription subscription =ApiClient.requestService.articleDetail(id,page,pageSize)
                .compose(RxSchedulerUtils.<BaseResult<PageResult<HomeListBean>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<PageResult<HomeListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<PageResult<HomeListBean>> result) {
                        mView.hideLoadingDialog();
                        mView.pageResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<PageResult<HomeListBean>> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        // The null result goes out before the toast, so the view can reset its
                        // list state first.
                        mView.pageResult(null);
                        mView.showToastMsg(message);
                        // Only articleDetail and history also write the failure message to Logcat
                        // under the tag onFailure; page does not.
                        Log.e("onFailure", message);
                    }
                });
        // Tracked so unSubscribe can cancel the load if the view goes away first.
        subscriptions.add(subscription);
    }

    /**
     * Loads a page for id and refreshes title from the same response. title is set before
     * pageResult, so code in the view's pageResult reads the title for this response and not the
     * previous one.
     */
    @Override
    public void page(String id, int page, int pageSize) {
        mView.showLoadingDialog();
        Subscription subscription=ApiClient.requestService.page(id,page,pageSize)
                .compose(RxSchedulerUtils.<BaseResult<PageResult<HomeListBean>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<PageResult<HomeListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<PageResult<HomeListBean>> result) {
                        mView.hideLoadingDialog();
                        title = JsonUtils.getStringValue(result.getExtra(), "title");
                        mView.pageResult(result.getData());

                    }

                    @Override
                    public void onFailure(BaseResult<PageResult<HomeListBean>> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        // title is left unchanged on failure, so it still holds the last
                        // successful value.
                        mView.pageResult(null);
                        mView.showToastMsg(message);
                    }
                });
        subscriptions.add(subscription);

    }

    /**
     * Calls the service's articleHistory request but reports through pageResult like articleDetail
     * and page, so the view must know which of the three it asked for last.
     */
    @Override
    public void history(String id, int page, int pageSize) {
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.articleHistory(id, page, pageSize)
                .compose(RxSchedulerUtils.<BaseResult<PageResult<HomeListBean>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<PageResult<HomeListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<PageResult<HomeListBean>> result) {
                        mView.hideLoadingDialog();
                        mView.pageResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<PageResult<HomeListBean>> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        mView.pageResult(null);
                        mView.showToastMsg(message);
                        Log.e("onFailure", message);
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Fetches the latest content for site and passes site back with the data, since the response
     * itself is not matched to a site here. site is captured by the anonymous subscriber, so it
     * must stay effectively final. A failure shows only the toast; latestResult is not called.
     */
    @Override
    public void latest(int site) {
        mView.showLoadingDialog();
        Subscription subscription =  ApiClient.requestService.latest(site)
                .compose(RxSchedulerUtils.<BaseResult<OpenMainBean>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<OpenMainBean>>() {
                    @Override
                    public void onSuccess(BaseResult<OpenMainBean> result) {
                        mView.hideLoadingDialog();
                        mView.latestResult(result.getData(), site);
                    }

                    @Override
                    public void onFailure(BaseResult<OpenMainBean> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(message);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Always asks for entrance 1 and shows no loading dialog.
     */
    @Override
    public void noticeQuery(int site) {
        Subscription subscription = ApiClient.requestService.noticeQuery(1, site).compose(RxSchedulerUtils.<BaseResult<List<QueryBean>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<List<QueryBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<QueryBean>> result) {
                        // No dialog was opened for this request, so neither callback hides one.
                        mView.noticeQueryResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<List<QueryBean>> result, int statusCode, String message) {
                        mView.showToastMsg(message);
                        // On failure the view gets noticeQueryResult(null) after the toast, so its
                        // handler must accept null.
                        mView.noticeQueryResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Runs without a dialog. On failure isCollectResult receives null.
     */
    @Override
    public void isCollect(final String id) {
        Subscription subscription = ApiClient.requestService.isCollect(id).compose(RxSchedulerUtils.<BaseResult<CollectDetailsBean>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<CollectDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<CollectDetailsBean> result) {
                        // isCollectResult receives the CollectDetailsBean from the response.
                        mView.isCollectResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<CollectDetailsBean> result, int statusCode, String message) {
                        mView.showToastMsg(message);
                        mView.isCollectResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sends a collect or uncollect for id. id, isCollect and type go to the service unchanged.
     * actionCollectResult gets the server string, or null after a failure.
     */
    @Override
    public void actionCollect(String id, boolean isCollect, String type) {
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.actionCollect(id, isCollect, type)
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
        subscriptions.add(subscription);
    }

    /**
     * Lists chat rooms one page at a time. The third service argument is fixed, so callers control
     * only page and pageSize. queryRoomsResult gets null on failure.
     */
    @Override
    public void queryRooms(int page, int pageSize) {
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.queryRooms(page, pageSize, "")
                .compose(RxSchedulerUtils.<BaseResult<PageResult<ChatRoomListBean>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<PageResult<ChatRoomListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<PageResult<ChatRoomListBean>> result) {
                        mView.hideLoadingDialog();
                        mView.queryRoomsResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<PageResult<ChatRoomListBean>> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(message);
                        mView.queryRoomsResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Shares an item into a chat. All four ids go to the service unchanged and none is checked
     * here. shareResult gets the server string, or null after a failure.
     */
    @Override
    public void share(String shareType, String typedId, String chatId, String chatRoomId) {
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.share(shareType, typedId, chatId, chatRoomId)
                .compose(RxSchedulerUtils.<BaseResult<String>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        mView.hideLoadingDialog();
                        mView.shareResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<String> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(message);
                        mView.shareResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

}
