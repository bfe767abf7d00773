/*
 * Builds one grouping of the active year's numbers and shows it as a list. The launch extra
 * chooses the grouping. TM, BS, WX and the default (zodiac) are worked out locally from the ball
 * list. JQ needs the species-to-zodiac mapping from the server first. Every branch ends in show,
 * which sets the title, swaps in the right adapter, fills it and toggles the empty view. If the
 * ball list for the year is empty, show always displays the empty view, whatever rows were built.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.adapter.ColorAdapter
import me.welrenor.spcharedittool.adapter.ZhuShouAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.bean.BallBean
import me.welrenor.spcharedittool.bean.HelpBean
import me.welrenor.spcharedittool.bean.PoultryBean
import me.welrenor.spcharedittool.databinding.FragmentMoreListBinding
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.TrendListViewUtils

/**
 * 助手: the numbers of the active year grouped by one category, TM (odd/even, big/small), BS (colour),
 * SX (zodiac), WX (element) or JQ (domestic/wild zodiacs).
 */
class HelpListActivity : BaseViewBindingActivity<FragmentMoreListBinding>() {

    private val colorAdapter by lazy { ColorAdapter(mutableListOf()) }
    private val zhuShouAdapter by lazy { ZhuShouAdapter(mutableListOf()) }
    /**
     * Loaded once, on first use, for the year active at that moment; a null list from the utility
     * becomes empty.
     */
    private val balls by lazy {
        TrendListViewUtils.getBallList(this, SpApplication.instance.activeYear.toString()).orEmpty()
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.topLayout.ivBack.setOnClickListener { finish() }
        binding.llNull.tvTitle.text = "暂无数据"
        // Refresh is switched off because the data is computed once in initData and never
        // reloaded.
        binding.srlLayout.isEnabled = false
        binding.rvList.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // Any type other than TM, BS, WX or JQ, including a missing extra, falls through to the
        // zodiac grouping.
        when (intent.getStringExtra(TYPE)) {
            "TM" -> show("特码", colorAdapter, listOf(
                help("单", balls.filter { it.number % 2 == 1 }),
                help("双", balls.filter { it.number % 2 == 0 }),
                help("大", balls.filter { it.number >= 25 }),
                help("小", balls.filter { it.number < 25 })))
            "BS" -> show("波色", colorAdapter, balls.groupBy { it.numberColor }.map { (color, list) ->
                help(COLOR_NAMES[color] ?: color, list.sortedWith(ColorBallComparator()))
            })
            "WX" -> show("五行", zhuShouAdapter, balls.groupBy { it.numberMaterial }.map { (material, list) ->
                help(material, list.sortedWith(WuXinBallComparator()))
            })
            "JQ" -> zodiacSpeciesList()
            else -> show("生肖", zhuShouAdapter, balls.groupBy { it.zodiacAbbreviate }.map { (zodiac, list) ->
                help(zodiac, list.sortedWith(ZodiacBallComparator()))
            })
        }
    }

    /**
     * The loading dialog is hidden in both callbacks, so every path that shows it also dismisses
     * it.
     */
    private fun zodiacSpeciesList() {
        showLoadingDialog()
        ApiClient.requestService.zodiacSpeciesList()
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<List<PoultryBean>>>() {
                override fun onSuccess(result: BaseResult<List<PoultryBean>>?) {
                    hideLoadingDialog()
                    // Each species row takes every ball whose zodiac is one of that species'
                    // zodiacs. For example, a species listing two zodiacs gets the balls of both,
                    // in ball-list order.
                    show("家禽野兽", zhuShouAdapter, result?.data.orEmpty().groupBy { it.species }.map { (species, list) ->
                        val zodiacs = list.map { it.zodiac }
                        help(species, balls.filter { it.zodiacAbbreviate in zodiacs })
                    })
                }

                override fun onFailure(result: BaseResult<List<PoultryBean>>?, errCode: Int, errMsg: String?) {
                    hideLoadingDialog()
                    showToastMsg(errMsg)
                    // On failure the title is still set, and the empty view appears because the
                    // list is empty.
                    show("家禽野兽", zhuShouAdapter, emptyList())
                }
            })
    }

    private fun help(title: String, list: List<BallBean>) = HelpBean().apply {
        this.title = title
        ballBeans = list
    }

    /**
     * Both adapters take HelpBean rows, so one helper serves them all; the adapter is re-attached
     * on each call because the branches differ in layout.
     */
    private fun show(title: String, adapter: BaseQuickAdapter<HelpBean, *>, rows: List<HelpBean>) {
        binding.topLayout.tvTitle.text = title
        binding.rvList.adapter = adapter
        adapter.setList(if (balls.isEmpty()) emptyList() else rows)
        // Visibility is read from the adapter after setList, so it also covers the case where the
        // year has no balls.
        binding.llNull.llNullLayout.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showToastMsg(msg: String?) {
        ToastUtils.showToast(this, msg)
    }

    companion object {
        private const val TYPE = "type"
        /**
         * Maps colour keys, as found in numberColor, to display names for the BS grouping.
         */
        val COLOR_NAMES = mapOf("#FF0000" to "红波", "#0000FF" to "蓝波", "#00FF00" to "绿波")

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, HelpListActivity::class.java))
        }

        @JvmStatic
        fun launch(context: Context, type: String) {
            context.startActivity(Intent(context, HelpListActivity::class.java).putExtra(TYPE, type))
        }
    }
}
