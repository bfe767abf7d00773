/*
 * Pairs a sign-up view with its presenter. captcha(type) answers through captchaResult. register
 * takes its input as one JSON string and answers through registerResult with a LoginBean.
 */
package me.welrenor.spcharedittool.contract;

import me.welrenor.spcharedittool.base.BasePresenter;
import me.welrenor.spcharedittool.base.BaseView;
import me.welrenor.spcharedittool.bean.CaptchaBean;
import me.welrenor.spcharedittool.bean.LoginBean;

public interface RegisterContract {

    interface Presenter extends BasePresenter {
        void captcha(int type);

        void register(String json);
    }

    interface View extends BaseView<Presenter> {
        void captchaResult(CaptchaBean data);

        void registerResult(LoginBean bean);
    }
}
