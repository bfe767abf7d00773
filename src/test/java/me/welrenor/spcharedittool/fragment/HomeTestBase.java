/*
 * Base class for the home tests. Each test gets a fresh server and an app started through
 * MainActivity2. start waits until NewHomeFragment2, its child NewHomeFragment, the countdown text
 * and the first feed page are all present, then binds the feed's header. Subclasses read top, home
 * and head directly, and use pull and tickUntil to drive refreshes and the clock.
 */
package me.welrenor.spcharedittool.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.databinding.ItemHouseTopBinding;
import me.welrenor.spcharedittool.ui.MainActivity2;
import stubserver.Stubs;

/** Starts the app (MainActivity2) against the stand-ins and finds its 首页 tab: top bar, content and the content's header. */
public abstract class HomeTestBase {
    protected Context context;
    protected Stubs stubs;
    protected ActivityController<MainActivity2> controller;
    protected NewHomeFragment2 top;
    protected NewHomeFragment home;
    protected ItemHouseTopBinding head;

    @Before
    public void startApp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        stubs = Stubs.start(context);
        start();
    }

    protected void start() {
        controller = Robolectric.buildActivity(MainActivity2.class).setup();
        // The assignments inside the condition keep top and home pointing at what the last
        // successful pass found. The && chain stops at the first part that is not ready yet.
        Await.until("the home tab", () -> (top = find(controller.get().getSupportFragmentManager(), NewHomeFragment2.class)) != null
                && (home = find(top.getChildFragmentManager(), NewHomeFragment.class)) != null
                && home.getBinding().tvTime.getText().length() > 0 && !feed().getData().isEmpty());
        // The first child of the feed adapter's header layout is the home header.
        head = ItemHouseTopBinding.bind(feed().getHeaderLayout().getChildAt(0));
    }

    @After
    public void stopApp() throws Exception {
        controller.destroy();
        stubs.close();
    }

    protected static <T> T find(FragmentManager fm, Class<T> type) {
        return fm.getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    protected BaseQuickAdapter<?, ?> feed() {
        return (BaseQuickAdapter<?, ?>) home.getBinding().rvList.getAdapter();
    }

    protected Intent nextStarted() {
        // Idling first runs work that clicks posted, so a screen started from a posted task has
        // been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /** The stand-in's records (kept in its package-private field). */
    protected JSONObject store() {
        // The object is live. Tests that change it while the server may be reading it do so inside
        // synchronized (stubs.store).
        return ReflectionHelpers.getField(stubs.store, "data");
    }

    /** Pulls the feed down: what the refresh layout calls when the finger lets go past its threshold. */
    protected void pull() {
        SwipeRefreshLayout srl = home.getBinding().srlLayout;
        // setRefreshing(true) sets the spinner as a real pull would, which tests later read
        // through isRefreshing.
        srl.setRefreshing(true);
        // The listener is read from the private field mListener, because SwipeRefreshLayout offers
        // no public way to fire it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
    }

    /** Lets the clock run second by second (the draw's timer) until the condition holds. */
    protected void tickUntil(String what, BooleanSupplier condition) {
        Await.until(what, () -> {
            // Each pass advances the main looper's clock by one second, so countdown timers tick
            // without real seconds passing for them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }
}
