/*
 * A selectable row that inflates an icon and a title into itself and flips its selected state on
 * debounced clicks. The multi-select flag and the title must be set before init() runs, so only
 * the three-argument constructor can give the multi-select icon or a non-empty title. The XML
 * constructors keep the defaults. On every click an optional interceptor is asked first and can
 * cancel the toggle, but assigning mIsSelected in code skips it.
 */
package com.galnovo.main.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener

class CheckBoxItemView : LinearLayout {

    private lateinit var mIcon: ImageView
    private lateinit var mTitleView: TextView

    private var mTitleContent = ""
    private var mIsMultiCheckBox = false

    /**
     * Read only by the click listener. When it is null, every click toggles.
     */
    var mInterceptor: CheckBoxCheckInterceptor? = null

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * 是否多选框
     */
    constructor(context: Context?, isMultiCheckBox: Boolean, title: String) : super(context) {
        mIsMultiCheckBox  = isMultiCheckBox
        mTitleContent = title
        init()
    }

    /**
     * Copies the state onto both views' selected flags, so their state-based drawables and colors
     * follow it. The initializer writes the backing field without calling this setter, so the
     * views are not touched before they are inflated.
     */
    var mIsSelected: Boolean = false
        set(value) {
            field = value
            mIcon.isSelected = value
            mTitleView.isSelected = value
        }

    private fun init() {
        // Inflating with this view as root attaches the layout as its children, so the returned
        // view is this row and the click listener below covers the whole row.
        val view = LayoutInflater.from(context).inflate(LayoutRes.item_single_check_box, this)
        mIcon = view.findViewById(ViewIds.single_check_box_item_checkBox)
        mTitleView = view.findViewById(ViewIds.single_check_box_item_title)

        val drawableId = if (mIsMultiCheckBox) DrawableIds.bg_multi_check_box_item_icon else DrawableIds.bg_check_box_item_icon
        mIcon.setImageDrawable(context.getDrawable(drawableId))
        mTitleView.text = mTitleContent

        view.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // 是否有外部拦截
                if (true == mInterceptor?.onInterceptCheckBoxCheck(this@CheckBoxItemView)) {
                    return
                }
                mIsSelected = !mIsSelected
            }
        })
    }

    /**
     * 外部拦截器，点击时调用，返回 true 时不切换选中状态
     */
    interface CheckBoxCheckInterceptor {
        fun onInterceptCheckBoxCheck(item: CheckBoxItemView): Boolean
    }
}
