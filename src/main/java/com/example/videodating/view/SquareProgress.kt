package com.example.videodating.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

/**
 * A progress bar drawn along the view's border, clockwise from the top-left corner.
 */
class SquareProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var maxProgress = 100
    private var curProgress = 0
    private val strokeWidth = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SquareProgress.strokeWidth
    }
    private val border = Path()
    private val progressPath = Path()

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setCurProgress(curProgress: Int) {
        this.curProgress = curProgress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        border.reset()
        border.moveTo(half, half)
        border.lineTo(width - half, half)
        border.lineTo(width - half, height - half)
        border.lineTo(half, height - half)
        border.close()
        paint.color = Color.parseColor("#30FFFFFF")
        canvas.drawPath(border, paint)

        if (maxProgress <= 0 || curProgress <= 0) return
        val measure = PathMeasure(border, true)
        progressPath.reset()
        measure.getSegment(0f, measure.length * curProgress.coerceAtMost(maxProgress) / maxProgress, progressPath, true)
        paint.color = Color.parseColor("#FB4B44")
        canvas.drawPath(progressPath, paint)
    }
}
