/*
 * Shows a centered dialog that cannot be cancelled, with a gender-specific Lottie animation and a
 * coin amount taken from its arguments. It reports its close and match buttons through an optional
 * MatchLoadingListener. Clicks go through DebouncedClickListener, so repeated taps are filtered.
 * Other code must set the listener before the user taps a button, or the taps only dismiss the
 * dialog.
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
import app.res3.MatchAssetRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.DimenUtils
import com.airbnb.lottie.LottieAnimationView

class MatchLoadingDialog : BaseDialog() {

    interface MatchLoadingListener {
        fun onCloseClicked()
        fun onMatchClicked()
    }

    companion object {

        const val DEFAULT_GENDER = 0
    }

    /**
     * This is assigned in onActivityCreated, so reading it earlier throws.
     */
    lateinit var lavGender: LottieAnimationView

    var listener: MatchLoadingListener? = null

    override fun canCancel(): Boolean = false

    override fun getDialogStyle(): Int = app.res3.StyleRes.dialog

    override fun getLayoutId(): Int = app.res3.LayoutRes.dialog_match_loading_recommond_female

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The close button dismisses before notifying the listener, while the match button
        // notifies before dismissing.
        findViewById(ViewIds.iv_close).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
                listener?.onCloseClicked()
            }
        })
        findViewById(ViewIds.tv_to_match).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onMatchClicked()
                dismiss()
            }
        })
        // A missing "gender" key gives 0, which selects the female animation. If there are no
        // arguments at all, gender is null, which is not 0, so the male animation is chosen.
        val gender = arguments?.getInt("gender", DEFAULT_GENDER)
        lavGender = findViewById(ViewIds.lav_gender) as LottieAnimationView
        lavGender.setAnimation(
            if (gender == 0) MatchAssetRes.match_female else MatchAssetRes.match_male
        )
        // TaskRunnable runs 200ms later on the animation view's message queue.
        lavGender.postDelayed(TaskRunnable(this), 200)


        // 金币数量
        val coinStr = arguments?.getString("match_coin","")?:""
        (findViewById(ViewIds.tv_coin) as TextView).text = coinStr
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
        window?.run {
            setWindowAnimations(app.res3.StyleRes.bottomToTopAnim)
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = DimenUtils.dp2px(300)
            params.height = DimenUtils.dp2px(350)
            attributes = params
        }
    }

}
