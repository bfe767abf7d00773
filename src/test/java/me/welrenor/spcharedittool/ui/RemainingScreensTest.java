/*
 * Robolectric tests for the screens reached through the static launch helpers, all run against the
 * stub servers. Each test starts MainActivity2, waits for its loading cover to disappear, and then
 * calls a launch helper with main as the context. The started helper takes the resulting intent
 * off main's queue and builds the activity from it. The tests check draw history with reload, draw
 * videos, help tables per type, notices, the calculator's picking rules, ad entries and the
 * customer service page.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.Rows;
import me.welrenor.spcharedittool.bean.BallBean;
import me.welrenor.spcharedittool.fragment.TrendListFragment;
import me.welrenor.spcharedittool.util.TrendListViewUtils;
import stubserver.Stubs;

/** Screens started from the home after it has loaded the settings and the year's number table. */
@RunWith(RobolectricTestRunner.class)
public class RemainingScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Stubs stubs;
    private MainActivity2 main;

    @Before
    public void setUp() throws Exception {
        stubs = Stubs.start(context);
        main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The cover view going GONE is the sign that home finished loading; the tests below depend
        // on the data it loaded.
        Await.until("home", () -> main.findViewById(R.id.iv_logding_bg).getVisibility() == View.GONE);
    }

    @After
    public void tearDown() throws Exception {
        stubs.close();
    }

    /**
     * Pops main's started intents until one targets the requested class, skipping the ones home
     * started itself. If none matches, getNextStartedActivity returns null and the loop throws
     * NullPointerException.
     */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void drawHistoryShowsTheYearsDrawsColouredAndReloads() throws Exception {
        TrendListActivity.launch(main, 1);
        TrendListActivity activity = started(TrendListActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // More than one item is needed because the load-more row counts as an item.
        Await.until("draws", () -> rv.getAdapter().getItemCount() > 1);
        View row = Rows.at(rv, 0);
        assertEquals("第348期", text(row, R.id.tv_open_title));
        // The expected subtitle comes from the cached number table for the year and number, so it
        // matches whatever that table holds.
        BallBean ball = TrendListViewUtils.INSTANCE.getBall("2026", "14");
        assertEquals("14", text(row, R.id.tv_ball1));
        assertEquals(ball.getZodiacAbbreviate() + "/" + ball.getNumberMaterial(), text(row, R.id.tv_title1));
        // The ball's background is a GradientDrawable, and the colour it is filled with for number
        // 14 is compared.
        assertEquals(0xFF0000FF, ((GradientDrawable) row.findViewById(R.id.tv_ball1).getBackground()).getColor().getDefaultColor());
        assertEquals(6, rv.getAdapter().getItemCount()); // five draws of 2026 and the load-more row

        // Appends period 349 to the first site's draws in the stub store; refreshData must then
        // fetch again, and the new draw must appear first.
        Rows.store(stubs).getJSONArray("sites").getJSONObject(0).getJSONArray("draws")
                .add(JSONObject.parseObject("{year:2026,count:349,code:'01,02,03,04,05,06,07',time:'2026-12-15 21:30'}"));
        ((TrendListFragment) activity.getSupportFragmentManager().getFragments().get(0)).refreshData();
        Await.until("reloaded", () -> text(Rows.at(rv, 0), R.id.tv_open_title).equals("第349期"));
    }

    @Test
    public void drawVideosListAndATapPlaysOne() {
        VideoPlayerListActivity.launch(main, "1");
        VideoPlayerListActivity activity = started(VideoPlayerListActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        Await.until("videos", () -> rv.getAdapter().getItemCount() > 1);
        // The title joins the period and the drawn numbers on two lines.
        assertEquals("期号：348\n摇奖号：14,42,05,37,17,35,39", text(Rows.at(rv, 0), R.id.tv_title));
        assertEquals(4, rv.getAdapter().getItemCount()); // 348, 346, 344 and the load-more row

        Rows.at(rv, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Tapping a row opens WebActivity with a video address built from site "1", the year and
        // the period.
        assertEquals("https://video.example/1/2026-348.mp4", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void helpTablesByType() {
        // A LinkedHashMap keeps the launch order. The null key stands for launching without a
        // type, which is expected to show the same table as "SX".
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("TM", "特码 4");
        expected.put("BS", "波色 3");
        expected.put("SX", "生肖 12");
        expected.put("WX", "五行 5");
        expected.put("JQ", "家禽野兽 2");
        expected.put(null, "生肖 12");
        for (Map.Entry<String, String> e : expected.entrySet()) {
            if (e.getKey() == null) HelpListActivity.launch(main);
            else HelpListActivity.launch(main, e.getKey());
            HelpListActivity activity = started(HelpListActivity.class);
            RecyclerView rv = activity.findViewById(R.id.rv_list);
            // Title and item count are joined into one string so a single comparison covers both,
            // and the null check waits for the adapter to be set.
            Await.until(e.getValue(), () -> rv.getAdapter() != null && (text(activity.getWindow().getDecorView(), R.id.tv_title)
                    + " " + rv.getAdapter().getItemCount()).equals(e.getValue()));
        }
    }

    @Test
    public void messagesShowTheTextNotices() {
        MessageListActivity.launch(main);
        RecyclerView rv = started(MessageListActivity.class).findViewById(R.id.rv_list);
        Await.until("notices", () -> rv.getAdapter().getItemCount() == 2);
        // The two notices may come in either order, so either row may hold the welcome text.
        assertTrue(text(Rows.at(rv, 0), android.R.id.text1).startsWith("欢迎使用") || text(Rows.at(rv, 1), android.R.id.text1).startsWith("欢迎使用"));
    }

    @Test
    public void calculatorPicksNumbersByCellAndByGroupKey() {
        CalculatorActivity.launch(main);
        RecyclerView rv = started(CalculatorActivity.class).findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        TextView result = (TextView) adapter.getFooterLayout().getChildAt(0);
        // 49 number cells are followed by 12, 3 and 5 group keys, so index 49 is the first of the
        // 12 and index 61 the first of the 3.
        assertEquals(49 + 12 + 3 + 5, adapter.getData().size());
        assertEquals(R.mipmap.new_red, shadowOf(Rows.at(rv, 0).findViewById(R.id.tv_title).getBackground()).getCreatedFromResId());
        assertEquals("马", text(Rows.at(rv, 49), R.id.tv_title));
        assertEquals("红波", text(Rows.at(rv, 61), R.id.tv_title));
        assertEquals("已选0个号码：", result.getText().toString());

        Rows.at(rv, 4).performClick(); // 05, green
        assertEquals("已选1个号码：05", result.getText().toString());
        // The group adds its 17 numbers to the 05 already picked, and the list stays sorted: 1 +
        // 17 = 18.
        Rows.at(rv, 61).performClick(); // 红波: its 17 numbers
        assertEquals("已选18个号码：01 02 05 07 08 12 13 18 19 23 24 29 30 34 35 40 45 46", result.getText().toString());
        // A second tap removes the group's numbers but keeps 05, which was picked by its own cell.
        Rows.at(rv, 61).performClick();
        assertEquals("已选1个号码：05", result.getText().toString());
    }

    @Test
    public void moreListEntriesOpenThroughTheirEvent() {
        MoreListActivity.launch(main);
        MoreListActivity activity = started(MoreListActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        Await.until("ads", () -> rv.getAdapter().getItemCount() == 4);
        Rows.at(rv, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The first entry opens its link through an ACTION_VIEW intent rather than an activity of
        // the app.
        assertEquals("https://ad-one.example/", intent.getDataString());
    }

    @Test
    public void customerServiceShowsItsSettingsLink() {
        CustomerActivity.launch(main);
        WebView customer = started(CustomerActivity.class).findViewById(R.id.web_view);
        assertEquals("https://kefu.example/", shadowOf(customer).getLastLoadedUrl());
    }
}
