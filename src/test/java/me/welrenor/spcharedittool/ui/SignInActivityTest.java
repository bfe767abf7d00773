/*
 * A Robolectric test of the daily sign-in screen and its coin bill list, with alice signed in
 * against the stubs before each test. It checks the week grid and the starting balance, then signs
 * in once and expects a second tap to be refused. It then adds bills to the stub store, opens the
 * bill list through the title's right button, and checks paging. A load-more that fails while the
 * token is cleared must succeed when retried after logging in again.
 */
package me.welrenor.spcharedittool.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.util.SPUtil;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private Stubs stubs;

    @Before
    public void setUp() throws Exception {
        stubs = Stubs.start(RuntimeEnvironment.getApplication());
        // Logging in first gives the screen's requests a token, and the starting balance of 120
        // comes from this user.
        stubs.login(RuntimeEnvironment.getApplication(), "alice");
    }

    @After
    public void tearDown() throws Exception {
        stubs.close();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signsInOnceADayAndListsTheCoinBill() {
        // A bare Activity serves as the context that launch starts from, and its started intent
        // builds the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SignInActivity.launch(host);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_sign_in);
        // Both the seven day cells and the balance text are loaded asynchronously, so the test
        // waits for them together.
        Await.until("the week", () -> grid.getAdapter().getItemCount() == 7 && text(activity, R.id.tv_user_coin).equals("当前拥有120金币"));
        assertEquals("已经连续签到0天", text(activity, R.id.tv_sign_in_title));
        assertEquals("签到可获得1金币", text(activity, R.id.tv_sign_in_award));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_task)).getAdapter().getItemCount());

        activity.findViewById(R.id.cl_sign).performClick();
        // The award of 1 coin moves the balance from 120 to 121 and the streak from 0 to 1.
        Await.until("signed", () -> text(activity, R.id.tv_award).equals("已签到") && text(activity, R.id.tv_user_coin).equals("当前拥有121金币"));
        assertEquals("已经连续签到1天", text(activity, R.id.tv_sign_in_title));
        // Idling the main looper lets the grid rebind before the first day's marker is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_bg).getVisibility());
        activity.findViewById(R.id.cl_sign).performClick();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());

        // The store is locked while it changes, since the stub server reads it on its own thread.
        synchronized (stubs.store) {
            for (int i = 0; i < 30; i++) {
                // These 30 come on top of the bills already stored. Pages of 30 therefore give 30
                // rows first and 33 after the second load.
                stubs.store.list("bills").add(new JSONObject().fluentPut("uid", 1001).fluentPut("billDesc", "红包").fluentPut("amount", 1).fluentPut("createTime", i));
            }
        }
        activity.findViewById(R.id.tv_right).performClick();
        SignInListActivity list = Robolectric.buildActivity(SignInListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> bills = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_sign_log)).getAdapter();
        Await.until("first page", () -> bills.getData().size() == 30);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.rv_sign_log);
        assertEquals("签到第1天", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_day_title)).getText().toString());
        assertEquals("+1", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sign)).getText().toString());
        // Clearing the token makes the next page request fail, which must leave the module in Fail
        // so that it can be retried.
        SPUtil.newInstance(list).putString("token", "");
        bills.getLoadMoreModule().loadMoreToLoading();
        Await.until("a failed load-more that can be tried again", () -> bills.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        // Logging in again restores the token, so the same load-more now fetches the remaining
        // three bills.
        stubs.login(list, "alice");
        bills.getLoadMoreModule().loadMoreToLoading();
        Await.until("second page", () -> bills.getData().size() == 33);
    }
}
