/*
 * Drives the profile screen of another user under Robolectric against the local servers that Stubs
 * starts before each test and closes after it. Each test may sign a seeded user in, then opens a
 * profile through open(). It then clicks views and uses Await.until to wait for the server's
 * answer to show, or it follows on into the list, message-board and signature screens that the
 * profile starts. Small helpers read text from views by id and from rows of the rv_list recycler.
 */
package me.welrenor.spcharedittool.ui;

import static me.welrenor.spcharedittool.ForumTesting.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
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

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.Rows;
import me.welrenor.spcharedittool.bean.ForumCommentItemBean;
import me.welrenor.spcharedittool.bean.ForumItemBean;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class HisUserInfoActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Stubs stubs;
    private ActivityController<HisUserInfoActivity> controller;
    private HisUserInfoActivity profile;

    @Before
    public void setUp() throws IOException {
        stubs = Stubs.start(context);
    }

    @After
    public void tearDown() throws IOException {
        stubs.close();
    }

    /**
     * Builds the profile from the exact intent that launch() starts from a throwaway host
     * activity, so the extras are the ones launch() puts in. It returns only once the user name is
     * non-empty, which means the profile has loaded. Tests that sign in must do so before calling
     * this.
     */
    private void open(String uid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HisUserInfoActivity.launch(host, uid);
        controller = Robolectric.buildActivity(HisUserInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        profile = controller.get();
        Await.until("profile", () -> shown(profile, R.id.tv_user_name).length() > 0);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static BaseQuickAdapter<?, ?> list(Activity activity) {
        // Assumes the adapter of rv_list is a BaseQuickAdapter, so getData() gives the bound beans
        // rather than views.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
    }

    private static String rowText(Activity activity, int position, int id) {
        // Reads the rendered text of a view inside the row at position, not a field of the bean.
        return ((TextView) Rows.at(activity.findViewById(R.id.rv_list), position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsCountsAndTogglesFollowAndLike() {
        // Carol views bob (uid 1002), so the seeded counts checked below are bob's.
        stubs.login(context, "carol");
        open("1002");
        assertEquals("bob", shown(profile, R.id.tv_user_name));
        assertEquals("1", shown(profile, R.id.tv_fans));
        assertEquals("1", shown(profile, R.id.tv_like));
        assertEquals("3", shown(profile, R.id.tv_invitation));
        assertEquals("1", shown(profile, R.id.tv_attention_his));
        assertEquals("2", shown(profile, R.id.tv_message));
        assertEquals("关注", shown(profile, R.id.tv_attention));

        profile.findViewById(R.id.tv_attention).performClick();
        // The label and the fan count must change together: fans goes from 1 to 2 on follow and
        // back to 1 on unfollow, so the second click is a toggle, not a repeat.
        Await.until("followed", () -> shown(profile, R.id.tv_attention).equals("已关注") && shown(profile, R.id.tv_fans).equals("2"));
        profile.findViewById(R.id.tv_attention).performClick();
        Await.until("unfollowed", () -> shown(profile, R.id.tv_attention).equals("关注") && shown(profile, R.id.tv_fans).equals("1"));
        // Likes toggle the same way, 1 to 2 to 1, and the count is shown on tv_like itself.
        profile.findViewById(R.id.tv_like).performClick();
        Await.until("liked", () -> shown(profile, R.id.tv_like).equals("2"));
        profile.findViewById(R.id.tv_like).performClick();
        Await.until("unliked", () -> shown(profile, R.id.tv_like).equals("1"));
    }

    @Test
    public void listsTheUsersPostsNewestFirst() {
        // No one is signed in here, and the post list still loads.
        open("1002");
        profile.findViewById(R.id.cl_invitation).performClick();
        HisForumActivity posts = next(profile, HisForumActivity.class);
        // Waits on the size of the adapter data and then checks the order as titles: newest first,
        // with the pinned rules post last.
        Await.until("posts", () -> list(posts).getData().size() == 3);
        assertEquals(List.of("怎样看五行", "红波连出三期", "论坛规则（置顶）"),
                list(posts).getData().stream().map(p -> ((ForumItemBean) p).getTitle()).collect(Collectors.toList()));
        // Row 1 holds the second title, and its click starts a detail screen whose "id" extra is
        // p4.
        Rows.at(posts.findViewById(R.id.rv_list), 1).performClick();
        assertEquals("p4", shadowOf(posts).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void followsAndFansListWithoutTheViewerAndToggleFollowing() {
        stubs.login(context, "carol");
        // Carol views alice (1001), whom the seed already has her following, as the first
        // assertion shows.
        open("1001");
        assertEquals("已关注", shown(profile, R.id.tv_attention));
        profile.findViewById(R.id.cl_attention).performClick();
        HisAttentionActivity follows = next(profile, HisAttentionActivity.class);
        Await.until("follows", () -> list(follows).getData().size() == 1);
        assertEquals("bob", rowText(follows, 0, R.id.tv_user_name));
        // Carol does not follow bob at first, so tapping the button in his row flips it to 已关注.
        Rows.at(follows.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_attention).performClick();
        Await.until("now following bob", () -> rowText(follows, 0, R.id.tv_attention).equals("已关注"));

        profile.findViewById(R.id.ll_fans).performClick();
        HisFansActivity fans = next(profile, HisFansActivity.class);
        assertEquals("Ta的粉丝", shown(fans, R.id.tv_title));
        Await.until("fans", () -> list(fans).getData().size() == 1);
        // Alice's single fan row shows 已关注 only because the step above made carol follow bob; the
        // viewer herself is not listed. In these lists the unfollowed label is "+ 关注", not the
        // profile's "关注".
        assertEquals("已关注", rowText(fans, 0, R.id.tv_attention));
        Rows.at(fans.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_attention).performClick();
        Await.until("no longer following bob", () -> rowText(fans, 0, R.id.tv_attention).equals("+ 关注"));
    }

    @Test
    public void messageBoardShowsMessagesAndAddsOneOnTop() {
        stubs.login(context, "carol");
        open("1002");
        profile.findViewById(R.id.cl_message).performClick();
        HisCommentActivity board = next(profile, HisCommentActivity.class);
        assertEquals("暂无备注", shown(board, R.id.tv_signature));
        Await.until("messages", () -> list(board).getData().size() == 2);
        // The newest of bob's two messages is row 0.
        assertEquals("多发点帖子。", rowText(board, 0, R.id.tv_title));

        ((EditText) board.findViewById(R.id.et_input)).setText("你好");
        board.findViewById(R.id.iv_send).performClick();
        // Checks the bean at index 0, so the new message must be put on top rather than appended.
        Await.until("on top", () -> ((ForumCommentItemBean) list(board).getData().get(0)).getContent().equals("你好"));
        assertEquals("the input stays after sending", "你好", shown(board, R.id.et_input));
    }

    @Test
    public void ownSignatureSavesWithItsCounter() {
        stubs.login(context, "alice");
        open("1001");
        assertEquals("每天都来看看", shown(profile, R.id.tv_user_content));
        profile.findViewById(R.id.tv_user_content).performClick();
        // Pausing the profile before the editor opens makes the later resume act as a return to
        // it, and that return is when the new signature is expected to appear.
        controller.pause();
        HisRemarksActivity remarks = next(profile, HisRemarksActivity.class);
        // The counter shows characters used out of 100. The six-character signature gives 6/100,
        // and the five-character replacement gives 5/100 straight after setText, before anything
        // is saved.
        assertEquals("6/100", shown(remarks, R.id.tv_limit));
        ((EditText) remarks.findViewById(R.id.et_input)).setText("只看不说话");
        assertEquals("5/100", shown(remarks, R.id.tv_limit));
        remarks.findViewById(R.id.tv_right).performClick();
        // Saving shows up as the editor finishing.
        Await.until("saved", remarks::isFinishing);

        controller.resume();
        Await.until("new signature", () -> shown(profile, R.id.tv_user_content).equals("只看不说话"));
    }
}
