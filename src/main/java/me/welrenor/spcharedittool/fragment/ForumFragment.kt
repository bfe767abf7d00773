/*
 * Shows a forum screen made of category tabs, a paged post list, and a list header holding banners
 * and a scrolling marquee of top posts. Every load goes through ForumPresenter, and each result
 * comes back in one of the *Result callbacks. A category load picks the selected tab, resets page
 * to 1 and requests that category's first page and top posts. The fields page, categoryId, sort
 * and size are shared by every request. forumDetailPageResult replaces the list when page is 1 and
 * appends otherwise, so page must be reset to 1 before any fresh first-page request.
 */
package me.welrenor.spcharedittool.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.adapter.ForumAdapter
import me.welrenor.spcharedittool.adapter.ForumBannerAdapter
import me.welrenor.spcharedittool.adapter.TabLineAdapter
import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseViewBindingFragment2
import me.welrenor.spcharedittool.bean.ForumDetailBannerBean
import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.bean.ForumTabBean
import me.welrenor.spcharedittool.bean.ForumTopBean
import me.welrenor.spcharedittool.contract.ForumContract
import me.welrenor.spcharedittool.databinding.FragmentForumBinding
import me.welrenor.spcharedittool.databinding.ViewForumHeadBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.ForumPresenter
import me.welrenor.spcharedittool.ui.ForumDetailsActivity
import me.welrenor.spcharedittool.ui.dialog.ReportInputDialog
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.isLogin

class ForumFragment : BaseViewBindingFragment2<FragmentForumBinding>(), ForumContract.View {

    /**
     * Inflated once and added as the list's header, so adapter positions are offset by the header
     * count.
     */
    private val headBinding: ViewForumHeadBinding by lazy {
        ViewForumHeadBinding.inflate(layoutInflater)
    }

    private val mAdapter: ForumAdapter by lazy {
        ForumAdapter(mutableListOf(), ForumImageViewerCallback).apply {
            // Requests the next page using the page value that forumDetailPageResult already
            // incremented after the previous result.
            loadMoreModule.setOnLoadMoreListener {
                mPresenter.forumDetailPage(false, categoryId, sort, size, page)
            }
            addHeaderView(headBinding.root)
            addChildClickViewIds(R.id.ll_report)
            setOnItemClickListener { _, _, position ->
                getItem(position).let { detail ->
                    detail.isRead = true
                    // The click position counts data items only, while notifyItemChanged takes
                    // adapter positions; with one header, data item 0 is adapter position 1.
                    notifyItemChanged(position + headerLayoutCount)
                    // Makes onResume reload everything once the detail screen returns.
                    isOpenDetails = true
                    ForumDetailsActivity.launch(context, detail.id.toString())
                }
            }
            // Reporting only proceeds for a logged-in user; the post is stored on the dialog
            // before it is shown.
            setOnItemChildClickListener { _, view, position ->
                getItem(position).let { detail ->
                    if (isLogin(mContext)) {
                        when (view.id) {
                            R.id.ll_report -> {
                                popupView?.bean = detail
                                reportDialog.show()
                            }
                        }
                    }
                }
            }
        }
    }
    private val tabAdapter: TabLineAdapter by lazy {
        TabLineAdapter(mutableListOf()).apply {
            setOnItemClickListener { _, _, position ->
                if (selectTabPosition != position) {
                    getItem(selectTabPosition).let {
                        it.isSelect = false
                        notifyItemChanged(selectTabPosition)
                    }
                    getItem(position).let {
                        it.isSelect = true
                        notifyItemChanged(position)
                        // Page is reset to 1 so the result replaces the list instead of appending
                        // to it.
                        page = 1
                        categoryId = it.id.toString()
                        mPresenter.forumDetailPage(true, categoryId, sort, size, page)
                        mPresenter.forumDetailTop(false, categoryId)
                        selectTabPosition = position
                    }
                }
            }
        }
    }

    private var isOpenDetails = false
    /**
     * Index into tabAdapter's list; it is kept across category reloads when still in range.
     */
    private var selectTabPosition = 0

    companion object {
        @JvmStatic
        fun newInstance() = ForumFragment()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding = FragmentForumBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 设置RecyclerView
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
            // The header's visibility is re-evaluated on every scroll step.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    checkFirstItemVisibility()
                }
            })
        }
        binding.rvTopTab.apply {
            layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = tabAdapter
        }
        // Reloading categories also reloads the current category's first page and top posts
        // through forumCategoryListResult.
        binding.srlLayout.setOnRefreshListener {
            mPresenter.forumCategoryList(false)
            mPresenter.forumDetailBanners()
        }
        headBinding.rvHeadTab.apply {
            layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // The same tabAdapter instance backs both the pinned tab row and this header tab row,
            // so a selection change redraws both.
            adapter = tabAdapter
        }
    }

    override val presenter: BasePresenter
        get() = mPresenter

    override fun initData() {
        // 加载分类数据
        mPresenter.forumCategoryList(true)
        // 加载横幅数据
        mPresenter.forumDetailBanners()
    }

    override fun initClickListener() {
        // Does the same reload as pull-to-refresh, but does not turn the spinner on.
        binding.cvRefresh.setOnClickListener {
            mPresenter.forumCategoryList(false)
            mPresenter.forumDetailBanners()
        }
        binding.tvFeature.setOnClickListener {
            showAttachDialog(it)
        }
        binding.cvUp.setOnClickListener {
            // This button is only visible after checkFirstItemVisibility has switched to the
            // pinned top bar.
            binding.rvList.scrollToPosition(0)
        }
        headBinding.tvPublish.setOnClickListener {
            mContext?.let {
                isOpenDetails = true
                // The flag is set before the login check, so returning from either the login or
                // the publish screen triggers a reload.
                isLogin(it, PublishCallback(it))
            }
        }
        headBinding.tvFeature.setOnClickListener {
            showAttachDialog(it)
        }
    }

    /**
     * The first option sets sort to 0 and any other option sets it to 1. Page goes back to 1 so
     * the list is replaced in the new order.
     */
    private fun showAttachDialog(view: View) {
        XPopup.Builder(mContext).atView(view).asAttachList(
            arrayOf(
                "默认排序",
                "时间排序"
            ), null
        ) { _, s ->
            if (TextUtils.equals(s, "默认排序")) {
                sort = 0
            } else {
                sort = 1
            }
            page = 1
            mPresenter.forumDetailPage(false, categoryId, sort, size, page)
        }.show()
    }

    override fun forumCategoryListResult(result: List<ForumTabBean>?) {
        // With no categories no page is requested, so the refresh spinner stops here.
        if (result.isNullOrEmpty()) {
            binding.srlLayout.isRefreshing = false
        }
        result?.apply {
            if (isNotEmpty()) {
                // This keeps the previously selected index across refreshes. If the new list is
                // shorter, the first tab is selected instead.
                if (selectTabPosition !in indices) {
                    selectTabPosition = 0
                }
                getOrNull(selectTabPosition)?.apply {
                    isSelect = true
                    categoryId = id.toString()
                    page = 1
                    // Qualified because, inside apply on the result list, a bare size would be the
                    // list's own size.
                    mPresenter.forumDetailPage(true, categoryId, sort, this@ForumFragment.size, page)
                    mPresenter.forumDetailTop(false, categoryId)
                }
                // The chosen item is marked selected before the list is handed over, so its tab
                // binds as selected.
                tabAdapter.setList(result)
            }
        }
    }

    fun checkFirstItemVisibility() {
        // Adapter position 1 is the first post below the header. While it is not laid out,
        // findViewByPosition returns null and the current state is kept.
        val firstItem: View? = binding.rvList.layoutManager?.findViewByPosition(1)
        firstItem?.let {
            mContext?.let { context ->
                if (firstItem.top <= DisplayUtils.dp2px(context, 90f)) {
                    if (binding.ivBg.visibility == View.VISIBLE) {
                        binding.ivBg.visibility = View.GONE
                        binding.llTopLayout.visibility = View.VISIBLE
                        binding.cvUp.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.ivBg.visibility == View.GONE) {
                        binding.ivBg.visibility = View.VISIBLE
                        binding.llTopLayout.visibility = View.GONE
                        binding.cvUp.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Items requested per page. page is the number of the next page to request.
     */
    private val size = 30
    private var page = 1
    private var categoryId: String = ""
    private var sort: Int = 0

    override fun forumDetailPageResult(result: PageResult<ForumItemBean>?) {
        // The spinner stops for every result, including a null one.
        binding.srlLayout.isRefreshing = false
        result?.apply {
            if (page == 1) {
                // A null or empty first page clears the list.
                if (this.list?.isNotEmpty() == true) {
                    mAdapter.setList(result.list)
                } else {
                    mAdapter.setList(mutableListOf())
                }
            } else {
                mAdapter.addData(result.list)
            }
            // The fragment's page is named explicitly so the counter that later requests use is
            // the one that advances.
            this@ForumFragment.page++
            if (page >= totalPage) {
                // No further load-more requests are made once the incremented page reaches
                // totalPage.
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun forumDetailTopResult(result: List<ForumTopBean>?) {
        mContext?.let {
            // Results that arrive after the host is destroyed are ignored.
            if (!it.isDestroyed) {
                result?.apply {
                    // The marquee shows the titles, and a tapped index is looked up in the same
                    // list to open that post.
                    headBinding.mv.startWithList(this.map { bean -> bean?.title })
                    headBinding.mv.setOnItemClickListener { index, _ ->
                        getOrNull(index)?.apply {
                            ForumDetailsActivity.launch(it, id.toString())
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set when a detail screen or the new-post screen is opened, so returning triggers one full
        // refresh and then the flag is cleared.
        if (isOpenDetails) {
            // The spinner is shown here because the reload is started by code rather than by a
            // pull gesture.
            binding?.srlLayout?.isRefreshing = true
            mPresenter.forumCategoryList(false)
            mPresenter.forumDetailBanners()
            isOpenDetails = false
        }
    }

    override fun actionReportResult(result: String?) {
        // The toast only appears for a non-empty result.
        if (!result.isNullOrEmpty()) {
            showToastMsg("举报成功")
        }
    }

    val mPresenter: ForumPresenter by lazy {
        ForumPresenter(this)
    }

    /**
     * Built from the fragment's context on first access and kept afterwards.
     */
    val popupView: ReportInputDialog<ForumItemBean?>? by lazy {
        context?.let {
            ReportInputDialog(it, ReportCertainBack(this)).setTitle("举报描述").setHint("请输入举报内容")
        }
    }

    /**
     * Wraps popupView so that the item-child click handler can show it.
     */
    private val reportDialog: BasePopupView by lazy {
        XPopup.Builder(context).asCustom(popupView)
    }

    private fun getUrl(url: String?): String? {
        return if (!url.isNullOrEmpty() && url.startsWith("domain://") && !TextUtils.isEmpty(
                SpApplication.instance.baseDomain
            )
        ) {
            if (url.startsWith("domain:///")) {
                url.replace("domain:///", SpApplication.instance.baseDomain ?: "")
            } else {
                url.replace("domain://", SpApplication.instance.baseDomain ?: "")
            }
        } else url
    }

    override fun forumDetailBannersResult(result: List<ForumDetailBannerBean>?) {
        mContext?.let {
            if (!it.isDestroyed) {
                result?.apply {
                    // Later results only swap the data of the existing ForumBannerAdapter.
                    headBinding.rvBanner.adapter?.let { adapter ->
                        if (adapter is ForumBannerAdapter) {
                            adapter.setList(result.toMutableList())
                        }
                    } ?: run {
                        // The first result sets up the layout manager, adapter and decoration
                        // once, so decorations are not stacked on refresh.
                        headBinding.rvBanner.layoutManager = LinearLayoutManager(
                            mContext,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        headBinding.rvBanner.adapter = ForumBannerAdapter(
                            result.toMutableList()
                        )
                        // Assigning the layout params back to the view requests a new layout pass.
                        headBinding.rvBanner.layoutParams = headBinding.rvBanner.layoutParams
                        headBinding.rvBanner.addItemDecoration(BannerItemDecoration(result, it))
                    }
                }
            }
        }
    }
}
