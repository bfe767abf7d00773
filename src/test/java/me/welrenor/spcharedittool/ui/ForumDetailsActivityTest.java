/*
 * Covers the forum post screen against the stub server. The tests check the header and comment
 * list, sort and host-only filters, liking and reporting comments, author edit and delete, a paged
 * reply thread, sharing, and text or image replies. open() launches the screen through the
 * ForumTesting helpers and binds the header view the comment adapter holds. It then waits until
 * both the title and the comment data are loaded, so every test must call it before reading head,
 * list or comments. setUp logs no one in, so each test picks its account or, for the like test,
 * first meets the login screen.
 */
package me.welrenor.spcharedittool.ui;

import static me.welrenor.spcharedittool.ForumTesting.grant;
import static me.welrenor.spcharedittool.ForumTesting.launch;
import static me.welrenor.spcharedittool.ForumTesting.next;
import static me.welrenor.spcharedittool.ForumTesting.pickImage;
import static me.welrenor.spcharedittool.ForumTesting.popup;
import static me.welrenor.spcharedittool.ForumTesting.tapInPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.Rows;
import me.welrenor.spcharedittool.adapter.ForumCommentAdapter;
import me.welrenor.spcharedittool.adapter.HisCommentAdapter;
import me.welrenor.spcharedittool.bean.ForumCommentItemBean;
import me.welrenor.spcharedittool.databinding.HeadForumCommentBinding;
import me.welrenor.spcharedittool.databinding.HeadForumDetailsBinding;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.util.NetworkUtils;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class ForumDetailsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Stubs stubs;
    /**
     * These four fields are reassigned on each open(), so after a second open they refer to the
     * new screen.
     */
    private ForumDetailsActivity details;
    private HeadForumDetailsBinding head;
    private RecyclerView list;
    private ForumCommentAdapter comments;

    @Before
    public void setUp() throws IOException {
        stubs = Stubs.start(context);
    }

    @After
    public void tearDown() throws IOException {
        stubs.close();
    }

    private void open(String id) {
        details = launch(ForumDetailsActivity.class, host -> ForumDetailsActivity.launch(host, id));
        list = details.findViewById(R.id.rv_list);
        comments = (ForumCommentAdapter) list.getAdapter();
        // The post header is the adapter's first header child, not a data row, so comments sit at
        // list positions 1 and up, and comments.getItem(i) matches Rows.at(list, i + 1).
        head = HeadForumDetailsBinding.bind(comments.getHeaderLayout().getChildAt(0));
        Await.until("post", () -> head.tvTitle.length() > 0 && !comments.getData().isEmpty());
    }

    /**
     * Contents in adapter order, so whole orderings can be compared at once.
     */
    private List<String> contents() {
        return comments.getData().stream().map(ForumCommentItemBean::getContent).collect(Collectors.toList());
    }

    private void send(String text) {
        ((EditText) details.findViewById(R.id.et_input)).setText(text);
        details.findViewById(R.id.iv_send).performClick();
    }

    @Test
    public void showsPostAndCommentsInEitherOrderOrTheHostsOnly() {
        open("p2");
        assertEquals("今晚会开什么？", head.tvTitle.getText().toString());
        assertEquals("alice", head.tvUserName.getText().toString());
        assertEquals("34", head.tvScan.getText().toString());
        assertEquals("3", head.tvComment.getText().toString());
        assertEquals(1, head.rvImg.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, head.tvUpTime.getVisibility());
        assertEquals(List.of("我觉得是红波。", "我看好绿波。", "楼主补充：看走势图。"), contents());
        // The first listed comment shows as floor 1 at list position 1, right under the header.
        assertEquals("1楼", ((TextView) Rows.at(list, 1).findViewById(R.id.tv_floor)).getText().toString());

        head.llSort.performClick();
        // The sort popup is driven by option text; choosing newest reverses the three comments.
        tapInPopup("最新排序");
        Await.until("newest first", () -> contents().equals(List.of("楼主补充：看走势图。", "我看好绿波。", "我觉得是红波。")));
        head.tvLook.performClick();
        // Host-only keeps just the comment written by the post's author.
        Await.until("host only", () -> contents().equals(List.of("楼主补充：看走势图。")));
    }

    @Test
    public void likesAndReportsACommentWhenLoggedIn() {
        open("p2");
        Rows.at(list, 2).findViewById(R.id.tv_like).performClick();
        // Without a login the like opens LoginActivity instead of being sent.
        next(details, LoginActivity.class);

        stubs.login(context, "carol");
        Rows.at(list, 2).findViewById(R.id.tv_like).performClick();
        // Row 2 in the list is getItem(1) because the header takes position 0.
        Await.until("liked", () -> comments.getItem(1).isIsThumbUp());
        assertEquals("1", ((TextView) Rows.at(list, 2).findViewById(R.id.tv_like)).getText().toString());

        Rows.at(list, 1).findViewById(R.id.tv_report).performClick();
        ((EditText) popup().findViewById(R.id.et_input)).setText("灌水");
        // tv_btn_l is the button that submits the report in this popup.
        popup().findViewById(R.id.tv_btn_l).performClick();
        Await.until("reported", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void authorEditsThePostAndDeletesItAfterConfirming() {
        stubs.login(context, "alice");
        open("p2");
        // iv_refresh opens the menu that holds edit and delete.
        details.findViewById(R.id.iv_refresh).performClick();
        tapInPopup("编辑");
        AddForumActivity edit = next(details, AddForumActivity.class);
        EditText title = edit.findViewById(R.id.et_title);
        Await.until("prefilled", () -> title.getText().toString().equals("今晚会开什么？"));
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        // The edit form already holds one picture and only one is allowed, so the add-picture
        // control hides.
        Await.until("the settings allow one picture", () -> !edit.findViewById(R.id.tv_add_img).isShown());
        title.setText("今晚开什么？");
        edit.findViewById(R.id.tv_add_forum).performClick();
        Await.until("edited", edit::isFinishing);
        // Reopening builds a new screen, so the title is read fresh from the stub.
        open("p2");
        assertEquals("今晚开什么？", head.tvTitle.getText().toString());

        details.findViewById(R.id.iv_refresh).performClick();
        tapInPopup("删除");
        // Delete asks for confirmation first, and the screen finishes only after it.
        tapInPopup("确定");
        Await.until("deleted", details::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentThreadPagesRepliesAndAReplyReloadsTheDetails() {
        stubs.login(context, "carol");
        // Posts 20 type-3 replies to comment c1 as carol before opening; with the stub's own
        // replies they fill page 1 and spill onto page 2.
        for (int i = 0; i < 20; i++) {
            ApiClient.requestService.forumCommentIssue(NetworkUtils.getRequestBody(
                    "{\"commentType\":3,\"linkedId\":\"c1\",\"content\":\"回复" + i + "\"}")).toBlocking().first();
        }
        open("p2");
        Rows.at(list, 1).findViewById(R.id.tv_remark).performClick();
        ForumCommentActivity thread = next(details, ForumCommentActivity.class);
        RecyclerView replies = thread.findViewById(R.id.rv_list);
        HisCommentAdapter adapter = (HisCommentAdapter) replies.getAdapter();
        assertEquals("我觉得是红波。", HeadForumCommentBinding.bind(adapter.getHeaderLayout().getChildAt(0)).tvContent.getText().toString());
        Await.until("page 1", () -> adapter.getData().size() == 20);
        // Scrolling to the last row triggers loading of the next page.
        replies.scrollToPosition(adapter.getItemCount() - 1);
        Await.until("page 2", () -> adapter.getData().size() == 23);
        // The last reply on page 2, at index 22, is the stub's "同意。".
        assertEquals("同意。", adapter.getData().get(22).getContent());

        ((EditText) thread.findViewById(R.id.et_input)).setText("我也觉得");
        thread.findViewById(R.id.iv_send).performClick();
        Await.until("reply on top", () -> adapter.getData().get(0).getContent().equals("我也觉得"));
        // 24 is the 23 earlier replies plus the new one; the details screen behind the thread must
        // reload for its first comment's children to reach that count.
        Await.until("details reloaded", () -> comments.getItem(0).getChildComment().size() == 24);
    }

    @Test
    public void sharesThePostToAChatRoom() {
        stubs.login(context, "alice");
        open("p2");
        details.findViewById(R.id.tv_right).performClick();
        tapInPopup("大厅");
        Await.until("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void replyWithTextOrAPickedImageGoesOnTop() throws IOException {
        stubs.login(context, "bob");
        open("p2");
        // Fetches row 3 before sending, so the floor check below reads a row that was already
        // shown when the reply shifted the floors.
        Rows.at(list, 3);
        send("说得好");
        Await.until("text reply", () -> contents().get(0).equals("说得好"));
        // the rows on screen move down a floor
        assertEquals("3楼", ((TextView) Rows.at(list, 3).findViewById(R.id.tv_floor)).getText().toString());

        // image access alone opens the album
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        // Only READ_MEDIA_IMAGES is granted before the tap.
        details.findViewById(R.id.iv_add_img).performClick();
        // The ForumTesting helper answers the album request with a picture.
        pickImage(details, stubs);
        // While a picture is attached, the add-picture button is hidden in favour of the preview.
        Await.until("preview", () -> !details.findViewById(R.id.iv_add_img).isShown());
        // Empty text is enough to send while a picture is attached.
        send("");
        Await.until("image reply", () -> comments.getData().get(0).getImage().startsWith("domain://upload/"));
        // Sending clears the attached picture, so the add button shows again.
        assertTrue(details.findViewById(R.id.iv_add_img).isShown());
    }
}
