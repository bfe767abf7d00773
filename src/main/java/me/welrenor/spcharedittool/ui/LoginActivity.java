/*
 * Runs the login screen. When its data is initialised it loads a captcha image, and tapping the
 * image loads a new one. On submit it checks that username, password and captcha code are filled,
 * then passes them to LoginPresenter as a JSON string. The presenter answers through
 * captchaResult, which keeps the captcha's uuid for the next submit, and through loginResult,
 * which stores the token and user info, rebuilds the user cache and sends an IM auth-login message
 * before the screen closes.
 */
package me.welrenor.spcharedittool.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.welrenor.spcharedittool.base.BaseViewBindingActivity;
import me.welrenor.spcharedittool.bean.CaptchaBean;
import me.welrenor.spcharedittool.bean.LoginBean;
import me.welrenor.spcharedittool.contract.LoginContract;
import me.welrenor.spcharedittool.databinding.ActivityLoginBinding;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import me.welrenor.spcharedittool.presenter.LoginPresenter;
import me.welrenor.spcharedittool.protoBean.EnumAuthAction;
import me.welrenor.spcharedittool.protoBean.EnumLogin;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.IMAuthAction;
import me.welrenor.spcharedittool.protoBean.IMAuthActionLogin;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;
import me.welrenor.spcharedittool.protoBean.IMLoginReq;
import me.welrenor.spcharedittool.util.AppUtils;
import me.welrenor.spcharedittool.util.CommonUtils;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.SPUtil;
import me.welrenor.spcharedittool.util.ToastUtils;
import me.welrenor.spcharedittool.util.UsersCache;

public class LoginActivity extends BaseViewBindingActivity<ActivityLoginBinding> implements LoginContract.View {

    private LoginPresenter mPresenter;
    /**
     * Latest captcha from the presenter; null until the first captchaResult and replaced on every
     * refresh, so a submit only carries the newest uuid.
     */
    private CaptchaBean captchaBean;

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        mPresenter = new LoginPresenter(this, this);
        binding.tvAppName.setText("欢迎来到" + AppUtils.getAppName(this));
        CommonUtils.fullScreen(this, true, false, 0, binding.llTop);

        binding.included.ivBack.setOnClickListener(view -> finish());
        // Starting RegisterActivity and then finishing replaces this screen rather than stacking
        // the two.
        binding.register.setOnClickListener(view -> {
            startActivity(new Intent(getMContext(), RegisterActivity.class));
            finish();
        });

        // A tap asks for a new captcha of type 1, the same type initData requests; the reply
        // overwrites captchaBean.
        binding.captchaIv.setOnClickListener(view -> mPresenter.captcha(1));
        binding.login.setOnClickListener(view -> {
            // The checks run in order and stop at the first empty field, so one tap shows at most
            // one toast; text of only spaces counts as filled.
            if (TextUtils.isEmpty(binding.username.getText())) {
                ToastUtils.showLongToast(getMContext(), "请输入用户名！");
                return;
            }
            if (TextUtils.isEmpty(binding.passwordEt.getText())) {
                ToastUtils.showLongToast(getMContext(), "请输入密码！");
                return;
            }
            if (TextUtils.isEmpty(binding.captchaEt.getText())) {
                ToastUtils.showLongToast(getMContext(), "请输入验证码！");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", binding.username.getText().toString());
            jsonObject.put("password", binding.passwordEt.getText().toString());
            // The uuid ties the typed code to the captcha image last loaded by captchaResult; none
            // goes before a captcha has arrived.
            jsonObject.put("uuid", captchaBean == null ? null : captchaBean.getUuid());
            jsonObject.put("code", binding.captchaEt.getText().toString());
            // The body has the shape {"username":…, "password":…, "uuid":…, "code":…}; the outcome
            // comes back through loginResult or showToastMsg.
            mPresenter.login(jsonObject.toString());

        });
    }


    @Override
    public void initData() {
        // Loads the first captcha so an image and uuid exist before the user can submit.
        mPresenter.captcha(1);
    }

    @Override
    public void showToastMsg(String msg) {
        // Null or empty messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getMContext(), msg);
        }
    }

    @Override
    public void captchaResult(CaptchaBean data) {
        // Stored before the image loads, so the uuid is current even while Glide is still
        // fetching.
        captchaBean = data;
        Glide.with(this)
                .load(data.getImg())
                .apply(new RequestOptions().centerCrop().fitCenter())
                .into(binding.captchaIv);
    }

    @Override
    public void loginResult(LoginBean bean) {
        // The token and the user info, serialised to JSON, are saved through SPUtil under the keys
        // "token" and "userinfo".
        SPUtil.newInstance(this).putString("token", bean.getToken());
        SPUtil.newInstance(this).putString("userinfo", JsonUtils.toJson(bean.getUserInfo()));
        // The cache is re-initialised only after both writes, and the user read just below is
        // taken from that cache.
        UsersCache.getInstance().init();
        ToastUtils.showLongToast(getApplicationContext(), "登陆成功！");
        IMLoginReq loginReq;
        if (UsersCache.getInstance().getUserInfoBean() != null) {
            loginReq = IMLoginReq.newBuilder()
                    .setUserId(UsersCache.getInstance().getUserInfoBean().getChatId())
                    .setAccount(UsersCache.getInstance().getUserInfoBean().getUsername())
                    .build();
        } else {
            // With no cached user the request carries user id 0 and no account.
            loginReq = IMLoginReq.newBuilder()
                    .setUserId(0L)
                    .build();
        }
        // The request is wrapped three times: IMLoginReq goes in an IMAuthActionLogin of request
        // type, that goes in an IMAuthAction of login type, and that goes in an IMBusinessMsg of
        // auth-action type.
        IMAuthActionLogin authActionLogin = IMAuthActionLogin.newBuilder()
                .setType(EnumLogin.LoginTypeRequest)
                .setLoginReq(loginReq)
                .build();
        IMAuthAction authAction = IMAuthAction.newBuilder()
                .setType(EnumAuthAction.AuthActionTypeLogin)
                .setLogin(authActionLogin)
                .build();
        IMSClientBootstrap.getInstance().sendMessage(
                IMBusinessMsg.newBuilder()
                        .setType(EnumMessage.TypeAuthAction)
                        .setAuthAction(authAction)
                        .build());
        // The screen closes straight after sending; no reply to the IM message is awaited here.
        finish();
    }
}
