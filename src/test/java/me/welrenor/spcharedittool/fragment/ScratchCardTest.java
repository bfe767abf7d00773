/*
 * Tests the home screen's scratch-card entry with native graphics on, so touches on the
 * ScratchMaskView clear real bitmap pixels that a later draw can read back. `head`, `context`,
 * `controller` and `start()` are inherited from HomeTestBase. One test toggles the switch layout
 * and checks that the entry's visibility and the IS_OPEN_GUAGUA preference follow it. The other
 * opens the card dialog, scratches the upper half, and checks three things: the whole mask clears,
 * the entry hides, and the hidden state is stored in GUAGUA_SITE so it survives a restart.
 */
package me.welrenor.spcharedittool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.util.SPUtil;
import me.welrenor.spcharedittool.view.ScratchMaskView;

/** The mask is scratched in real pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest extends HomeTestBase {

    @Test
    public void switchShowsOrHidesTheEntry() {
        View entry = head.openMain.included.vGuaGua;
        assertEquals(View.VISIBLE, entry.getVisibility());
        // The first click turns the switch off. The preference is read with a default of true, so
        // the assertion passes only if the click really stored false.
        head.openMain.scLayout.performClick();
        assertFalse(SPUtil.newInstance(context).getBoolean("IS_OPEN_GUAGUA", true));
        assertEquals(View.GONE, entry.getVisibility());
        head.openMain.scLayout.performClick();
        assertEquals(View.VISIBLE, entry.getVisibility());
    }

    @Test
    public void scratchingPastTheThresholdRevealsTheNumberAndHidesTheEntryForGood() {
        head.openMain.included.vGuaGua.performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // Idling the main looper lets the freshly shown dialog finish its posted work before the
        // ball text and the mask's width and height are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("39", ((TextView) card.findViewById(R.id.tv_ball)).getText().toString());
        ScratchMaskView mask = card.findViewById(R.id.smv);
        int w = mask.getWidth(), h = mask.getHeight();
        long t = SystemClock.uptimeMillis();
        // Every event reuses the same down time and event time `t`. The trailing 0 is the meta
        // state.
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // This sweeps a zigzag: each pass runs to the right edge at y, then back to the left edge
        // at y + 20, stepping 40 px and stopping at half the height. For example, h = 400 gives y
        // = 0, 40, 80, 120, 160, which is five passes.
        for (int y = 0; y < h / 2; y += 40) {
            mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w, y, 0));
            mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y + 20, 0));
        }
        // Lifting at mid-height on the right edge ends the stroke, so the lower half was never
        // touched.
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h / 2, 0));
        Bitmap shown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mask.draw(new Canvas(shown));
        // The bottom-centre pixel lies below every stroke, so a fully transparent 0 there shows
        // the view cleared the remaining mask itself once the threshold was passed.
        assertEquals("the unscratched rest is cleared too", 0, shown.getPixel(w / 2, h - 1));
        assertEquals(View.GONE, head.openMain.included.vGuaGua.getVisibility());
        // touching the cleared card again completes nothing more
        int[] completions = {0};
        // The listener is attached only after completion, so any count here would have to come
        // from a second completion.
        mask.setOnScratchCompleteListener(() -> completions[0]++);
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(0, completions[0]);

        // Destroying and starting again rebuilds the home screen from stored state, so the hidden
        // entry must come from the persisted GUAGUA_SITE value.
        controller.destroy();
        start();
        assertEquals(View.GONE, head.openMain.included.vGuaGua.getVisibility());
        assertTrue(SPUtil.newInstance(context).getString("GUAGUA_SITE").contains("\"show\":false"));
    }
}
