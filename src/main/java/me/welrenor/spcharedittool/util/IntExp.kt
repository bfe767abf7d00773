/*
 * Converts an Int dp value to whole pixels through DisplayUtils.
 */
package me.welrenor.spcharedittool.util

import android.content.Context

//转换为像素 dp
fun Int.dpToPx(context: Context): Int {
    return DisplayUtils.dp2px(context,this)
}
