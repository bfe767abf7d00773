/*
 * Runs one chat room screen: it joins the room over the IM client, loads history through the
 * presenter, shows messages in a multi-type list, and sends text, mention and image messages.
 * Incoming events reach onCEvent, which turns protobuf messages into ImChatRoomBean rows and posts
 * them as Handler messages whose bundle carries a string code. The main-looper
 * WeakReferenceHandler applies those codes to the adapter. The same handler runs a one-second tick
 * that counts down the join timeout, ages pending sends in sendMegMap and uploads queued images
 * one at a time. The order is initData, then join, then enterChatRoom; the server's join action
 * triggers histories, and historiesResult fills the list.
 */
package me.welrenor.spcharedittool.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.InputConfirmPopupView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.adapter.ChatAdapter
import me.welrenor.spcharedittool.adapter.ImIconMenuAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.bean.ChatDataListBean
import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean
import me.welrenor.spcharedittool.bean.ImIconBean
import me.welrenor.spcharedittool.bean.ItemRedEnvelopeBean
import me.welrenor.spcharedittool.bean.MentionBean
import me.welrenor.spcharedittool.bean.RedEnvelopeBean
import me.welrenor.spcharedittool.bean.ShareArticleBean
import me.welrenor.spcharedittool.bean.ShareDiscoverBean
import me.welrenor.spcharedittool.bean.SiteBean
import me.welrenor.spcharedittool.bean.User
import me.welrenor.spcharedittool.contract.ChatRoomContract
import me.welrenor.spcharedittool.databinding.ActivityChatRoomBinding
import me.welrenor.spcharedittool.im.MessageBuilder
import me.welrenor.spcharedittool.im.IMSClientBootstrap
import me.welrenor.spcharedittool.im.bean.AppMessage
import me.welrenor.spcharedittool.im.event.CEventCenter
import me.welrenor.spcharedittool.im.event.I_CEventListener
import me.welrenor.spcharedittool.presenter.ChatRoomPresenter
import me.welrenor.spcharedittool.protoBean.EnumAuth
import me.welrenor.spcharedittool.protoBean.EnumAuthAction
import me.welrenor.spcharedittool.protoBean.EnumChatRoom
import me.welrenor.spcharedittool.protoBean.EnumChatRoomAction
import me.welrenor.spcharedittool.protoBean.EnumChatRoomMessage
import me.welrenor.spcharedittool.protoBean.EnumMessage
import me.welrenor.spcharedittool.protoBean.EnumMessageContent
import me.welrenor.spcharedittool.protoBean.EnumReceiver
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg
import me.welrenor.spcharedittool.protoBean.IMChatRoom
import me.welrenor.spcharedittool.protoBean.IMChatRoomAction
import me.welrenor.spcharedittool.protoBean.IMChatRoomActionJoin
import me.welrenor.spcharedittool.protoBean.IMChatRoomActionLeave
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessage
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageMention
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageNormal
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageSystem
import me.welrenor.spcharedittool.protoBean.IMReceiver
import me.welrenor.spcharedittool.protoBean.IMUser
import me.welrenor.spcharedittool.provider.im.ImDefaultProvider
import me.welrenor.spcharedittool.provider.im.ImImageProvider
import me.welrenor.spcharedittool.provider.im.ImInformProvider
import me.welrenor.spcharedittool.provider.im.ImRedEnvelopeProvider
import me.welrenor.spcharedittool.provider.im.ImShareProvider
import me.welrenor.spcharedittool.provider.im.ImTextProvider
import me.welrenor.spcharedittool.ui.dialog.RedDetailsDialog
import me.welrenor.spcharedittool.ui.dialog.RedEnvelopeDialog
import me.welrenor.spcharedittool.util.AndroidQFileUtils
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.CompressUtils
import me.welrenor.spcharedittool.util.JsonUtils
import me.welrenor.spcharedittool.util.KeyboardUtils
import me.welrenor.spcharedittool.util.TimeUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.UsersCache
import me.welrenor.spcharedittool.util.isLogin
import me.welrenor.spcharedittool.util.isNull
import me.welrenor.spcharedittool.util.method.Weibo
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 聊天室
 */
class ChatRoomActivity : BaseViewBindingActivity<ActivityChatRoomBinding>(), I_CEventListener, ChatRoomContract.View {

    private val tag = "ChatRoomActivity"

    /**
     * Each row is drawn by the item provider that matches its type. Child clicks on the red
     * envelope, share card, image and send-status icon all go to ChatItemClickAction, which gets
     * the view, the row, this activity, the adapter and the position. A long press on the left
     * avatar starts a mention instead.
     */
    private val mAdapter: ChatAdapter by lazy {
        ChatAdapter().apply {
            addItemProvider(ImImageProvider())
            addItemProvider(ImTextProvider())
            addItemProvider(ImInformProvider())
            addItemProvider(ImShareProvider())
            addItemProvider(ImDefaultProvider())
            addItemProvider(ImRedEnvelopeProvider())
            addChildLongClickViewIds(R.id.siv_left_user_img)
            addChildClickViewIds(R.id.siv_red_img, R.id.cl_share_layout, R.id.siv_img, R.id.iv_send_status)
            // The action object is built and then run at once by the trailing ().
            setOnItemChildClickListener { _, view, i ->
                ChatItemClickAction(view, getItem(i), this@ChatRoomActivity, this, i)()
            }
            // A long press on another user's avatar appends a mention span for that user and a
            // space. An empty field gets a new builder. Otherwise the existing text is cast to
            // SpannableStringBuilder, appended in place and set back, so earlier spans are kept.
            setOnItemChildLongClickListener { _, _, i ->
                val item = getItem(i)
                binding.etInput.setText(
                    if (binding.etInput.text.isNullOrEmpty()) {
                        // userId is stored on the row as a String, so it is turned back into a
                        // Long with toLong() to build the User for the span.
                        SpannableStringBuilder("").append(methodContext.newSpannable(User(item.userId.toLong(), item.userName))).append(" ")
                    } else {
                        (binding.etInput.text as SpannableStringBuilder).append(methodContext.newSpannable(User(item.userId.toLong(), item.userName))).append(" ")
                    }
                )
                // Returning true consumes the long press so no normal click follows.
                true
            }
        }
    }

    /**
     * The presenter gets this activity as its view and reports back through historiesResult and
     * collectResult.
     */
    val mPresenter by lazy {
        ChatRoomPresenter(this)
    }

    /**
     * 进入房间密码
     */
    private var pwd = ""
    /**
     * With autoDismiss off, a wrong password leaves the dialog open for another try: each confirm
     * stores the text in pwd and sends the join again. The handler's histories branch closes it
     * once the join succeeds. Cancel closes both the dialog and the screen.
     */
    private val pwdDialog: InputConfirmPopupView by lazy {
        XPopup.Builder(mContext)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .autoDismiss(false)
            .asInputConfirm("请输入密码", "", "", "请输入房间密码", {
                // Only a null result is ignored; an empty string is still sent as the password.
                if (it != null) {
                    pwd = it
                    enterChatRoom()
                }
            }, {
                pwdDialog.dismiss()
                finish()
            }, 0)
    }

    /**
     * 进入房间超时，是否退出此房间
     */
    private val joinOutDialog: ConfirmPopupView by lazy {
        // Shown by the handler tick when the join countdown reaches zero. Confirming also closes
        // pwdDialog, because in a private room the password prompt may still be on screen.
        XPopup.Builder(mContext)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .autoDismiss(false)
            .asConfirm("加入房间超时！", "加入超时，是否重新返回上级，重新进入？") {
                pwdDialog.dismiss()
                finish()
            }
    }

    /**
     * 是否加入房间成功
     */
    private var isJoinSuccess = false
    /**
     * Countdown in handler ticks, about one per second. The check runs before the decrement: the
     * first tick sees 15 and leaves 14, and the 16th tick, about 15 s after join(), sees 0 and
     * shows joinOutDialog. After that the value goes negative and the check never fires again.
     */
    private var joinSuccessTime = 15

    /**
     * 是否滑动到最底部
     */
    private var isMoveDownAutomatically = true

    /**
     * 上一次是顶部的标志
     */
    private var isMoveTop = false

    /**
     * 列表顶部位置，滑动到此位置时加载历史消息
     */
    private var upModuleSize = 0

    /**
     * 底部菜单是否显示
     */
    private var isBottomShow = false

    /**
     * 系统外部打开相机
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Result of the camera intent started with openCameraUrl as the output. On RESULT_OK the
        // photo becomes a local path, a row with sending state is added under the current time,
        // and the path is queued under the same time as a string. The shared key lets the later
        // ack or timeout find the row.
        if (it != null) {
            if (it.resultCode == RESULT_OK) {
                // The key is in milliseconds, as for text sends.
                val localPath = AndroidQFileUtils.getAmendRotatePhotoString(mContext, openCameraUrl)
                val time = TimeUtils.getCurTimeMills()
                // addItem puts the time into sendMegMap with count 0, so the send timeout runs
                // from here, even while the image waits in the queue.
                addItem(time, "", localPath, ChatEntityBean.ChatEntity.IMAGE)
                upImageList[time.toString()] = localPath
            }
        }
    }
    /**
     * Must be set before the camera intent is launched, because the launcher callback reads it to
     * find the photo.
     */
    var openCameraUrl: Uri? = null

    /**
     * 是否公开房间，否则为私密
     */
    private val isPublic: Boolean by lazy {
        // A missing extra counts as private, which makes non-admin users pass through the password
        // dialog in join().
        intent?.getBooleanExtra(IsPublic, false) ?: false
    }

    /**
     * 红包弹窗
     */
    private val redPopup: RedEnvelopeDialog by lazy {
        // The envelope dialog's back callback opens the details dialog; both popups get the same
        // bean in collectResult.
        RedEnvelopeDialog(this, object : RedEnvelopeDialog.OnBack {
            override fun back() {
                redDetailsDialog?.show()
            }
        })
    }

    private val redEnvelopeDialog by lazy {
        // Null when mContext is null. Callers use ?., so in that case nothing is shown.
        mContext?.let { XPopup.Builder(it).asCustom(redPopup) }
    }

    /**
     * 红包详情弹窗
     */
    private val redDetailsDialog by lazy {
        mContext?.let { XPopup.Builder(it).asCustom(redDetailsPopup) }
    }

    private val redDetailsPopup: RedDetailsDialog by lazy {
        // Filled through setBean in collectResult before redDetailsDialog is shown.
        RedDetailsDialog(this)
    }

    /**
     * 底部功能菜单
     */
    private val titleList: ArrayList<ImIconBean> by lazy {
        // Entries of the four-column grid menu under the input bar.
        TitleListProvider()
    }

    private val menuAdapter: ImIconMenuAdapter by lazy {
        ImIconMenuAdapter(titleList)
    }

    /**
     * 本人的用户信息
     */
    var sendUser = MessageBuilder.getIMSender()


    /**
     * 房间ID，房间名称
     */
    val chatRoomId by lazy {
        // 0 when the extra is missing. That id is then used in every join, leave, send and history
        // request.
        intent.getLongExtra(ID, 0)
    }

    private val chatRoomName by lazy {
        // A missing extra gives an empty title.
        intent.getStringExtra(RoomName)?.let {
            if (it.isNotEmpty()) it else ""
        } ?: ""
    }

    /**
     * Intent extra keys shared by launch() and the lazy properties that read them.
     */
    companion object {
        private const val ID = "id"
        private const val RoomName = "RoomName"
        private const val IsPublic = "IsPublic"
        private const val Paw = "Paw"

        /**
         * 跳转聊天室页面
         * @param roomId 房间ID
         * @param roomName 房间名称
         * @param isPublic 是否公开房间，否则为私密
         * @param paw 房间密码
         */
        @JvmStatic
        fun launch(context: Context, roomId: Long, roomName: String, isPublic: Boolean, paw: String?) {
            // Packs the room id, name, public flag and password under the companion keys. The room
            // id and name are read lazily once the activity runs.
            val intent = Intent(context, ChatRoomActivity::class.java)
            intent.putExtra(ID, roomId)
            intent.putExtra(RoomName, roomName)
            intent.putExtra(IsPublic, isPublic)
            intent.putExtra(Paw, paw)
            context.startActivity(intent)
        }
    }

    /**
     * <发送消息, 次数>
     */
    val sendMegMap: LinkedHashMap<Long, Int> by lazy {
        // Keyed by the send time in milliseconds, which is also the row's creationTime. The value
        // counts handler ticks since sending. A refresh (ack) removes the key, and sendStateChange
        // removes it when the row fails.
        linkedMapOf()
    }


    /**
     * 最新一个@本人信息ID
     */
    private var mentionChatId = ""
    /**
     * Set by the first non-empty history result, so the jump to the newest row happens once per
     * screen.
     */
    private var isReenter = false
    private val vibrator by lazy {
        getSystemService(VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * The shared Weibo object is bound to etInput the first time a mention span is built from an
     * avatar long press.
     */
    private val methodContext by lazy {
        Weibo.apply {
            init(binding.etInput)
        }
    }

    /**
     * 发送超时的消息标记为失败
     */
    private fun sendStateChange() {
        // Called on every handler tick. Each pending entry's count goes up by one per tick. Once a
        // count reaches sendOutTime (20), every row with that creationTime is marked failed and
        // redrawn. Keys to drop are gathered in a list and removed after the loop, since removing
        // while iterating the entries would throw ConcurrentModificationException. Example:
        // addItem sets 0, the next 20 ticks raise it to 20, and the 21st tick marks the row
        // failed, about 21 s after sending.
        val list = arrayListOf<Long>()
        if (sendMegMap.isNotEmpty()) {
            for (entry in sendMegMap.entries) {
                val count = entry.value
                if (count >= sendOutTime) {
                    if (mAdapter.data.isNotEmpty()) {
                        for (i in 0 until mAdapter.data.size) {
                            if (mAdapter.data[i].creationTime == entry.key) {
                                mAdapter.data[i].sendState = ImChatRoomBean.SendState.fail
                                // Clearing the upload flag lets the tick start the next queued
                                // image after a failure.
                                isUpImage = false
                                mAdapter.notifyItemChanged(i)
                                list.add(entry.key)
                            }
                        }
                    }
                }
                // Writing a new value for an existing key is not a structural change, so the
                // iteration continues.
                sendMegMap[entry.key] = count + 1
            }
            if (list.isNotEmpty()) {
                list.forEach {
                    sendMegMap.remove(it)
                }
            }
        }
    }

    /**
     * Registers for the two event topics before anything can send. Then it wires clicks,
     * full-screen layout, the message list, the bottom menu and the input field.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CEventCenter.registerEventListener(this, "chat_single_message", "chat_system_message")
        onClick()
        binding.apply {
            CommonUtils.fullScreen(this@ChatRoomActivity, true, false, 0, llLayout)

            rvMessage.apply {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                itemAnimator = null
                setAdapter(mAdapter)
                layoutManager = linearLayoutManager
                scrollToPosition(mAdapter.itemCount - 1)
                // Any touch reaching the list hides the keyboard and closes the bottom menu.
                // Returning false lets the list still scroll and pass on clicks.
                addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        mContext?.let {
                            if (!mContext!!.isDestroyed) {
                                KeyboardUtils.hideInput(it, etInput)
                            }
                        }
                        if (isBottomShow) {
                            isBottomShow = false
                            rvMenus.visibility = View.GONE
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                        Log.e("", "")
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                        Log.e("", "")
                    }
                })
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // dy below -10, for example -15, is a scroll toward older rows. A change
                        // in list height since the last small scroll, such as the keyboard
                        // opening, also counts. Both call move(), which scrolls down only while
                        // the previous event left the view pinned to the bottom.
                        if (-dy > 10) {
                            move()
                        } else {
                            // rvMsgHeight 0 means no height has been seen yet, so the first
                            // measurement only records it.
                            if (rvMsgHeight != 0 && rvMsgHeight != rvMessage.height) {
                                move()
                            }
                            rvMsgHeight = rvMessage.height
                        }
                        // Read before the history check so the pinned state and mention banner
                        // below use the same position.
                        val lastPosition =
                            linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        // Reaching row upModuleSize (0) requests 50 messages older than the oldest
                        // loaded creationTime, one request at a time. isMoveTop tells historiesResult
                        // to prepend instead of merging.
                        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == upModuleSize && !isMoveTop) {
                            // Row 0's creationTime is the cursor for older messages, so an empty
                            // list sends no request.
                            if (mAdapter.data.isNotEmpty()) {
                                isMoveTop = true
                                mPresenter.histories(
                                    50,
                                    chatRoomId,
                                    mAdapter.getItem(0).creationTime,
                                    false
                                )
                            }
                        }
                        val childCount = linearLayoutManager.childCount
                        val itemCount = linearLayoutManager.itemCount
                        // Pinned means the last completely visible row is the last item. With 30
                        // rows, lastPosition 29 gives true and hides the jump-down button; 27
                        // gives false and shows it.
                        isMoveDownAutomatically = childCount > 0 && lastPosition == itemCount - 1
                        ivTopItem.visibility = if (!isMoveDownAutomatically) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                        // The mention banner is cleared once the mentioned row is the last fully
                        // visible one.
                        if (mentionChatId.isNotEmpty()) {
                            val item = mAdapter.getItemOrNull(lastPosition)
                            if (TextUtils.equals(item?.msgId, mentionChatId)) {
                                tvMentionItem.visibility = View.INVISIBLE
                                mentionChatId = ""
                            }
                        }
                    }
                })
                // Hides the keyboard on each down event. Returning false keeps normal list
                // handling.
                setOnTouchListener { _, ev ->
                    if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_POINTER_DOWN) {
                        mContext?.let {
                            if (!mContext!!.isDestroyed) {
                                KeyboardUtils.hideInput(mContext, etInput)
                            }
                        }
                    }
                    false
                }
            }

            rvMenus.apply {
                // Four columns, vertical.
                layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
                // The menu action is handed to isLogin rather than run directly.
                menuAdapter.setOnItemClickListener { _, _, position ->
                    this@ChatRoomActivity.isLogin(IconMenuItemClickAction(menuAdapter, position, this, this@ChatRoomActivity))
                }
                setAdapter(menuAdapter)
            }
            topLayout.apply {
                tvTitle.text = chatRoomName
                // The top bar's refresh icon is reused as a "more" button; onClick makes it open
                // the member list.
                ivRefresh.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.ic_im_more)
                }
            }

            etInput.apply {
                // A touch that KeyboardUtils says should not hide the keyboard closes the bottom
                // menu. Returning false lets the field still take focus and place the cursor.
                setOnTouchListener { _, ev ->
                    if (!KeyboardUtils.isShouldHideKeyboard(currentFocus, ev)) {
                        if (isBottomShow) {
                            isBottomShow = false
                            if (mContext != null && !mContext!!.isDestroyed) {
                                rvMenus.visibility = View.GONE
                            }
                        }
                    }
                    false
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        // The send button's selected state follows whether the field has text.
                        tvSend.isSelected = etInput.text.isNotEmpty()
                    }
                })
            }
        }
    }

    private fun onClick() {
        binding.apply {
            topLayout.apply {
                ivBack.setOnClickListener {
                    finish()
                }

                ivRefresh.setOnClickListener {
                    ChatMemberActivity.launch(mContext, chatRoomId)
                }
            }

            tvSend.setOnClickListener {
                // Sending goes through ChatInputSendAction, wrapped in isLogin.
                isLogin(ChatInputSendAction(this@ChatRoomActivity, binding))
            }

            // Jumps without animation to the newest row.
            ivTopItem.setOnClickListener {
                rvMessage.scrollToPosition(mAdapter.itemCount - 1)
            }

            // Smooth-scrolls to the row whose msgId matches the stored mention; if several match,
            // each is scrolled to in turn.
            tvMentionItem.setOnClickListener {
                mAdapter.data.forEachIndexed { index, imChatRoomBean ->
                    if (imChatRoomBean.msgId == mentionChatId) {
                        rvMessage.smoothScrollToPosition(index)
                    }
                }
            }

            // Toggles the grid menu after hiding the keyboard. The jump-down button is then reset
            // from the current pinned state.
            ivMenu.setOnClickListener {
                mContext?.let {
                    KeyboardUtils.hideInput(it, etInput)
                }
                if (isBottomShow) {
                    isBottomShow = false
                    rvMenus.visibility = View.GONE
                } else {
                    isBottomShow = true
                    rvMenus.visibility = View.VISIBLE
                }
                if (!isMoveDownAutomatically) {
                    ivTopItem.visibility = View.VISIBLE
                } else {
                    ivTopItem.visibility = View.INVISIBLE
                }
            }

        }
    }

    /**
     * The join request and its timeout start as soon as data loading begins.
     */
    override fun initData() {
        join()
    }

    /**
     * 发起进入房间请求
     */
    private fun join() {
        // Users without canRoomJoin are sent away. The timeout loop starts only while the user has
        // not yet joined and no loop runs, since join() runs again on every login event. Admins skip
        // the password; other users are asked for it only in private rooms.
        if (joinPermission()) {
            // The first tick is sent at once; the handler then posts the next one every second
            // until onDestroy clears the queue. The loading dialog stays up until a non-empty
            // history result or the timeout.
            if (!isJoinSuccess && !mHandler.hasMessages(regularRefresh)) {
                val message = Message()
                message.what = regularRefresh
                mHandler.sendMessage(message)
                showLoadingDialog()
            }
            // Reads the sender fresh for the admin check instead of using sendUser.
            val imSender = MessageBuilder.getIMSender()
            if (imSender.authType != EnumAuth.AuthTypeAdmin) {
                if (isPublic) { //公开
                    enterChatRoom()
                } else {
                    pwdDialog.show()
                }
            } else {
                enterChatRoom()
            }
        } else {
            ToastUtils.showLongToast(mContext, "您没有权限进入该房间！")
            finish()
        }
    }

    /**
     * 正式进入房间
     */
    private fun enterChatRoom() {
        // Sends a join action with this room, the current sender and pwd, which stays empty for
        // public rooms and admins. It is wrapped as an Action-type IMChatRoom inside a
        // ChatRoom-type IMBusinessMsg. The server's join action comes back through onCEvent and
        // starts loading history.
        val user = IMUser.newBuilder().setSender(sendUser).build()
        val join = IMChatRoomActionJoin.newBuilder()
            .setChatRoomId(chatRoomId)
            .setUser(user)
            .setPwd(pwd)
            .build()
        val action = IMChatRoomAction.newBuilder()
            .setJoin(join)
            .setType(EnumChatRoomAction.ChatRoomActionJoin)
            .build()
        IMSClientBootstrap.getInstance().sendMessage(
            IMBusinessMsg.newBuilder()
                .setType(EnumMessage.TypeChatRoom)
                .setChatRoom(
                    IMChatRoom.newBuilder()
                        .setType(EnumChatRoom.ChatRoomTypeAction)
                        .setAction(action)
                )
                .build()
        )
    }

    /**
     * 正式退出房间
     */
    private fun outChatRoom() {
        // A userId of 0 means no signed-in identity, so no leave is sent; onDestroy calls this
        // before unregistering.
        if (sendUser.userId != 0L) {
            val leave = IMChatRoomActionLeave.newBuilder()
                .setChatRoomId(chatRoomId)
                .setUserId(sendUser.userId)
                .build()
            val action = IMChatRoomAction.newBuilder()
                .setLeave(leave)
                .setType(EnumChatRoomAction.ChatRoomActionLeave)
                .build()
            IMSClientBootstrap.getInstance().sendMessage(
                IMBusinessMsg.newBuilder()
                    .setType(EnumMessage.TypeChatRoom)
                    .setChatRoom(
                        IMChatRoom.newBuilder()
                            .setType(EnumChatRoom.ChatRoomTypeAction)
                            .setAction(action)
                    )
                    .build()
            )
        }
    }

    /**
     * 发送文本消息（群发）
     * @param time 发送时间
     * @param textContext 消息内容，为空时取输入框内容
     */
    fun sendMessage(time: Long, textContext: String?) {
        // An empty textContext sends the input field's text and clears the field afterwards. A
        // non-empty one is sent as given and leaves the field alone. time becomes sendTime, and
        // the ack carries it back to match the row with the same creationTime.
        val normal = IMChatRoomMessageNormal.newBuilder()
            .setType(EnumMessageContent.ContentTypeText)
            .setContent(if (TextUtils.isEmpty(textContext)) binding.etInput.text.toString() else textContext)
            .setChatRoomId(chatRoomId)
            .setSender(sendUser)
            .setSendTime(time)
            .build()
        val message = IMChatRoomMessage.newBuilder()
            .setNormal(normal)
            .setType(EnumChatRoomMessage.MessageTypeNormal)
            .build()
        IMSClientBootstrap.getInstance().sendMessage(
            IMBusinessMsg.newBuilder()
                .setType(EnumMessage.TypeChatRoom)
                .setChatRoom(
                    IMChatRoom.newBuilder()
                        .setType(EnumChatRoom.ChatRoomTypeMessage)
                        .setMessage(message)
                )
                .build()
        )
        if (TextUtils.isEmpty(textContext)) binding.etInput.setText("")
    }

    /**
     * 发送@消息（群发）
     * @param time 发送时间
     * @param userList 被@的用户
     */
    fun sendMentionMessage(time: Long, userList: Array<User>) {
        // Every id in userList becomes a receiver of a part-type mention. The content is the input
        // text, and the field is cleared after sending.
        val normal = IMChatRoomMessageMention.newBuilder()
            .setMentions(IMReceiver.newBuilder().setType(EnumReceiver.ReceiverTypePart)
                .addAllReceiverIds(
                    arrayListOf<Long>().apply {
                        userList.forEach {
                            add(it.id)
                        }
                    }

                ))
            .setContent(binding.etInput.text.toString())
            .setChatRoomId(chatRoomId)
            .setSender(sendUser)
            .setSendTime(time)
            .build()
        val message = IMChatRoomMessage.newBuilder()
            .setMention(normal)
            .setType(EnumChatRoomMessage.MessageTypeMention)
            .build()
        IMSClientBootstrap.getInstance().sendMessage(
            IMBusinessMsg.newBuilder()
                .setType(EnumMessage.TypeChatRoom)
                .setChatRoom(
                    IMChatRoom.newBuilder()
                        .setType(EnumChatRoom.ChatRoomTypeMessage)
                        .setMessage(message)
                )
                .build()
        )
        binding.etInput.setText("")
    }


    /**
     * 发送图片消息（群发）
     * @param time 发送时间
     * @param url 图片链接
     */
    fun sendImageMessage(time: Long, url: String) {
        // The upload flag is cleared first, even when sending is then refused, so the handler tick
        // can move on to the next queued image. A refused image's row stays in sending state until
        // sendStateChange marks it failed.
        isUpImage = false
        if (!SpApplication.getInstance().imageSwitch) {
            showToastMsg("禁止发送图片")
            return
        }
        isLogin {
            // sendPermission() returns canRoomSilence; true makes the send refuse with the muted
            // toast.
            if (sendPermission()) {
                ToastUtils.showLongToast(mContext, "您已被禁言")
            } else {
                val normal = IMChatRoomMessageNormal.newBuilder()
                    .setType(EnumMessageContent.ContentTypeImage)
                    .setContent(url)
                    .setChatRoomId(chatRoomId)
                    .setSender(sendUser)
                    .setSendTime(time)
                    .build()
                val message = IMChatRoomMessage.newBuilder()
                    .setNormal(normal)
                    .setType(EnumChatRoomMessage.MessageTypeNormal)
                    .build()
                IMSClientBootstrap.getInstance().sendMessage(
                    IMBusinessMsg.newBuilder()
                        .setType(EnumMessage.TypeChatRoom)
                        .setChatRoom(
                            IMChatRoom.newBuilder()
                                .setType(EnumChatRoom.ChatRoomTypeMessage)
                                .setMessage(message)
                        )
                        .build()
                )
            }
        }
    }

    /**
     * The top-scroll flag is copied and reset before anything else, so a null or empty result
     * still allows the next request. Records that convert to null are dropped. An empty adapter is
     * simply replaced. A top-scroll result is prepended. Any other result is merged, sorted by
     * creation time and followed by a jump to the bottom. The loading dialog is hidden only for
     * non-empty results.
     */
    override fun historiesResult(result: ChatDataListBean?) {
        val moveTop = isMoveTop
        isMoveTop = false
        result?.let {
            if (it.list.isNotEmpty()) {
                val sourceList = mAdapter.data
                val targetList = arrayListOf<ImChatRoomBean>()
                it.list.forEach { record ->
                    val data = chatDataToImChatRoom(record)
                    data?.let { row ->
                        targetList.add(row)
                    }
                }
                val sourceListSize = sourceList.size
                if (sourceListSize > 0) {
                    if (moveTop) {
                        val list = arrayListOf<ImChatRoomBean>()
                        // Only rows whose msgId is not already shown are prepended, in server
                        // order. Example: shown A(10), B(20); result C(5), A(10) gives C, A, B.
                        targetList.forEach { row ->
                            if (!sourceList.map { it.msgId }.contains(row.msgId)) {
                                list.add(row)
                            }
                        }
                        mAdapter.addData(0, list)
                    } else {
                        // New rows come first in the merge, so for a repeated msgId the fresh copy
                        // wins. Then CreationTimeComparator orders the whole list.
                        val totalList = mergeList(targetList, sourceList).sortedWith(CreationTimeComparator<ImChatRoomBean>())
                        mAdapter.setList(totalList)
                        moveBottom()
                    }
                } else {
                    mAdapter.setList(targetList)
                }
                if (!isReenter) {
                    binding.rvMessage.scrollToPosition(mAdapter.itemCount - 1)
                    isReenter = true
                }
                // Stores the first non-zero list height once.
                if (rvHeight == 0) {
                    rvHeight = binding.rvMessage.height
                }
                hideLoadingDialog()
            }
        }
    }

    /**
     * 合并两个集合，按msgId去重
     */
    private fun mergeList(dataList: List<ImChatRoomBean>, otherList: List<ImChatRoomBean>): List<ImChatRoomBean> {
        // The first element with a given msgId is kept, so dataList's copy beats otherList's.
        // Since the set holds String?, only the first row with a null msgId survives. Example:
        // [A1, B] + [A2, C] gives [A1, B, C].
        val newList = dataList + otherList
        // 元素不允许重复
        val hashSet = HashSet<String?>()
        val tempArrayList = java.util.ArrayList<ImChatRoomBean>()
        for (element in newList) {
            if (hashSet.add(element.msgId)) {
                tempArrayList.add(element)
            }
        }
        return tempArrayList
    }

    /**
     * Both popups get the bean first. Status 2 (all claimed) and 3 (expired) only toast. Any other
     * status opens the envelope dialog, which the details dialog can follow through its back
     * callback.
     */
    override fun collectResult(result: ItemRedEnvelopeBean?) {
        result?.let {
            redPopup.setBean(it)
            redDetailsPopup.setBean(it)
            redEnvelopeDialog?.let {
                if (result.base.status == 2) { //红包已抢光
                    showToastMsg("红包已抢光")
                } else if (result.base.status == 3) { //红包过期
                    showToastMsg("红包已过期")
                } else {
                    it.show()
                }
            }

        }
    }

    /**
     * Converts one history record. id and msgId both take the record id, and the type starts as
     * DEFAULT. System messages become INFORM. Normal image, text and custom content are mapped,
     * and other normal content types return null so the row is dropped. Mention messages become
     * TEXT only for text content. Any other message type keeps a DEFAULT row.
     */
    private fun chatDataToImChatRoom(record: ChatDataListBean.ListDTO): ImChatRoomBean? {
        val bean = ImChatRoomBean()
        bean.creationTime = record.sendTimestamp
        bean.userName = record.fromUserName
        bean.userHead = record.fromUserAvatar
        bean.id = record.id
        bean.msgId = record.id
        bean.userId = record.fromUserId.toString()
        bean.type = ChatEntityBean.ChatEntity.DEFAULT

        if (record.messageType == EnumChatRoomMessage.MessageTypeSystem.number) {
            bean.type = ChatEntityBean.ChatEntity.INFORM
            bean.textContent = record.content
        } else if (record.messageType == EnumChatRoomMessage.MessageTypeNormal.number) {
            if (record.contentType == EnumMessageContent.ContentTypeImage.number) { //图片
                bean.type = ChatEntityBean.ChatEntity.IMAGE
                bean.imageUrl = record.content
                bean.textContent = record.content
            } else if (record.contentType == EnumMessageContent.ContentTypeText.number) { //文字
                bean.type = ChatEntityBean.ChatEntity.TEXT
                bean.textContent = record.content
            } else if (record.contentType == EnumMessageContent.ContentTypeCustom.number) { //自定义消息
                // Custom content is a JSON object. It needs both "body" and "type" to become a
                // share; without them the row stays DEFAULT.
                val map = JsonUtils.fromJson(record.content, Map::class.java) as Map<String, String>
                if (map.containsKey("body")) {
                    if (map.containsKey("type")) {
                        // A null "type" value or an unknown share type drops the record. true
                        // marks it as history, so articles show their author.
                        if(!handleShare(map["type"] ?: return null, map, bean, true)) {
                            return null
                        }
                    }
                }
            } else {
                return null
            }

        } else if (record.messageType == EnumChatRoomMessage.MessageTypeMention.number) {
            // A mention with non-text content keeps the DEFAULT type and no text.
            if (record.contentType == EnumMessageContent.ContentTypeText.number) {
                bean.type = ChatEntityBean.ChatEntity.TEXT
                bean.textContent = record.content
            }
        }
        return bean
    }

    /**
     * 转换分享信息
     * @param isHistory 历史消息中的分享文章以作者作为内容
     */
    private fun handleShare(type: String, map: Map<String, String>, bean: ImChatRoomBean, isHistory: Boolean): Boolean {
        // Fills the bean by share type and returns false only for an unknown type. When the body
        // parses to null, the branch leaves the bean unchanged but still returns true, so the
        // caller keeps the row with its current type.
        when (type) {
            "ShareArticle" -> { //分享文章
                val articleBean = JsonUtils.fromJson(map["body"], ShareArticleBean::class.java)
                articleBean?.let {
                    bean.type = ChatEntityBean.ChatEntity.SHARE
                    bean.textTitle = articleBean.title
                    bean.textContent = if (isHistory) articleBean.author else articleBean.content
                    bean.id = articleBean.id.toString()
                    bean.shareUserHead = articleBean.avatar
                    bean.shareType = ImChatRoomBean.ShareType.Article
                }
            }
            "ShareRedEnvelope" -> { //红包
                // A red envelope row carries only the envelope id; details are fetched later and
                // arrive in collectResult.
                val redEnvelopeBean = JsonUtils.fromJson(map["body"], RedEnvelopeBean::class.java)
                redEnvelopeBean?.let {
                    bean.type = ChatEntityBean.ChatEntity.RED_ENVELOPE
                    bean.redEnvelopId = redEnvelopeBean.id
                }
            }
            "ShareForum" -> { //论坛分享
                val forumItemBean = JsonUtils.fromJson(map["body"], ForumItemBean::class.java)
                forumItemBean?.let {
                    bean.type = ChatEntityBean.ChatEntity.SHARE
                    bean.textTitle = forumItemBean.title
                    bean.textContent = forumItemBean.content
                    // Forum and discover shares use the first resource image, or "" when there is
                    // none.
                    bean.imageUrl = if (forumItemBean.uploadResources.isNotEmpty()) {
                        forumItemBean.uploadResources[0].resourceUrl
                    } else {
                        ""
                    }
                    bean.shareUserHead = forumItemBean.avatar
                    bean.view = forumItemBean.view
                    bean.shareType = ImChatRoomBean.ShareType.Forum
                    bean.id = forumItemBean.id.toString()
                }
            }
            "SharePage" -> {
                // Page shares set a title and image but no text content.
                val menuBean = JsonUtils.fromJson(map["body"], SiteBean.MenusDTO::class.java)
                menuBean?.let {
                    bean.type = ChatEntityBean.ChatEntity.SHARE
                    bean.textTitle = menuBean.title
                    bean.imageUrl = menuBean.img
                    bean.shareType = ImChatRoomBean.ShareType.Page
                    bean.id = menuBean.id.toString()
                }
            }
            "ShareDiscover" -> { //探索分享
                val discoverBean = JsonUtils.fromJson(map["body"], ShareDiscoverBean::class.java)
                discoverBean?.let {
                    bean.type = ChatEntityBean.ChatEntity.SHARE
                    bean.textTitle = discoverBean.title
                    bean.textContent = discoverBean.content
                    bean.imageUrl = if (discoverBean.resourceList.isNotEmpty()) {
                        discoverBean.resourceList[0].imgUrl
                    } else {
                        ""
                    }
                    bean.shareUserHead = discoverBean.avatar
                    bean.shareType = ImChatRoomBean.ShareType.Discover
                    bean.id = discoverBean.id.toString()
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * 消息框
     * @param msg 提示信息
     */
    override fun showToastMsg(msg: String?) {
        // Null or empty messages are ignored.
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showToast(mContext, msg)
        }
    }

    /**
     * 消息接收
     */
    override fun onCEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?) {
        // Events from the two topics are filtered to AppMessage. Chat-room messages for this room
        // id are turned into beans or codes and posted to mHandler, which applies them on the main
        // looper. Action events handle mentions, join confirmation and vibration. Error code 20000
        // is toasted, and a login auth action restarts join().
        obj?.let {
            if (obj is AppMessage) {
                val business = obj.imBusinessMsg
                if (obj.imBusinessMsg.type == EnumMessage.TypeChatRoom) {
                    val chatRoom = business.chatRoom
                    if (chatRoom.type == EnumChatRoom.ChatRoomTypeMessage) {
                        val message = chatRoom.message
                        when (message.type) {
                            EnumChatRoomMessage.MessageTypeSystem -> {
                                val system = message.system
                                if (system.chatRoomId == chatRoomId) {
                                    val message1 = Message()
                                    message1.data.putString(msgDataCode, add)
                                    message1.data.putSerializable(addData, createBean(system))
                                    mHandler.sendMessage(message1)
                                }
                            }
                            EnumChatRoomMessage.MessageTypeNormal -> {
                                val normal = message.normal
                                if (normal.chatRoomId == chatRoomId) {
                                    // A time divider is posted before the message itself, so it
                                    // lands above it in the list.
                                    addTime()
                                    // createBean returns null for unsupported content, and such a
                                    // message posts nothing.
                                    createBean(normal, normal.type)?.let {
                                        val message1 = Message()
                                        message1.data.putString(msgDataCode, add)
                                        message1.data.putSerializable(addData, it)
                                        mHandler.sendMessage(message1)
                                    }
                                }
                            }
                            EnumChatRoomMessage.MessageTypeMention -> {
                                val mention = message.mention
                                if (mention.chatRoomId == chatRoomId) {
                                    addTime()
                                    val message1 = Message()
                                    message1.data.putString(msgDataCode, add)
                                    message1.data.putSerializable(addData, createBean(mention))
                                    mHandler.sendMessage(message1)
                                }
                            }
                            // An ack carries the original sendTime and the server message id; the
                            // handler uses them to mark the matching row sent.
                            EnumChatRoomMessage.MessageTypeAck -> {
                                val ack = message.ack
                                if (ack.chatRoomId == chatRoomId) {
                                    val message1 = Message()
                                    message1.data.putString(msgDataCode, refresh)
                                    message1.data.putLong(refreshData, ack.sendTime)
                                    message1.data.putString(messageIdData, ack.messageId)
                                    mHandler.sendMessage(message1)
                                }
                            }
                            else -> {}
                        }
                    } else if (chatRoom.type == EnumChatRoom.ChatRoomTypeAction) {
                        val action = chatRoom.action
                        when (action.type) {
                            // Receiver ids are copied into a MentionBean and passed to the handler
                            // as JSON. The handler checks whether this user is among them.
                            EnumChatRoomAction.ChatRoomActionMention -> {
                                val mention = action.mention
                                mention?.let { mention ->
                                    if (mention.chatRoomId == chatRoomId) {
                                        val message1 = Message()
                                        message1.data.putString(msgDataCode, this.mention)
                                        val mentionBean = MentionBean()
                                        val list = arrayListOf<Long>()
                                        mention.receiver.receiverIdsList.forEach {
                                            list.add(it)
                                        }
                                        mentionBean.receiverIdsList = list
                                        mentionBean.msgId = mention.messageId
                                        message1.data.putString(refreshData, JsonUtils.toJson(mentionBean))
                                        mHandler.sendMessage(message1)
                                    }
                                }
                            }
                            // The join confirmation starts the history load and stops the timeout
                            // through the handler's histories branch.
                            EnumChatRoomAction.ChatRoomActionJoin -> {
                                val message1 = Message()
                                message1.data.putString(msgDataCode, histories)
                                mHandler.sendMessage(message1)
                            }
                            EnumChatRoomAction.ChatRoomActionVibrate -> { //震屏
                                if (vibrator.hasVibrator()) {
                                    // In the Android pattern the first value is a wait: 10 ms off,
                                    // then 60 ms on. -1 means no repeat.
                                    vibrator.vibrate(longArrayOf(10, 60), -1)
                                }
                            }
                            else -> {}
                        }
                    }

                } else if (obj.imBusinessMsg.type == EnumMessage.TypeError) {
                    if (obj.imBusinessMsg.error.code == 20000) {
                        // The toast is wrapped in runOnUiThread.
                        runOnUiThread {
                            ToastUtils.showLongToast(mContext, obj.imBusinessMsg.error.message)
                        }
                    }
                } else if (obj.imBusinessMsg.type == EnumMessage.TypeAuthAction) {
                    val authAction = obj.imBusinessMsg.authAction
                    authAction?.let {
                        if (authAction.type == EnumAuthAction.AuthActionTypeLogin) {
                            // A sender read before login has userId 0, so it is replaced. join()
                            // then runs again, and its hasMessages check keeps a second timer from
                            // starting.
                            if (sendUser.userId == 0L) {
                                sendUser = MessageBuilder.getIMSender()
                            }
                            join()
                        }
                    }

                }
            }
        }
    }

    /**
     * The bundle key msgDataCode selects the handler branch, with the values add, refresh, mention
     * and histories. The tick instead uses msg.what = regularRefresh and has no code.
     */
    private val msgDataCode = "MsgDataCode"
    private val refreshData = "refreshData"
    private val messageIdData = "messageId"
    private val addData = "addData"
    private val refresh = "refresh"
    private val mention = "mention"
    private val histories = "histories"
    private val regularRefresh = 100001
    private val add = "add"
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this@ChatRoomActivity, LinearLayoutManager.VERTICAL, false)
    }

    private var rvHeight = 0
    /**
     * Last list height seen in onScrolled. A change signals a resize, such as the keyboard
     * appearing.
     */
    private var rvMsgHeight = 0

    /**
     * WeakReference 使用防止内存泄漏
     */
    class WeakReferenceHandler(obj: ChatRoomActivity) : Handler(Looper.getMainLooper()) {
        private val mRef: WeakReference<ChatRoomActivity> = WeakReference(obj)
        override fun handleMessage(msg: Message) {
            val activity = mRef.get() ?: return
            // The tick reposts itself before doing its work, so the loop keeps going until
            // onDestroy clears the queue. The tick's bundle has no msgDataCode, so after the timer
            // work it also falls into the image-upload branch below.
            if (msg.what == activity.regularRefresh) {
                val message = Message()
                message.what = activity.regularRefresh
                activity.mHandler.sendMessageDelayed(message, 1000)
                if (!activity.isJoinSuccess && activity.joinSuccessTime == 0) { //加入房间超时
                    activity.hideLoadingDialog()
                    if (activity.joinOutDialog.isDismiss) {
                        activity.joinOutDialog.show()
                    }
                }
                activity.joinSuccessTime--
                activity.sendStateChange()
            }
            if (!activity.isDestroyed) {
                if (TextUtils.isEmpty(msg.data.getString(activity.msgDataCode))) {
                    // While the screen is stopped no upload starts, but the tick keeps counting.
                    if (activity.isStop) return
                    // Only one image is taken from upImageList at a time, oldest key first, since
                    // LinkedHashMap keeps insertion order. It is removed before the upload starts
                    // so the next tick does not pick it again. No other image starts while
                    // isUpImage is true, that is until the picture is sent or a row fails.
                    if (!activity.isUpImage) {
                        // Keys are the send times turned into strings by the camera launcher, so
                        // key.toLong() gives back the row's creationTime.
                        if (activity.upImageList.size != 0) {
                            activity.isUpImage = true
                            activity.upImagePath = activity.upImageList.values.iterator().next()
                            val key = activity.upImageList.keys.iterator().next()
                            activity.upImageList.remove(key)
                            if (activity.upImagePath.startsWith("domain://")) { //域名图片
                                activity.sendImageMessage(key.toLong(), activity.upImagePath)
                            } else {
                                CompressUtils.compress(
                                    activity.mContext,
                                    activity.upImagePath,
                                    "chatroom:${activity.chatRoomId}"
                                ) { url ->
                                    activity.sendImageMessage(key.toLong(), url)
                                }
                            }
                        }
                    }
                } else {
                    val dataCode = msg.data.getString(activity.msgDataCode)
                    // Drops the pending entry. Every row with that creationTime is then marked
                    // success and given the server msgId, so later mention lookups by msgId can
                    // find it.
                    if (dataCode == activity.refresh) {
                        val time = msg.data.getLong(activity.refreshData)
                        val messageId = msg.data.getString(activity.messageIdData)
                        if (activity.sendMegMap.containsKey(time)) {
                            activity.sendMegMap.remove(time)
                        }
                        activity.mAdapter.data.forEachIndexed { index, imChatRoomBean ->
                            if (imChatRoomBean.creationTime == time) {
                                activity.mAdapter.data[index].sendState = ImChatRoomBean.SendState.success
                                activity.mAdapter.data[index].msgId = messageId
                                activity.mAdapter.notifyItemChanged(index)
                                activity.move()
                            }
                        }
                    } else if (dataCode == activity.add) {
                        // Mention beans from createBean are also TEXT, so this user's own mention
                        // echo is skipped too.
                        val data = msg.data.getSerializable(activity.addData)
                        val bean = data as ImChatRoomBean
                        // The user's own text and images are already rows (added when sent), so their
                        // echo is not added. move() still runs either way.
                        if (bean.userId == activity.sendUser.userId.toString() && (bean.type == ChatEntityBean.ChatEntity.TEXT || bean.type == ChatEntityBean.ChatEntity.IMAGE)) {
                            //当前人发送，不添加
                        } else {
                            activity.mAdapter.addData(bean)
                        }
                        activity.move()
                    } else if (dataCode == activity.mention) {
                        // When this user is a receiver, the message id is stored and the banner
                        // shown. The scroll listener hides it once that row is the last fully
                        // visible.
                        val receiverIdsData = msg.data.getString(activity.refreshData)
                        val bean = JsonUtils.fromJson(receiverIdsData, MentionBean::class.java)
                        val idsList = bean.receiverIdsList
                        idsList.forEach {
                            if (activity.sendUser.userId == it) {
                                activity.mentionChatId = bean.msgId
                                if (activity.binding.tvMentionItem.visibility == View.INVISIBLE) {
                                    activity.binding.tvMentionItem.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else if (dataCode == activity.histories) {
                        // Marking success stops the timeout check. The first 50 messages are
                        // fetched before the current time; moveTop is false, so historiesResult
                        // merges them and jumps to the bottom.
                        activity.isJoinSuccess = true
                        activity.pwdDialog.dismiss()
                        activity.mPresenter.histories(50, activity.chatRoomId, TimeUtils.getTime(TimeUtils.getCurTimeMills()), false)
                    }
                }
            }
        }
    }

    fun convertUrl(imageUrl: String?): String? {
        var imageUrlCurrent = imageUrl
        if (!imageUrlCurrent.isNullOrEmpty()
            && imageUrlCurrent.startsWith("domain://")
            && !TextUtils.isEmpty(SpApplication.getInstance().baseDomain)
        ) { //域名图片
            val instance = SpApplication.getInstance()
            val baseUrl = if (instance.baseDomain.isNull()) "" else instance.baseDomain.toString()
            imageUrlCurrent = if (imageUrlCurrent.startsWith("domain:///")) {
                imageUrlCurrent.replace("domain:///", baseUrl)
            } else {
                imageUrl?.replace("domain://", baseUrl)
            }
        }
        return imageUrlCurrent
    }

    /**
     * True while one queued image is being compressed or sent. It is cleared in sendImageMessage
     * and when a pending row fails.
     */
    var isUpImage = false

    /**
     * 待上传图片 <时间, 路径>
     */
    val upImageList: LinkedHashMap<String, String> = linkedMapOf()
    /**
     * Path of the image currently taken off the queue.
     */
    private var upImagePath = ""
    /**
     * Converts a live normal message. It returns null for unsupported content types and for custom
     * shares with an unknown or null type; custom content without both keys keeps DEFAULT. false
     * means articles show their content instead of the author. A null imBean gives a DEFAULT bean
     * with no time or sender.
     */
    private fun createBean(imBean: IMChatRoomMessageNormal?, type: EnumMessageContent): ImChatRoomBean? {
        val bean = ImChatRoomBean()
        bean.type = ChatEntityBean.ChatEntity.DEFAULT
        imBean?.let {
            when (type) {
                EnumMessageContent.ContentTypeImage -> { //图片
                    bean.type = ChatEntityBean.ChatEntity.IMAGE
                    bean.imageUrl = imBean.content
                }
                EnumMessageContent.ContentTypeText -> { //文字
                    bean.type = ChatEntityBean.ChatEntity.TEXT
                    bean.textContent = imBean.content
                }
                EnumMessageContent.ContentTypeCustom -> { //自定义消息
                    val map = JsonUtils.fromJson(imBean.content, Map::class.java) as Map<String, String>
                    if (map.containsKey("body")) {
                        if (map.containsKey("type")) {
                            if(!handleShare(map["type"] ?: return null, map, bean, false)) {
                                return null
                            }
                        }
                    }
                }
                else -> {
                    return null
                }
            }

            bean.creationTime = imBean.sendTime
            imBean.sender?.let { it ->
                bean.userId = it.userId.toString()
                bean.userName = it.nickname
                bean.userHead = it.avatar
                // A share branch has already put the shared item's id into bean.id, so the message
                // id fills it only when no share set one.
                bean.id = bean.id ?: imBean.id
                bean.msgId = imBean.id
            }
        }
        return bean
    }

    /**
     * Always a TEXT row with the receiver ids attached. msgId and sender fields are set only
     * inside the sender block.
     */
    private fun createBean(imBean: IMChatRoomMessageMention?): ImChatRoomBean {
        val bean = ImChatRoomBean()
        imBean?.let {
            bean.type = ChatEntityBean.ChatEntity.TEXT
            bean.textContent = it.content
            bean.creationTime = it.sendTime
            bean.receiverIdsList = it.mentions.receiverIdsList
            it.sender?.let { sender ->
                bean.userId = sender.userId.toString()
                bean.userName = sender.nickname
                bean.userHead = sender.avatar
                bean.msgId = it.id
            }
        }
        return bean
    }

    /**
     * System rows have no user, so the handler's own-echo check never skips them.
     */
    private fun createBean(imBean: IMChatRoomMessageSystem?): ImChatRoomBean {
        val bean = ImChatRoomBean()
        imBean?.let {
            bean.type = ChatEntityBean.ChatEntity.INFORM
            bean.textContent = it.content
            bean.creationTime = it.sendTime
            bean.msgId = it.id
        }
        return bean
    }

    /**
     * 发送图片、文字，刷新列表
     */
    fun addItem(time: Long, content: String, url: String, type: ChatEntityBean.ChatEntity) {
        // Adds this user's row at once in sending state, keyed by time in sendMegMap with count 0
        // for the timeout. userId comes from the cached chatId and is compared as a string with
        // sendUser.userId when echoes arrive. With no cached user it becomes the string "null".
        mAdapter.addData(ImChatRoomBean().apply {
            this.userName = UsersCache.getInstance().userInfoBean?.username
            this.textContent = content
            this.imageUrl = url
            this.userId = UsersCache.getInstance().userInfoBean?.chatId.toString()
            this.userHead = UsersCache.getInstance().userInfoBean?.avatar
            this.creationTime = time
            this.sendState = ImChatRoomBean.SendState.sending
            this.type = type
            sendMegMap[time] = 0
        })
        moveBottom()
    }

    /**
     * smoothScrollToPosition with itemCount, one past the last index, still ends at the last row.
     * Nothing moves unless the view was pinned to the bottom.
     */
    private fun move() {
        if (isMoveDownAutomatically) {
            binding.rvMessage.smoothScrollToPosition(mAdapter.itemCount)
        }
    }

    /**
     * Starts at screen creation, so messages in the first five minutes get no divider.
     */
    private var recordTime = TimeUtils.getCurTimeMills()
    /**
     * Inserts a time divider when at least 300,000 ms (5 × 60 × 1000) have passed since the last
     * one. Example: a divider at 0 and messages at 4 min and 6 min give one new divider, before
     * the 6-min message.
     */
    private fun addTime() {
        val nowTime = TimeUtils.getCurTimeMills()
        if (nowTime - recordTime >= 5 * 1000 * 60) {
            recordTime = nowTime
            val message1 = Message()
            message1.data.putString(msgDataCode, add)
            message1.data.putSerializable(addData, ImChatRoomBean().apply {
                this.type = ChatEntityBean.ChatEntity.INFORM
                this.textContent = TimeUtils.tranHouseListTime(recordTime.toString())
            })
            mHandler.sendMessage(message1)
        }
    }

    /**
     * Any finger-up anywhere on the screen closes the bottom menu before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (mContext != null) {
            binding.apply {
                if (ev != null) {
                    if (ev.action == MotionEvent.ACTION_UP) {
                        if (isBottomShow) {
                            isBottomShow = false
                            rvMenus.visibility = View.GONE
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Ticks a sent row may wait for an ack before sendStateChange marks it failed.
     */
    private var sendOutTime = 20

    private var isOnStop = false

    /**
     * 移动至底部
     */
    fun moveBottom() {
        // Jumps without animation and does nothing on an empty list.
        if (mAdapter.data.isNotEmpty()) {
            binding.rvMessage.scrollToPosition(mAdapter.itemCount - 1)
        }
    }

    /**
     * Written in onStart and onStop, and read by the handler before starting an upload.
     */
    @Volatile
    private var isStop = false
    /**
     * Sends the leave and stops listening. Clearing the handler queue ends the one-second tick and
     * any pending adds.
     */
    override fun onDestroy() {
        outChatRoom()
        CEventCenter.unregisterEventListener(this, "chat_single_message", "chat_system_message")
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Created on first use, which is the hasMessages check in join().
     */
    private val mHandler by lazy {
        WeakReferenceHandler(this)
    }

    /**
     * No cached user or no permission object means no entry.
     */
    private fun joinPermission(): Boolean {
        val userInfoBean = UsersCache.getInstance().userInfoBean
        return if (userInfoBean != null) {
            if (userInfoBean.permission != null) {
                userInfoBean.permission.canRoomJoin
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Returns canRoomSilence. sendImageMessage treats true as muted, and no cached user or
     * permission counts as not muted.
     */
    fun sendPermission(): Boolean {
        val userInfoBean = UsersCache.getInstance().userInfoBean
        return if (userInfoBean != null) {
            if (userInfoBean.permission != null) {
                userInfoBean.permission.canRoomSilence
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes image uploads on the next tick.
        isStop = false
    }

    override fun onStop() {
        super.onStop()
        // Pauses new image uploads while the screen is hidden.
        isStop = true
    }

    /**
     * 判断触摸点是否在控件范围内
     */
    private fun isInSide(currentFocus: View, ev: MotionEvent): Boolean {
        // The x range includes both edges, but the y range excludes the top and bottom edges.
        val location = intArrayOf(0, 0)
        currentFocus.getLocationInWindow(location)
        return ev.x >= location[0] && ev.x <= location[0] + currentFocus.width && ev.y > location[1] && ev.y < location[1] + currentFocus.height
    }

    /**
     * 判断键盘是否展示
     */
    private val isSoftInPutDisplayed: Boolean
        get() {
            // Null insets, for example before the decor view is attached, count as the keyboard
            // being hidden.
            val windowInsets = ViewCompat.getRootWindowInsets(window.decorView)
            return if (windowInsets != null) {
                windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            } else {
                false
            }
        }


}
