/*
 * Lays out every adapter item top-down in rows of spanCount, each taking a width / spanCount
 * share, while items in the final row take width divided by that row's size. Layout attaches all
 * items in one pass, so scrolling only shifts children that already exist. Both the scroll
 * position and the content height are read back from the first child, which assumes every row is
 * as tall as that child.
 */
package me.welrenor.spcharedittool.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 定制recyclerView 布局管理器
 **/
class CustomLayoutManager(private val spanCount: Int) : RecyclerView.LayoutManager() {

 override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
  return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
 }


 override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
  // 首先回收所有已有的子View
  detachAndScrapAttachedViews(recycler)

  // 计算出每个item的默认宽度
  var defaultItemWidth = width / spanCount
  val itemCount = itemCount
  // Size of the final row: 7 items with spanCount 3 gives 1, while 6 items gives 3, a full row.
  val lastRowCount = if (itemCount % spanCount == 0) spanCount else itemCount % spanCount
  val lastRowStart = itemCount - lastRowCount

  // 当前item所在位置(左上)
  var left = 0
  var top = 0
  // 遍历所有Item，确定它们在屏幕中的位置
  for (i in 0 until itemCount) {
   val child = recycler.getViewForPosition(i)
   addView(child)
   measureChildWithMargins(child, 0, 0)
   val itemHeight = getDecoratedMeasuredHeight(child)
   // Example: width 900, spanCount 3 and 7 items means item 6 starts the last row and gets 900 / 1
   // = 900.
   if (i >= lastRowStart) { // 最后一行的item平分宽度
    defaultItemWidth = width / lastRowCount
   }
   val right = left + defaultItemWidth
   val bottom = top + itemHeight
   // 在屏幕中布局此Item
   layoutDecorated(child, left, top, right, bottom)
   // 行未满时继续向右排列，否则换到下一行
   if ((i + 1) % spanCount != 0 && i < lastRowStart) {
    left = right
   } else {
    left = 0
    top = bottom
   }
  }
 }


 override fun canScrollVertically(): Boolean {
  return true
 }

 override fun canScrollHorizontally(): Boolean {
  return false
 }


 /**
  * Clamps dy so the scrolled distance stays within 0..maxHeight and returns the clamped amount as
  * consumed; with offsetY 100 and dy -150, dy becomes -100.
  */
 override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
  var dy = dy
  // The height is rows × the first child's decorated height (0 with no children), so it needs
  // uniform row heights. Content shorter than the view cannot scroll.
  val maxHeight = Math.max(totalHeight - height, 0)
  if (offsetY + dy < 0) {
   dy = -offsetY
  } else if (offsetY + dy > maxHeight) {
   dy = maxHeight - offsetY
  }
  // Negated because a positive dy (scrolling down) moves the children up.
  offsetChildrenVertical(-dy)
  return dy
 }


 /***
  * 获取已经滚动的距离
  */
 private val offsetY: Int
  get() = if (childCount == 0) 0 else -getChildAt(0)!!.top

 /***
  * 获取RecyclerView内容的高度
  */
 private val totalHeight: Int
  get() = if (childCount == 0) 0 else Math.ceil(this.itemCount.toDouble() / spanCount).toInt() * getDecoratedMeasuredHeight(getChildAt(0)!!)
}
