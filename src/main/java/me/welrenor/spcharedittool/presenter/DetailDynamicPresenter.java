/*
 * Turns the detail screen's actions into calls on ApiClient.requestService and reports each
 * outcome back to the view. Every method follows the same steps: it shows the loading dialog and
 * builds the request. It passes the request through RxSchedulerUtils' transformer and subscribes a
 * BaseSubscriber whose onSuccess and onFailure hide the dialog and forward either result.getData()
 * or the server message. It then adds the subscription to one shared CompositeSubscription, so
 * unSubscribe can cancel whatever is still pending. Every failure path except discoverOneQuery's
 * also calls the matching result method with null.
 */
package me.welrenor.spcharedittool.presenter;

import me.welrenor.spcharedittool.bean.ChatRoomListBean;
import me.welrenor.spcharedittool.bean.DetailDynamicCommentBean;
import me.welrenor.spcharedittool.bean.DiscoverOneDataBean;
import me.welrenor.spcharedittool.contract.DetailDynamicContract;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.http.bean.BaseResult;
import me.welrenor.spcharedittool.http.bean.BaseSubscriber;
import me.welrenor.spcharedittool.http.bean.PageResult;
import me.welrenor.spcharedittool.util.NetworkUtils;
import me.welrenor.spcharedittool.util.RxSchedulerUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DetailDynamicPresenter implements DetailDynamicContract.Presenter {
    /**
     * Receives every callback from this presenter. It is fixed at construction, so one presenter
     * serves one view instance for its whole life.
     */
    private final DetailDynamicContract.View mView;
    /**
     * Collects the subscription of every request started here. Entries are not removed when a
     * request completes, only when unSubscribe clears the set.
     */
    private final CompositeSubscription subscriptions;

    /**
     * The subscription set is created here, so action methods can run right after construction
     * without subscribe being called first.
     */
    public DetailDynamicPresenter(DetailDynamicContract.View mView) {


        this.mView = mView;
        subscriptions = new CompositeSubscription();
    }

    /**
     * Nothing starts on subscribe; requests run only when the view calls one of the action
     * methods.
     */
    @Override
    public void subscribe() {

    }

    /**
     * clear() unsubscribes every tracked request and empties the set but leaves it usable, so
     * later action calls can still add requests. CompositeSubscription.unsubscribe() would instead
     * cancel anything added afterwards at once.
     */
    @Override
    public void unSubscribe() {
        subscriptions.clear();
    }

    /**
     * Loads one post for discoverId on the given site. On failure the view gets only the toast;
     * discoverOneQueryResult runs only on success, so the view's handler never sees null from this
     * method.
     */
    @Override
    public void discoverOneQuery(String discoverId, int site) {
        // Both callbacks below hide this dialog again, on success and on failure alike.
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.discoverOneQuery(discoverId, site)
                .compose(RxSchedulerUtils.<BaseResult<DiscoverOneDataBean>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<DiscoverOneDataBean>>() {
                    @Override
                    public void onSuccess(BaseResult<DiscoverOneDataBean> result) {
                        mView.hideLoadingDialog();
                        mView.discoverOneQueryResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<DiscoverOneDataBean> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(message);
                    }
                });
        // Tracked so unSubscribe can cancel the request if the view goes away before the response
        // arrives.
        subscriptions.add(subscription);
    }

    /**
     * Fetches one page of comments. page and pageSize go to the service unchanged and the
     * presenter keeps no paging state, so the view must remember which page it asked for.
     */
    @Override
    public void discoverCommentsList(String discoverId, int page, int pageSize) {
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.discoverCommentsList(discoverId, page, pageSize)
                .compose(RxSchedulerUtils.<BaseResult<PageResult<DetailDynamicCommentBean>>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<PageResult<DetailDynamicCommentBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<PageResult<DetailDynamicCommentBean>> result) {
                        mView.hideLoadingDialog();
                        mView.discoverCommentsListResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<PageResult<DetailDynamicCommentBean>> result, int statusCode,
                            String message) {
                        mView.showToastMsg(message);
                        mView.hideLoadingDialog();
                        // The result handler runs on both paths here, so it must accept null,
                        // which marks a failed load rather than an empty page.
                        mView.discoverCommentsListResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sends a reply whose request body is built from content by NetworkUtils.getRequestBody.
     * content is not checked before it is sent.
     */
    @Override
    public void actionDiscoverReply(String content) {
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.actionDiscoverReply(NetworkUtils.getRequestBody(content))
                .compose(RxSchedulerUtils.<BaseResult<String>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        mView.hideLoadingDialog();
                        mView.actionDiscoverReplyResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<String> result, int statusCode, String message) {
                        mView.showToastMsg(message);
                        mView.hideLoadingDialog();
                        // A failed reply still reaches actionDiscoverReplyResult, as null, after
                        // the toast and after the dialog is hidden.
                        mView.actionDiscoverReplyResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * linkId, isCollect and type are forwarded unchanged. The view gets the server string on success
     * and null on failure.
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
        subscriptions.add(subscription);
    }

    /**
     * Sends the follow choice for userTo. The boolean is passed unchanged, so the view decides the
     * direction. actionFollowResult gets the server string, or null after a failure.
     */
    @Override
    public void actionFollow(String userTo, boolean follow) {
        mView.showLoadingDialog();
        Subscription subscription = ApiClient.requestService.actionFollow(userTo, follow)
                .compose(RxSchedulerUtils.<BaseResult<String>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        mView.hideLoadingDialog();
                        mView.actionFollowResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<String> result, int statusCode, String message) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(message);
                        mView.actionFollowResult(null);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * type, linkId and isUp are forwarded unchanged. actionThumbUpResult gets null when the
     * call fails.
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
     * Lists chat rooms one page at a time. The third service argument is fixed, so callers control
     * only page and pageSize. queryRoomsResult gets the page, or null on failure.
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
                    public void onFailure(BaseResult<PageResult<ChatRoomListBean>> result, int statusCode,
                            String message) {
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
        // As with every request here, the subscription stays in the set until unSubscribe.
        subscriptions.add(subscription);
    }
}
