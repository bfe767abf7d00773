/*
 * Drives sending in a joined chat room as alice, with bob joined through an ImPeer on the stubs'
 * IM port so that what the app sends can be read and answered. A text row goes from sending to
 * success, or to fail when alice's connection is dropped, and a tap on a failed row's status icon
 * resends it. Mentions, photo uploads, the history merge after a rejoin, and refusals for a muted
 * user or for disabled images are tested the same way. ChatTestBase finds and lays out rows by
 * their text, and takePhoto here answers the camera or album request with a generated PNG.
 */
package me.welrenor.spcharedittool.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.bean.ChatEntityBean;
import me.welrenor.spcharedittool.bean.ImChatRoomBean;
import me.welrenor.spcharedittool.bean.ImChatRoomBean.SendState;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomAction;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.EnumMessageContent;
import me.welrenor.spcharedittool.protoBean.EnumReceiver;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageMention;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageNormal;
import me.welrenor.spcharedittool.protoBean.IMReceiver;

@RunWith(RobolectricTestRunner.class)
public class ChatSendTest extends ChatTestBase {

    /**
     * Appends rather than replaces, so any text already in the box becomes part of the message;
     * the click on tv_send queues the row.
     */
    private static void send(ChatRoomActivity room, String text) {
        ((EditText) room.findViewById(R.id.et_input)).append(text);
        room.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void textShowsSendingThenSentOrFailedAndAFailedRowIsResent() throws Exception {
        ChatRoomActivity room = joined("alice");
        send(room, "大家晚上好");
        ImChatRoomBean sent = row(room, "大家晚上好");
        // The row enters the list in the sending state before any acknowledgement, and the input
        // box is cleared at once.
        assertEquals(SendState.sending, sent.getSendState());
        assertEquals("", ((EditText) room.findViewById(R.id.et_input)).getText().toString());
        // success comes only once the stubs' IM server acknowledges the message.
        Await.until("ack", () -> sent.getSendState() == SendState.success);

        // Dropping user 1001's connection leaves the next send unanswered; the wait below confirms
        // the drop before time is advanced.
        stubs.im.drop(1001);
        send(room, "还在吗");
        ImChatRoomBean lost = row(room, "还在吗");
        Await.until("out of the room", () -> !stubs.im.isIn(1, 1001));
        // 21 seconds of main-looper time lets the unacknowledged send time out into fail, while
        // the earlier acknowledged row stays success.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(SendState.fail, lost.getSendState());
        assertEquals(SendState.success, sent.getSendState());

        // The client reconnects, logs in and rejoins room 1 on its own; the resend waits for that.
        Await.until("back, logged in and joined again", () -> stubs.im.isIn(1, 1001));
        EditText input = room.findViewById(R.id.et_input);
        input.append("草稿");
        // Tapping the failed row's status icon resends that same row, so its state returns to
        // sending. Unlike a normal send, the draft typed into the input is left untouched.
        rowView(room, rows(room).indexOf(lost), R.id.iv_send_status).performClick();
        assertEquals(SendState.sending, lost.getSendState());
        assertEquals("草稿", input.getText().toString());
        Await.until("ack of the resend", () -> lost.getSendState() == SendState.success);
        // A message from bob after the resend must still arrive, showing that the rejoined
        // connection keeps receiving.
        try (ImPeer bob = new ImPeer(stubs.im.getPort(), 1002, "bob", 1)) {
            bob.send(IMChatRoomMessage.newBuilder().setType(EnumChatRoomMessage.MessageTypeNormal).setNormal(IMChatRoomMessageNormal.newBuilder()
                    .setChatRoomId(1).setType(EnumMessageContent.ContentTypeText).setContent("我在").setSender(bob.sender)
                    .setSendTime(System.currentTimeMillis())));
            Await.until("bob's message after that", () -> row(room, "我在") != null);
        }
    }

    @Test
    public void mentionFromAnAvatarIsFlaggedForTheMentionedUserWithAJumpToIt() throws Exception {
        ChatRoomActivity room = joined("alice");
        try (ImPeer bob = new ImPeer(stubs.im.getPort(), 1002, "bob", 1)) {
            // Long-pressing the avatar on the history row 大家好 puts an @ mention of its sender,
            // bob, into the input, so the text sent becomes "@bob 在吗".
            rowView(room, rows(room).indexOf(row(room, "大家好")), R.id.siv_left_user_img).performLongClick();
            send(room, "在吗");
            // Besides the message, the client sends a separate mention action whose receivers are
            // only the mentioned id 1002; bob.next skips other traffic until that action arrives.
            IMBusinessMsg flag = bob.next(m -> m.getChatRoom().getAction().getType() == EnumChatRoomAction.ChatRoomActionMention);
            assertEquals(List.of(1002L), flag.getChatRoom().getAction().getMention().getReceiver().getReceiverIdsList());
            Await.until("ack", () -> row(room, "@bob 在吗").getSendState() == SendState.success);

            RecyclerView rv = room.findViewById(R.id.rv_message);
            // Scrolling to the top first keeps the incoming mention off screen, so the banner has
            // a row to jump to and the assertNull below holds.
            rv.scrollToPosition(0);
            // A mention addressed to receiver 1001, alice, that arrives while its row is out of
            // view makes tv_mention_item visible.
            bob.send(IMChatRoomMessage.newBuilder().setType(EnumChatRoomMessage.MessageTypeMention)
                    .setMention(IMChatRoomMessageMention.newBuilder().setChatRoomId(1).setContent("@alice 红包").setSender(bob.sender)
                            .setSendTime(System.currentTimeMillis())
                            .setMentions(IMReceiver.newBuilder().setType(EnumReceiver.ReceiverTypePart).addReceiverIds(1001))));
            View banner = room.findViewById(R.id.tv_mention_item);
            Await.until("flagged", () -> banner.getVisibility() == View.VISIBLE);
            int mention = rows(room).indexOf(row(room, "@alice 红包"));
            assertNull(rv.findViewHolderForAdapterPosition(mention));
            banner.performClick();
            // The jump scrolls in steps, so the looper is advanced 100 times by 20 ms, 2 seconds
            // in all, before checking that the row is bound.
            for (int i = 0; i < 100; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertNotNull(rv.findViewHolderForAdapterPosition(mention));
            // With the mentioned row on screen the banner is hidden as INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void mentionInARowTallerThanTheListKeepsItsFlagWhileScrolling() throws Exception {
        ChatRoomActivity room = joined("alice");
        try (ImPeer bob = new ImPeer(stubs.im.getPort(), 1002, "bob", 1)) {
            // The content adds 100 extra lines, so its row is taller than the list and can never
            // be completely visible.
            bob.send(IMChatRoomMessage.newBuilder().setType(EnumChatRoomMessage.MessageTypeMention)
                    .setMention(IMChatRoomMessageMention.newBuilder().setChatRoomId(1).setContent("@alice" + "\n红包".repeat(100))
                            .setSender(bob.sender).setSendTime(System.currentTimeMillis())
                            .setMentions(IMReceiver.newBuilder().setType(EnumReceiver.ReceiverTypePart).addReceiverIds(1001))));
            View banner = room.findViewById(R.id.tv_mention_item);
            Await.until("flagged", () -> banner.getVisibility() == View.VISIBLE);
            RecyclerView rv = room.findViewById(R.id.rv_message);
            // After scrolling far past the row, findLastCompletelyVisibleItemPosition is -1
            // because no row is wholly shown. The flag must still be VISIBLE, since the mentioned
            // row was never fully seen.
            rv.scrollBy(0, 100_000);
            assertEquals(-1, ((LinearLayoutManager) rv.getLayoutManager()).findLastCompletelyVisibleItemPosition());
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void cameraAndAlbumPhotosAreCompressedUploadedAndSent() throws Exception {
        ChatRoomActivity room = joined("alice");
        try (ImPeer bob = new ImPeer(stubs.im.getPort(), 1002, "bob", 1)) {
            // On the camera path, bob reads the uploaded image message. Its content, turned into a
            // fetchable URL by convertUrl, decodes to a picture 800 wide: half the 1600-pixel
            // width takePhoto supplies.
            takePhoto(room, 0);
            String uploaded = bob.next(ChatSendTest::isImage).getChatRoom().getMessage().getNormal().getContent();
            try (InputStream in = new URL(room.convertUrl(uploaded)).openStream()) {
                assertEquals(800, BitmapFactory.decodeStream(in).getWidth());
            }
            Await.until("ack", () -> images(room).get(0).getSendState() == SendState.success);

            takePhoto(room, 1);
            assertTrue(bob.next(ChatSendTest::isImage).getChatRoom().getMessage().getNormal().getContent().startsWith("domain://"));
            Await.until("ack", () -> images(room).size() == 2 && images(room).get(1).getSendState() == SendState.success);

            // Two plain texts from bob, so the history reloaded after the drop holds rows that are
            // already in the list.
            for (String text : List.of("一", "二")) {
                bob.send(IMChatRoomMessage.newBuilder().setType(EnumChatRoomMessage.MessageTypeNormal).setNormal(IMChatRoomMessageNormal.newBuilder()
                        .setChatRoomId(1).setType(EnumMessageContent.ContentTypeText).setContent(text).setSender(bob.sender)
                        .setSendTime(System.currentTimeMillis())));
            }
            Await.until("bob's messages", () -> row(room, "二") != null);
            ImChatRoomBean hello = row(room, "大家好");
            // After the drop the client rejoins and reloads history; the 大家好 row turning into a
            // different object shows the list was rebuilt by the merge.
            stubs.im.drop(1001);
            Await.until("joined again, history merged", () -> row(room, "大家好") != hello);
            // The merge must not duplicate rows: 一 appears once, and the first sent image stays
            // after the older 大家好 row.
            assertEquals(1, rows(room).stream().filter(r -> "一".equals(r.getTextContent())).count());
            assertTrue(rows(room).indexOf(images(room).get(0)) > rows(room).indexOf(row(room, "大家好")));
        }
    }

    @Test
    public void mutedUserAndSwitchedOffImagesAreRefused() throws Exception {
        // carol is muted: a text send is refused with a toast and no row is added.
        ChatRoomActivity muted = joined("carol");
        send(muted, "我被禁言了吗");
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        assertNull(row(muted, "我被禁言了吗"));
        // Clears the recorded toast so the image checks below see only new toasts.
        ShadowToast.reset();

        SpApplication.getInstance().setImageSwitch(false); // as a needful answer with imageSwitch off sets it
        // With images switched off the refusal names images rather than the mute, so that check
        // comes first; switching images back on lets the same attempt reach the mute check.
        takePhoto(muted, 0);
        Await.until("images off", () -> "禁止发送图片".equals(ShadowToast.getTextOfLatestToast()));
        SpApplication.getInstance().setImageSwitch(true);
        takePhoto(muted, 0);
        Await.until("muted", () -> "您已被禁言".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Matches only normal messages of image type, so bob.next skips the mention actions and text
     * messages around them.
     */
    private static boolean isImage(IMBusinessMsg m) {
        IMChatRoomMessageNormal normal = m.getChatRoom().getMessage().getNormal();
        return normal.getType() == EnumMessageContent.ContentTypeImage;
    }

    /**
     * Image rows in list order, so index 0 is the first image sent.
     */
    private static List<ImChatRoomBean> images(ChatRoomActivity room) {
        return rows(room).stream().filter(r -> r.getType() == ChatEntityBean.ChatEntity.IMAGE).toList();
    }

    /** Menu → 拍照 (item 0) answered by the camera, or 图片 (item 1) answered by the picker, with a picture. */
    private void takePhoto(ChatRoomActivity room, int item) throws Exception {
        // Permissions are granted first so neither path stops at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        room.findViewById(R.id.iv_menu).performClick();
        RecyclerView menu = room.findViewById(R.id.rv_menus);
        // The menu fills after the click, so the test waits for its three items to be laid out
        // before tapping one by index.
        Await.until("menu", () -> menu.getChildCount() == 3);
        menu.getChildAt(item).performClick();
        Intent asked = shadowOf(room).getNextStartedActivityForResult().intent;
        if (item == 0) {
            assertEquals(OpenCameraActivity.class.getName(), asked.getComponent().getClassName());
        }
        // A 1600 by 1200 solid-colour PNG at quality 100, large enough that the app's downscaling
        // shows in the uploaded width.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF42A5F5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The camera writes to the EXTRA_OUTPUT Uri the app handed it, while the picker returns a
        // Uri of its own; either way the content resolver serves the PNG bytes for that Uri.
        Uri photo = item == 0 ? asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.parse("content://media/external/images/media/77");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        // A camera result carries no data intent, since the photo is already at its output Uri; an
        // album result carries the picked Uri.
        shadowOf(room).receiveResult(asked, Activity.RESULT_OK, item == 0 ? null : new Intent().setData(photo));
        // One second of looper time lets the result handling start the compression and upload.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
