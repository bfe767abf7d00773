/*
 * Adds spacing between grid items and paints a solid colour strip into those gaps. getItemOffsets
 * splits spacing by column so every item in a row loses the same total width. onDraw then draws
 * right and bottom strips, plus top and left edge strips when includeEdge is set. Both passes cast
 * the parent's layout manager to GridLayoutManager and take the column as adapter position modulo
 * spanCount.
 */
package me.welrenor.spcharedittool.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 分隔线装饰
 **/
class ProportionalGridItemDecoration(context: Context, private val spacing: Int, private val includeEdge: Boolean, dividerColor: Int) : RecyclerView.ItemDecoration() {
 /**
  * One drawable serves every strip, and each draw call sets its bounds first.
  */
 private val divider: Drawable = ColorDrawable(dividerColor)

 /**
  * With includeEdge, spacing 30 and spanCount 3, columns 0, 1 and 2 get left/right 30/10, 20/20
  * and 10/30, so adjacent insets add up to 30. Integer division can round when spacing is not a
  * multiple of spanCount.
  */
 override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
  val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
  val position = parent.getChildAdapterPosition(view)
  val column = position % spanCount

  if (includeEdge) {  // spacing - column * (1f / spanCount) * spacing
   // spanCount ：每行个数 ；position：当前个数
   outRect.left = spacing - column * spacing / spanCount // spacing - column * ((1f / spanCount) * spacing)
   outRect.right = (column + 1) * spacing / spanCount // (column + 1) * ((1f / spanCount) * spacing)

   // Only the first spanCount positions are in the top row.
   if (position < spanCount) { // top edge
    outRect.top = spacing
   }
   outRect.bottom = spacing // item bottom
  } else {
   // With the same numbers, columns get 0/20, 10/10 and 20/0, so the outer edges stay flush and
   // the inner gaps are still 30.
   outRect.left = column * spacing / spanCount // column * ((1f / spanCount) * spacing)
   outRect.right = spacing - (column + 1) * spacing / spanCount // spacing - (column + 1) * ((1f /    spanCount) * spacing)
   if (position >= spanCount) {
    outRect.top = spacing // item top
   }
  }
 }

 /**
  * Strips are painted on the parent canvas beneath the items, placed just outside each child's
  * margins.
  */
 override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
  val childCount = parent.childCount
  val spanCount = (parent.layoutManager as GridLayoutManager).spanCount

  for (i in 0 until childCount) {
   val child = parent.getChildAt(i)
   val params = child.layoutParams as RecyclerView.LayoutParams
   val position = parent.getChildAdapterPosition(child)
   val column = position % spanCount
   if (includeEdge && position < spanCount) drawTopEdge(canvas, child, params)
   if (includeEdge && column == 0) drawLeftEdge(canvas, child, params)
   if (column < spanCount - 1 || includeEdge) drawRightEdge(canvas, child, params) //不包括边缘时，最右一列不绘制右边
   drawBottomEdge(canvas, child, params)
  }
 }

 private fun drawTopEdge(canvas: Canvas, child: View, params: RecyclerView.LayoutParams) {
  divider.setBounds(child.left - params.leftMargin, child.top - params.topMargin - spacing,
   child.right + params.rightMargin + spacing, child.top - params.topMargin)
  divider.draw(canvas)
 }

 private fun drawLeftEdge(canvas: Canvas, child: View, params: RecyclerView.LayoutParams) {
  divider.setBounds(child.left - params.leftMargin - spacing, child.top - params.topMargin,
   child.left - params.leftMargin, child.bottom + params.bottomMargin + spacing)
  divider.draw(canvas)
 }

 private fun drawRightEdge(canvas: Canvas, child: View, params: RecyclerView.LayoutParams) {
  // The strip runs spacing past the child's bottom so it meets the bottom strip at the corner.
  divider.setBounds(child.right + params.rightMargin, child.top - params.topMargin,
   child.right + params.rightMargin + spacing, child.bottom + params.bottomMargin + spacing)
  divider.draw(canvas)
 }

 private fun drawBottomEdge(canvas: Canvas, child: View, params: RecyclerView.LayoutParams) {
  divider.setBounds(child.left - params.leftMargin, child.bottom + params.bottomMargin,
   child.right + params.rightMargin + spacing, child.bottom + params.bottomMargin + spacing)
  divider.draw(canvas)
 }
}
