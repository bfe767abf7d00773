/*
 * Exercises ConventionActivity, the template-driven page, against the pages and articles held by
 * the stubs. Each test opens a page the way the app's links do: EventUtils.eventSkip runs on a
 * bare host Activity, and the intent it records builds the ConventionActivity. A page counts as
 * open once its HomeProviderMultiAdapter holds rows. Rows, header and footer are then checked by
 * collecting or searching TextView texts. Some tests edit the stubs' stored page JSON before
 * opening or refreshing, and two start the IM client so that broadcast draws reach the page.
 */
package me.welrenor.spcharedittool.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.welrenor.spcharedittool.AppConstants;
import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.adapter.HomeProviderMultiAdapter;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import me.welrenor.spcharedittool.util.EventUtils;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.SPUtil;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class ConventionActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Stubs stubs;
    private Activity host;

    @Before
    public void setUp() throws IOException {
        stubs = Stubs.start(context);
        // The bare Activity only launches pages: eventSkip records the page's intent on it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws IOException {
        // Tests that init the IM client leave the singleton connected, so it is closed before the
        // stubs.
        IMSClientBootstrap.getInstance().close();
        stubs.close();
    }

    @Test
    public void pageDrawsARowOfEveryTemplateTypeAndItsButtonHeader() {
        // page/{2} is built from the second stored page; later tests that edit
        // stubs.store.list("pages").get(1) and open {2} rely on this.
        ConventionActivity page = open(host, "host-url://page/{2}");
        assertEquals("资料大全", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_list);
        List<String> texts = new ArrayList<>();
        // Each row is scrolled into view in turn, since only bound rows have views to read.
        for (int i = 0; i < adapter(page).getData().size(); i++) {
            texts(row(list, i), texts);
        }
        for (String shown : new String[]{"单双", "资料每期开奖后更新", "站点二 第348期", "站点三 第348期", "走势文章", "历史开奖",
                "站点一 第348期", "图文说明", "竖排二", "右栏", "中列", "二栏", "富文本说明"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }

        // tap climbs from the text to its row, so the row's own click handler is what starts the
        // article history, carrying id 1002 and the article_history type.
        tap(text(page.findViewById(R.id.ll_top_layout), "文章"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("1002", next.getStringExtra(ConventionActivity.ID));
        assertEquals(EventUtils.article_history, next.getStringExtra(ConventionActivity.TYPE));
    }

    @Test
    public void drawPageWithItsTabsHeaderFooterAndNotices() {
        // Site 1 is set before opening so the header shows site one's draw.
        SpApplication.instance.setSite(1);
        ConventionActivity page = open(host, "host-url://page/{1}");
        View head = page.findViewById(R.id.ll_top_layout);
        // The header draw loads apart from the rows, so it is awaited on its own.
        Await.until("header draw", () -> texts(head, new ArrayList<>()).containsAll(List.of("站点一", "第348期", "14")));
        RecyclerView list = page.findViewById(R.id.rv_list);
        assertTrue(texts(row(list, 1), new ArrayList<>()).containsAll(List.of("站点一", "站点二", "站点三", "站点一 第348期最新结果")));
        assertTrue(texts(row(list, 2), new ArrayList<>()).contains("龙"));

        View foot = page.findViewById(R.id.cl_bottom_layout);
        assertTrue(texts(foot, new ArrayList<>()).contains("以上结果仅供参考"));
        text(foot, "查看资料").performClick();
        assertEquals("2", shadowOf(page).getNextStartedActivity().getStringExtra(ConventionActivity.ID));
        // Closing the footer hides it as GONE, so it takes no space.
        foot.findViewById(R.id.iv_cancel).performClick();
        assertEquals(View.GONE, foot.getVisibility());

        // Two notices must show at once. ShadowDialog also keeps dismissed dialogs, so only the
        // showing ones are counted.
        Await.until("notices", () -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count() == 2);
        List<String> texts = new ArrayList<>();
        boolean image = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            texts(dialog.getWindow().getDecorView(), texts);
            // At least one notice is an image notice, recognised by its iv_image view; the texts
            // of all notices are pooled into one list.
            image |= dialog.findViewById(R.id.iv_image) != null;
        }
        assertTrue(texts.contains("资料仅供参考"));
        assertTrue(image);
    }

    @Test
    public void articleHistoryListsTheAuthorsArticlesAndOpensOne() {
        ConventionActivity history = open(host, "host-url://article/history/{1002}");
        RecyclerView list = history.findViewById(R.id.rv_list);
        // The history for id 1002 holds two articles.
        assertEquals(2, adapter(history).getData().size());
        assertTrue(texts(row(list, 0), new ArrayList<>()).contains("生肖冷热统计"));
        // Clicking an article title starts the article page from history; open with no link builds
        // that page from the recorded intent.
        text(row(list, 1), "近五期红波偏多").performClick();

        ConventionActivity article = open(history, null);
        // The article page's first row is of type article-info, and the body text is in row 1.
        assertEquals("article-info", adapter(article).getData().get(0).getType());
        assertTrue(texts(row(article.findViewById(R.id.rv_list), 1), new ArrayList<>()).contains("近五期红波出现最多，绿波最少。"));
    }

    @Test
    public void pageLoadsItsNextPageAtTheEndAndRefreshesKeepingItsImageHeader() {
        // The stored template is edited before opening: a single-image floatHead and 30 more
        // copies of row 1 make the page longer than one load.
        JSONObject template = (JSONObject) stubs.store.list("pages").get(1);
        template.put("floatHead", JSON.parseObject("{\"type\":\"singleImage\",\"node\":{\"node\":[{\"image\":\"domain://img/head.png\"}]}}"));
        JSONArray rows = template.getJSONArray("rows");
        for (int i = 0; i < 30; i++) {
            rows.add(rows.get(1));
        }
        ConventionActivity page = open(host, "host-url://page/{2}");
        ViewGroup head = page.findViewById(R.id.ll_top_layout);
        // The float head appears as the single child of ll_top_layout.
        assertEquals(1, head.getChildCount());
        HomeProviderMultiAdapter adapter = adapter(page);
        // The first load holds 40 rows. Binding row 39, the last, triggers load-more, which brings
        // 4 more and marks the list End.
        assertEquals(40, adapter.getData().size());
        row(page.findViewById(R.id.rv_list), 39);
        Await.until("page 2", () -> adapter.getData().size() == 44);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        // The list is scrolled back to the top before refreshing. After the refresh, data returns
        // to the first load's 40 rows and the header still has one child, so a refresh does not
        // add the float head again.
        row(page.findViewById(R.id.rv_list), 0);
        page.findViewById(R.id.iv_refresh).performClick();
        Await.until("page 1 again", () -> adapter.getData().size() == 40);
        assertEquals(1, head.getChildCount());
    }

    @Test
    public void collectAndShareAPage() {
        stubs.login(context, "alice");
        ConventionActivity page = open(host, "host-url://page/{1}");
        ImageView collect = page.findViewById(R.id.iv_collect);
        // The shadow drawable's source resource tells the state: icon_collect_1 when collected,
        // icon_collect when not. Page 1 starts collected for alice.
        Await.until("collected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_1);
        collect.performClick();
        Await.until("not collected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect);
        // After the click the server must agree; the result is read blocking through the same API
        // the app calls.
        assertFalse(ApiClient.requestService.isCollect("1").toBlocking().first().getData().getIsCollect());

        // Sharing opens a dialog listing rooms; tapping the 大厅 row shares the page and toasts
        // 分享成功.
        page.findViewById(R.id.iv_share).performClick();
        Await.until("rooms", () -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "大厅") != null);
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "大厅"));
        Await.until("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void openMainRowsCountDownAndTakeTheBroadcastDrawOfTheirSite() {
        // The IM client connects to the socket URL stored in SPUtil, so the page can receive draw
        // broadcasts.
        IMSClientBootstrap.getInstance().init("", "", SPUtil.newInstance(context).getString(AppConstants.SOCKET_URL_ARRAY), 1);
        Await.until("IM", () -> IMSClientBootstrap.getInstance().isActive());
        ConventionActivity page = open(host, "host-url://page/{2}");
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Row 2's countdown text must differ after one second of looper time.
        String countDown = ((TextView) row(list, 2).findViewById(R.id.tv_coun_down)).getText().toString();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(countDown.equals(((TextView) row(list, 2).findViewById(R.id.tv_coun_down)).getText().toString()));

        long now = System.currentTimeMillis() / 1000;
        // A site 3 broadcast with serverTime set to now in seconds and the next draw an hour
        // ahead, now + 3600.
        stubs.im.broadcastOpenMain(new JSONObject().fluentPut("site", 3).fluentPut("year", 2026).fluentPut("title", "站点三 第349期")
                .fluentPut("data", "01,02,03,04,05,06,07").fluentPut("serverTime", now).fluentPut("nextTimestamp", now + 3600).toJSONString());
        // The looper is advanced on every poll so posted updates run. The site 3 row then shows
        // 349, while the site 2 row keeps 348.
        Await.until("draw 349", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return text(row(list, 3), "站点三 第349期") != null;
        });
        assertTrue(text(row(list, 2), "站点二 第348期") != null);
    }

    @Test
    public void headerTakesTheBroadcastDrawOfItsSiteAndTheClockKeepsOneSecondATick() {
        IMSClientBootstrap.getInstance().init("", "", SPUtil.newInstance(context).getString(AppConstants.SOCKET_URL_ARRAY), 1);
        Await.until("IM", () -> IMSClientBootstrap.getInstance().isActive());
        ConventionActivity page = open(host, "host-url://page/{1}");
        View head = page.findViewById(R.id.ll_top_layout);
        long now = System.currentTimeMillis() / 1000;
        stubs.im.broadcastOpenMain(new JSONObject().fluentPut("site", 1).fluentPut("year", 2026).fluentPut("title", "站点一 第349期")
                .fluentPut("data", "01,02,03,04,05,06,07").fluentPut("serverTime", now).fluentPut("nextTimestamp", now + 3600).toJSONString());
        Await.until("header draw 349", () -> texts(head, new ArrayList<>()).contains("第349期"));
        // Row 0 holds the header's OpenMainBean JSON. Its serverTime must grow by exactly one per
        // second, so after 3 seconds it equals serverTime + 3.
        long serverTime = JsonUtils.fromJson(adapter(page).getData().get(0).getJson(), OpenMainBean.class).getServerTime();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(serverTime + 3, JsonUtils.fromJson(adapter(page).getData().get(0).getJson(), OpenMainBean.class).getServerTime());
    }

    @Test
    public void tabRowsKeepTheirOwnTabsAndChoices() {
        // a second tab row, of sites 3 and 1, under the page's first (sites 1, 2, 3)
        JSONArray rows = ((JSONObject) stubs.store.list("pages").get(0)).getJSONArray("rows");
        // Inserted at index 2, so the new tab row sits just under the page's existing tab row at
        // position 1.
        rows.add(2, new JSONObject().fluentPut("type", "tab").fluentPut("sites", new JSONArray().fluentAdd(3).fluentAdd(1)));
        ConventionActivity page = open(host, "host-url://page/{1}");
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Each tab row gets a different choice: site three in the first, site one in the second.
        text(row(list, 1), "站点三").performClick();
        text(row(list, 2), "站点一").performClick();
        for (int tick = 0; tick < 3; tick++) { // the page redraws its draw rows every second
            // texts lists the tab labels in depth-first order, then the chosen site's latest
            // result. Every redraw must keep both rows' choices and the theme-colour background on
            // the first row's chosen tab.
            assertEquals(List.of("站点一", "站点二", "站点三", "站点三 第348期最新结果"), texts(row(list, 1), new ArrayList<>()).subList(0, 4));
            assertEquals(context.getColor(R.color.theme_color), ((ColorDrawable) text(row(list, 1), "站点三").getBackground()).getColor());
            assertEquals(List.of("站点三", "站点一", "站点一 第348期最新结果"), texts(row(list, 2), new ArrayList<>()).subList(0, 3));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void sudokuFreeCellsFollowANewRatioOnRefresh() {
        // The stored ratio changes after the page has loaded, so only the refresh can pick it up.
        ConventionActivity page = open(host, "host-url://page/{2}");
        ((JSONObject) stubs.store.list("pages").get(1)).getJSONArray("rows").getJSONObject(0)
                .getJSONObject("json").getJSONArray("sudoku").getJSONObject(0).put("ratio", "1:3");
        page.findViewById(R.id.iv_refresh).performClick();
        Await.until("the cells of the new ratio", () -> {
            RecyclerView sudoku = row(page.findViewById(R.id.rv_list), 0).findViewById(R.id.rv_list);
            GridLayoutManager cells = (GridLayoutManager) ((RecyclerView) sudoku.getChildAt(0).findViewById(R.id.rv_item)).getLayoutManager();
            // With ratio 1:3 the grid has 4 spans and the second cell spans 3 of them, so 1 + 3 =
            // 4.
            return cells.getSpanCount() == 4 && cells.getSpanSizeLookup().getSpanSize(1) == 3;
        });
    }

    /** Opens a link's page as a home menu does (or, with no link, the page the host started last) once its rows are in. */
    private static ConventionActivity open(Activity from, String link) {
        if (link != null) {
            // eventSkip with the "domain" argument starts the page from from; the intent is then
            // taken from from's recorded starts.
            EventUtils.eventSkip(from, link, "domain");
        }
        ConventionActivity page = Robolectric.buildActivity(ConventionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Rows load asynchronously, so the page is returned only once its adapter holds data.
        Await.until("rows", () -> !adapter(page).getData().isEmpty());
        return page;
    }

    private static HomeProviderMultiAdapter adapter(ConventionActivity page) {
        return (HomeProviderMultiAdapter) ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter();
    }

    private static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, so the holder is awaited before its itemView is
        // returned.
        list.scrollToPosition(position);
        Await.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the list row that shows this view. */
    private static void tap(View view) {
        // The view must lie inside a RecyclerView row. The loop stops at the RecyclerView's direct
        // child, which is the row itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Appends every TextView's text to out in depth-first order and returns out, so callers can
     * pool texts from several views into one list.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static TextView text(View root, String text) {
        // contentEquals compares the CharSequence as it is, so styled text with the same
        // characters matches; the first match depth-first is returned, or null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
