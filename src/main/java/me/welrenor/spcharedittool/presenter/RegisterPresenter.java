/*
 * Runs the sign-up screen's calls: a captcha fetched by type, and a register request posted as
 * JSON. Both go through ApiClient on the shared scheduler transformer and report to
 * RegisterContract.View. Their subscriptions share one composite, which unSubscribe clears.
 */
package me.welrenor.spcharedittool.presenter;

import android.content.Context;

import me.welrenor.spcharedittool.bean.CaptchaBean;
import me.welrenor.spcharedittool.bean.LoginBean;
import me.welrenor.spcharedittool.contract.RegisterContract;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.http.bean.BaseResult;
import me.welrenor.spcharedittool.http.bean.BaseSubscriber;
import me.welrenor.spcharedittool.util.NetworkUtils;
import me.welrenor.spcharedittool.util.RxSchedulerUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RegisterPresenter implements RegisterContract.Presenter {
    private final Context mContext;
    private final RegisterContract.View mView;
    private final CompositeSubscription subscriptions;

    public RegisterPresenter(Context mContext, RegisterContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending calls and keeps the composite open for any made later.
        subscriptions.clear();
    }

    @Override
    public void captcha(int type) {
        // No dialog for the captcha. captchaResult runs only on success; a failure shows only the
        // toast.
        Subscription subscription = ApiClient.requestService.captcha(type)
                .compose(RxSchedulerUtils.<BaseResult<CaptchaBean>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<CaptchaBean>>() {
                    @Override
                    public void onSuccess(BaseResult<CaptchaBean> result) {
                        mView.captchaResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<CaptchaBean> result, int errCode, String errMsg) {
                        mView.showToastMsg(errMsg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void register(String json) {
        // Opened before the request, and closed by both callbacks, so it covers exactly the
        // pending call.
        mView.showLoadingDialog();
        // The JSON string is wrapped by NetworkUtils.getRequestBody and sent unchanged; nothing
        // here builds or checks its fields.
        Subscription subscription = ApiClient.requestService.register(NetworkUtils.getRequestBody(json))
                .compose(RxSchedulerUtils.<BaseResult<LoginBean>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseResult<LoginBean> result) {
                        mView.hideLoadingDialog();
                        mView.registerResult(result.getData());
                    }

                    @Override
                    public void onFailure(BaseResult<LoginBean> result, int errCode, String errMsg) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(errMsg);
                    }
                });
        subscriptions.add(subscription);
    }
}
