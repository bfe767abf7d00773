/*
 * Renders each grid block as a nested RecyclerView whose cells are the block's children. The ratio
 * string sets both the grid's total span count and each cell's width in spans. The nested adapter,
 * layout manager and single divider decoration are built together, and the holder's tag records
 * which ratio/column pair they were built for.
 */
package me.welrenor.spcharedittool.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.SudokuFreeBean
import me.welrenor.spcharedittool.util.GridItemDecoration

class SudokuFreeItemAdapter(data: MutableList<SudokuFreeBean.SudokuDTO>) :
    BaseQuickAdapter<SudokuFreeBean.SudokuDTO, BaseViewHolder>(R.layout.item_sudoku_free, data) {
    override fun convert(holder: BaseViewHolder, item: SudokuFreeBean.SudokuDTO) {
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_item)
        // The nested adapter, spans and decoration are built on a holder's first bind and again
        // when it is bound to an item of another ratio or column count. Other binds only swap the
        // children.
        if (recyclerView.adapter == null || recyclerView.tag != "${item.ratio}/${item.column}"){
            recyclerView.tag = "${item.ratio}/${item.column}"
            val ratio = item.ratio
            // For ratio "1:2:1" the parts sum to 4, which becomes the span count of the grid
            // below.
            val ratioList = ratio.split(":")
            var sum = 0
            ratioList.forEach {
                sum += it.toInt()
            }
            val childrenData = item.children
            val adapter = SudokuTextAdapter(childrenData,false)
            recyclerView.adapter = adapter
            val layoutManager = GridLayoutManager(context,sum).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                    override fun getSpanSize(position: Int): Int {
                        // Cell n takes the nth ratio part as its width; cells beyond the ratio
                        // list take 1 span. With "1:2:1", the fourth child takes 1 of 4 spans.
                        return ratioList.getOrNull(position)?.toInt() ?: 1
                    }
                }
            }
            recyclerView.layoutManager = layoutManager
            // Removing the earlier decoration keeps dividers from stacking when a recycled holder
            // is rebuilt for another ratio or column count.
            if (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
            // The decoration takes the item's column count, which is why the tag also includes
            // column and a column change alone forces this rebuild.
            recyclerView.addItemDecoration(GridItemDecoration(item.column,1,R.drawable.shape_item_cc,1))
        }else{
            (recyclerView.adapter as? SudokuTextAdapter)?.setNewInstance(item.children)
        }
    }
}
