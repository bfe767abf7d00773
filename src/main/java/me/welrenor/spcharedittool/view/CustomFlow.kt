/*
 * A ConstraintLayout Flow helper that reverses the order of its referenced view IDs once the
 * superclass has read them from the XML attributes.
 */
package me.welrenor.spcharedittool.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.helper.widget.Flow

class CustomFlow : Flow {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // 反转引用的控件ID顺序
        referencedIds = IntArray(referencedIds.size).apply {
            Log.d("LOG_TAG", "init BEFORE: ${referencedIds.contentToString()}")
            // Index i moves to size - 1 - i, so IDs [a, b, c] become [c, b, a].
            referencedIds.forEachIndexed { index, i ->
                this[referencedIds.size - index - 1] = i
            }
        }
        Log.d("LOG_TAG", "init AFTER: ${referencedIds.contentToString()}")
    }
}
