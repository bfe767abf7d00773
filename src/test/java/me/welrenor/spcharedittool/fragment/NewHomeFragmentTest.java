/*
 * Covers the 首页 tab in two parts. The first is the NewHomeFragment2 top bar: page switching, ad
 * and customer links, menu search, and login and logout. The second is the NewHomeFragment
 * content: sites, the draw with its countdown and open-main broadcasts, banners and menus, notice
 * popups, the paged feed, likes, the device id and the chat menu. Every test starts from
 * HomeTestBase with the home already loaded. Server and IM replies are awaited with Await, and
 * clock-driven changes with tickUntil.
 */
package me.welrenor.spcharedittool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import me.welrenor.spcharedittool.Await;
import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.adapter.MenusAdapter;
import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.bean.WholeNetworkBean;
import me.welrenor.spcharedittool.databinding.FragmentNewhome2Binding;
import me.welrenor.spcharedittool.databinding.ItemUiViewBallBinding;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import me.welrenor.spcharedittool.im.bean.AppMessage;
import me.welrenor.spcharedittool.im.event.CEventCenter;
import me.welrenor.spcharedittool.im.event.I_CEventListener;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.ui.ChatRoomListActivity;
import me.welrenor.spcharedittool.ui.ConventionActivity;
import me.welrenor.spcharedittool.ui.DetailDynamicActivity;
import me.welrenor.spcharedittool.ui.LoginActivity;
import me.welrenor.spcharedittool.ui.MessageListActivity;
import me.welrenor.spcharedittool.ui.TrendListActivity;
import me.welrenor.spcharedittool.ui.URLActivity;
import me.welrenor.spcharedittool.ui.VideoPlayerListActivity;
import me.welrenor.spcharedittool.ui.WebActivity;
import me.welrenor.spcharedittool.util.SPUtil;
import me.welrenor.spcharedittool.util.UsersCache;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest extends HomeTestBase {

    private String started() {
        // Consumes the next started intent, so two calls in a row read two different launches.
        return nextStarted().getComponent().getClassName();
    }

    private List<String> menuTitles() {
        return ((MenusAdapter) head.rvMenus.getAdapter()).getData().stream().map(SiteBean.MenusDTO::getTitle).collect(Collectors.toList());
    }

    private String balls() {
        // The seven ball views are read in order and joined with commas, giving a string such as
        // 14,42,05,37,17,35,39.
        ItemUiViewBallBinding b = head.openMain.included;
        return List.of(b.tvBall1, b.tvBall2, b.tvBall3, b.tvBall4, b.tvBall5, b.tvBall6, b.tvBall7).stream()
                .map(t -> t.getText().toString()).collect(Collectors.joining(","));
    }

    /** A feed item laid out below the header. */
    private View feedItem() {
        // Position 0 is the header. Scrolling to position 1 puts a feed row first among the
        // laid-out children, and indexOf maps it back to its data index.
        home.getBinding().rvList.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home.getBinding().rvList.getChildAt(0);
    }

    private int indexOf(View item) {
        // Subtracting 1 removes the header from the adapter position, giving an index into
        // feed().getData().
        return home.getBinding().rvList.getChildAdapterPosition(item) - 1;
    }

    /** The site of the first plan shown, 0 while none. */
    private int planSite() {
        BaseQuickAdapter<?, ?> plans = (BaseQuickAdapter<?, ?>) head.rvClassificationTab.getAdapter();
        // Gives 0 before the plan adapter is set and while it is empty, so a wait for a site
        // number cannot pass early.
        return plans == null || plans.getData().isEmpty() ? 0 : ((WholeNetworkBean.PlanA) plans.getData().get(0)).getSite();
    }

    private DiscoverBean item(int index) {
        return (DiscoverBean) feed().getData().get(index);
    }

    // ---- 首页 top bar (NewHomeFragment2)

    @Test
    public void discoverAndAttentionSwitchTheChildPages() {
        FragmentNewhome2Binding bar = top.getBinding();
        // Attention hides the home content and the login button and shows MoreListFragment.
        // Discover undoes both.
        bar.llAttention.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MoreListFragment more = find(top.getChildFragmentManager(), MoreListFragment.class);
        assertTrue(home.isHidden() && !more.isHidden());
        assertEquals(View.GONE, bar.tvLogin.getVisibility());
        bar.llDiscover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!home.isHidden() && more.isHidden());
        assertEquals(View.VISIBLE, bar.tvLogin.getVisibility());
    }

    @Test
    public void topAdOpensSpareUrlsAndKefuOpensTheCustomerLinkInTheBrowser() {
        top.getBinding().ivAd.performClick();
        assertEquals(URLActivity.class.getName(), started());
        top.getBinding().tvKefu.performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The customer link leaves the app as an ACTION_VIEW intent instead of opening an in-app
        // screen.
        assertEquals("https://kefu.example/", browser.getDataString());
    }

    @Test
    public void searchFiltersMenusByTitleAndClearRestoresThem() {
        FragmentNewhome2Binding bar = top.getBinding();
        bar.tvSearch.performClick();
        assertEquals(View.VISIBLE, bar.clSearch.getVisibility());
        bar.etInput.setText("资料");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search
        // key would.
        bar.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("资料大全"), menuTitles());
        bar.tvClear.performClick();
        assertEquals(List.of("开奖直播", "资料大全", "历史开奖"), menuTitles());
        assertEquals(View.GONE, bar.clSearch.getVisibility());
    }

    @Test
    public void loginButtonOpensLoginOrLogsOut() {
        ImageView login = top.getBinding().tvLogin;
        login.performClick();
        assertEquals(LoginActivity.class.getName(), started());
        stubs.login(context, "alice");
        // Pausing and resuming makes the top bar read the login state again, which turns the icon
        // into write_off.
        controller.pause().resume();
        assertEquals(R.mipmap.write_off, shadowOf(login.getDrawable()).getCreatedFromResId());

        // A copy-on-write list, because IM events can be delivered off the main thread while the
        // test reads the list.
        List<AppMessage> answers = new CopyOnWriteArrayList<>();
        I_CEventListener listener = (topic, code, result, obj) -> answers.add((AppMessage) obj);
        CEventCenter.registerEventListener(listener, "chat_single_message");
        // Logout is tapped only once the IM client is connected, so the guest login it sends can
        // be answered.
        Await.until("IM connected", () -> IMSClientBootstrap.getInstance().isActive());
        login.performClick();
        // The default x would come back if the key were missing. Getting an empty string therefore
        // shows logout wrote empty values instead of removing the keys.
        assertEquals("", SPUtil.newInstance(context).getString("token", "x"));
        assertEquals("", SPUtil.newInstance(context).getString("userinfo", "x"));
        assertNull(UsersCache.getInstance().getUserInfoBean());
        assertEquals(R.mipmap.icon_login, shadowOf(login.getDrawable()).getCreatedFromResId());
        Await.until("the IM server's answer to the guest login", () -> answers.stream()
                .anyMatch(m -> m.getImBusinessMsg().getType() == EnumMessage.TypeAuthAction));
        // The listener is unregistered so it stops collecting events once the test ends.
        CEventCenter.unregisterEventListener(listener, "chat_single_message");
    }

    // ---- 首页 content (NewHomeFragment)

    @Test
    public void showsTheSitesAndTheDrawWithColoursZodiacsAndCountdown() {
        assertEquals(List.of("站点一", "站点二", "站点三"), head.mllLayout.getTextList().stream()
                .map(t -> t.getText().toString()).collect(Collectors.toList()));
        assertEquals("第348期最新结果", head.openMain.tvOpenTitle.getText().toString());
        assertEquals("14,42,05,37,17,35,39", balls());
        assertEquals(0xFF0000FF, ((GradientDrawable) head.openMain.included.tvBall1.getBackground()).getColor().getDefaultColor());
        assertEquals("蛇/木", head.openMain.included.tvTitle1.getText().toString());

        TextView time = home.getBinding().tvTime;
        assertTrue(time.getText().toString().matches("开奖倒计时: \\d\\d:\\d\\d:\\d\\d"));
        String before = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The countdown text has a fixed width, so plain string order matches time order. One
        // second later the text compares smaller, for example 01:00:05 becoming 01:00:04.
        assertTrue(before.compareTo(time.getText().toString()) > 0);
    }

    @Test
    public void switchingSiteLoadsItsDrawRecommendationsAndFeed() {
        // plans are filtered by the current site: a reply for site 1 coming after the switch would empty them
        Await.until("site 1's plans", () -> planSite() == 1);
        // Site tabs count from 0, so tab 2 selects site 3.
        head.mllLayout.getTextList().get(2).performClick();
        // Site 3's feed holds only d6, which tells its reply apart from site 1's.
        Await.until("site 3's feed", () -> feed().getData().size() == 1 && ((DiscoverBean) feed().getData().get(0)).getId().equals("d6"));
        assertEquals("33,08,22,39,37,21,28", balls());
        Await.until("site 3's plans", () -> planSite() == 3);
        assertEquals(View.GONE, head.openMain.tvOpenVideo.getVisibility());
    }

    @Test
    public void siteChangedOnAnotherScreenIsKeptWhenTheHomeShowsAgain() {
        FragmentNewhome2Binding bar = top.getBinding();
        bar.llAttention.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Setting the site while the home is hidden means only the reload when it shows again can
        // pick it up.
        SpApplication.instance.setSite(3); // as MainActivity3's site tabs do
        bar.llDiscover.performClick();
        // The reloaded site list must mark index 2 as selected, and the feed must be site 3's,
        // before the draw is checked.
        Await.until("site 3 chosen in the reloaded site list, and its feed", () -> ((SiteBean.SiteInformation) ((BaseQuickAdapter<?, ?>)
                head.rvTitle.getAdapter()).getData().get(2)).isSelect() && feed().getData().size() == 1 && item(0).getId().equals("d6"));
        assertEquals(3, SpApplication.instance.getSite());
        assertEquals("33,08,22,39,37,21,28", balls());
    }

    @Test
    public void siteTabsStillSwitchAfterAFailedReload() {
        // With the API server closed, the pull's site request fails, and the hidden mllTab shows
        // that the failure has been handled.
        stubs.api.close(); // the server can no longer be reached
        pull();
        Await.until("the failed site load", () -> head.mllTab.getVisibility() == View.GONE);
        // These assertions run without waiting while the server is down, so the switch and site
        // 3's numbers come from data the screen already holds.
        head.mllLayout.getTextList().get(2).performClick();
        assertEquals(3, SpApplication.instance.getSite());
        assertEquals("33,08,22,39,37,21,28", balls());
    }

    @Test
    public void finalResultOfAnotherSiteShowsItsScratchCardWhenThatSiteIsChosen() {
        List<Object> received = new CopyOnWriteArrayList<>();
        I_CEventListener listener = (topic, code, result, obj) -> received.add(obj);
        CEventCenter.registerEventListener(listener, "chat_system_message");
        Await.until("IM connected", () -> IMSClientBootstrap.getInstance().isActive());
        // The broadcast is for site 2 while site 1 is shown. The scratch card is looked for only
        // after tab 1 selects site 2.
        stubs.im.broadcastOpenMain("{\"site\":2,\"year\":2026,\"count\":349,\"code\":\"08,16,29,33,41,02,17\",\"isPreview\":true,"
                + "\"serverTimestamp\":" + System.currentTimeMillis() / 1000 + "}");
        Await.until("the broadcast", () -> !received.isEmpty());
        CEventCenter.unregisterEventListener(listener, "chat_system_message");
        head.mllLayout.getTextList().get(1).performClick();
        // Await.dialog is used because the home's notice popups may also be showing. The card is
        // the dialog that holds tv_ball.
        Dialog card = Await.dialog("site 2's scratch card", v -> v.findViewById(R.id.tv_ball) != null);
        // 17 is the seventh number of the broadcast code.
        assertEquals("17", ((TextView) card.findViewById(R.id.tv_ball)).getText().toString());
    }

    @Test
    public void drawOpensAtZeroFollowsOpenMainBroadcastsAndShowsTheScratchCardWhenFinal() {
        JSONObject site1 = store().getJSONArray("sites").getJSONObject(0);
        synchronized (stubs.store) {
            // Site 1's draw time is moved to 30 seconds from now, under the store's lock, and
            // withNano(0) drops the fractional seconds. The pull then gives a countdown that
            // reaches zero within the test.
            site1.put("drawTime", LocalTime.now().plusSeconds(30).withNano(0).toString());
        }
        pull();
        // A countdown under one minute shows that the reload read the new draw time.
        Await.until("the new countdown", () -> home.getBinding().tvTime.getText().toString().startsWith("开奖倒计时: 00:00"));
        List<Object> received = new CopyOnWriteArrayList<>();
        I_CEventListener listener = (topic, code, result, obj) -> received.add(obj);
        CEventCenter.registerEventListener(listener, "chat_system_message");
        Await.until("IM connected", () -> IMSClientBootstrap.getInstance().isActive());
        // 待 fills the four numbers not drawn yet. The running draw appears once the countdown
        // reaches zero, which tickUntil gets to by advancing the clock.
        stubs.im.broadcastOpenMain("{\"site\":1,\"year\":2026,\"count\":349,\"code\":\"08,16,29,待,待,待,待\",\"isPreview\":true}");
        Await.until("the broadcast", () -> !received.isEmpty());
        tickUntil("the running draw at zero", () -> balls().equals("08,16,29,待,待,待,待"));
        assertEquals("第349期最新结果", head.openMain.tvOpenTitle.getText().toString());

        // The final broadcast, with isPreview false, replaces the waiting numbers and brings up
        // the scratch card showing the seventh number.
        stubs.im.broadcastOpenMain("{\"site\":1,\"year\":2026,\"count\":349,\"code\":\"08,16,29,33,41,02,17\",\"isPreview\":false}");
        tickUntil("the final draw", () -> balls().equals("08,16,29,33,41,02,17"));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("17", ((TextView) card.findViewById(R.id.tv_ball)).getText().toString());
        CEventCenter.unregisterEventListener(listener, "chat_system_message");
    }

    @Test
    public void bannerMenuAndAdTapsFollowTheirLinks() {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, and that is how
        // page views are reached.
        RecyclerView pages = (RecyclerView) head.banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = nextStarted();
        assertEquals(ConventionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra(ConventionActivity.ID));
        // Jumping to page 2 without smooth scrolling and then idling lays that page out, so its
        // holder exists.
        head.banner.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/", web.getStringExtra(WebActivity.WEB_URL));

        // Menu position 2 is 历史开奖, which opens TrendListActivity.
        head.rvMenus.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(TrendListActivity.class.getName(), started());
        head.rvAd.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://ad-one.example/", nextStarted().getDataString());
    }

    @Test
    public void noticePopupsShowAsTextOrImage() {
        // Each showing dialog maps to its tv_content text, to image if it has iv_image, or to
        // nothing. The list must match in shown order, with the text popup before the image.
        Await.until("the text and the image popup", () -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> d.findViewById(R.id.tv_content) != null ? ((TextView) d.findViewById(R.id.tv_content)).getText().toString()
                        : d.findViewById(R.id.iv_image) != null ? "image" : "").filter(s -> !s.isEmpty()).collect(Collectors.toList())
                .equals(List.of("欢迎来到开奖资讯，祝您好运！", "image")));
    }

    @Test
    public void rollNoticeRecordAndVideoOpenTheirLists() {
        head.mv.performClick();
        assertEquals(MessageListActivity.class.getName(), started());
        head.openMain.tvOpenRecord.performClick();
        Intent trend = nextStarted();
        assertEquals(TrendListActivity.class.getName(), trend.getComponent().getClassName());
        // The record list is opened for the current site, which is site 1 at start.
        assertEquals(1, trend.getIntExtra("site", 0));
        head.openMain.tvOpenVideo.performClick();
        assertEquals(VideoPlayerListActivity.class.getName(), started());
    }

    @Test
    public void feedPagesOnScrollAndOpensTheDetail() {
        JSONArray items = store().getJSONArray("discover");
        synchronized (stubs.store) {
            // Forty clones of the first item, with ids p0 to p39, are added under the store's
            // lock. With the 3 seeded items, the feed then holds 43 items: a first page of 40 and
            // 3 more.
            for (int i = 0; i < 40; i++) {
                JSONObject item = (JSONObject) items.getJSONObject(0).clone();
                item.put("id", "p" + i);
                items.add(item);
            }
        }
        pull();
        Await.until("the first page", () -> feed().getData().size() == 40);
        // a first page can still come in (refresh and site list both ask for it): scrolled again then, each item counted once
        Await.until("the second page", () -> {
            // Position 40 is the last row of page 1 once the header is counted, and reaching it
            // makes the list ask for more.
            home.getBinding().rvList.scrollToPosition(40);
            return feed().getData().stream().map(d -> ((DiscoverBean) d).getId()).distinct().count() == 43;
        });

        View item = feedItem();
        item.performClick();
        Intent detail = nextStarted();
        assertEquals(DetailDynamicActivity.class.getName(), detail.getComponent().getClassName());
        // The expected id is looked up from the row's own position, since which item is laid out
        // first can vary.
        assertEquals(item(indexOf(item)).getId(), detail.getStringExtra("id"));
    }

    @Test
    public void likeNeedsLoginTogglesThroughTheServerAndPullReloads() {
        View item = feedItem();
        int index = indexOf(item);
        DiscoverBean liked = item(index);
        int likes = liked.getThumbUp();
        // While logged out the tap leaves the bean unchanged. Logged in as bob, the tap flips the
        // flag at once, before the server answers.
        item.findViewById(R.id.ll_like).performClick();
        assertFalse(liked.isIsThumbUp());
        stubs.login(context, "bob");
        item.findViewById(R.id.ll_like).performClick();
        assertTrue(liked.isIsThumbUp());
        // The store's marks list gains a record with bob's uid 1002 and this item's id once the
        // server has taken the like.
        Await.until("the server's like", () -> store().getJSONArray("marks").stream().map(JSONObject.class::cast)
                .anyMatch(m -> m.getLongValue("uid") == 1002 && liked.getId().equals(m.getString("id"))));
        pull();
        // a first page asked for before the like can still come in: the reload is the one that shows it
        Await.until("the reloaded feed", () -> !home.getBinding().srlLayout.isRefreshing() && item(index) != liked && item(index).isIsThumbUp());
        assertEquals(liked.getId(), item(index).getId());
        assertEquals(likes + 1, item(index).getThumbUp());
    }

    @Test
    public void deviceIdIsSentOnceAndKept() {
        // The id is generated and kept on the first start, and registered in the store's devices
        // list.
        Await.until("the kept device id", () -> !SPUtil.newInstance(context).getString("setting_uu_id", "").isEmpty());
        String uuid = SPUtil.newInstance(context).getString("setting_uu_id");
        assertEquals(uuid, store().getJSONArray("devices").getJSONObject(0).getString("uuid"));
        // The restart keeps the same preferences, so the kept id is reused and no second device
        // record is added.
        controller.destroy();
        start();
        assertEquals(uuid, SPUtil.newInstance(context).getString("setting_uu_id"));
        assertEquals(1, store().getJSONArray("devices").size());
    }

    @Test
    public void chatButtonOpensItsMenu() {
        ImageView chat = home.getBinding().ivChat;
        chat.performClick();
        // The chat button hides while its menu is showing and comes back once an entry is chosen.
        assertEquals(View.INVISIBLE, chat.getVisibility());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ((ViewGroup) menu.findViewById(R.id.ll_menu)).getChildAt(0).performClick();
        assertEquals(ChatRoomListActivity.class.getName(), started());
        assertEquals(View.VISIBLE, chat.getVisibility());
    }
}
