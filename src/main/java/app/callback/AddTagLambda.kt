/*
 * Builds one rounded, outlined tag chip for a text string and appends it to a LinearLayout on the
 * feed detail screen, with a FeedDetailTagClick handler attached. Each invoke adds a new view, so
 * calling it twice with the same text gives two chips.
 */
package app.callback

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.res3.ColorRes
import app.util2.DensityUtils
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable
import com.galnovo.main.activity.FeedDetailActivity

internal class AddTagLambda(private val activity: FeedDetailActivity,
    private val container: LinearLayout
) : (String) -> Unit {
    override fun invoke(content: String) {
        val c = activity
        val tagView = OhRoundTextView(c)
        tagView.setTextColor(c.getColor(ColorRes.color_FE3052))
        tagView.setPadding(
            DensityUtils.dpToPx(
                c, 12
            ), 0, DensityUtils.dpToPx(c, 12), 0
        )
        // The `as` cast throws ClassCastException if the text view's background is not an
        // OhRoundViewDrawable.
        val roundDrawable = tagView.background as OhRoundViewDrawable
        roundDrawable.setStroke(
            DensityUtils.dpToPx(c, 1),
            ColorStateList.valueOf(c.getColor(ColorRes.color_FE3052))
        )
        // A 13dp radius on a 25dp-tall chip makes both ends nearly semicircular.
        roundDrawable.setCornerRadius(
            DensityUtils.dpToPx(
                c, 13
            ).toFloat()
        )
        tagView.includeFontPadding = false
        tagView.textSize = 13f
        tagView.gravity = Gravity.CENTER
        tagView.text = content

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dpToPx(c, 25)
        )
        // The 6dp end margin is the gap between consecutive chips in the row.
        params.marginEnd = DensityUtils.dpToPx(c, 6)

        container.addView(tagView, params)
        tagView.setOnClickListener(FeedDetailTagClick(c, tagView))
    }
}
