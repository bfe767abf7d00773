/*
 * A scratch-card overlay that stretches a drawable resource over the view and erases it along
 * touch strokes. onSizeChanged builds the mask bitmap and its canvas. Touch events build a path,
 * and onDraw shows the mask and then clears the path into it, so erased areas appear on the next
 * frame. On ACTION_UP the stroke is committed and the share of fully transparent pixels is
 * measured. Passing the threshold once wipes the whole mask and notifies the listener.
 */
package me.welrenor.spcharedittool.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import me.welrenor.spcharedittool.R

/**
 * 刮刮乐的主层
 */
class ScratchMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stays null until setOnScratchCompleteListener is called. The completion callback is skipped
     * while it is null.
     */
    private var onScratchCompleteListener: OnScratchCompleteListener? = null

    // 遮罩图片
    private lateinit var maskBitmap: Bitmap

    // 遮罩画布
    private lateinit var maskCanvas: Canvas

    // 用于绘制刮涂路径的 Path
    private val path = Path()

    // 用于绘制刮涂路径的 Paint
    private val paint = Paint().apply {
        // The CLEAR transfer mode means strokes set pixels to transparent rather than painting
        // colour, and round caps and joins keep the erased trail smooth.
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE // 使用 STROKE 样式
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 80f // 画笔的粗细，可以根据需要修改
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // 清除遮罩区域
    }

    /**
     * The comparison is strict. For a 1000x500 mask of 500000 pixels, more than 175000 must be
     * fully transparent.
     */
    private var scratchPercentageThreshold: Float = 0.35f // 默认35%刮涂比例达到时通知完成

    // Set once the threshold is passed; the cleared mask then no longer counts as a new scratch.
    private var isScratchComplete = false

    init {
        // 使用硬件图层
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 初始化遮罩位图，拉伸到视图大小
        val originalBitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.guagua_bg).copy(Bitmap.Config.ARGB_8888, true)
        val matrix = Matrix()
        // The scale factors are independent, so the image is stretched rather than cropped. For
        // example, a 200x100 resource in a 400x300 view scales by 2 and 3.
        val scaleX = w.toFloat() / originalBitmap.width
        val scaleY = h.toFloat() / originalBitmap.height
        matrix.postScale(scaleX, scaleY)
        maskBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
        // All erasing goes through this canvas, so each size change discards earlier scratches.
        maskCanvas = Canvas(maskBitmap)
        maskCanvas.drawColor(Color.TRANSPARENT) // 初始化时设置为完全透明
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing is skipped until the view has a size.
        if (::maskBitmap.isInitialized) {
            canvas.drawBitmap(maskBitmap, 0f, 0f, null)
            // 绘制刮涂路径
            maskCanvas.drawPath(path, paint)
        }
    }

    /**
     * Returning true claims the gesture so MOVE and UP events keep arriving.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时移动路径到当前手指位置
                path.moveTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // 拖动时绘制路径
                path.lineTo(x, y)
            }
            MotionEvent.ACTION_UP -> {
                // 松手时完成绘制，并清除路径
                path.lineTo(x, y)
                // Commits the final segment to the mask before the reset, because onDraw only
                // clears whatever path is still held.
                maskCanvas.drawPath(path, paint)
                path.reset()

                // 检查是否刮涂面积超过阈值
                checkScratchCompletion()
            }
        }

        // 重绘视图
        invalidate()
        return true
    }

    /**
     * 检查刮涂完成情况并通知监听器
     */
    private fun checkScratchCompletion() {
        // Runs only on finger lift, so progress mid-stroke is not counted.
        val totalPixels = maskBitmap.width * maskBitmap.height
        val scratchPixels = calculateScratchArea()

        val scratchPercentage = scratchPixels.toFloat() / totalPixels
        if (!isScratchComplete && scratchPercentage > scratchPercentageThreshold) {
            // 刮涂比例超过阈值，执行完成操作
            isScratchComplete = true
            // CLEAR mode wipes every pixel, revealing whatever lies beneath the view.
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            invalidate()

            // 通过接口回调通知监听者
            onScratchCompleteListener?.onScratchComplete()
        }
    }

    /**
     * 计算刮涂区域面积
     */
    private fun calculateScratchArea(): Int {
        // Reads the whole mask into one int per pixel, which costs width*height ints on each lift.
        val pixels = IntArray(maskBitmap.width * maskBitmap.height)
        maskBitmap.getPixels(pixels, 0, maskBitmap.width, 0, 0, maskBitmap.width, maskBitmap.height)

        // 遍历像素点，统计完全透明的像素
        return pixels.count { it == Color.TRANSPARENT }
    }

    fun setOnScratchCompleteListener(listener: OnScratchCompleteListener) {
        this.onScratchCompleteListener = listener
    }

    /**
     * 定义刮涂完成监听接口
     */
    interface OnScratchCompleteListener {
        fun onScratchComplete()
    }
}
