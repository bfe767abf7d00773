/*
 * Sets the horizontal offsets of each banner in a RecyclerView row from its adapter position.
 */
package me.welrenor.spcharedittool.fragment

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.welrenor.spcharedittool.util.DisplayUtils

/**
 * Spacing of the horizontal banner row: 15dp before the first and after the last banner, 10dp between banners.
 */
class BannerItemDecoration(private val list: List<*>, private val activity: Activity) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = DisplayUtils.dp2px(activity, if (position == 0) 15f else 10f)
        // The item count comes from the attached adapter; list.size is used only when none is
        // attached. Example with three banners: positions 0, 1 and 2 get left offsets of 15, 10
        // and 10 dp, and only position 2 gets a 15 dp right offset.
        outRect.right = if (position == (parent.adapter?.itemCount ?: list.size) - 1) DisplayUtils.dp2px(activity, 15f) else 0
    }
}
