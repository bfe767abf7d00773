/*
 * Robolectric tests for red envelopes in a chat room, built on the ChatTestBase helpers joined,
 * next, rows, rowView and dialogWith. The first test opens the room menu, takes its third entry to
 * SendRedActivity, and walks the amount checks and the balance check. It then sends an envelope
 * and waits for its card to arrive in the room. The second test taps envelope cards by their id
 * and checks three cases: one that can be opened with its details, one that is all taken, and one
 * that has expired.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.ChatEntityBean;
import me.welrenor.spcharedittool.bean.ImChatRoomBean;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest extends ChatTestBase {

    /**
     * Casts the view found by id to TextView, so the id must belong to a TextView in that dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void sendRedChecksTheAmountsAndTheEnvelopeArrivesAsACard() {
        ChatRoomActivity room = joined("alice");
        room.findViewById(R.id.iv_menu).performClick();
        RecyclerView menu = room.findViewById(R.id.rv_menus);
        // The menu adapter binds its rows later, so the test waits for all three children before
        // clicking the third (index 2).
        Await.until("menu", () -> menu.getChildCount() == 3);
        menu.getChildAt(2).performClick();
        SendRedActivity red = next(room, SendRedActivity.class);
        // Waiting for the coin value of 120 makes sure the settings have loaded before any send,
        // so the balance check below compares against 120.
        Await.until("settings", () -> red.getCoin() == 120);

        red.findViewById(R.id.tv_send_red).performClick();
        // With no amount entered, sending stops with the amount-must-be-positive toast.
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) red.findViewById(R.id.et_red_money)).setText(".");
        ((EditText) red.findViewById(R.id.et_red_size)).setText("99999999999");
        // An unparsable amount of "." and an oversized count still leave the total at 0.00 instead
        // of failing.
        assertEquals("0.00", ((TextView) red.findViewById(R.id.tv_money)).getText().toString());
        ((EditText) red.findViewById(R.id.et_red_size)).setText("2");
        ((EditText) red.findViewById(R.id.et_red_money)).setText("70");
        // In the default mode the amount entered is the total: 70 with 2 shares shows 70.0.
        assertEquals("70.0", ((TextView) red.findViewById(R.id.tv_money)).getText().toString());
        // Switching to the fixed mode makes the entry a per-share amount, so the total becomes 70
        // × 2 = 140.0.
        red.findViewById(R.id.tv_common).performClick();
        assertEquals("单个金额", ((TextView) red.findViewById(R.id.tv_red_money_title)).getText().toString());
        assertEquals("140.0", ((TextView) red.findViewById(R.id.tv_money)).getText().toString());
        red.findViewById(R.id.tv_send_red).performClick();
        // A total of 140 exceeds the balance of 120, so the send is refused with the balance
        // toast.
        assertEquals("余额不足，当前余额剩余：120.0元", ShadowToast.getTextOfLatestToast());

        ((EditText) red.findViewById(R.id.et_red_money)).setText("5");
        // A share of 5 with 2 shares totals 10, which fits in 120, so the send goes through and
        // the activity finishes.
        red.findViewById(R.id.tv_send_red).performClick();
        Await.until("sent", red::isFinishing);
        assertEquals("红包发送成功", ShadowToast.getTextOfLatestToast());
        Await.until("card", () -> rows(room).stream().anyMatch(r -> r.getType() == ChatEntityBean.ChatEntity.RED_ENVELOPE && "1001".equals(r.getUserId())));
    }

    @Test
    public void tappingACardCollectsAShareOrTellsItIsGoneOrExpired() {
        ChatRoomActivity room = joined("alice");
        tap(room, "1");
        Dialog envelope = dialogWith(R.id.tv_details);
        assertEquals("bob的红包", text(envelope, R.id.tv_name));
        assertEquals("3.00", text(envelope, R.id.tv_money));
        envelope.findViewById(R.id.tv_details).performClick();
        Dialog details = dialogWith(R.id.tv_count);
        assertEquals("已领取1/2个，共3.00/5.00元", text(details, R.id.tv_count));
        RecyclerView takers = details.findViewById(R.id.rv_list);
        Await.until("takers", () -> takers.getChildCount() == 1);
        assertEquals("alice", ((TextView) takers.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("3.00元", ((TextView) takers.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        details.findViewById(R.id.tv_close).performClick();

        tap(room, "2");
        Await.until("all taken", () -> "红包已抢光".equals(ShadowToast.getTextOfLatestToast()));
        tap(room, "3");
        Await.until("expired", () -> "红包已过期".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void tap(ChatRoomActivity room, String envelopeId) {
        // orElseThrow fails the test when no card carries that envelope id; the card's index in
        // rows is the adapter position that rowView uses.
        ImChatRoomBean card = rows(room).stream().filter(r -> envelopeId.equals(r.getRedEnvelopId())).findFirst().orElseThrow();
        rowView(room, rows(room).indexOf(card), R.id.siv_red_img).performClick();
    }
}
