/*
 * Shows a centered, cancelable dialog that plays a Lottie animation chosen by the "gender"
 * argument. It shows the "match_coin" argument both as the coin text and inside the charge tip.
 * The close view only dismisses. The match view first calls the optional MatchListener and then
 * dismisses. Both views go through DebouncedClickListener. About 200 ms after setup, a
 * TaskRunnable built with the dialog is posted on the animation view. The lifecycle overrides only
 * call the base class.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import app.dialog.BaseDialog
import app.dialog.TaskRunnable
import app.res3.LayoutRes
import app.res3.MatchAssetRes
import app.res3.StringIds
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.DimenUtils
import com.airbnb.lottie.LottieAnimationView

class MatchGenderDialog : BaseDialog() {

    /**
     * Assigned in onActivityCreated, and reading it before then throws.
     */
    lateinit var genderAnimation: LottieAnimationView

    /**
     * Set by the caller. When it is null, the match click only dismisses.
     */
    var listener: MatchListener? = null

    interface MatchListener {
        fun onMatchClick()
    }

    override fun canCancel(): Boolean = true

    override fun getDialogStyle(): Int = StyleRes.dialog

    override fun getLayoutId(): Int = LayoutRes.dialog_match_choice_female_or_male

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        findViewById(ViewIds.iv_close)
            .setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismiss()
                }
            })

        findViewById(ViewIds.tv_to_match)
            .setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onMatchClick()
                    dismiss()
                }
            })

        val genderType = arguments?.getInt("gender", 0)
        // Falls back to an empty string when arguments are null, so the coin text and tip always
        // receive a non-null value.
        val coin = arguments?.getString("match_coin", "") ?:""

        genderAnimation = findViewById(ViewIds.lav_gender) as LottieAnimationView
        // Only an exact 0 picks the female asset. A missing key reads as 0, but null arguments
        // make genderType null, which selects the male asset.
        genderAnimation.setAnimation(
            if (genderType == 0) {
                MatchAssetRes.match_female
            } else {
                MatchAssetRes.match_male
            }
        )


        genderAnimation.postDelayed(TaskRunnable(this), 200)
        (findViewById(ViewIds.tv_coin) as TextView).text = coin
        (findViewById(ViewIds.tv_tip) as TextView).text = getString(
            StringIds.you_will_be_charged_coins_everything_you_select_a_gender,
            coin
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setWindowAttributes(window: Window?) {
        window?.let {
            it.setWindowAnimations(StyleRes.bottomToTopAnim)

            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = DimenUtils.dpToPx(300)
            layoutParams.height = DimenUtils.dpToPx(350)
            it.attributes = layoutParams
        }
    }
}
