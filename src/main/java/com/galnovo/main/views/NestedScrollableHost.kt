/*
 * Keeps a single scrollable child usable inside a ViewPager2. On each intercepted touch it finds
 * the nearest ViewPager2 ancestor. When the child can scroll along that pager's axis, it sets the
 * ancestors' disallow-intercept flag on down, then keeps or clears it on each move according to
 * the dominant axis and whether the child still has room to scroll.
 */
package com.galnovo.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 用于解决 ViewPager2 内嵌可滑动子 View 时的滑动冲突.
 */
class NestedScrollableHost : FrameLayout {

    private var touchSlop = 0
    /**
     * Touch-down origin for the move deltas.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Orientation 0 or 1 selects the horizontal or vertical check; dragging right (delta 30) asks
     * whether the child can scroll left (direction -1).
     */
    fun canScroll(orientation: Int, delta: Float): Boolean {
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        getParentViewPager()?.apply {
            val orientation = this.orientation
            if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) return super.onInterceptTouchEvent(e)

            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = e.x; touchStartY = e.y
                    // Ancestors may not intercept until a move decides otherwise.
                    this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - touchStartX; val dy = e.y - touchStartY
                    val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                    // 那个大的优先
                    val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                    val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                    // The pager-axis distance is halved: in a horizontal pager dx 30, dy 20 gives
                    // 15 versus 20, which counts as a vertical gesture.
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        // Gestures across the pager go back to the ancestors; along it, the child
                        // keeps them only while it can still scroll that way.
                        if (isVpHorizontal == (scaledDy > scaledDx)) this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                        else {
                            if (canScroll(orientation, if (isVpHorizontal) dx else dy)) this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                            else this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
