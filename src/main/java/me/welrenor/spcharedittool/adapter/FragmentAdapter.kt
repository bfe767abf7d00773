/*
 * Serves ViewPager2 pages from a fixed list. createFragment returns the listed instance itself, so
 * each position always maps to the same fragment object.
 */
package me.welrenor.spcharedittool.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2, one fragment each, in list order.
 */
class FragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragmentList: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragmentList.size

    /**
     * The position must be inside the list, and the list's size must not change unless the adapter
     * is notified.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
