/*
 * Drives WebActivity under Robolectric against the local Stubs server. setUp starts the server,
 * builds MainActivity2 and waits until the active year's zodiac list has loaded, because the
 * page's JavaScript bridge hands out that list. The test then launches WebActivity through
 * MainActivity2 and checks what the WebView loaded and its settings. It queries the bridge
 * registered as "android" and taps the reload and open-in-browser icons. Last, it checks that
 * going back walks the WebView history while there is one, and finishes the screen once there is
 * none.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.util.TrendListViewUtils;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private Stubs stubs;
    private ActivityController<MainActivity2> main;

    @Before
    public void setUp() throws Exception {
        // The server starts before MainActivity2 is built, so the data the wait below expects can
        // be fetched.
        stubs = Stubs.start(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity2.class).setup();
        // getZodiacJson gives the empty array "[]" until the year's numbers arrive. The bridge's
        // getZodiacList is later asserted to hold 49 entries, so the test must not go on before
        // then.
        Await.until("the year's numbers", () -> !"[]".equals(TrendListViewUtils.INSTANCE.getZodiacJson(main.get(),
                String.valueOf(SpApplication.instance.getActiveYear()))));
    }

    @After
    public void tearDown() throws Exception {
        // Torn down in the reverse order of setUp: the activity first, then the server.
        main.destroy();
        stubs.close();
    }

    @Test
    public void loadsThePageAnswersTheBridgeAndGoesBackThroughHistory() {
        String url = stubs.api.base() + "/";
        WebActivity.launch(main.get(), url, 3);
        // launch only records the intent on MainActivity2 and Robolectric starts nothing. The test
        // takes that intent and builds WebActivity from it, so the URL and the site 3 reach it as
        // the app would pass them.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(webView);
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        // getSite returns the 3 given to launch, as the string "3".
        WebActivity.JavaScriptInterface bridge = (WebActivity.JavaScriptInterface) web.getJavascriptInterface("android");
        assertEquals("3", bridge.getSite());
        assertEquals("KJ49", bridge.getAppName());
        assertEquals(49, JSON.parseArray(bridge.getZodiacList()).size());

        // One tap on the top-right icon must reload exactly once. The open icon hands the same URL
        // to another app as an ACTION_VIEW intent.
        activity.findViewById(R.id.iv_top_right).performClick();
        assertEquals(1, web.getReloadInvocations());
        activity.findViewById(R.id.iv_open).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        // With history to go back to, toBack and the system back press each call goBack, so the
        // count is 2 and the screen stays open. With none left, toBack finishes the activity
        // instead.
        web.setCanGoBack(true);
        bridge.toBack();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        bridge.toBack();
        assertTrue(activity.isFinishing());
    }
}
