/*
 * A Robolectric test that goes from the main screen's tab 3 to LoginActivity, and from its
 * register link to RegisterActivity. It then checks the form's toasts in order: missing repeat
 * password, expired captcha, and mismatched passwords. A successful registration must save a
 * token, fill the user cache and log the new chat id into the IM stub. The test briefly points
 * ApiClient at an unreachable address, so that the captcha fetch made when the screen is created
 * fails, then restores the saved list.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import me.welrenor.spcharedittool.AppConstants;
import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.util.SPUtil;
import me.welrenor.spcharedittool.util.UsersCache;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private Stubs stubs;
    /**
     * Built in setUp and destroyed in tearDown before the stubs close.
     */
    private ActivityController<MainActivity2> main;

    @Before
    public void setUp() throws Exception {
        stubs = Stubs.start(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity2.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        main.destroy();
        stubs.close();
    }

    @Test
    public void loginLinkOpensRegisterThatChecksTheFormAndSignsIn() {
        // Switching to tab 3 here starts LoginActivity, which the next line takes from the main
        // activity's started intents.
        main.get().binding.tabBar.toFragment(3);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.register).performClick();
        assertTrue(login.isFinishing());
        // The first captcha request goes where no server answers, so no captcha arrives.
        SPUtil sp = SPUtil.newInstance(main.get());
        // The current list is kept so that it can be restored once RegisterActivity has been
        // created.
        String servers = sp.getString(AppConstants.BASE_URL_ARRAY);
        sp.putString(AppConstants.BASE_URL_ARRAY, "[\"http://127.0.0.1:1/\"]");
        // ApiClient is re-initialised after each change to the stored list so that the change
        // takes effect.
        ApiClient.init(main.get());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        sp.putString(AppConstants.BASE_URL_ARRAY, servers);
        ApiClient.init(main.get());
        ImageView captcha = register.findViewById(R.id.captcha_iv);

        ((EditText) register.findViewById(R.id.username)).setText("erin");
        ((EditText) register.findViewById(R.id.password_et)).setText("erin123");
        register.findViewById(R.id.login).performClick();
        // A username and password without the repeated password are rejected before any request.
        assertEquals("请再次输入密码！", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.password_again_et)).setText("erin123");
        ((EditText) register.findViewById(R.id.captcha_et)).setText("1234");
        register.findViewById(R.id.login).performClick();
        // The captcha answer is only checked by the server, which has issued no captcha yet, so
        // the test waits for the expired toast.
        Await.until("the server asks for a new captcha", () -> ShadowToast.showedToast("验证码已过期，请刷新"));

        captcha.performClick();
        Await.until("captcha image", () -> captcha.getDrawable() != null);
        String first = stubs.api.lastCaptchaCode();
        Drawable shown = captcha.getDrawable();
        captcha.performClick();
        // The code is compared by reference and the drawable must differ from the one shown
        // before, so a second tap has to produce a fresh captcha rather than reuse the first.
        Await.until("a new captcha", () -> stubs.api.lastCaptchaCode() != first && captcha.getDrawable() != null && captcha.getDrawable() != shown);

        ((EditText) register.findViewById(R.id.password_again_et)).setText("erin12");
        ((EditText) register.findViewById(R.id.captcha_et)).setText(stubs.api.lastCaptchaCode());
        register.findViewById(R.id.login).performClick();
        // "erin12" against "erin123" gives the mismatch toast even when the captcha is right.
        assertEquals("两次输入的密码不一致，请检查！", ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.password_again_et)).setText("erin123");
        register.findViewById(R.id.login).performClick();
        Await.until("register closes", register::isFinishing);
        assertEquals("注册登录成功！", ShadowToast.getTextOfLatestToast());
        // A non-empty stored token is the sign that registration also signed the user in.
        assertFalse(SPUtil.newInstance(register).getString("token", "").isEmpty());
        long chatId = UsersCache.getInstance().getUserInfoBean().getChatId();
        assertEquals("erin", UsersCache.getInstance().getUserInfoBean().getUsername());
        // The stub records IM logins by chat id, and the new user's id has to appear there.
        Await.until("IM login of erin", () -> stubs.im.logins.contains(chatId));
    }
}
