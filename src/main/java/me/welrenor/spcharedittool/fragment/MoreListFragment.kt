/*
 * Loads the ad list 20 rows a page; getList asks for the current page and showPage applies the
 * reply. The page field is the state the two share: refresh sets it to 1 before loading, and each
 * page that arrives moves it on, so load-more always asks for the next page. A failed or empty
 * reply leaves page unchanged, so the next load-more asks for the same page again.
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
import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseViewBindingFragment2
import me.welrenor.spcharedittool.bean.MoreListBean
import me.welrenor.spcharedittool.databinding.FragmentMoreListBinding
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.ui.MoreListActivity
import me.welrenor.spcharedittool.util.EventUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils

/**
 * The ad list: one image a row; a tap follows the ad's event. Its top bar shows only in MoreListActivity.
 */
class MoreListFragment : BaseViewBindingFragment2<FragmentMoreListBinding>() {

    override val presenter: BasePresenter? = null
    /**
     * The page that the next getList call requests; it starts at 1.
     */
    private var page = 1
    private val size = 20

    private val mAdapter by lazy {
        object : BaseQuickAdapter<MoreListBean, BaseViewHolder>(R.layout.item_ad), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: MoreListBean) {
                GlideLoadImageUtils.showImage(context, item.img, R.mipmap.placeholder, holder.getView(R.id.iv_ad_image))
            }
        }.apply {
            // Load-more calls getList with the page that the last successful showPage already
            // advanced to.
            loadMoreModule.setOnLoadMoreListener { getList() }
            // Reads the event and urlType of the row at the tapped position.
            setOnItemClickListener { _, _, position ->
                EventUtils.eventSkip(context, getItem(position).event, getItem(position).urlType)
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentMoreListBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.topLayout.root.visibility = if (mContext is MoreListActivity) View.VISIBLE else View.GONE
        binding.topLayout.tvTitle.text = "担保"
        binding.llNull.tvTitle.text = "暂无数据"
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = mAdapter
    }

    override fun initClickListener() {
        binding.topLayout.ivBack.setOnClickListener { mContext?.finish() }
        binding.srlLayout.setOnRefreshListener {
            // Page 1 makes showPage replace the list instead of appending to it.
            page = 1
            getList()
        }
    }

    override fun initData() {
        getList()
    }

    /**
     * Sends size before page; the reply goes to showPage, and a failure goes there too as null
     * after the error toast.
     */
    private fun getList() {
        ApiClient.requestService.moreList(size, page)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<PageResult<MoreListBean>>>() {
                override fun onSuccess(result: BaseResult<PageResult<MoreListBean>>?) {
                    // A reply without data reaches showPage as null and is handled like a failure.
                    showPage(result?.data)
                }

                override fun onFailure(result: BaseResult<PageResult<MoreListBean>>?, errCode: Int, errMsg: String?) {
                    showToastMsg(errMsg)
                    // Null still stops the refresh spinner and marks load-more as failed.
                    showPage(null)
                }
            })
    }

    private fun showPage(result: PageResult<MoreListBean>?) {
        binding.srlLayout.isRefreshing = false
        // A null page or list ends here: load-more is marked failed, the empty view is not touched
        // and page is not advanced.
        val list = result?.list ?: return mAdapter.loadMoreModule.loadMoreFail()
        // Page 1 replaces the rows (a refresh), any later page appends.
        if (page == 1) mAdapter.setList(list) else mAdapter.addData(list)
        // The empty view follows the whole adapter, not just this page.
        binding.llNull.llNullLayout.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        // With totalPage 3, loading page 3 gives 3 >= 3 and load-more ends; a reply with totalPage
        // 0 ends it after the first page.
        if (page >= result.totalPage) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
        // Advanced only after a page with a list, so the next getList asks for the following page.
        page++
    }

    companion object {
        @JvmStatic
        fun newInstance() = MoreListFragment()
    }
}
