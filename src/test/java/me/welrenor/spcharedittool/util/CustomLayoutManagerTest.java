/*
 * Checks that CustomLayoutManager with two columns keeps vertical scrolling inside the content.
 * The list helper puts a 300 px RecyclerView with 100 px rows into a fresh activity and runs the
 * main looper so the first layout has happened. The test then scrolls past the bottom, past the
 * top, on content shorter than the list, and on an empty list.
 */
package me.welrenor.spcharedittool.util;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomLayoutManagerTest {

    /** Scrolling keeps the grid between its top and its last row, and does nothing where there is nothing to scroll. */
    @Test
    public void scrollStaysWithinTheContent() {
        // 10 items in 2 columns make 5 rows, 500 px against a 300 px list, so at most 200 px can
        // be scrolled.
        RecyclerView rv = list(10); // 5 rows of 100 px: the last 200 px lie below the list
        rv.scrollBy(0, 150);
        rv.scrollBy(0, 150);
        // The two scrolls ask for 300 px but only 200 are allowed, so the top child sits 200 px
        // above the list.
        assertEquals(-200, rv.getChildAt(0).getTop());
        // Scrolling back 500 px from an offset of 200 stops at the top, offset 0, and leaves no
        // gap above the first row.
        rv.scrollBy(0, -500);
        assertEquals(0, rv.getChildAt(0).getTop());

        // 2 items fill one row of 100 px, less than the 300 px list, so there is nothing to scroll
        // and the row stays at 0.
        RecyclerView shorter = list(2); // one row, shorter than the list
        shorter.scrollBy(0, 50);
        assertEquals(0, shorter.getChildAt(0).getTop());

        // With no items there are no children; this call has no assertion and passes as long as it
        // does not throw.
        list(0).scrollBy(0, 50);
    }

    /** A list 300 px high in a screen, laid out by a two-column CustomLayoutManager, with rows 100 px high. */
    private static RecyclerView list(int items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new CustomLayoutManager(2));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Every row is exactly 100 px high, which the arithmetic in the test relies on.
                row.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(rv, new FrameLayout.LayoutParams(MATCH_PARENT, 300));
        activity.setContentView(root);
        // Layout runs on the main looper; idling it for 20 ms lays out the children before the
        // test reads or scrolls them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return rv;
    }
}
