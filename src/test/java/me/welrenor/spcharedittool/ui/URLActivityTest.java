/*
 * Opens URLActivity from a bare host activity against the stubs and waits for its three address
 * rows. It checks the row titles and the second address, then taps that row's copy button and
 * expects the address on the clipboard and a success toast. The all and collect helpers gather the
 * views with a given id inside the list, in depth-first order, so an index matches a row's
 * position.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class URLActivityTest {
    private Stubs stubs;

    @Before
    public void setUp() throws Exception {
        stubs = Stubs.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        stubs.close();
    }

    /**
     * Checks the view itself before its children, so rows are visited in layout order; a matching
     * view that is not a TextView makes the cast throw.
     */
    private static void collect(View view, int id, List<TextView> into) {
        if (view.getId() == id) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, into);
            }
        }
    }

    private static List<TextView> all(Activity activity, int id) {
        List<TextView> views = new ArrayList<>();
        // Only the list is searched, so views with the same id elsewhere on the screen are not
        // counted.
        collect(activity.findViewById(R.id.rv_list), id, views);
        return views;
    }

    @Test
    public void listsTheSpareAddressesAndCopiesOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        URLActivity.launch(host);
        URLActivity activity = Robolectric.buildActivity(URLActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The rows are bound after the addresses load, so the test waits until three content views
        // exist.
        Await.until("addresses", () -> all(activity, R.id.tv_content).size() == 3);

        assertEquals("备用网址", all(activity, R.id.tv_title).get(0).getText().toString());
        assertEquals("永久网址", all(activity, R.id.tv_title).get(1).getText().toString());
        assertEquals("https://spare-two.example/", all(activity, R.id.tv_content).get(1).getText().toString());

        // Index 1 is the second row's copy button, matching the second address checked above.
        all(activity, R.id.tv_copy).get(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://spare-two.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
