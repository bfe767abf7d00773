/*
 * Shows a paged feed of content items for one id, loading it through ParticularsPresenter, which
 * calls back into the View methods here. The type extra picks which of three endpoints serves the
 * pages. Items of type "tab" or "openmain" are tracked by adapter position in indexList. A
 * one-second Handler loop advances each tracked item's serverTime inside its stored JSON, and
 * fetches fresh data when the countdown reaches zero: from the IM broadcast cache (mapKeyBean,
 * filled by onCEvent) while IM is active, otherwise over HTTP (latestResult). Page 1 can also
 * build a header (initTopRV) and a footer (initBottomRV). initData relies on mPresenter and type,
 * which initView sets.
 */
package me.welrenor.spcharedittool.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.adapter.HomeProviderMultiAdapter;
import me.welrenor.spcharedittool.adapter.SuspensionButtonAdapter;
import me.welrenor.spcharedittool.base.BaseViewBindingActivity;
import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.BallBean;
import me.welrenor.spcharedittool.bean.BottomBean;
import me.welrenor.spcharedittool.bean.ChatRoomListBean;
import me.welrenor.spcharedittool.bean.CollectDetailsBean;
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.bean.HomeListBean;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.bean.QueryBean;
import me.welrenor.spcharedittool.bean.TabBean;
import me.welrenor.spcharedittool.bean.TabItemBean;
import me.welrenor.spcharedittool.bean.TopBean;
import me.welrenor.spcharedittool.bean.event.MessageEvent;
import me.welrenor.spcharedittool.contract.ParticularsContract;
import me.welrenor.spcharedittool.databinding.ActivityParticularsBinding;
import me.welrenor.spcharedittool.databinding.HeadOpenMainBinding;
import me.welrenor.spcharedittool.http.bean.PageResult;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import me.welrenor.spcharedittool.im.bean.AppMessage;
import me.welrenor.spcharedittool.im.event.CEventCenter;
import me.welrenor.spcharedittool.im.event.I_CEventListener;
import me.welrenor.spcharedittool.presenter.ParticularsPresenter;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;
import me.welrenor.spcharedittool.ui.dialog.AdImageDialog;
import me.welrenor.spcharedittool.ui.dialog.AdTextDialog;
import me.welrenor.spcharedittool.ui.dialog.MenuDialog;
import me.welrenor.spcharedittool.ui.dialog.ShareGroupDialog;
import me.welrenor.spcharedittool.util.CommonUtils;
import me.welrenor.spcharedittool.util.DataProcessingUtils;
import me.welrenor.spcharedittool.util.DisplayUtils;
import me.welrenor.spcharedittool.util.EventUtils;
import me.welrenor.spcharedittool.util.GlideLoadImageUtils;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.LoginUtilsKt;
import me.welrenor.spcharedittool.util.ToastUtils;
import me.welrenor.spcharedittool.util.TrendListViewUtils;
import me.welrenor.spcharedittool.util.UsersCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view for all request results and as an IM event listener for broadcast
 * pushes.
 */
public class ConventionActivity extends BaseViewBindingActivity<ActivityParticularsBinding> implements ParticularsContract.View, I_CEventListener {
    /**
     * Intent extra keys; launch writes them, initView reads ID and TYPE, and initData reads SITE.
     */
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String SITE = "site";
    /**
     * Page or article id sent with every list, collect and share request, and placed in the
     * browser URL.
     */
    private String id;
    private BasePopupView popupView;
    /**
     * One of three URL prefixes that selects the endpoint; any other value makes initListPage,
     * load-more and onMessageEvent send no list request.
     */
    private String type;
    private HomeProviderMultiAdapter multiAdapter;
    /**
     * Next page to request; reset to 1 on refresh and on MessageEvent, and raised by pageResult
     * only when a non-empty list arrives.
     */
    private int page = 1;
    private final int size = 40;
    /**
     * Header bean taken from a fixedTopOpen header; onCEvent updates it in place and
     * refreshTopMain draws it.
     */
    private OpenMainBean topMainBean;
    /**
     * Gate for the timer loop: the callback reschedules only while this is true, so setting it
     * false ends the loop on the next message.
     */
    private boolean isStartTimer = false;
    private ParticularsPresenter mPresenter;
    /**
     * Counts preview ticks while IM is inactive; one HTTP latest call goes out each time it
     * reaches 5. The counter is shared by all preview items, so with two preview items A and B it
     * goes A=1, B=2, A=3, B=4, A=5 (A fetches, reset), B=1, and so on.
     */
    private int putHttpTime = 0;
    /**
     * The what code for the one-second tick; refreshTopType is the separate code for a header-only
     * redraw.
     */
    private static final int MSG = 1;
    /**
     * Event names registered with CEventCenter in initView and unregistered in onDestroy.
     */
    private final String[] EVENTS = new String[]{"chat_system_message"};
    /**
     * Latest broadcast OpenMainBean per site, keyed by the site number as a string; onCEvent
     * writes it, getImLatest reads it, and no code removes entries.
     */
    private final Map<String, OpenMainBean> mapKeyBean = new HashMap<>();
    /**
     * Local collect state; it changes only in isCollectResult and actionCollectResult, never when
     * the tap is sent.
     */
    private boolean isCollect = false;
    /**
     * Adapter positions of "tab" and "openmain" items, rebuilt after every page; the timer,
     * getImLatest, latestResult and onCEvent all walk it and index into the adapter data with it.
     */
    private final List<Integer> indexList = new ArrayList<>();
    //定时器
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // A message arriving while the gate is off is dropped without rescheduling; onDestroy
            // relies on this to stop the loop.
            if (!isStartTimer) {
                return false;
            }
            // A header-only redraw returns without rescheduling, so broadcasts do not start a
            // second one-second loop.
            if (message.what == refreshTopType) {
                refreshTopMain();
                return false;
            }
            refreshTopMain();
            for (Integer index : indexList) {
                // Positions in indexList must still match the adapter data; pageResult rebuilds
                // the list after each setNewInstance or addData.
                HomeBaseEntityBean itemDTO = multiAdapter.getData().get(index);
                // The item's state lives only in this JSON string and is parsed again on every
                // tick, so the advanced serverTime is kept only because the JSON is written back
                // further down.
                String json = itemDTO.getJson();
                if ("tab".equals(itemDTO.getType())) {
                    TabBean tabBean = JsonUtils.fromJson(json, TabBean.class);
                    if (tabBean != null && tabBean.getNode() != null) {
                        for (TabItemBean tabItemDTO : tabBean.getNode()) {
                            if (tabItemDTO == null || tabItemDTO.getContent() == null) {
                                continue;
                            }
                            // One unit per one-second tick. Example: openTime 1000 and serverTime
                            // 997 give 998 after this tick and open = 2; two ticks later open is 0
                            // and a fetch is made.
                            tabItemDTO.getContent().setServerTime(tabItemDTO.getContent().getServerTime() + 1L);
                            long open = tabItemDTO.getContent().getOpenTime() - tabItemDTO.getContent().getServerTime();
                            // A preview item polls every tick. The IM path reads the cache with no
                            // network call, so the HTTP back-off counter restarts. The cache is applied
                            // after this tick, so the write-back below does not overwrite it.
                            if (tabItemDTO.getContent().isPreview()) {
                                if (IMSClientBootstrap.getInstance().isActive()) {
                                    putHttpTime = 0;
                                    handler.post(() -> getImLatest(tabItemDTO.getContent().getSite()));
                                } else {
                                    putHttpTime++;
                                    if (putHttpTime == 5) {
                                        putHttpTime = 0;
                                        mPresenter.latest(tabItemDTO.getContent().getSite());
                                    }
                                }
                            }
                            // Only the tick that lands exactly on zero fetches; an item loaded
                            // with the value already below zero takes this branch on no tick.
                            if (open == 0) {
                                // Posting, rather than calling directly, runs getImLatest after
                                // this tick has written the JSON back, so its content replacement
                                // survives.
                                if (IMSClientBootstrap.getInstance().isActive()) {
                                    handler.post(() -> getImLatest(tabItemDTO.getContent().getSite()));
                                } else {
                                    // HTTP fallback; the answer comes back through latestResult.
                                    mPresenter.latest(tabItemDTO.getContent().getSite());
                                }
                            }
                        }
                    }
                    // IgnoreErrorGetter makes fastjson skip getters that throw during
                    // serialization instead of failing the whole write-back.
                    itemDTO.setJson(JSON.toJSONString(tabBean, SerializerFeature.IgnoreErrorGetter));
                }

                // Same countdown and polling rules as for tab nodes, applied to a single
                // OpenMainBean stored as the item's whole JSON.
                if ("openmain".equals(itemDTO.getType())) {
                    OpenMainBean bean = JsonUtils.fromJson(json, OpenMainBean.class);
                    if (bean != null) {
                        bean.setServerTime(bean.getServerTime() + 1L);
                        long open = bean.getOpenTime() - bean.getServerTime();
                        if (bean.isPreview()) {
                            if (IMSClientBootstrap.getInstance().isActive()) {
                                putHttpTime = 0;
                                handler.post(() -> getImLatest(bean.getSite()));
                            } else {
                                putHttpTime++;
                                if (putHttpTime == 5) {
                                    putHttpTime = 0;
                                    mPresenter.latest(bean.getSite());
                                }
                            }
                        }
                        if (open == 0) {
                            if (IMSClientBootstrap.getInstance().isActive()) {
                                handler.post(() -> getImLatest(bean.getSite()));
                            } else {
                                mPresenter.latest(bean.getSite());
                            }
                        }
                    }
                    itemDTO.setJson(JSON.toJSONString(bean, SerializerFeature.IgnoreErrorGetter));
                }
                // Rebinds the row every tick so the countdown display moves; initView sets the
                // change duration to 0 so these rebinds do not cross-fade.
                multiAdapter.notifyItemChanged(index);
            }
            // Schedules the next tick; because only this line requeues MSG, exactly one loop runs
            // while pageResult and initTopRV remove pending MSG before restarting it.
            handler.sendMessageDelayed(handler.obtainMessage(MSG), 1000L);
            return false;
        }
    });

    /**
     * 启动Activity
     *
     * @param context 上下文
     * @param id      id
     * @param type    类型
     */
    public static void launch(Context context, String id, String type) {
        // Without SITE, initData falls back to the application's current site.
        Intent intent = new Intent(context, ConventionActivity.class);
        intent.putExtra(ConventionActivity.ID, id);
        intent.putExtra(ConventionActivity.TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 启动Activity
     *
     * @param context 上下文
     * @param id      id
     * @param type    类型
     * @param site    站点
     */
    public static void launch(Context context, String id, String type, int site) {
        // The site given here becomes the preferred tab node selected in pageResult.
        Intent intent = new Intent(context, ConventionActivity.class);
        intent.putExtra(ConventionActivity.ID, id);
        intent.putExtra(ConventionActivity.TYPE, type);
        intent.putExtra(ConventionActivity.SITE, site);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        CommonUtils.fullScreen(this, true, false, -1, null);
        // Registers for MessageEvent, which reloads page 1 in onMessageEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Presenter must exist before initData and the click handlers below issue requests.
        mPresenter = new ParticularsPresenter(this, this);
        CEventCenter.registerEventListener(this, EVENTS);
        id = getIntent().getStringExtra(ID);
        type = getIntent().getStringExtra(TYPE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        initDialog();
        initShareDialog();
        binding.rvList.setLayoutManager(linearLayoutManager);
        multiAdapter = new HomeProviderMultiAdapter();
        binding.rvList.setAdapter(multiAdapter);
        // The timer calls notifyItemChanged every second; a zero change duration stops the item
        // animator from flashing each rebind.
        binding.rvList.getItemAnimator().setChangeDuration(0);
        // page has already been advanced by pageResult, so this asks for the next page; unlike
        // initListPage it does not query collect state.
        multiAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (TextUtils.equals(type, "host-url://page/")) {
                mPresenter.page(id, page, size);
            } else if (TextUtils.equals(type, "host-url://article/detail/")) {
                //深度搜索内容详情接口
                mPresenter.articleDetail(id, page, size);
            } else if (TextUtils.equals(type, "host-url://article/history/")) {
                //历史内容详情接口
                mPresenter.history(id, page, size);
            }
        });
        // The open-in-browser button appears only for the page type and only when an H5 head URL
        // is configured.
        if (TextUtils.equals(type, "host-url://page/")) {
            if (!SpApplication.instance.getH5HeadUrl().isEmpty()) {
                binding.ivOpen.setVisibility(View.VISIBLE);
                binding.ivOpen.setOnClickListener((v) -> openURi());
            }
        }
        binding.ivRefresh.setVisibility(View.VISIBLE);
        // The load-more module starts the next request once scrolling comes within 15 items of the
        // end.
        multiAdapter.getLoadMoreModule().setPreLoadNumber(15);
        binding.ivBack.setOnClickListener((v) -> finish());
        // Resetting to page 1 makes pageResult replace the list with setNewInstance instead of
        // appending.
        binding.ivRefresh.setOnClickListener((v) -> {
            page = 1;
            initListPage();
        });
        binding.ivAdd.setOnClickListener((v) -> {
            // The add button is hidden while the menu shows; the MenuDialog callback built in
            // initDialog makes it visible again.
            popupView.show();
            binding.ivAdd.setVisibility(View.INVISIBLE);
        });
        binding.ivCollect.setOnClickListener(v -> {
            if (LoginUtilsKt.isLogin(this)) {
                // Requests the opposite of the current state; the icon changes only when
                // actionCollectResult gets a non-empty reply.
                mPresenter.actionCollect(id, !isCollect, "5");
            }
        });
    }

    /**
     * Share popup and its content are built once in initView and reused; the room list is filled
     * later by queryRoomsResult.
     */
    private BasePopupView shareDialog;
    private ShareGroupDialog shareGroupPopup;

    private void initShareDialog() {
        shareGroupPopup = new ShareGroupDialog(this, (bean, position) -> {
            if (bean != null) {
                // Shares this page id to the chosen room, sending the logged-in user's chatId and
                // the room id as strings.
                mPresenter.share("page", id, String.valueOf(UsersCache.getInstance().getUserInfoBean().getChatId()), String.valueOf(bean.getId()));
            }
        });
        shareDialog = new XPopup.Builder(this).asCustom(shareGroupPopup);
    }

    /**
     * False until the room list has loaded once; the first share tap fetches rooms and later taps
     * show the dialog with the list already loaded.
     */
    private boolean isInitDialog = false;

    @Override
    public void initData() {
        //如果是页面展示,增加分享按钮功能
        binding.ivShare.setVisibility(TextUtils.equals(type, "host-url://page/") ? View.VISIBLE : View.GONE);
        // Only logged-in users can share; the first tap asks for up to 1000 rooms on page 1 and
        // queryRoomsResult opens the dialog.
        binding.ivShare.setOnClickListener((view) -> {
            if (LoginUtilsKt.isLogin(getMContext())) {
                if (isInitDialog) {
                    shareDialog.show();
                } else {
                    mPresenter.queryRooms(1, 1000);
                }
            }
        });
        // Must be set before initListPage, because pageResult chooses the selected tab node by
        // comparing against site; this replaces the field's default.
        site = getIntent().getIntExtra(SITE, SpApplication.instance.getSite());
        initListPage();
        // Notices are queried for every type except article detail; the collect button is shown
        // only for the page type.
        if (!TextUtils.equals(type, "host-url://article/detail/")) {
            if (TextUtils.equals(type, "host-url://page/")) {
                binding.ivCollect.setVisibility(View.VISIBLE);
            }
            mPresenter.noticeQuery(site);
        } else if (TextUtils.equals(type, "host-url://article/detail/")) {
            binding.ivCollect.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the list request for the current page; for the page type it also refreshes collect
     * state, so refresh taps re-read it.
     */
    private void initListPage() {
        //首页展示页内容详情接口
        if (TextUtils.equals(type, "host-url://page/")) {
            mPresenter.page(id, page, size);
            mPresenter.isCollect(id);
        } else if (TextUtils.equals(type, "host-url://article/detail/")) {
            //深度搜索内容详情接口
            mPresenter.articleDetail(id, page, size);
        } else if (TextUtils.equals(type, "host-url://article/history/")) {
            //历史内容详情接口
            mPresenter.history(id, page, size);
        }
    }

    private void initDialog() {
        // Menu popup anchored to the add button and lifted 70dp above it, scaling in from the
        // bottom right.
        popupView = new XPopup.Builder(getMContext())
                .atView(binding.ivAdd)
                .offsetY(-DisplayUtils.dp2px(getMContext(), 70))
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .hasStatusBarShadow(true)
                .asCustom(new MenuDialog(getMContext(), () -> binding.ivAdd.setVisibility(View.VISIBLE)));
    }

    /**
     * Applies the IM-cached bean for a site with no network call; if no broadcast for that site
     * has been cached, nothing changes. Tab nodes with a matching site get the bean as their
     * content, and an openmain item with a matching site has its whole JSON replaced.
     */
    public void getImLatest(int site) {
        OpenMainBean bean = mapKeyBean.get(String.valueOf(site));
        if (bean != null) {
            for (Integer index : indexList) {
                HomeBaseEntityBean itemDTO = multiAdapter.getData().get(index);
                String json = itemDTO.getJson();
                if ("tab".equals(itemDTO.getType())) {
                    TabBean tabBean = JsonUtils.fromJson(json, TabBean.class);
                    if (tabBean != null) {
                        List<TabItemBean> node = tabBean.getNode();
                        for (TabItemBean tabItemDTO : node) {
                            if (tabItemDTO.getSite() == site) {
                                // Copies nextTimestamp into nextTime before the bean is stored;
                                // the same bean instance goes into every matching node.
                                bean.setNextTime(bean.getNextTimestamp());
                                tabItemDTO.setContent(bean);
                            }
                        }
                    }
                    itemDTO.setJson(JSON.toJSONString(tabBean, SerializerFeature.IgnoreErrorGetter));
                }

                // The openmain JSON is parsed only to compare its site; a match replaces it with
                // the cached bean.
                if ("openmain".equals(itemDTO.getType()) && JsonUtils.fromJson(json, OpenMainBean.class).getSite() == site) {
                    itemDTO.setJson(JsonUtils.toJson(bean));
                }
                // Every tracked row is rebound, whether or not its site matched.
                multiAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void showToastMsg(String msg) {
        // Empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getMContext(), msg);
        }
    }

    @Override
    public void isCollectResult(CollectDetailsBean bean) {
        if (bean != null) {
            // Sets the icon from the server state; a null result leaves both the flag and the icon
            // unchanged.
            isCollect = bean.getIsCollect();
            binding.ivCollect.setImageResource(isCollect ? R.mipmap.icon_collect_1 : R.mipmap.icon_collect);
        }
    }

    @Override
    public void pageResult(PageResult<HomeListBean> bean) {
        // The loading dialog is hidden before the null check, so it closes even when the request
        // yields nothing.
        hideLoadingDialog();
        if (bean == null) {
            return;
        }
        binding.tvTitle.setText(mPresenter.title);
        // Header and footer are built only from page 1, so later pages do not rebuild them.
        if (bean.getPage() == 1) {
            TopBean topDTO = bean.getFloatHead();
            BottomBean bottomDTO = bean.getFloatTail();
            if (topDTO != null) {
                binding.llTopLayout.setVisibility(View.VISIBLE);
                initTopRV(topDTO);
            }
            if (bottomDTO != null) {
                binding.clBottomLayout.setVisibility(View.VISIBLE);
                initBottomRV(bottomDTO);
            }
        }
        // An empty or missing list leaves page, the adapter and the load-more state untouched.
        if (bean.getList() != null && !bean.getList().isEmpty()) {
            page++;
            List<HomeBaseEntityBean> list = new ArrayList<>();
            for (HomeListBean homeListBean : bean.getList()) {
                HomeBaseEntityBean itemDTO = homeListBean.getEntityBean();
                if (itemDTO != null) {
                    // Marks the node whose site equals the current site; if none matches, the
                    // first node is selected and site switches to it. Example: site 2 with nodes
                    // for sites 5 and 7 selects 5 and sets site to 5, so a later tab item and
                    // openURi use 5.
                    if (itemDTO.getItemType() == HomeBaseProviderEntity.tab) {
                        boolean isSite = false;
                        TabBean tabBean = JsonUtils.fromJson(itemDTO.getJson(), TabBean.class);
                        List<TabItemBean> node = tabBean.getNode();
                        for (TabItemBean tabItemBean : node) {
                            if (tabItemBean.getSite() == site) {
                                tabItemBean.setSelect(true);
                                isSite = true;
                                break;
                            }
                        }
                        if (!isSite) {
                            if (!tabBean.getNode().isEmpty()) {
                                tabBean.getNode().get(0).setSelect(true);
                                site = tabBean.getNode().get(0).getSite();
                            }
                        }
                        itemDTO.setJson(JsonUtils.toJson(tabBean));
                    }
                    list.add(itemDTO);
                }
            }
            // Page 1 replaces the data; later pages append.
            if (bean.getPage() == 1) {
                multiAdapter.setNewInstance(list);
            } else {
                multiAdapter.addData(list);
            }

            // Rebuilt over the whole adapter data, not just the new page, so positions stay valid
            // after appending.
            indexList.clear();
            for (int i = 0; i < multiAdapter.getData().size(); i++) {
                HomeBaseEntityBean itemDTO = multiAdapter.getData().get(i);
                if ("tab".equals(itemDTO.getType()) || "openmain".equals(itemDTO.getType())) {
                    indexList.add(i);
                }
            }
            // Removing pending MSG before sending a new one keeps a single loop; the immediate
            // send runs a tick at once.
            if (indexList.size() != 0) {
                handler.removeMessages(MSG);
                isStartTimer = true;
                Message message = new Message();
                message.what = MSG;
                handler.sendMessage(message);
            }
            // Marks the end once the returned page reaches totalPage; otherwise load-more stays
            // enabled for the next page.
            if (bean.getPage() >= bean.getTotalPage()) {
                multiAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                multiAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void latestResult(OpenMainBean bean, int site) {
        if (bean != null) {
            for (Integer index : indexList) {
                HomeBaseEntityBean itemDTO = multiAdapter.getData().get(index);
                String json = itemDTO.getJson();
                if ("tab".equals(itemDTO.getType())) {
                    TabBean tabBean = JsonUtils.fromJson(json, TabBean.class);
                    if (tabBean != null) {
                        List<TabItemBean> node = tabBean.getNode();
                        for (TabItemBean tabItemDTO : node) {
                            if (tabItemDTO.getSite() == site) {
                                bean.setNextTime(bean.getNextTimestamp());
                                tabItemDTO.setContent(bean);
                            }
                        }
                    }
                    itemDTO.setJson(JSON.toJSONString(tabBean, SerializerFeature.IgnoreErrorGetter));

                }

                if ("openmain".equals(itemDTO.getType()) && JsonUtils.fromJson(json, OpenMainBean.class).getSite() == site) {
                    itemDTO.setJson(JsonUtils.toJson(bean));
                }
                multiAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void noticeQueryResult(List<QueryBean> bean) {
        // Each notice opens its own popup immediately: type 1 as text, any other type as an image,
        // so several notices open several popups.
        if (bean != null && !bean.isEmpty()) {
            for (QueryBean queryBean : bean) {
                if (queryBean.getType() == 1) {
                    showAdTextDialog(queryBean);
                } else {
                    showAdImageDialog(queryBean);
                }
            }
        }
    }

    @Override
    public void actionCollectResult(String result) {
        // Any non-empty reply flips the local state; the reply's content is not read.
        if (!TextUtils.isEmpty(result)) {
            isCollect = !isCollect;
            binding.ivCollect.setImageResource(isCollect ? R.mipmap.icon_collect_1 : R.mipmap.icon_collect);
        }
    }

    @Override
    public void queryRoomsResult(PageResult<ChatRoomListBean> result) {
        // Fills the room list, shows the dialog and marks it loaded so later share taps skip the
        // fetch.
        if (result != null) {
            shareGroupPopup.setDateList(result.getList());
            shareDialog.show();
            isInitDialog = true;
        }
    }

    @Override
    public void shareResult(String result) {
        // Any non-null reply counts as success for the toast.
        if (getMContext() != null && result != null) {
            ToastUtils.showToast(getMContext(), "分享成功");
        }
    }

    /**
     * Inflated once and reused; initTopRV clears the header container before adding its root
     * again.
     */
    private HeadOpenMainBinding headOpenMainBinding;

    private void initTopRV(TopBean topDTO) {
        if (getMContext() != null) {
            // The header content is a JSON string; if it does not parse, the header area is
            // hidden.
            TopBean.CreateBean createBean = JsonUtils.fromJson(topDTO.getContent(), TopBean.CreateBean.class);
            if (createBean == null) {
                binding.llTopLayout.setVisibility(View.GONE);
                return;
            }
            // Clearing first keeps repeated page-1 loads from stacking headers.
            binding.llTopLayout.removeAllViews();
            //开奖图片
            if (createBean.getType().equals("singleImage")) {
                TopBean.OpenBean openBean = (TopBean.OpenBean) createBean.getNode();
                if (headOpenMainBinding == null) {
                    headOpenMainBinding = HeadOpenMainBinding.inflate(getLayoutInflater());
                }
                binding.llTopLayout.addView(headOpenMainBinding.getRoot());
                if (openBean != null && !openBean.getNode().isEmpty()) {
                    TopBean.TopImageOpenBase bean = openBean.getNode().get(0);
                    if (TextUtils.isEmpty(bean.getImage())) {
                        headOpenMainBinding.ivImage.setVisibility(View.GONE);
                    } else {
                        //高度为屏幕宽度的 15/75
                        int height = (DisplayUtils.getScreenWidth(getMContext()) * 15 / 75);
                        // Example for the 15/75 rule: a 1080 px wide screen gives 1080 * 15 / 75 =
                        // 216 px; integer division truncates.
                        ViewGroup.LayoutParams layoutParams = headOpenMainBinding.ivImage.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                        } else {
                            layoutParams.height = height;
                        }
                        headOpenMainBinding.ivImage.setLayoutParams(layoutParams);
                        GlideLoadImageUtils.showImage(getMContext(), bean.getImage(), R.mipmap.placeholder, headOpenMainBinding.ivImage);
                        headOpenMainBinding.ivImage.setVisibility(View.VISIBLE);
                    }
                }
            } else if (createBean.getType().equals("fixedTopOpen")) {
                TopBean.OpenBean openBean = (TopBean.OpenBean) createBean.getNode();
                if (openBean != null && !openBean.getNode().isEmpty()) {
                    TopBean.TopImageOpenBase bean = openBean.getNode().get(0);
                    // Header bean drawn by refreshTopMain; when it is null, the block that shows
                    // it is hidden.
                    topMainBean = bean.getE49x7();
                    if (headOpenMainBinding == null) {
                        headOpenMainBinding = HeadOpenMainBinding.inflate(getLayoutInflater());
                    }
                    binding.llTopLayout.addView(headOpenMainBinding.getRoot());
                    if (topMainBean != null) {
                        headOpenMainBinding.clOpenMain.setVisibility(View.VISIBLE);
                    } else {
                        headOpenMainBinding.clOpenMain.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(bean.getImage())) {
                        headOpenMainBinding.ivImage.setVisibility(View.GONE);
                    } else {
                        //高度为屏幕宽度的 12/75
                        int height = (DisplayUtils.getScreenWidth(getMContext()) * 12 / 75);
                        // Example for the 12/75 rule: 1080 * 12 / 75 = 172 px after truncation
                        // from 172.8.
                        ViewGroup.LayoutParams layoutParams = headOpenMainBinding.ivImage.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                        } else {
                            layoutParams.height = height;
                        }
                        headOpenMainBinding.ivImage.setLayoutParams(layoutParams);
                        GlideLoadImageUtils.showImage(getMContext(), bean.getImage(), R.mipmap.placeholder, headOpenMainBinding.ivImage);
                        headOpenMainBinding.ivImage.setVisibility(View.VISIBLE);
                    }
                    // Draws the header at once, then starts the timer so later ticks redraw it
                    // even when the list has no tracked items.
                    refreshTopMain();
                    handler.removeMessages(MSG);
                    isStartTimer = true;
                    Message message = new Message();
                    message.what = MSG;
                    handler.sendMessage(message);
                }
            } else {
                //按钮开奖
                TopBean.ButtonBean lotteryBean = (TopBean.ButtonBean) createBean.getNode();
                if (lotteryBean == null) {
                    return;
                }
                for (TopBean.ButtonBean.NodeDTO child : lotteryBean.getNode()) {
                    RecyclerView recyclerView = new RecyclerView(getMContext());
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // A left margin only on the first item, a right margin on every item,
                            // and a top margin of 3 px less; if 5dp is 15 px, the first button
                            // gets left 15, right 15, top 12.
                            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                            int space = DisplayUtils.dp2px(getMContext(), 5);
                            if (position == 0) {
                                outRect.left = space;
                            }
                            outRect.right = space;
                            outRect.top = space - 3;
                        }
                    });
                    recyclerView.setLayoutManager(new LinearLayoutManager(getMContext(), LinearLayoutManager.HORIZONTAL, false));
                    List<TopBean.ButtonBean.NodeDTO.ContentDTO> list;
                    // A child with no content gets an empty list, giving an empty row instead of a
                    // null adapter list.
                    if (child.getContent() != null) {
                        list = child.getContent();
                    } else {
                        list = new ArrayList<>();
                    }
                    SuspensionButtonAdapter lotteryButtonAdapter = new SuspensionButtonAdapter(list, list.size());
                    recyclerView.setAdapter(lotteryButtonAdapter);
                    lotteryButtonAdapter.setOnItemClickListener((adapter1, view1, position) -> {
                        // A tap routes the button's event and url type to EventUtils.
                        TopBean.ButtonBean.NodeDTO.ContentDTO contentDTO = lotteryButtonAdapter.getData().get(position);
                        EventUtils.eventSkip(getMContext(), contentDTO.getEvent(), contentDTO.getUrlType());
                    });
                    binding.llTopLayout.addView(recyclerView);
                }
            }
        }
    }

    /**
     * The title is split on spaces: the first part fills the place text and the second the period
     * text. Data has its spaces removed and is split on commas. Example: "01, 02,03" becomes three
     * values filling the first three slots. Each of the seven slots is filled only when
     * getStringsData returns non-null for its index, and slots left unfilled keep their earlier
     * text.
     */
    private void refreshTopMain() {
        if (headOpenMainBinding != null) {
            if (topMainBean != null && !TextUtils.isEmpty(topMainBean.getData())) {
                String[] split = topMainBean.getTitle().split(" ");
                headOpenMainBinding.tvPlace.setText(split[0]);
                headOpenMainBinding.tvPeriod.setText(split[1]);
                String[] strings = topMainBean.getData().replace(" ", "").split(",");
                if (TrendListViewUtils.INSTANCE.getStringsData(strings, 0) != null) {
                    setBallBean(headOpenMainBinding.tvNumber1, headOpenMainBinding.tvTitle1, String.valueOf(topMainBean.getYear()), strings[0]);
                }
                if (TrendListViewUtils.INSTANCE.getStringsData(strings, 1) != null) {
                    setBallBean(headOpenMainBinding.tvNumber2, headOpenMainBinding.tvTitle2, String.valueOf(topMainBean.getYear()), strings[1]);
                }
                if (TrendListViewUtils.INSTANCE.getStringsData(strings, 2) != null) {
                    setBallBean(headOpenMainBinding.tvNumber3, headOpenMainBinding.tvTitle3, String.valueOf(topMainBean.getYear()), strings[2]);
                }
                if (TrendListViewUtils.INSTANCE.getStringsData(strings, 3) != null) {
                    setBallBean(headOpenMainBinding.tvNumber4, headOpenMainBinding.tvTitle4, String.valueOf(topMainBean.getYear()), strings[3]);
                }
                if (TrendListViewUtils.INSTANCE.getStringsData(strings, 4) != null) {
                    setBallBean(headOpenMainBinding.tvNumber5, headOpenMainBinding.tvTitle5, String.valueOf(topMainBean.getYear()), strings[4]);
                }
                if (TrendListViewUtils.INSTANCE.getStringsData(strings, 5) != null) {
                    setBallBean(headOpenMainBinding.tvNumber6, headOpenMainBinding.tvTitle6, String.valueOf(topMainBean.getYear()), strings[5]);
                }
                if (TrendListViewUtils.INSTANCE.getStringsData(strings, 6) != null) {
                    setBallBean(headOpenMainBinding.tvNumber7, headOpenMainBinding.tvTitle7, String.valueOf(topMainBean.getYear()), strings[6]);
                }
            }
        }
    }

    /**
     * 显示球体数字
     *
     * @param tvNumber 字体
     * @param tvTitle  标题
     * @param year     年份
     * @param number   数字
     */
    public void setBallBean(TextView tvNumber, TextView tvTitle, String year, String number) {
        // Numeric values get white text, others black; the ball looked up by year and value then
        // sets background and text.
        if (tvNumber != null) {
            if (number.matches("\\d+")) {
                tvNumber.setTextColor(Color.WHITE);
            } else {
                tvNumber.setTextColor(Color.BLACK);
            }
            BallBean ballBean = TrendListViewUtils.INSTANCE.getBall(year, number);
            if (ballBean != null) {
                // An explicit render color wins; otherwise only the three hex colors listed map to
                // a background, and any other value leaves the background as it was.
                if (ballBean.getNumberRenderColor() != null && !ballBean.getNumberRenderColor().isEmpty()) {
                    tvNumber.setBackgroundColor(DataProcessingUtils.hex2ARGB(ballBean.getNumberRenderColor()));
                } else {
                    switch (ballBean.getNumberColor()) {
                        case "#FF0000":
                            tvNumber.setBackgroundColor(Color.RED);
                            break;
                        case "#00FF00":
                            tvNumber.setBackgroundColor(Color.GREEN);
                            break;
                        case "#0000FF":
                            tvNumber.setBackgroundColor(Color.BLUE);
                            break;
                    }
                }
                // Single digits are zero-padded: 7 shows as "07", 12 as "12".
                if (ballBean.getNumber() > 9) {
                    tvNumber.setText(String.valueOf(ballBean.getNumber()));
                } else {
                    tvNumber.setText("0" + ballBean.getNumber());
                }
                // The title is the zodiac abbreviation, a slash, then the number material.
                String str = ballBean.getZodiacAbbreviate() + "/";
                final SpannableString spannableString = new SpannableString(str + ballBean.getNumberMaterial());
                if (tvTitle != null) {
                    tvTitle.setText(spannableString);
                }
            } else {
                // With no lookup result, the raw value is shown on green and the title is cleared.
                tvNumber.setText(number);
                tvNumber.setBackgroundColor(Color.GREEN);
                if (tvTitle != null) {
                    tvTitle.setText("");
                }
            }
        }
    }


    private void initBottomRV(BottomBean bottomDTO) {
        if (getMContext() != null) {
            // Footer content is parsed from JSON; if parsing fails, the footer stays visible with
            // nothing set here.
            BottomBean.Bean bottomBean = JsonUtils.fromJson(bottomDTO.getContent(), BottomBean.Bean.class);
            if (bottomBean != null) {
                BottomBean.Bean.ButtonDTO button = bottomBean.getButton();
                // Button text, background color and click target all come from the parsed button.
                binding.tvButton.setText(button.getTitle());
                binding.tvButton.setBackgroundColor(DataProcessingUtils.hex2ARGB(button.getBackgroundColor()));
                binding.tvButton.setOnClickListener(v -> EventUtils.eventSkip(getMContext(), button.getEvent(), button.getUrlType()));
                if (bottomBean.getNode() != null && !bottomBean.getNode().isEmpty()) {
                    // Only the first node is given to the footer text view.
                    binding.myText.setBean(bottomBean.getNode().get(0));
                }
                // Closing hides the footer until a page-1 result makes it visible again.
                binding.ivCancel.setOnClickListener((v) -> binding.clBottomLayout.setVisibility(View.GONE));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops broadcast delivery so onCEvent no longer touches the adapter after destruction.
        CEventCenter.unregisterEventListener(this, EVENTS);
        if (handler != null) {
            // Clearing the gate and then sending a message makes the callback return without
            // rescheduling; a pending delayed tick meets the same check and ends there.
            isStartTimer = false;
            handler.sendMessage(handler.obtainMessage());
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The what code for header-only redraws sent by onCEvent.
     */
    private int refreshTopType = 10001;
    /**
     * Replaced in initData by the intent extra or the application site, and changed again by
     * pageResult when no tab node matches.
     */
    private int site = 2;

    /**
     * Handles only AppMessage broadcasts whose content is a JSON map with a "body" entry and a
     * "type" of "OpenMain"; the body is parsed to an OpenMainBean.
     */
    @Override
    public void onCEvent(String event, int errorCode, int id, Object data) {
        if (data != null) {
            if (!(data instanceof AppMessage)) {
                return;
            }
            AppMessage imBean = (AppMessage) data;
            IMBusinessMsg bean = imBean.getImBusinessMsg();
            if (bean == null) {
                return;
            }
            if (bean.getType() != EnumMessage.TypeBroadcast) {
                return;
            }
            Map map = JsonUtils.fromJson(bean.getBroadcast().getContent(), Map.class);
            if (map != null) {
                if (map.containsKey("body") && map.containsKey("type")) {
                    // This local type shadows the activity's type field within this block.
                    String type = (String) map.get("type");
                    if (!TextUtils.equals(type, "OpenMain")) {
                        return;
                    }
                    String body = (String) map.get("body");
                    OpenMainBean openMainBean = JsonUtils.fromJson(body, OpenMainBean.class);
                    if (openMainBean != null) {
                        // The header updates only when its site matches the broadcast; the redraw
                        // goes through the handler so it runs on the handler's looper.
                        if (topMainBean != null && topMainBean.getSite() == openMainBean.getSite()) {
                            topMainBean.setNextTime(openMainBean.getNextTimestamp());
                            topMainBean.setData(openMainBean.getData());
                            topMainBean.setTitle(openMainBean.getTitle());
                            topMainBean.setCountDown(openMainBean.getCountDown());
                            Message message = new Message();
                            message.what = refreshTopType;
                            handler.sendMessage(message);
                        }
                        // Items get the new bean in their JSON but are not rebound here; the next
                        // timer tick calls notifyItemChanged on them.
                        for (Integer index : indexList) {
                            HomeBaseEntityBean itemDTO = multiAdapter.getData().get(index);
                            String json = itemDTO.getJson();
                            if ("tab".equals(itemDTO.getType())) {
                                TabBean tabBean = JsonUtils.fromJson(json, TabBean.class);
                                if (tabBean != null) {
                                    List<TabItemBean> node = tabBean.getNode();
                                    for (TabItemBean tabItemDTO : node) {
                                        if (tabItemDTO.getSite() == openMainBean.getSite()) {
                                            openMainBean.setNextTime(openMainBean.getNextTimestamp());
                                            tabItemDTO.setContent(openMainBean);
                                        }
                                    }
                                }
                                itemDTO.setJson(JSON.toJSONString(tabBean, SerializerFeature.IgnoreErrorGetter));
                            }

                            if ("openmain".equals(itemDTO.getType()) && JsonUtils.fromJson(json, OpenMainBean.class).getSite() == openMainBean.getSite()) {
                                itemDTO.setJson(JsonUtils.toJson(openMainBean));
                            }
                            // The cache write sits inside the loop, so the bean is cached only
                            // when at least one tracked item exists.
                            mapKeyBean.put(String.valueOf(openMainBean.getSite()), openMainBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Any MessageEvent reloads page 1 on the main thread through the same type dispatch as
     * initListPage, without re-reading collect state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        page = 1;
        if (TextUtils.equals(type, "host-url://page/")) {
            mPresenter.page(id, page, size);
        } else if (TextUtils.equals(type, "host-url://article/detail/")) {
            //深度搜索内容详情接口
            mPresenter.articleDetail(id, page, size);
        } else if (TextUtils.equals(type, "host-url://article/history/")) {
            //历史内容详情接口
            mPresenter.history(id, page, size);
        }
    }

    private void showAdTextDialog(QueryBean queryBean) {
        // Each notice popup is destroyed on dismiss, so nothing is kept for reuse.
        new XPopup.Builder(getMContext()).isDestroyOnDismiss(true).asCustom(new AdTextDialog(this, queryBean)).show();
    }

    private void showAdImageDialog(QueryBean queryBean) {
        new XPopup.Builder(getMContext()).isDestroyOnDismiss(true).asCustom(new AdImageDialog(this, queryBean)).show();
    }

    /**
     * Builds the H5 URL with a hash route carrying the id and the current site, which pageResult
     * may have changed from the launch value. Only URLs that start with "http" are opened, through
     * an ACTION_VIEW intent.
     */
    private void openURi() {
        String uri = "";
        if (TextUtils.equals(type, "host-url://page/")) {
            uri = SpApplication.instance.getH5HeadUrl() + "#/page?id=" + id + "&site=" + site;
        }
        if (!TextUtils.isEmpty(uri) && uri.startsWith("http")) {
            Uri webPage = Uri.parse(uri);
            startActivity(new Intent(Intent.ACTION_VIEW, webPage));
        }
    }
}
