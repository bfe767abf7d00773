/*
 * Tests the 论坛 tab of MainActivity2 against a fresh server for each test. openTab starts the app,
 * taps the tab, binds the list header, and waits for posts, the top post and the banners. The
 * tests then drive sorting, category switching and paging, refresh and the up button, login-gated
 * report and publish, and publishing a post with a picture. createPost makes blocking calls, so
 * its posts are in the store before the screen asks for them.
 */
package me.welrenor.spcharedittool.fragment;

import static me.welrenor.spcharedittool.ForumTesting.grant;
import static me.welrenor.spcharedittool.ForumTesting.next;
import static me.welrenor.spcharedittool.ForumTesting.pickImage;
import static me.welrenor.spcharedittool.ForumTesting.popup;
import static me.welrenor.spcharedittool.ForumTesting.tapInPopup;
import static me.welrenor.spcharedittool.ForumTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.Rows;
import me.welrenor.spcharedittool.adapter.ForumAdapter;
import me.welrenor.spcharedittool.bean.ForumItemBean;
import me.welrenor.spcharedittool.databinding.FragmentForumBinding;
import me.welrenor.spcharedittool.databinding.ViewForumHeadBinding;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.ui.AddForumActivity;
import me.welrenor.spcharedittool.ui.ForumDetailsActivity;
import me.welrenor.spcharedittool.ui.LoginActivity;
import me.welrenor.spcharedittool.ui.MainActivity2;
import me.welrenor.spcharedittool.util.NetworkUtils;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class ForumFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Stubs stubs;
    /**
     * Kept so a test can pause and resume MainActivity2 around another screen it opens.
     */
    private ActivityController<MainActivity2> controller;
    private MainActivity2 main;
    private FragmentForumBinding binding;
    private ViewForumHeadBinding head;
    private ForumAdapter posts;

    @Before
    public void setUp() throws IOException {
        stubs = Stubs.start(context);
    }

    @After
    public void tearDown() throws IOException {
        stubs.close();
    }

    /** Starts the app and taps the 论坛 tab. */
    private void openTab() {
        controller = Robolectric.buildActivity(MainActivity2.class).setup();
        main = controller.get();
        Await.until("home", () -> main.findViewById(R.id.iv_logding_bg).getVisibility() == View.GONE);
        ((View) text(main.findViewById(R.id.tab_bar), "论坛").getParent()).performClick();
        // The wait requires the fragment to be resumed, not merely present, before getBinding is
        // read.
        Await.until("forum tab", () -> forum() != null && forum().isResumed());
        binding = forum().getBinding();
        posts = (ForumAdapter) binding.rvList.getAdapter();
        // The first child of the adapter's header layout is the forum header. It holds the
        // category tabs, the banners, the top-post text and the publish button.
        head = ViewForumHeadBinding.bind(posts.getHeaderLayout().getChildAt(0));
        // Posts, the top post and the banners load separately, so each one must be in place before
        // any test reads them.
        Await.until("posts, top post and banners", () -> !posts.getData().isEmpty() && head.mv.getText().length() > 0 && head.rvBanner.getAdapter() != null);
    }

    /**
     * Returns null until the fragment manager holds a ForumFragment, which the wait in openTab
     * relies on.
     */
    private ForumFragment forum() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumFragment) {
                return (ForumFragment) f;
            }
        }
        return null;
    }

    private List<String> titles() {
        return posts.getData().stream().map(ForumItemBean::getTitle).collect(Collectors.toList());
    }

    private void createPost(String categoryId, String title) {
        // toBlocking().first() waits for the server's reply, so each post exists before the next
        // call.
        ApiClient.requestService.forumDetailCreate(NetworkUtils.getRequestBody("{\"categoryId\":\"" + categoryId
                + "\",\"title\":\"" + title + "\",\"content\":\"x\"}")).toBlocking().first();
    }

    @Test
    public void showsCategoriesBannersTopPostsAndPagedPostsInEitherOrder() {
        // Bob's 30 posts in category 2 later fill one page of 30 there, with the seeded post
        // pushed onto page 2.
        stubs.login(context, "bob");
        for (int i = 0; i < 30; i++) {
            createPost("2", "技巧" + i);
        }
        openTab();
        // The default order shows the four seeded posts with the pinned one first. Bob's posts are
        // in the other category and do not appear here.
        assertEquals(List.of("论坛规则（置顶）", "红波连出三期", "今晚会开什么？", "晒一下我的记录"), titles());
        assertNotNull(text(head.rvHeadTab, "技巧"));
        assertEquals(2, head.rvBanner.getAdapter().getItemCount());
        assertEquals("论坛规则（置顶）", head.mv.getText().toString());

        head.tvFeature.performClick();
        tapInPopup("时间排序");
        // Under 时间排序 the pinned post moves to the end, because ordering is by time alone.
        Await.until("newest first", () -> titles().equals(List.of("红波连出三期", "晒一下我的记录", "今晚会开什么？", "论坛规则（置顶）")));

        // Header tab 1 is 技巧. Its first page holds exactly bob's 30 newer posts, which is why
        // 怎样看五行 is not yet there.
        Rows.at(head.rvHeadTab, 1).performClick();
        Await.until("category 技巧, page 1", () -> posts.getData().size() == 30 && !titles().contains("怎样看五行"));
        Await.until("its top post", () -> head.mv.getText().toString().equals("怎样看五行"));
        // Scrolling to the last row starts load more. Page 2 adds just the seeded post, at index
        // 30.
        binding.rvList.scrollToPosition(posts.getItemCount() - 1);
        Await.until("page 2", () -> posts.getData().size() == 31);
        assertEquals("怎样看五行", titles().get(30));
    }

    @Test
    public void refreshWithFewerCategoriesSelectsTheFirstTab() {
        openTab();
        Rows.at(head.rvHeadTab, 1).performClick();
        Await.until("category 技巧", () -> titles().equals(List.of("怎样看五行")));
        // Removing the second category straight from the store makes the next load return one
        // category while tab 1 is still selected.
        stubs.store.list("forumCategories").remove(1);
        binding.cvRefresh.performClick();
        // After the reload only tab 0 remains, so the old index 1 no longer exists. Tapping tab 0
        // must still load that category's posts.
        Await.until("one category", () -> head.rvHeadTab.getAdapter().getItemCount() == 1);
        Rows.at(head.rvHeadTab, 0).performClick();
        Await.until("its posts", () -> titles().contains("红波连出三期"));
    }

    @Test
    public void rowOpensDetailsReportsAndPublishesWhenLoggedIn() {
        openTab();
        // Both the row and the top-post text start a detail screen for p1, so the top post and row
        // 1 are the same post here.
        Rows.at(binding.rvList, 1).performClick();
        assertEquals("p1", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        head.mv.performClick();
        assertEquals("p1", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        // With nobody logged in, both report and publish open LoginActivity instead of their own
        // action.
        Rows.at(binding.rvList, 2).findViewById(R.id.ll_report).performClick();
        next(main, LoginActivity.class);
        head.tvPublish.performClick();
        next(main, LoginActivity.class);

        // Logging in while the tab stays open is enough: the next report tap opens the input popup
        // without any reload.
        stubs.login(context, "carol");
        Rows.at(binding.rvList, 2).findViewById(R.id.ll_report).performClick();
        ((EditText) popup().findViewById(R.id.et_input)).setText("广告");
        // tv_btn_l sends the typed reason. The success toast is the only sign the test can wait
        // on.
        popup().findViewById(R.id.tv_btn_l).performClick();
        Await.until("reported", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        head.tvPublish.performClick();
        next(main, AddForumActivity.class);
    }

    @Test
    public void refreshShowsNewPostsAndUpReturnsToTop() {
        openTab();
        // The tab opened with the 4 seeded posts of category 1. Bob's 8 new posts there bring the
        // refreshed list to 12.
        stubs.login(context, "bob");
        for (int i = 0; i < 8; i++) {
            createPost("1", "新帖" + i);
        }
        binding.cvRefresh.performClick();
        Await.until("new posts", () -> posts.getData().size() == 12);

        // Scrolling by row 1's top offset moves the list far enough for the up button to appear.
        binding.rvList.scrollBy(0, Rows.at(binding.rvList, 1).getTop());
        Await.until("up button", () -> binding.cvUp.getVisibility() == View.VISIBLE);
        binding.cvUp.performClick();
        Await.until("at top", () -> binding.cvUp.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, binding.ivBg.getVisibility());
    }

    @Test
    public void publishesAPostWithAPictureThatThenShowsInTheList() throws IOException {
        stubs.login(context, "alice");
        openTab();
        head.tvPublish.performClick();
        // Pausing MainActivity2 while the new screen runs makes the later resume a real resume,
        // which is when the list is expected to reload and show the new post.
        controller.pause();
        AddForumActivity add = next(main, AddForumActivity.class);
        RecyclerView categories = add.findViewById(R.id.rv_tab);
        // AddForumActivity loads its two categories itself, and tapping row 0 before they arrive
        // would find no row.
        Await.until("categories", () -> categories.getAdapter().getItemCount() == 2);
        Rows.at(categories, 0).performClick();
        ((EditText) add.findViewById(R.id.et_title)).setText("我的新帖");
        ((EditText) add.findViewById(R.id.et_input_content)).setText("内容");
        // Granting READ_MEDIA_IMAGES in advance lets tv_add_img open the picker instead of a
        // permission request.
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        add.findViewById(R.id.tv_add_img).performClick();
        pickImage(add, stubs);
        // The image list shows the picture only after the upload, so a count of 1 means the upload
        // has finished.
        Await.until("picture uploaded", () -> ((RecyclerView) add.findViewById(R.id.rv_img)).getAdapter().getItemCount() == 1);
        add.findViewById(R.id.tv_add_forum).performClick();
        Await.until("published", add::isFinishing);

        controller.resume();
        Await.until("in the list", () -> titles().contains("我的新帖"));
        // The listed post carries exactly one upload resource: the picked picture.
        assertEquals(1, posts.getItem(titles().indexOf("我的新帖")).getUploadResources().size());
    }
}
