/*
 * Sets each grid cell's offsets by delegating to one ProportionalGridItemDecoration, created on
 * the first cell, whose gap is 30dp split by the span count plus one. Items without a position or
 * spanning the whole row return before it is used and keep zero offsets.
 */
package me.welrenor.spcharedittool.fragment

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.ProportionalGridItemDecoration

/**
 * Even gaps around the staff grid's cells. The gaps of a row add up to the 30dp that StaffAdapter
 * keeps free when it sizes the images; a row-wide item (the load-more footer) gets none.
 */
class StaffItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    /**
     * Null until the first cell needs offsets; the gap is fixed from then on.
     */
    private var spacing: ProportionalGridItemDecoration? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        // A full-span item, such as one with spanSize equal to spanCount, keeps the zero offsets
        // that outRect arrives with.
        if (position == RecyclerView.NO_POSITION || manager.spanSizeLookup.getSpanSize(position) == manager.spanCount) return
        // With 3 spans and 30dp at 90px, each of the 4 gaps is 90 / 4 = 22px in integer division,
        // so a row's gaps total 88px.
        val decoration = spacing ?: ProportionalGridItemDecoration(
            recyclerView.context,
            DisplayUtils.dp2px(recyclerView.context, 30f) / (manager.spanCount + 1),
            true,
            Color.TRANSPARENT
        ).also { spacing = it }
        decoration.getItemOffsets(outRect, view, parent, state)
    }
}
