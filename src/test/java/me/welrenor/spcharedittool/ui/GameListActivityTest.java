/*
 * Checks that the game list shows seven games, each opening WebActivity on its bundled HTML page
 * together with the chosen site's number. It also checks that every page asset loads the shared
 * game script. setUp launches MainActivity2 and waits for the application's site list, which the
 * site selector in the game list reads. tearDown destroys the main activity before closing the
 * stub server.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.view.MyLinearLayout;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {
    private Stubs stubs;
    /**
     * Kept as a controller so tearDown can destroy the main activity.
     */
    private ActivityController<MainActivity2> main;

    @Before
    public void setUp() throws Exception {
        stubs = Stubs.start(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity2.class).setup();
        // The site list fills asynchronously from the stub; without this wait the selector could
        // start empty.
        Await.until("sites", () -> !SpApplication.instance.getSiteList().isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        main.destroy();
        stubs.close();
    }

    @Test
    public void gamesOpenTheirPagesWithTheChosenSite() throws Exception {
        GameListActivity.launch(main.get());
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Idles the looper so the site selector and game rows are laid out before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        MyLinearLayout<?> sites = activity.findViewById(R.id.mll_layout);
        assertEquals("站点一", sites.getTextList().get(0).getText().toString());
        RecyclerView games = activity.findViewById(R.id.rv_list);
        assertEquals(7, games.getAdapter().getItemCount());

        // Ordered like the adapter rows, so index i is both the row and its page name.
        String[] pages = {"love", "cnzodiac", "shake", "luck", "turntable", "date", "secret"};
        for (int i = 0; i < pages.length; i++) {
            // The third site is chosen before the last game, so only that launch carries site 3;
            // the others carry 1 from the first site.
            if (i == 6) {
                sites.getTextList().get(2).performClick();
            }
            // Scrolling and idling give row i a bound view holder; without them
            // findViewHolderForAdapterPosition can return null for rows off screen.
            games.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            games.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("file:///android_asset/webgame/" + pages[i] + ".html", web.getStringExtra(WebActivity.WEB_URL));
            assertEquals(i == 6 ? 3 : 1, web.getIntExtra(WebActivity.WEB_SITE, 0));
            try (InputStream page = activity.getAssets().open("webgame/" + pages[i] + ".html")) {
                String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
                // Each page must include game.js and call header(, checked as plain text in the
                // asset.
                assertTrue(pages[i], html.contains("<script src=\"game.js\"></script>") && html.contains("header("));
            }
        }
    }
}
