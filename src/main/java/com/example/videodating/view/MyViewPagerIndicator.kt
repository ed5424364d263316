package com.example.videodating.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page, with the current page's dot highlighted. With a looping pager
 * (more items than pages, as in Banner) item 1 is page 0.
 */
class MyViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var count = 0
    private var current = 0
    private val radius = 3 * resources.displayMetrics.density
    private val distance = 12 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewPager: ViewPager2? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            current = realPosition(position)
            invalidate()
        }
    }

    fun setViewPager(viewPager2: ViewPager2, count: Int) {
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager = viewPager2
        this.count = count
        current = realPosition(viewPager2.currentItem)
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        invalidate()
    }

    private fun realPosition(position: Int): Int {
        if (count <= 0) return 0
        val offset = if ((viewPager?.adapter?.itemCount ?: count) > count) 1 else 0
        return ((position - offset) % count + count) % count
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 1) return
        val startX = (width - (count - 1) * distance) / 2
        for (i in 0 until count) {
            paint.color = if (i == current) Color.WHITE else Color.parseColor("#80FFFFFF")
            canvas.drawCircle(startX + i * distance, height / 2f, radius, paint)
        }
    }
}
