/*
 * Draws a stroked ring whose sweep gradient turns one full cycle per second, as a loading
 * indicator. A repeating ValueAnimator produces angles from 0 to 359, and mUpdateListener stores
 * each angle and invalidates. onDraw then rebuilds the shader, rotated by that angle around the
 * content centre. onMeasure must run before drawing, because it sets the padded content size,
 * centre and radius that configPaint and onDraw read. The animation starts on attach or when the
 * view becomes visible, and stops on detach or when hidden.
 */
package com.galnovo.common.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.res5.StyleableIds
import app.util2.DimenUtils

class EdithGradientCircleLoadingView : View {

  companion object {
    /**
     * Alpha 00 makes the gradient fade from invisible into the end colour, so the ring looks like
     * a tail chasing its head.
     */
    val DEFAULT_GRADIENT_START_COLOR: Int = Color.parseColor("#00FFFFFF")
    const val DEFAULT_GRADIENT_END_COLOR: Int = Color.WHITE
    var DEFAULT_STROKE_WIDTH: Int = DimenUtils.dpToPx(10)

    /** One animation step of the view, for animation.AnimatorUpdater. */
    @JvmStatic
    fun dispatchAnimatorUpdate(view: EdithGradientCircleLoadingView, animation: ValueAnimator) = view.mUpdateListener.onAnimationUpdate(animation)
  }

  private var mWidth = 0

  private var mHeight = 0

  private val mPaint = Paint()

  /**
   * Rotation in degrees from 0 to 359, written only by mUpdateListener and read by configPaint on
   * the next draw.
   */
  private var mAnimateValue = 0

  private var mAnimator: ValueAnimator? = null

  /**
   * Null until the first onMeasure, so a draw before then uses centre (0, 0) with radius 0.
   */
  private var mCenterPoint: Point? = null

  private var mCircleRadius = 0

  private val mArcOval = RectF()

  /**
   * start adds this same instance and stop removes it, so every frame updates the angle and
   * requests a redraw.
   */
  private val mUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
    mAnimateValue = animation.animatedValue as Int
    invalidate()
  }

  private var mGradientStartColor = 0

  private var mGradientEndColor = 0

  private var mStrokeWidth = 0

  constructor(context: Context?) : this(context, null)

  constructor(context: Context?, attrs: AttributeSet?) : this(
          context, attrs, 0)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
          context, attrs, defStyleAttr) {
    // All three attributes must be read before initPaint, which copies mStrokeWidth into the
    // paint, and before recycle.
    val typedArray = getContext().obtainStyledAttributes(attrs,
            StyleableIds.EdithGradientCircleLoadingView, defStyleAttr, 0)
    mGradientStartColor = typedArray.getColor(
            StyleableIds.EdithGradientCircleLoadingView_edith_gcl_gradient_start_color,
            DEFAULT_GRADIENT_START_COLOR)
    mGradientEndColor = typedArray.getColor(
            StyleableIds.EdithGradientCircleLoadingView_edith_gcl_gradient_end_color,
            DEFAULT_GRADIENT_END_COLOR)
    mStrokeWidth = typedArray.getDimensionPixelSize(
            StyleableIds.EdithGradientCircleLoadingView_edith_gcl_stroke_width,
            DEFAULT_STROKE_WIDTH)
    initPaint()
    typedArray.recycle()
  }

  private fun configPaint() {
    // A new shader is built on each draw so it picks up the latest angle, centred on the same
    // point as mCenterPoint; at mAnimateValue 90 the colour seam sits a quarter turn from where it
    // sits at 0.
    val sweepGradient = SweepGradient((paddingLeft + mWidth / 2).toFloat(), (
            paddingTop + mHeight / 2).toFloat(),
            intArrayOf(mGradientStartColor, mGradientEndColor), null)
    val matrix = Matrix()
    matrix.setRotate(mAnimateValue.toFloat(), (paddingLeft + mWidth / 2).toFloat(),
            (paddingTop + mHeight / 2).toFloat())
    sweepGradient.setLocalMatrix(matrix)
    mPaint.shader = sweepGradient
  }

  private fun configShape() {
    // The stroke is centred on the circle path, so half of it spills outside the radius; a 200x150
    // content area with a 30px stroke gives (150 - 30) / 2 = 60, and the outer edge reaches 75,
    // exactly half the shorter side.
    mCircleRadius = ((if (mWidth > mHeight) mHeight else mWidth) - mStrokeWidth) / 2
    mCenterPoint = Point(paddingLeft + mWidth / 2, paddingTop + mHeight / 2)
  }

  private fun initPaint() {
    mPaint.style = Paint.Style.STROKE
    mPaint.strokeWidth = mStrokeWidth.toFloat()
    mPaint.isAntiAlias = true
  }

  public override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    start()
  }

  public override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    stop()
  }

  public override fun onDraw(canvas: Canvas) {
    configPaint()
    mArcOval.left = ((0 - mCircleRadius) + (if (mCenterPoint == null) 0 else mCenterPoint!!.x)).toFloat()
    mArcOval.right = ((0 + mCircleRadius) + if (mCenterPoint == null) 0 else mCenterPoint!!.x).toFloat()
    mArcOval.top = ((0 - mCircleRadius) + if (mCenterPoint == null) 0 else mCenterPoint!!.y).toFloat()
    mArcOval.bottom = ((0 + mCircleRadius) + if (mCenterPoint == null) 0 else mCenterPoint!!.y).toFloat()
    canvas.drawCircle(if (mCenterPoint == null)
      0f else mCenterPoint!!.x.toFloat(), if (mCenterPoint == null)
      0f else mCenterPoint!!.y.toFloat(), mCircleRadius.toFloat(), mPaint)
  }

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Centre and radius use the size without padding, and the measured size itself is kept.
    mWidth = measuredWidth - paddingLeft - paddingRight
    mHeight = measuredHeight - paddingTop - paddingBottom
    configShape()
    setMeasuredDimension(measuredWidth, measuredHeight)
  }

  public override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    // This keeps the animator from running while the view is not visible, and resumes it when the
    // view becomes visible again.
    if (visibility == View.VISIBLE) {
      start()
    } else {
      stop()
    }
  }

  /**
   * The animator is created lazily; if one already exists and is started, this returns, so
   * repeated calls from attach and visibility changes never stack animations.
   */
  fun start() {
    if (mAnimator == null) {
      // From 0 to 359 over 1000 ms, with linear timing and infinite restarts, the ring turns at a
      // steady one revolution per second.
      mAnimator = ValueAnimator.ofInt(0, 359)
      mAnimator?.addUpdateListener(mUpdateListener)
      mAnimator?.duration = 1000L
      mAnimator?.repeatMode = ValueAnimator.RESTART
      mAnimator?.repeatCount = ValueAnimator.INFINITE
      mAnimator?.interpolator = LinearInterpolator()
    } else {
      if (mAnimator!!.isStarted) {
        return
      }
    }
    mAnimator?.start()
  }

  /**
   * The animator is dropped, so the next start builds a fresh one that begins again at angle 0.
   */
  fun stop() {
    if (mAnimator != null) {
      mAnimator?.removeUpdateListener(mUpdateListener)
      mAnimator?.removeAllUpdateListeners()
      mAnimator?.cancel()
      mAnimator = null
    }
  }

}
