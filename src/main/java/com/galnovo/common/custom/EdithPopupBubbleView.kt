/*
 * Lays out up to ten round images as bubbles at fixed spots taken from a layout 375 units wide,
 * scaling every size and margin by the view's measured width. onMeasure makes the view as wide as
 * the smaller of the offered width and height, and 1.2 times that tall. addBubble reads
 * measuredWidth, so it needs to run after measurement; before that, the scale is 0 and every
 * bubble gets zero size.
 */
package com.galnovo.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.makeramen.roundedimageview.RoundedImageView

class EdithPopupBubbleView : FrameLayout {
  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  fun addBubble(bubbles: List<RoundedImageView>) {
    var width = measuredWidth
    // For example, a width of 750 gives rate 2, so bubble 0 becomes 176px square with a start
    // margin of 70 and a top margin of 148.
    var rate = width.toFloat() / 375
    for (i in bubbles.indices) {
      // Bubbles past index 9 get no new layout params, but they are still added below.
      when (i) {
        0 -> {
          var params = LayoutParams((88 * rate).toInt(), (88 * rate).toInt())
          params.marginStart = (35 * rate).toInt()
          params.topMargin = (74 * rate).toInt()
          bubbles[i].layoutParams = params
        }
        1 -> {
          var params = LayoutParams((110 * rate).toInt(), (110 * rate).toInt())
          params.marginStart = (137 * rate).toInt()
          params.topMargin = (77 * rate).toInt()
          bubbles[i].layoutParams = params
        }
        2 -> {
          var params = LayoutParams((77 * rate).toInt(), (77 * rate).toInt())
          params.marginStart = (246 * rate).toInt()
          params.topMargin = (40 * rate).toInt()
          bubbles[i].layoutParams = params
        }
        3 -> {
          var params = LayoutParams((77 * rate).toInt(), (77 * rate).toInt())
          params.marginStart = (14 * rate).toInt()
          params.topMargin = (183 * rate).toInt()
          bubbles[i].layoutParams = params
        }
        4 -> {
          var params = LayoutParams((67 * rate).toInt(), (67 * rate).toInt())
          params.marginStart = (98 * rate).toInt()
          params.topMargin = (179 * rate).toInt()
          bubbles[i].layoutParams = params
        }
        5 -> {
          var params = LayoutParams((77 * rate).toInt(), (77 * rate).toInt())
          params.marginStart = (170 * rate).toInt()
          params.topMargin = (224 * rate).toInt()
          bubbles[i].layoutParams = params
        }
        6 -> {
          var params = LayoutParams((123 * rate).toInt(), (123 * rate).toInt())
          params.marginStart = (246 * rate).toInt()
          params.topMargin = (137 * rate).toInt()
          bubbles[i].layoutParams = params
        }
        7 -> {
          var params = LayoutParams((88 * rate).toInt(), (88 * rate).toInt())
          params.marginStart = (76 * rate).toInt()
          params.topMargin = (256 * rate).toInt()
          bubbles[i].layoutParams = params
        }
        8 -> {
          var params = LayoutParams((53 * rate).toInt(), (53 * rate).toInt())
          params.marginStart = (194 * rate).toInt()
          params.topMargin = (329 * rate).toInt()
          bubbles[i].layoutParams = params
        }
        9 -> {
          var params = LayoutParams((88 * rate).toInt(), (88 * rate).toInt())
          params.marginStart = (275 * rate).toInt()
          params.topMargin = (270 * rate).toInt()
          bubbles[i].layoutParams = params
        }
      }
      addView(bubbles[i])
    }
  }

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    var widthMode = MeasureSpec.getMode(widthMeasureSpec)
    var widthSize = MeasureSpec.getSize(widthMeasureSpec)
    var heightMode = MeasureSpec.getMode(heightMeasureSpec)
    var heightSize = MeasureSpec.getSize(heightMeasureSpec)
    // The spec sizes are used whatever their mode, so offers of 360 by 800 measure as 360 by 432;
    // a height of 1.2 widths holds the lowest design spot, bubble 8 ending at 382 of 450 units.
    var size = widthSize.coerceAtMost(heightSize)
    setMeasuredDimension(size, (size * 1.2).toInt())
  }
}
