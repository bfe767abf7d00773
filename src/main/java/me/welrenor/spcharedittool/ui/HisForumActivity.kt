/*
 * Shows a paged list of forum posts for the user whose uid arrives in the "uid" extra, and lets
 * the viewer open a post or start a new one. Pull-to-refresh, the first load and the adapter's
 * load-more listener all ask HisForumPresenter for a page of 20, using the shared page counter.
 * The presenter answers through forumUserArticlesResult. That method fills whichever of the two
 * adapters the CHANNEL app key selected, advances the counter and tells the load-more module
 * whether further pages exist.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.JvmStatic
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.adapter.HisForumTab491Adapter
import me.welrenor.spcharedittool.adapter.HisForumTabAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.contract.HisForumContract
import me.welrenor.spcharedittool.databinding.ActivityHisForumBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.HisForumPresenter
import me.welrenor.spcharedittool.util.AppUtils
import me.welrenor.spcharedittool.util.CommonUtils

/**
 * 她的帖子列表
 */
class HisForumActivity : BaseViewBindingActivity2<ActivityHisForumBinding>(), HisForumContract.View {
    /**
     * Created on first use with this activity as its view, so it only exists once initView or
     * initData calls it.
     */
    private val mPresenter: HisForumPresenter by lazy { HisForumPresenter(this) }

    /**
     * Empty string when the extra is absent; launch always puts one, defaulting to empty.
     */
    private val uid: String by lazy { intent.getStringExtra(uidString) ?: "" }

    /**
     * Load-more passes false, where refresh and the first load pass true, and it reuses page,
     * which the result callback has already advanced past the last page loaded.
     */
    private val mAdapter: HisForumTabAdapter by lazy {
        HisForumTabAdapter(ArrayList()).apply {
            loadMoreModule.setOnLoadMoreListener {
                mPresenter.forumUserArticles(false, uid, size, page)
            }
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                ForumDetailsActivity.launch(context, item.id.toString())
            }
        }
    }

    /**
     * Wired exactly like mAdapter; only one of the two is attached to rvList.
     */
    private val mAdapter491: HisForumTab491Adapter by lazy {
        HisForumTab491Adapter(ArrayList()).apply {
            loadMoreModule.setOnLoadMoreListener {
                mPresenter.forumUserArticles(false, uid, size, page)
            }
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                ForumDetailsActivity.launch(context, item.id.toString())
            }
        }
    }

    /**
     * Page size is fixed for every request.
     */
    private val size = 20
    /**
     * Next page to request: it starts at 1, is reset to 1 by refresh and goes up by one after each
     * non-null result, so after page 1 arrives load-more asks for page 2.
     */
    private var page = 1

    override fun initView(bundle: Bundle?, view: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.apply {
            include.apply {
                clTopLayout.setBackgroundColor(Color.WHITE)
                ivBack.setOnClickListener {
                    finish()
                }
                tvTitle.text = "Ta的帖子"
                tvRight.apply {
                    text = "发帖"
                    setTextColor(ContextCompat.getColor(this@HisForumActivity, R.color.black_f3))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        AddForumActivity.launch(this@HisForumActivity)
                    }
                }
            }
            binding.srlLayout.run {
                setOnRefreshListener {
                    page = 1
                    mPresenter.forumUserArticles(true, uid, size, page)
                }
            }
            binding.rvList.run {
                // The same CHANNEL test is repeated in forumUserArticlesResult; both places must
                // pick the same adapter, or results land in one that is not shown.
                adapter = if (AppUtils.getAppKey(applicationContext, "CHANNEL") == "kj491") mAdapter491 else mAdapter
                layoutManager = LinearLayoutManager(this@HisForumActivity)
            }
        }
    }

    override fun initData() {
        mPresenter.forumUserArticles(true, uid, size, page)
    }

    override fun showToastMsg(msg: String) {

    }

    /**
     * Always stops the refresh spinner first. Page 1 replaces the list, but only when it has
     * items; any later page is appended.
     */
    override fun forumUserArticlesResult(result: PageResult<ForumItemBean>?) {
        binding.srlLayout.apply {
            isRefreshing = false
        }
        result?.let { pageResult ->
            if (pageResult.page == 1) {
                if (pageResult.list.isNotEmpty()) {
                    (if (AppUtils.getAppKey(applicationContext, "CHANNEL") == "kj491") mAdapter491 else mAdapter)
                        .setList(pageResult.list)
                }
            } else {
                (if (AppUtils.getAppKey(applicationContext, "CHANNEL") == "kj491") mAdapter491 else mAdapter)
                    .addData(pageResult.list)
            }
            page++
        }
        // Compares the page just returned with totalPage, e.g. page 3 of 3 ends load-more, while
        // page 2 of 3 calls loadMoreComplete so further scrolling fires the listener again.
        if (result!!.page >= result.totalPage) {
            (if (AppUtils.getAppKey(applicationContext, "CHANNEL") == "kj491") mAdapter491 else mAdapter)
                .loadMoreModule.loadMoreEnd(false)
        } else {
            (if (AppUtils.getAppKey(applicationContext, "CHANNEL") == "kj491") mAdapter491 else mAdapter)
                .loadMoreModule.loadMoreComplete()
        }
    }

    override fun initViewBinding() {
        binding = ActivityHisForumBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
        binding.apply {

        }
    }

    companion object {
        /**
         * Extra key shared by launch and the uid reader.
         */
        const val uidString = "uid"

        @JvmStatic
        fun launch(context: Context, id: String = "") {
            val intent = Intent(context, HisForumActivity::class.java)
            intent.putExtra(uidString, id)
            context.startActivity(intent)
        }
    }
}
