/*
 * Pages through the members of the room whose id comes in the intent, 30 at a time, in a list with
 * load-more. The first page is asked for from initData under a loading dialog. Later pages come
 * from the load-more callback. Both go through members(), which reads and moves the shared page
 * counter. Every request's subscription joins a composite that is unsubscribed on destroy, so
 * replies after that are not delivered.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.ChatMemberBean
import me.welrenor.spcharedittool.databinding.ActivityChatListBinding
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import me.welrenor.spcharedittool.util.ToastUtils
import rx.subscriptions.CompositeSubscription

/**
 * 房间成员: a room's members, a page at a time.
 */
class ChatMemberActivity : BaseViewBindingActivity2<ActivityChatListBinding>() {

    companion object {
        private const val ROOM_ID = "roomId"

        @JvmStatic
        fun launch(context: Context?, roomId: Long) {
            context?.startActivity(Intent(context, ChatMemberActivity::class.java).putExtra(ROOM_ID, roomId))
        }
    }

    /**
     * Next page to request.
     */
    private var page = 1
    private val size = 30
    /**
     * With no extra the room id is 0, which is sent to the server as is.
     */
    private val roomId by lazy { intent.getLongExtra(ROOM_ID, 0) }
    private val subscriptions by lazy { CompositeSubscription() }

    private val mAdapter by lazy {
        object : BaseQuickAdapter<ChatMemberBean, BaseViewHolder>(R.layout.item_chat_member), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: ChatMemberBean) {
                holder.setText(R.id.tv_user_name, item.username)
                GlideLoadImageUtils.showImage(context, item.avatar, R.mipmap.placeholder, holder.getView(R.id.siv_user_head))
            }
        }.apply {
            // Load-more calls members() with whatever page the last success left.
            loadMoreModule.setOnLoadMoreListener { members() }
        }
    }

    override fun initViewBinding() {
        binding = ActivityChatListBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.include.ivBack.setOnClickListener { finish() }
        binding.include.tvTitle.text = "房间成员"
        binding.include.clTopLayout.setBackgroundColor(Color.WHITE)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
    }

    override fun initClickListener() {
    }

    override fun initData() {
        showLoadingDialog()
        members()
    }

    private fun members() {
        val subscription = ApiClient.requestService.members(page, size, roomId)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<PageResult<ChatMemberBean>>>() {
                override fun onSuccess(result: BaseResult<PageResult<ChatMemberBean>>?) {
                    hideLoadingDialog()
                    // A reply without data returns here after hiding the dialog, leaving the list
                    // and page untouched.
                    val data = result?.data ?: return
                    // The first page replaces the list; any later page is appended.
                    if (page == 1) mAdapter.setList(data.list) else mAdapter.addData(data.list)
                    // page advances on every success, so page - 1 is the page just shown. After
                    // page 3 of 3, page is 4 and 3 >= 3 ends load-more. A totalPage of 0 ends it
                    // after the first page.
                    page++
                    if (page - 1 >= data.totalPage) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }

                override fun onFailure(result: BaseResult<PageResult<ChatMemberBean>>?, errCode: Int, errMsg: String?) {
                    hideLoadingDialog()
                    showToastMsg(errMsg)
                    // The page counter is not advanced on failure, so the next load-more retries
                    // the same page.
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            })
        subscriptions.add(subscription)
    }

    override fun showToastMsg(msg: String?) {
        // Null messages show no toast.
        msg?.let { ToastUtils.showToast(mContext, it) }
    }

    override fun onDestroy() {
        // After unsubscribe the composite also unsubscribes anything added later, so a load-more
        // firing now starts nothing.
        subscriptions.unsubscribe()
        super.onDestroy()
    }
}
