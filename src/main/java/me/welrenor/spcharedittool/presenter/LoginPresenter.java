/*
 * Runs the login screen's two server calls: a captcha fetched by type, and a login posted as JSON.
 * Both go through ApiClient on the shared scheduler transformer and report to LoginContract.View.
 * Both store their subscription in one composite, which unSubscribe clears.
 */
package me.welrenor.spcharedittool.presenter;

import android.content.Context;

import me.welrenor.spcharedittool.bean.CaptchaBean;
import me.welrenor.spcharedittool.bean.LoginBean;
import me.welrenor.spcharedittool.contract.LoginContract;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.http.bean.BaseResult;
import me.welrenor.spcharedittool.http.bean.BaseSubscriber;
import me.welrenor.spcharedittool.util.NetworkUtils;
import me.welrenor.spcharedittool.util.RxSchedulerUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements LoginContract.Presenter {
    private final Context mContext;
    private final LoginContract.View mView;
    private final CompositeSubscription subscriptions;

    public LoginPresenter(Context mContext, LoginContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending calls and leaves the composite open, so the presenter can still
        // send requests later.
        subscriptions.clear();
    }

    @Override
    public void captcha(int type) {
        // No loading dialog is shown for the captcha. captchaResult is called only on success; a
        // failure shows only the toast.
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
    public void login(String json) {
        // The dialog opens before the request is built, and both callbacks close it, so it stays
        // up only while the login is pending.
        mView.showLoadingDialog();
        // NetworkUtils.getRequestBody wraps the JSON string, which is sent as given; this
        // presenter neither builds nor checks it.
        Subscription subscription = ApiClient.requestService.login(NetworkUtils.getRequestBody(json))
                .compose(RxSchedulerUtils.<BaseResult<LoginBean>>normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseResult<LoginBean> result) {
                        mView.hideLoadingDialog();
                        mView.loginResult(result.getData());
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
