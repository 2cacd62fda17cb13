/*
 * A selectable tab view: it inflates a layout holding an icon and a background, reads its starting
 * selected state and icon from XML attributes, and flips the selection on each debounced click.
 * Every write to mIsSelected, whether from XML or a click, shows or hides the background, sets the
 * icon alpha, and then notifies the listener if one is set.
 */
package com.galnovo.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.res5.LayoutIds
import app.res5.ResourceIds
import app.res5.StyleableIds

import app.util2.DebouncedClickListener

class BeautyItemTab : ConstraintLayout
{
    private lateinit var mIcon: ImageView
    private lateinit var mBg: LinearLayout
    // Each assignment notifies any listener, even when the value is unchanged. mIcon and mBg must
    // already be found, so it may only be set after init has inflated the layout.
    var mIsSelected = false
        set(value) {
            field = value
            if (value) {
                mBg.visibility = View.VISIBLE
                mIcon.alpha = 1f
            } else {
                mBg.visibility = View.GONE
                mIcon.alpha = 0.7f
            }
            mOnCheckedChangeListener?.onCheckedChanged(this, value)
        }
    var mOnCheckedChangeListener: OnCheckedChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun init(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_beauty_tab, this)
        mIcon = view.findViewById(ResourceIds.beauty_tab_item_icon)
        mBg = view.findViewById(ResourceIds.beauty_tab_item_bg)

        val a = context.obtainStyledAttributes(attrs, StyleableIds.BeautyItemTab, 0, 0)
        // This runs the setter above. No listener can be registered during construction, so the
        // starting state is never reported.
        mIsSelected = a.getBoolean(StyleableIds.BeautyItemTab_isSelected, false)

        mIcon.setImageResource(a.getResourceId(StyleableIds.BeautyItemTab_beautyItemIcon, 0))

        if (mIsSelected) {
            mBg.visibility = View.VISIBLE
            mIcon.alpha = 1f
        } else {
            mBg.visibility = View.GONE
            mIcon.alpha = 0.7f
        }

        setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Toggling goes through the property, so each click also updates both views and
                // notifies the listener.
                mIsSelected = !mIsSelected
            }
        })

        a.recycle()
    }

    fun setOnCheckedChangeListener(
        listener: OnCheckedChangeListener
    ) {
        mOnCheckedChangeListener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(buttonView: BeautyItemTab, isChecked: Boolean)
    }

}
