/*
 * Hosts the app's four bottom tabs and runs the startup loading chain. The presenter's config
 * reply fills SpApplication settings and asks for versions. The version reply decides which cached
 * ball lists to refetch before the home tab is revealed. Tab taps, double back presses and
 * delivered intents switch tabs through showFragment, which hides the shown fragment and shows the
 * target. The IM client and event listener are set up in initView and torn down in onDestroy, and
 * broadcast messages of type TTS are spoken aloud. isShowHome, showTime and oldFragment are shared
 * between the presenter callbacks and tab switching.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import java.util.stream.Collectors
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.base.BaseViewBindingFragment2
import me.welrenor.spcharedittool.bean.AllVersionBean
import me.welrenor.spcharedittool.bean.BallBean
import me.welrenor.spcharedittool.bean.NeedfulBean
import me.welrenor.spcharedittool.bean.QueryBean
import me.welrenor.spcharedittool.contract.MainContract
import me.welrenor.spcharedittool.databinding.ActivityMainTabBinding
import me.welrenor.spcharedittool.fragment.DiscoverFragment
import me.welrenor.spcharedittool.fragment.ForumFragment
import me.welrenor.spcharedittool.fragment.NewHomeFragment2
import me.welrenor.spcharedittool.fragment.TrendListFragment
import me.welrenor.spcharedittool.fragment.UserCenterFragment
import me.welrenor.spcharedittool.fragment.WholeNetworkFragment
import me.welrenor.spcharedittool.fragment.YellowHomeFragment
import me.welrenor.spcharedittool.im.IMSClientBootstrap
import me.welrenor.spcharedittool.im.bean.AppMessage
import me.welrenor.spcharedittool.im.event.CEventCenter
import me.welrenor.spcharedittool.im.event.I_CEventListener
import me.welrenor.spcharedittool.presenter.MainPresenter
import me.welrenor.spcharedittool.protoBean.EnumMessage
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg
import me.welrenor.spcharedittool.ui.dialog.AdImageDialog
import me.welrenor.spcharedittool.ui.dialog.AdTextDialog
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.JsonUtils
import me.welrenor.spcharedittool.util.isLogin
import me.welrenor.spcharedittool.util.SPUtil
import me.welrenor.spcharedittool.util.SystemTTS
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.view.BottomTabView

/**
 * Serves as the presenter's view, so the presenter calls back into the Result methods below, and
 * as a listener that the IM event center calls through onCEvent.
 */
class MainActivity2 : BaseViewBindingActivity<ActivityMainTabBinding>(), MainContract.View, I_CEventListener {

    companion object {
        /**
         * Intent extra key for the tab name that onNewIntent reads.
         */
        private const val stateCode = "stateCode"

        /**
         * 跳转顶级 type
         */
        @JvmStatic
        fun launchToDiscover(context: Context, type: String) {
            // The type should be one of the tabbar: values matched in onNewIntent; any other value
            // leaves the tab unchanged.
            val intent = Intent(context, MainActivity2::class.java)
            intent.putExtra(stateCode, type)
            context.startActivity(intent)
        }
    }

    /**
     * Replaced by a fresh transaction on every showFragment call.
     */
    private var ft: FragmentTransaction? = null

    /**
     * 是则主页
     */
    @Volatile
    private var isShowHome = false
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always toast.
     */
    private var mExitTime: Long = 0
    /**
     * Fragment currently shown; showFragment hides it before showing the next one and then
     * replaces it.
     */
    private var oldFragment: Fragment? = null
    /**
     * The time value whose default list reply may reveal the home page; getAllVersionResult sets
     * it.
     */
    private var showTime = 0

    /**
     * A fragment's position here equals the tab index the tab bar passes, so index 0 is the home
     * tab.
     */
    private val fragmentList: ArrayList<BaseViewBindingFragment2<out ViewBinding>> by lazy {
        arrayListOf(
            NewHomeFragment2.newInstance(),
            DiscoverFragment.newInstance(),
            ForumFragment.newInstance(),
            UserCenterFragment.newInstance()
        )
    }

    private var webView: WebView? = null

    private val mPresenter: MainPresenter by lazy {
        MainPresenter(mContext, this)
    }

    /**
     * The same array is registered in initView and unregistered in onDestroy; onCEvent ignores the
     * topic.
     */
    private val EVENTS = arrayOf(
        "chat_single_message",
        "chat_system_message"
    );

    /**
     * iconList, selectIconList and titleList run parallel to fragmentList: entry i gives tab i its
     * icon, selected icon and title.
     */
    private val iconList: ArrayList<Int> by lazy {
        arrayListOf(
            R.mipmap.icon_home,
            R.mipmap.icon_discover,
            R.mipmap.tab_forum,
            R.mipmap.ic_mine2
        )
    }

    private val selectIconList: ArrayList<Int> by lazy {
        arrayListOf(
            R.mipmap.icon_home_select,
            R.mipmap.icon_discover_select,
            R.mipmap.tab_forum2,
            R.mipmap.ic_mine
        )
    }

    private val titleList: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.icon_home_title),
            "发现",
            "论坛",
            "我的",
        )
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The IM client is started only when a socket URL list was stored earlier, but onDestroy
        // calls close on the singleton either way.
        val socketEntries =
            SPUtil.newInstance(this@MainActivity2).getString("socket_url_array")
        if (!TextUtils.isEmpty(socketEntries)) {
            IMSClientBootstrap.getInstance().init("", "", socketEntries, 1)
        }

        // The WebView is never added to the layout; the field keeps it so onDestroy can destroy
        // it.
        webView = WebView(this@MainActivity2)
        val setting = webView!!.settings
        setting.javaScriptEnabled = true
        webView!!.loadUrl("http://page.example/")

        CEventCenter.registerEventListener(this, EVENTS)

        CommonUtils.fullScreen(
            this@MainActivity2,
            false,
            false,
            0,
            null
        )
        initFragment()
    }

    /**
     * An index at or past the end of fragmentList gives null.
     */
    private fun getFragment(index: Int): Fragment? {
        return if (fragmentList.size > index) {
            fragmentList[index]
        } else {
            null
        }
    }

    override fun initData() {
        // Starts the chain getNeedful, getNeedfulResult, getAllVersion, getAllVersionResult,
        // getDefaultList, getDefaultListResult.
        mPresenter.getNeedful()
    }

    override fun showToastMsg(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showToast(mContext, msg)
        }
    }

    /**
     * Every reply is cached under its time key, even one that does not reveal the home page. For
     * time 3 the key is "3-BallBean", which getAllVersionResult checks for emptiness.
     */
    override fun getDefaultListResult(result: MutableList<BallBean>?, time: Int) {
        result?.let {
            SPUtil.newInstance(mContext).putString(
                "${time}-BallBean",
                JsonUtils.toJson(result)
            )

            // Only the reply for showTime, the last time refetched, refreshes and shows the home
            // tab. Earlier replies are only cached.
            if (isShowHome && time == showTime) {
                when (getFragment(0)) {
                    is NewHomeFragment2 -> {
                        (getFragment(0) as NewHomeFragment2).refreshMain()
                        binding.ivLogdingBg.visibility = View.GONE
                    }

                    is YellowHomeFragment -> {
                        (getFragment(0) as YellowHomeFragment).refreshMain()
                        binding.ivLogdingBg.visibility = View.GONE
                    }

                    is WholeNetworkFragment -> {
                        (getFragment(0) as WholeNetworkFragment).refreshMain()
                    }
                }

                // The background is hidden again after the when, so every branch, including
                // WholeNetworkFragment and no match, ends with it gone and the loading dialog
                // hidden.
                showFragment(getFragment(0))
                binding.ivLogdingBg.visibility = View.GONE
                hideLoadingDialog()
            }
        }
    }

    override fun getNeedfulResult(result: NeedfulBean?) {
        result?.let {
            // These values are copied into the application object, where other screens read them.
            SpApplication.instance.activeYear = it.activeYear
            SpApplication.instance.imageSwitch = it.imageSwitch

            SpApplication.instance.customerServiceLink = it.customerServiceLink
            // A slash is appended, so a domain of "d" becomes "d/".
            SpApplication.instance.baseDomain = it.domain + "/"
            SpApplication.instance.siteList.clear()
            SpApplication.instance.siteList.addAll(it.siteInfos)
            // Higher sort values come first.
            SpApplication.instance.siteList.sortByDescending { it.sort }

            // Only a non-empty link replaces the current h5HeadUrl.
            it.h5DomainLink.let {
                if (!TextUtils.isEmpty(it)) {
                    SpApplication.instance.h5HeadUrl = it
                }
            }
            //获取所有版本.
            mPresenter.getAllVersion()
        }
    }

    private fun initFragment() {
        // Two back presses within 2000 ms exit. A press at 10000 ms toasts and records that time.
        // A press at 11500 ms gives 1500, which is at most 2000, so the activity finishes.
        onBackPressedDispatcher.addCallback(
            this@MainActivity2,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (System.currentTimeMillis() - mExitTime > 2000) {
                        ToastUtils.showShortToast(mContext, "再次返回退出程序");
                        mExitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                }
            })
        // The callback sets fragment only when the tapped tab should become visible; every path
        // ends in showFragment.
        binding.tabBar.setSelectIconList(selectIconList)
            .setIconList(iconList)
            .setTitleList(titleList)
            .isShowAdd(true, binding.fContext)
            .setOnBackInterface { iconIndex, index ->
                var fragment: Fragment? = null
                when (index) {
                    0 -> {
                        // A fast repeated tap reloads the home page instead of switching
                        if (isFastClick()) {
                            when (getFragment(0)) {
                                is NewHomeFragment2 -> {
                                    (getFragment(0) as NewHomeFragment2).initData()
                                }

                                is YellowHomeFragment -> {
                                    (getFragment(0) as YellowHomeFragment).initData()
                                }
                            }
                        } else {
                            fragment = getFragment(index)
                        }
                    }

                    1 -> {
                        fragment = getFragment(index)
                    }

                    2 -> {
                        // A fast repeated tap on tab 2 calls refreshData only when that fragment
                        // is a TrendListFragment, and the tab does not switch.
                        if (isFastClick()) {
                            when (val fragment1 = getFragment(index)) {
                                is TrendListFragment -> {
                                    fragment1
                                }

                                else -> {
                                    null
                                }
                            }?.refreshData()
                        } else {
                            fragment = getFragment(index)
                        }
                    }

                    3 -> {

                        when (getFragment(index)) {
                            is UserCenterFragment -> {
                                // When isLogin is false, the thrown exception leaves the callback
                                // before showFragment runs, so the tab is not switched.
                                if (isLogin(mContext)) {
                                    fragment = getFragment(index)
                                } else {
                                    throw Exception("未登录")
                                }
                            }

                            else -> {
                                fragment = getFragment(index)
                            }
                        }
                    }

                    // The add button opens the chat room list and leaves fragment null.
                    BottomTabView.ADD_INDEX -> {
                        if (mContext != null) {
                            ChatRoomListActivity.launch(
                                mContext!!,
                            )
                        }
                    }
                }
                // fragment stays null on a fast repeated tap, on ADD_INDEX, or on an unknown index.
                // showFragment commits nothing for null, so the current tab stays visible.
                showFragment(fragment)
            }.setDefaultSelectIndex(0).refresh()
    }

    override fun getAllVersionResult(result: List<AllVersionBean>?) {
        // This stays false when the reply is null or no entry needs a refetch. The home tab is
        // then shown at once at the end.
        var isRefresh = false
        if (result == null) {
            // A null reply is treated as server maintenance.
            showVindicateDialog()
        } else {
            result.forEachIndexed { index, allVersionBean ->
                if (allVersionBean.title.startsWith("VersionNumberZodiac-")) {
                    val timeKey = allVersionBean.title.replace("VersionNumberZodiac-", "")
                    val time = timeKey.toInt()

                    val versionTime =
                        SPUtil.newInstance(mContext).getString("version_time", "")
                    if (!TextUtils.isEmpty(versionTime)) {
                        // Appends this time to the stored list and drops duplicates: stored [1,3]
                        // plus 3 gives [1,3,3], which is saved back as [1,3].
                        val list: MutableList<Int> = JsonUtils.fromList(
                            versionTime,
                            Int::class.java
                        )
                        list.add(time)
                        val distinctTimes = list.stream()
                            .distinct()
                            .collect(Collectors.toList<Int>())

                        SPUtil.newInstance(mContext)
                            .putString("version_time", JsonUtils.toJson(distinctTimes))
                    } else {
                        val list = ArrayList<Int>()
                        list.add(time)
                        SPUtil.newInstance(mContext)
                            .putString("version_time", JsonUtils.toJson(list))
                    }

                    // A missing cached list forces a refetch even when the version is unchanged.
                    val ballJson =
                        SPUtil.newInstance(mContext).getString("${time}-BallBean")

                    // The stored version for timeKey defaults to 0. A time seen for the first time
                    // is therefore refetched, unless the server version is also 0 and a cached
                    // list exists.
                    if (allVersionBean.version != SPUtil.newInstance(mContext)
                            .getLong(
                                timeKey,
                                0
                            ) || TextUtils.isEmpty(ballJson)
                    ) {
                        // The new version is stored before the list arrives.
                        SPUtil.newInstance(mContext).putLong(
                            timeKey,
                            allVersionBean.version
                        )

                        // showTime keeps the time of the last entry that is refetched, so
                        // getDefaultListResult shows the home page only for that one reply.
                        isShowHome = true
                        if (isShowHome) {
                            showTime = time
                        }

                        // The reply comes back through getDefaultListResult, which reveals the
                        // home page only for showTime.
                        mPresenter.getDefaultList(time)
                        isRefresh = true
                    }
                }
            }
        }
        // With nothing to refetch, the home tab is shown without waiting for a list reply.
        if (!isRefresh) {
            showFragment(getFragment(0))
            binding.ivLogdingBg.visibility = View.GONE
            hideLoadingDialog()
        }
    }

    override fun noticeQueryResult(result: List<QueryBean>?) {
        // Each entry gets its own popup: type 1 opens the text dialog and any other type the image
        // dialog.
        result?.forEach {
            if (it.type == 1) {
                showAdTextDialog(it)
            } else {
                showAdImageDialog(it)
            }
        }
    }

    //Hide the last Fragment display the new Fragment
    private fun showFragment(targetFragment: Fragment?) {
        // 得到FragmentTransaction对象
        ft = supportFragmentManager.beginTransaction()
        // 隐藏oldFragment并且判断是否已经加入到Activity
        oldFragment?.apply {
            // hide is applied only to a fragment already in the fragment manager.
            if (isAdded) {
                ft!!.hide(this)
            }
        }
        // 判断newFragment是否已经加入到Activity,如果未加入则加入
        targetFragment?.apply {
            // A fragment is added to the fContext container only the first time it is shown. Later
            // calls only show it, so hidden tabs stay in the manager.
            if (!isAdded) {
                ft!!
                    .add(binding.fContext.id, this)
            }
            // 显示newFragment，更新oldFrgment,提交事务
            ft!!.show(this).commitAllowingStateLoss()
            // A null target commits nothing, so oldFragment stays visible and unchanged. If the
            // target is oldFragment, the hide and show in one transaction leave it visible.
            oldFragment = this
        }
    }

    private fun showAdTextDialog(queryBean: QueryBean) {
        XPopup.Builder(mContext)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(AdTextDialog(this, queryBean))
            .show()
    }

    private fun showAdImageDialog(queryBean: QueryBean) {
        XPopup.Builder(mContext)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(AdImageDialog(this, queryBean))
            .show()
    }

    /**
     * 维护公告
     */
    private fun showVindicateDialog() {
        // The dialog is shown once: the stored "dialog_maintain" flag is set when it shows.
        val vindicateSp = SPUtil.newInstance(mContext).getBoolean("dialog_maintain", false)
        // The flag is stored before the dialog shows, so it appears at most once while the
        // preference holds. Back presses and outside taps don't close it, and confirming finishes
        // the activity.
        if (!vindicateSp) {
            SPUtil.newInstance(mContext).putBoolean("dialog_maintain", true)
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asConfirm("系统维护中....",
                    "服务器更新中,是否退出app?"
                ) {
                    finish()
                }
                .show()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This runs only for an intent delivered to a running instance, because initView does not
        // read the extra. The names map to tabs 0 to 3, and a missing or unknown value changes
        // nothing.
        when (intent?.getStringExtra(MainActivity2.stateCode)) {
            "tabbar:home" -> binding.tabBar.toFragment(0)
            "tabbar:discover" -> binding.tabBar.toFragment(1)
            "tabbar:tendency" -> binding.tabBar.toFragment(2)
            "tabbar:help" -> binding.tabBar.toFragment(3)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Closes the IM client, stops event delivery and releases the WebView. webView is set in
        // initView, so the non-null assertion relies on initView having run.
        IMSClientBootstrap.getInstance().close()
        CEventCenter.unregisterEventListener(this, EVENTS)
        webView!!.destroy()
        super.onDestroy()
    }

    override fun onCEvent(
        topic: String?,
        msgCode: Int,
        resultCode: Int,
        obj: Any?
    ) {
        Log.e("onCEvent", "收到一条消息");
        // Only AppMessage objects whose business message is a broadcast are read; everything else
        // is ignored.
        if (obj is AppMessage) {
            val businessMsg: IMBusinessMsg? = obj.imBusinessMsg
            if (businessMsg != null && businessMsg.type == EnumMessage.TypeBroadcast) {
                // The broadcast content must be a JSON object. {"type":"TTS","body":"hi"} speaks
                // "hi", while any other type or a missing body does nothing.
                val contentMap: Map<*, *>? =
                    JsonUtils.fromJson(
                        businessMsg.broadcast.content,
                        Map::class.java
                    )
                if (contentMap != null && contentMap.containsKey("body") && contentMap.containsKey("type")
                    && TextUtils.equals(contentMap["type"].toString(), "TTS")
                    && contentMap.containsKey("body")
                ) {
                    SystemTTS.getInstance(mContext)
                        .playText(contentMap["body"].toString());
                }
            }
        }
    }
}
