/*
 * Runs the registration screen. It loads a type-2 captcha when its data is initialised and loads a
 * new one when the image is tapped. On submit it checks the username, both password fields and the
 * captcha code, then requires the two passwords to match. The JSON body goes to RegisterPresenter.
 * A successful registerResult logs the user in the same way LoginActivity does: it stores the
 * token and user info, rebuilds UsersCache, sends an IM auth-login message and closes the screen.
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
import me.welrenor.spcharedittool.contract.RegisterContract;
import me.welrenor.spcharedittool.databinding.ActivityRegisterBinding;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import me.welrenor.spcharedittool.presenter.RegisterPresenter;
import me.welrenor.spcharedittool.protoBean.EnumAuthAction;
import me.welrenor.spcharedittool.protoBean.EnumLogin;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.IMAuthAction;
import me.welrenor.spcharedittool.protoBean.IMAuthActionLogin;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;
import me.welrenor.spcharedittool.protoBean.IMLoginReq;
import me.welrenor.spcharedittool.util.CommonUtils;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.SPUtil;
import me.welrenor.spcharedittool.util.ToastUtils;
import me.welrenor.spcharedittool.util.UsersCache;

public class RegisterActivity extends BaseViewBindingActivity<ActivityRegisterBinding> implements RegisterContract.View {

    /**
     * Created in initView, which comes before initData, so initData's captcha request can use it.
     */
    private RegisterPresenter mPresenter;
    /**
     * Null until the first captchaResult; each refresh replaces it, so the submit sends the uuid
     * of the image shown last.
     */
    private CaptchaBean captchaBean;

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        CommonUtils.fullScreen(this, true, false, 0, binding.llTop);
        mPresenter = new RegisterPresenter(this, this);

        binding.included.ivBack.setOnClickListener(view -> finish());
        // The login link swaps to the login screen instead of stacking it.
        binding.register.setOnClickListener(view -> {
            startActivity(new Intent(getMContext(), LoginActivity.class));
            finish();
        });

        // Type 2 is the captcha type this screen uses, both here and in initData; LoginActivity
        // asks for type 1.
        binding.captchaIv.setOnClickListener(view -> mPresenter.captcha(2));
        binding.login.setOnClickListener(view -> {
            // Empty fields are checked before the match check, so an empty field gets its own
            // message instead of "passwords differ".
            if (TextUtils.isEmpty(binding.username.getText())) {
                ToastUtils.showLongToast(getMContext(), "请输入用户名！");
                return;
            }
            if (TextUtils.isEmpty(binding.passwordEt.getText())) {
                ToastUtils.showLongToast(getMContext(), "请输入密码！");
                return;
            }
            if (TextUtils.isEmpty(binding.passwordAgainEt.getText())) {
                ToastUtils.showLongToast(getMContext(), "请再次输入密码！");
                return;
            }
            if (TextUtils.isEmpty(binding.captchaEt.getText())) {
                ToastUtils.showLongToast(getMContext(), "请输入验证码！");
                return;
            }
            // The match is exact string equality, so case and spaces count: "abc" and "abc "
            // differ.
            if (!binding.passwordAgainEt.getText().toString().equals(binding.passwordEt.getText().toString())) {
                ToastUtils.showLongToast(getMContext(), "两次输入的密码不一致，请检查！");
                return;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", binding.username.getText().toString());
            jsonObject.put("password", binding.passwordEt.getText().toString());
            // repeatPwd takes passwordEt's text; the check above has already made it equal to
            // passwordAgainEt.
            jsonObject.put("repeatPwd", binding.passwordEt.getText().toString());
            // The uuid pairs the typed code with the image last loaded in captchaResult; none goes
            // before a captcha has arrived.
            jsonObject.put("uuid", captchaBean == null ? null : captchaBean.getUuid());
            jsonObject.put("code", binding.captchaEt.getText().toString());
            // The outcome comes back through registerResult, or as a message through showToastMsg.
            mPresenter.register(jsonObject.toString());
        });

    }

    @Override
    public void initData() {
        // Loads the first captcha so an image and uuid exist before the user can submit.
        mPresenter.captcha(2);
    }

    @Override
    public void showToastMsg(String msg) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getMContext(), msg);
        }
    }

    @Override
    public void captchaResult(CaptchaBean data) {
        captchaBean = data;
        Glide.with(this)
                .load(data.getImg())
                .apply(new RequestOptions().centerCrop().fitCenter())
                .into(binding.captchaIv);
    }

    @Override
    public void registerResult(LoginBean bean) {
        // Saved under the same keys LoginActivity uses, so the rest of the app reads a registered
        // user and a logged-in user the same way.
        SPUtil.newInstance(this).putString("token", bean.getToken());
        SPUtil.newInstance(this).putString("userinfo", JsonUtils.toJson(bean.getUserInfo()));
        // Re-initialised after both writes; the user info read just below comes from this cache.
        UsersCache.getInstance().init();
        ToastUtils.showLongToast(getApplicationContext(), "注册登录成功！");
        IMLoginReq loginReq;
        if (UsersCache.getInstance().getUserInfoBean() != null) {
            loginReq = IMLoginReq.newBuilder()
                    .setUserId(UsersCache.getInstance().getUserInfoBean().getChatId())
                    .setAccount(UsersCache.getInstance().getUserInfoBean().getUsername())
                    .build();
        } else {
            // Without a cached user, the IM login goes out with user id 0 and no account.
            loginReq = IMLoginReq.newBuilder()
                    .setUserId(0L)
                    .build();
        }
        // The message has the same nesting as in LoginActivity: request, then login action, then
        // auth action, then business message.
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
        // Closes as soon as the IM message is queued; no IM reply is awaited.
        finish();
    }
}
