/*
 * Shows the gallery as a two-column staggered grid that loads twenty items at a time from the
 * presenter. Each call to the presenter passes the current page, and the answer comes back through
 * discoverListResult. That method replaces or appends the rows, moves page forward and tells the
 * load-more footer whether more pages exist. A pull-to-refresh, or a refresh event posted on
 * EventBus, runs initData, which starts again from page 1. Tapping a tile opens its detail screen
 * by id.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.welrenor.spcharedittool.adapter.DiscoverItemAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.DiscoverBean
import me.welrenor.spcharedittool.bean.event.GeneratingEvent
import me.welrenor.spcharedittool.bean.DiscoverFollowsListBean
import me.welrenor.spcharedittool.bean.SiteBean
import me.welrenor.spcharedittool.contract.DiscoverListContract
import me.welrenor.spcharedittool.databinding.ActivityDynamicListingBinding
import me.welrenor.spcharedittool.fragment.DynamicItemDecoration
import me.welrenor.spcharedittool.fragment.DynamicScrollListener
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.DiscoverListPresenter
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 图库: the picture items of every category (discover/list), paged; a row opens its detail.
 */
class DynamicListingActivity : BaseViewBindingActivity2<ActivityDynamicListingBinding>(), DiscoverListContract.View {

    private val mPresenter by lazy { DiscoverListPresenter(this, this) }
    /**
     * Holds the next page to request: initData resets it to 1, and discoverListResult raises it
     * only after a non-empty page.
     */
    private var page = 1
    private val size = 20

    private val mAdapter by lazy {
        DiscoverItemAdapter(arrayListOf()).apply {
            // Load-more asks for whatever page currently holds, so it depends on
            // discoverListResult having advanced it after the previous page.
            loadMoreModule.setOnLoadMoreListener { mPresenter.discoverList("", "", page, size) }
            setOnItemClickListener { _, _, position ->
                DetailDynamicActivity.launch(this@DynamicListingActivity, getItem(position).id)
            }
        }
    }

    override fun initViewBinding() {
        binding = ActivityDynamicListingBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        // Registered here and unregistered in onDestroy; both must stay paired so the bus never
        // delivers to a destroyed activity.
        EventBus.getDefault().register(this)
        binding.include.ivBack.setOnClickListener { finish() }
        binding.include.tvTitle.text = "图库"
        binding.include.clTopLayout.setBackgroundColor(Color.WHITE)
        binding.rvList.apply {
            adapter = mAdapter
            addItemDecoration(DynamicItemDecoration(this))
            addOnScrollListener(DynamicScrollListener())
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // GAP_HANDLING_NONE stops the layout from shuffling tiles between columns to close
                // gaps, so tiles stay put while scrolling.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        }
        binding.srlLayout.setOnRefreshListener { initData() }
    }

    override fun initClickListener() {
    }

    override fun initData() {
        // Resetting page before the request makes the answer arrive as page 1, so the list is
        // replaced rather than appended.
        page = 1
        mPresenter.discoverList("", "", page, size)
    }

    override fun discoverListResult(result: PageResult<DiscoverBean>?) {
        // The spinner stops before the null check, so a null result still ends a refresh but
        // leaves the list and load-more footer unchanged.
        binding.srlLayout.isRefreshing = false
        result ?: return
        // For example, with totalPage 2: page 1 brings 20 items, replaces the list, sets page to 2
        // and completes; load-more then brings page 2, appends it, sets page to 3 and marks the
        // end.
        if (result.page <= 1) mAdapter.setList(result.list) else mAdapter.addData(result.list)
        // An empty page leaves page as it is, so the next load-more asks for the same page again.
        if (result.list.isNotEmpty()) page++
        if (result.page >= result.totalPage) mAdapter.loadMoreModule.loadMoreEnd()
        else mAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun discoverFollowsListResult(result: PageResult<DiscoverFollowsListBean>?) {
    }

    override fun discoverCategoryListResult(result: List<SiteBean.SiteInformation>?) {
    }

    override fun actionThumbUpResult(result: String?) {
    }

    override fun actionCollectResult(result: String?) {
    }

    override fun showToastMsg(msg: String?) {
        ToastUtils.showToast(this, msg)
    }

    /** A like elsewhere: the list loads its first page again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeneratingEvent(event: GeneratingEvent) {
        // Only the refresh type reloads; other GeneratingEvent types are ignored here.
        if (event.type == GeneratingEvent.Type.refresh) initData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, DynamicListingActivity::class.java))
        }
    }
}
