/*
 * Builds one outlined chip per string it is given and appends it to the container. Because the
 * binder is itself a (String) -> Unit, a caller can pass it anywhere a function over strings is
 * expected. Each chip copies its text through a CopyTextClickListener tied to the owning
 * CommentInputDialog.
 */
package app.dialog2

import android.content.res.ColorStateList
import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.res3.ColorRes
import app.util2.DensityUtils
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable

/**
 * Outlined variant of the emoji chip. It has no fill and a 1dp border in the same colour as the
 * text.
 */
class ContentChipBinder(
    private val activity: FragmentActivity,
    private val container: LinearLayout,
    private val owner: CommentInputDialog
) : (String) -> Unit {

    override fun invoke(content: String) {
        val chip = OhRoundTextView(activity)
        chip.setTextColor(activity.getColor(ColorRes.color_FE3052))
        chip.setPadding(DensityUtils.dp(activity, 12), 0, DensityUtils.dp(activity, 12), 0)
        // The cast assumes the chip's background is an OhRoundViewDrawable; any other background
        // throws ClassCastException here.
        val bg = chip.background as OhRoundViewDrawable
        bg.setStroke(DensityUtils.dp(activity, 1), ColorStateList.valueOf(activity.getColor(ColorRes.color_FE3052)))
        // A 13dp radius on a 25dp-high chip is more than half the height, so both ends come out
        // fully rounded.
        bg.setCornerRadius(DensityUtils.dp(activity, 13).toFloat())
        chip.setIncludeFontPadding(false)
        chip.setTextSize(13f)
        chip.setGravity(Gravity.CENTER)
        chip.setText(content)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.dp(activity, 25)
        )
        // The 6dp end margin spaces each chip from the next one added.
        lp.setMarginEnd(DensityUtils.dp(activity, 6))
        container.addView(chip, lp)

        chip.setOnClickListener(CopyTextClickListener(owner, chip))
    }
}
