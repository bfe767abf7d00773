package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.adapter.CalculatorAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.bean.CalculatorBean
import me.welrenor.spcharedittool.bean.CalculatorEnum
import me.welrenor.spcharedittool.databinding.FragmentMoreListBinding
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.TrendListViewUtils

/**
 * 计算器: numbers 01-49 and the zodiacs of the active year as keys; the numbers picked, directly or
 * through a zodiac, are listed below the keys.
 */
class CalculatorActivity : BaseViewBindingActivity<FragmentMoreListBinding>() {

    private val balls by lazy {
        TrendListViewUtils.getBallList(this, SpApplication.instance.activeYear.toString()).orEmpty()
    }

    private val tvResult by lazy {
        TextView(this).apply {
            val padding = DisplayUtils.dp2px(context, 12f)
            setPadding(padding, padding, padding, padding)
        }
    }

    private val mAdapter by lazy {
        val keys = (1..49).map { key(CalculatorEnum.Number, String.format("%02d", it)) } +
                balls.sortedBy { it.number }.map { it.zodiacAbbreviate }.distinct().map { key(CalculatorEnum.Zodiac, it) }
        CalculatorAdapter(keys.toMutableList()).apply {
            setOnItemClickListener { _, _, position ->
                getItem(position).isSelect = !getItem(position).isSelect
                notifyItemChanged(position)
                showResult()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.topLayout.tvTitle.text = "计算器"
        binding.topLayout.ivBack.setOnClickListener { finish() }
        binding.srlLayout.isEnabled = false
        // 63 spans: a number key takes 7 (nine a row), a zodiac key 9 (seven a row).
        binding.rvList.layoutManager = GridLayoutManager(this, 63).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (mAdapter.getItemOrNull(position)?.type == CalculatorEnum.Number) 7 else 9
            }
        }
        binding.rvList.adapter = mAdapter
        mAdapter.addFooterView(tvResult)
    }

    override fun initData() {
        showResult()
    }

    private fun showResult() {
        val zodiacs = mAdapter.data.filter { it.isSelect && it.type == CalculatorEnum.Zodiac }.map { it.title }
        val numbers = (mAdapter.data.filter { it.isSelect && it.type == CalculatorEnum.Number }.map { it.title.toInt() } +
                balls.filter { it.zodiacAbbreviate in zodiacs }.map { it.number }).distinct().sorted()
        tvResult.text = "已选${numbers.size}个号码：" + numbers.joinToString(" ") { String.format("%02d", it) }
    }

    private fun key(type: CalculatorEnum, title: String) = CalculatorBean().apply {
        this.type = type
        this.title = title
    }

    override fun showToastMsg(msg: String?) {
        ToastUtils.showToast(this, msg)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, CalculatorActivity::class.java))
        }
    }
}
