/*
 * Shows one discover item as a header above its paged comments. The presenter does every request
 * and answers through the *Result methods. initData, also used for pull-to-refresh, queries the
 * item and restarts comments at page 1, and the header is redrawn from bean whenever it changes.
 * Like, collect and follow send the opposite of the current flag and flip it locally only on
 * success. A reply reloads the first comment page. The first share tap fetches rooms, and later
 * taps reuse the filled dialog.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.XPopup
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.adapter.ImageAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.ChatRoomListBean
import me.welrenor.spcharedittool.bean.DetailDynamicCommentBean
import me.welrenor.spcharedittool.bean.DiscoverOneDataBean
import me.welrenor.spcharedittool.bean.event.GeneratingEvent
import me.welrenor.spcharedittool.contract.DetailDynamicContract
import me.welrenor.spcharedittool.databinding.ActivityCommentListBinding
import me.welrenor.spcharedittool.databinding.HeadDetailDynamicBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.DetailDynamicPresenter
import me.welrenor.spcharedittool.ui.dialog.ShareGroupDialog
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.CompressUtils
import me.welrenor.spcharedittool.util.GlideEngine
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.TimeUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.UsersCache
import me.welrenor.spcharedittool.util.isLogin
import org.greenrobot.eventbus.EventBus

/**
 * One discover item with its comments: like, collect, follow the author, share to a chat room, reply.
 */
class DetailDynamicActivity : BaseViewBindingActivity2<ActivityCommentListBinding>(), DetailDynamicContract.View {

    private val mPresenter by lazy { DetailDynamicPresenter(this) }

    /**
     * A missing extra becomes an empty id, sent to every request as is.
     */
    private val id by lazy { intent.getStringExtra("id") ?: "" }

    /**
     * Null until the item query returns, so like, collect and follow taps do nothing before then.
     */
    private var bean: DiscoverOneDataBean? = null
    /**
     * Next comment page to request; reset to 1 by initData and after a reply.
     */
    private var page = 1
    private val size = 20

    private val headBinding by lazy { HeadDetailDynamicBinding.inflate(layoutInflater) }

    private val imgAdapter by lazy { ImageAdapter(mutableListOf(), 1, 0, false) }

    private val mAdapter by lazy {
        object : BaseQuickAdapter<DetailDynamicCommentBean, BaseViewHolder>(R.layout.item_his_comment), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: DetailDynamicCommentBean) {
                GlideLoadImageUtils.showImage(context, item.avatar, R.mipmap.placeholder, holder.getView(R.id.siv_user_head))
                holder.setText(R.id.tv_title, "${item.username}：${item.content}")
                    .setText(R.id.tv_time, TimeUtils.getDateToString(TimeUtils.getTime(item.createTime) * 1000, "yyyy-MM-dd HH:mm"))
                    .setGone(R.id.iv_img, TextUtils.isEmpty(item.image))
                if (!TextUtils.isEmpty(item.image)) {
                    GlideLoadImageUtils.showImage(context, item.image, R.mipmap.placeholder, holder.getView(R.id.iv_img))
                }
            }
        }.apply {
            // Added once when the adapter is first built, so the header stays above the comments
            // through every setList.
            addHeaderView(headBinding.root)
            // Asks for the current page; discoverCommentsListResult advances it.
            loadMoreModule.setOnLoadMoreListener { mPresenter.discoverCommentsList(id, page, size) }
        }
    }

    private val shareGroupPopup by lazy {
        ShareGroupDialog(this) { room, _ ->
            mPresenter.share("discover", id, UsersCache.getInstance().userInfoBean.chatId.toString(), room.id.toString())
        }
    }

    private val shareDialog by lazy { XPopup.Builder(this).asCustom(shareGroupPopup) }

    /**
     * Set only after rooms arrive. Until then a share tap fetches rooms, and afterwards it shows
     * the dialog without fetching, so the room list is not refreshed.
     */
    private var isInitDialog = false

    override fun initViewBinding() {
        binding = ActivityCommentListBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.include.ivBack.setOnClickListener { finish() }
        binding.include.tvTitle.text = "动态详情"
        binding.include.clTopLayout.setBackgroundColor(Color.WHITE)
        binding.include.tvRight.text = "分享"
        binding.include.tvRight.visibility = View.VISIBLE
        headBinding.rvImg.layoutManager = LinearLayoutManager(this)
        headBinding.rvImg.adapter = imgAdapter
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
        binding.srlLayout.setOnRefreshListener { initData() }
    }

    override fun initData() {
        // The item and its comments are requested together, and their results may return in either
        // order.
        mPresenter.discoverOneQuery(id, SpApplication.instance.site)
        page = 1
        mPresenter.discoverCommentsList(id, page, size)
    }

    override fun initClickListener() {
        headBinding.tvLike.setOnClickListener {
            // Sends the wanted state: an item already liked sends false. The count and flag change
            // only in actionThumbUpResult.
            bean?.let { isLogin { mPresenter.actionThumbUp("3", id, !it.isIsThumbUp) } }
        }
        headBinding.tvCollect.setOnClickListener {
            bean?.let { isLogin { mPresenter.actionCollect(id, !it.isIsCollect, "3") } }
        }
        headBinding.tvAttention.setOnClickListener {
            // Follow targets the item's author uid, not the item id.
            bean?.let { isLogin { mPresenter.actionFollow(it.uid, !it.isIsFollow) } }
        }
        binding.include.tvRight.setOnClickListener {
            isLogin {
                if (isInitDialog) shareDialog.show() else mPresenter.queryRooms(1, 1000)
            }
        }
        binding.ivSend.setOnClickListener {
            isLogin {
                // Only the text path checks for empty input; the image path replies with whatever
                // text is present, even none.
                if (TextUtils.isEmpty(binding.etInput.text.toString())) {
                    ToastUtils.showToast(this, "请输入评论内容")
                } else {
                    reply(binding.etInput.text.toString(), "")
                }
            }
        }
        binding.ivAddImg.setOnClickListener {
            isLogin {
                EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance()).setCount(1)
                    .start(object : SelectCallback {
                        override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                            if (photos.isEmpty()) return
                            // The url the compress callback returns goes out as the reply image,
                            // with the current input text.
                            CompressUtils.compress(this@DetailDynamicActivity, photos[0].path, null) { url ->
                                reply(binding.etInput.text.toString(), url)
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    private fun reply(content: String, image: String) {
        // A text-only reply sends image as an empty string.
        val body = JSONObject()
        body["discoverId"] = id
        body["content"] = content
        body["image"] = image
        mPresenter.actionDiscoverReply(body.toString())
    }

    private fun showHead() {
        // While bean is null nothing is redrawn, so the header keeps its last content.
        val it = bean ?: return
        headBinding.apply {
            GlideLoadImageUtils.showImage(this@DetailDynamicActivity, it.avatar, R.mipmap.placeholder, sivUserHead)
            tvUserName.text = it.username
            // getTime's value is multiplied by 1000 before getDateToString formats it; the comment
            // rows do the same.
            tvTime.text = TimeUtils.getDateToString(TimeUtils.getTime(it.createTime) * 1000, "yyyy-MM-dd HH:mm")
            tvTitle.text = it.title
            tvContent.text = it.content
            // A null resourceList is passed on as a null list.
            imgAdapter.setList(it.resourceList?.map { r -> r.imgUrl })
            tvAttention.text = if (it.isIsFollow) "已关注" else "关注"
            tvLike.text = it.thumbUp.toString()
            tvLike.setCompoundDrawablesWithIntrinsicBounds(
                if (it.isIsThumbUp) R.mipmap.user_info_ic_like2 else R.mipmap.user_info_ic_like, 0, 0, 0
            )
            tvCollect.text = if (it.isIsCollect) "已收藏" else "收藏"
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                if (it.isIsCollect) R.mipmap.icon_collect_1 else R.mipmap.icon_collect, 0, 0, 0
            )
        }
    }

    override fun discoverOneQueryResult(bean: DiscoverOneDataBean?) {
        // Both result callbacks stop the refresh spinner, so the first to return stops it.
        binding.srlLayout.isRefreshing = false
        // A null result is stored too, which turns off the action buttons until the next query
        // succeeds.
        this.bean = bean
        showHead()
    }

    override fun discoverCommentsListResult(pageResult: PageResult<DetailDynamicCommentBean>?) {
        binding.srlLayout.isRefreshing = false
        pageResult ?: return
        // Replace or append follows the server's page number, not the local counter.
        if (pageResult.page <= 1) mAdapter.setList(pageResult.list) else mAdapter.addData(pageResult.list)
        // The counter moves only when comments came back. Loading page 2 of 2 leaves page at 3 and
        // ends load-more.
        if (pageResult.list.isNotEmpty()) page++
        if (pageResult.page >= pageResult.totalPage) mAdapter.loadMoreModule.loadMoreEnd()
        else mAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun actionThumbUpResult(res: String?) {
        val it = bean
        // A null or empty reply, or a missing bean, shows 操作失败 and changes nothing.
        if (TextUtils.isEmpty(res) || it == null) return ToastUtils.showLongToast(this, "操作失败")
        // The count is adjusted from the old flag before flipping it: liked with 5 becomes 4 and
        // not liked.
        it.thumbUp = if (it.isIsThumbUp) it.thumbUp - 1 else it.thumbUp + 1
        it.isIsThumbUp = !it.isIsThumbUp
        showHead()
        // Only likes post the refresh event, which makes the user's own list reload.
        EventBus.getDefault().post(GeneratingEvent().apply { type = GeneratingEvent.Type.refresh })
    }

    override fun actionCollectResult(res: String?) {
        val it = bean
        if (TextUtils.isEmpty(res) || it == null) return ToastUtils.showLongToast(this, "操作失败")
        it.isIsCollect = !it.isIsCollect
        showHead()
    }

    override fun actionFollowResult(res: String?) {
        val it = bean
        if (TextUtils.isEmpty(res) || it == null) return ToastUtils.showLongToast(this, "操作失败")
        it.isIsFollow = !it.isIsFollow
        showHead()
    }

    override fun actionDiscoverReplyResult(res: String?) {
        // With no reply the input is kept, so the text can be sent again.
        res ?: return
        binding.etInput.setText("")
        page = 1
        // Only the comments reload after a reply; the header is not queried again.
        mPresenter.discoverCommentsList(id, page, size)
    }

    override fun queryRoomsResult(pageResult: PageResult<ChatRoomListBean>?) {
        pageResult ?: return
        // The dialog gets the room list once; isInitDialog then stops later fetches.
        shareGroupPopup.setDateList(pageResult.list)
        isInitDialog = true
        shareDialog.show()
    }

    override fun shareResult(res: String?) {
        // Only a null reply counts as failure, so an empty string still shows 分享成功.
        ToastUtils.showLongToast(this, if (res != null) "分享成功" else "分享失败")
    }

    override fun showToastMsg(msg: String?) {
        ToastUtils.showToast(this, msg)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, id: String) {
            context.startActivity(Intent(context, DetailDynamicActivity::class.java).putExtra("id", id))
        }
    }
}
