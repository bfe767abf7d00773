/*
 * A TextView that decodes a background resource into a bitmap and paints it, stretched, under its
 * text rather than setting it as the view's background.
 */
package me.welrenor.spcharedittool.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var backgroundBitmap: Bitmap? = null

    override fun setBackgroundResource(resid: Int) {
        // The superclass is not called, so the view's own background stays unchanged, and this
        // bitmap appears only through onDraw.
        backgroundBitmap = BitmapFactory.decodeResource(resources, resid)
        invalidate() // 重新绘制视图
    }

    override fun onDraw(canvas: Canvas) {
        // 绘制背景图片
        backgroundBitmap?.let {
            // A null source rect takes the whole bitmap and scales it into the clip bounds before
            // super.onDraw draws the text on top.
            canvas.drawBitmap(it, null, canvas.clipBounds, null)
        }

        // 绘制文本等内容
        super.onDraw(canvas)
    }
}
