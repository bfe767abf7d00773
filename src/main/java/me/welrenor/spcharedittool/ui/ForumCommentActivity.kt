/*
 * Shows one forum comment as a header, with a paged list of replies under it and an input for
 * posting a new reply. launch passes the comment id and its JSON through the Intent, and the lazy
 * id and data fields read them back. Replies come from forumCommentSublist, which the first load,
 * pull-to-refresh and load-more all call. forumCommentSublistResult then replaces or appends rows
 * according to the shared page counter. A posted reply comes back through forumCommentIssueResult,
 * which puts it at the top of the list and broadcasts a ForumCommentItemEvent.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject

import org.greenrobot.eventbus.EventBus

import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.adapter.HisCommentAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.bean.event.ForumCommentItemEvent
import me.welrenor.spcharedittool.contract.ForumCommentContract
import me.welrenor.spcharedittool.databinding.ActivityCommentListBinding
import me.welrenor.spcharedittool.databinding.HeadForumCommentBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.ForumCommentPresenter
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.JsonUtils
import me.welrenor.spcharedittool.util.isLogin
import me.welrenor.spcharedittool.util.TimeUtils
import me.welrenor.spcharedittool.util.ToastUtils

class ForumCommentActivity : BaseViewBindingActivity2<ActivityCommentListBinding>(),
    ForumCommentContract.View {

    private val headBinding by lazy {
        HeadForumCommentBinding.inflate(layoutInflater)
    }

    /**
     * The header view is attached once, when the lazy adapter is first built. Every load-more
     * request reuses the activity's page counter.
     */
    private val mAdapter by lazy {
        HisCommentAdapter(arrayListOf()).apply {
            addHeaderView(headBinding.root)
            loadMoreModule.setOnLoadMoreListener {
                // page was already advanced after the last non-empty result, so this asks for the
                // next unseen page.
                mPresenter.forumCommentSublist(id, page, size)
            }
            setOnItemClickListener { _, _, position ->
                getItem(position).apply {
                    HisUserInfoActivity.launch(context, uid.toString())
                }
            }
        }
    }

    val mPresenter by lazy {
        ForumCommentPresenter(this)
    }

    /**
     * Falls back to "" when the extra is missing, and that value is still sent as the thread id in
     * requests.
     */
    val id by lazy {
        intent.getStringExtra("id") ?: ""
    }

    /**
     * Parsed from the "json" extra. It may be null, so the header and the profile click skip their
     * work when parsing yields nothing.
     */
    private val data by lazy {
        JsonUtils.fromJson(intent.getStringExtra("json") ?: "", ForumCommentItemBean::class.java)
    }

    /**
     * The next page to request. It starts at 1, refresh resets it to 1, and it grows only when a
     * page returns rows.
     */
    private var page = 1

    private val size = 20

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.include.ivBack.setOnClickListener {
            finish()
        }
        binding.include.tvTitle.text = "点评"
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(this@ForumCommentActivity)
            adapter = mAdapter
        }
        // Resetting page to 1 makes the result handler replace the list rather than append to it.
        binding.srlLayout.setOnRefreshListener {
            page = 1
            mPresenter.forumCommentSublist(id, page, size)
        }
        headBinding.apply {
            data?.apply {
                GlideLoadImageUtils.showImage(mContext, avatar, R.mipmap.placeholder, sivUserHead)
                // With no image the request is skipped, so ivImg keeps whatever its layout shows.
                if (image.isNotEmpty()) {
                    GlideLoadImageUtils.showImage(mContext, image, R.mipmap.placeholder, ivImg)
                }
                tvUserName.text = author
                tvTime.text = TimeUtils.getDateToString(
                    TimeUtils.getTime(createTime) * 1000,
                    "yyyy-MM-dd HH:mm"
                )
                tvContent.text = content
            }
        }
    }

    override fun initData() {
        showLoadingDialog()
        mPresenter.forumCommentSublist(id, page, size)
    }

    override fun forumCommentSublistResult(result: PageResult<ForumCommentItemBean>?) {
        binding?.apply {
            // The refresh spinner stops even for a null result, but in that case the load-more
            // state is not updated.
            srlLayout.isRefreshing = false
            result?.apply {
                if (list.isNotEmpty()) {
                    // Example: the first load returns 20 rows, so setList runs and page becomes 2.
                    // Load-more then asks for page 2, its rows go through addData, and page
                    // becomes 3.
                    if (this@ForumCommentActivity.page == 1) {
                        mAdapter.setList(list)
                    } else {
                        mAdapter.addData(list)
                    }
                    this@ForumCommentActivity.page++
                }
                // this.page here is the result's own page field, not the activity counter. For
                // example, a result with page 3 and totalPage 3 ends load-more.
                if (this.page >= totalPage) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    override fun forumCommentIssueResult(result: ForumCommentItemBean?) {
        binding?.apply {
            result?.apply {
                // Index 0 refers to the data list, so the new reply appears first among the
                // replies, under the header.
                mAdapter.addData(0, this)
                etInput.setText("")
                // Other screens subscribed to ForumCommentItemEvent can react to the new reply.
                EventBus.getDefault().post(ForumCommentItemEvent())
            }
        }
    }

    override fun initViewBinding() {
        binding = ActivityCommentListBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
        binding.apply {
            ivSend.setOnClickListener {
                this@ForumCommentActivity.apply {
                    isLogin {
                        // Only an empty field triggers the toast. Input made only of spaces is
                        // still sent.
                        if (TextUtils.isEmpty(etInput.text.toString())) {
                            ToastUtils.showToast(this@ForumCommentActivity.mContext, "请输入评论内容")
                        } else {
                            showLoadingDialog()
                            val reqBody = JSONObject()
                            // The request names the comment type 3, the thread id as linkedId, and
                            // the typed text as content.
                            reqBody.put("commentType", 3)
                            reqBody.put("linkedId", id)
                            reqBody.put("content", etInput.text.toString())
                            mPresenter.forumCommentIssue(reqBody.toString())
                        }
                    }
                }
            }
        }
        headBinding.apply {
            clUserLayout.setOnClickListener {
                // Opens the header author's profile, but only when both mContext and the parsed
                // data are non-null.
                this@ForumCommentActivity.mContext?.apply context@{
                    data?.apply {
                        HisUserInfoActivity.launch(
                            this@context, uid.toString()
                        )
                    }
                }
            }
        }
    }

    override fun showToastMsg(msg: String?) {}

    companion object {
        /**
         * The id and json extras set here are the ones read by the lazy id and data fields.
         */
        @JvmStatic
        fun launch(context: Context, id: String, json: String) {
            val intent = Intent(context, ForumCommentActivity::class.java).apply {
                putExtra("id", id)
                putExtra("json", json)
            }
            context.startActivity(intent)
        }
    }
}
