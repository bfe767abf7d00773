/*
 * Builds a pick grid from the active year's balls: 49 number keys, then one key for each distinct
 * zodiac, colour and element. Tapping a key flips its selection. A group key then copies its new
 * state onto every number it covers. The footer text is rebuilt from the selected number keys
 * after each tap and once at start.
 */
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
 * 计算器: numbers 01-49 of the active year and keys for its zodiacs, colours and elements; a key
 * picks or drops the numbers it names, and the picked numbers and their count are listed below.
 */
class CalculatorActivity : BaseViewBindingActivity<FragmentMoreListBinding>() {

    /**
     * Read once on first use; orEmpty turns a null list into no group keys, while the 49 number
     * keys still come from 1..49.
     */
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
        // Sorting first means distinct() keeps each group in the order of its lowest number, so
        // the zodiac of ball 01 is the first zodiac key.
        val sorted = balls.sortedBy { it.number }
        val keys = (1..49).map { key(CalculatorEnum.Number, String.format("%02d", it)) } +
                sorted.map { it.zodiacAbbreviate }.distinct().map { key(CalculatorEnum.Zodiac, it) } +
                sorted.map { HelpListActivity.COLOR_NAMES[it.numberColor] ?: it.numberColor }.distinct().map { key(CalculatorEnum.Color, it) } +
                sorted.map { it.numberMaterial }.distinct().map { key(CalculatorEnum.Element, it) }
        CalculatorAdapter(keys.toMutableList()).apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // A group key sets its numbers to its own new state instead of flipping them.
                // Picking 鼠 and then a colour sharing number 13 leaves 13 picked. Dropping 鼠
                // clears 13 even though the colour key is still on.
                item.isSelect = !item.isSelect
                if (item.type != CalculatorEnum.Number) {
                    val numbers = balls.filter {
                        when (item.type) {
                            CalculatorEnum.Zodiac -> it.zodiacAbbreviate == item.title
                            CalculatorEnum.Color -> (HelpListActivity.COLOR_NAMES[it.numberColor] ?: it.numberColor) == item.title
                            else -> it.numberMaterial == item.title
                        }
                    }.map { it.number }
                    // Number titles are two-digit strings such as "07", and toInt gives 7 to
                    // compare with the ball numbers.
                    data.filter { it.type == CalculatorEnum.Number && it.title.toInt() in numbers }.forEach { it.isSelect = item.isSelect }
                }
                // A group tap can change many rows, so the whole list is redrawn.
                notifyDataSetChanged()
                showResult()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.topLayout.tvTitle.text = "计算器"
        binding.topLayout.ivBack.setOnClickListener { finish() }
        binding.srlLayout.isEnabled = false
        // 63 spans: a number takes 7 (nine a row), a group key 9 (seven a row); the last number
        // fills its row, so the keys start on a new one.
        binding.rvList.layoutManager = GridLayoutManager(this, 63).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (mAdapter.getItemOrNull(position)?.type == CalculatorEnum.Number) (if (position == 48) 35 else 7) else 9
            }
        }
        binding.rvList.adapter = mAdapter
        mAdapter.addFooterView(tvResult)
    }

    override fun initData() {
        showResult()
    }

    private fun showResult() {
        val numbers = mAdapter.data.filter { it.isSelect && it.type == CalculatorEnum.Number }.map { it.title }
        // Lists titles in grid order, e.g. "已选2个号码：03 15"; with nothing picked it shows a count of
        // 0 and no numbers.
        tvResult.text = "已选${numbers.size}个号码：" + numbers.joinToString(" ")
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
