/*
 * Re-balances the staggered feed's columns on every scroll event.
 */
package me.welrenor.spcharedittool.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Lets the staggered feed re-balance its columns while scrolling, so items that change height
 * leave no gaps.
 */
class DynamicScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Runs for every scroll step; layouts that are not a StaggeredGridLayoutManager are left
     * alone.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
    }
}
