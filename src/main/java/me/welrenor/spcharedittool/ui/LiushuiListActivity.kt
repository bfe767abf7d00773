/*
 * Shows a paged list of exchange records in a RecyclerView, fetching pages of 30 through
 * SignPresenter.userRecords. initData requests page 1, and later pages are requested by the
 * adapter's load-more listener with the current page. userRecordsResult replaces the rows on page
 * 1 and appends them otherwise, then advances page, so page names the next page to fetch. The
 * other SignContract.View callbacks do nothing on this screen.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import me.welrenor.spcharedittool.adapter.LiushuiAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.bean.CoinBillBean
import me.welrenor.spcharedittool.bean.DuiHuanBean
import me.welrenor.spcharedittool.bean.SignInfoBean
import me.welrenor.spcharedittool.bean.UserCenterBean
import me.welrenor.spcharedittool.contract.SignContract
import me.welrenor.spcharedittool.databinding.ActivityDuihuanListBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.SignPresenter
import me.welrenor.spcharedittool.util.CommonUtils

class LiushuiListActivity : BaseViewBindingActivity<ActivityDuihuanListBinding>(), SignContract.View {

    /**
     * Next page to request, starting at 1; it grows only after a non-empty result arrives.
     */
    private var page = 1

    private val liushuiAdapter by lazy {
       LiushuiAdapter(ArrayList()).apply {
           loadMoreModule.setOnLoadMoreListener {
               mPresenter.userRecords(page, size)
           }
           setOnItemClickListener { adapter, view, position ->
           }
        }
    }

    /**
     * Declared after liushuiAdapter, but the adapter is lazy and reads size only when load-more
     * fires.
     */
    private val size = 30

    /**
     * Lazy, so the presenter is built with this activity on first use, from initData or from
     * load-more.
     */
    private val mPresenter by lazy { SignPresenter(this) }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.topLayout.run {
            clTopLayout.setBackgroundColor(Color.WHITE)
            ivBack.setOnClickListener {
                finish()
            }
            tvTitle.text = "兑换明细"
        }

        binding.rvSignLog.run {
            // Reading liushuiAdapter here creates it and attaches its load-more listener.
            adapter = liushuiAdapter
            layoutManager = LinearLayoutManager(this@LiushuiListActivity)
        }
    }

    override fun initData() {
        mPresenter.userRecords(page, size)
    }


    override fun userRecordsResult(result: DuiHuanBean?) {
        // A failed request (null) lets the load-more be tapped again; an empty page ends it.
        if (result == null) liushuiAdapter.loadMoreModule.loadMoreFail()
        result?.run {
            // An empty list leaves the adapter unchanged.
            if (list.isNotEmpty()) {
                // Page 1 replaces the shown rows; later pages append to them.
                if (page == 1)
                    liushuiAdapter.setList(list)
                else
                    liushuiAdapter.addData(list)
                // Example: with totalPage 3, a result for page 3 calls loadMoreEnd and stops
                // requests, while page 2 calls loadMoreComplete and page becomes 3.
                if (page >= totalPage)
                    liushuiAdapter.loadMoreModule.loadMoreEnd()
                else
                    liushuiAdapter.loadMoreModule.loadMoreComplete()
                page++
            } else {
                liushuiAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    /**
     * Presenter messages are not shown on this screen.
     */
    override fun showToastMsg(msg: String?) {

    }

    override fun signInfoResult(result: SignInfoBean?) {

    }

    override fun myBaseInfoResult(result: UserCenterBean?) {

    }

    override fun signResult(result: SignInfoBean?) {

    }

    override fun userCoinBillResult(result: PageResult<CoinBillBean>?) {

    }


    companion object {

        /**
         * Static entry point that starts this screen from the given Context.
         */
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, LiushuiListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
