/*
 * Draws three touching concentric white rings of 24dp stroke, each inner ring more opaque than the
 * one outside it.
 */
package com.galnovo.common.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util2.DensityUtils

class MultiLayerCircleView : View {
  private lateinit var mPaint: Paint
  private var mCircleWidth = 0f

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init()
  }

  private fun init() {
    mPaint = Paint().apply {
      color = Color.WHITE
    }
    mPaint.isAntiAlias = true
    mPaint.style = Paint.Style.STROKE
    mCircleWidth = DensityUtils.dp2px(context, 24).toFloat()
    mPaint.strokeWidth = mCircleWidth
  }

  public override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    for (i in 0..2) {
      // The alpha steps from 77 to 128 to 179, so the outermost ring is the faintest.
      mPaint.alpha = (51f * i + 77f).toInt()
      // The radius is offset by half a stroke per ring, so ring i fills the band i to i + 1
      // strokes in from the edge; only the width sets the size.
      canvas?.drawCircle(width / 2f, height / 2f, (width / 2 - (i + 0.5f) * mCircleWidth), mPaint)
    }
  }
}
