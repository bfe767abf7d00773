/*
 * Test helpers that drain the Robolectric main looper again and again, with short real sleeps
 * between passes. This gives work posted from background threads a chance to reach the main thread
 * before a condition is checked. dialog builds on until to wait for a matching popup.
 */
package me.welrenor.spcharedittool;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Runs the main looper until a condition holds: replies and images arrive on other threads. */
public final class Await {
    private Await() {
    }

    public static void until(String what, BooleanSupplier condition) {
        // The ten-second budget is wall-clock time. Once it passes, fail throws an AssertionError,
        // which is what ends the loop.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The real sleep lets other threads finish and post their results. Idling the
                // looper alone would not give them that time.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The newest showing dialog whose window holds what the test looks for, once there is one: XPopup shows each popup
     * in a dialog, and one that comes later (the home's notices) may show over the popup a test opened.
     */
    public static Dialog dialog(String what, Predicate<View> holds) {
        Dialog[] found = new Dialog[1];
        until(what, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scanning from the end meets the most recently shown dialog first. The found[0] check
            // stops the scan at the first match.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && holds.test(shown.get(i).getWindow().getDecorView())) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
