/*
 * Checks that three discovery listings each open the detail screen for their top row: the feed,
 * the status list opened with "post", and the gallery. It also checks that a like made in the
 * detail refreshes a listing still alive behind it. A bare host activity starts each screen
 * through its static launcher, and started() turns the host's next recorded intent into a live
 * activity. setUp starts the stub server, logs in alice and builds the host; tearDown closes the
 * server.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.Rows;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class DiscoverScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Stubs stubs;
    /**
     * Records launch intents in order, and getNextStartedActivity consumes them one at a time.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        stubs = Stubs.start(context);
        stubs.login(context, "alice");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        stubs.close();
    }

    /**
     * Takes the oldest unread intent on host, so each launch must be followed by exactly one
     * started() call before the next launch.
     */
    private <T extends Activity> T started(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Waits for the first row's title and taps it: the detail of that item opens. */
    private static void firstRowOpensDetail(Activity activity, String title, String id) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // The wait needs at least two rows as well as the expected title at row 0, so a list
        // holding only a single row does not pass.
        Await.until(title, () -> rv.getAdapter().getItemCount() > 1
                && ((TextView) Rows.at(rv, 0).findViewById(R.id.tv_title)).getText().toString().equals(title));
        Rows.at(rv, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The detail is checked only through the recorded intent and is never built here.
        assertEquals(DetailDynamicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    @Test
    public void feedOwnItemsAndGalleryOpenTheDetail() {
        DiscoverActivity.launch(host);
        firstRowOpensDetail(started(DiscoverActivity.class), "走势图", "d3");

        DiscoveryStatusListActivity.launch(host, "post");
        firstRowOpensDetail(started(DiscoveryStatusListActivity.class), "站点二心水", "d4");

        DynamicListingActivity.launch(host);
        firstRowOpensDetail(started(DynamicListingActivity.class), "站点三资料", "d6");
    }

    @Test
    public void likeInTheDetailRefreshesTheListShowingTheItem() {
        DynamicListingActivity.launch(host);
        DynamicListingActivity listing = started(DynamicListingActivity.class);
        RecyclerView rv = listing.findViewById(R.id.rv_list);
        Await.until("gallery", () -> rv.getAdapter().getItemCount() > 1);
        // Item d6 starts with zero likes in the gallery.
        assertEquals("0", ((TextView) Rows.at(rv, 0).findViewById(R.id.tv_like)).getText().toString());

        // The detail is launched from the listing, not from host, so the listing stays created and
        // its rows can be watched.
        DetailDynamicActivity.launch(listing, "d6");
        DetailDynamicActivity detail = Robolectric.buildActivity(DetailDynamicActivity.class, shadowOf(listing).getNextStartedActivity()).setup().get();
        RecyclerView comments = detail.findViewById(R.id.rv_list);
        Await.until("item", () -> ((TextView) Rows.at(comments, 0).findViewById(R.id.tv_title)).getText().toString().equals("站点三资料"));
        Rows.at(comments, 0).findViewById(R.id.tv_like).performClick();
        // This passes only if the listing's row 0 shows 1 with no action on the listing, so the
        // count must be pushed to it from the detail's like.
        Await.until("list refreshed", () -> ((TextView) Rows.at(rv, 0).findViewById(R.id.tv_like)).getText().toString().equals("1"));
    }
}
