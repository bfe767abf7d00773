/*
 * Exercises MainActivity3, the whole-network draw page, under Robolectric with native graphics so
 * that drawn ball colours can be read back as pixels. Each test starts the local servers, builds
 * the activity and waits until the first number table has rows. Tests then click tabs, menus and
 * icons and check the views bound from getMWholeNetworkBean(), the cached ball tables or the next
 * started activity through next(). restart() rebuilds the screen after the seeded store has been
 * changed. The helpers find views by text, read adapter data and pull numbers out of a TableLayout
 * by row or column label.
 */
package me.welrenor.spcharedittool.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.Rows;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.bean.BallBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.bean.WholeNetworkBean;
import me.welrenor.spcharedittool.databinding.ActivityMain3Binding;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import me.welrenor.spcharedittool.util.DataProcessingUtils;
import me.welrenor.spcharedittool.util.SPUtil;
import me.welrenor.spcharedittool.util.TimeUtils;
import me.welrenor.spcharedittool.util.TrendListViewUtils;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivity3Test {
    private Stubs stubs;
    private ActivityController<MainActivity3> controller;
    private MainActivity3 activity;
    private ActivityMain3Binding b;

    @Before
    public void start() throws Exception {
        stubs = Stubs.start(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity3.class).setup();
        activity = controller.get();
        b = activity.binding;
        // The page is ready once tabDataOne has children, and every test relies on this.
        Await.until("the whole-network page", () -> b.tabDataOne.getChildCount() > 0);
    }

    @After
    public void stop() throws Exception {
        stubs.close();
    }

    @Test
    public void siteTabsSwitchTheDraw() {
        // The badge and the live label are checked before any tab is touched, because the live
        // label goes away on the third site.
        assertEquals("the scratch badge at first start", View.VISIBLE, b.vGuaGua.getVisibility());
        assertEquals(View.VISIBLE, b.tvLive.getVisibility());
        b.rvTap.getChildAt(2).performClick();
        // Tab positions follow the order of getOpenMain(), so child 2 shows entry 2.
        SiteBean.OpenMainBean third = activity.getMWholeNetworkBean().getOpenMain().get(2);
        assertShowsDraw(activity, third);
        // Choosing a tab also changes the app-wide site.
        assertEquals(third.getSite(), SpApplication.instance.getSite());
        assertEquals(View.GONE, b.tvLive.getVisibility());
    }

    @Test
    public void menusOpenThroughEventSkipAndSearchFiltersThem() {
        b.rvAdList.getChildAt(0).performClick();
        // Clicking the first ad menu starts ConventionActivity with ID "1".
        assertEquals("1", next(ConventionActivity.class).getStringExtra(ConventionActivity.ID));

        // The search runs on the editor action, and afterwards every remaining menu has the title
        // 资料大全.
        b.etSearch.setText("资料");
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<SiteBean.MenusDTO> shown = data(b.rvAdList);
        assertFalse(shown.isEmpty());
        shown.forEach(menu -> assertEquals("资料大全", menu.getTitle()));
        // No editor action is sent here: emptying the field by itself brings the full menu list
        // back.
        b.etSearch.setText("");
        assertEquals(activity.getMWholeNetworkBean().getMenus().size(), data(b.rvAdList).size());
    }

    @Test
    public void classificationTabsSwitchTheirContent() {
        WholeNetworkBean.PlanA second = activity.getMWholeNetworkBean().getPlanA().get(1);
        // Clicking tab 1 must move the select flag from entry 0 to entry 1 and rebind the title
        // and the details list from entry 1.
        b.rvClassificationTab.getChildAt(1).performClick();
        assertEquals(second.getTitle().getTitleName(), b.tvSecondLevelTitle.getText().toString());
        List<WholeNetworkBean.PlanA.ContentDTO> content = data(b.rvClassificationDetails);
        assertEquals(second.getContent().size(), content.size());
        assertEquals(second.getContent().get(0).getContent(), content.get(0).getContent());
        assertTrue(second.isSelect());
        assertFalse(activity.getMWholeNetworkBean().getPlanA().get(0).isSelect());
    }

    @Test
    public void recommendOpensTheDynamicsDetail() {
        b.rvClassificationPromote.getChildAt(0).performClick();
        // The id of the clicked recommend is passed as the "id" extra.
        assertEquals(activity.getMWholeNetworkBean().getDiscoverRecommends().get(0).getId(),
                next(DetailDynamicActivity.class).getStringExtra("id"));
    }

    @Test
    public void tablesAreBuiltFromTheCachedNumbersOfTheActiveYear() {
        // Ball data for the active year as cached on the device. Each table is compared with one
        // group of balls: blue colour for tabDataOne, zodiac 马 for tabDataTow and material 水 for
        // tabDataThree.
        List<BallBean> balls = TrendListViewUtils.INSTANCE.getBallList(activity, String.valueOf(SpApplication.instance.getActiveYear()));
        // numbers() sorts while cells() keeps the on-screen order, so each table must list its
        // numbers in ascending order.
        assertEquals(numbers(balls, ball -> "#0000FF".equals(ball.getNumberColor())), cells(b.tabDataOne, "蓝波"));
        assertEquals(numbers(balls, ball -> "马".equals(ball.getZodiacAbbreviate())), cells(b.tabDataTow, "马"));
        assertEquals(numbers(balls, ball -> "水".equals(ball.getNumberMaterial())), cells(b.tabDataThree, "水"));
    }

    @Test
    public void moreMenuOpensLiveChatGalleryServiceAndDownload() {
        // items and screens pair up by index; APP下载 comes last, so download ends up holding its
        // intent.
        String[] items = {"直播", "聊天", "图库", "客服", "APP下载"};
        Class<?>[] screens = {VideoPlayerListActivity.class, ChatRoomListActivity.class, DynamicListingActivity.class,
                CustomerActivity.class, AppDownLoadActivity.class};
        Intent download = null;
        for (int i = 0; i < items.length; i++) {
            // The menu is opened again in each round, and the item is found by its exact text in
            // the newest dialog.
            b.ivMore.performClick();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), items[i]).performClick();
            download = next(screens[i]);
        }
        // Builds the download screen from the captured intent and checks the URL its web view
        // loaded last.
        WebView page = Robolectric.buildActivity(AppDownLoadActivity.class, download).setup().get().findViewById(R.id.web_view);
        assertEquals("the seed's h5DomainLink", "https://h5.example/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void historyLiveAssistantMoreAndNoticeOpenTheirScreens() {
        b.tvHistory.performClick();
        // The default of 0 for getIntExtra makes a missing extra fail, since the expected site is
        // 1.
        assertEquals(1, next(TrendListActivity.class).getIntExtra("site", 0));
        // Each click must start exactly the screen checked next, because next() takes the intents
        // in order.
        b.tvLive.performClick();
        next(VideoPlayerListActivity.class);
        b.tvAssistant.performClick();
        next(HelpListActivity.class);
        b.tvMore.performClick();
        next(DiscoverActivity.class);
        b.mv.performClick();
        next(MessageListActivity.class);
    }

    @Test
    public void userIconLogsInAndOut() {
        b.ivUser.performClick();
        next(LoginActivity.class);
        // The login screen is never built; the user is signed in through stubs.login instead, and
        // pause then resume makes the activity show the quit icon.
        stubs.login(activity, "alice");
        controller.pause().resume();
        assertEquals(R.mipmap.ic_quit, shadowOf(b.ivUser.getDrawable()).getCreatedFromResId());

        // Clicking while signed in logs out: the token and userinfo are emptied and the user icon
        // comes back.
        b.ivUser.performClick();
        assertEquals("", SPUtil.newInstance(activity).getString("token", ""));
        assertEquals("", SPUtil.newInstance(activity).getString("userinfo", ""));
        assertEquals(R.mipmap.ic_user, shadowOf(b.ivUser.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void timerStopsWhenTheScreenCloses() throws InterruptedException {
        // The broadcast needs the app's IM connection. The title changes only on a timer tick, so
        // each wait round advances the main looper clock by one second.
        Await.until("the IM connection", () -> IMSClientBootstrap.getInstance().isActive());
        stubs.im.broadcastOpenMain("{\"site\":1,\"year\":2026,\"count\":349,\"code\":\"01,02,03,04,05,06\",\"isPreview\":true}");
        Await.until("the tick that shows the broadcast draw", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return b.tvTitle.getText().toString().equals("第349期最新结果");
        });
        // Closing the screen must stop the timer and close the IM connection.
        controller.pause().stop().destroy();
        Await.until("the IM connection closed", () -> !IMSClientBootstrap.getInstance().isActive());
        // a running timer would fetch the draw over HTTP on its 30th tick and show 第348期 again
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Advancing 31 s passes the 30th tick. The 50 short idle rounds with 20 ms sleeps, about
        // one second in all, give any HTTP answer time to come back and be posted to the main
        // looper before the title is read.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("第349期最新结果", b.tvTitle.getText().toString());
    }

    @Test
    public void aNewTableOfAnEarlierYearLoadsThePageToo() throws Exception {
        // the server's 2025 table (the first version entry) changes; 2026's, the last, stays as cached
        Rows.store(stubs).getJSONArray("versions").getJSONObject(0).put("version", 4);
        restart();
        Await.until("the whole-network page", () -> b.tabDataOne.getChildCount() > 0);
    }

    @Test
    public void failedVersionListShowsTheMaintenanceNotice() throws Exception {
        Rows.store(stubs).put("versions", "维护中"); // the server fails the version list
        // The restart does not wait, so the notice is awaited as a dialog and matched by its text.
        restart();
        Await.dialog("the maintenance notice", view -> find(view, "系统维护中....") != null);
    }

    /**
     * Tears the old activity down fully before building a new one, and rebinds activity and b so
     * that later checks read the new screen. It does not wait for loading.
     */
    private void restart() {
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity3.class).setup();
        activity = controller.get();
        b = activity.binding;
    }

    /** The draw's title, next draw time, and seven numbers each on the colour the cached number table gives it. */
    static void assertShowsDraw(MainActivity3 activity, SiteBean.OpenMainBean draw) {
        // Reads the draw from the binding: the title and next-draw time as text, then each of the
        // seven balls. The timestamp is in seconds and is multiplied by 1000 for stampToDate, e.g.
        // 60 becomes "60000". The code must split into at least seven entries.
        ActivityMain3Binding b = activity.binding;
        assertEquals("第" + draw.getCount() + "期最新结果", b.tvTitle.getText().toString());
        assertEquals("下期摇奖时间: " + TimeUtils.stampToDate(draw.getNextTimestamp() * 1000 + "", TimeUtils.DEFAULT_SDF),
                b.tvTime.getText().toString());
        TextView[] numbers = {b.tvNumber1, b.tvNumber2, b.tvNumber3, b.tvNumber4, b.tvNumber5, b.tvNumber6, b.tvNumber7};
        View[] balls = {b.clNumber1, b.clNumber2, b.clNumber3, b.clNumber4, b.clNumber5, b.clNumber6, b.clNumber7};
        String[] code = draw.getCode().split(",");
        for (int i = 0; i < 7; i++) {
            assertEquals(code[i], numbers[i].getText().toString());
            BallBean ball = TrendListViewUtils.INSTANCE.getBall(String.valueOf(draw.getYear()), code[i]);
            // Each ball view is drawn into a bitmap of its own size. The pixel 4 px in from the
            // left at mid height must equal the colour that the cached ball table gives the number
            // for the draw's year, and the number serves as the assert message.
            Bitmap bitmap = Bitmap.createBitmap(balls[i].getWidth(), balls[i].getHeight(), Bitmap.Config.ARGB_8888);
            balls[i].draw(new Canvas(bitmap));
            assertEquals(code[i], DataProcessingUtils.hex2ARGB(ball.getNumberColor()), bitmap.getPixel(4, bitmap.getHeight() / 2));
        }
    }

    private Intent next(Class<?> screen) {
        // Takes the oldest started intent from this activity that has not been taken yet, so calls
        // must follow the order of the clicks.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView list) {
        // Unchecked: the adapter must be a BaseQuickAdapter whose items are of type T.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * Depth-first search for a TextView, or a subclass of it, whose text equals text exactly. It
     * returns the first match in child order, or null if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> numbers(List<BallBean> balls, Predicate<BallBean> group) {
        // %02d pads to two digits, e.g. 7 becomes "07", to match the cells read from the tables.
        // Sorting two-digit strings then gives the same order as sorting the numbers.
        return balls.stream().filter(group).map(ball -> String.format("%02d", ball.getNumber())).sorted().collect(Collectors.toList());
    }

    /** The numbers a table shows for a label: the rest of its row, or the column under it when it heads a column. */
    private static List<String> cells(TableLayout table, String label) {
        List<String> cells = new ArrayList<>();
        // column stays -1 until the label is found; 0 means the label starts a row, and a value
        // above 0 means it heads a column.
        int column = -1;
        for (int r = 0; r < table.getChildCount(); r++) {
            if (!(table.getChildAt(r) instanceof TableRow)) {
                continue;
            }
            TableRow row = (TableRow) table.getChildAt(r);
            // Every child of a row is assumed to be a TextView.
            for (int c = 0; c < row.getChildCount(); c++) {
                String text = ((TextView) row.getChildAt(c)).getText().toString();
                if (column < 0 && text.equals(label)) {
                    column = c;
                    // For a row label such as the row 蓝波 | 01 | 07 | 00, the rest of the row gives
                    // 01, 07 and 00. The c == 0 condition keeps this loop from running when the
                    // label is not the first cell.
                    for (int rest = c + 1; c == 0 && rest < row.getChildCount(); rest++) {
                        cells.add(((TextView) row.getChildAt(rest)).getText().toString());
                    }
                } else if (column > 0 && c == column) {
                    cells.add(text);
                }
            }
            if (column == 0) {
                // A row label's numbers all sit in its own row, so scanning stops there.
                break;
            }
        }
        // Cells reading 00 are dropped, so in the example above only 01 and 07 remain.
        cells.removeIf("00"::equals);
        return cells;
    }
}
