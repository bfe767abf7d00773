/*
 * Drives the user-center tab of MainActivity2 against Stubs, which answers API and IM requests
 * from a shared store. setUp must run in order: start Stubs, log a user in, build the activity,
 * wait for the loading background to disappear, then switch the tab bar to index 3. tearDown
 * destroys the activity before closing Stubs. The tests cover several things: the profile and
 * counts shown, coins being refetched on resume, and every grid cell and row starting the expected
 * screen. They also check that logout clears the token, logs in to IM as a guest, and lets a later
 * login show the new user.
 */
package me.welrenor.spcharedittool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.ui.AboutActivity;
import me.welrenor.spcharedittool.ui.AllAttentionListActivity;
import me.welrenor.spcharedittool.ui.AllCollectListActivity;
import me.welrenor.spcharedittool.ui.AllLikeActivity;
import me.welrenor.spcharedittool.ui.CalculatorActivity;
import me.welrenor.spcharedittool.ui.ChatRoomListActivity;
import me.welrenor.spcharedittool.ui.DiscoveryStatusListActivity;
import me.welrenor.spcharedittool.ui.DuiHuanActivity;
import me.welrenor.spcharedittool.ui.GameListActivity;
import me.welrenor.spcharedittool.ui.HelpListActivity;
import me.welrenor.spcharedittool.ui.HisUserInfoActivity;
import me.welrenor.spcharedittool.ui.LiushuiListActivity;
import me.welrenor.spcharedittool.ui.MainActivity2;
import me.welrenor.spcharedittool.ui.SignInActivity;
import me.welrenor.spcharedittool.ui.VideoPlayerListActivity;
import me.welrenor.spcharedittool.util.SPUtil;
import stubserver.Stubs;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    private Stubs stubs;
    private ActivityController<MainActivity2> main;

    @Before
    public void setUp() throws Exception {
        stubs = Stubs.start(RuntimeEnvironment.getApplication());
        // The session is stored before the activity is built, so its first loads are already made
        // as the logged-in user.
        stubs.login(RuntimeEnvironment.getApplication(), "alice");
        main = Robolectric.buildActivity(MainActivity2.class).setup();
        // Switching tabs waits until the loading background is gone, meaning the home screen is
        // up.
        Await.until("home shown", () -> main.get().findViewById(R.id.iv_logding_bg).getVisibility() == View.GONE);
        // The idle runs the fragment switch, so the tab's views can be found by id afterwards.
        main.get().binding.tabBar.toFragment(3);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        main.destroy();
        stubs.close();
    }

    private TextView text(int id) {
        return main.get().findViewById(id);
    }

    /** Taps the view and answers the screen it started. */
    private Intent tap(int id) {
        main.get().findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap must be read exactly
        // once; a tap that starts nothing yields null.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndCountsAndOpensEachScreen() {
        assertEquals("alice", text(R.id.tv_user_name).getText().toString());
        // Only the focus count is awaited. The collect count and gold below are read straight
        // away.
        Await.until("counts", () -> "2".equals(text(R.id.tv_focus_quantity).getText().toString()));
        assertEquals("2", text(R.id.tv_collect_quantity).getText().toString());
        assertEquals("120", text(R.id.tv_gold).getText().toString());
        Await.until("avatar", () -> ((ImageView) main.get().findViewById(R.id.siv_user_img)).getDrawable() != null);
        // The sign-in goes straight through the API, outside the screen. The gold jumping from 120
        // to 121 after resume shows it added one coin on the server.
        ApiClient.requestService.sign().toBlocking().first();
        // The store is shared with the server's threads, so edits hold its lock. Here the first
        // user's frozen coins are set to 2.5.
        synchronized (stubs.store) {
            ((JSONObject) stubs.store.list("users").get(0)).put("frozenCoin", 2.5);
        }
        // Pausing and resuming without any other action shows that the counts are fetched again on
        // resume, not kept from the first load.
        main.pause().resume();
        Await.until("coins refetched on resume", () -> "121".equals(text(R.id.tv_gold).getText().toString()));
        assertEquals("2.5", text(R.id.tv_frozen_gold).getText().toString());

        RecyclerView grid = main.get().findViewById(R.id.rv_function);
        // Entries follow adapter positions 0 to 6. null marks the cell that fires an ACTION_VIEW
        // intent for a fixed URL instead of starting an app screen.
        Class<?>[] screens = {CalculatorActivity.class, ChatRoomListActivity.class, VideoPlayerListActivity.class, null,
                AboutActivity.class, GameListActivity.class, HisUserInfoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // findViewHolderForAdapterPosition returns only bound holders, so all seven cells must
            // already be laid out.
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            if (screens[i] == null) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals("https://kefu.example/", started.getDataString());
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }
        // The avatar opens the user's own profile, with the logged-in user's id as the "id" extra.
        assertEquals("1001", tap(R.id.siv_user_img).getStringExtra("id"));

        // `rows` and `lists` are parallel arrays. Both exchange views lead to DuiHuanActivity.
        int[] rows = {R.id.ll_release, R.id.ll_collect, R.id.ll_liked, R.id.ll_focus, R.id.ll_liushui, R.id.tv_duihuan, R.id.ll_duihuan1, R.id.tv_sign};
        Class<?>[] lists = {DiscoveryStatusListActivity.class, AllCollectListActivity.class, AllLikeActivity.class, AllAttentionListActivity.class,
                LiushuiListActivity.class, DuiHuanActivity.class, DuiHuanActivity.class, SignInActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(lists[i].getName(), tap(rows[i]).getComponent().getClassName());
        }
        int[] helps = {R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five};
        // Each help row starts HelpListActivity with its own type code in the "type" extra,
        // matched by index with `helps`.
        String[] types = {"TM", "BS", "SX", "WX", "JQ"};
        for (int i = 0; i < helps.length; i++) {
            Intent help = tap(helps[i]);
            assertEquals(HelpListActivity.class.getName(), help.getComponent().getClassName());
            assertEquals(types[i], help.getStringExtra("type"));
        }
    }

    @Test
    public void logoutClearsTheSessionTellsTheImServerAndGoesHomeAndTheNextUserShows() {
        // The logout button starts MainActivity2 again. The intent is kept so it can be delivered
        // back below.
        Intent home = tap(R.id.iv_out);
        assertEquals("", SPUtil.newInstance(main.get()).getString("token", ""));
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        // After logout the avatar carries an empty id, since no user is stored any more.
        assertEquals("", tap(R.id.siv_user_img).getStringExtra("id"));
        // A logout is followed by an IM login under user id 0.
        Await.until("guest IM login", () -> stubs.im.logins.contains(0L));
        // This delivers the home intent to the existing activity. After that, the user-center
        // fragment is expected to be hidden.
        main.newIntent(home);
        UserCenterFragment mine = (UserCenterFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCenterFragment).findFirst().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.isHidden());

        // A different user logs in while the activity is alive, and one resume is enough to show
        // the new name.
        stubs.login(main.get(), "bob");
        main.pause().resume();
        assertEquals("bob", text(R.id.tv_user_name).getText().toString());
    }
}
