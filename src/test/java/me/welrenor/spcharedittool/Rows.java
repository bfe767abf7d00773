/*
 * Two small test helpers. One scrolls a RecyclerView row into layout so it can be tapped. The
 * other reads ApiStore's private data field by reflection, so a test can add records before the
 * app asks for them.
 */
package me.welrenor.spcharedittool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.ApiStore;
import stubserver.Stubs;

/** List rows for taps (scrolled to and laid out first), and store records that a test adds past the seed. */
public final class Rows {
    private Rows() {
    }

    public static View at(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // A short idle lets the scroll lay the row out. Without it,
        // findViewHolderForAdapterPosition can find no holder for the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static JSONObject store(Stubs stubs) throws Exception {
        Field data = ApiStore.class.getDeclaredField("data");
        data.setAccessible(true);
        // The object returned is the live store, so edits change what the server answers from then
        // on.
        return (JSONObject) data.get(stubs.store);
    }
}
