/*
 * Drives a home screen made of a header above a two-column feed: banner, menus, ads, notices, site
 * tabs, the latest draw result with its GuaGua button, and per-site recommendation tabs. The
 * presenter loads site data, feed pages, recommendations and latest results, and calls back the
 * *Result methods, which fill fields and redraw header parts. The field site is the shared
 * selection: each tab row and the title list change it through the same steps, and the countdown,
 * feed, menus and GuaGua state all read it. A one-second handler loop counts down to the next draw
 * or, while the shown result is a preview, polls for the final one from the IM broadcast cache or
 * from the presenter. initData and the click listeners use the presenter and lists that initView
 * creates.
 */
package me.welrenor.spcharedittool.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.adapter.AdAdapter;
import me.welrenor.spcharedittool.adapter.DiscoverItemAdapter;
import me.welrenor.spcharedittool.adapter.DiscoverTitleAdapter;
import me.welrenor.spcharedittool.adapter.MenusAdapter;
import me.welrenor.spcharedittool.adapter.WholeNetworkClassificationAdapter;
import me.welrenor.spcharedittool.adapter.WholeNetworkClassificationTabAdapter;
import me.welrenor.spcharedittool.base.BasePresenter;
import me.welrenor.spcharedittool.base.BaseViewBindingFragment2;
import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.bean.DiscoverFollowsListBean;
import me.welrenor.spcharedittool.bean.GuaGuaBean;
import me.welrenor.spcharedittool.bean.HomeListBean;
import me.welrenor.spcharedittool.bean.NeedfulBean;
import me.welrenor.spcharedittool.bean.NoticeBean;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.bean.PageRecommendBean;
import me.welrenor.spcharedittool.bean.QueryBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.bean.WholeNetworkBean;
import me.welrenor.spcharedittool.bean.event.GeneratingEvent;
import me.welrenor.spcharedittool.contract.HomeContract;
import me.welrenor.spcharedittool.databinding.FragmentNewHomeBinding;
import me.welrenor.spcharedittool.databinding.ItemHouseTopBinding;
import me.welrenor.spcharedittool.http.bean.PageResult;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import me.welrenor.spcharedittool.im.bean.AppMessage;
import me.welrenor.spcharedittool.im.event.CEventCenter;
import me.welrenor.spcharedittool.im.event.I_CEventListener;
import me.welrenor.spcharedittool.presenter.HomePresenter;
import me.welrenor.spcharedittool.protoBean.EnumAuthAction;
import me.welrenor.spcharedittool.protoBean.EnumLogin;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.IMAuthAction;
import me.welrenor.spcharedittool.protoBean.IMAuthActionLogin;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;
import me.welrenor.spcharedittool.protoBean.IMLoginReq;
import me.welrenor.spcharedittool.ui.DetailDynamicActivity;
import me.welrenor.spcharedittool.ui.GuaGuaSiteFilter;
import me.welrenor.spcharedittool.ui.LoginActivity;
import me.welrenor.spcharedittool.ui.MessageListActivity;
import me.welrenor.spcharedittool.ui.SiteToGuaGuaMapper;
import me.welrenor.spcharedittool.ui.TrendListActivity;
import me.welrenor.spcharedittool.ui.VideoPlayerListActivity;
import me.welrenor.spcharedittool.ui.dialog.AdImageDialog;
import me.welrenor.spcharedittool.ui.dialog.AdTextDialog;
import me.welrenor.spcharedittool.ui.dialog.GuaGuaDialog;
import me.welrenor.spcharedittool.ui.dialog.MenuDialog;
import me.welrenor.spcharedittool.util.AppUtils;
import me.welrenor.spcharedittool.util.DataProcessingUtils;
import me.welrenor.spcharedittool.util.DisplayUtils;
import me.welrenor.spcharedittool.util.EventUtils;
import me.welrenor.spcharedittool.util.GlideLoadImageUtils;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.KeyUtils;
import me.welrenor.spcharedittool.util.LoginUtilsKt;
import me.welrenor.spcharedittool.util.SPUtil;
import me.welrenor.spcharedittool.util.ShadowDrawable;
import me.welrenor.spcharedittool.util.TimeUtils;
import me.welrenor.spcharedittool.util.ToastUtils;
import me.welrenor.spcharedittool.util.TrendListViewUtils;
import me.welrenor.spcharedittool.util.UsersCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's HomeContract.View and as a CEventCenter listener, so results can
 * arrive both as presenter callbacks and as IM broadcasts; both paths end in openMain for the
 * current site.
 */
public class NewHomeFragment extends BaseViewBindingFragment2<FragmentNewHomeBinding> implements HomeContract.View, I_CEventListener {
    /**
     * The what value of each tick; initOpenMain removes pending MSG messages before posting a new
     * one, so only one tick chain runs.
     */
    private static final int MSG = 1;
    private HomePresenter mPresenter;
    /**
     * Clock for the countdown, seeded from the current site's serverTimestamp in initOpenMain and
     * advanced by one on each tick; openTime minus this value is the time left, in the same unit.
     */
    private long serverTimestamp = 0;
    /**
     * Gate for the tick loop: while false the handler callback returns before posting the next
     * tick, which is how onDestroyView ends the chain.
     */
    private boolean isStartTimer = false;
    /**
     * Next draw time of the shown site, set in initOpenMain and again by openMain for each result
     * it draws.
     */
    private volatile long openTime = 0;
    /**
     * Set before a pageSite reload that must keep the current site (pull-to-refresh, or
     * onHiddenChanged after another screen changed it); pageSiteResult reads it and clears it.
     */
    private boolean isSwipeRefresh = false;
    /**
     * Currently selected site number; each change made on this screen is mirrored into
     * SpApplication so other screens can read it, and onHiddenChanged reads it back from there.
     */
    private int site = 1;
    /**
     * True when the last result handled by latestResult or getImLatest was a preview; it switches
     * the tick loop from countdown to polling, and a change from true to false on the current site
     * can open the GuaGua dialog.
     */
    private boolean isPreview = false;
    /**
     * Keyed by site number as a string; holds the first final result broadcast for a site other
     * than the current one, and isShowGuaGuaDialog reads it when that site's result is drawn.
     */
    private final Map<String, SiteBean.OpenMainBean> completeMap = new HashMap<>(); // 缓存封盘数据
    /**
     * Keyed by site number as a string and overwritten by each OpenMain broadcast; getImLatest
     * reads it, and a completed GuaGua dialog removes the current site's entry.
     */
    private final Map<String, SiteBean.OpenMainBean> mapKeyBean = new HashMap<>();// 所有时时数据
    private DiscoverTitleAdapter mTitleAdapter;
    /**
     * Topics registered with CEventCenter in initData and unregistered with the same array in
     * onDestroy.
     */
    private final String[] EVENTS = {"chat_system_message"};
    /**
     * One draw entry per site in server order; latestResult and getImLatest replace a site's entry
     * at its old index, and site switches look entries up by site, not by position.
     */
    private final LinkedList<SiteBean.OpenMainBean> openList = new LinkedList<>(); // 开码数据
    /**
     * Together with isFirstIn, keeps onResume from requesting latest on the first resume; after
     * that onHiddenChanged keeps it in step with visibility.
     */
    private boolean isHidden = true;
    private boolean isFirstIn = true;
    /**
     * Counts ticks while a preview is shown and the IM client is inactive; at 30 it is reset and
     * the presenter is asked for latest, so polling then happens every 30 seconds.
     */
    private int putHttpTime = 0;// 有时没有消息请求最新数据时间
    /**
     * Set once noticeQueryResult receives a list, so later site loads skip noticeQuery.
     */
    private boolean isShowDialog = false;
    /**
     * Index of the selected site in siteList and the title adapter; tab handlers compare a tapped
     * position against it and use it to find the item to deselect.
     */
    private int selectOldIndex = 0;
    private List<SiteBean.SiteInformation> siteList;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private List<NoticeBean> rollNotice;
    private BasePopupView popupView;
    private List<SiteBean.MenusDTO> allMenus;
    private List<SiteBean.MenusDTO> siteMenus;
    private MenusAdapter menusAdapter;
    /**
     * Next feed page to request; reset to 1 on site change, refresh or refresh event, and advanced
     * in discoverListResult.
     */
    private int page = 1;
    /**
     * Page size sent with every feed request.
     */
    private final int size = 40;
    private DiscoverItemAdapter discoverItemAdapter;
    private String categoryId;
    /**
     * Generated only when no device id is stored; written to storage only when
     * settingDeviceStatisticsResult arrives.
     */
    private String uuid; // 唯一设备id
    /**
     * Per-site GuaGua state persisted as JSON under GUAGUA_SITE; each entry's id holds a draw
     * count as a string, and a new count turns show back on.
     */
    private List<GuaGuaBean> guaguaList;
    /**
     * Default selected index handed to the tab rows when they are built; pageSiteResult sets it
     * from the matched site.
     */
    private int oldSelectPosition = 0;
    /**
     * Selected recommendation tab; reset to 0 whenever pageRecommendResult swaps in a new site's
     * plans.
     */
    private int oldClassificationTabPosition = 0;
    /**
     * Every plan from the last recommendation reply; sitePlanA is rebuilt from it by filtering on
     * site.
     */
    private List<WholeNetworkBean.PlanA> allPlanA;
    private List<WholeNetworkBean.PlanA> sitePlanA;
    /**
     * Header layout, inflated without a parent in initViewBinding and attached as the feed
     * adapter's header view, so it scrolls with the feed.
     */
    private ItemHouseTopBinding headBinding;
    private WholeNetworkClassificationTabAdapter mWholeNetworkClassificationTabAdapter;
    private WholeNetworkClassificationAdapter mWholeNetworkClassificationAdapter;
    /**
     * Owner of the one-second tick loop; created in the constructor, so it runs on the thread that
     * builds the fragment.
     */
    private Handler handler;

    /**
     * Builds the tick. The callback reacts to any message and, unless isStartTimer is false, posts
     * the next MSG itself, so one initial message starts a chain that keeps going.
     */
    public NewHomeFragment() {
        // 每秒一次的计时处理
        handler = new Handler(message -> {
            if (!isStartTimer) return false;
            // While a preview is shown there is no countdown; the loop polls for the final result
            // instead.
            if (isPreview) {
                putHttpTime++;
                // With the IM client active, the cached broadcast for the site is applied on every
                // tick and the 30-tick counter restarts.
                if (IMSClientBootstrap.getInstance().isActive()) {
                    putHttpTime = 0;
                    getImLatest(site);
                } else if (putHttpTime == 30) {
                    putHttpTime = 0;
                    mPresenter.latest(site, false);
                }
            } else {
                // Example: openTime 1000 and serverTimestamp 940 leave 60, shown through
                // countdown(60000); 60 ticks later leftTime is 0 and latest is requested once.
                // Negative values change nothing, but the loop keeps ticking.
                serverTimestamp += 1;
                long leftTime = openTime - serverTimestamp;
                if (leftTime > 0) {
                    String countdown = TimeUtils.countdown(leftTime * 1000L);
                    binding.tvTime.setText("开奖倒计时: " + countdown);
                } else if (leftTime == 0) {
                    if (IMSClientBootstrap.getInstance().isActive()) {
                        getImLatest(site);
                    } else {
                        mPresenter.latest(site, false);
                    }
                }
            }
            // Posted after the checks, so the early return at the top is what ends the chain.
            handler.sendMessageDelayed(handler.obtainMessage(MSG), 1000);
            return false;
        });
    }

    public static NewHomeFragment newInstance() {
        return new NewHomeFragment();
    }

    @Override
    public BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewHomeBinding.inflate(inflater, container, false);
        // Inflated here so initView can build the header and feed before any result arrives.
        headBinding = ItemHouseTopBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; onGeneratingEvent depends on it.
        EventBus.getDefault().register(this);
        mPresenter = new HomePresenter(getMContext(), this);
        // allPlanA, sitePlanA and siteList are later cleared and refilled in place; siteMenus is
        // replaced by filtering, so it needs a value before any callback runs.
        allMenus = new ArrayList<>();
        siteMenus = new ArrayList<>();
        allPlanA = new ArrayList<>();
        sitePlanA = new ArrayList<>();
        siteList = new ArrayList<>();
        // Needs binding.ivChat, so it comes after initViewBinding has inflated the layout.
        initDialog();
        binding.clDesk.setBackgroundColor(Color.WHITE);
        TrendListViewUtils.INSTANCE.init(getActivity());
        ConstraintLayout.LayoutParams llTopTapLayoutParams = (ConstraintLayout.LayoutParams) binding.llTopTap.getLayoutParams();
        llTopTapLayoutParams.topMargin = 0;
        // Logout icon when a token is stored, login icon otherwise; the click handler in
        // initClickListener reads the same key.
        binding.tvLogin.setImageResource(!TextUtils.isEmpty(SPUtil.newInstance(getActivity()).getString("token", "")) ? R.mipmap.write_off : R.mipmap.icon_login);

        // The keyboard search action filters the menus by the typed text and consumes the action.
        binding.etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.etInput.getText() != null) {
                    searchModule(binding.etInput.getText().toString());
                } else {
                    searchModule("");
                }
                return true;
            }
            return false;
        });
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied box resets the filter; other text waits for the search key or
                // the search button.
                if (s.length() == 0) {
                    // 输入框清空的时候取消搜索
                    searchModule("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Header first, since initDiscoverAdapterView attaches headBinding's root as the feed
        // header.
        initHeadView();
        initDiscoverAdapterView();
    }


    /**
     * Sets up the horizontal site title list. Its click handler runs the same site switch as the
     * three tab rows but has no same-position check, so tapping the selected title reloads that
     * site's feed, recommendations and latest result.
     */
    private void initHeadView() {
        headBinding.rvTitle.setLayoutManager(new LinearLayoutManager(getMContext(), RecyclerView.HORIZONTAL, false));
        mTitleAdapter = new DiscoverTitleAdapter(new ArrayList<SiteBean.SiteInformation>());
        mTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // All three tab rows move together, so whichever row is visible agrees with the title
            // list.
            headBinding.mllLayout.selectItemView(position);
            headBinding.mllTab.selectItemView(position);
            binding.mllTabList.selectItemView(position);
            headBinding.openMain.included.vGuaGua.setVisibility(View.VISIBLE);
            SiteBean.SiteInformation siteInformation = mTitleAdapter.getData().get(position);
            // Read before selectOldIndex is overwritten, so the old item can be unmarked and
            // redrawn.
            SiteBean.SiteInformation oldSiteInformation = mTitleAdapter.getData().get(selectOldIndex);
            siteInformation.setSelect(true);
            oldSiteInformation.setSelect(false);
            mTitleAdapter.notifyItemChanged(position);
            mTitleAdapter.notifyItemChanged(selectOldIndex);
            selectOldIndex = position;
            categoryId = siteInformation.getId();
            page = 1;
            // 切换站点时
            site = siteInformation.getSite();
            SpApplication.instance.setSite(site);
            // Reload order: feed page 1 for the new categoryId, recommendations, then latest with
            // true; the cached openList entry for the new site, if any, is drawn at once through
            // openMain.
            discoverList();
            mPresenter.pageRecommend(site);
            mPresenter.latest(site, true);
            IntStream.range(0, openList.size()).filter(index -> openList.get(index).getSite() == site)
                    .mapToObj(openList::get)
                    .findFirst().ifPresent(this::openMain);
        });
        headBinding.rvTitle.setAdapter(mTitleAdapter);
    }

    /**
     * Flips only between VISIBLE and INVISIBLE, and only when the state differs; a GONE bar stays
     * as it is. INVISIBLE keeps the bar's space in the layout.
     */
    private void isSHowTopTabView(boolean isSHow) {
        if (binding.llTopTap.getVisibility() == View.VISIBLE && !isSHow) {
            binding.llTopTap.setVisibility(View.INVISIBLE);
        } else if (binding.llTopTap.getVisibility() == View.INVISIBLE && isSHow) {
            binding.llTopTap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pinned copy of the site tabs above the list. Styling and the click handler are set only on
     * the first call, while its text list is empty; later calls only replace the items and
     * reselect selectOldIndex. A size of 0 leaves the bar unchanged.
     */
    private void initTopTabView(int size) {
        if (size == 0) return;
        if (binding.mllTabList.getTextList().isEmpty()) {
            if (binding.mllTabList.getVisibility() == View.GONE)
                binding.mllTabList.setVisibility(View.VISIBLE);
            binding.mllTabList.setSpace(1);
            binding.mllTabList.setDefaultSelectPosition(oldSelectPosition);
            binding.mllTabList.setTextColor(ContextCompat.getColor(getMContext(), R.color.theme_color));
            binding.mllTabList.setTextBgColor(ContextCompat.getColor(getMContext(), R.color.white));
            binding.mllTabList.setSelectTextColor(ContextCompat.getColor(getMContext(), R.color.white));
            binding.mllTabList.setSelectTextBgColor(ContextCompat.getColor(getMContext(), R.color.theme_color));
            binding.mllTabList.setList(siteList, (view, tab) -> {
                if (view instanceof TextView) {
                    TextView tvItem = (TextView) view;
                    tvItem.setText(tab.getName());
                }
            });

            binding.mllTabList.setItemOnBack((view, tab, position) -> {
                // Tapping the tab that is already selected does nothing.
                if (position != selectOldIndex) {
                    headBinding.mllLayout.selectItemView(position);
                    headBinding.mllTab.selectItemView(position);
                    binding.mllTabList.selectItemView(position);
                    headBinding.openMain.included.vGuaGua.setVisibility(View.VISIBLE);
                    SiteBean.SiteInformation siteInformation = mTitleAdapter.getData().get(position);
                    SiteBean.SiteInformation oldSiteInformation = mTitleAdapter.getData().get(selectOldIndex);
                    siteInformation.setSelect(true);
                    oldSiteInformation.setSelect(false);
                    mTitleAdapter.notifyItemChanged(position);
                    mTitleAdapter.notifyItemChanged(selectOldIndex);
                    selectOldIndex = position;
                    categoryId = siteInformation.getId();
                    page = 1;
                    // 切换站点时
                    site = siteInformation.getSite();
                    SpApplication.instance.setSite(site);
                    discoverList();
                    mPresenter.pageRecommend(site);
                    mPresenter.latest(site, true);
                    IntStream.range(0, openList.size()).filter(index -> openList.get(index).getSite() == site)
                            .mapToObj(openList::get)
                            .findFirst().ifPresent(this::openMain);
                }
            });
        } else {
            binding.mllTabList.setList(siteList, (view, tab) -> {
                if (view instanceof TextView) {
                    TextView tvItem = (TextView) view;
                    tvItem.setText(tab.getName());
                }
            });
            binding.mllTabList.selectItemView(selectOldIndex);
        }
    }

    /**
     * Tab row inside the header. Unlike the pinned copy, it is restyled and given a new handler on
     * every call, and zero sites hides it.
     */
    private void initTabView(int size) {
        if (size == 0) {
            if (headBinding.mllTab.getVisibility() == View.VISIBLE)
                headBinding.mllTab.setVisibility(View.GONE);
            return;
        } else if (headBinding.mllTab.getVisibility() == View.GONE)
            headBinding.mllTab.setVisibility(View.VISIBLE);
        headBinding.mllTab.setSpace(1);
        headBinding.mllTab.setDefaultSelectPosition(oldSelectPosition);
        headBinding.mllTab.setTextColor(ContextCompat.getColor(getMContext(), R.color.theme_color));
        headBinding.mllTab.setTextBgColor(ContextCompat.getColor(getMContext(), R.color.white));
        headBinding.mllTab.setSelectTextColor(ContextCompat.getColor(getMContext(), R.color.white));
        headBinding.mllTab.setSelectTextBgColor(ContextCompat.getColor(getMContext(), R.color.theme_color));
        headBinding.mllTab.setList(siteList, (view, tab) -> {
            if (view instanceof TextView) {
                TextView tvItem = (TextView) view;
                tvItem.setText(tab.getName());
            }
        });

        headBinding.mllTab.setItemOnBack((view, tab, position) -> {
            if (position != selectOldIndex) {                    //点击选中的Button发生变化时触发
                headBinding.mllLayout.selectItemView(position);    //调用选中Button方法 position 表示当前选中的Button下标
                headBinding.mllTab.selectItemView(position);    //调用选中Button方法 position 表示当前选中的Button下标
                binding.mllTabList.selectItemView(position);
                headBinding.openMain.included.vGuaGua.setVisibility(View.VISIBLE);
                // 更新数据
                SiteBean.SiteInformation siteInformation = mTitleAdapter.getData().get(position);
                SiteBean.SiteInformation oldSiteInformation = mTitleAdapter.getData().get(selectOldIndex);
                siteInformation.setSelect(true);
                oldSiteInformation.setSelect(false);
                mTitleAdapter.notifyItemChanged(position); // 刷新选中位置
                mTitleAdapter.notifyItemChanged(selectOldIndex); // 刷新之前选中位置
                selectOldIndex = position;
                categoryId = siteInformation.getId();
                page = 1;
                // 切换站点时
                site = siteInformation.getSite();
                SpApplication.instance.setSite(site);
                discoverList();
                mPresenter.pageRecommend(site);
                mPresenter.latest(site, true);
                IntStream.range(0, openList.size()).filter(index -> openList.get(index).getSite() == site)
                        .mapToObj(openList::get)
                        .findFirst().ifPresent(this::openMain);
            }
        });
    }

    @Override
    public void initData() {
        // From here on IM events reach onCEvent; mapKeyBean and completeMap fill only after this
        // registration.
        CEventCenter.registerEventListener(this, EVENTS);
        // The reply arrives in pageSiteResult, which drives the rest of the first load.
        mPresenter.pageSite();
        // A device id is generated only when none is stored; it is saved in
        // settingDeviceStatisticsResult, so until that callback runs, a later start generates and
        // sends a new one.
        if (TextUtils.isEmpty(SPUtil.newInstance(getMContext()).getString("setting_uu_id"))) {
            uuid = UUID.randomUUID().toString();
            mPresenter.settingDeviceStatistics(uuid);
        }
    }

    /**
     * Builds the feed: adapter with the header, like handling, load-more and a two-column
     * staggered grid whose spacing and pinned-tab behaviour come from the decoration and scroll
     * listener below.
     */
    private void initDiscoverAdapterView() {
        discoverItemAdapter = new DiscoverItemAdapter(new ArrayList<>());
        discoverItemAdapter.setPadding(15);
        discoverItemAdapter.addHeaderView(headBinding.getRoot());
        discoverItemAdapter.addChildClickViewIds(R.id.ll_like);
        // Load-more reuses discoverList, so it asks for whatever page discoverListResult last set.
        discoverItemAdapter.getLoadMoreModule().setOnLoadMoreListener(this::discoverList);
        binding.rvList.setAdapter(discoverItemAdapter);
        discoverItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DiscoverBean discoverBean = discoverItemAdapter.getData().get(position);
            // Taps while logged out are ignored. Otherwise the like is toggled locally before the
            // reply: 12 likes, not yet liked, sends true and shows 13 as liked; the reply then
            // posts a refresh event that reloads page 1.
            if (LoginUtilsKt.isLogin(getMContext()) && view.getId() == R.id.ll_like) {
                mPresenter.actionThumbUp("3", discoverBean.getId(), !discoverBean.isIsThumbUp());
                discoverBean.setThumbUp(!discoverBean.isIsThumbUp() ? discoverBean.getThumbUp() + 1 : discoverBean.getThumbUp() - 1);
                discoverBean.setIsThumbUp(!discoverBean.isIsThumbUp());
                discoverItemAdapter.notifyItemChanged(position);
            }
        });
        // Load-more starts when 30 items remain, out of pages of 40.
        discoverItemAdapter.getLoadMoreModule().setPreLoadNumber(30);
        discoverItemAdapter.setOnItemClickListener((adapter, view, position) -> DetailDynamicActivity.launch(getContext(), discoverItemAdapter.getData().get(position).getId()));
        // No item animator, so notifyItemChanged redraws a card without an animation.
        binding.rvList.setItemAnimator(null);
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the grid does not repair gaps on its own; the scroll listener
        // calls invalidateSpanAssignments on every scroll instead.
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.rvList.setLayoutManager(mStaggeredGridLayoutManager);
        binding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adapter position 0 is the header view and gets no side gaps; feed cards get 5dp
                // on each side, and every item, header included, gets 10dp below.
                int position = parent.getChildAdapterPosition(view);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int space = DisplayUtils.dp2px(getContext(), 5);
                if (position == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = space;
                    outRect.right = space;
                }
                outRect.bottom = space * 2;
            }
        });
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] location = new int[2];
                headBinding.mllTab.getLocationInWindow(location);
                // The pinned bar shows once the header tab row comes within 100dp of the list top:
                // with 100dp = 300px, a row at window y 560 gives 260, and a list top of 280 shows
                // the bar.
                int tabY = location[1] - DisplayUtils.dp2px(getContext(), 100);
                int top = recyclerView.getTop();
                isSHowTopTabView(tabY <= top);
                mStaggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
    }

    @Override
    public void initClickListener() {
        // Opens the GuaGua dialog for the current site's openList entry; without an entry for that
        // site nothing happens.
        headBinding.openMain.included.vGuaGua.setOnClickListener(v -> IntStream.range(0, openList.size()).filter(index -> openList.get(index).getSite() == site)
                .mapToObj(openList::get)
                .findFirst().ifPresent(this::showGuaGuaDialog));
        headBinding.mv.setOnClickListener(v -> MessageListActivity.launch(getContext()));
        // The share button only toasts 1 or 0 for whether the IM client is active.
        binding.tvShare.setOnClickListener(v -> ToastUtils.showShortToast(getMContext(), IMSClientBootstrap.getInstance().isActive() ? "1" : "0"));
        headBinding.openMain.tvOpenVideo.setOnClickListener(v -> VideoPlayerListActivity.launch(getMContext(), String.valueOf(site)));
        // isSwipeRefresh makes pageSiteResult keep the current site instead of resetting to the
        // first one.
        binding.srlLayout.setOnRefreshListener(() -> {
            isSwipeRefresh = true;
            mPresenter.pageSite();
            page = 1;
            discoverList();
            mPresenter.pageRecommend(site);
        });
        binding.ivChat.setOnClickListener(view -> {
            // The chat button hides while the menu popup shows; the callback passed to MenuDialog
            // in initDialog makes it visible again.
            popupView.show();
            binding.ivChat.setVisibility(View.INVISIBLE);
        });
        binding.tvLogin.setOnClickListener(v -> {
            // No stored token opens the login screen; otherwise the stored session is cleared and
            // a login-type auth action is sent on the IM client.
            if (TextUtils.isEmpty(SPUtil.newInstance(getActivity()).getString("token", "")))
                startActivity(new Intent(getMContext(), LoginActivity.class));
            else {
                // 注销账号
                SPUtil.newInstance(getActivity()).putString("token", "");
                SPUtil.newInstance(getActivity()).putString("userinfo", "");
                UsersCache.getInstance().clearInfo();
                binding.tvLogin.setImageResource(R.mipmap.icon_login);
                // Built after clearInfo: if the cache still returns a user, its chat id and
                // username are used; otherwise the request carries user id 0.
                IMLoginReq req = UsersCache.getInstance().getUserInfoBean() != null ? IMLoginReq.newBuilder().setUserId(UsersCache.getInstance().getUserInfoBean().getChatId()).setAccount(UsersCache.getInstance().getUserInfoBean().getUsername()).build() : IMLoginReq.newBuilder().setUserId(0L).build();
                IMAuthActionLogin login = IMAuthActionLogin.newBuilder().setType(EnumLogin.LoginTypeRequest).setLoginReq(req).build();
                IMAuthAction action = IMAuthAction.newBuilder().setType(EnumAuthAction.AuthActionTypeLogin).setLogin(login).build();
                IMSClientBootstrap.getInstance().sendMessage(IMBusinessMsg.newBuilder().setType(EnumMessage.TypeAuthAction).setAuthAction(action).build());
            }
        });
        headBinding.openMain.tvOpenRecord.setOnClickListener(v -> TrendListActivity.launch(getContext(), site));
        binding.tvSearch.setOnClickListener(v -> {
            if (binding.etInput.getText() != null) {
                searchModule(binding.etInput.getText().toString());
            } else {
                searchModule("");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            isStartTimer = false;
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
        }
    }

    @Override
    public void pageSiteResult(SiteBean bean) {
        // The refresh spinner stops for both a reply and a null bean.
        binding.srlLayout.setRefreshing(false);
        if (bean != null) {
            // Notice dialogs are requested on each load until noticeQueryResult has received a
            // list.
            if (!isShowDialog) mPresenter.noticeQuery();
            siteList.clear();
            siteList.addAll(bean.getDiscoverCategories());
            // On a normal load, the first site becomes current. On pull-to-refresh, or a reload
            // for a site changed by another screen, the current site is kept. The flag is cleared
            // right after, so any later load that is not one of these resets to the first site again.
            if (!siteList.isEmpty() && !isSwipeRefresh) {
                site = siteList.get(0).getSite();
                SpApplication.instance.setSite(site);
            }
            isSwipeRefresh = false;
            // Menus are replaced only when the count changes; a reply with the same count keeps
            // the old items even if their content differs.
            if (allMenus.isEmpty())
                allMenus.addAll(bean.getMenus());
            else if (allMenus.size() != bean.getMenus().size()) {
                allMenus.clear();
                allMenus.addAll(bean.getMenus());
            }
            // Filtered after the site is settled above, so the menus match the site that stays
            // selected.
            siteMenus = allMenus.stream().filter(menusDTO -> menusDTO.getSite() == site).collect(Collectors.toList());
            initBanner(bean.getBanner());
            initMenus();
            initAD(bean.getAdvertisement());
            // openList is rebuilt in server order before the GuaGua state and the draw area use
            // it.
            openList.clear();
            openList.addAll(bean.getOpenMain());
            String guaguaSite = SPUtil.newInstance(getContext()).getString("GUAGUA_SITE");
            // No stored GuaGua state: one entry is made per draw entry and saved.
            if (guaguaSite == null) {
                guaguaList = openList.stream()
                        .map(SiteToGuaGuaMapper.INSTANCE::invoke)
                        .collect(Collectors.toList());
                SPUtil.newInstance(getContext()).putString("GUAGUA_SITE", JsonUtils.toJson(guaguaList));
            } else {
                guaguaList = JsonUtils.fromList(guaguaSite, GuaGuaBean.class);
                // Collectors.toMap throws IllegalStateException on a repeated site, so the stored
                // list needs one entry per site. Entries are changed through this map, so the
                // changes land in guaguaList itself.
                Map<Integer, GuaGuaBean> map = guaguaList.stream()
                        .collect(Collectors.toMap(GuaGuaBean::getSite, bean1 -> bean1));
                for (SiteBean.OpenMainBean openMain : openList) {
                    GuaGuaBean stored = map.getOrDefault(openMain.getSite(), null);
                    String id = String.valueOf(openMain.getCount());
                    // A site missing from storage gets a fresh entry appended. A known site with a
                    // new draw count (stored id 100, count now 101) gets id 101 and show turned on
                    // again.
                    if (stored == null) {
                        guaguaList.add(SiteToGuaGuaMapper.INSTANCE.invoke(openMain));
                    } else if (!stored.getId().equals(id)) {
                        stored.setId(id);
                        stored.setShow(true);
                    }
                    // Saved after each draw entry, so the stored JSON ends up covering all of
                    // them.
                    SPUtil.newInstance(getContext()).putString("GUAGUA_SITE", JsonUtils.toJson(guaguaList));
                }
            }
            mPresenter.pageRecommend(site);
            // findFirst stops at the first site match, so the side effects run once: selection
            // indexes, categoryId and a page-1 feed load for the current site. If no site matches,
            // none of them happen.
            IntStream.range(0, siteList.size())
                    .filter(index -> {
                        if (siteList.get(index).getSite() == site) {
                            oldSelectPosition = index;
                            selectOldIndex = index;
                            categoryId = siteList.get(index).getId();
                            page = 1;
                            discoverList();
                            return true;
                        } else {
                            return false;
                        }
                    }).mapToObj(siteList::get).findFirst().ifPresent(siteInformation -> siteInformation.setSelect(true));
            // The GuaGua button follows the switch setting and the current site's first stored
            // entry; a missing entry hides it.
            if (SPUtil.newInstance(getContext()).getBoolean("IS_OPEN_GUAGUA", true)) {
                Optional<GuaGuaBean> first = guaguaList.stream().filter(new GuaGuaSiteFilter(site)::invoke).findFirst();
                if (first.isPresent() && first.get().isShow()) headBinding.openMain.included.vGuaGua.setVisibility(View.VISIBLE);
                else headBinding.openMain.included.vGuaGua.setVisibility(View.GONE);
            } else headBinding.openMain.included.vGuaGua.setVisibility(View.GONE);
            // Built after selectOldIndex and oldSelectPosition are set above, since the title
            // list, draw area and tab rows read them.
            mTitleAdapter.setList(siteList);
            initOpenMain();
            initTabView(siteList.size());
            initTopTabView(siteList.size());
            rollNotice = bean.getRollNotice();
            initNotices();
        } else {
            // On a failed load, notices come from the previous rollNotice. initAD(null) leaves
            // earlier ads as they were. siteList keeps the earlier sites, which the draw area and
            // the pinned tab still show, so the title list keeps them too for their click handlers.
            initNotices();
            initBanner(null);
            initMenus();
            initAD(null);
            initOpenMain();
            initTabView(0);
            initTopTabView(0);
            mTitleAdapter.setList(siteList);
        }
    }

    @Override
    public void noticeQueryResult(List<QueryBean> list) {
        if (list != null) {
            isShowDialog = true;
            for (QueryBean queryBean : list) {
                if (queryBean.getType() == 1) {
                    showAdTextDialog(queryBean);
                } else showAdImageDialog(queryBean);
            }
        }
    }

    /**
     * Destroyed on dismiss, so each notice builds a new popup.
     */
    private void showAdTextDialog(QueryBean queryBean) {
        new XPopup.Builder(getContext()).isDestroyOnDismiss(true)
                .asCustom(new AdTextDialog(getContext(), queryBean)).show();
    }

    private void showAdImageDialog(QueryBean queryBean) {
        new XPopup.Builder(getContext()).isDestroyOnDismiss(true)
                .asCustom(new AdImageDialog(getContext(), queryBean)).show();
    }

    @SuppressWarnings("unchecked")
    private void initBanner(List<SiteBean.BannerDTO> bannerDTO) {
        if (bannerDTO == null || bannerDTO.isEmpty()) {
            headBinding.cvBanner.setVisibility(View.GONE);
        } else {
            headBinding.cvBanner.setVisibility(View.VISIBLE);
            int screenWidth = DisplayUtils.getScreenWidth(getMContext()); // 获取屏幕宽度
            // Height from width: 1080 px wide gives 1080 / 2.667 = 404 px, or 1080 / 2.52 = 428 px
            // when the CHANNEL key equals the compared value.
            headBinding.banner.getLayoutParams().height = (int) (screenWidth / (TextUtils.equals(AppUtils.getAppKey(getContext(), "CHANNEL"), "kj491") ? 2.52 : 2.667)); // 设置所需的高度
            headBinding.banner.setLayoutParams(headBinding.banner.getLayoutParams()); // 刷新布局
            // The adapter and indicator are made on the first non-empty list; later lists only
            // replace its data.
            if (headBinding.banner.getAdapter() == null) {
                headBinding.banner.setAdapter(new BannerImageAdapter<SiteBean.BannerDTO>(bannerDTO) {
                    @Override
                    public void onBindView(BannerImageHolder holder, SiteBean.BannerDTO data, int position, int size) {
                        if (data != null) {
                            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            GlideLoadImageUtils.showImage(getContext(), data.getImg(), R.mipmap.placeholder, holder.imageView);
                            // Each image opens its event through EventUtils with its url type.
                            holder.imageView.setOnClickListener(v -> EventUtils.eventSkip(getContext(), data.getEvent(), data.getUrlType()));
                        }
                    }
                }).setIndicator(new CircleIndicator(getContext())).setIndicatorMargins(new IndicatorConfig.Margins(10));
            } else {
                headBinding.banner.getAdapter().setDatas(bannerDTO);
            }
        }
    }

    /**
     * Filters menus to the current site and updates the grid if it exists, then posts a refresh
     * event; onGeneratingEvent answers with a page-1 feed load, so each openMain call reloads the
     * feed.
     */
    private void siteListReplace() {
        siteMenus = allMenus.stream().filter(menusDTO -> menusDTO.getSite() == site)
                .collect(Collectors.toList());
        if (menusAdapter != null) {
            if (siteMenus.isEmpty()) headBinding.rvMenus.setVisibility(View.GONE);
            else headBinding.rvMenus.setVisibility(View.VISIBLE);
            menusAdapter.setList(siteMenus);
        }
        GeneratingEvent generatingEvent = new GeneratingEvent();
        generatingEvent.setType(GeneratingEvent.Type.refresh);
        EventBus.getDefault().post(generatingEvent);
    }

    /**
     * Makes the adapter and a four-column grid on first use and replaces data later; a second full
     * notify runs 500 ms after either path.
     */
    private void initMenus() {
        if (siteMenus == null || siteMenus.isEmpty()) {
            headBinding.rvMenus.setVisibility(View.GONE);
        } else {
            headBinding.rvMenus.setVisibility(View.VISIBLE);
            if (menusAdapter == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
                menusAdapter = new MenusAdapter(siteMenus);
                menusAdapter.setPd(6);
                menusAdapter.setOnItemClickListener((adapter, view, position) -> {
                    SiteBean.MenusDTO menusDTO = menusAdapter.getData().get(position);
                    EventUtils.eventSkip(getContext(), menusDTO.getEvent(), menusDTO.getUrlType());
                });
                headBinding.rvMenus.setLayoutManager(layoutManager);
                headBinding.rvMenus.setAdapter(menusAdapter);
            } else {
                menusAdapter.setList(siteMenus);
            }
            headBinding.rvMenus.postDelayed(() -> {
                menusAdapter.notifyDataSetChanged();
            }, 500);
        }
    }

    @Override
    public void settingDeviceStatisticsResult(String result) {
        SPUtil.newInstance(getMContext()).putString("setting_uu_id", uuid);
    }

    /**
     * page follows the last non-empty page that arrived, so the next load-more asks for the
     * following page even when a refresh sent page 1 twice. An empty first page clears the list. Loading ends once the returned page
     * reaches totalPage.
     */
    @Override
    public void discoverListResult(PageResult<DiscoverBean> bean) {
        // A null page clears the feed and leaves the load-more state as it was.
        if (bean == null) {
            discoverItemAdapter.setList(new ArrayList<>());
            return;
        }
        if (bean.getList() != null && !bean.getList().isEmpty()) {
            page = bean.getPage() + 1;
            if (bean.getPage() == 1) discoverItemAdapter.setList(bean.getList());
            else discoverItemAdapter.addData(bean.getList());
        } else if (bean.getPage() == 1) {
            discoverItemAdapter.setList(new ArrayList<>());
        }
        // Page 3 of 3 ends loading; page 2 of 3 lets the next scroll ask for page 3.
        if (bean.getPage() >= bean.getTotalPage()) {
            discoverItemAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            discoverItemAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void actionThumbUpResult(String result) {
        GeneratingEvent generatingEvent = new GeneratingEvent();
        generatingEvent.setType(GeneratingEvent.Type.refresh);
        EventBus.getDefault().post(generatingEvent);
        if (TextUtils.isEmpty(result)) ToastUtils.showLongToast(getMContext(), "点赞失败");
    }

    @Override
    public void pageRecommendResult(PageRecommendBean bean) {
        if (bean != null) {
            // Both branches end with allPlanA holding exactly the plans of this reply.
            if (allPlanA.isEmpty() && !bean.getPlanA().isEmpty()) {
                allPlanA.addAll(bean.getPlanA());
            } else {
                allPlanA.clear();
                allPlanA.addAll(bean.getPlanA());
            }
            // A null bean skips this, so sitePlanA keeps the plans it had.
            sitePlanA.clear();
            for (WholeNetworkBean.PlanA plan : allPlanA) {
                if (plan.getSite() == site) {
                    sitePlanA.add(plan);
                }
            }
        }
        // Once the tab adapter exists, data is swapped in place and the first tab is reselected;
        // before that, initClassificationTab builds everything or hides the section.
        if (mWholeNetworkClassificationTabAdapter != null) { // 切换站点
            if (sitePlanA.isEmpty()) {
                headBinding.clClassification.setVisibility(View.GONE);
            } else {
                oldClassificationTabPosition = 0;
                sitePlanA.get(0).setSelect(true);
                headBinding.clClassification.setVisibility(View.VISIBLE);
                mWholeNetworkClassificationTabAdapter.setList(sitePlanA);
                mWholeNetworkClassificationAdapter.setList(sitePlanA.get(0).getContent());
                openClassificationViewUi(sitePlanA.get(0));
            }
        } else {
            initClassificationTab();
        }
    }

    /**
     * The marquee shows each notice's content at speed 2; null or empty hides the notice row.
     */
    private void initNotices() {
        if (rollNotice == null || rollNotice.isEmpty()) {
            headBinding.llMv.setVisibility(View.GONE);
        } else {
            headBinding.llMv.setVisibility(View.VISIBLE);
            List<String> notices = new ArrayList<>();
            for (NoticeBean noticeBean : rollNotice) {
                notices.add(noticeBean.getContent());
            }
            headBinding.mv.setContent(notices);
            headBinding.mv.setTextSpeed(2);
        }
    }

    /**
     * Builds both lists only when sitePlanA has items; while it is empty the adapters stay null,
     * so pageRecommendResult keeps calling here until a site with plans arrives.
     */
    private void initClassificationTab() {
        if (!sitePlanA.isEmpty()) {
            sitePlanA.get(0).setSelect(true);
            headBinding.clClassification.setVisibility(View.VISIBLE);
            headBinding.rvClassificationTab.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            mWholeNetworkClassificationTabAdapter = new WholeNetworkClassificationTabAdapter(sitePlanA);
            mWholeNetworkClassificationTabAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Selecting a new tab marks it, unmarks the old one, redraws both rows and shows
                // the new plan's titles and content.
                if (oldClassificationTabPosition != position) {
                    WholeNetworkBean.PlanA wholeNetwork = mWholeNetworkClassificationTabAdapter.getItem(position);
                    wholeNetwork.setSelect(true);
                    mWholeNetworkClassificationTabAdapter.notifyItemChanged(position);
                    mWholeNetworkClassificationTabAdapter.getItem(oldClassificationTabPosition).setSelect(false);
                    mWholeNetworkClassificationTabAdapter.notifyItemChanged(oldClassificationTabPosition);
                    oldClassificationTabPosition = position;
                    openClassificationViewUi(wholeNetwork);
                }
            });
            // Runs before the details adapter exists on the first build, so it fills only the
            // titles; the adapter made below starts with the first plan's content.
            openClassificationViewUi(sitePlanA.get(0));
            headBinding.rvClassificationTab.setAdapter(mWholeNetworkClassificationTabAdapter);
            // The count check keeps repeated builds from stacking a second decoration.
            if (headBinding.rvClassificationTab.getItemDecorationCount() == 0) {
                headBinding.rvClassificationTab.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.left = DisplayUtils.dp2px(getContext(), 12); // 左边间距
                        } else {
                            outRect.left = 0; // 其他项无左边间距
                        }
                    }
                });
            }
            WholeNetworkBean.PlanA wholeNetwork = sitePlanA.get(0);
            headBinding.rvClassificationDetails.setLayoutManager(new LinearLayoutManager(getMContext()));
            mWholeNetworkClassificationAdapter = new WholeNetworkClassificationAdapter(wholeNetwork.getContent());
            headBinding.rvClassificationDetails.setAdapter(mWholeNetworkClassificationAdapter);
            if (headBinding.rvClassificationDetails.getItemDecorationCount() == 0) {
                headBinding.rvClassificationDetails.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.top = DisplayUtils.dp2px(getContext(), 12); // 上边间距
                    }
                });
            }
        } else {
            headBinding.clClassification.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the three title views from the plan's title: text, text color and background color,
     * all server hex strings passed through DataProcessingUtils.hex2ARGB; the details list gets
     * the plan's content once its adapter exists.
     */
    private void openClassificationViewUi(WholeNetworkBean.PlanA planA) {
        WholeNetworkBean.PlanA.TitleDTO title = planA.getTitle();
        headBinding.tvSecondLevelTitle.setText(title.getTitleName());
        headBinding.tvTvClassificationContent.setText(title.getContentName());
        headBinding.tvClassificationNumber.setText(title.getExtendName());

        headBinding.tvSecondLevelTitle.setTextColor(DataProcessingUtils.hex2ARGB(title.getTitleColor()));
        headBinding.tvTvClassificationContent.setTextColor(DataProcessingUtils.hex2ARGB(title.getContentColor()));
        headBinding.tvClassificationNumber.setTextColor(DataProcessingUtils.hex2ARGB(title.getExtendColor()));
        ShadowDrawable.setShadowDrawable(headBinding.tvSecondLevelTitle, DataProcessingUtils.hex2ARGB(title.getTitleBgColor()), DisplayUtils.dp2px(getContext(), 2), Color.WHITE, 0, 0, 0);
        ShadowDrawable.setShadowDrawable(headBinding.tvTvClassificationContent, DataProcessingUtils.hex2ARGB(title.getContentBgColor()), DisplayUtils.dp2px(getContext(), 2), Color.WHITE, 0, 0, 0);
        ShadowDrawable.setShadowDrawable(headBinding.tvClassificationNumber, DataProcessingUtils.hex2ARGB(title.getExtendBgColor()), DisplayUtils.dp2px(getContext(), 2), Color.WHITE, 0, 0, 0);
        if (mWholeNetworkClassificationAdapter != null) mWholeNetworkClassificationAdapter.setList(planA.getContent());
    }

    private void discoverList() {
        // The first argument is always empty; categoryId picks the site's feed, and page comes
        // from discoverListResult or a reset to 1.
        mPresenter.discoverList("", categoryId, size, page);
    }

    /** A like here or on another screen: the feed loads its first page again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeneratingEvent(GeneratingEvent event) {
        if (event.getType() == GeneratingEvent.Type.refresh) {
            page = 1;
            discoverList();
        }
    }

    private void initMarquee() {
    }


    /**
     * An AdAdapter is made on the first non-empty list and later lists replace its data; an
     * adapter of another type is left alone. A full notify follows 500 ms later on both paths.
     */
    private void initAD(List<SiteBean.AdDTO> adDTOList) {
        if (adDTOList != null && !adDTOList.isEmpty()) {
            if (headBinding.rvAd.getAdapter() == null) {
                headBinding.rvAd.setLayoutManager(new LinearLayoutManager(getActivity()));
                AdAdapter adapter = new AdAdapter(adDTOList);
                adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    SiteBean.AdDTO adDTO = adapter.getData().get(i);
                    EventUtils.eventSkip(getContext(), adDTO.getEvent(), adDTO.getUrlType());
                });
                headBinding.rvAd.setAdapter(adapter);
                headBinding.rvAd.postDelayed(() -> {
                    adapter.notifyDataSetChanged();
                }, 500);
            } else {
                RecyclerView.Adapter<?> adapter = headBinding.rvAd.getAdapter();
                if (adapter instanceof AdAdapter) {
                    AdAdapter adAdapter = (AdAdapter) adapter;
                    adAdapter.setList(adDTOList);
                    headBinding.rvAd.postDelayed(() -> {
                        adAdapter.notifyDataSetChanged();
                    }, 500);
                }
            }
        }
    }

    /**
     * Site row of the draw area plus the countdown start. With no sites the row is hidden and the
     * tick chain is left as it was.
     */
    private void initOpenMain() {
        if (!siteList.isEmpty()) {
            headBinding.mllLayout.setVisibility(View.VISIBLE);
            headBinding.mllLayout.setSpace(1);
            headBinding.mllLayout.setDefaultSelectPosition(selectOldIndex);
            headBinding.mllLayout.setTextColor(ContextCompat.getColor(getMContext(), R.color.white));
            headBinding.mllLayout.setSelectTextColor(ContextCompat.getColor(getMContext(), R.color.white));
            headBinding.mllLayout.setTextBgColor(ContextCompat.getColor(getMContext(), R.color.normal_a5d4a1));
            headBinding.mllLayout.setSelectTextBgColor(ContextCompat.getColor(getMContext(), R.color.normal_69c261));
            headBinding.mllLayout.setList(siteList, (view, tab) -> {
                if (view instanceof TextView) {
                    TextView tvItem = (TextView) view;
                    tvItem.setText(tab.getName());
                }
            });

            headBinding.mllLayout.setItemOnBack((view, tab, position) -> {
                if (position != selectOldIndex) {//点击选中的Button发生变化时触发
                    headBinding.mllLayout.selectItemView(position);//调用选中Button方法 position 表示当前选中的Button下标
                    headBinding.mllTab.selectItemView(position);
                    binding.mllTabList.selectItemView(position);
                    // 更新数据
                    SiteBean.SiteInformation siteInformation = mTitleAdapter.getData().get(position);
                    SiteBean.SiteInformation oldSiteInformation = mTitleAdapter.getData().get(selectOldIndex);
                    siteInformation.setSelect(true);
                    oldSiteInformation.setSelect(false);
                    mTitleAdapter.notifyItemChanged(position); // 刷新选中位置
                    mTitleAdapter.notifyItemChanged(selectOldIndex); // 刷新之前选中位置
                    selectOldIndex = position;
                    categoryId = siteInformation.getId();
                    page = 1;
                    // 切换站点时
                    site = siteInformation.getSite();
                    SpApplication.instance.setSite(site);
                    discoverList();
                    mPresenter.pageRecommend(site);
                    mPresenter.latest(site, true);
                    IntStream.range(0, openList.size()).filter(index -> openList.get(index).getSite() == site)
                            .mapToObj(openList::get)
                            .findFirst().ifPresent(this::openMain);
                }
            });
            // For the current site's entry, seeds both clocks and restarts the tick chain;
            // removeMessages comes first so two chains never run at once, which would count down
            // twice per second. findFirst limits this to one entry.
            IntStream.range(0, openList.size()).filter(index -> {
                if (openList.get(index).getSite() == site) {
                    openTime = TimeUtils.getTime(openList.get(index).getNextTimestamp());//开奖时间
                    serverTimestamp = TimeUtils.getTime(openList.get(index).getServerTimestamp());
                    String leftTime = TimeUtils.countdown((openTime - serverTimestamp) * 1000);
                    binding.tvTime.setText("开奖倒计时: " + leftTime);
                    isStartTimer = true;
                    handler.removeMessages(MSG);
                    // 计时处理
                    Message message = new Message();
                    message.what = MSG;
                    handler.sendMessageDelayed(message, 1000);
                    return true;
                } else {
                    return false;
                }
            }).mapToObj(openList::get).findFirst().ifPresent(this::openMain);
        } else {
            headBinding.mllLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws one site's result into the header: GuaGua state, site menus with a feed reload through
     * siteListReplace, the video button, period title, next draw time, the GuaGua switch and up to
     * seven balls.
     */
    private void openMain(SiteBean.OpenMainBean code) {
        if (SPUtil.newInstance(getContext()).getBoolean("IS_OPEN_GUAGUA", true)) {
            handleGuaGuaVisibility(guaguaList, code);
            isShowGuaGuaDialog(code);
        } else headBinding.openMain.included.vGuaGua.setVisibility(View.GONE);
        siteListReplace();
        List<NeedfulBean.SiteInfo> siteInfoList = SpApplication.instance.getSiteList();
        headBinding.openMain.tvOpenVideo.setVisibility(View.GONE);
        for (NeedfulBean.SiteInfo siteInfo : siteInfoList) {
            // The video button shows only when SpApplication's site info for this site has video
            // on; the loop does not stop at a match, but later entries can only show it, never
            // hide it.
            if (site == siteInfo.getType() && siteInfo.isVideoOpen()) {
                // 开启视频功能
                headBinding.openMain.tvOpenVideo.setVisibility(View.VISIBLE);
            }
        }
        // Only openTime changes here; serverTimestamp keeps ticking from the value initOpenMain
        // seeded.
        openTime = TimeUtils.getTime(code.getNextTimestamp());//开奖时间
        headBinding.openMain.tvOpenTitle.setText("第" + code.getCount() + "期最新结果");
        // nextTimestamp is multiplied by 1000 before formatting, so it is held in seconds.
        headBinding.openMain.tvPeriods.setText("下期摇奖时间: " + TimeUtils.stampToDate(String.valueOf(code.getNextTimestamp() * 1000L), TimeUtils.DEFAULT_SDF));
        headBinding.openMain.llGuaGua.setVisibility(View.VISIBLE);
        headBinding.openMain.scLayout.setChecked(SPUtil.newInstance(getContext()).getBoolean("IS_OPEN_GUAGUA", true));
        // Re-set on every draw. Turning the switch off hides the button; turning it on shows it
        // only if the current site's entry, the last one that matches, has show set.
        headBinding.openMain.scLayout.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SPUtil.newInstance(getContext()).putBoolean("IS_OPEN_GUAGUA", isChecked);
            boolean show = false;
            for (GuaGuaBean guaGuaBean : guaguaList) {
                if (guaGuaBean.getSite() == site) {
                    show = guaGuaBean.isShow();
                }
            }
            headBinding.openMain.included.vGuaGua.setVisibility((!isChecked || !show) ? View.GONE : View.VISIBLE);
        });
        // Spaces are stripped before splitting, so "1, 2, 3" gives 1, 2 and 3; a missing part
        // leaves its ball as it was.
        String[] split = code.getCode().replace(" ", "").split(",");
        String year = String.valueOf(code.getYear());
        if (getStringsData(split, 0) != null) {
            textColor(headBinding.openMain.included.tvBall1, split[0]);
            TrendListViewUtils.INSTANCE.setBallBean(getActivity(), headBinding.openMain.included.tvBall1, headBinding.openMain.included.tvTitle1, year, split[0]);
        }
        if (getStringsData(split, 1) != null) {
            textColor(headBinding.openMain.included.tvBall2, split[1]);
            TrendListViewUtils.INSTANCE.setBallBean(getActivity(), headBinding.openMain.included.tvBall2, headBinding.openMain.included.tvTitle2, year, split[1]);
        }
        if (getStringsData(split, 2) != null) {
            textColor(headBinding.openMain.included.tvBall3, split[2]);
            TrendListViewUtils.INSTANCE.setBallBean(getActivity(), headBinding.openMain.included.tvBall3, headBinding.openMain.included.tvTitle3, year, split[2]);
        }
        if (getStringsData(split, 3) != null) {
            textColor(headBinding.openMain.included.tvBall4, split[3]);
            TrendListViewUtils.INSTANCE.setBallBean(getActivity(), headBinding.openMain.included.tvBall4, headBinding.openMain.included.tvTitle4, year, split[3]);
        }
        if (getStringsData(split, 4) != null) {
            textColor(headBinding.openMain.included.tvBall5, split[4]);
            TrendListViewUtils.INSTANCE.setBallBean(getActivity(), headBinding.openMain.included.tvBall5, headBinding.openMain.included.tvTitle5, year, split[4]);
        }
        if (getStringsData(split, 5) != null) {
            textColor(headBinding.openMain.included.tvBall6, split[5]);
            TrendListViewUtils.INSTANCE.setBallBean(getActivity(), headBinding.openMain.included.tvBall6, headBinding.openMain.included.tvTitle6, year, split[5]);
        }
        if (getStringsData(split, 6) != null) {
            // A numeric seventh part enables the GuaGua button and anything else disables it;
            // finally still draws the seventh ball either way.
            try {
                Integer.parseInt(split[6]);
                headBinding.openMain.included.vGuaGua.setEnabled(true);
            } catch (Exception e) {
                headBinding.openMain.included.vGuaGua.setEnabled(false);
            } finally {
                textColor(headBinding.openMain.included.tvBall7, split[6]);
                TrendListViewUtils.INSTANCE.setBallBean(getActivity(), headBinding.openMain.included.tvBall7, headBinding.openMain.included.tvTitle7, year, split[6]);
            }
        }
        TrendListViewUtils.INSTANCE.setBallBean(getActivity(), headBinding.openMain.included.tvAdd, null, year, "");
    }

    /**
     * Uses the first entry for the draw's site, where a new draw count turns show on. The change
     * stays in memory here; it is written to storage by pageSiteResult or when the GuaGua dialog
     * completes.
     */
    private void handleGuaGuaVisibility(List<GuaGuaBean> guaguaList, SiteBean.OpenMainBean openMain) {
        if (guaguaList != null && !guaguaList.isEmpty()) {
            for (GuaGuaBean guaGuaBean : guaguaList) {
                if (guaGuaBean.getSite() == openMain.getSite()) {
                    // 检查 ID 是否与最新期数不同
                    String id = String.valueOf(openMain.getCount());
                    updateGuaGuaBean(guaGuaBean, id);
                    // 根据 show 属性更新可见性
                    updateGuaGuaVisibility(guaGuaBean);
                    break;
                }
            }
        }
    }

    /**
     * Shows the scratch dialog for a final result stored in completeMap for this draw's site. It
     * does so only while the time since that result's server timestamp, divided by 60, is below
     * 15. The local site shadows the field, and the running countdown is not touched.
     */
    private void isShowGuaGuaDialog(SiteBean.OpenMainBean openMain) {
        String site = String.valueOf(openMain.getSite());
        if (completeMap.containsKey(site)) {
            SiteBean.OpenMainBean bean = completeMap.get(site);
            if (bean != null) {
                long elapsed = TimeUtils.getTime(TimeUtils.getCurTimeMills()) - TimeUtils.getTime(bean.getServerTimestamp());
                long min = elapsed / 60;
                if (min < 15) {
                    showGuaGuaDialog(bean);
                }
            }
        }
    }

    /**
     * Stored id 100 and newId 101 give show true and id 101; an equal id leaves show as it is, so
     * an entry hidden after its dialog stays hidden for that draw.
     */
    private void updateGuaGuaBean(GuaGuaBean guaGuaBean, String newId) {
        if (!guaGuaBean.getId().equals(newId)) {
            guaGuaBean.setShow(true);
            guaGuaBean.setId(newId);
        }
    }

    private void updateGuaGuaVisibility(GuaGuaBean guaGuaBean) {
        if (guaGuaBean.isShow()) {
            headBinding.openMain.included.vGuaGua.setVisibility(View.VISIBLE);
        } else {
            headBinding.openMain.included.vGuaGua.setVisibility(View.GONE);
        }
    }

    /**
     * Null for an index past the end, which openMain treats as no ball.
     */
    private String getStringsData(String[] split, int ind) {
        return split.length > ind ? split[ind] : null;
    }

    /**
     * Only a non-empty run of digits gets white text; anything else, empty included, gets black.
     */
    private void textColor(TextView textView, String data) {
        if (data.matches("\\d+")) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips latest; later resumes while the screen is shown request it with
        // true.
        if (isFirstIn) isHidden = true;
        if (!isHidden) {
            mPresenter.latest(site, true);
        }
        isFirstIn = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (!isHidden) {
            // site may have been changed by another screen through SpApplication. In that case
            // the feed follows that site's category, and site data is reloaded, keeping that site
            // as a refresh does, before latest.
            if (site != SpApplication.instance.getSite()) {
                site = SpApplication.instance.getSite();
                siteList.stream().filter(information -> information.getSite() == site).findFirst().ifPresent(information -> categoryId = information.getId());
                isSwipeRefresh = true;
                // 刷新站点列表
                mPresenter.pageSite();
                mPresenter.pageRecommend(site);
            }
            // Each time the screen is shown, latest is requested with false, whether or not the
            // site changed.
            mPresenter.latest(site, false);
        }
    }

    /**
     * Public entry to redraw the draw area and restart the countdown; ignored while the fragment
     * has no context.
     */
    public void refreshMain() {
        if (getContext() != null) {
            TrendListViewUtils.INSTANCE.init(getContext());
            initOpenMain();
        }
    }

    @Override
    public void latestResult(SiteBean.OpenMainBean bean, int site) {
        if (!openList.isEmpty()) {
            // index stays 0 when no entry matches, so the result of a site missing from openList
            // goes to the front.
            int index = 0;
            for (int i = 0; i < openList.size(); i++) {
                SiteBean.OpenMainBean openBean = openList.get(i);
                if (openBean.getSite() == site) {
                    openList.remove(i);
                    index = i;
                    break;
                }
            }
            // A seven-part code with a numeric seventh part clears the preview flag, as
            // "1,2,3,4,5,6,7" does; any other code keeps the bean's own flag.
            String[] code = bean.getCode().split(",");
            if (code.length == 7) {
                int ma;
                try {
                    ma = Integer.parseInt(code[6]);
                } catch (Exception e) {
                    ma = -1;
                }
                if (ma != -1) bean.setIsPreview(false);
            }
            // A change from preview to final on the current site opens the GuaGua dialog if the
            // site's entry has show set.
            if (site == this.site) {
                if (isPreview && !bean.isIsPreview()) {
                    if (guaguaList != null && !guaguaList.isEmpty()) {
                        Optional<GuaGuaBean> guagua = guaguaList.stream().filter(new GuaGuaSiteFilter(site)::invoke).findFirst();
                        if (guagua.isPresent() && guagua.get().isShow()) {
                            showGuaGuaDialog(bean);
                        }
                    }
                }
            }
            // isPreview takes this result's flag even when the result is for another site.
            this.isPreview = bean.isIsPreview();
            openList.add(index, bean);
        }
        // Drawn only for the current site; with an empty openList nothing is stored, yet the
        // current site's result is still drawn.
        if (this.site == site) {
            openMain(bean);
        }
    }

    /**
     * Applies the cached broadcast for a site the way latestResult applies a presenter result, but
     * decides preview from the code alone through isPreview. Nothing happens until a broadcast for
     * that site has arrived, or after a completed GuaGua dialog removed it.
     */
    public void getImLatest(int site) {
        SiteBean.OpenMainBean bean = mapKeyBean.get(String.valueOf(site));
        if (bean == null) return;
        int index = 0;
        for (int i = 0; i < openList.size(); i++) {
            if (openList.get(i).getSite() == site) {
                openList.remove(i);
                index = i;
                break;
            }
        }
        bean.setIsPreview(isPreview(bean));
        if (site == this.site && isPreview && !bean.isIsPreview()) {
            if (guaguaList != null && !guaguaList.isEmpty()) {
                Optional<GuaGuaBean> guagua = guaguaList.stream().filter(new GuaGuaSiteFilter(site)::invoke).findFirst();
                if (guagua.isPresent() && guagua.get().isShow()) {
                    showGuaGuaDialog(bean);
                }
            }
        }
        this.isPreview = bean.isIsPreview();
        openList.add(index, bean);
        if (this.site == site) {
            openMain(bean);
        }
    }

    @Override
    public void onCEvent(String topic, int msgCode, int resultCode, Object obj) {
        if (obj != null && obj instanceof AppMessage) {
            IMBusinessMsg imBusinessMsg = ((AppMessage) obj).getImBusinessMsg();
            if (imBusinessMsg == null) return;
            if (imBusinessMsg.getType() == EnumMessage.TypeBroadcast) {
                Map map = JsonUtils.fromJson(imBusinessMsg.getBroadcast().getContent(), Map.class);
                if (map != null && map.containsKey("body") && map.containsKey("type")) {
                    String type = (String) map.get("type");
                    if (TextUtils.equals(type, "OpenMain")) {
                        // 广播消息
                        SiteBean.OpenMainBean betBean = JsonUtils.fromJson((String) map.get("body"), SiteBean.OpenMainBean.class);
                        if (betBean != null) {
                            // A bean flagged preview whose code is already final, for a site other
                            // than the current one, goes into completeMap; only the first such
                            // bean per site is kept.
                            if (betBean.isIsPreview()) {
                                String site = String.valueOf(betBean.getSite());
                                if (!isPreview(betBean) && betBean.getSite() != this.site && !completeMap.containsKey(site)) {
                                    // 非当前站点的已开奖数据存到封盘Map中
                                    completeMap.put(site, betBean);
                                }
                            }
                            // Every parsed entry replaces the cached one; the tick loop applies it
                            // through getImLatest while the IM client is active.
                            mapKeyBean.put(String.valueOf(betBean.getSite()), betBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * True unless the code has exactly seven parts and the seventh parses as an int other than -1:
     * "1,2,3,4,5,6,7" is final, "1,2,3,4,5,6" and a non-numeric seventh part are previews.
     */
    private boolean isPreview(SiteBean.OpenMainBean code) {
        String[] codes = code.getCode().split(",");
        int seventh = -1;
        if (codes.length == 7) {
            try {
                seventh = Integer.parseInt(codes[6]);
            } catch (Exception e) {
                seventh = -1;
            }
        }
        return seventh == -1;
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in initData, using the same topics.
        CEventCenter.unregisterEventListener(this, EVENTS);
        super.onDestroy();
    }

    /**
     * Hides the keyboard and filters the menu grid by title substring, case-sensitive. Empty text
     * restores siteMenus when the shown count differs: 8 menus cut to 2 by "abc" come back when
     * the box is cleared. Before menusAdapter exists it does nothing.
     */
    public void searchModule(String text) {
        KeyUtils.hideInputMethod(getActivity());
        if (menusAdapter != null) {
            if (text.isEmpty()) {
                // 如果搜索框内容为空，则直接显示所有数据
                if (menusAdapter.getData().size() != siteMenus.size())
                    menusAdapter.setNewInstance(siteMenus);
            } else {
                // 否则根据搜索文本过滤数据
                List<SiteBean.MenusDTO> filteredList = new ArrayList<>();
                for (SiteBean.MenusDTO itemModel : siteMenus) {
                    if (itemModel.getTitle().contains(text))   // 在文本数据查找搜索框内容
                        filteredList.add(itemModel);
                }
                menusAdapter.setNewInstance(filteredList);
            }
        }
    }


    /**
     * Popup anchored to the chat button and shifted 70dp up; built once here and shown again on
     * each chat button tap.
     */
    private void initDialog() {
        popupView = new XPopup.Builder(getMContext())
                .atView(binding.ivChat)
                .offsetY(-DisplayUtils.dp2px(getMContext(), 70))
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .hasStatusBarShadow(true)
                .asCustom(new MenuDialog(getMContext(), () -> binding.ivChat.setVisibility(View.VISIBLE)));
    }

    /**
     * Shows only when the switch is on and the current site's first entry has show set; with no
     * entry for the site it still shows. The site checked is the field, not data's site.
     */
    private void showGuaGuaDialog(SiteBean.OpenMainBean data) {
        if (SPUtil.newInstance(getContext()).getBoolean("IS_OPEN_GUAGUA", true)) {
            boolean show = true;
            for (GuaGuaBean guaGuaBean : guaguaList) {
                if (new GuaGuaSiteFilter(site).invoke(guaGuaBean)) {
                    show = guaGuaBean.isShow();
                    break;
                }
            }
            if (show) {
                GuaGuaDialog guaGuaDialog = getGuaGuaDialog(data);
                new XPopup.Builder(getMContext())
                        .isDestroyOnDismiss(true)
                        .hasStatusBarShadow(true)
                        .asCustom(guaGuaDialog)
                        .show();
            }
        }
    }

    /**
     * When the dialog reports completion, the current site's entry is hidden and saved, the button
     * hidden, and the cached broadcast removed, so getImLatest skips that site until a new
     * broadcast arrives.
     */
    private GuaGuaDialog getGuaGuaDialog(SiteBean.OpenMainBean data) {
        GuaGuaDialog guaGuaDialog = new GuaGuaDialog(getMContext(), data);
        guaGuaDialog.setOnScratchCompleteListener(() -> {
            for (GuaGuaBean guaGuaBean : guaguaList) {
                if (guaGuaBean.getSite() == site) {
                    guaGuaBean.setShow(false);
                    mapKeyBean.remove(String.valueOf(site)); // 已经刮开
                    headBinding.openMain.included.vGuaGua.setVisibility(View.GONE);
                    SPUtil.newInstance(getContext()).putString("GUAGUA_SITE", JsonUtils.toJson(guaguaList));
                    break;
                }
            }
        });
        return guaGuaDialog;
    }

    /**
     * Contract callbacks that this screen leaves empty.
     */
    @Override
    public void actionCollectResult(String result) {

    }

    @Override
    public void getHomeNormalListResult(PageResult<HomeListBean> result) {

    }

    @Override
    public void discoverCategoryListResult(List<SiteBean.SiteInformation> list) {

    }

    @Override
    public void discoverFollowsListResult(PageResult<DiscoverFollowsListBean> result) {

    }

    @Override
    public void latestResult(OpenMainBean bean, int site) {

    }
}
