/*
 * Drives the discover tab of MainActivity2 end to end against a test server. The test adds 22 old
 * items to the store's discover list and opens the tab. It then checks the category tabs, paging,
 * like and collect replies, the following feed, and the detail launch. Every check that depends on
 * a reply waits with Await.until, because replies arrive on other threads.
 */
package me.welrenor.spcharedittool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.Rows;
import me.welrenor.spcharedittool.adapter.DiscoverItemAdapter;
import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.ui.DetailDynamicActivity;
import me.welrenor.spcharedittool.ui.MainActivity2;
import me.welrenor.spcharedittool.view.BottomTabView;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Stubs stubs;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and logs in as alice, so requests that need a user get
        // through. tearDown closes the server.
        stubs = Stubs.start(context);
        stubs.login(context, "alice");
    }

    @After
    public void tearDown() throws Exception {
        stubs.close();
    }

    static List<String> titles(DiscoverItemAdapter adapter) {
        return adapter.getData().stream().map(DiscoverBean::getTitle).collect(Collectors.toList());
    }

    @Test
    public void discoverTabShowsCategoriesPagesFollowsAndTogglesLikeAndCollect() throws Exception {
        JSONArray items = Rows.store(stubs).getJSONArray("discover");
        for (int i = 0; i < 22; i++) {
            // The createTime values run from -10000 to -9979, so these items sort after the seeded
            // ones when the list is newest first. With them, the category holds the 25 distinct
            // items the paging step counts: a first page of 20 and 5 more.
            items.add(JSONObject.parseObject("{categoryId:'11',uid:1002,content:'',images:[],createTime:" + (i - 10_000) + "}")
                    .fluentPut("id", "p" + i).fluentPut("title", "旧图" + i));
        }
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The home is ready once its loading background is GONE, and the tab bar is used only
        // after that.
        Await.until("home", () -> main.findViewById(R.id.iv_logding_bg).getVisibility() == View.GONE);
        ((BottomTabView) main.findViewById(R.id.tab_bar)).toFragment(1);
        Await.until("discover tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DiscoverFragment));
        DiscoverFragment fragment = (DiscoverFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscoverFragment).findFirst().get();
        RecyclerView rv = fragment.binding.rvList;
        DiscoverItemAdapter adapter = (DiscoverItemAdapter) rv.getAdapter();

        // category tabs, then the first category's first page of 20, newest first
        Await.until("first page", () -> adapter.getData().size() == 20);
        List<TextView> tabs = fragment.binding.mllTab.getTextList();
        assertEquals("站点一", tabs.get(0).getText().toString());
        assertEquals("关注", tabs.get(tabs.size() - 1).getText().toString());
        // Index 2 still holds a seeded title, because the added items sort behind the seed.
        assertEquals("站点一今晚推荐", adapter.getData().get(2).getTitle());
        // load more: the second page is appended (scrolled again if a late first page came in, each item counted once)
        Await.until("second page", () -> {
            // Each pass scrolls to the last row to trigger load more. A late first page can
            // replace the list, so the scroll repeats until 25 distinct ids are present.
            Rows.at(rv, adapter.getItemCount() - 1);
            return adapter.getData().stream().map(DiscoverBean::getId).distinct().count() == 25;
        });

        // like and collect a row: the count and flags come back from the server
        DiscoverBean d3 = adapter.getData().get(0);
        assertFalse(d3.isIsThumbUp());
        Rows.at(rv, 0).findViewById(R.id.ll_like).performClick();
        // The reply replaces the row's bean instead of flipping it in place. The wait therefore
        // requires a bean other than d3 as well as the flag.
        Await.until("liked", () -> adapter.getData().get(0) != d3 && adapter.getData().get(0).isIsThumbUp());
        assertEquals(1, adapter.getData().get(0).getThumbUp());
        Rows.at(rv, 0).findViewById(R.id.ll_collect).performClick();
        Await.until("collected", () -> adapter.getData().get(0).isIsCollect());

        // the following feed: the items of bob and carol, not alice's own
        tabs.get(tabs.size() - 1).performClick();
        // Only the first five titles are compared in order, so items after them do not affect the
        // check.
        Await.until("follows", () -> titles(adapter).subList(0, 5).equals(List.of("站点三资料", "站点二图库", "走势图", "我的图纸", "站点一今晚推荐")));
        assertFalse(titles(adapter).contains("站点二心水"));

        // a row opens its detail
        Rows.at(rv, 0).performClick();
        // The row click starts the detail screen directly, so the intent is read without waiting.
        // d6 is the top item of the following feed.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailDynamicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("d6", intent.getStringExtra("id"));
    }
}
