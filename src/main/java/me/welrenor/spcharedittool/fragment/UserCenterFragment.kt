/*
 * Shows the signed-in user's center screen: activity counts, coin balances, avatar and name, help
 * rows, and a four-column grid of shortcut icons that open other screens. Data comes from
 * UserCenterPresenter.myBaseInfo. It is requested in initData, in onResume and on pull-to-refresh,
 * and the answer returns through myBaseInfoResult, which fills the counters and copies the forum's
 * new-comment flag into the grid. The icon list, adapter and grid layout manager are lazy and are
 * first built when initView attaches them to the RecyclerView. The logout button clears the stored
 * token and user info, sends an IM auth action carrying a login request, and returns to the main
 * screen's home tab.
 */
package me.welrenor.spcharedittool.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.adapter.UserIconAdapter
import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseViewBindingFragment2
import me.welrenor.spcharedittool.bean.UserCenterBean
import me.welrenor.spcharedittool.bean.UserFunctionBean
import me.welrenor.spcharedittool.contract.UserCenterContract
import me.welrenor.spcharedittool.databinding.FragmentUserCenterBinding
import me.welrenor.spcharedittool.im.IMSClientBootstrap
import me.welrenor.spcharedittool.presenter.UserCenterPresenter
import me.welrenor.spcharedittool.protoBean.EnumAuthAction
import me.welrenor.spcharedittool.protoBean.EnumLogin
import me.welrenor.spcharedittool.protoBean.EnumMessage
import me.welrenor.spcharedittool.protoBean.IMAuthAction
import me.welrenor.spcharedittool.protoBean.IMAuthActionLogin
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg
import me.welrenor.spcharedittool.protoBean.IMLoginReq
import me.welrenor.spcharedittool.ui.AboutActivity
import me.welrenor.spcharedittool.ui.AllAttentionListActivity
import me.welrenor.spcharedittool.ui.AllCollectListActivity
import me.welrenor.spcharedittool.ui.AllLikeActivity
import me.welrenor.spcharedittool.ui.CalculatorActivity
import me.welrenor.spcharedittool.ui.ChatRoomListActivity
import me.welrenor.spcharedittool.ui.DiscoveryStatusListActivity
import me.welrenor.spcharedittool.ui.DuiHuanActivity
import me.welrenor.spcharedittool.ui.GameListActivity
import me.welrenor.spcharedittool.ui.HelpListActivity
import me.welrenor.spcharedittool.ui.HisUserInfoActivity
import me.welrenor.spcharedittool.ui.LiushuiListActivity
import me.welrenor.spcharedittool.ui.MainActivity2
import me.welrenor.spcharedittool.ui.SignInActivity
import me.welrenor.spcharedittool.ui.VideoPlayerListActivity
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.SPUtil
import me.welrenor.spcharedittool.util.ShadowDrawable
import me.welrenor.spcharedittool.util.UsersCache

/**
 * 用户中心
 */
class UserCenterFragment : BaseViewBindingFragment2<FragmentUserCenterBinding>(), UserCenterContract.View {

    /**
     * The base class's presenter slot is left null; every request here goes through mPresenter
     * instead.
     */
    override val presenter: BasePresenter? = null
    /**
     * Holds the grid position of the forum icon, recorded when a result updates that icon's flag.
     */
    private var isNewMessageBoardCommentIndex = 0
    /**
     * Lazy, so the presenter is made on first use, with this fragment as the view that receives
     * myBaseInfoResult.
     */
    private val mPresenter by lazy {
        UserCenterPresenter(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserCenterFragment {
            return UserCenterFragment()
        }
    }

    /**
     * Four columns, so the seven icons fill one row of four and a second row of three.
     */
    private val glm by lazy {
        GridLayoutManager(context, 4)
    }

    /**
     * Built over iconList; a click looks up the clicked item by position and chooses a screen from
     * its iconType, and any type without a case does nothing.
     */
    private val adapter by lazy {
        UserIconAdapter(iconList).apply {
            setOnItemClickListener { _, _, position ->
                when (getItem(position).iconType) {
                    UserFunctionBean.UserIconType.chat -> {
                        ChatRoomListActivity.launch(context)
                    }
                    UserFunctionBean.UserIconType.live -> {
                        // The site setting is passed on as a string.
                        VideoPlayerListActivity.launch(context, SpApplication.instance.site.toString())
                    }
                    UserFunctionBean.UserIconType.kefu -> {
                        val linkStr = SpApplication.instance.customerServiceLink
                        // Only open the customer service link when it is a web address
                        if (linkStr.isNotEmpty() && linkStr.startsWith("http")) {
                            val uri = Uri.parse(linkStr)
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }
                    }
                    UserFunctionBean.UserIconType.my -> {
                        AboutActivity.launch(context)
                    }
                    UserFunctionBean.UserIconType.counter -> {
                        CalculatorActivity.launch(context)
                    }
                    UserFunctionBean.UserIconType.tools -> {
                        GameListActivity.launch(context)
                    }
                    UserFunctionBean.UserIconType.forum -> {
                        // Clears the forum's new-comment mark and redraws only that cell before
                        // opening the user's own page; with no cached user, an empty id is passed.
                        getItem(position).apply {
                            isNewMessageBoardComment = false
                        }
                        notifyItemChanged(position)
                        HisUserInfoActivity.launch(context, UsersCache.getInstance().getUserInfoBean()?.id ?: "")
                    }
                    else -> {
                    }
                }

            }
        }
    }
    /**
     * The order of these seven entries fixes their grid positions, so the forum is last, at index
     * 6, which myBaseInfoResult relies on when it searches for it.
     */
    private val iconList by lazy {
        ArrayList<UserFunctionBean>().apply {
            add(UserFunctionBean().apply {
                title = "计算器"
                icon = R.mipmap.ic_user_counter
                iconType = UserFunctionBean.UserIconType.counter
            })
            add(UserFunctionBean().apply {
                title = "聊天室"
                icon = R.mipmap.ic_user_chat
                iconType = UserFunctionBean.UserIconType.chat
            })
            add(UserFunctionBean().apply {
                title = "直播回放"
                icon = R.mipmap.ic_video
                iconType = UserFunctionBean.UserIconType.live
            })
            add(UserFunctionBean().apply {
                title = "联系客服"
                icon = R.mipmap.ic_service
                iconType = UserFunctionBean.UserIconType.kefu
            })
            add(UserFunctionBean().apply {
                title = "关于我们"
                icon = R.mipmap.ic_us
                iconType = UserFunctionBean.UserIconType.my
            })
            add(UserFunctionBean().apply {
                title = "工具宝箱"
                icon = R.mipmap.ic_user_tools
                iconType = UserFunctionBean.UserIconType.tools
            })
            add(UserFunctionBean().apply {
                title = "论坛"
                icon = R.mipmap.ic_forum
                iconType = UserFunctionBean.UserIconType.forum
            })
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The layout is inflated without attaching it to container.
        binding = FragmentUserCenterBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // With no context, none of the views below are set up: no refresh listener, shadows or
        // grid adapter.
        mContext?.let { context ->
            binding.srlLayout.setOnRefreshListener {
                // Pull-to-refresh asks for the data again, and myBaseInfoResult turns the spinner
                // off when the answer arrives.
                mPresenter.myBaseInfo()
            }
            // Both cards get the same shadow settings, with the dp sizes converted to pixels for
            // this screen's density.
            ShadowDrawable.setShadowDrawable(
                binding.clHelp,
                Color.WHITE,
                DisplayUtils.dp2px(context, 6f),
                ContextCompat.getColor(context, R.color.f08000000),
                DisplayUtils.dp2px(context, 2f),
                0,
                0
            )
            ShadowDrawable.setShadowDrawable(
                binding.clCommonFunctions,
                Color.WHITE,
                DisplayUtils.dp2px(context, 6f),
                ContextCompat.getColor(context, R.color.f08000000),
                DisplayUtils.dp2px(context, 2f),
                0,
                0
            )
            // This first access builds the lazy iconList, adapter and layout manager.
            binding.rvFunction.let {
                it.layoutManager = glm
                it.adapter = adapter
            }
        }

    }

    override fun initData() {
        // The first load; onResume also calls myBaseInfo, so the request can be made twice when
        // the screen first appears.
        mPresenter.myBaseInfo()
    }

    override fun initClickListener() {
        // Every listener below uses this context, so none are set when mContext is null.
        mContext?.let { context ->
            binding.sivUserImg.setOnClickListener {
                // The avatar opens the user's own page, the same as the forum icon, with an empty
                // id when no user is cached.
                HisUserInfoActivity.launch(context, UsersCache.getInstance().getUserInfoBean()?.id ?: "")
            }
            binding.llRelease.setOnClickListener {
                // The post-count row opens the status list with the fixed mode string "post".
                DiscoveryStatusListActivity.launch(context,"post")
            }
            binding.llLiushui.setOnClickListener {
                LiushuiListActivity.launch(context)
            }
            // The text and the row both open the same exchange screen.
            binding.tvDuihuan.setOnClickListener {
                DuiHuanActivity.launch(context)
            }
            binding.llDuihuan1.setOnClickListener {
                DuiHuanActivity.launch(context)
            }
            binding.tvSign.setOnClickListener {
                SignInActivity.launch(context)
            }
            binding.llCollect.setOnClickListener {
                AllCollectListActivity.launch(context)
            }
            binding.llLiked.setOnClickListener {
                AllLikeActivity.launch(context)
            }
            binding.llFocus.setOnClickListener {
                AllAttentionListActivity.launch(context)
            }
            binding.llOne.setOnClickListener {
                // Each of the five help rows opens the same help list with its own fixed code
                // string.
                HelpListActivity.launch(context,"TM")
            }
            binding.llTwo.setOnClickListener {
                HelpListActivity.launch(context,"BS")
            }
            binding.llThree.setOnClickListener {
                HelpListActivity.launch(context,"SX")
            }
            binding.llFour.setOnClickListener {
                HelpListActivity.launch(context,"WX")
            }
            binding.llFive.setOnClickListener {
                HelpListActivity.launch(context,"JQ")
            }
            binding.ivOut.setOnClickListener {
                // Logout: the stored token and user info are overwritten with empty strings, and
                // then the in-memory cache is cleared.
                SPUtil.newInstance(activity).putString("token", "")
                SPUtil.newInstance(activity).putString("userinfo", "")
                UsersCache.getInstance().clearInfo()

                var loginReq: IMLoginReq
                // If the cache still holds a user, its chatId and username go into the request;
                // otherwise only user id 0 is set.
                if (UsersCache.getInstance().userInfoBean != null) {
                    loginReq = IMLoginReq.newBuilder()
                        .setUserId(UsersCache.getInstance().userInfoBean.chatId)
                        .setAccount(UsersCache.getInstance().userInfoBean.username).build()
                } else {
                    loginReq = IMLoginReq.newBuilder().setUserId(0L).build()
                }

                // The request is nested three levels deep: a login action of request type, inside
                // an auth action of login type, inside a business message of auth-action type,
                // which the IM client sends.
                val login = IMAuthActionLogin.newBuilder()
                    .setType(EnumLogin.LoginTypeRequest)
                    .setLoginReq(
                        loginReq
                    ).build()

                val action = IMAuthAction.newBuilder()
                    .setType(EnumAuthAction.AuthActionTypeLogin)
                    .setLogin(login).build()
                IMSClientBootstrap.getInstance().sendMessage(
                    IMBusinessMsg.newBuilder()
                        .setType(EnumMessage.TypeAuthAction)
                        .setAuthAction(action)
                        .build()
                )

                // Returns to the main screen, passing the home tab string.
                MainActivity2.launchToDiscover(context,"tabbar:home")
            }
        }
    }

    override fun myBaseInfoResult(result: UserCenterBean?) {
        // The spinner is stopped before the null check, so a null result still ends the refresh
        // and leaves the old counts on screen.
        binding.srlLayout.isRefreshing = false
        result?.let {
            binding.tvReleaseQuantity.text = "${it.publish}"
            binding.tvCollectQuantity.text = "${it.collect}"
            binding.tvLikedQuantity.text = "${it.thumbUp}"
            binding.tvFocusQuantity.text = "${it.follows}"
            binding.tvGold.text = "${it.coin}"
            binding.tvFrozenGold.text = "${it.frozenCoin}"
            // indexOfFirst gives -1 when no forum item exists.
            val index = adapter.data.indexOfFirst { function ->
                function.iconType == UserFunctionBean.UserIconType.forum
            }
            // Only an index above 0 is used; with the current list, the forum is found at 6 and
            // passes this check.
            if (index > 0) {
                isNewMessageBoardCommentIndex = index
                adapter.getItem(index)?.apply {
                    // The result's new-comment flag goes onto the forum item, and only that cell
                    // is redrawn to show or hide the mark.
                    isNewMessageBoardComment = it.isNewMessageBoardComment
                    adapter.notifyItemChanged(index)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The tab is kept while users change (logout, then login), so the user is shown again here.
        mContext?.let { context ->
            val avatar = UsersCache.getInstance()?.getUserInfoBean()?.avatar ?: ""
            // With no cached user, the avatar path is an empty string.
            GlideLoadImageUtils.showImage(context, avatar, R.mipmap.placeholder, binding.sivUserImg)
        }
        // The name falls back to an empty string when no user is cached.
        binding.tvUserName.text = UsersCache.getInstance()?.getUserInfoBean()?.username ?: ""
        // Counts are reloaded every time the screen comes back into view, for example after a
        // return from a screen opened here.
        mPresenter.myBaseInfo()
    }


}
