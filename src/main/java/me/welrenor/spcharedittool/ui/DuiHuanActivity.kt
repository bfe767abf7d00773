/*
 * Shows a list of entries loaded through DuiHuanPresenter, with a header text line above it and a
 * dialog for any tapped entry. initData asks the presenter for data, and the presenter answers
 * through getPlatformsResult, which fills the text line and the adapter. The same result is also
 * kept in duiHuanDetailBean. The click handler reads that field, so taps do nothing until a result
 * with a non-empty list has arrived.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.lxj.xpopup.XPopup

import me.welrenor.spcharedittool.adapter.DuiHuanAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.bean.DuiHuanDetailBean
import me.welrenor.spcharedittool.contract.DuiHuanContract
import me.welrenor.spcharedittool.databinding.ActivityDuihuanBinding
import me.welrenor.spcharedittool.presenter.DuiHuanPresenter
import me.welrenor.spcharedittool.ui.dialog.DuiHuanDialog
import me.welrenor.spcharedittool.util.CommonUtils

class DuiHuanActivity : BaseViewBindingActivity<ActivityDuihuanBinding>(), DuiHuanContract.View {

    /**
     * Set only when a result with a non-empty list arrives, and then never cleared, so it always
     * matches what the adapter shows.
     */
    private var duiHuanDetailBean: DuiHuanDetailBean? = null

    private val duiHuanAdapter by lazy {
        DuiHuanAdapter(arrayListOf()).apply {
            setOnItemClickListener { _, _, position ->
                duiHuanDetailBean?.apply {
                    // Indexes the stored bean's list, which is the same list given to the adapter,
                    // so the tapped position and the dialog entry match.
                    XPopup.Builder(mContext).isDestroyOnDismiss(true)
                        .asCustom(DuiHuanDialog(this@DuiHuanActivity, list[position])).show()
                }
            }
        }
    }

    private val mPresenter by lazy {
        DuiHuanPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.topLayout.clTopLayout.setBackgroundColor(Color.WHITE)
        binding.topLayout.ivBack.setOnClickListener {
            finish()
        }
        binding.topLayout.tvTitle.text = "兑换"
        // The adapter is lazy, so it is created here on first access, starting with an empty list.
        binding.rvDuihuanList.apply {
            adapter = duiHuanAdapter
            layoutManager = LinearLayoutManager(this@DuiHuanActivity)
        }
    }

    override fun initData() {
        mPresenter.getPlatforms()
    }

    override fun getPlatformsResult(result: DuiHuanDetailBean?) {
        result?.apply {
            // TextUtils.isEmpty covers both null and "", so a missing tip clears the label instead
            // of showing "null".
            binding.tvRatio.text = if (TextUtils.isEmpty(tip)) {
                ""
            } else {
                tip
            }
            // An empty list leaves the earlier bean and adapter rows untouched, so a repeated
            // request with no rows does not blank the screen.
            if (list.isNotEmpty()) {
                duiHuanDetailBean = this
                duiHuanAdapter.setList(list)
            }
        }
    }

    override fun applyResult(result: String?) {
        TODO("Not yet implemented")
    }

    override fun showToastMsg(msg: String?) {}

    companion object {
        /**
         * Starts this screen with a plain Intent that carries no extras.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    DuiHuanActivity::class.java
                )
            )
        }
    }
}
