/*
 * Builds one rounded emoji chip per call and appends it to the given LinearLayout. Each chip gets
 * a click listener that receives the chip itself.
 */
package app.callback

import android.content.res.ColorStateList
import android.view.Gravity
import android.widget.LinearLayout
import app.res3.ColorRes
import app.util2.DensityUtils
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable
import com.galnovo.main.activity.FeedDetailActivity

class EmojiViewAdder(private val activity: FeedDetailActivity, private val container: LinearLayout) :
    Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        // The item must be a String; null or any other type fails with an exception here.
        val emoji = item as String
        val textView = OhRoundTextView(activity)
        textView.setPadding(DensityUtils.dp2px(activity, 12), 0, DensityUtils.dp2px(activity, 12), 0)
        // The cast assumes OhRoundTextView uses an OhRoundViewDrawable as its background, so
        // corner radius and fill colour are set on that drawable rather than on the view.
        val drawable = textView.background as OhRoundViewDrawable
        val color = ColorRes.color_f6f6f6
        drawable.bgData = ColorStateList.valueOf(
            activity.getColor(color)
        )
        drawable.cornerRadius = DensityUtils.dp2px(activity, 13).toFloat()
        textView.includeFontPadding = false
        textView.textSize = 13F
        textView.gravity = Gravity.CENTER
        textView.text = emoji
        // Height is fixed at 25dp and width wraps the text; the 6dp end margin separates
        // consecutive chips.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.dp2px(activity, 25)
        )
        layoutParams.marginEnd = DensityUtils.dp2px(activity, 6)
        container.addView(textView, layoutParams)
        textView.setOnClickListener(FeedDetailTextClick(activity, textView))
    }
}
