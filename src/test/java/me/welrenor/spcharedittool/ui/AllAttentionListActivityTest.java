/*
 * Covers the followed, liked and collected list screens. Each is a ViewPager2 of tabs, and every
 * page holds a RecyclerView driven by a paged BaseQuickAdapter. open() logs a user into Stubs,
 * runs the screen's launch helper from a plain host and builds the started activity; tab() selects
 * a page and waits until its first page of rows has arrived. Tests seed the shared store under its
 * lock before opening a screen. They then check row counts, liking, load-more pages, the empty
 * view, recreation and click-through to detail screens.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.http.ApiClient;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class AllAttentionListActivityTest {
    private Stubs stubs;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        stubs = Stubs.start(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        stubs.close();
    }

    /**
     * The login comes first so the session is stored before the screen's first request.
     */
    private <T extends AppCompatActivity> T open(String user, Consumer<Activity> launch, Class<T> type) {
        stubs.login(host, user);
        launch.accept(host);
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The list of the tab, once its first page has arrived with the given number of rows. */
    private static RecyclerView tab(AppCompatActivity activity, int index, int rows) {
        ((ViewPager2) activity.findViewById(R.id.vp_view)).setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which by
        // default is the position. So "f1" is the second tab.
        View page = activity.getSupportFragmentManager().findFragmentByTag("f" + index).requireView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The wait asks for an exact size, so a tab that loads more rows than expected keeps
        // waiting rather than passing.
        Await.until("rows of tab " + index, () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows);
        // A second idle lets the RecyclerView bind and lay out the new rows, so callers can get
        // view holders by position.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void followedDynamicsAndPostsWithLikeAndDetail() {
        AllAttentionListActivity activity = open("alice", AllAttentionListActivity::launch, AllAttentionListActivity.class);
        RecyclerView dynamics = tab(activity, 0, 5);
        View row = dynamics.findViewHolderForAdapterPosition(0).itemView;
        // The count is read before the tap so the increment can be checked, for example "4"
        // becoming "5".
        String likes = ((TextView) row.findViewById(R.id.tv_like)).getText().toString();
        row.findViewById(R.id.ll_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is looked up again rather than reusing the old view, so the updated binding
        // is what gets read.
        row = dynamics.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
        // This also checks the server side: the type "3" thumb-up list, first page of 30, must now
        // hold 3 entries.
        Await.until("thumb-up kept by the server", () -> ApiClient.requestService.thumbUpList2("3", 1, 30).toBlocking().first().getData().getList().size() == 3);
        row.performClick();
        assertEquals(DetailDynamicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tab(activity, 1, 3);
    }

    @Test
    public void likesPageWithLoadMoreAndAnEmptyTabSaysSo() {
        synchronized (stubs.store) {
            // Thirty-one items mean the first page of 30 fills the tab, and loading more adds
            // exactly one, giving 31.
            for (int i = 0; i < 31; i++) {
                stubs.store.list("discover").add(new JSONObject().fluentPut("id", "x" + i).fluentPut("uid", 1003).fluentPut("title", "t" + i)
                        .fluentPut("images", new JSONArray()).fluentPut("createTime", i));
                stubs.store.list("marks").add(new JSONObject().fluentPut("kind", "up").fluentPut("type", "3").fluentPut("id", "x" + i)
                        .fluentPut("uid", 1002).fluentPut("time", i));
            }
        }
        AllLikeActivity activity = open("bob", AllLikeActivity::launch, AllLikeActivity.class);
        RecyclerView dynamics = tab(activity, 0, 30);
        ((BaseQuickAdapter<?, ?>) dynamics.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        Await.until("second page", () -> ((BaseQuickAdapter<?, ?>) dynamics.getAdapter()).getData().size() == 31);

        // The second tab has no rows for this user, so the screen should fall back to its empty
        // view.
        tab(activity, 1, 0);
        View empty = activity.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.ll_null);
        Await.until("empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无动态", ((TextView) empty.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void followedAndLikedPostsPageWithLoadMoreAndTheListsComeBackAfterRecreation() {
        synchronized (stubs.store) {
            // These 30 seeded posts are followed and liked by user 1001. The followed-posts tab
            // grows from 30 to 33 after one load-more, so three earlier matching posts are already
            // in the store.
            for (int i = 0; i < 30; i++) {
                stubs.store.list("articles").add(new JSONObject().fluentPut("id", "p" + i).fluentPut("uid", 1002).fluentPut("title", "t" + i)
                        .fluentPut("summary", "s" + i).fluentPut("createTime", i));
                stubs.store.list("marks").add(new JSONObject().fluentPut("kind", "up").fluentPut("type", "1").fluentPut("id", "p" + i)
                        .fluentPut("uid", 1001).fluentPut("time", i));
            }
        }
        stubs.login(host, "alice");
        ActivityController<AllAttentionListActivity> follows = Robolectric.buildActivity(AllAttentionListActivity.class).setup();
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) tab(follows.get(), 1, 30).getAdapter();
        posts.getLoadMoreModule().loadMoreToLoading();
        Await.until("second page of followed posts", () -> posts.getData().size() == 33);
        // Recreating the activity builds new tabs, which must load their first pages again: 30
        // posts on tab 1 and 5 dynamics on tab 0.
        follows.recreate();
        tab(follows.get(), 1, 30);
        tab(follows.get(), 0, 5);

        AllLikeActivity likes = open("alice", AllLikeActivity::launch, AllLikeActivity.class);
        // The liked-posts tab grows from 30 to 31 after one load-more, so this user has 31 liked
        // posts in total.
        BaseQuickAdapter<?, ?> liked = (BaseQuickAdapter<?, ?>) tab(likes, 1, 30).getAdapter();
        liked.getLoadMoreModule().loadMoreToLoading();
        Await.until("second page of liked posts", () -> liked.getData().size() == 31);
    }

    @Test
    public void collectedPageOpensThroughItsEvent() {
        AllCollectListActivity activity = open("alice", AllCollectListActivity::launch, AllCollectListActivity.class);
        RecyclerView pages = tab(activity, 0, 1);
        assertEquals("开奖直播", ((TextView) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ConventionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tab(activity, 1, 1).getAdapter().getItemCount() >= 1);
    }
}
