/*
 * Pages through one site's draw records, 20 a page, for the year read once from SpApplication.
 * getList requests the current page and showPage applies it, advancing page only when a list
 * arrives. refreshData, used by pull-to-refresh and open to the host, resets page to 1 so the next
 * reply replaces the rows. A failed page keeps page where it is, so load-more retries it.
 */
package me.welrenor.spcharedittool.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseViewBindingFragment2
import me.welrenor.spcharedittool.bean.TrendBean
import me.welrenor.spcharedittool.databinding.FragmentMoreListBinding
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import me.welrenor.spcharedittool.util.TrendListViewUtils

/**
 * 开奖记录: the draws of one site in the active year, newest first as the server pages them.
 */
class TrendListFragment : BaseViewBindingFragment2<FragmentMoreListBinding>() {

    override val presenter: BasePresenter? = null
    /**
     * Read once; the app-wide site is used only when the fragment has no arguments, since a Bundle
     * without the key gives 0.
     */
    private val site by lazy { arguments?.getInt(SITE) ?: SpApplication.instance.site }
    /**
     * Read once, so a later change of the active year does not reach this fragment.
     */
    private val year by lazy { SpApplication.instance.activeYear }
    /**
     * The page that the next getList call requests.
     */
    private var page = 1
    private val size = 20

    private val mAdapter by lazy {
        object : BaseQuickAdapter<TrendBean, BaseViewHolder>(R.layout.item_open_main), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: TrendBean) {
                // A period of 12 gives the title "第12期"; the record view of the row is hidden.
                holder.setText(R.id.tv_open_title, "第${item.period}期")
                    .setGone(R.id.tv_open_record, true)
                // The year is the one that the list was requested for, passed as text.
                TrendListViewUtils.setBallContent(context, holder, year.toString(), item.code, false)
            }
        }.apply {
            // Load-more requests the page that showPage already advanced to.
            loadMoreModule.setOnLoadMoreListener { getList() }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentMoreListBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.topLayout.tvTitle.text = "开奖记录"
        binding.llNull.tvTitle.text = "暂无记录"
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = mAdapter
    }

    override fun initClickListener() {
        binding.topLayout.ivBack.setOnClickListener { mContext?.finish() }
        // Refresh goes through refreshData so that page is reset first.
        binding.srlLayout.setOnRefreshListener { refreshData() }
    }

    override fun initData() {
        getList()
    }

    /**
     * Sets page to 1 so that the reply replaces the list instead of appending.
     */
    fun refreshData() {
        page = 1
        getList()
    }

    private fun getList() {
        // The order is site, year, page, size, unlike the ad list's size then page.
        ApiClient.requestService.getList(site, year, page, size)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<PageResult<TrendBean>>>() {
                override fun onSuccess(result: BaseResult<PageResult<TrendBean>>?) {
                    // A reply without data counts as a failure in showPage.
                    showPage(result?.data)
                }

                override fun onFailure(result: BaseResult<PageResult<TrendBean>>?, errCode: Int, errMsg: String?) {
                    showToastMsg(errMsg)
                    // Null stops the spinner and marks load-more as failed.
                    showPage(null)
                }
            })
    }

    private fun showPage(result: PageResult<TrendBean>?) {
        binding.srlLayout.isRefreshing = false
        // Without a list: load-more is marked failed, the empty view is left and page is not
        // advanced.
        val list = result?.list ?: return mAdapter.loadMoreModule.loadMoreFail()
        // Page 1 replaces the rows, later pages append.
        if (page == 1) mAdapter.setList(list) else mAdapter.addData(list)
        binding.llNull.llNullLayout.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        // With totalPage 5, the reply to page 5 ends load-more; earlier pages let it continue.
        if (page >= result.totalPage) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
        // Moved on only after a page with a list.
        page++
    }

    companion object {
        private const val SITE = "site"

        @JvmStatic
        fun newInstance(site: Int) = TrendListFragment().apply {
            // The site travels in the arguments so that it comes back if the fragment is
            // recreated.
            arguments = Bundle().apply { putInt(SITE, site) }
        }
    }
}
