/*
 * Walks the sign-in flow end to end from the mine tab of the home screen. It opens the login
 * screen with no captcha issued, goes through the form's three local checks and the server's
 * expired-captcha and wrong-password answers, then logs in successfully. It then checks what a
 * login leaves behind: a stored token, the cached user and an IM login for user 1001. The local
 * servers from Stubs start before the home screen is built and close after it is destroyed.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
public class LoginActivityTest {
    private Stubs stubs;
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
    public void mineTabOpensLoginThatChecksTheFormAndSignsIn() {
        // With no one signed in, tab 3 starts the login screen, which is picked up below as the
        // next started activity.
        main.get().binding.tabBar.toFragment(3);
        // The first captcha request goes where no server answers, so no captcha arrives.
        SPUtil sp = SPUtil.newInstance(main.get());
        String servers = sp.getString(AppConstants.BASE_URL_ARRAY);
        sp.putString(AppConstants.BASE_URL_ARRAY, "[\"http://127.0.0.1:1/\"]");
        // The login screen is built between the two init calls, so its first captcha request goes
        // to the unreachable address. The original list is restored and ApiClient is initialised
        // again before any later request.
        ApiClient.init(main.get());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        sp.putString(AppConstants.BASE_URL_ARRAY, servers);
        ApiClient.init(main.get());
        ImageView captcha = login.findViewById(R.id.captcha_iv);

        // Each missing field is reported in order, user name, then password, then captcha, with
        // one toast per click.
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入用户名！", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.password_et)).setText("wrong");
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.captcha_et)).setText("1234");
        login.findViewById(R.id.login).performClick();
        // Any code is refused while no captcha has been issued. Tapping the image then fetches
        // one, and the code the server made last is typed in.
        Await.until("the server asks for a new captcha", () -> ShadowToast.showedToast("验证码已过期，请刷新"));
        captcha.performClick();
        Await.until("captcha image", () -> captcha.getDrawable() != null);
        ((EditText) login.findViewById(R.id.captcha_et)).setText(stubs.api.lastCaptchaCode());
        login.findViewById(R.id.login).performClick();
        // This time the captcha passes and only the password is wrong.
        Await.until("server message", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.password_et)).setText("alice123");
        // The captcha typed before stays in the field for this attempt.
        login.findViewById(R.id.login).performClick();
        Await.until("login closes", login::isFinishing);
        assertEquals("登陆成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtil.newInstance(login).getString("token", "").isEmpty());
        assertEquals("alice", UsersCache.getInstance().getUserInfoBean().getUsername());
        // 1001 is alice's user id. The IM login happens asynchronously, so the test waits for it.
        Await.until("IM login of alice", () -> stubs.im.logins.contains(1001L));
    }
}
