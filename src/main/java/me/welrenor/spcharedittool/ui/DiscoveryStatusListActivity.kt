/*
 * Lists the signed-in user's discover items in a two-column staggered grid under their avatar and
 * name, 20 to a page. initData runs at start, on pull-to-refresh and on refresh events, and resets
 * to page 1. Load-more calls discoverHistory with the current page. Both paths end in showList,
 * which merges the page, advances the counter and toggles the empty placeholder. The EventBus
 * registration and subscriptions made here are released in onDestroy.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.adapter.DiscoverItemAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.DiscoverBean
import me.welrenor.spcharedittool.bean.event.GeneratingEvent
import me.welrenor.spcharedittool.databinding.ActivityDynamicHistoryBinding
import me.welrenor.spcharedittool.fragment.DynamicItemDecoration
import me.welrenor.spcharedittool.fragment.DynamicScrollListener
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import me.welrenor.spcharedittool.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.welrenor.spcharedittool.util.UsersCache
import rx.subscriptions.CompositeSubscription

/**
 * The signed-in user's own published discover items (discover/history), paged; a row opens its detail.
 */
class DiscoveryStatusListActivity : BaseViewBindingActivity2<ActivityDynamicHistoryBinding>() {

    /**
     * Created with the activity and cleared, not unsubscribed, in onDestroy, so the composite
     * still accepts later subscriptions.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * With no signed-in user an empty uid is sent.
     */
    private val uid by lazy { UsersCache.getInstance().userInfoBean?.id ?: "" }
    private var page = 1
    private val size = 20

    private val mAdapter by lazy {
        DiscoverItemAdapter(arrayListOf()).apply {
            loadMoreModule.setOnLoadMoreListener { discoverHistory() }
            setOnItemClickListener { _, _, position ->
                DetailDynamicActivity.launch(this@DiscoveryStatusListActivity, getItem(position).id)
            }
        }
    }

    override fun initViewBinding() {
        binding = ActivityDynamicHistoryBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        // Registered here and unregistered in onDestroy; onGeneratingEvent receives events only in
        // between.
        EventBus.getDefault().register(this)
        binding.ivBack.setOnClickListener { finish() }
        UsersCache.getInstance().userInfoBean?.let {
            GlideLoadImageUtils.showImage(this, it.avatar, R.mipmap.placeholder, binding.ivUserHead)
            binding.tvUserName.text = it.username
        }
        binding.rvList.apply {
            adapter = mAdapter
            addItemDecoration(DynamicItemDecoration(this))
            addOnScrollListener(DynamicScrollListener())
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // No gap handling, so the layout does not move items between columns while
                // scrolling.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        }
        binding.srlLayout.setOnRefreshListener { initData() }
    }

    override fun initClickListener() {
    }

    override fun initData() {
        page = 1
        discoverHistory()
    }

    private fun discoverHistory() {
        subscriptions.add(ApiClient.requestService.discoverHistory(uid, page, size)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<PageResult<DiscoverBean>>>() {
                override fun onSuccess(result: BaseResult<PageResult<DiscoverBean>>) {
                    // A success without data goes the same way as a failure: showList(null).
                    showList(result.data)
                }

                override fun onFailure(result: BaseResult<PageResult<DiscoverBean>>?, errCode: Int, errMsg: String?) {
                    showToastMsg(errMsg)
                    // Failure still goes through showList so the spinner stops and the placeholder
                    // updates; the page counter and load-more state stay as they were.
                    showList(null)
                }
            }))
    }

    private fun showList(result: PageResult<DiscoverBean>?) {
        binding.srlLayout.isRefreshing = false
        if (result != null) {
            // The server's page number picks replace or append, so a refresh answered with page 1
            // replaces the old list.
            if (result.page <= 1) mAdapter.setList(result.list) else mAdapter.addData(result.list)
            // Page 1 of 3 with 20 items moves page to 2 and completes load-more. An empty list
            // leaves page alone, and once page >= totalPage load-more ends.
            if (result.list.isNotEmpty()) page++
            if (result.page >= result.totalPage) mAdapter.loadMoreModule.loadMoreEnd()
            else mAdapter.loadMoreModule.loadMoreComplete()
        }
        binding.llNull.tvTitle.text = "暂无动态"
        // The placeholder follows what the adapter holds after each reply, so a failed first load
        // with nothing listed shows 暂无动态.
        binding.llNull.llNullLayout.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showToastMsg(msg: String?) {
        ToastUtils.showToast(this, msg)
    }

    /** A like elsewhere: the list loads its first page again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeneratingEvent(event: GeneratingEvent) {
        if (event.type == GeneratingEvent.Type.refresh) initData()
    }

    override fun onDestroy() {
        // Unregistered first so no refresh event arrives while the activity is going away.
        EventBus.getDefault().unregister(this)
        subscriptions.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, type: String) {
            context.startActivity(Intent(context, DiscoveryStatusListActivity::class.java))
        }
    }
}
