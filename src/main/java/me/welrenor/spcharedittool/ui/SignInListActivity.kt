/*
 * Shows the user's coin bill records as a paged list of 30 rows per page, using the same presenter
 * contract as the sign-in screen. initData requests page 1, and each later page is requested by
 * the adapter's load-more listener with the current page value. userCoinBillResult replaces or
 * appends the rows, sets the load-more state and only then advances page. The other contract
 * callbacks do nothing here.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import me.welrenor.spcharedittool.adapter.SignLogAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.bean.CoinBillBean
import me.welrenor.spcharedittool.bean.DuiHuanBean
import me.welrenor.spcharedittool.bean.SignInfoBean
import me.welrenor.spcharedittool.bean.UserCenterBean
import me.welrenor.spcharedittool.contract.SignContract
import me.welrenor.spcharedittool.databinding.ActivitySignListBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.SignPresenter
import me.welrenor.spcharedittool.util.CommonUtils

class SignInListActivity : BaseViewBindingActivity<ActivitySignListBinding>(), SignContract.View {

    /**
     * Next page to request, starting at 1. It is changed only in userCoinBillResult, after a
     * non-empty result.
     */
    private var page = 1

    private val size = 30

    private val signAdapter by lazy {
        SignLogAdapter(mutableListOf())
            .apply {
                // Reads page when the listener fires, so it fetches the page that the last
                // non-empty result advanced to.
                loadMoreModule.setOnLoadMoreListener{
                    mPresenter.userCoinBill(page, size)
                }
                setOnItemClickListener { _, _, _ ->

                }
            }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.topLayout.clTopLayout.apply {
            setBackgroundColor(Color.WHITE)
        }
        binding.topLayout.ivBack.setOnClickListener { finish() }
        binding.topLayout.tvTitle.text = "领取记录"

        binding.rvSignLog.apply {
            adapter = signAdapter
            layoutManager = LinearLayoutManager(this@SignInListActivity)
        }
    }

    override fun initData() {
        mPresenter.userCoinBill(page, size)
    }



    /**
     * 签到信息
     */
    override fun signInfoResult(result: SignInfoBean?) {

    }

    /**
     * 签到结果
     */
    override fun signResult(result: SignInfoBean?) {
    }

    /**
     * 余额账单
     */
    override fun userCoinBillResult(result: PageResult<CoinBillBean>?) {
        // A null result (failed request) lets the load-more be tapped again; an empty list ends it.
        // Neither moves page.
        result ?: return signAdapter.loadMoreModule.loadMoreFail()
        if (result.list.isNotEmpty()) {
            // Page 1 replaces the rows and later pages are appended, so reloading from page 1
            // drops the old rows.
            if (page == 1) {
                signAdapter.setList(result.list)
            } else {
                signAdapter.addData(result.list)
            }
            // Example: with totalPage 3, pages 1 and 2 call loadMoreComplete so loading can
            // continue, and page 3 ends load-more. After page 3, page becomes 4.
            if (page < result.totalPage) {
                signAdapter.loadMoreModule.loadMoreComplete()
            } else {
                signAdapter.loadMoreModule.loadMoreEnd(false)
            }
            page++
        } else {
            signAdapter.loadMoreModule.loadMoreEnd(false)
        }

    }

    /**
     * 兑换
     */
    override fun userRecordsResult(result: DuiHuanBean?) {

    }

    /**
     * 我的基础信息
     */
    override fun myBaseInfoResult(result: UserCenterBean?) {

    }

    override fun showToastMsg(msg: String) {

    }

    /**
     * Lazy, so the presenter is created on first use, in initData.
     */
    private val mPresenter by lazy { SignPresenter(this) }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            Intent(context, SignInListActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }
}
