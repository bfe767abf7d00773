/*
 * A vertical LinearLayout that setList fills with horizontal rows of equal-weight TextViews,
 * columnCount per row, one per data item. Selection is tracked only through oldPosition. Clicks
 * and selectItemView both recolour the previously selected view back to normal and the new one to
 * the selected colours, and only clicks report to itemOnBack. Colours, space,
 * defaultSelectPosition and isFlashback are read while views are built, so they must be set before
 * setList.
 */
package me.welrenor.spcharedittool.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import me.welrenor.spcharedittool.util.DisplayUtils

class MyLinearLayout<T : Any> : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
    }

    // columnCount的默认值
    private var columnCount = DEFAULT_COLUMN_COUNT
    var space = 0
    var defaultSelectPosition = 0
    var isFlashback = false
    var textColor = Color.BLACK
    var textBgColor = Color.WHITE
    var selectTextColor = Color.WHITE
    var selectTextBgColor = Color.WHITE

    var itemOnBack: ItemOnClickBack<T>? = null

    val lrPadding by lazy { DisplayUtils.dp2px(context, 5f) }
    val tbPadding by lazy { DisplayUtils.dp2px(context, 8f) }

    private var oldPosition = -1
    var textList = ArrayList<TextView>()

    /**
     * Clears textList and all child rows, then rebuilds them. The selection resets to
     * defaultSelectPosition.
     */
    @Synchronized
    fun setList(data: List<T>, addItem: AddItemOnBack<T>? = null) {
        textList.clear()
        if (columnCount != 0) {
            oldPosition = defaultSelectPosition
            removeAllViews()
        }
        if (data.isNotEmpty()) {
            var linearLayout: LinearLayout? = null
            data.forEachIndexed { index, bean ->
                if (index % columnCount == 0) {
                    linearLayout = LinearLayout(context).apply {
                        orientation = HORIZONTAL
                        layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                                topMargin = space * 2
                                bottomMargin = space * 2
                            }
                    }.also {
                        // When isFlashback is set, each new row is inserted at the top, so rows
                        // appear bottom-up while items keep their order within a row.
                        if (isFlashback) addView(it, 0) else addView(it)
                    }
                }
                val textView = createTextView(context, bean, index)
                textList.add(textView)
                linearLayout?.addView(textView)
                // The view just added sits at this index, so the callback receives the TextView
                // built for this bean.
                addItem?.item(textList.getOrNull(index), bean)
            }
        }
    }

    fun selectItemView(position: Int) {
        // Repeating the current selection does nothing. A negative position passes this check but
        // finds no view, so nothing changes.
        if (position <= textList.size - 1 && oldPosition != position) {
            textList.getOrNull(position)?.let { textView ->
                textList.getOrNull(oldPosition)?.let { oldTextView ->
                    oldTextView.setTextColor(textColor)
                    oldTextView.setBackgroundColor(textBgColor)
                }
                textView.setTextColor(selectTextColor)
                textView.setBackgroundColor(selectTextBgColor)
                oldPosition = position
            }
        }
    }

    /**
     * Builds one cell that is styled selected when its position equals defaultSelectPosition. It
     * takes weight 1 with zero width, so cells share the row width equally.
     */
    private fun createTextView(context: Context, bean: T, position: Int): TextView {
        val textView = TextView(context)
        if (defaultSelectPosition == position) {
            textView.setTextColor(selectTextColor)
            textView.setBackgroundColor(selectTextBgColor)
        } else {
            textView.setTextColor(textColor)
            textView.setBackgroundColor(textBgColor)
        }
        textView.gravity = Gravity.CENTER
        val lp = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        }
        // Outer cells get a double margin on their outer side and inner edges get a single one.
        // With 5 columns, position 5 gets 2*space left and space right, and position 9 gets space
        // left and 2*space right.
        if (position % columnCount == 0) {
            lp.leftMargin = space * 2
        } else {
            lp.leftMargin = space
        }
        if (position % columnCount == columnCount - 1) {
            lp.rightMargin = space * 2
        } else {
            lp.rightMargin = space
        }
        textView.apply {
            setPadding(lrPadding, tbPadding, lrPadding, tbPadding)
            layoutParams = lp
            // The listener captures this cell's position and bean. A click on the cell that is
            // already selected still re-applies the colours and still calls itemOnBack.
            setOnClickListener {
                textList.getOrNull(oldPosition)?.let {
                    it.setTextColor(textColor)
                    it.setBackgroundColor(textBgColor)
                }
                textView.setTextColor(selectTextColor)
                textView.setBackgroundColor(selectTextBgColor)
                oldPosition = position
                itemOnBack?.onItemOnClick(textView, bean, position)
            }
        }
        return textView
    }

    fun interface ItemOnClickBack<T : Any> {
        fun onItemOnClick(view: View, bean: T, position: Int)
    }

    fun interface AddItemOnBack<T : Any> {
        fun item(view: View?, bean: T)
    }

    companion object {
        private const val DEFAULT_COLUMN_COUNT = 5
    }
}
