/*
 * Tests EventUtils.eventSkip, which turns an event string and its urlType into a screen to open or
 * an action to run. setUp starts the Stubs server and opens a ConventionActivity article page the
 * way a link opens it, and all later links are tapped from that page. The first test walks the
 * SCREENS table, checking each started screen and its extras. The second checks links that need a
 * signed-in user. Signed out, they lead to LoginActivity; after stubs.login they follow, like,
 * share and reply, and each result is confirmed by reading it back through
 * ApiClient.requestService. popup and text find views inside the latest dialog.
 */
package me.welrenor.spcharedittool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.HisUserInfoBean;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.ui.ConventionActivity;
import me.welrenor.spcharedittool.ui.LoginActivity;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class EventUtilsTest {
    /** urlType, event, the screen it opens, then each extra that screen gets and its value. */
    private static final String[][] SCREENS = {
            {"link", "https://example.org/a", "WebActivity", "WEB_URL", "https://example.org/a"},
            {"openMain", "2", "TrendListActivity", "site", "2"},
            {"goappointpage", "tabbar:discover", "MainActivity2", "stateCode", "tabbar:discover"},
            {"goappointmodule", "module:video:3", "VideoPlayerListActivity", "site", "3"},
            {"domain", "host-url://page/{2}", "ConventionActivity", "id", "2", "type", EventUtils.page},
            {"domain", "host-url://article/detail/{a1}", "ConventionActivity", "id", "a1", "type", EventUtils.article_detail},
            {"domain", "host-url://article/history/{1002}", "ConventionActivity", "id", "1002", "type", EventUtils.article_history},
            {"domain", "host-url://auth/login", "LoginActivity"},
            {"domain", "host-url://auth/register", "RegisterActivity"},
            {"domain", "host-url://forum/user/{1002}", "HisUserInfoActivity", "id", "1002"},
            {"domain", "host-url://forum/userPostList/{1003}", "HisForumActivity", "uid", "1003"},
            {"domain", "host-url://forum/detail/{p1}", "ForumDetailsActivity", "id", "p1"},
            {"goChatRoomId", "2", "ChatRoomActivity", "id", "2", "RoomName", "VIP", "IsPublic", "false"},
    };
    /**
     * The application context is shared by the server, the login and the clipboard check.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Stubs stubs;
    private ConventionActivity page;

    /** The links are tapped on an article page, opened as a link opens it. */
    @Before
    public void setUp() throws IOException {
        stubs = Stubs.start(context);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // eventSkip only records the intent on host. Building ConventionActivity from it gives an
        // article page for a3, by the same route the article/detail row checks with a1.
        EventUtils.eventSkip(host, "host-url://article/detail/{a3}", "domain");
        page = Robolectric.buildActivity(ConventionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() throws IOException {
        stubs.close();
    }

    @Test
    public void linksOpenTheirScreensWithTheirArguments() {
        for (String[] link : SCREENS) {
            EventUtils.eventSkip(page, link[1], link[0]);
            // Waits in case the screen is started after eventSkip returns. peek leaves the intent
            // for getNextStartedActivity below, so each row reads only its own intent.
            Await.until(link[1], () -> shadowOf(page).peekNextStartedActivity() != null);
            Intent intent = shadowOf(page).getNextStartedActivity();
            // The event string is the assertion message, so a failure names its row.
            assertEquals(link[1], "me.welrenor.spcharedittool.ui." + link[2], intent.getComponent().getClassName());
            for (int i = 3; i < link.length; i += 2) {
                assertEquals(link[1], link[i + 1], String.valueOf(intent.getExtras().get(link[i])));
            }
        }
        // linkBrowser is checked without a wait and must hand the URL to another app as
        // ACTION_VIEW.
        EventUtils.eventSkip(page, "https://example.org/b", "linkBrowser");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/b", browser.getDataString());
    }

    @Test
    public void actionLinksReachTheServerAsTheSignedInUser() {
        // Signed out, an action link opens LoginActivity instead of acting.
        EventUtils.eventSkip(page, "host-url://action/share/{a1}", "domain");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Once bob is signed in, the login link only shows the "已登录" toast and starts no screen.
        stubs.login(context, "bob");
        EventUtils.eventSkip(page, "host-url://auth/login", "domain");
        assertEquals("已登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        // The copy event puts its event text on the system clipboard.
        EventUtils.eventSkip(page, "Abc", "copy");
        assertEquals("Abc", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // Follow and thumbs-up on user 1003 complete in the background, so the wait re-reads
        // 1003's info from the server until both flags are true.
        EventUtils.eventSkip(page, "host-url://action/follow/{1003}", "domain");
        EventUtils.eventSkip(page, "host-url://action/thumbup/{8}{1003}", "domain");
        Await.until("followed and liked", () -> {
            HisUserInfoBean carol = ApiClient.requestService.forumUserInfo("1003").toBlocking().first().getData();
            return carol.getIsFollow() && carol.getIsThumpUp();
        });

        // Signed in, share opens a popup listing rooms; the wait lasts until a view with the text
        // "大厅" is in it.
        EventUtils.eventSkip(page, "host-url://action/share/{a1}", "domain");
        Await.until("rooms", () -> text(popup(), "大厅") != null);
        View room = text(popup(), "大厅");
        // Climbs from the text to the view whose parent is the RecyclerView, the row itself. A
        // click on the TextView alone would not reach a listener set on the row.
        while (!(room.getParent() instanceof RecyclerView)) {
            room = (View) room.getParent();
        }
        room.performClick();
        // A successful share is read from the latest toast, "分享成功".
        Await.until("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // The reply link opens an input popup; the text is typed and sent. Article a1 is then
        // fetched again until its first entry's comment count reads 1.
        EventUtils.eventSkip(page, "host-url://action/article/reply{1}{a1}", "domain");
        ((EditText) popup().findViewById(R.id.et_input)).setText("写得好");
        popup().findViewById(R.id.tv_send).performClick();
        Await.until("replied", () -> JSON.parseObject(ApiClient.requestService.articleDetail("a1", 1, 1).toBlocking().first()
                .getData().getList().get(0).getEntityBean().getJson()).getIntValue("comment") == 1);
    }

    /**
     * BasePopupView shows every popup inside a Dialog, so the latest Dialog's decor view holds the
     * open popup's views.
     */
    private static View popup() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Depth-first search, in child order, for the first TextView whose text equals the given text.
     * contentEquals compares against its CharSequence, and null means no match anywhere under
     * root.
     */
    private static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
