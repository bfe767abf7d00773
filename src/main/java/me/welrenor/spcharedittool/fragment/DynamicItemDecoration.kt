/*
 * Sets each feed item's offsets on every layout pass: header rows of the BaseQuickAdapter get no
 * side space, every other item gets the dp2px(5f) space on both sides, and all rows, headers
 * included, get twice that below.
 */
package me.welrenor.spcharedittool.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import me.welrenor.spcharedittool.util.DisplayUtils

/**
 * Spacing of the two-column discover feed: 5dp on each side of an item and 10dp below it. Header
 * views get no side spacing.
 */
class DynamicItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The default call clears outRect, so the top offset always stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val headerCount = (parent.adapter as? BaseQuickAdapter<*, *>)?.headerLayoutCount ?: 0
        val space = DisplayUtils.dp2px(recyclerView.context, 5f)
        // A view with no adapter position (-1) is always below headerCount, so it gets no side
        // space either.
        if (position < headerCount) {
            outRect.left = 0
            outRect.right = 0
        } else {
            outRect.left = space
            outRect.right = space
        }
        outRect.bottom = space * 2
    }
}
