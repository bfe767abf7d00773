/*
 * Launches each main screen against the stub servers with native graphics at a fixed screen size.
 * Each test waits for the screen's data, checks that the number table is cached, and checks the
 * content. It passes the window to show, which gathers every visible text and saves a PNG of it.
 * mainActivity2 also taps through the bottom tabs and checks which fragment is showing after each
 * tap.
 */
package me.welrenor.spcharedittool.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.fragment.DiscoverFragment;
import me.welrenor.spcharedittool.fragment.ForumFragment;
import me.welrenor.spcharedittool.util.SPUtil;
import me.welrenor.spcharedittool.util.TrendListViewUtils;
import me.welrenor.spcharedittool.view.BottomTabView;
import stubserver.Stubs;

/**
 * The README's start command: {@code mvn -B -q test -Dtest=StartTest#mainActivity2} (or {@code #mainActivity3}) starts
 * both stand-ins on 127.0.0.1, points the app at them, launches the screen, prints the texts of its first screen and
 * saves it as target/start-MainActivity2.png (MainActivity3.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    private Stubs stubs;

    @Before
    public void startStubs() throws Exception {
        stubs = Stubs.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStubs() throws Exception {
        stubs.close();
    }

    /** The start of the launcher: cover, settings, versions and number table, then the 首页 tab; the bottom tabs. */
    @Test
    public void mainActivity2() throws Exception {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Right after setup the loading cover is still visible, since the data has not arrived
        // yet.
        assertEquals(View.VISIBLE, activity.binding.ivLogdingBg.getVisibility());
        Await.until("the home page", () -> activity.binding.ivLogdingBg.getVisibility() == View.GONE);
        assertNumberTableCached(activity);
        // The visible fragment of the activity holds the home page as its own visible child
        // fragment.
        View home = shown(shown(activity.getSupportFragmentManager()).getChildFragmentManager()).requireView();
        // The feed fills asynchronously, so the test waits before checking the menus and
        // collecting texts.
        Await.until("the feed", () -> !data(home.findViewById(R.id.rv_list)).isEmpty());
        assertFalse(data(home.findViewById(R.id.rv_menus)).isEmpty());
        List<String> texts = show(activity);
        assertTrue(texts.containsAll(List.of("站点一", "站点二", "站点三")));
        assertTrue(texts.stream().anyMatch(text -> text.matches("第\\d+期最新结果")));
        // The countdown may show minutes and seconds or hours, minutes and seconds.
        assertTrue(texts.stream().anyMatch(text -> text.matches("开奖倒计时: \\d\\d:\\d\\d(:\\d\\d)?")));

        BottomTabView tabs = activity.binding.tabBar;
        tabs.getChildAt(1).performClick();
        // Idling the looper lets the fragment transaction commit before the shown fragment is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(activity.getSupportFragmentManager()) instanceof DiscoverFragment);
        tabs.getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(activity.getSupportFragmentManager()) instanceof ForumFragment);
        // Tab 4 starts LoginActivity instead of switching, so the forum fragment stays shown.
        tabs.getChildAt(4).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(activity.getSupportFragmentManager()) instanceof ForumFragment);
    }

    /** The start of the whole-network page: the sites' latest numbers with their colours, the menus, the tables. */
    @Test
    public void mainActivity3() throws Exception {
        MainActivity3 activity = Robolectric.buildActivity(MainActivity3.class).setup().get();
        // Children in the first data tab mean the whole-network data has arrived.
        Await.until("the whole-network page", () -> activity.binding.tabDataOne.getChildCount() > 0);
        assertNumberTableCached(activity);
        List<String> texts = show(activity);
        assertTrue(texts.containsAll(List.of("站点一", "站点二", "站点三")));
        MainActivity3Test.assertShowsDraw(activity, activity.getMWholeNetworkBean().getOpenMain().get(0));
        // The ad list must show exactly the menus of the loaded bean.
        assertEquals(activity.getMWholeNetworkBean().getMenus(), data(activity.binding.rvAdList));
        assertTrue(activity.binding.tabDataTow.getChildCount() > 1 && activity.binding.tabDataThree.getChildCount() > 1);
    }

    private static void assertNumberTableCached(Activity activity) {
        assertFalse(SpApplication.instance.getSiteList().isEmpty());
        String year = String.valueOf(SpApplication.instance.getActiveYear());
        assertTrue(SPUtil.newInstance(activity).getString("version_time", "").contains(year));
        // The cached version stamp must mention the active year, and that year's table must hold
        // 49 balls.
        assertEquals(49, TrendListViewUtils.INSTANCE.getBallList(activity, year).size());
    }

    private static Fragment shown(FragmentManager fragments) {
        // Returns the first visible fragment, or null when none is visible.
        return fragments.getFragments().stream().filter(Fragment::isVisible).findFirst().orElse(null);
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Prints the texts the window shows and saves it as target/start-NAME.png. */
    private static List<String> show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream cannot be opened.
        File out = new File("target/start-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("saved " + out.getAbsolutePath());
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and views clipped fully off screen are skipped together with all their
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each text prints within one line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
