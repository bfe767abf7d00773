/*
 * Exercises coin exchange and the exchange record list against the stub server as alice. The test
 * opens the exchange screen and taps the first of two platforms to get the input dialog. confirm()
 * then submits a mismatched account, an amount that is not a multiple of 10, and a valid 50, and
 * the coin balance is read back through ApiClient. Next it seeds 30 records into the stub store
 * and opens the record list. There it checks the newest row, a load-more that fails while the
 * token is cleared, and a retry that succeeds after logging in again.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.util.SPUtil;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class DuiHuanActivityTest {
    private Stubs stubs;

    @Before
    public void setUp() throws Exception {
        stubs = Stubs.start(RuntimeEnvironment.getApplication());
        stubs.login(RuntimeEnvironment.getApplication(), "alice");
    }

    @After
    public void tearDown() throws Exception {
        stubs.close();
    }

    /**
     * Fills both account fields and the amount, then taps confirm; the same dialog is reused
     * across calls, so each call overwrites the previous input.
     */
    private static void confirm(Dialog dialog, String account, String again, String amount) {
        ((EditText) dialog.findViewById(R.id.et_platformAccount)).setText(account);
        ((EditText) dialog.findViewById(R.id.et_platformAccount1)).setText(again);
        ((EditText) dialog.findViewById(R.id.et_amount)).setText(amount);
        dialog.findViewById(R.id.tv_btn_r).performClick();
    }

    @Test
    public void exchangesCoinsAndListsTheRequestAsPending() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DuiHuanActivity.launch(host);
        DuiHuanActivity activity = Robolectric.buildActivity(DuiHuanActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView platforms = activity.findViewById(R.id.rv_duihuan_list);
        Await.until("platforms", () -> platforms.getAdapter().getItemCount() == 2);
        assertEquals("10金币可兑换1元，兑换金额须为10的倍数", ((TextView) activity.findViewById(R.id.tv_ratio)).getText().toString());

        // Drains the main looper so the platform rows are laid out and
        // findViewHolderForAdapterPosition returns a holder.
        shadowOf(Looper.getMainLooper()).idle();
        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        confirm(dialog, "alice01", "alice02", "50");
        // Input checks answer with a toast at once, so these asserts need no wait.
        assertEquals("两次输入的账号不一致，请检查！", ShadowToast.getTextOfLatestToast());
        confirm(dialog, "alice01", "alice01", "15");
        assertEquals("金额不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        confirm(dialog, "alice01", "alice01", "50");
        // On success a new dialog with a close icon appears, and waiting for that icon tells it
        // apart from the input dialog.
        Await.until("success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        // Exchanging 50 leaves 70, read through a blocking call to the same service the screen
        // uses.
        assertEquals(70, ApiClient.requestService.myBaseInfo().toBlocking().first().getData().getCoin());

        // Holds the store's monitor while adding, so the additions do not interleave with stub
        // server code that locks the same object.
        synchronized (stubs.store) {
            for (int i = 0; i < 30; i++) {
                // createTime values from 0 to 29 keep these rows below the request just made,
                // which stays row 0 as pending with -50.
                stubs.store.list("exchanges").add(new JSONObject().fluentPut("uid", 1001).fluentPut("platformName", "二号")
                        .fluentPut("amount", 10).fluentPut("status", 2).fluentPut("createTime", i));
            }
        }
        LiushuiListActivity.launch(host);
        LiushuiListActivity list = Robolectric.buildActivity(LiushuiListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_sign_log);
        BaseQuickAdapter<?, ?> records = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // A first page of 30 rows; the second page later brings the total to 32.
        Await.until("first page", () -> records.getData().size() == 30);
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        assertEquals("待审核", status.getText().toString());
        assertEquals("兑换至一号平台", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_day_title)).getText().toString());
        assertEquals("-50", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sign)).getText().toString());
        // With the token cleared the next page request fails, and load-more goes to Fail, a state
        // from which it can be retried.
        SPUtil.newInstance(list).putString("token", "");
        records.getLoadMoreModule().loadMoreToLoading();
        Await.until("a failed load-more that can be tried again", () -> records.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        // Logging in again stores a token, so the retried load-more returns the remaining rows.
        stubs.login(list, "alice");
        records.getLoadMoreModule().loadMoreToLoading();
        Await.until("second page", () -> records.getData().size() == 32);
    }
}
