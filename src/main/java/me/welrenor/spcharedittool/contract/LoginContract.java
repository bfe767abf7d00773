/*
 * Pairs a login view with its presenter. captcha(type) is answered by captchaResult. login takes
 * its input as a single JSON string and is answered by loginResult with a LoginBean.
 */
package me.welrenor.spcharedittool.contract;

import me.welrenor.spcharedittool.base.BasePresenter;
import me.welrenor.spcharedittool.base.BaseView;
import me.welrenor.spcharedittool.bean.CaptchaBean;
import me.welrenor.spcharedittool.bean.LoginBean;

public interface LoginContract {

    interface Presenter extends BasePresenter {
        void captcha(int type);

        void login(String json);
    }

    interface View extends BaseView<Presenter> {
        void captchaResult(CaptchaBean data);

        void loginResult(LoginBean bean);
    }
}
