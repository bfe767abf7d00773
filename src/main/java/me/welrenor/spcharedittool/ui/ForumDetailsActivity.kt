package me.welrenor.spcharedittool.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader

import java.io.File

import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.adapter.ForumCommentAdapter
import me.welrenor.spcharedittool.adapter.ImageAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.ChatRoomListBean
import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.bean.ForumDetailBean
import me.welrenor.spcharedittool.bean.ForumMenuImgBean
import me.welrenor.spcharedittool.bean.UpImageBean
import me.welrenor.spcharedittool.bean.event.ForumCommentItemEvent
import me.welrenor.spcharedittool.contract.ForumDetailsContract
import me.welrenor.spcharedittool.databinding.ActivityForumDetailsBinding
import me.welrenor.spcharedittool.databinding.HeadForumDetailsBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.ForumDetailsPresenter
import me.welrenor.spcharedittool.ui.dialog.ForumMenuDialog
import me.welrenor.spcharedittool.ui.dialog.ReportInputDialog
import me.welrenor.spcharedittool.ui.dialog.ShareGroupDialog
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.CompressUtils
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.GlideEngine
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.JsonUtils
import me.welrenor.spcharedittool.util.TimeUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.UsersCache
import me.welrenor.spcharedittool.util.isLogin

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements ForumDetailsContract.View so that the presenter, which is built with this activity,
 * can hand results back to the *Result overrides below.
 */
class ForumDetailsActivity : BaseViewBindingActivity2<ActivityForumDetailsBinding>(), ForumDetailsContract.View {

    /**
     * Sets up the title bar and the list, and registers with EventBus so onEventMainThread can
     * receive comment events. Pull-to-refresh calls initData, which reloads both the post and page
     * "1" of the comments. The refresh spinner is cleared in forumDetailOneResult and in
     * forumCommentListResult.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        EventBus.getDefault().register(this)
        CommonUtils.fullScreen(this, true, false, -1, null)

        binding.include.ivBack.setOnClickListener { finish() }
        binding.include.tvTitle.text = "帖子详情"
        binding.include.clTopLayout.setBackgroundColor(Color.WHITE)
        binding.include.tvRight.text = "分享"
        binding.include.tvRight.visibility = View.VISIBLE

        binding.rvList.layoutManager = LinearLayoutManager(this)
        // The first access to mAdapter builds it and attaches headBinding.root as its header, so
        // the post header exists from this point on.
        binding.rvList.adapter = mAdapter

        binding.srlLayout.setOnRefreshListener {
            initData()
        }

    }

    private fun showImageDialog(position: Int, imageList: List<String>) {
        XPopup.Builder(mContext).isDestroyOnDismiss(true).asImageViewer(
            null, position, imageList, null, SmartGlideImageLoader()
        ).show()
    }

    private fun getUrl(url: String): String {
        var newUrl = url
        if (!TextUtils.isEmpty(url) && url.startsWith("domain://") && !TextUtils.isEmpty(
                SpApplication.instance.baseDomain
            )
        ) {
            newUrl = if (url.startsWith("domain:///")) {
                url.replace("domain:///", SpApplication.instance.baseDomain.orEmpty())
            } else {
                url.replace("domain://", SpApplication.instance.baseDomain.orEmpty())
            }
        }
        return newUrl
    }

    override fun initViewBinding() {
        binding = ActivityForumDetailsBinding.inflate(layoutInflater)
    }

    /**
     * The last loaded post. It stays null until forumDetailOneResult runs, so the author click and
     * the thumbnail viewer do nothing before then.
     */
    private var forumDetailBean: ForumDetailBean? = null
    /**
     * Both sort and onlyHost go with every forumCommentList call, so any reload, including
     * event-driven ones, keeps the current ordering and filter.
     */
    private var sort = 0 //0 -- 默认排序 1 -- 最新排序
    private var onlyHost = false//false--全部回复(默认)  true--只看楼主

    /**
     * Shows the loading dialog and requests the post and the first comment page in parallel; each
     * result arrives in its own callback.
     */
    override fun initData() {
        showLoadingDialog()
        mPresenter.forumDetailOne(id)
        mPresenter.forumCommentList("1", id, sort, onlyHost)

    }

    override fun showToastMsg(msg: String?) {
        ToastUtils.showToast(mContext, msg)
    }

    override fun initClickListener() {
        headBinding.clUserLayout.setOnClickListener {
            mContext?.let { context ->
                forumDetailBean?.let {
                    HisUserInfoActivity.launch(context, it.uid.toString())
                }
            }
        }
        // The menu choice is matched by its label text: the first label sets 0 and any other sets
        // 1. Comments reload from page "1" right away with the new order and the current host
        // filter.
        headBinding.llSort.setOnClickListener { view ->
            XPopup.Builder(mContext).atView(view)
                .asAttachList(arrayOf("默认排序", "最新排序"), null) { _, s ->
                    if (TextUtils.equals(s, "默认排序")) {
                        //0 -- 默认排序
                        sort = 0
                    } else {
                        //1 -- 最新排序
                        sort = 1
                    }
                    mPresenter.forumCommentList("1", id, sort, onlyHost)
                }.show()

        }
        // Acts only when the host-only filter is on, so tapping the already active tab does not
        // reload. The same guard, inverted, applies to tvLook below.
        headBinding.tvAllReply.setOnClickListener {
            if (onlyHost) {
                onlyHost = false
                onClickTextUI()
                mPresenter.forumCommentList("1", id, sort, onlyHost)
            }
        }
        headBinding.tvLook.setOnClickListener {
            if (!onlyHost) {
                onlyHost = true
                onClickTextUI()
                mPresenter.forumCommentList("1", id, sort, onlyHost)
            }
        }
        // ivRefresh is made visible (with the more icon) only for the post's owner in
        // forumDetailOneResult, and it opens the edit/delete menu.
        binding.include.ivRefresh.setOnClickListener {
            dialog?.show()
        }
        // Needs login. On the first tap, room page 1 (up to 1000 rooms) is requested, and
        // queryRoomsResult shows the dialog and sets isInitDialog. Later taps reuse the already
        // filled dialog without a new query.
        binding.include.tvRight.setOnClickListener {
            mContext?.let { context ->
                isLogin(context) {
                    if (isInitDialog) {
                        shareDialog.show()
                    } else {
                        mPresenter.queryRooms(1, 1000)
                    }
                }
            }
        }
        binding.ivAddImg.setOnClickListener {
            //调起相册选择
            openImageAndPermission()
        }
        // Clearing pathString turns the next send into a text-only post.
        binding.ivClose.setOnClickListener {
            pathString = ""
            binding.gAddImg.visibility = View.GONE
            binding.ivAddImg.visibility = View.VISIBLE
        }
        // Previews pathString as it is, which is a local file path until an upload replaces it.
        binding.ivImg.setOnClickListener {
            val imgList = ArrayList<String>()
            imgList.add(pathString)
            showImageDialog(0, imgList)
        }

        binding.ivSend.setOnClickListener {
            isLogin(this) {
                if (TextUtils.isEmpty(pathString)) {
                    if (TextUtils.isEmpty(binding.etInput.text.toString())) {
                        ToastUtils.showToast(mContext, "请输入评论内容")
                        return@isLogin
                    }
                    showLoadingDialog()
                    //直接发布
                    val param = JSONObject()
                    param["commentType"] = 1//评论类型
                    param["linkedId"] = id //被评论的id
                    param["content"] = binding.etInput.text.toString() //评论的内容
                    // pathString is always empty in this branch, so the comment is sent with an
                    // empty image field.
                    param["image"] = pathString //图片
                    mPresenter.forumCommentIssue(param.toString())
                    // Ends the login block so the image branch below does not run as well.
                    return@isLogin
                }
                showLoadingDialog()
                if (pathString.startsWith("domain://")) {
                    //非本地图片  直接发布
                    val param = JSONObject()
                    param["commentType"] = 1//评论类型
                    param["linkedId"] = id //被评论的id
                    param["content"] = binding.etInput.text.toString() //评论的内容
                    param["image"] = pathString //图片
                    mPresenter.forumCommentIssue(param.toString())
                } else {
                    //先上传图片
                    upImage()
                }
            }

        }
    }

    /**
     * 打开相册权限判断
     */
    private fun openImageAndPermission() {
        // Without a context nothing happens, and no permission is requested.
        val context = mContext ?: return
        val permissions = arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES
        )
        // Asks for READ_MEDIA_IMAGES. The album opens only when it is granted.
        if (!XXPermissions.isGranted(context, permissions)) {
            XXPermissions.with(context).permission(*permissions)
                .request(object : OnPermissionCallback {
                    // Opens the album only when every requested permission was granted.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            openImage()
                        }
                    }

                    // On a permanent denial, offers to open the permission settings screen. An
                    // ordinary denial only ends the flow.
                    override fun onDenied(ps: MutableList<String>, never: Boolean) {
                        super.onDenied(ps, never)
                        //判断是否被永久拒绝
                        if (XXPermissions.isPermanentDenied(
                                this@ForumDetailsActivity, ps
                            )
                        ) {
                            XPopup.Builder(mContext).isDestroyOnDismiss(true).asConfirm(
                                "权限被永久拒绝", "是否去权限设置开启?", {
                                    XXPermissions.startPermissionActivity(
                                        this@ForumDetailsActivity, permissions
                                    )
                                }, {

                                }).show()
                        }
                    }
                })
        } else {
            openImage()
        }
    }

    private fun openImage() {
        // Limits the album to a single photo, which matches the single pathString slot.
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance()).setCount(1)
            .setFileProviderAuthority("me.welrenor.spcharedittool").start(object : SelectCallback {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // An empty result leaves any earlier selection and its preview in place.
                    if (photos.isEmpty()) return
                    // A local path means the next send goes through upImage.
                    pathString = photos[0].path
                    GlideLoadImageUtils.showImage(mContext, pathString, R.mipmap.placeholder, binding.ivImg)
                    binding.gAddImg.visibility = View.VISIBLE
                    binding.ivAddImg.visibility = View.GONE
                }

                override fun onCancel() {

                }
            })
    }

    private var pathString: String = ""

    /**
     * 上传图片
     */
    private fun upImage() {
        // Compresses the picked file through CompressUtils, which reports an UpImageBean and the
        // compressed file. The file is then decoded by Glide as a bitmap, and only in
        // onResourceReady is the file deleted, pathString switched to the uploaded reference and
        // the comment posted. On failure the loading dialog is hidden and a toast is shown.
        CompressUtils.compress(mContext, pathString, object : CompressUtils.UpImageOnBack {
            override fun onSuccess(bean: UpImageBean?, file: File?) {
                mContext?.let { context ->
                    Glide.with(context).asBitmap().load(file?.absolutePath).into(object :
                        SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                            if (bean != null) {
                                if (file != null) {
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                                pathString = "domain://" + bean.bucket + "/" + bean.relativePath

                                val param = JSONObject()
                                param["commentType"] = 1//评论类型
                                param["linkedId"] = id //被评论的id
                                param["content"] = binding.etInput.text.toString() //评论的内容
                                param["image"] = pathString //图片
                                mPresenter.forumCommentIssue(param.toString())
                            }
                        }
                    })
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?) {
                hideLoadingDialog()
                ToastUtils.showLongToast(mContext, "上传失败")
            }
        })
    }

    /**
     * Highlights the active tab: it gets black_f3 and a visible underline, while the other tab
     * gets normal_black_2 and an INVISIBLE line, which keeps its layout space.
     */
    private fun onClickTextUI() {
        mContext?.let { context ->
            if (onlyHost) {
                headBinding.tvAllReply.setTextColor(ContextCompat.getColor(context, R.color.normal_black_2))
                headBinding.vLineReply.visibility = View.INVISIBLE

                headBinding.tvLook.setTextColor(ContextCompat.getColor(context, R.color.black_f3))
                headBinding.vLineLook.visibility = View.VISIBLE

            } else {
                headBinding.tvAllReply.setTextColor(ContextCompat.getColor(context, R.color.black_f3))
                headBinding.vLineReply.visibility = View.VISIBLE

                headBinding.tvLook.setTextColor(ContextCompat.getColor(context, R.color.normal_black_2))
                headBinding.vLineLook.visibility = View.INVISIBLE

            }
        }
    }

    /**
     * Builds the owner menu once. Edit opens AddForumActivity for the same id and delete opens the
     * confirmation dialog. If mContext is null on first access, the value stays null because lazy
     * caches it.
     */
    private val dialog: BasePopupView? by lazy {
        mContext?.let {
            XPopup.Builder(
                mContext
            ).asCustom(
                ForumMenuDialog(
                    it, "更多操作", arrayListOf<ForumMenuImgBean>().apply {
                        add(ForumMenuImgBean("编辑", R.mipmap.ic_edit_forum, ForumMenuImgBean.Type.edit))
                        add(ForumMenuImgBean("删除", R.mipmap.ic_delete_forum, ForumMenuImgBean.Type.delete))
                    }
                ) { menuBean ->
                    when (menuBean.type) {
                        ForumMenuImgBean.Type.edit -> {
                            AddForumActivity.launch(it, id)
                        }

                        ForumMenuImgBean.Type.delete -> {
                            deleteDialog.show()
                        }

                        else -> {}
                    }
                })
        }

    }

    /**
     * The != false check returns both when mContext is null and when it is destroyed. The more
     * button is shown only when the post's uid, as a string, equals the cached user's id. A null
     * result still clears forumDetailBean but leaves the views as they were.
     */
    override fun forumDetailOneResult(result: ForumDetailBean?) {
        if (mContext?.isDestroyed != false) return
        binding.srlLayout.isRefreshing = false
        forumDetailBean = result
        forumDetailBean?.let {
            if (TextUtils.equals(it.uid.toString(), UsersCache.getInstance().userInfoBean?.id)) {
                binding.include.ivRefresh.setImageResource(R.mipmap.ic_im_more)
                binding.include.ivRefresh.visibility = View.VISIBLE
            } else {
                binding.include.ivRefresh.visibility = View.GONE
            }
            //是否置顶
            headBinding.tvIsTop.visibility = if (it.isIsTop) View.VISIBLE else View.GONE
            // The edit time is shown only when updateTime differs from createTime. The value from
            // TimeUtils.getTime is multiplied by 1000 before formatting, so it is treated as
            // seconds.
            if (it.updateTime != it.createTime) {
                headBinding.tvUpTime.text = "编辑时间 " + TimeUtils.getDateToString(
                    TimeUtils.getTime(it.updateTime) * 1000,
                    "yyyy-MM-dd HH:mm"
                )
                headBinding.tvUpTime.visibility = View.VISIBLE
            } else {
                headBinding.tvUpTime.visibility = View.GONE
            }

            GlideLoadImageUtils.showImage(
                mContext,
                it.avatar,
                R.mipmap.placeholder,
                headBinding.sivUserHead
            )
            headBinding.tvUserName.text = it.username
            headBinding.tvTime.text = TimeUtils.getDateToString(
                TimeUtils.getTime(it.createTime) * 1000,
                "yyyy-MM-dd HH:mm"
            )
            headBinding.tvScan.text = it.view.toString()
            headBinding.tvComment.text = it.comment.toString()
            headBinding.tvContent.text = it.content
            headBinding.tvTitle.text = it.title
            // The adapter and layout manager are reassigned on every result, and the list is
            // replaced with the raw resourceUrl values. These are not passed through getUrl here,
            // unlike in the viewer.
            headBinding.rvImg.adapter = imgAdapter
            imgAdapter.setList(it.uploadResources.map {
                it.resourceUrl
            }.toMutableList())
            headBinding.rvImg.layoutManager = LinearLayoutManager(mContext)
            // Only one spacing decoration, otherwise every refresh adds another
            if (headBinding.rvImg.itemDecorationCount == 0) {
                headBinding.rvImg.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Each image gets imageSpacing pixels of space on its right and bottom.
                        outRect.right = imageSpacing
                        outRect.bottom = imageSpacing
                    }
                })
            }

        }

    }


    /**
     * Converts 5dp to pixels once, on first use by the item decoration.
     */
    private val imageSpacing: Int by lazy {
        DisplayUtils.dp2px(mContext, 5f)
    }

    /**
     * Replaces the whole comment list with the returned page. A null result leaves the current
     * list untouched.
     */
    override fun forumCommentListResult(result: PageResult<ForumCommentItemBean>?) {
        if (mContext?.isDestroyed != false) return
        binding.srlLayout.isRefreshing = false
        result?.let {
            //评论列表
            mAdapter.setList(it.list)
        }
    }

    override fun forumCommentIssueResult(result: ForumCommentItemBean?) {
        if (mContext?.isDestroyed != false) return
        result?.let {
            // The new comment goes to the top of the list (the rows below relabel their floors),
            // and the input, image preview and pathString are reset. On a null result the form is kept for another try.
            mAdapter.addData(0, it)
            // Adapter positions include the header, so the rebind range starts after
            // headerLayoutCount.
            mAdapter.notifyItemRangeChanged(mAdapter.headerLayoutCount, mAdapter.data.size)
            binding.gAddImg.visibility = View.GONE
            binding.ivAddImg.visibility = View.VISIBLE
            binding.etInput.setText("")
            pathString = ""
        }
    }

    /**
     * A non-empty result means success. The comment with the matching id flips its liked flag and
     * adjusts its count, for example 4 unliked becomes 5 liked. If that comment is no longer in
     * the list, nothing changes.
     */
    override fun actionThumbUpResult(result: String?, linkId: String) {
        if (mContext?.isDestroyed != false) return
        if (!TextUtils.isEmpty(result)) {
            //成功
            mAdapter.data.find {
                TextUtils.equals(it.id.toString(), linkId)
            }?.let {
                it.isIsThumbUp = !it.isIsThumbUp
                it.thumbUp = if (it.isIsThumbUp) it.thumbUp + 1 else it.thumbUp - 1

                // The data index is shifted by headerLayoutCount because the header occupies the
                // first adapter positions.
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(it) + mAdapter.headerLayoutCount)
            }
        } else {
            ToastUtils.showLongToast(mContext, "操作失败")
        }
    }

    /**
     * One report dialog is reused for all comments, and its target bean is set just before
     * showing. Empty text shows a toast and keeps the dialog open. Otherwise the dialog closes and
     * the report is sent with type "7" and the comment id.
     */
    private val popupView: ReportInputDialog<ForumCommentItemBean>? by lazy {
        mContext?.let {
            ReportInputDialog<ForumCommentItemBean>(
                it
            ) { content, bean ->
                if (TextUtils.isEmpty(content)) {
                    showToastMsg("请输入举报内容")
                } else {
                    bean?.let {
                        popupView?.dismiss()
                        mPresenter.actionReport("7", it.id.toString(), content)
                    }

                }
            }.setTitle("举报描述").setHint("请输入举报内容")
        }

    }


    /**
     * Like the other result handlers, this treats a null or empty result as failure.
     */
    override fun actionReportResult(result: String?) {
        if (mContext?.isDestroyed != false) return
        if (!TextUtils.isEmpty(result)) {
            showToastMsg("举报成功")
        } else {
            showToastMsg("操作失败")
        }
    }

    /**
     * On success the activity closes, since the post no longer exists.
     */
    override fun forumDetailDeleteResult(result: String?) {
        if (mContext?.isDestroyed != false) return
        if (!TextUtils.isEmpty(result)) {
            showToastMsg("删除成功")
            finish()
        } else {
            showToastMsg("操作失败")
        }
    }

    /**
     * Inflated once. Its root is added as the adapter header, and forumDetailOneResult fills it.
     */
    private val headBinding by lazy {
        HeadForumDetailsBinding.inflate(layoutInflater)
    }

    /**
     * A row click opens the author's page when the avatar was tapped. Any other row click opens
     * the comment thread, with the comment serialized to JSON.
     */
    private val mAdapter by lazy {
        ForumCommentAdapter(mutableListOf()) { view, item ->
            //条目点击
            item?.let {
                mContext?.let { context ->
                    if (view.id == R.id.siv_user_head) {
                        HisUserInfoActivity.launch(context, item.uid.toString())
                    } else {
                        ForumCommentActivity.launch(context, item.id.toString(), JsonUtils.toJson(item))
                    }

                }
            }
        }.apply {
            addHeaderView(headBinding.root)

            addChildClickViewIds(
                R.id.tv_remark,
                R.id.iv_img,
                R.id.tv_like,
                R.id.tv_report,
                R.id.siv_user_head,
            )
            setOnItemChildClickListener { _, v, position ->
                val item = getItem(position)
                when (v.id) {
                    R.id.tv_remark -> {
                        //回复
                        mContext?.let { it ->
                            ForumCommentActivity.launch(it, item.id.toString(), JsonUtils.toJson(item))
                        }
                    }

                    R.id.iv_img -> {
                        //大图
                        val list = ArrayList<String>()
                        list.add(getUrl(item.image))
                        showImageDialog(0, list)
                    }

                    R.id.tv_like -> {
                        //点赞，通过唯一id判断是否点赞成功
                        isLogin(this@ForumDetailsActivity) {
                            showLoadingDialog()
                            // Sends the desired new state, the opposite of the current flag, and
                            // actionThumbUpResult flips the local copy to match on success.
                            mPresenter.actionThumbUp("7", item.id.toString(), !item.isIsThumbUp)
                        }
                    }

                    R.id.tv_report -> {
                        //举报
                        isLogin(this@ForumDetailsActivity) {
                            // Sets the target on the shared report dialog before showing it,
                            // because the same instance serves every comment.
                            popupView?.bean = item
                            reportDialog.show()
                        }
                    }

                    R.id.siv_user_head -> {
                        HisUserInfoActivity.launch(context, item.uid.toString())
                    }
                }
            }
        }
    }

    /**
     * Tapping a thumbnail opens the viewer at the same position, with every resource URL expanded
     * through getUrl.
     */
    private val imgAdapter by lazy {
        ImageAdapter(mutableListOf(), 1, 0, false).apply {
            setOnItemClickListener { _, _, position ->
                forumDetailBean?.let {
                    showImageDialog(position,
                        it.uploadResources.map {
                            getUrl(it.resourceUrl)
                        })
                }

            }
        }
    }

    /**
     * ====================================================分享功能====================================================
     */
    private val shareGroupPopup by lazy {
        // Choosing a room shares this post as type "forum", passing the post id, the current
        // user's chatId and the room id.
        ShareGroupDialog(mContext, object : ShareGroupDialog.OnBack {
            override fun onBack(bean: ChatRoomListBean?, position: Int) {
                bean?.let {
                    mPresenter.share("forum", id, UsersCache.getInstance().userInfoBean.chatId.toString(), bean.id.toString())
                }
            }
        })
    }
    /**
     * The lazy initializer calls show(), so the first access both builds and displays the share
     * dialog.
     */
    private val shareDialog by lazy {
        XPopup.Builder(mContext).asCustom(shareGroupPopup).show()
    }

    /**
     * Fills the room list, shows the dialog and sets isInitDialog, so later share taps skip the
     * room query.
     */
    override fun queryRoomsResult(result: PageResult<ChatRoomListBean>?) {
        result?.let {
            shareGroupPopup.setDateList(it.list)
            shareDialog.show()
            isInitDialog = true
        }
    }

    /**
     * Only a null result counts as failure here; an empty string is reported as success.
     */
    override fun shareResult(result: String?) {
        if (mContext?.isDestroyed != false) return
        result?.let {
            ToastUtils.showLongToast(mContext, "分享成功")
        } ?: let {
            ToastUtils.showLongToast(mContext, "分享失败")
        }
    }

    /**
     * False until the room list has been loaded into shareGroupPopup once.
     */
    var isInitDialog = false

    /**
     * Each event reloads page "1" of the comments with the current sort and filter. It returns
     * early when the context is null or destroyed.
     */
    @Subscribe
    fun onEventMainThread(event: ForumCommentItemEvent) {
        if (mContext?.isDestroyed != false) return
        mPresenter.forumCommentList("1", id, sort, onlyHost)

    }

    /**
     * Built on first use with this activity as its view, and used for every request.
     */
    private val mPresenter by lazy {
        ForumDetailsPresenter(this)
    }

    /**
     * Falls back to an empty string when the extra is missing. Every request for the post and its
     * comments uses this value.
     */
    private val id by lazy {
        intent.getStringExtra("id") ?: ""
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, id: String) {
            val intent = Intent(context, ForumDetailsActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Wraps the shared report dialog in an XPopup container, which is built once.
     */
    private val reportDialog: BasePopupView by lazy {
        XPopup.Builder(mContext).asCustom(popupView)
    }

    /**
     * Confirming calls forumDetailDelete, and forumDetailDeleteResult closes the page on success.
     * Cancel only dismisses the dialog.
     */
    private val deleteDialog: ConfirmPopupView by lazy {
        XPopup.Builder(mContext).asConfirm("", "确定要删除这条帖子吗？", {
            mPresenter.forumDetailDelete(id)
        }, {
            deleteDialog.dismiss()
        })
    }

    /**
     * Unregisters before super.onDestroy, which pairs with the register call in initView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
