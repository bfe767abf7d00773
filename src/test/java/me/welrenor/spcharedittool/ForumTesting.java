/*
 * Static helpers the forum and home tests share to act the way a user would under Robolectric.
 * They find a TextView by its exact text with a depth-first walk, and tap it through its nearest
 * clickable ancestor in the newest matching dialog. They also take over activities the app starts
 * from a host's recorded intents, and feed a picked image back as an activity result. tapInPopup
 * relies on Await.dialog to wait until the popup exists.
 */
package me.welrenor.spcharedittool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Stubs;

/** Finds views the way a user sees them (by text, in the popup on top), opens screens and answers the photo picker. */
public final class ForumTesting {
    private ForumTesting() {
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView text(View root, String text) {
        // contentEquals compares characters, so styled or spanned text still matches when its
        // characters equal the given text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched in order and depth-first, so the first match in layout order
            // wins even when a later sibling shows the same text.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last: XPopup shows each popup in one. */
    public static View popup() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the text in the popup on top that shows it as a finger would: the innermost view around it that takes taps. */
    public static void tapInPopup(String text) {
        View view = text(Await.dialog(text + " in popup", root -> text(root, text) != null).getWindow().getDecorView(), text);
        // The matched TextView often has no listener of its own. Climbing the parents reaches the
        // row or button that does, which is where a finger's tap would land.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs whatever the click posted before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the host started last, started as the app starts it. */
    public static <T extends Activity> T next(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once. A null intent, or one for another class, fails with the intent shown in
        // the message.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // setup drives the new activity through create, start and resume with the same intent, so
        // its extras are read just as in the app.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen through its launch(...) from a plain host activity, as its callers do. */
    public static <T extends Activity> T launch(Class<T> type, java.util.function.Consumer<Activity> launch) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(host);
        return next(host, type);
    }

    /** Answers the photo picker that the screen opened with a real PNG (one the API stand-in serves). */
    public static void pickImage(Activity activity, Stubs stubs) throws IOException {
        File file = new File(activity.getCacheDir(), "picked.png");
        // The bytes are fetched over HTTP from the running test server, so the cached file holds a
        // real image the upload can send.
        try (InputStream in = new URL(stubs.api.base() + "/img/post1.png").openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        // This reads the most recent startActivityForResult the screen made, so the picker must
        // already have been opened before this call.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result carries a file Uri pointing at the cached copy, in the shape a picker
        // returns.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    public static void grant(String... permissions) {
        // Grants apply to the whole application, so they hold for every activity the test opens
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
