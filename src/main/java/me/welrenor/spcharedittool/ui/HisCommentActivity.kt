/*
 * Shows one page of forum comments linked to the id passed through launch, with the remarks text
 * shown above the list, and lets the user post a new comment under the same id.
 * HisCommentPresenter does the requests and reports back through forumCommentListResult and
 * forumCommentIssueResult. The list request runs in initData, while posting starts from the send
 * button set up in initClickListener.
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
import me.welrenor.spcharedittool.adapter.HisCommentAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.ForumCommentItemBean
import me.welrenor.spcharedittool.contract.HisCommentContract
import me.welrenor.spcharedittool.databinding.ActivityHisCommentBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.HisCommentPresenter
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.isLogin
import me.welrenor.spcharedittool.util.otherwise
import me.welrenor.spcharedittool.util.yes

class HisCommentActivity : BaseViewBindingActivity2<ActivityHisCommentBinding>(), HisCommentContract.View {

    companion object {
        @JvmStatic
        fun launch(context: Context, id: String, remarks: String) {
            context.startActivity(Intent(context, HisCommentActivity::class.java).apply {
                putExtra("id", id)
                putExtra("remarks", remarks)
            })
        }
    }

    private val mAdapter by lazy { HisCommentAdapter(ArrayList()).apply {
        setOnItemClickListener { _, _, _ -> }
    } }

    /**
     * A missing extra becomes an empty string, which is still used both for the list query and as
     * linkedId when posting.
     */
    private val id by lazy { intent.getStringExtra("id") ?: "" }

    // Falls back to a placeholder text when no remarks were passed in
    private val remarks by lazy {
        intent.getStringExtra("remarks").isNullOrEmpty().yes { "暂无备注" }.otherwise { intent.getStringExtra("remarks") }
    }

    private val mPresenter by lazy { HisCommentPresenter(this) }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.include.clTopLayout.setBackgroundColor(Color.WHITE)
        binding.include.ivBack.setOnClickListener { finish() }
        binding.include.tvTitle.text = "Ta的留言"
        binding.include.viewLine.visibility = View.VISIBLE
        binding.tvSignature.text = remarks
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
    }

    override fun initData() {
        // Only page 1 is requested, with type "2", which matches the commentType 2 used when
        // posting.
        mPresenter.forumCommentList("2", id, 1, false)
    }

    override fun forumCommentListResult(result: PageResult<ForumCommentItemBean>?) {
        result?.let {
            // An empty page leaves the adapter untouched, so any existing items stay; a non-empty
            // page replaces the whole list.
            it.list.isEmpty().yes { }.otherwise { mAdapter.setList(it.list) }
        }
    }

    override fun forumCommentIssueResult(result: ForumCommentItemBean?) {
        result?.let {
            // The posted comment is inserted at position 0 so it shows first, without reloading
            // the list; the input text is not cleared here.
            mAdapter.addData(0, it)
        }
    }

    override fun initViewBinding() {
        binding = ActivityHisCommentBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
        binding.ivSend.setOnClickListener {
            isLogin {
                // Only a truly empty field is rejected, so whitespace-only text is still sent.
                TextUtils.isEmpty(binding.etInput.text.toString()).yes { ToastUtils.showToast(mContext, "请输入评论内容") }.otherwise {
                    mPresenter.forumCommentIssue(JSONObject().apply {
                        put("commentType", 2)
                        put("linkedId", id)
                        put("content", binding.etInput.text.toString())
                        put("image", "")
                    }.toString())
                }
            }
        }
    }

    override fun showToastMsg(msg: String) {
    }
}
