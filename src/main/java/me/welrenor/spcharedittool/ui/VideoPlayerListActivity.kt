/*
 * Shows a site's videos for the active year in a two-column grid, twenty per page. getList always
 * requests the current page. showPage replaces the list on page 1 or appends otherwise, sets the
 * load-more footer from totalPage, and then advances page. Refresh resets page to 1 before
 * fetching. A tap opens the video's URL in WebActivity along with the site.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.adapter.VideoPlayerAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.bean.VideoBean
import me.welrenor.spcharedittool.databinding.FragmentMoreListBinding
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import me.welrenor.spcharedittool.util.ToastUtils

/**
 * 直播回放: the draw videos of a site in the active year; a tap plays one.
 */
class VideoPlayerListActivity : BaseViewBindingActivity<FragmentMoreListBinding>() {

    /**
     * Set in initView from the launch extra; it is the string form of an int.
     */
    private var site = 0
    private var page = 1
    private val size = 20

    private val mAdapter by lazy {
        VideoPlayerAdapter(mutableListOf()).apply {
            loadMoreModule.setOnLoadMoreListener { getList() }
            setOnItemClickListener { _, _, position ->
                WebActivity.launch(this@VideoPlayerListActivity, getItem(position).videoUrl, site)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        // A missing or non-numeric extra falls back to the application's current site.
        site = intent.getStringExtra(SITE)?.toIntOrNull() ?: SpApplication.instance.site
        binding.topLayout.tvTitle.text = "直播回放"
        binding.topLayout.ivBack.setOnClickListener { finish() }
        binding.llNull.tvTitle.text = "暂无视频"
        binding.srlLayout.setOnRefreshListener {
            page = 1
            getList()
        }
        binding.rvList.layoutManager = GridLayoutManager(this, 2)
        binding.rvList.adapter = mAdapter
    }

    override fun initData() {
        getList()
    }

    private fun getList() {
        // The year is read on every request, so later pages follow the active year at the time of
        // each call.
        ApiClient.requestService.videoList(site, page, size, SpApplication.instance.activeYear, null)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<PageResult<VideoBean>>>() {
                override fun onSuccess(result: BaseResult<PageResult<VideoBean>>?) {
                    showPage(result?.data)
                }

                override fun onFailure(result: BaseResult<PageResult<VideoBean>>?, errCode: Int, errMsg: String?) {
                    showToastMsg(errMsg)
                    // Failure goes through showPage with null so the refresh spinner stops and the
                    // footer shows its failed state.
                    showPage(null)
                }
            })
    }

    private fun showPage(result: PageResult<VideoBean>?) {
        binding.srlLayout.isRefreshing = false
        // No list means load-more failed. page is not advanced, so a retry asks for the same page.
        val list = result?.list ?: return mAdapter.loadMoreModule.loadMoreFail()
        // page is still the number just fetched here; it is incremented only at the end.
        if (page == 1) mAdapter.setList(list) else mAdapter.addData(list)
        binding.llNull.llNullLayout.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        // For example, with totalPage 3: pages 1 and 2 complete, page 3 ends the list, and page
        // becomes 4.
        if (page >= result.totalPage) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
        page++
    }

    override fun showToastMsg(msg: String?) {
        ToastUtils.showToast(this, msg)
    }

    companion object {
        private const val SITE = "site"

        @JvmStatic
        fun launch(context: Context, site: String) {
            context.startActivity(Intent(context, VideoPlayerListActivity::class.java).putExtra(SITE, site))
        }
    }
}
