/*
 * Handles a click on one evaluation tag. The label's isChecked flag, the chip's colors and the
 * evaluation view's selectedOptionIds list are flipped together, then the submit button state is
 * recomputed. The debounced base class routes the click into onNoDoubleClick.
 */
package chat.evaluation

import android.content.res.ColorStateList
import android.view.View
import app.res4.R
import app.util2.DebouncedClickListener
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable
import com.galnovo.one.bean.EvaV3OptionsInfo

class OptionItemClickListener(
    val label: EvaV3OptionsInfo.Label,
    val optionView: OhRoundTextView,
    val evaluationView: ChatEndEvaluationView
) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        if (label.isChecked) {
            val background = optionView.background as OhRoundViewDrawable
            background.setBgData(
                ColorStateList.valueOf(
                    evaluationView.mContext.getColor(R.color.color_EDEFF2)
                )
            )
            optionView.setTextColor(
                evaluationView.mContext.getColor(R.color.recharge_item_text_color)
            )
            evaluationView.selectedOptionIds.remove(label.id)
            label.isChecked = false
        } else {
            val background = optionView.background as OhRoundViewDrawable
            background.setBgData(
                ColorStateList.valueOf(
                    evaluationView.mContext.getColor(R.color.common_dialog_confirm_button_bg_color)
                )
            )
            optionView.setTextColor(
                evaluationView.mContext.getColor(R.color.white)
            )
            // The isChecked check keeps an id from being added twice, as long as the flag and the
            // list stay in step.
            evaluationView.selectedOptionIds.add(label.id)
            label.isChecked = true
        }
        // Submit is enabled while any tag is checked. With none checked, only non-blank comment
        // text enables it; for example, unchecking the last tag while the text is "  " disables
        // submit.
        val shouldEnable = if (evaluationView.selectedOptionIds.isEmpty()) {
            evaluationView.mEditText.text.trim().isNotEmpty()
        } else {
            true
        }
        evaluationView.setSubmitButtonEnabled(shouldEnable)
    }
}
