/*
 * Builds a filled chip for each emoji string and appends it to the container. It uses the same
 * 25dp height, padding, radius and 6dp spacing as ContentChipBinder, but has a grey fill instead
 * of a stroke and keeps the default text colour.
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

class EmojiChipBinder(
    private val activity: FragmentActivity,
    private val container: LinearLayout,
    private val owner: CommentInputDialog
) : (String) -> Unit {

    override fun invoke(emoji: String) {
        val chip = OhRoundTextView(activity)
        chip.setPadding(DensityUtils.dp(activity, 12), 0, DensityUtils.dp(activity, 12), 0)
        val bg = chip.background as OhRoundViewDrawable
        // Only the fill is set, so this chip has no border, unlike the outlined variant.
        bg.setBgData(ColorStateList.valueOf(activity.getColor(ColorRes.color_f6f6f6)))
        bg.setCornerRadius(DensityUtils.dp(activity, 13).toFloat())
        chip.setIncludeFontPadding(false)
        chip.setTextSize(13f)
        chip.setGravity(Gravity.CENTER)
        chip.setText(emoji)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.dp(activity, 25)
        )
        lp.setMarginEnd(DensityUtils.dp(activity, 6))
        container.addView(chip, lp)

        // A tap passes this chip and the owning dialog to CopyTextClickListener, the same handler
        // the outlined chips use.
        chip.setOnClickListener(CopyTextClickListener(owner, chip))
    }
}
