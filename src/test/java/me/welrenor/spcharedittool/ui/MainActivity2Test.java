/*
 * Checks MainActivity2, the tabbed home screen, under Robolectric, using the started activity,
 * local servers and store inherited from HomeTestBase. The tests cover pressing back twice to exit
 * and the launch codes that switch tabs through onNewIntent. They also cover recovery when an
 * earlier year's table changes on the server, speaking a TTS broadcast received over IM, and the
 * centre button of the tab bar.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.base.BaseViewBindingFragment2;
import me.welrenor.spcharedittool.fragment.DiscoverFragment;
import me.welrenor.spcharedittool.fragment.ForumFragment;
import me.welrenor.spcharedittool.fragment.HomeTestBase;
import me.welrenor.spcharedittool.fragment.NewHomeFragment2;
import me.welrenor.spcharedittool.fragment.UserCenterFragment;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import me.welrenor.spcharedittool.util.SystemTTS;
import me.welrenor.spcharedittool.view.BottomTabView;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test extends HomeTestBase {

    @Test
    public void backOnceWarnsTwiceWithinTwoSecondsExits() {
        MainActivity2 activity = controller.get();
        // The two presses come right after each other, well inside the two-second window, so the
        // second one finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("再次返回退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchToDiscoverSwitchesTheTab() throws Exception {
        // the start reaches the running home (onNewIntent) rather than a new one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, context.getPackageManager()
                .getActivityInfo(new ComponentName(context, MainActivity2.class), 0).launchMode);
        stubs.login(context, "alice");
        // codes[i] must land on tabs[i], and each step moves to a different tab than the one
        // before it.
        String[] codes = {"tabbar:discover", "tabbar:tendency", "tabbar:help", "tabbar:home"};
        Class<?>[] tabs = {DiscoverFragment.class, ForumFragment.class, UserCenterFragment.class, NewHomeFragment2.class};
        for (int i = 0; i < codes.length; i++) {
            Thread.sleep(500); // taps on 首页 or 论坛 less than 500 ms apart reload the tab instead
            MainActivity2.launchToDiscover(controller.get(), codes[i]);
            // Delivers the started intent to the running activity as a new intent, matching the
            // singleTask mode checked above; idle then runs the posted fragment switch.
            controller.newIntent(nextStarted());
            shadowOf(Looper.getMainLooper()).idle();
            // The shown tab is the first BaseViewBindingFragment2 that is not hidden; any other
            // fragments in the manager are ignored.
            Fragment shown = controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof BaseViewBindingFragment2 && !f.isHidden()).findFirst().orElse(null);
            assertTrue(codes[i], tabs[i].isInstance(shown));
        }
    }

    @Test
    public void aNewTableOfAnEarlierYearShowsTheHomeToo() {
        // the server's 2025 table (the first version entry) changes; 2026's, the last, stays as cached
        synchronized (stubs.store) {
            // The store is edited under its own lock, so the change does not interleave with other
            // code that locks the same object.
            store().getJSONArray("versions").getJSONObject(0).put("version", 4);
        }
        // Destroying and starting again makes the home screen load its tables anew against the
        // changed version.
        controller.destroy();
        start();
        // The test passes when the loading cover still goes away even though only part of the
        // cached data is out of date.
        Await.until("the loading cover hidden", () -> controller.get().binding.ivLogdingBg.getVisibility() == View.GONE);
    }

    @Test
    public void ttsBroadcastIsSpoken() {
        // The speaker is made once per process; an earlier test's is gone with its shadow.
        ReflectionHelpers.setStaticField(SystemTTS.class, "instance", null);
        // The broadcast travels over the app's IM connection, so that connection must be active
        // first.
        Await.until("IM connected", () -> IMSClientBootstrap.getInstance().isActive());
        stubs.im.broadcastTts("第349期开奖了");
        // After the reset the speaker is created on demand, so the test waits for the latest
        // shadowed instance.
        Await.until("speaker", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test reports a successful init itself, and the spoken text is read only after that
        // call.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("第349期开奖了", tts.getLastSpokenText());
    }

    @Test
    public void centreButtonOpensTheChatRoomList() {
        BottomTabView bar = controller.get().findViewById(R.id.tab_bar);
        // Clicking the child at index 2 of the bar starts the chat room list screen.
        bar.getChildAt(2).performClick();
        assertEquals(ChatRoomListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
