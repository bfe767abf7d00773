/*
 * Shows a paged two-column staggered list of discover items under a row of tabs built from the
 * category list, with a follow tab appended last. Loading starts in initData with
 * discoverCategoryList. Its result fills the tabs, selects the first one and calls getList, which
 * picks the category or follows request from isFollow, categoryId and page. Both list results go
 * through showList, which sets or appends rows and advances page. Tab clicks, pull-to-refresh,
 * load-more and refresh events all end in getList, and like and collect changes are applied to the
 * row at once, before the presenter reports back.
 */
package me.welrenor.spcharedittool.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.adapter.DiscoverItemAdapter
import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseViewBindingFragment2
import me.welrenor.spcharedittool.bean.DiscoverBean
import me.welrenor.spcharedittool.bean.DiscoverFollowsListBean
import me.welrenor.spcharedittool.bean.SiteBean
import me.welrenor.spcharedittool.contract.DiscoverListContract
import me.welrenor.spcharedittool.databinding.FragmentDiscoverBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.DiscoverListPresenter
import me.welrenor.spcharedittool.ui.DetailDynamicActivity
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.isLogin
import me.welrenor.spcharedittool.view.MyLinearLayout
import me.welrenor.spcharedittool.bean.event.GeneratingEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The discover tab: one tab per category (discover/list) and a last tab with the items of followed
 * authors (discover/follows/list). Rows open the detail; like and collect need a login.
 */
class DiscoverFragment : BaseViewBindingFragment2<FragmentDiscoverBinding>(), DiscoverListContract.View {

    /**
     * Lazy, so it is created on first use with the fragment's mContext; the base class reaches it
     * through presenter.
     */
    private val mPresenter by lazy { DiscoverListPresenter(mContext, this) }

    override val presenter: BasePresenter
        get() = mPresenter

    /**
     * Matched by identity (===), not by name or id, so a category that shares its name is never
     * treated as the follow tab.
     */
    private val followTab = SiteBean.SiteInformation().apply { name = "关注" }

    /**
     * Request state shared by getList and every trigger; page is the next page to ask for and goes
     * back to 1 whenever the tab changes or a refresh starts.
     */
    private var categoryId = ""
    private var isFollow = false
    private var page = 1
    /**
     * Page size sent with both list requests.
     */
    private val size = 20

    private val mAdapter by lazy {
        DiscoverItemAdapter(arrayListOf()).apply {
            addChildClickViewIds(R.id.ll_like, R.id.ll_collect)
            // Load-more reuses the current page, which showList has already moved past the last
            // page that arrived.
            loadMoreModule.setOnLoadMoreListener { getList() }
            setOnItemClickListener { _, _, position ->
                DetailDynamicActivity.launch(requireActivity(), getItem(position).id)
            }
            // Without a login the click does nothing; isLogin is checked before any request is
            // sent or any row changes.
            setOnItemChildClickListener { _, view, position ->
                if (!isLogin(mContext)) return@setOnItemChildClickListener
                val bean = getItem(position)
                if (view.id == R.id.ll_like) {
                    // The request carries the new state, and the count is computed from the old
                    // flag before the flag flips. Example: with thumbUp 5 and not yet liked, the
                    // request sends true, the count becomes 6 and the flag becomes true.
                    mPresenter.actionThumbUp("3", bean.id, !bean.isIsThumbUp)
                    bean.thumbUp = if (!bean.isIsThumbUp) bean.thumbUp + 1 else bean.thumbUp - 1
                    bean.isIsThumbUp = !bean.isIsThumbUp
                } else {
                    // Collect flips only the flag; there is no count to adjust.
                    mPresenter.actionCollect(bean.id, !bean.isIsCollect, "3")
                    bean.isIsCollect = !bean.isIsCollect
                }
                // Redraws the row from the changed bean without waiting for the server.
                notifyItemChanged(position)
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentDiscoverBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists. EventBus rejects a second register of the same subscriber, so the pair must stay
        // balanced.
        EventBus.getDefault().register(this)
        binding.srlLayout.setOnRefreshListener {
            page = 1
            getList()
        }
        binding.rvList.apply {
            adapter = mAdapter
            addItemDecoration(DynamicItemDecoration(this))
            addOnScrollListener(DynamicScrollListener())
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // GAP_HANDLING_NONE keeps items in the columns they were laid out in instead of
                // moving them to close gaps.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        }
        binding.mllTab.apply {
            textColor = ContextCompat.getColor(context, R.color.theme_color)
            selectTextColor = ContextCompat.getColor(context, R.color.white)
            selectTextBgColor = ContextCompat.getColor(context, R.color.theme_color)
            // A tab click chooses the mode by identity against followTab and starts again from
            // page 1; a tab with a null id yields an empty categoryId.
            itemOnBack = MyLinearLayout.ItemOnClickBack { _, bean, _ ->
                isFollow = bean === followTab
                categoryId = bean.id ?: ""
                page = 1
                getList()
            }
        }
    }

    override fun initData() {
        mPresenter.discoverCategoryList()
    }

    override fun initClickListener() {
    }

    private fun getList() {
        // Category mode passes an empty first argument together with categoryId. The follows
        // request needs a login; without one, showList(null) clears the rows and shows the empty
        // state.
        if (!isFollow) {
            mPresenter.discoverList("", categoryId, page, size)
        } else if (isLogin(mContext)) {
            mPresenter.discoverFollowsList(page, size)
        } else {
            showList(null)
        }
    }

    override fun discoverCategoryListResult(result: List<SiteBean.SiteInformation>?) {
        // followTab is always last, so the first tab is a category unless the result is null or
        // empty; then followTab is the only tab and isFollow becomes true. Example: three
        // categories give four tabs, and the first category is loaded.
        val tabs = (result ?: listOf()) + followTab
        binding.mllTab.setList(tabs) { view, bean -> (view as? TextView)?.text = bean.name }
        isFollow = tabs[0] === followTab
        categoryId = tabs[0].id ?: ""
        page = 1
        getList()
    }

    override fun discoverListResult(result: PageResult<DiscoverBean>?) {
        showList(result)
    }

    override fun discoverFollowsListResult(result: PageResult<DiscoverFollowsListBean>?) {
        showList(result)
    }

    /**
     * Page 1 replaces the rows, later pages append, and the next page follows the one that arrived; null (a failed or
     * skipped load) empties the list.
     */
    private fun showList(result: PageResult<out DiscoverBean>?) {
        // Ends the pull-to-refresh spinner in every case: success, failure and not logged in.
        binding.srlLayout.isRefreshing = false
        if (result == null) {
            mAdapter.setList(arrayListOf())
        } else {
            if (result.page <= 1) mAdapter.setList(result.list) else mAdapter.addData(result.list)
            // page advances only when rows arrived. Example: page 2 with 20 rows makes page 3, and
            // with totalPage 2 load-more is ended instead of completed.
            if (result.list.isNotEmpty()) page = result.page + 1
            if (result.page >= result.totalPage) mAdapter.loadMoreModule.loadMoreEnd()
            else mAdapter.loadMoreModule.loadMoreComplete()
        }
        // The empty view shows whenever the adapter holds no rows after this update, including
        // after a failure.
        binding.llNull.tvTitle.text = "暂无动态"
        binding.llNull.llNullLayout.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A like here or on another screen: the current tab, once the tabs exist, loads its first page again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeneratingEvent(event: GeneratingEvent) {
        // Only refresh events reload; page goes back to 1 so the current tab's rows are replaced,
        // not appended.
        if (event.type == GeneratingEvent.Type.refresh && binding.mllTab.textList.isNotEmpty()) {
            page = 1
            getList()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun actionThumbUpResult(result: String?) {
        // Posted on every result, success or not. This fragment is itself subscribed, so a like in
        // this list also reloads page 1 of the current tab.
        EventBus.getDefault().post(GeneratingEvent().apply { type = GeneratingEvent.Type.refresh })
        // A null or empty result is treated as failure and shows a long toast.
        if (TextUtils.isEmpty(result)) ToastUtils.showLongToast(mContext, "点赞失败")
    }

    override fun actionCollectResult(result: String?) {
        // Same null-or-empty rule as for likes, but no refresh event is posted.
        if (TextUtils.isEmpty(result)) ToastUtils.showLongToast(mContext, "收藏失败")
    }

    companion object {
        @JvmStatic
        fun newInstance() = DiscoverFragment()
    }
}
