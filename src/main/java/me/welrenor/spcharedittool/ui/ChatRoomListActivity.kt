/*
 * Fetches the chat rooms in one request, page 1 of size 1000 for the signed-in user's chat id, and
 * shows them without paging. A tap hands the room's id, name, public flag and password to the chat
 * room screen. The request's subscription lives in a composite that is unsubscribed on destroy.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import me.welrenor.spcharedittool.adapter.ChatRoomListAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.ChatRoomListBean
import me.welrenor.spcharedittool.databinding.ActivityChatListBinding
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.UsersCache
import rx.subscriptions.CompositeSubscription

/**
 * 聊天室列表: the rooms in the order the server lists them; a tap opens the room.
 */
class ChatRoomListActivity : BaseViewBindingActivity2<ActivityChatListBinding>() {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, ChatRoomListActivity::class.java))
        }
    }

    private val subscriptions by lazy { CompositeSubscription() }

    private val mAdapter by lazy {
        ChatRoomListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val room = getItem(position)
                // The room's pwd goes to the room screen exactly as the list gave it.
                ChatRoomActivity.launch(this@ChatRoomListActivity, room.id, room.roomName, room.isPublic, room.pwd)
            }
        }
    }

    override fun initViewBinding() {
        binding = ActivityChatListBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.include.ivBack.setOnClickListener { finish() }
        binding.include.tvTitle.text = "聊天室"
        binding.include.clTopLayout.setBackgroundColor(Color.WHITE)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
    }

    override fun initClickListener() {
    }

    override fun initData() {
        showLoadingDialog()
        // With no signed-in user or no chat id, an empty string is sent.
        val chatId = UsersCache.getInstance().userInfoBean?.chatId?.toString() ?: ""
        // The single request asks for 1000 rooms; any rooms beyond that are not fetched.
        val subscription = ApiClient.requestService.queryRooms(1, 1000, chatId)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<PageResult<ChatRoomListBean>>>() {
                override fun onSuccess(result: BaseResult<PageResult<ChatRoomListBean>>?) {
                    hideLoadingDialog()
                    // Replaces whatever was listed with this reply's list.
                    mAdapter.setList(result?.data?.list)
                }

                override fun onFailure(result: BaseResult<PageResult<ChatRoomListBean>>?, errCode: Int, errMsg: String?) {
                    hideLoadingDialog()
                    // On failure the list stays as it was and only the message is shown.
                    showToastMsg(errMsg)
                }
            })
        subscriptions.add(subscription)
    }

    override fun showToastMsg(msg: String?) {
        msg?.let { ToastUtils.showToast(mContext, it) }
    }

    override fun onDestroy() {
        subscriptions.unsubscribe()
        super.onDestroy()
    }
}
