/*
 * LinearLayout whose background is a rounded drawable read from the XML attributes. The
 * constructors build that drawable, and setBgData later recolours the same instance without
 * replacing it.
 */
package com.galnovo.common.widget.roundwidget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import app.util2.TouchAreaHelper

/**
 * A LinearLayout that can use [OhRoundViewDrawable] as the background.
 */
class OhRoundLinearLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Kept so setBgData can change colours without building a new background.
     */
    private var mBg: OhRoundViewDrawable? = null
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        mBg = OhRoundViewDrawable.fromAttributeSet(context, attrs, defStyleAttr)
        TouchAreaHelper.setBackground(this, mBg)
    }

    /**
     * Does nothing while no drawable is held; null colours are passed on to the drawable as they
     * are.
     */
    fun setBgData(colors: ColorStateList?) {
        mBg?.setBgData(colors)
    }


}
