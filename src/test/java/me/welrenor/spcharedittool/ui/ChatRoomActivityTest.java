/*
 * Tests ChatRoomActivity against the Stubs IM server, using ChatTestBase helpers to open rooms,
 * read rows and find dialogs and views. Messages are fed in several ways: posted into the store,
 * sent by a second IM connection (ImPeer), or sent as system and vibrate commands. Assertions
 * follow the rows the room renders. Further tests cover the password dialog, the join timeout
 * surviving a re-login, refusal without permission, leaving, paged member lists, and share cards
 * that start their target screens.
 */
package me.welrenor.spcharedittool.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.ChatEntityBean;
import me.welrenor.spcharedittool.bean.ChatMemberBean;
import me.welrenor.spcharedittool.bean.ImChatRoomBean;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.im.bean.AppMessage;
import me.welrenor.spcharedittool.im.event.CEventCenter;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.EnumMessageContent;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageNormal;
import me.welrenor.spcharedittool.protoBean.IMSender;
import me.welrenor.spcharedittool.util.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest extends ChatTestBase {

    @Test
    public void publicRoomShowsItsHistoryAndOlderMessagesAtTheTop() throws Exception {
        IMSender bob = IMSender.newBuilder().setUserId(1002).setNickname("bob").build();
        for (int i = 0; i < 50; i++) {
            // The short sleep keeps consecutive posts from sharing a millisecond send time, so
            // their order is unambiguous.
            stubs.im.post(1, bob, EnumMessageContent.ContentTypeText, "消息" + i);
            Thread.sleep(2);
        }
        ChatRoomActivity room = joined("alice");
        assertEquals("大厅", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        // Only the 50 newest messages are shown at first; the older welcome row is not loaded yet.
        assertEquals(50, rows(room).size());
        assertNull(row(room, "欢迎来到大厅"));

        ((RecyclerView) room.findViewById(R.id.rv_message)).scrollToPosition(0);
        Await.until("older messages", () -> row(room, "欢迎来到大厅") != null);
        assertEquals("消息49", rows(room).get(rows(room).size() - 1).getTextContent());
    }

    @Test
    public void privateRoomAsksForThePasswordUntilItIsRight() {
        ChatRoomActivity room = room("alice", 1);
        Dialog dialog = Await.dialog("the password dialog", root -> find(root, v -> v instanceof EditText) != null);
        EditText password = (EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText);
        password.setText("1234");
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        // A wrong password is refused with a toast, and the dialog stays open for another try.
        Await.until("refused", () -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        password.setText("8888");
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        Await.until("history", () -> row(room, "VIP房间") != null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privateRoomTimesOutAfterFifteenSecondsThoughTheUserIsLoggedInAgainMeanwhile() throws Exception {
        ChatRoomActivity room = room("alice", 1);
        Await.dialog("the password dialog", root -> find(root, v -> v instanceof EditText) != null);
        AtomicBoolean loggedIn = new AtomicBoolean(); // told after the room, which registered first
        // compareAndSet with false as the expected value sets the flag only on the first
        // auth-action message. Other messages leave it false, so a later auth action can still set
        // it.
        CEventCenter.registerEventListener((topic, code, result, obj) -> loggedIn.compareAndSet(false,
                ((AppMessage) obj).getImBusinessMsg().getType() == EnumMessage.TypeAuthAction), "chat_single_message");
        // Dropping user 1001's IM connection forces the client to reconnect and log in again while
        // the password dialog is still waiting.
        stubs.im.drop(1001);
        Await.until("logged in again", loggedIn::get);
        // Main-looper time advances by 10 s with no timeout dialog, then by 5 s more to 15 s, when
        // it appears. This shows the re-login does not restart or cancel the join timer.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(joinTimeout());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(joinTimeout());
    }

    /**
     * Scans the shown dialogs that are still showing for a view with the timeout text, and returns
     * null when there is none.
     */
    private static View joinTimeout() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> withText(d.getWindow().getDecorView(), "加入房间超时！")).filter(Objects::nonNull).findFirst().orElse(null);
    }

    @Test
    public void userWithoutTheRightToJoinIsToldAndLeaves() {
        // This user lacks the right to enter, so the room toasts and finishes at once.
        ChatRoomActivity room = room("dave", 0);
        assertEquals("您没有权限进入该房间！", ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
    }

    @Test
    public void backLeavesTheRoom() {
        ChatRoomActivity room = joined("alice");
        assertTrue(stubs.im.isIn(1, 1001));
        room.findViewById(R.id.iv_back).performClick();
        assertTrue(room.isFinishing());
        // The activity must be destroyed before the leave reaches the server. Only then is the
        // membership gone.
        destroy(room);
        Await.until("left", () -> !stubs.im.isIn(1, 1001));
    }

    @Test
    public void topRightIconListsTheMembersPageByPage() {
        for (int i = 0; i < 30; i++) { // 30 new users in the room, 32 members with alice and bob
            // Each registration needs a fresh captcha uuid and the code Stubs last issued for it.
            // The new user's chat id is then added to room 1.
            String uuid = ApiClient.requestService.captcha(2).toBlocking().first().getData().getUuid();
            String body = "{\"username\":\"user" + i + "\",\"password\":\"pw\",\"uuid\":\"" + uuid + "\",\"code\":\"" + stubs.api.lastCaptchaCode() + "\"}";
            stubs.store.joined(1, ApiClient.requestService.register(NetworkUtils.getRequestBody(body)).toBlocking().first().getData().getUserInfo().getChatId());
        }
        ChatRoomActivity room = joined("alice");
        room.findViewById(R.id.iv_refresh).performClick();
        ChatMemberActivity members = next(room, ChatMemberActivity.class);
        RecyclerView rv = members.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Members arrive in pages of 30. Scrolling to position 30, past the loaded end, fetches
        // the remaining two, for 32 in all.
        Await.until("first page", () -> adapter.getData().size() == 30);
        rv.scrollToPosition(30);
        Await.until("second page", () -> adapter.getData().size() == 32);
        assertEquals("alice", ((ChatMemberBean) adapter.getData().get(0)).getUsername());
        assertEquals("user29", ((ChatMemberBean) adapter.getData().get(31)).getUsername());
    }

    @Test
    public void showsOtherUsersMessagesSystemMessagesAndVibrates() throws Exception {
        ChatRoomActivity room = joined("alice");
        // ImPeer is a separate IM connection to the Stubs port, as user 1002 in room 1.
        // Try-with-resources closes it after the checks.
        try (ImPeer bob = new ImPeer(stubs.im.getPort(), 1002, "bob", 1)) {
            bob.send(IMChatRoomMessage.newBuilder().setType(EnumChatRoomMessage.MessageTypeNormal).setNormal(IMChatRoomMessageNormal.newBuilder()
                    .setChatRoomId(1).setType(EnumMessageContent.ContentTypeText).setContent("alice 有人吗").setSender(bob.sender)
                    .setSendTime(System.currentTimeMillis())));
            Await.until("bob's message", () -> row(room, "alice 有人吗") != null);
            // Another user's message shows their name and the left avatar. The right avatar stays
            // INVISIBLE, so the row keeps its spacing.
            View text = rowView(room, rows(room).indexOf(row(room, "alice 有人吗")), R.id.ll_context);
            assertEquals("bob", ((TextView) text.findViewById(R.id.tv_user_name)).getText().toString());
            assertEquals(View.VISIBLE, text.findViewById(R.id.siv_left_user_img).getVisibility());
            assertEquals(View.INVISIBLE, text.findViewById(R.id.siv_right_user_img).getVisibility());

            stubs.im.system(1, "今晚九点维护");
            Await.until("system message", () -> row(room, "今晚九点维护") != null);
            assertEquals(ChatEntityBean.ChatEntity.INFORM, row(room, "今晚九点维护").getType());

            // The vibrate command for room 1 should make the device vibrate, as reported by the
            // shadow Vibrator.
            stubs.im.vibrate(1);
            Vibrator vibrator = room.getSystemService(Vibrator.class);
            Await.until("vibrated", () -> shadowOf(vibrator).isVibrating());
        }
    }

    @Test
    public void sharesShowAsCardsThatOpenTheirScreens() {
        ChatRoomActivity room = joined("alice");
        // Columns are: share kind, id, expected activity, and expected "type" extra. The extra is
        // null for kinds that start their screen without one.
        String[][] shares = {{"article", "a1", ConventionActivity.class.getName(), "host-url://article/detail/"},
                {"page", "1", ConventionActivity.class.getName(), "host-url://page/"},
                {"forum", "p1", ForumDetailsActivity.class.getName(), null},
                {"discover", "d1", DetailDynamicActivity.class.getName(), null}};
        for (String[] share : shares) {
            // Shares go through the API, not the UI, and reach the room over IM. Cards are matched
            // to `shares` by index, so they must appear in the same order.
            ApiClient.requestService.share(share[0], share[1], "1001", "1").toBlocking().first();
        }
        Await.until("cards", () -> cards(room).size() == 4);
        for (int i = 0; i < 4; i++) {
            rowView(room, rows(room).indexOf(cards(room).get(i)), R.id.cl_share_layout).performClick();
            Intent opened = shadowOf(room).getNextStartedActivity();
            assertEquals(shares[i][2], opened.getComponent().getClassName());
            assertEquals(shares[i][1], opened.getStringExtra("id"));
            assertEquals(shares[i][3], opened.getStringExtra("type"));
        }
    }

    @Test
    public void forumPostSharedThroughTheRoomPickerArrivesAsACard() {
        ChatRoomActivity room = joined("alice");
        ForumDetailsActivity.launch(room, "p2");
        ForumDetailsActivity post = next(room, ForumDetailsActivity.class);
        post.findViewById(R.id.tv_right).performClick();
        // The top-right action opens a dialog listing rooms, found by its RecyclerView id. The
        // first of the two rooms is picked.
        RecyclerView rooms = dialogWith(R.id.rv_list).findViewById(R.id.rv_list);
        Await.until("rooms", () -> rooms.getChildCount() == 2);
        rooms.getChildAt(0).performClick();
        Await.until("card", () -> cards(room).size() == 1);
        assertEquals("今晚会开什么？", cards(room).get(0).getTextTitle());
        Await.until("分享成功", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Keeps only share rows, in the order the room lists them.
     */
    private static List<ImChatRoomBean> cards(ChatRoomActivity room) {
        return rows(room).stream().filter(r -> r.getType() == ChatEntityBean.ChatEntity.SHARE).toList();
    }
}
