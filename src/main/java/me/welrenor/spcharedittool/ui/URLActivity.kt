/*
 * Shows a list of URL entries fetched through a presenter. initView sets up the header and
 * attaches the adapter with a footer tip, and initData asks the presenter for the entries. The
 * presenter answers through spareInfoResult, which fills the adapter. Both presenter and adapter
 * are created lazily on first use, so the adapter already exists when initView attaches it.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.adapter.UrlAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.UrlBean
import me.welrenor.spcharedittool.contract.UrlContract
import me.welrenor.spcharedittool.databinding.ActivityUrlBinding
import me.welrenor.spcharedittool.presenter.UrlPresenter
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.DisplayUtils

class URLActivity : BaseViewBindingActivity2<ActivityUrlBinding>() , UrlContract.View {
    /**
     * The presenter receives this activity as its view, so results arrive through spareInfoResult.
     */
    private val mPresenter by lazy { UrlPresenter(this) }
    private val mAdapter by lazy { UrlAdapter(arrayListOf()) }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, URLActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, Color.WHITE,null)
        binding.apply {
            include.apply {
                tvTitle.text = "备用网址"
                ivBack.setOnClickListener { this@URLActivity.finish() }
                root.setBackgroundColor(Color.WHITE)
            }
            rvList.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(this@URLActivity.mContext)
                // The footer spans the full list width and is 44dp tall. It uses
                // RecyclerView.LayoutParams because the list hosts it as an adapter footer.
                val textTips= TextView(context).apply {
                    layoutParams=RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context,44f))
                    gravity=Gravity.CENTER
                    text="强烈建议[截图保存]，方便后续找回"
                    textSize=14f
                    setTextColor(ContextCompat.getColor(context, R.color.black_f3))
                }
                mAdapter.addFooterView(textTips)

            }
        }
    }

    override fun initData() {
        mPresenter.spareInfo()
    }

    override fun initViewBinding() {
        binding=ActivityUrlBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {

    }

    /**
     * A null result leaves the shown list unchanged, while any non-null list, even an empty one,
     * replaces it.
     */
    override fun spareInfoResult(result: List<UrlBean>?) {
        result?.let { mAdapter.setList(it) }
    }

    override fun showToastMsg(msg: String?) {
    }
}
