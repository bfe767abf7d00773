/*
 * Launches AboutActivity through its static launch helper from a plain host Activity, then builds
 * it from the captured intent. It checks the title and version label, that tapping the version
 * shows a build-time toast, and that the back icon finishes the screen.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.welrenor.spcharedittool.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionToastsBuildTimeAndGoesBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.launch(host);
        // launch only records the start request on the host. The intent is taken from the queue
        // and the activity is built from it separately.
        Intent intent = shadowOf(host).getNextStartedActivity();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView version = activity.findViewById(R.id.about_tv);
        assertEquals("V1.0.1", version.getText().toString());

        version.performClick();
        assertEquals("2024/09/30/  22:54:15", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
