/*
 * Shows a three-column grid of seven bundled web games, each opening its asset HTML page in
 * WebActivity, together with a site bar built from the application's site list. The grid's click
 * handler reads the site field at tap time, and the site bar's click callback rewrites that field.
 * As a result, the game opened carries the most recently tapped site, or the default one. The grid
 * is set up in initView and the site bar in initData, both overrides invoked by the base activity.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.adapter.GameListAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.GameListBean
import me.welrenor.spcharedittool.bean.NeedfulBean
import me.welrenor.spcharedittool.databinding.ActivityGamelistBinding
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.GridItemDividerDecoration2
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.view.MyLinearLayout

/**
 * @description 连接webview 子游戏入口页
 **/
class GameListActivity : BaseViewBindingActivity2<ActivityGamelistBinding>() {

    /**
     * Site value passed to WebActivity with each game: the highlighted site's type once the site
     * bar is built (2 when there are no sites).
     */
    private var site = 2
    private var gameAdapter: GameListAdapter? = null
    /**
     * Index highlighted when the site bar is built and compared against later taps. It starts at
     * 0, so the first site is the default.
     */
    private var oldSelectPosition = 0

    companion object {
        @JvmStatic
        fun launch(context: Context) = context.startActivity(Intent(context, GameListActivity::class.java))
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        var list = ArrayList<GameListBean>().apply {
            add(GameListBean("恋人特码", "file:///android_asset/webgame/love.html", R.mipmap.lrtm))
            add(GameListBean("生肖卡牌", "file:///android_asset/webgame/cnzodiac.html", R.mipmap.sxkp))
            add(GameListBean("摇一摇", "file:///android_asset/webgame/shake.html", R.mipmap.yyy))
            add(GameListBean("幸运摇奖", "file:///android_asset/webgame/luck.html", R.mipmap.xyyj))
            add(GameListBean("波肖转盘", "file:///android_asset/webgame/turntable.html", R.mipmap.bxzp))
            add(GameListBean("搅珠日期", "file:///android_asset/webgame/date.html", R.mipmap.rzrq))
            add(GameListBean("天机测算", "file:///android_asset/webgame/secret.html", R.mipmap.tjcs))
        }

        val gridLayoutManager = GridLayoutManager(this, 3)
        gameAdapter = GameListAdapter(list)
        // site is read when a tile is tapped, not when the listener is registered, so a later
        // site-bar tap changes the site passed for every game.
        gameAdapter?.setOnItemClickListener { _, _, position ->
            val data = gameAdapter?.data?.get(position) as GameListBean
            WebActivity.launch(this@GameListActivity, data.url, site)
        }
        binding.rvList.layoutManager = gridLayoutManager
        // Four decorations are added with the same span count, value 1 and drawable; they differ
        // only in the third argument (0 to 3). Each is a separate decoration, and RecyclerView
        // draws them in insertion order.
        binding.rvList.addItemDecoration(
            GridItemDividerDecoration2(
                mContext,
                3,
                0,
                1,
                R.drawable.shape_item_cc
            )
        )
        binding.rvList.addItemDecoration(
            GridItemDividerDecoration2(
                mContext,
                3,
                1,
                1,
                R.drawable.shape_item_cc
            )
        )
        binding.rvList.addItemDecoration(
            GridItemDividerDecoration2(
                mContext,
                3,
                2,
                1,
                R.drawable.shape_item_cc
            )
        )
        binding.rvList.addItemDecoration(
            GridItemDividerDecoration2(
                mContext,
                3,
                3,
                1,
                R.drawable.shape_item_cc
            )
        )

        binding.rvList.adapter = gameAdapter
    }

    override fun initData() {
        initSiteLayout()
    }

    override fun showToastMsg(msg: String?) {
        ToastUtils.showLongToast(this, msg)
    }

    override fun initViewBinding() {
        binding = ActivityGamelistBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
        binding.included.ivBack.setOnClickListener { this.finish() }
        binding.included.tvTitle.text = "工具宝箱"
    }


    private fun initSiteLayout() {
        val list = SpApplication.getInstance().siteList
        // With an empty site list the bar keeps its layout visibility and site keeps its initial
        // 2.
        if (list.isNotEmpty()) {
            binding.mllLayout.visibility = View.VISIBLE
            binding.mllLayout.space = 1
            binding.mllLayout.defaultSelectPosition = oldSelectPosition
            // Seeds site from the default highlighted entry, so a game opened before any tap still
            // gets a site type. With oldSelectPosition 0, this is the first site's type.
            site = list[oldSelectPosition].type
            binding.mllLayout.textColor = ContextCompat.getColor(mContext!!, R.color.black_f3)
            binding.mllLayout.textBgColor = ContextCompat.getColor(mContext!!, R.color.white)
            binding.mllLayout.selectTextColor = ContextCompat.getColor(mContext!!, R.color.black_f3)
            binding.mllLayout.selectTextBgColor = ContextCompat.getColor(mContext!!, R.color.white_40)
            // The binder fills only TextView children with the site name; any other view is left
            // as inflated.
            binding.mllLayout.setList(list) { v, bean ->
                v?.let {
                    if (v is TextView) {
                        v.text = bean.name
                    }
                }

            }
            // Re-highlighting happens only when the tapped position differs from
            // oldSelectPosition, but site is updated on every tap. Tapping the default entry
            // therefore still sets site to that entry's type.
            binding.mllLayout.itemOnBack = MyLinearLayout.ItemOnClickBack { _, bean, position ->
                if (oldSelectPosition != position) {
                    binding.mllLayout.selectItemView(position)
                }
                site = bean.type
            }
        }
    }
}
