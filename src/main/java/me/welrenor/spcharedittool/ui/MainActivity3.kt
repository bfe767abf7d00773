/*
 * Drives the home screen of a draw-results app: for the selected site it shows the latest drawn
 * numbers, counts down to the next draw, and reloads the result when it is due. Startup runs as a
 * chain of presenter callbacks. initData asks for getNeedful, whose reply triggers getAllVersion
 * and noticeQuery. getAllVersionResult either fetches per-year ball lists or calls pageSiteV2
 * directly. pageSiteV2Result fills openList, the menus, tabs and tables, and initOpenMain starts
 * the one-second handler timer. While the timer runs, it reads IM broadcasts that onCEvent stores
 * in mapKeyBean, or polls latest over HTTP, and redraws through openMainView. Scratch-card state
 * per site lives in guaguaList and is saved as JSON under GUAGUA_SITE.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.adapter.ImageTitleAdapter
import me.welrenor.spcharedittool.adapter.MenusAdapter
import me.welrenor.spcharedittool.adapter.MenusTabAdapter
import me.welrenor.spcharedittool.adapter.WholeNetworkClassificationAdapter
import me.welrenor.spcharedittool.adapter.WholeNetworkClassificationTabAdapter
import me.welrenor.spcharedittool.adapter.WholeNetworkTabAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.bean.AllVersionBean
import me.welrenor.spcharedittool.bean.BallBean
import me.welrenor.spcharedittool.bean.DiscoverRecommendBean
import me.welrenor.spcharedittool.bean.GuaGuaBean
import me.welrenor.spcharedittool.bean.MenusTabBean
import me.welrenor.spcharedittool.bean.MenusTabType
import me.welrenor.spcharedittool.bean.NeedfulBean
import me.welrenor.spcharedittool.bean.NoticeBean
import me.welrenor.spcharedittool.bean.QueryBean
import me.welrenor.spcharedittool.bean.SiteBean
import me.welrenor.spcharedittool.bean.WholeNetworkBean
import me.welrenor.spcharedittool.bean.event.WholeNetworkMenuBean
import me.welrenor.spcharedittool.bean.event.WholeNetworkMenuEnum
import me.welrenor.spcharedittool.contract.Main3Contract
import me.welrenor.spcharedittool.databinding.ActivityMain3Binding
import me.welrenor.spcharedittool.im.IMSClientBootstrap
import me.welrenor.spcharedittool.im.bean.AppMessage
import me.welrenor.spcharedittool.im.event.CEventCenter
import me.welrenor.spcharedittool.im.event.I_CEventListener
import me.welrenor.spcharedittool.presenter.Main3Presenter
import me.welrenor.spcharedittool.protoBean.EnumAuthAction
import me.welrenor.spcharedittool.protoBean.EnumLogin
import me.welrenor.spcharedittool.protoBean.EnumMessage
import me.welrenor.spcharedittool.protoBean.IMAuthAction
import me.welrenor.spcharedittool.protoBean.IMAuthActionLogin
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg
import me.welrenor.spcharedittool.protoBean.IMLoginReq
import me.welrenor.spcharedittool.ui.dialog.AdImageDialog
import me.welrenor.spcharedittool.ui.dialog.AdTextDialog
import me.welrenor.spcharedittool.ui.dialog.GuaGuaDialog
import me.welrenor.spcharedittool.ui.dialog.WholeNetworkMenuDialog
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.DataProcessingUtils
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.EventUtils
import me.welrenor.spcharedittool.util.JsonUtils
import me.welrenor.spcharedittool.util.KeyUtils
import me.welrenor.spcharedittool.util.SPUtil
import me.welrenor.spcharedittool.util.ShadowDrawable
import me.welrenor.spcharedittool.util.SystemTTS
import me.welrenor.spcharedittool.util.TimeUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.TrendListViewUtils
import me.welrenor.spcharedittool.util.UsersCache
import java.util.LinkedList
import java.util.UUID
import java.util.stream.Collectors
import java.util.stream.IntStream
import kotlin.jvm.JvmStatic
import kotlin.text.Regex

class MainActivity3 : BaseViewBindingActivity<ActivityMain3Binding>(), Main3Contract.View,
    I_CEventListener {

    /**
     * Created on first use and passed this view; every network request on this screen goes through
     * it, and its replies come back through the Main3Contract.View overrides below.
     */
    private val mPresenter: Main3Presenter by lazy { Main3Presenter(this@MainActivity3) }

    /**
     * Year of the most recent getDefaultList request; getDefaultListResult compares each reply's
     * year against it.
     */
    private var showTime = 0

    /**
     * Server clock as read from the first openMain entry in initOpenMain; the timer adds one to it
     * on every tick.
     */
    private var serverTimestamp: Long = 0
    /**
     * Next draw time of the shown site, set by openMainView; the countdown fires when
     * serverTimestamp reaches exactly this value.
     */
    @Volatile
    private var openTime: Long = 0
    /**
     * Number of preview ticks since the last HTTP poll; it is reset to 0 on each poll or each IM
     * read.
     */
    private var putHttpTime = 0
    /**
     * Set true by openMainView and false in onDestroy; when false, the handler neither acts nor
     * reschedules itself, so the timer chain ends.
     */
    private var isStartTimer = false
    /**
     * Taken from the preview flag of the current site's latest result. When true, the timer polls
     * for the result instead of counting down, and getImLatest uses a true-to-false change to
     * offer the scratch card.
     */
    private var isPreview = false
    /**
     * Set in getAllVersionResult when a version entry needs a fetch. getDefaultListResult then
     * refreshes the home page for the year of the last such entry alone.
     */
    @Volatile
    private var isShowHome = false

    /**
     * Generated in initData only when no setting_uu_id is stored; settingDeviceStatisticsResult
     * saves it once the report succeeds.
     */
    private var uuid: String? = null

    /**
     * Latest pageSiteV2 reply. Its discoverRecommends list is enlarged in place by
     * initDiscoverView.
     */
    var mWholeNetworkBean: WholeNetworkBean? = null

    /**
     * Index of the selected classification tab; the click handler clears this item's selection
     * before moving to the new one.
     */
    private var oldClassificationTabPosition: Int = 0

    /**
     * Index of the selected site tab in mTabAdapter. The scratch-card dialog code reads the
     * current site from this position.
     */
    private var oldPosition: Int = 0

    /**
     * Topics registered in initView and unregistered in onDestroy; the same array must be used for
     * both.
     */
    private val EVENTS = arrayOf("chat_single_message", "chat_system_message")

    private var webView: WebView? = null

    /**
     * Time of the last back press, for the two-second double-press exit.
     */
    private var mExitTime: Long = 0

    /**
     * Scratch-card state per site, loaded or built in pageSiteV2Result. openMainView,
     * showGuaGuaDialog and the scratch listener change the isShow and id of its beans.
     */
    private var guaguaList: List<GuaGuaBean>? = null

    /**
     * Sites whose result arrived by broadcast while another site was shown, keyed by site as a
     * string. It is built on first use by CompleteMapFactory, and in this class entries are only
     * ever added.
     */
    private val completeMap: HashMap<String, SiteBean.OpenMainBean> by lazy(CompleteMapFactory)

    /**
     * Built once on the first tap of ivMore. It is a scale-in menu anchored to that icon, and each
     * entry opens one screen.
     */
    private val popupView: BasePopupView by lazy {
        XPopup.Builder(mContext)
            .atView(binding.ivMore)
            .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
            .hasStatusBarShadow(false)
            .asCustom(
                WholeNetworkMenuDialog(
                    mContext!!, arrayListOf(
                        WholeNetworkMenuBean("直播", WholeNetworkMenuEnum.Live),
                        WholeNetworkMenuBean("聊天", WholeNetworkMenuEnum.Im),
                        WholeNetworkMenuBean("图库", WholeNetworkMenuEnum.Img),
                        WholeNetworkMenuBean("客服", WholeNetworkMenuEnum.KeFU),
                        WholeNetworkMenuBean("APP下载", WholeNetworkMenuEnum.DownLoadApp),
                    )
                ) { bean ->
                    when (bean.menu) {
                        WholeNetworkMenuEnum.Live -> {
                            VideoPlayerListActivity.launch(this@MainActivity3, SpApplication.instance!!.site.toString())
                        }

                        // Opens the IM connection before showing the chat room list.
                        WholeNetworkMenuEnum.Im -> {
                            IMSClientBootstrap.getInstance().initConnection();
                            ChatRoomListActivity.launch(this@MainActivity3)
                        }

                        WholeNetworkMenuEnum.Img -> {
                            DynamicListingActivity.launch(this@MainActivity3)
                        }

                        WholeNetworkMenuEnum.KeFU -> {
                            CustomerActivity.launch(this@MainActivity3)
                        }

                        WholeNetworkMenuEnum.DownLoadApp -> {
                            AppDownLoadActivity.launch(this@MainActivity3)
                        }

                        else -> {
                        }
                    }
                })
    }

    /**
     * Fixed four-entry grid shown by mMenusTabAdapter.
     */
    private val menusTabList: List<MenusTabBean> by lazy {
        arrayListOf(
            MenusTabBean("走势", MenusTabType.Tendency),
            MenusTabBean("聊天室", MenusTabType.Im),
            MenusTabBean("动态", MenusTabType.Dynamic),
            MenusTabBean("计算器", MenusTabType.Calculator)
        )
    }

    /**
     * Full, unfiltered menu list from the last page reply. searchModule filters from it and
     * restores it when the query is emptied.
     */
    private val allMenus: ArrayList<SiteBean.MenusDTO> by lazy {
        ArrayList<SiteBean.MenusDTO>()
    }

    // ticks once a second and reloads the latest result when the draw is due
    private val handler: Handler by lazy {
        // The callback runs on the main looper, and every tick ends by posting the next one a
        // second later. A chain therefore keeps itself going until isStartTimer is false or the
        // messages are removed.
        Handler(Looper.getMainLooper()) {
            // Returning without rescheduling ends the chain; initOpenMain has to post a new
            // message to restart it.
            if (!isStartTimer) {
                return@Handler false
            }
            // Preview mode polls for the result instead of counting down.
            if (isPreview) {
                putHttpTime++
                if (IMSClientBootstrap.getInstance().isActive) {
                    putHttpTime = 0
                    getImLatest(SpApplication.instance!!.site)
                } else if (putHttpTime == 30) {
                    putHttpTime = 0
                    mPresenter.latest(SpApplication.instance!!.site, false)
                }
            } else {
                // One tick adds one unit to the local copy of the server clock.
                serverTimestamp++
                val remaining = openTime - serverTimestamp
                // Only remaining == 0 triggers a reload, so it fires once per countdown. For
                // example, with openTime 1000 and serverTimestamp 990 it fires on the tenth tick,
                // and the later negative values do nothing.
                if (remaining <= 0) {
                    if (remaining == 0L) {
                        if (IMSClientBootstrap.getInstance().isActive) {
                            getImLatest(SpApplication.instance!!.site)
                        } else {
                            mPresenter.latest(SpApplication.instance!!.site, false)
                        }
                    }
                }
            }
            // Reschedules with the same what code, so onDestroy and initOpenMain can cancel it by
            // timerWhat.
            handler.sendMessageDelayed(handler.obtainMessage(timerWhat), 1000)
            // Returning false also passes the message on to the handler's own handleMessage.
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The IM client is set up only when a socket URL list has been saved.
        val imsUrl = SPUtil.newInstance(this@MainActivity3).getString("socket_url_array")
        if (!TextUtils.isEmpty(imsUrl)) {
            IMSClientBootstrap.getInstance().init("", "", imsUrl, 1)
        }

        // An off-screen WebView with JavaScript enabled that loads a fixed page. It is not added
        // to any layout in this class and is destroyed in onDestroy.
        webView = WebView(this@MainActivity3)
        val webSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        webView!!.loadUrl("http://home.example/")
        // Broadcasts on these topics arrive in onCEvent.
        CEventCenter.registerEventListener(this@MainActivity3, EVENTS)
        CommonUtils.fullScreen(this@MainActivity3, false, false, 0, null)
        // The first back press shows a toast and stores its time; a second press within 2000 ms
        // finishes the activity.
        onBackPressedDispatcher.addCallback(this@MainActivity3,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (System.currentTimeMillis() - mExitTime > 2000) {
                        ToastUtils.showShortToast(mContext, "再次返回退出程序")
                        mExitTime = System.currentTimeMillis()
                    } else {
                        finish()
                    }
                }
            })
        // Prepares the ball lookup helper before any results are drawn.
        TrendListViewUtils.init(mContext)
        // The icon shows logout when a token is stored and login otherwise; onResume repeats this
        // so it is current after returning from the login screen.
        binding.ivUser.setImageResource(
            if (!TextUtils.isEmpty(
                    SPUtil.newInstance(
                        mContext
                    ).getString("token", "")
                )
            ) me.welrenor.spcharedittool.R.mipmap.ic_quit else me.welrenor.spcharedittool.R.mipmap.ic_user
        )
        // Pull-to-refresh reloads the whole page; pageSiteV2Result stops the spinner.
        binding.srlLayout.setOnRefreshListener {
            mPresenter.pageSiteV2()
        }

        binding.rvMenusTab.layoutManager = GridLayoutManager(mContext, 4)
        binding.rvMenusTab.adapter = mMenusTabAdapter

        // The keyboard search action filters the menus by the typed text; a null text is treated
        // as an empty query, which restores the full list.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.etSearch.text != null) {
                    searchModule(binding.etSearch.text.toString())
                } else {
                    searchModule("")
                }
                return@setOnEditorActionListener true
            }
            false
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Clearing the field restores the full menu list right away, without a search action.
            override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
                if (text.isEmpty()) {
                    searchModule("")
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        initClickListener()
    }

    /**
     * Starts the startup chain, which continues in getNeedfulResult.
     */
    override fun initData() {
        mPresenter.getNeedful()
        // The device is reported only once. The id is saved only in settingDeviceStatisticsResult,
        // so if the report gets no reply, a new UUID is made on the next launch.
        if (TextUtils.isEmpty(
                SPUtil.newInstance(mContext).getString("setting_uu_id")
            )
        ) {
            uuid = UUID.randomUUID().toString()
            mPresenter.settingDeviceStatistics(uuid)
        }
    }

    fun initClickListener() {
        // Finds the first openList entry for the current site and hands it to
        // ShowGuaGuaDialogAction; nothing happens if no entry matches.
        binding.vGuaGua.setOnClickListener {
            IntStream.range(0, openList.size).filter { openList[it].site == SpApplication.instance!!.site }
                .mapToObj { openList[it] }.findFirst().ifPresent(ShowGuaGuaDialogAction(this@MainActivity3))
        }
        // With no token, this opens the login screen. With a token, it logs out locally and then
        // sends an IM login message.
        binding.ivUser.setOnClickListener {
            if (TextUtils.isEmpty(
                    SPUtil.newInstance(mContext).getString("token", "")
                )
            ) {
                startActivity(Intent(mContext, LoginActivity::class.java))
            } else {
                SPUtil.newInstance(mContext).putString("token", "")
                SPUtil.newInstance(mContext).putString("userinfo", "")
                // The cache is cleared before loginReq is built. The request carries the cached
                // user's chatId and username only if the cache still returns a user, and userId 0
                // otherwise.
                UsersCache.getInstance().clearInfo()
                binding.ivUser.setImageResource(me.welrenor.spcharedittool.R.mipmap.ic_user)
                val loginReq: IMLoginReq = if (UsersCache.getInstance().getUserInfoBean() != null)
                    IMLoginReq.newBuilder()
                        .setUserId(UsersCache.getInstance().getUserInfoBean().chatId)
                        .setAccount(UsersCache.getInstance().getUserInfoBean().username).build()
                else IMLoginReq.newBuilder()
                    .setUserId(0).build()
                // The login request is wrapped as login action, then auth action, then business
                // message, before it is sent on the IM client.
                val loginAction = IMAuthActionLogin.newBuilder()
                    .setType(EnumLogin.LoginTypeRequest)
                    .setLoginReq(loginReq).build()
                val authAction = IMAuthAction.newBuilder()
                    .setType(EnumAuthAction.AuthActionTypeLogin)
                    .setLogin(loginAction).build()
                val message = IMBusinessMsg.newBuilder()
                    .setType(EnumMessage.TypeAuthAction)
                    .setAuthAction(authAction).build()
                IMSClientBootstrap.getInstance().sendMessage(message)
            }
        }
        // Unlike the keyboard action, this button ignores an empty query.
        binding.tvSearch.setOnClickListener { view ->
            if (binding.etSearch.text != null && binding.etSearch.text.isNotEmpty()) {
                searchModule(binding.etSearch.text.toString())
            }
        }
        binding.tvLive.setOnClickListener {
            mContext?.let { activity ->
                VideoPlayerListActivity.launch(activity, SpApplication.instance!!.site.toString())
            }
        }
        binding.tvHistory.setOnClickListener {
            mContext?.let { activity ->
                TrendListActivity.launch(activity,SpApplication.instance!!.site)
            }
        }
        binding.tvAssistant.setOnClickListener {
            mContext?.let { activity ->
                HelpListActivity.launch(activity)
            }
        }
        // Shows the lazily built menu popup unless it is already showing.
        binding.ivMore.setOnClickListener {
            popupView.let {
                if (!it.isShow) {
                    it.show()
                }
            }
        }
        binding.tvMore.setOnClickListener {
            mContext?.let { activity ->
                DiscoverActivity.launch(activity)
            }
        }
        binding.mv.setOnClickListener {
            mContext?.let { activity ->
                MessageListActivity.launch(activity)
            }
        }
    }

    /**
     * Applies the newest broadcast result stored for site. If mapKeyBean holds none, nothing
     * changes. The entry is not removed here, so each tick with the socket active re-applies the
     * same bean until a new broadcast replaces it or a scratch is completed.
     */
    private fun getImLatest(site: Int) {
        mapKeyBean[site.toString()]?.let {
            // Keeps the list position of the replaced entry; if site is not in openList, the bean
            // is inserted at the front.
            var index = 0
            for (i in openList.indices) {
                if (openList[i].site == site) {
                    openList.removeAt(i)
                    index = i
                    break
                }
            }
            // The bean's preview flag is recomputed from its code, so the server flag is not used
            // here.
            it.setIsPreview(isPreview(it))
            // A change from preview to non-preview on the shown site means the result has just
            // come in, so the scratch card is offered, but only if the site's guagua entry still
            // has isShow set.
            if (site == it.site && isPreview && !it.isIsPreview) {
                guaguaList?.let { list ->
                    if (list.isNotEmpty()) {
                        val guaGuaBean = list.stream().filter(GuaGuaSiteFilter(site)).findFirst()
                        if (guaGuaBean.isPresent && guaGuaBean.get().isShow) {
                            showGuaGuaDialog(it)
                        }
                    }
                }
            }
            // Updates the screen-wide flag after the comparison above, which still needed the old
            // value.
            isPreview = it.isIsPreview
            openList.add(index, it)
            if (it.site == site) {
                openMainView(it)
            }
        }
    }

    /**
     * A result counts as preview unless its code splits into exactly seven comma parts and the
     * seventh is an integer other than -1. For example, "1,2,3,4,5,6,49" gives false, while
     * "1,2,3,4,5,6,-1", "1,2,3,4,5,6,x" and a six-part code all give true. Spaces are not stripped
     * here, so a seventh part of " 49" fails toInt and counts as preview.
     */
    private fun isPreview(result: SiteBean.OpenMainBean): Boolean {
        val split = result.code.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.size == 7) {
            var number = -1
            try {
                number = split[6].toInt()
            } catch (e: Exception) {
                // a non-numeric last part keeps -1
            }
            return number == -1
        }
        return true
    }

    /**
     * Makes openMainBean the shown site. This updates the global site, the scratch button, the
     * live link, the countdown target and the seven number balls.
     */
    private fun openMainView(openMainBean: SiteBean.OpenMainBean) {
        SpApplication.instance!!.site = openMainBean.site
        // When the global scratch switch is off, the button is hidden and no scratch dialog is
        // offered from here.
        if (SPUtil.newInstance(this@MainActivity3).getBoolean("IS_OPEN_GUAGUA", true)) {
            // toMutableList copies only the list, not its GuaGuaBean elements, so changes made by
            // updateGuaGuaBean show up in guaguaList itself.
            handleGuaGuaVisibility(guaguaList?.toMutableList(), openMainBean)
            isShowGuaGuaDialog(openMainBean)
        } else {
            binding.vGuaGua.visibility = View.GONE
        }
        binding.run {
            val siteList = SpApplication.instance!!.siteList
            // The live link is hidden first and shown only when a siteList entry matches this
            // site's type with isVideoOpen set.
            tvLive.visibility = View.GONE
            for (info in siteList) {
                if (SpApplication.instance!!.site == info.type && info.isVideoOpen) {
                    tvLive.visibility = View.VISIBLE
                    break
                }
            }
            // Setting openTime and isStartTimer here re-aims the running countdown at this site's
            // next draw; serverTimestamp is left as it is.
            openTime = TimeUtils.getTime(openMainBean.nextTimestamp)
            isStartTimer = true
            tvTitle.text = "第" + openMainBean.count + "期最新结果"
            // nextTimestamp is multiplied by 1000 before formatting, so it is read as seconds and
            // stampToDate receives milliseconds.
            tvTime.text = "下期摇奖时间: " + TimeUtils.stampToDate(
                (openMainBean.nextTimestamp * 1000).toString(), TimeUtils.DEFAULT_SDF
            )
            // Spaces are removed before splitting. Parts are matched to the seven ball slots in
            // order: parts past the seventh are ignored, and with fewer parts the remaining slots
            // keep what they showed before.
            val split = openMainBean.code.replace(" ", "").split(Regex(",")).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val year = openMainBean.year.toString()
            var index = 0
            for (number in split) {
                index++
                val ball = TrendListViewUtils.getBall(year, number)
                when (index) {
                    1 -> setViewUI(tvNumber1, tvContent1, clNumber1, number, ball)
                    2 -> setViewUI(tvNumber2, tvContent2, clNumber2, number, ball)
                    3 -> setViewUI(tvNumber3, tvContent3, clNumber3, number, ball)
                    4 -> setViewUI(tvNumber4, tvContent4, clNumber4, number, ball)
                    5 -> setViewUI(tvNumber5, tvContent5, clNumber5, number, ball)
                    6 -> setViewUI(tvNumber6, tvContent6, clNumber6, number, ball)
                    7 -> setViewUI(tvNumber7, tvContent7, clNumber7, number, ball)
                }
            }
        }
    }

    /**
     * Offers a missed scratch card for a site whose result came in while another site was shown.
     * The card is shown when the elapsed getTime difference divided by 60 is below 15. For
     * example, 840 gives 14 and shows the card; 900 gives 15 and does not.
     */
    private fun isShowGuaGuaDialog(openMainBean: SiteBean.OpenMainBean) {
        val site = openMainBean.site.toString()
        if (completeMap.containsKey(site)) {
            val bean = completeMap[site]
            if (bean != null && (TimeUtils.getTime(TimeUtils.getCurTimeMills()) - TimeUtils.getTime(bean.serverTimestamp)) / 60 < 15) {
                showGuaGuaDialog(bean)
            }
        }
    }

    /**
     * Shows the first site, sets the clock from it and restarts the timer. It does nothing for an
     * empty list, so the previous tabs and timer stay.
     */
    private fun initOpenMain(openList: List<SiteBean.OpenMainBean>) {
        if (openList.isNotEmpty()) {
            openMainView(openList[0])
            serverTimestamp = TimeUtils.getTime(openList[0].getServerTimestamp())
            // Pending ticks are removed first, so repeated page loads never leave two chains
            // running, which would count the clock down twice as fast.
            handler.removeMessages(timerWhat)
            val message = Message()
            message.what = timerWhat
            handler.sendMessageDelayed(message, 1000)

            if (binding.rvTap.layoutManager == null) {
                binding.rvTap.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            }
            // The first tab is marked selected, and oldPosition is reset to match, before the list
            // reaches the adapter.
            openList[0].setSelect(true)
            when (binding.rvTap.adapter) {
                null -> {
                    mTabAdapter.setList(openList)
                    binding.rvTap.adapter = mTabAdapter
                }

                else -> {
                    mTabAdapter.setList(openList)
                }
            }
            oldPosition = 0
        }
    }

    override fun showToastMsg(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showToast(mContext, msg)
        }
    }

    /**
     * Hides the keyboard and then replaces the menu grid with either the full list or the titles
     * that contain key. For example, key "彩" keeps only the titles that contain that character.
     * The match is a plain substring test.
     */
    private fun searchModule(key: String) {
        KeyUtils.hideInputMethod(mContext)
        if (key.isEmpty()) {
            // The restore is skipped when the sizes are already equal, so a filtered list as long
            // as allMenus is not replaced.
            if (mWholeNetworkMenusAdapter.data.size != allMenus.size) {
                mWholeNetworkMenusAdapter.setNewInstance(allMenus.toMutableList())
            }
        } else {
            val keyList = ArrayList<SiteBean.MenusDTO>()
            allMenus.forEach {
                if (it.title.contains(key)) {
                    keyList.add(it)
                }
            }
            mWholeNetworkMenusAdapter.setNewInstance(keyList)
        }


    }

    /**
     * A null reply ends the startup chain here. Otherwise it stores the global settings, replaces
     * siteList in place and starts the version and notice requests.
     */
    override fun getNeedfulResult(result: NeedfulBean?) {
        result?.let {
            SpApplication.instance!!.setActiveYear(it.activeYear)
            SpApplication.instance!!.setImageSwitch(it.imageSwitch)
            SpApplication.instance!!.customerServiceLink = it.customerServiceLink
            // A trailing slash is added to the domain before it is stored.
            SpApplication.instance!!.baseDomain = it.domain + "/"
            val siteInfos = SpApplication.instance!!.siteList
            siteInfos.clear()
            siteInfos.addAll(it.siteInfos)
            if (!TextUtils.isEmpty(it.h5DomainLink)) SpApplication.instance!!.h5HeadUrl = it.h5DomainLink
            mPresenter.getAllVersion()
            mPresenter.noticeQuery()
        }
    }

    /**
     * Caches each year's ball list as JSON under "<year>-BallBean", the key that
     * getAllVersionResult checks. A null result caches nothing and leaves the loading dialog up.
     */
    override fun getDefaultListResult(result: List<BallBean>?, time: Int) {
        binding.run {
            result?.let {
                SPUtil.newInstance(mContext).putString(
                    time.toString() + "-BallBean", JsonUtils.toJson(it)
                )
                // isShowHome is not cleared here, so any later reply for the same year also
                // reloads the page.
                if (isShowHome && time == showTime) {
                    refreshMain()
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Handles entries titled "VersionNumberZodiac-<year>". The year must parse as an Int, or toInt
     * throws. Each year is added to the distinct version_time list. A year's ball list is fetched
     * when its stored version differs (default 0) or its cached JSON is missing. If nothing needs
     * fetching, the page loads right away; otherwise it loads from getDefaultListResult. For
     * example, with stale 2023 and 2024 entries both years are fetched, showTime ends at 2024, and
     * only the 2024 reply refreshes the page.
     */
    override fun getAllVersionResult(result: List<AllVersionBean>?) {
        var isHttpVersion = false
        if (result != null) {
            result.forEachIndexed { index, allVersionBean ->
                if (allVersionBean != null && allVersionBean.title != null && allVersionBean.title.startsWith("VersionNumberZodiac-")) {
                    val versionKey = allVersionBean.title.replace("VersionNumberZodiac-", "")
                    val time = versionKey.toInt()
                    val json = SPUtil.newInstance(mContext).getString("version_time", "")
                    if (!TextUtils.isEmpty(json)) {
                        val list = JsonUtils.fromList(json, Int::class.java)
                        list.add(time)
                        SPUtil.newInstance(mContext).putString(
                            "version_time", JsonUtils.toJson(list.stream().distinct().collect(Collectors.toList()))
                        )
                    } else {
                        val list = ArrayList<Int>()
                        list.add(time)
                        SPUtil.newInstance(mContext)
                            .putString("version_time", JsonUtils.toJson(list))
                    }
                    val ballJson = SPUtil.newInstance(mContext).getString(time.toString() + "-BallBean")
                    if (allVersionBean.version != SPUtil.newInstance(mContext)
                            .getLong(versionKey, 0L) || TextUtils.isEmpty(ballJson)
                    ) {
                        // The new version is stored before the fetch returns, so a failed fetch is
                        // retried next time only if the cached ball JSON is still missing.
                        SPUtil.newInstance(mContext).putLong(versionKey, allVersionBean.version)
                        isHttpVersion = true
                        // The last entry that needs a fetch is the one whose reply refreshes home.
                        isShowHome = true
                        showTime = time
                        mPresenter.getDefaultList(time)
                    }
                }
            }
        } else {
            showVindicateDialog()
        }
        if (!isHttpVersion) {
            hideLoadingDialog()
            mPresenter.pageSiteV2()
        }
    }

    /**
     * Each non-null notice opens its own popup: type 1 as a text dialog and any other type as an
     * image dialog.
     */
    override fun noticeQueryResult(result: List<QueryBean>?) {
        result?.let { list ->
            list.forEach { queryBean ->
                queryBean?.let {
                    if (it.type == 1) {
                        showAdTextDialog(queryBean)
                    } else {
                        showAdImageDialog(queryBean)
                    }
                }
            }
        }
    }

    /**
     * Applies a full page reply. openList, allMenus and guaguaList have to be set before
     * initOpenMain, because openMainView reads guaguaList and the timer reads openList.
     */
    override fun pageSiteV2Result(result: WholeNetworkBean?) {
        binding.srlLayout.isRefreshing = false
        result?.let { wholeNetworkBean ->
            mWholeNetworkBean = wholeNetworkBean
            TrendListViewUtils.init(mContext)
            // An empty or missing openMain keeps the previous openList and tabs.
            if (wholeNetworkBean.openMain != null && wholeNetworkBean.openMain.isNotEmpty()) {
                openList.clear()
                openList.addAll(wholeNetworkBean.openMain)
            }
            if (wholeNetworkBean.menus != null && wholeNetworkBean.menus.isNotEmpty()) {
                // allMenus is replaced only when it is empty or its size changes; a same-size
                // reply with different items keeps the old search source. The grid itself is
                // always set to the new menus.
                if (allMenus.isEmpty()) {
                    allMenus.addAll(wholeNetworkBean.menus)
                } else if (allMenus.size != wholeNetworkBean.menus.size) {
                    allMenus.clear()
                    allMenus.addAll(wholeNetworkBean.menus)
                }
                initMenus(wholeNetworkBean.menus)
            }
            val guaguaJson = SPUtil.newInstance(this@MainActivity3)
                .getString("GUAGUA_SITE")
            // Saved scratch state takes precedence. Only when no GUAGUA_SITE value exists is a
            // fresh list mapped from openList and saved.
            if (guaguaJson != null) {
                guaguaList = JsonUtils.fromList(guaguaJson, GuaGuaBean::class.java)

            } else {
                val list = openList.stream().map(SiteToGuaGuaMapper).collect(Collectors.toList())
                guaguaList = list
                SPUtil.newInstance(this@MainActivity3)
                    .putString("GUAGUA_SITE", JsonUtils.toJson(list))
            }
            if (wholeNetworkBean.openMain != null && wholeNetworkBean.openMain.isNotEmpty()) {
                initOpenMain(wholeNetworkBean.openMain)
            }
            if (wholeNetworkBean.planA != null && wholeNetworkBean.planA.isNotEmpty()) {
                initClassificationTab(wholeNetworkBean.planA)
            } else {
                binding.clClassification.visibility = View.GONE
            }
            // Recommendations are shown only when present; initDiscoverView enlarges this list in
            // place.
            if (wholeNetworkBean.discoverRecommends != null && wholeNetworkBean.discoverRecommends.isNotEmpty()) {
                binding.gpPromote.visibility = View.VISIBLE
                initDiscoverView(wholeNetworkBean.discoverRecommends)
            } else {
                binding.gpPromote.visibility = View.GONE
            }
            // Tables and notices are rebuilt on every reply, even when the other sections were
            // skipped.
            initForm()
            initNotices(wholeNetworkBean.rollNotice)
        }
    }

    /**
     * Shows the rolling notice strip with each notice's content at speed 2; a null or empty list
     * hides the strip.
     */
    private fun initNotices(rollNotice: List<NoticeBean>?) {
        rollNotice?.let { list ->
            if (list.isNotEmpty()) {
                binding.llMv.visibility = View.VISIBLE
                val stringList = ArrayList<String>()
                list.forEach {
                    stringList.add(it.content)
                }
                binding.mv.setContent(stringList)
                binding.mv.setTextSpeed(2f)
            } else {
                binding.llMv.visibility = View.GONE
            }
        } ?: run {
            binding.llMv.visibility = View.GONE
        }
    }


    /**
     * HTTP counterpart of getImLatest. It swaps in the new bean at the same openList position, or
     * at the front if the site is missing, and takes the server's preview flag as given, without
     * recomputing it or offering the scratch card.
     */
    override fun latestResult(result: SiteBean.OpenMainBean?, site: Int) {
        result?.let {
            var index = 0
            for (i in openList.indices) {
                if (openList[i].site == site) {
                    index = i
                    openList.removeAt(i)
                    break
                }
            }
            isPreview = it.isIsPreview
            openList.add(index, it)
            if (it.site == site) {
                openMainView(it)
            }
        }
    }

    /**
     * Shows a scratch popup for openMainBean if the global switch is on and the guagua entry for
     * the selected tab's site still has isShow. If no entry matches that site, the global value
     * decides. guaguaList must already be loaded, as it is dereferenced with !!.
     */
    fun showGuaGuaDialog(openMainBean: SiteBean.OpenMainBean) {
        var isOpenGuaGua = SPUtil.newInstance(this@MainActivity3).getBoolean("IS_OPEN_GUAGUA", true)
        if (isOpenGuaGua) {
            // The site is taken from the tab at oldPosition, which need not be openMainBean's
            // site.
            val currentSite = mTabAdapter.getItem(oldPosition).site
            for (guaguaBean in guaguaList!!) {
                if (guaguaBean.site == currentSite) {
                    isOpenGuaGua = guaguaBean.isShow
                    break
                }
            }
            if (isOpenGuaGua) {
                XPopup.Builder(mContext).isDestroyOnDismiss(true)
                    .hasStatusBarShadow(true)
                    .asCustom(getGuaGuaDialog(openMainBean))
                    .show()
            }
        }
    }

    /**
     * Builds the scratch dialog. When scratching completes, it turns off isShow for the selected
     * tab's site, drops that site's stored broadcast so getImLatest stops re-applying it, hides
     * the button and saves the whole list.
     */
    private fun getGuaGuaDialog(openMainBean: SiteBean.OpenMainBean): GuaGuaDialog {
        val guaGuaDialog = GuaGuaDialog(mContext!!, openMainBean)
        // Read once when the dialog is built, so changing tabs later does not change which site
        // the listener updates.
        val currentSite = mTabAdapter.getItem(oldPosition).site
        guaGuaDialog.setOnScratchCompleteListener {
            if (guaguaList != null) {
                for (guaguaBean in guaguaList!!) {
                    if (guaguaBean.site == currentSite) {
                        guaguaBean.isShow = false
                        mapKeyBean.remove(currentSite.toString())
                        binding.vGuaGua.visibility = View.GONE
                        SPUtil.newInstance(this@MainActivity3)
                            .putString("GUAGUA_SITE", JsonUtils.toJson(guaguaList))
                        break
                    }
                }
            }
        }
        return guaGuaDialog
    }

    /**
     * Updates the bean for openMainBean's site and shows or hides the scratch button to match;
     * sites without a bean leave the button as it was.
     */
    private fun handleGuaGuaVisibility(guaguaList: MutableList<GuaGuaBean>?, openMainBean: SiteBean.OpenMainBean) {
        guaguaList?.let {
            if (guaguaList.isNotEmpty()) {
                for (currentBean in guaguaList) {
                    if (currentBean.site == openMainBean.site) {
                        updateGuaGuaBean(currentBean, openMainBean.count.toString())
                        updateGuaGuaVisibility(currentBean)
                        break
                    }
                }
            }
        }
    }

    /**
     * Turns the card back on whenever the draw count changes. For example, a bean with id "123"
     * and count 124 becomes isShow true with id "124", while a repeated 124 changes nothing. This
     * change is saved only when a later scratch completes.
     */
    private fun updateGuaGuaBean(currentBean: GuaGuaBean, count: String) {
        if (currentBean.id != count) {
            currentBean.isShow = true
            currentBean.id = count
        }
    }

    private fun updateGuaGuaVisibility(currentBean: GuaGuaBean) {
        if (currentBean.isShow) {
            binding.vGuaGua.visibility = View.VISIBLE
        } else {
            binding.vGuaGua.visibility = View.GONE
        }
    }

    /**
     * Saves the id only after the report returns, marking the device as reported.
     */
    override fun settingDeviceStatisticsResult(result: String?) {
        SPUtil.newInstance(mContext).putString("setting_uu_id", uuid)
    }


    private fun showAdTextDialog(queryBean: QueryBean) {
        XPopup.Builder(mContext).isDestroyOnDismiss(true)
            .asCustom(AdTextDialog(this@MainActivity3, queryBean)).show()
    }

    private fun showAdImageDialog(queryBean: QueryBean) {
        XPopup.Builder(mContext).isDestroyOnDismiss(true)
            .asCustom(AdImageDialog(this@MainActivity3, queryBean)).show()
    }

    /**
     * The prompt appears once per install: the flag is set to true before showing and is not
     * cleared in this class. Confirming finishes the activity, and the dialog cannot be dismissed
     * by back press or outside touch.
     */
    private fun showVindicateDialog() {
        if (!SPUtil.newInstance(mContext)
                .getBoolean("dialog_maintain", false)
        ) {
            SPUtil.newInstance(mContext).putBoolean("dialog_maintain", true)
            XPopup.Builder(this@MainActivity3)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asConfirm("系统维护中....", "服务器更新中,是否退出app?") { finish() }
                .show()
        }
    }

    /**
     * Refreshes the login icon each time the screen returns, for example after LoginActivity
     * stores a token.
     */
    override fun onResume() {
        binding.ivUser.setImageResource((if (!TextUtils.isEmpty(
                SPUtil.newInstance(
                    mContext
                ).getString("token", "")
            )
        ) me.welrenor.spcharedittool.R.mipmap.ic_quit else me.welrenor.spcharedittool.R.mipmap.ic_user))
        super.onResume()
    }

    override fun onDestroy() {
        // Stops the timer, closes the IM client and unregisters events before destroying the WebView.
        isStartTimer = false
        handler.removeMessages(timerWhat)
        IMSClientBootstrap.getInstance().close()
        CEventCenter.unregisterEventListener(this@MainActivity3, EVENTS)
        webView!!.destroy()
        super.onDestroy()
    }

    /**
     * Handles IM broadcasts whose JSON content has both body and type. With type TTS, the body is
     * spoken. With type OpenMain, the body is parsed as a result and stored in mapKeyBean for its
     * site, where the timer's getImLatest picks it up. Other types and messages are ignored apart
     * from the log line.
     */
    override fun onCEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?) {
        Log.e("onCEvent", "收到一条消息")
        if (obj != null && obj is AppMessage) {
            val msg = obj.imBusinessMsg
            if (msg != null && msg.type == EnumMessage.TypeBroadcast) {
                val contents = JsonUtils.fromJson(
                    msg.broadcast.content,
                    MutableMap::class.java
                )
                if (contents != null && contents.containsKey("body") && contents.containsKey("type")) {
                    val type = contents["type"].toString()
                    if (TextUtils.equals(type, "TTS")) {
                        if (contents.containsKey("body")) SystemTTS.getInstance(mContext)
                            .playText(contents["body"].toString())
                    } else if (TextUtils.equals(type, "OpenMain")) {
                        contents["body"]?.let {
                            JsonUtils.fromJson(
                                it.toString(),
                                SiteBean.OpenMainBean::class.java
                            )?.let { result ->
                                if (result.site == SpApplication.instance!!.site) {
                                    // Only a broadcast for the shown site updates the screen-wide
                                    // preview flag.
                                    isPreview = result.isIsPreview
                                }
                                if (result.isIsPreview) {
                                    val site = result.site.toString()
                                    // A result that the server still flags as preview but whose
                                    // code already parses as complete is kept for a site that is
                                    // not shown. Only the first one per site is kept, and
                                    // isShowGuaGuaDialog offers it when that site is opened.
                                    if (!isPreview(result) && result.site != SpApplication.instance!!.site && !completeMap.containsKey(site)) {
                                        completeMap[site] = result
                                    }
                                }
                                mapKeyBean[result.site.toString()] = result
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads the page only while the activity still has a context.
     */
    private fun refreshMain() {
        if (mContext != null) {
            mPresenter.pageSiteV2()
        }
    }

    /**
     * The what code shared by every timer message, so removeMessages can cancel the chain.
     */
    private val timerWhat = 1
    /**
     * Latest result per site in tab order. Replacements keep an entry's index so positions stay
     * stable.
     */
    private val openList = LinkedList<SiteBean.OpenMainBean>()
    /**
     * Newest broadcast result per site, keyed by site as a string. onCEvent writes it, getImLatest
     * reads it, and the scratch listener removes entries.
     */
    private val mapKeyBean = HashMap<String, SiteBean.OpenMainBean>()

    /**
     * Site tabs. A tap on a different tab moves the selection flag, redraws both items and shows
     * that site; a tap on the selected tab is ignored.
     */
    private val mTabAdapter: WholeNetworkTabAdapter by lazy {
        WholeNetworkTabAdapter(ArrayList()).apply {
            setOnItemClickListener { _, _, position: Int ->
                if (oldPosition != position) {
                    val openMainBean = mTabAdapter.getItem(position)
                    openMainBean.setSelect(true)
                    mTabAdapter.notifyItemChanged(position)
                    if (oldPosition != -1) {
                        mTabAdapter.getItem(oldPosition).setSelect(false)
                        mTabAdapter.notifyItemChanged(oldPosition)
                    }
                    oldPosition = position
                    openMainView(openMainBean)
                }
            }
        }
    }

    /**
     * Four-column shortcut grid whose items open the trend, chat room, discover or calculator
     * screen by tab type.
     */
    private val mMenusTabAdapter: MenusTabAdapter by lazy {
        MenusTabAdapter(menusTabList, 4).apply {
            setOnItemClickListener { _, _, position: Int ->
                when (mMenusTabAdapter.getItem(position).tabType) {
                    MenusTabType.Tendency -> {
                        TrendListActivity.launch(context, SpApplication.instance!!.site)
                    }

                    MenusTabType.Im -> {
                        ChatRoomListActivity.launch(context)
                    }

                    MenusTabType.Dynamic -> {
                        DiscoverActivity.launch(context)
                    }

                    MenusTabType.Calculator -> {
                        CalculatorActivity.launch(context)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Menu grid fed from allMenus or a filtered copy. A tap passes the item's event and urlType to
     * EventUtils.eventSkip.
     */
    private val mWholeNetworkMenusAdapter: MenusAdapter by lazy {
        MenusAdapter(ArrayList()).apply {
            imgSize = 4
            setOnItemClickListener { _, _, position: Int ->
                mWholeNetworkMenusAdapter.getItem(position).run {
                    EventUtils.eventSkip(mContext, event, urlType)
                }
            }
        }
    }

    /**
     * Classification tabs. Selection moves like the site tabs, and the details area is redrawn for
     * the tapped plan.
     */
    private val mWholeNetworkClassificationTabAdapter: WholeNetworkClassificationTabAdapter by lazy {
        WholeNetworkClassificationTabAdapter(ArrayList()).apply {
            setOnItemClickListener { _, _, position ->
                if (oldClassificationTabPosition != position) {
                    val planA = mWholeNetworkClassificationTabAdapter.getItem(position)
                    planA.setSelect(true)
                    mWholeNetworkClassificationTabAdapter.notifyItemChanged(position)
                    mWholeNetworkClassificationTabAdapter.getItem(oldClassificationTabPosition).setSelect(false)
                    mWholeNetworkClassificationTabAdapter.notifyItemChanged(oldClassificationTabPosition)
                    oldClassificationTabPosition = position
                    openClassificationViewUi(planA)
                }
            }
        }
    }

    /**
     * Recommendation cards; a tap opens the detail screen with the item's id as a string.
     */
    private val mImageTitleAdapter: ImageTitleAdapter by lazy {
        ImageTitleAdapter(ArrayList()).apply {
            setOnItemClickListener { _, _, position ->
                mContext?.let { activity ->
                    DetailDynamicActivity.launch(activity, mImageTitleAdapter.getItem(position).id.toString())
                }
            }
        }
    }

    private val mWholeNetworkClassificationAdapter: WholeNetworkClassificationAdapter by lazy {
        WholeNetworkClassificationAdapter(ArrayList())
    }

    private fun initDiscoverView(arrayList: MutableList<DiscoverRecommendBean>) {
        // The four doublings make the list 16 times longer; for example, 3 recommendations become
        // 48 cards. The list passed in is changed, so mWholeNetworkBean sees the longer list too.
        // The layout manager, adapter and 15 dp left spacing are set only when no adapter is
        // attached yet, so the spacing is not added again.
        binding.rvClassificationPromote.run {
            // each addAll doubles the list
            arrayList.addAll(arrayList)
            arrayList.addAll(arrayList)
            arrayList.addAll(arrayList)
            arrayList.addAll(arrayList)
            if (adapter != null) {
                mImageTitleAdapter.setList(arrayList)
            } else {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                mImageTitleAdapter.setList(arrayList)
                adapter = mImageTitleAdapter
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.left = DisplayUtils.dp2px(mContext, 15f)
                    }
                })
            }
        }
    }

    /**
     * Resets the selection to the first plan, shows its details and adds each item decoration only
     * if the list has none yet, so offsets do not stack across refreshes. A null or empty list
     * hides the section.
     */
    private fun initClassificationTab(planA: MutableList<WholeNetworkBean.PlanA>?) {
        planA?.let {
            if (it.isNotEmpty()) {
                binding.clClassification.visibility = View.VISIBLE
                oldClassificationTabPosition = 0
                binding.rvClassificationTab.run {
                    // A new layout manager is set on every call, while decorations are added only
                    // once.
                    layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    mWholeNetworkClassificationTabAdapter.run {
                        it[0].setSelect(true)
                        setList(it)
                    }
                    adapter = mWholeNetworkClassificationTabAdapter
                    if (itemDecorationCount == 0) {
                        addItemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                super.getItemOffsets(outRect, view, parent, state)
                                // Only the first tab gets 12 dp of left inset.
                                if (parent.getChildAdapterPosition(view) == 0) {
                                    outRect.left = DisplayUtils.dp2px(mContext, 12f)
                                } else {
                                    outRect.left = 0
                                }
                            }
                        })
                    }
                }
                binding.rvClassificationDetails.run {
                    layoutManager = LinearLayoutManager(mContext)
                    adapter = mWholeNetworkClassificationAdapter
                    if (itemDecorationCount == 0) {
                        addItemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                super.getItemOffsets(outRect, view, parent, state)
                                outRect.top = DisplayUtils.dp2px(mContext, 12f)
                            }
                        })
                    }
                }
                openClassificationViewUi(it[0])
            } else {
                binding.clClassification.visibility = View.GONE
            }
        } ?: run {
            binding.clClassification.visibility = View.GONE
        }
    }

    /**
     * Fills the three heading texts, their colours and their 2 dp backgrounds from the plan's
     * title. A null title leaves the previous texts and colours, but the details list is replaced
     * either way.
     */
    private fun openClassificationViewUi(planBean: WholeNetworkBean.PlanA) {
        binding.run {
            planBean.title?.run {
                tvSecondLevelTitle.text = titleName
                tvTvClassificationContent.text = contentName
                tvClassificationNumber.text = extendName
                tvSecondLevelTitle.setTextColor(DataProcessingUtils.hex2ARGB(titleColor))
                tvTvClassificationContent.setTextColor(DataProcessingUtils.hex2ARGB(contentColor))
                tvClassificationNumber.setTextColor(DataProcessingUtils.hex2ARGB(extendColor))
                ShadowDrawable.setShadowDrawable(
                    tvSecondLevelTitle,
                    DataProcessingUtils.hex2ARGB(titleBgColor),
                    DisplayUtils.dp2px(mContext, 2f),
                    Color.WHITE,
                    0, 0, 0
                )
                ShadowDrawable.setShadowDrawable(
                    tvTvClassificationContent,
                    DataProcessingUtils.hex2ARGB(contentBgColor),
                    DisplayUtils.dp2px(mContext, 2f),
                    Color.WHITE,
                    0, 0, 0
                )
                ShadowDrawable.setShadowDrawable(
                    tvClassificationNumber,
                    DataProcessingUtils.hex2ARGB(extendBgColor),
                    DisplayUtils.dp2px(mContext, 2f),
                    Color.WHITE,
                    0, 0, 0
                )
            }
        }
        mWholeNetworkClassificationAdapter.setList(planBean.content)
    }

    /**
     * Builds all three tables from the active year's ball list; if the lookup returns null, the
     * tables keep their old contents.
     */
    private fun initForm() {
        mContext?.let {
            TrendListViewUtils.getBallList(it, SpApplication.instance!!.activeYear.toString())?.let { ballBeens ->
                initColorForm(ballBeens)
                initZodiacForm(ballBeens)
                initWuXin(ballBeens)
            }

        }
    }

    /**
     * Groups balls by numberColor and draws one row per colour label. The map value is the hex key
     * that must equal a ball's numberColor exactly. Each group is re-sorted after every add.
     */
    private fun initColorForm(ballBeens: List<BallBean>) {
        val countColor: HashMap<String, ArrayList<BallBean>> = HashMap()
        val colorData: LinkedHashMap<String, String> = linkedMapOf()
        colorData["红波"] = "#FF0000"
        colorData["蓝波"] = "#0000FF"
        colorData["绿波"] = "#00FF00"

        var maxCountColor = 0
        ballBeens.forEach {
            if (countColor.containsKey(it.numberColor)) {
                countColor[it.numberColor]?.let { colors ->
                    colors.add(it)
                    colors.sortWith(ColorBallComparator())
                    // maxCountColor is raised only when a group gets its second or later ball. For
                    // example, group sizes 3, 2 and 1 give 3 columns, while sizes 1, 1 and 1 give
                    // 0, so only the labels are drawn.
                    maxCountColor = maxCountColor.coerceAtLeast(colors.size)
                }
            } else {
                countColor[it.numberColor] = arrayListOf(it)
            }
        }
        binding.run {
            // Rebuilds the table from scratch, starting with a 2 px divider; each row is followed
            // by another divider.
            tabDataOne.removeAllViews()
            tabDataOne.addView(View(mContext).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
                setBackgroundColor(ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.ffdddddd))
            })
            for ((key, value) in colorData) {
                val tableRow = TableRow(mContext)
                tableRow.addView(createTextView(key, ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.black_f3), 0, 12f, 2f))
                for (index in 0 until maxCountColor) {
                    // A colour with no balls gets no cells at all, only its label.
                    if (countColor.containsKey(value)) {
                        countColor[value]?.let {
                            val ball = it.getOrNull(index)
                            ball?.let { bean ->
                                val color = if (bean.numberRenderColor.isNullOrEmpty()) {
                                    DataProcessingUtils.hex2ARGB(bean.numberColor)
                                } else {
                                    DataProcessingUtils.hex2ARGB(bean.numberRenderColor)
                                }
                                tableRow.addView(createTextView(getTitleString(bean.number.toString()), color, 0, 12f, 1f))
                            } ?: kotlin.run {
                                // A shorter group is padded with white "00" cells so the rows line
                                // up.
                                tableRow.addView(createTextView("00", Color.WHITE, 0, 12f, 1f))
                            }
                        } ?: kotlin.run {
                            tableRow.addView(createTextView("00", Color.WHITE, 0, 12f, 1f))
                        }
                    }
                }
                binding.tabDataOne.addView(tableRow)
                binding.tabDataOne.addView(View(mContext).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
                    setBackgroundColor(ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.ffdddddd))
                })
            }

        }

    }

    /**
     * Groups balls by zodiacAbbreviate. It draws a header row with the twelve signs and then one
     * row per rank, each cell holding the n-th ball of that sign's sorted group.
     */
    private fun initZodiacForm(ballBeens: List<BallBean>) {
        val countZodiac: HashMap<String, ArrayList<BallBean>> = HashMap()
        val zodiacData: ArrayList<String> = arrayListOf(
            "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"
        )
        var maxCountZodiac = 0
        ballBeens.forEach {
            if (countZodiac.containsKey(it.zodiacAbbreviate)) {
                countZodiac[it.zodiacAbbreviate]?.let { zodiacs ->
                    zodiacs.add(it)
                    zodiacs.sortWith(ZodiacBallComparator())
                    // As in the colour table, only a group's second and later balls raise
                    // maxCountZodiac.
                    maxCountZodiac = maxCountZodiac.coerceAtLeast(zodiacs.size)
                }
            } else {
                countZodiac[it.zodiacAbbreviate] = arrayListOf(it)
            }
        }
        binding.run {
            tabDataTow.removeAllViews()
            tabDataTow.addView(View(mContext).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
                setBackgroundColor(ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.ffdddddd))
            })
            // The header row is filled during the first rank pass only; the virtualChildCount
            // check stops it from getting more than twelve cells.
            val tableRow = TableRow(mContext)
            for (index in 0 until maxCountZodiac) {
                binding.tabDataTow.addView(View(mContext).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
                    setBackgroundColor(ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.ffdddddd))
                })
                val zodiacRow = TableRow(mContext)
                zodiacData.forEach { s ->
                    if (tableRow.virtualChildCount != zodiacData.size) {
                        tableRow.addView(createTextView(s, ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.black_f3), 0, 14f, 1f))
                    }

                    // A sign with no balls adds no cell to that rank row.
                    if (countZodiac.containsKey(s)) {
                        countZodiac[s]?.let {
                            val ball = it.getOrNull(index)
                            ball?.let { bean ->
                                val color = if (bean.numberRenderColor.isNullOrEmpty()) {
                                    DataProcessingUtils.hex2ARGB(bean.numberColor)
                                } else {
                                    DataProcessingUtils.hex2ARGB(bean.numberRenderColor)
                                }
                                zodiacRow.addView(createTextView(getTitleString(bean.number.toString()), color, 0, 14f, 1f))
                            } ?: kotlin.run {
                                zodiacRow.addView(createTextView("00", Color.WHITE, 0, 14f, 1f))
                            }
                        } ?: kotlin.run {
                            zodiacRow.addView(createTextView("00", Color.WHITE, 0, 14f, 1f))
                        }
                    }

                }
                binding.tabDataTow.addView(zodiacRow)
            }
            // The header is inserted at index 1, after the first divider and before the rank rows
            // added in the loop. It is added even when there are no ranks, and then it is empty.
            binding.tabDataTow.addView(tableRow, 1)
            binding.tabDataTow.addView(View(mContext).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
                setBackgroundColor(ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.ffdddddd))
            })
        }

    }

    /**
     * Same layout as the colour table, grouped by numberMaterial, with the five element labels
     * both as row titles and as group keys.
     */
    private fun initWuXin(ballBeens: List<BallBean>) {
        val countMaterial: HashMap<String, ArrayList<BallBean>> = HashMap()
        val materialData: ArrayList<String> = arrayListOf(
            "金", "木", "水", "火", "土"
        )
        var maxCountMaterial = 0
        ballBeens.forEach {
            if (countMaterial.containsKey(it.numberMaterial)) {
                countMaterial[it.numberMaterial]?.let { materials ->
                    materials.add(it)
                    materials.sortWith(WuXinBallComparator())
                    // Again, only a group's second and later balls raise maxCountMaterial.
                    maxCountMaterial = maxCountMaterial.coerceAtLeast(materials.size)
                }
            } else {
                countMaterial[it.numberMaterial] = arrayListOf(it)
            }
        }
        binding.run {
            tabDataThree.removeAllViews()
            tabDataThree.addView(View(mContext).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
                setBackgroundColor(ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.ffdddddd))
            })
            for (value in materialData) {
                val tableRow = TableRow(mContext)
                tableRow.addView(createTextView(value, ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.black_f3), 0, 14f, 2f))
                for (index in 0 until maxCountMaterial) {
                    if (countMaterial.containsKey(value)) {
                        countMaterial[value]?.let {
                            val ball = it.getOrNull(index)
                            ball?.let { bean ->
                                val color = if (bean.numberRenderColor.isNullOrEmpty()) {
                                    DataProcessingUtils.hex2ARGB(bean.numberColor)
                                } else {
                                    DataProcessingUtils.hex2ARGB(bean.numberRenderColor)
                                }
                                tableRow.addView(createTextView(getTitleString(bean.number.toString()), color, 0, 14f, 1f))
                            } ?: kotlin.run {
                                tableRow.addView(createTextView("00", Color.WHITE, 0, 14f, 1f))
                            }
                        } ?: kotlin.run {
                            tableRow.addView(createTextView("00", Color.WHITE, 0, 14f, 1f))
                        }
                    }
                }
                binding.tabDataThree.addView(tableRow)
                binding.tabDataThree.addView(View(mContext).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
                    setBackgroundColor(ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.ffdddddd))
                })
            }

        }


    }

    /**
     * Styles one result ball. With a known ball, the background uses numberRenderColor if set and
     * numberColor otherwise, and the caption reads "zodiac/material". With null, a fixed green
     * background, the raw number and a hidden caption are used.
     */
    private fun setViewUI(numberText: TextView, contentText: TextView, clBg: ConstraintLayout, number: String, ball: BallBean?) {
        ball?.let {
            val color = if (it.numberRenderColor.isNullOrEmpty()) {
                DataProcessingUtils.hex2ARGB(it.numberColor)
            } else {
                DataProcessingUtils.hex2ARGB(it.numberRenderColor)
            }
            val content = it.zodiacAbbreviate + "/" + it.numberMaterial
            ShadowDrawable.setShadowDrawable(
                clBg, color,
                DisplayUtils.dp2px(mContext, 8f),
                Color.WHITE,
                0, 0, 0
            )
            numberText.text = getTitleString(number)
            contentText.text = content
            contentText.visibility = View.VISIBLE
        } ?: kotlin.run {
            ShadowDrawable.setShadowDrawable(
                clBg, ContextCompat.getColor(mContext!!, me.welrenor.spcharedittool.R.color.ff26c61a),
                DisplayUtils.dp2px(mContext, 8f),
                Color.WHITE,
                0, 0, 0
            )
            numberText.text = number
            contentText.visibility = View.GONE
        }
    }

    /**
     * Builds a centred table cell with 8 dp vertical padding. A positive weight sets its share of
     * the row; for example, labels at 2 and numbers at 1 make the label column twice as wide as
     * each number column.
     */
    private fun createTextView(text: String, color: Int, padding: Int, textSize: Float, weight: Float): TextView {
        return TextView(mContext).apply {
            // Text is zero-padded here too; padding a value that is already padded leaves it
            // unchanged, so "05" stays "05".
            this.text = getTitleString(text)
            setTextColor(color)
            setPadding(padding, DisplayUtils.dp2px(mContext, 8f), padding, DisplayUtils.dp2px(mContext, 8f))
            this.textSize = textSize
            layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT).apply {
                if (weight > 0f) {
                    this.weight = weight
                }
            }
            gravity = Gravity.CENTER
        }
    }

    /**
     * Zero-pads integers to two digits, for example "7" becomes "07" while "49" and "123" stay as
     * they are. Text that does not parse as an Int is returned unchanged.
     */
    private fun getTitleString(source: String): String {
        return source.toIntOrNull()?.let {
            return String.format("%02d", it)
        } ?: run {
            return source
        }
    }

    /**
     * Shows the menus in a four-column grid, attaching the adapter only on the first call; a null
     * or empty list leaves the grid as it was.
     */
    private fun initMenus(menus: MutableList<SiteBean.MenusDTO>?) {
        menus?.let {
            if (it.isNotEmpty()) {
                binding.rvAdList.run {
                    if (layoutManager == null) {
                        layoutManager = GridLayoutManager(mContext, 4)
                    }
                    adapter?.let { mAdapter ->
                        mWholeNetworkMenusAdapter.setList(it)

                    } ?: run {
                        mWholeNetworkMenusAdapter.setList(it)
                        adapter = mWholeNetworkMenusAdapter
                    }
                }
            }
        }
    }

    /**
     * Entry point used by other screens; it starts this activity with a plain intent.
     */
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MainActivity3::class.java))
        }
    }

}
