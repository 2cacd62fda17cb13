/*
 * A three-dot loading indicator that draws circles in one row, centred vertically, and fades them
 * in a moving pattern. A ValueAnimator sweeps an integer 0→2→0 every 1500 ms and repeats forever.
 * Each step stores the value and invalidates, and onDraw turns it into a per-dot alpha through a
 * sliding window over mValues. The animator starts when the view is attached or becomes visible,
 * and it is cancelled and discarded when the view is detached or hidden.
 */
package com.galnovo.common.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import app.res5.StyleableIds

import app.util2.MathUtil

class EdithDotLoadingView2 : View
{
    private lateinit var mPaint: Paint
    private var mPaintColor = 0
    private var mDotRadius = 0
    private var mDotMargin = 0
    private var mAnimator: ValueAnimator? = null
    private var mAnimateValue = 0
    private val mUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        mAnimateValue = animation.animatedValue as Int
        invalidate()
    }
    // These are alpha weights out of 6. A window of DOT_COUNT entries slides over these five
    // values as the animated value changes.
    private val mValues = floatArrayOf(3f, 4f, 5f, 4f, 3f)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val styleable = StyleableIds.EdithDotLoadingView2
        // Without attrs, the colour, radius and margin all stay 0.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, styleable)
            mPaintColor = array.getInt(
                StyleableIds.EdithDotLoadingView2_dot_color2,
                Color.BLACK
            )
            // The fallbacks are raw pixels, because getDimension returns pixels and uses the
            // default as given.
            mDotRadius = array.getDimension(
                StyleableIds.EdithDotLoadingView2_dot_radius2,
                6f
            ).toInt()
            mDotMargin = array.getDimension(
                StyleableIds.EdithDotLoadingView2_dot_margin2,
                8f
            ).toInt()
            array.recycle()
        }
        init()
    }

    private fun init() {
        mPaint = Paint()
        mPaint.color = mPaintColor
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            start()
        } else {
            stop()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDots(canvas, mAnimateValue)
    }

    private fun drawDots(canvas: Canvas, animate: Int) {
        val width = width - mDotRadius * 4
        var left = MathUtil.startOffset(
            mDotMargin, 2,
            width, 2
        )
        val centerY: Int = height / 2
        for (i in 0 until DOT_COUNT) {
            val cx: Int = left + i * (mDotRadius * 2 + mDotMargin)
            // alpha follows the animated window over mValues
            val alpha = (mValues[i + 2 - animate] / 6 * 255f).toInt()
            mPaint.alpha = alpha
            canvas.drawCircle(cx.toFloat(), centerY.toFloat(), mDotRadius.toFloat(), mPaint)
        }
    }

    fun start() {
        if (mAnimator == null) {
            // The animator is reused only while it exists. stop() nulls it, so a later start
            // builds a fresh one and attaches the update listener again.
            mAnimator = ValueAnimator.ofInt(0, 2, 0)
            mAnimator!!.addUpdateListener(mUpdateListener)
            mAnimator!!.duration = 1500
            mAnimator!!.repeatMode = ValueAnimator.RESTART
            mAnimator!!.repeatCount = ValueAnimator.INFINITE
            mAnimator!!.interpolator = LinearInterpolator()
        } else if (mAnimator!!.isStarted) {
            return
        }
        mAnimator?.start()
    }

    fun stop() {
        if (mAnimator != null) {
            mAnimator!!.removeUpdateListener(mUpdateListener)
            mAnimator!!.removeAllUpdateListeners()
            // cancel ends the infinite repeat. Clearing the field makes the next start rebuild the
            // animator.
            mAnimator!!.cancel()
            mAnimator = null
        }
    }

    companion object
    {
        const val DOT_COUNT = 3

        /** One animation step of the view, for animation.AnimatorUpdater. */
        @JvmStatic
        fun onAnimatorUpdate(view: EdithDotLoadingView2, animation: ValueAnimator) = view.mUpdateListener.onAnimationUpdate(animation)
    }
}
