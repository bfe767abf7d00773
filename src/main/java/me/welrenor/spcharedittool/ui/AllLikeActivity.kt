/*
 * Presents two ActivityType.Like lists in a ViewPager2 with a linked TabLayout: dynamic items on
 * the first page and invitation items on the second. Nothing is built until initView sets the
 * adapter, which creates the lazy fragments. The tab text then comes from tabs by position.
 * Swiping between pages is off, and the back arrow closes the screen.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import me.welrenor.spcharedittool.adapter.FragmentAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.databinding.ActivityAllAttentionBinding
import me.welrenor.spcharedittool.fragment.ActivityType
import me.welrenor.spcharedittool.fragment.AttentionType
import me.welrenor.spcharedittool.fragment.UserAttentionListFragment
import me.welrenor.spcharedittool.util.CommonUtils

class AllLikeActivity : BaseViewBindingActivity2<ActivityAllAttentionBinding>() {

    private val adapter by lazy {
        FragmentAdapter(supportFragmentManager, lifecycle, fragmentList)
    }

    /**
     * Each fragment is created once per activity instance by this lazy list, and its position here
     * is its page index in the pager.
     */
    private val fragmentList: ArrayList<Fragment> by lazy {
        arrayListOf(
            UserAttentionListFragment.newInstance(AttentionType.dynamic, ActivityType.Like),
            UserAttentionListFragment.newInstance(AttentionType.invitation, ActivityType.Like),
        )
    }

    /**
     * TabLayoutMediator reads tabs[position] for each page, so with two fragments this list must
     * hold at least two labels, in page order.
     */
    private val tabs: ArrayList<String> by lazy {
        arrayListOf("动态", "帖子")
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        CommonUtils.fullScreen(this, true, false, -1, null)

        binding.run {
            ivBack.setOnClickListener {
                finish()
            }
            vpView.adapter = adapter
            vpView.isUserInputEnabled = false
        }
        // This runs after the binding block so that vpView already has its adapter when the
        // mediator attaches.
        TabLayoutMediator(
            binding.tlLayout,
            binding.vpView
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabs[position]
        }.attach()
    }

    override fun initViewBinding() {
        binding = ActivityAllAttentionBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {

    }

    override fun initData() {

    }

    override fun showToastMsg(msg: String) {

    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, AllLikeActivity::class.java))
        }
    }
}
