package me.welrenor.spcharedittool.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.XPopup
import me.welrenor.spcharedittool.adapter.AddForumTabAdapter
import me.welrenor.spcharedittool.adapter.ImageAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.ForumDetailBean
import me.welrenor.spcharedittool.bean.ForumDetailsSysBean
import me.welrenor.spcharedittool.bean.ForumTabBean
import me.welrenor.spcharedittool.bean.UpImageBean
import me.welrenor.spcharedittool.contract.AddForumContract
import me.welrenor.spcharedittool.databinding.ActivityAddForumBinding
import me.welrenor.spcharedittool.presenter.AddForumPresenter
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.CompressUtils
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.GlideEngine
import me.welrenor.spcharedittool.util.ToastUtils
import java.io.File

/**
 * 发帖 / 编辑帖子: category, title, content and pictures (uploaded as soon as picked). An id edits that post.
 */
class AddForumActivity : BaseViewBindingActivity2<ActivityAddForumBinding>(), AddForumContract.View {

    private val mPresenter by lazy { AddForumPresenter(this) }

    /**
     * An empty id, whether the extra is missing or launch passed the default, means a new post; it
     * decides the title, the detail request and whether submit creates or edits.
     */
    private val id by lazy { intent.getStringExtra("id") ?: "" }

    private var categoryId = ""
    /**
     * Stays zero until the sys config arrives, and showAddImg treats zero as no limit.
     */
    private var maxImage = 0

    private val tabAdapter by lazy {
        AddForumTabAdapter(mutableListOf()).apply {
            setOnItemClickListener { _, _, position ->
                categoryId = getItem(position).id
                selectCategory()
            }
        }
    }

    private val imgAdapter by lazy {
        ImageAdapter(mutableListOf(), 3, DisplayUtils.dp2px(this, 5f), true).apply {
            setOnItemClickListener { _, _, position ->
                XPopup.Builder(mContext).isDestroyOnDismiss(true).asConfirm("", "删除这张图片？", {
                    removeAt(position)
                    showAddImg()
                }, {}).show()
            }
        }
    }

    override fun initViewBinding() {
        binding = ActivityAddForumBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.include.apply {
            clTopLayout.setBackgroundColor(Color.WHITE)
            tvTitle.text = if (id.isEmpty()) "发帖" else "编辑帖子"
        }
        binding.rvTab.layoutManager = GridLayoutManager(this, 4)
        binding.rvTab.adapter = tabAdapter
        binding.rvImg.layoutManager = GridLayoutManager(this, 3)
        binding.rvImg.adapter = imgAdapter
    }

    override fun initClickListener() {
        binding.include.ivBack.setOnClickListener { finish() }
        binding.tvAddImg.setOnClickListener { openImageAndPermission() }
        binding.tvAddForum.setOnClickListener { submit() }
    }

    override fun initData() {
        mPresenter.forumCategoryList(true)
        mPresenter.forumDetailSysConfig()
        if (id.isNotEmpty()) {
            mPresenter.forumDetailOne(id)
        }
    }

    private fun submit() {
        val title = binding.etTitle.text.toString()
        val content = binding.etInputContent.text.toString()
        when {
            categoryId.isEmpty() -> showToastMsg("请选择板块")
            title.isEmpty() -> showToastMsg("请输入标题")
            content.isEmpty() -> showToastMsg("请输入内容")
            else -> {
                val param = JSONObject()
                param["categoryId"] = categoryId
                param["title"] = title
                param["content"] = content
                // Each picture path becomes {"resourceUrl": path}; with no pictures an empty array
                // is still sent.
                param["uploadResources"] = JSONArray(imgAdapter.data.map { JSONObject().fluentPut("resourceUrl", it) })
                if (id.isEmpty()) {
                    mPresenter.forumDetailCreate(true, param.toString())
                } else {
                    // Only edits carry the id, so both requests share the same body shape.
                    param["id"] = id
                    mPresenter.forumDetailEdit(true, param.toString())
                }
            }
        }
    }

    private fun selectCategory() {
        // Called after both the category list and the edited post arrive, so whichever comes
        // second still marks the right tab; an id that matches no tab leaves every tab unselected.
        tabAdapter.data.forEach { it.isSelect = it.id == categoryId }
        tabAdapter.notifyDataSetChanged()
    }

    private fun showAddImg() {
        // With a limit of 9, the button hides once 9 pictures are listed; while maxImage is 0 it
        // always shows.
        binding.tvAddImg.visibility = if (maxImage > 0 && imgAdapter.data.size >= maxImage) View.GONE else View.VISIBLE
    }

    private fun openImageAndPermission() {
        val permissions = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        if (XXPermissions.isGranted(this, permissions)) {
            openImage()
            return
        }
        XXPermissions.with(this).permission(*permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // all is false when only part of the request was granted, and then the album is
                // not opened.
                if (all) {
                    openImage()
                }
            }
        })
    }

    private fun openImage() {
        // setCount(1) limits each pick to a single photo, so each use of the add button uploads
        // one picture.
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance()).setCount(1)
            .setFileProviderAuthority("me.welrenor.spcharedittool").start(object : SelectCallback {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    if (photos.isEmpty()) return
                    showLoadingDialog()
                    CompressUtils.compress(mContext, photos[0].path, object : CompressUtils.UpImageOnBack {
                        override fun onSuccess(bean: UpImageBean?, file: File?) {
                            hideLoadingDialog()
                            // The returned file is deleted as soon as this callback runs, even
                            // when bean is null.
                            file?.delete()
                            // isDestroyed skips the update if the activity closed during the
                            // upload, as the result callbacks below also do.
                            if (bean != null && !isDestroyed) {
                                imgAdapter.addData("domain://" + bean.bucket + "/" + bean.relativePath)
                                showAddImg()
                            }
                        }

                        override fun onFailure(errCode: Int, errMsg: String?) {
                            hideLoadingDialog()
                            ToastUtils.showLongToast(mContext, "上传失败")
                        }
                    })
                }

                override fun onCancel() {
                }
            })
    }

    override fun showToastMsg(msg: String?) {
        ToastUtils.showToast(mContext, msg)
    }

    override fun forumDetailCreateResult(result: String?, isSuccess: Boolean) {
        // Creating counts as successful on the flag alone, while editing below counts any non-null
        // result as success.
        if (isSuccess && !isDestroyed) {
            showToastMsg("发布成功")
            finish()
        }
    }

    override fun forumDetailEditResult(result: String?) {
        if (result != null && !isDestroyed) {
            showToastMsg("修改成功")
            finish()
        }
    }

    override fun forumCategoryListResult(result: List<ForumTabBean>?) {
        if (result == null || isDestroyed) return
        tabAdapter.setList(result)
        selectCategory()
    }

    override fun forumDetailSysConfigResult(result: ForumDetailsSysBean?) {
        if (result == null || isDestroyed) return
        maxImage = result.maxImage
        showAddImg()
    }

    override fun forumDetailOneResult(result: ForumDetailBean?) {
        if (result == null || isDestroyed) return
        // A null categoryId becomes empty, so submit will ask for a category again.
        categoryId = result.categoryId.orEmpty()
        selectCategory()
        binding.etTitle.setText(result.title)
        binding.etInputContent.setText(result.content)
        // Replaces any pictures picked before the post loaded with the post's own resources.
        imgAdapter.setList(result.uploadResources?.map { it.resourceUrl }.orEmpty())
        showAddImg()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, id: String = "") {
            val intent = Intent(context, AddForumActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
