/*
 * Routes callbacks from several listener interfaces to whichever screen object was passed to the
 * constructor. Each callback casts the untyped target to the one type it serves, so an instance
 * may only be registered for the listener that matches its constructor argument. Image taps close
 * the preview, and progress ticks write a countdown label. Task completion requests the gift bag,
 * the first rendered video frame hides the loading bar, and star changes rebuild the evaluation
 * view's title, selection state and label chips.
 */
package app.match

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.api.ServerApi
import app.res3.ViewIds
import app.res4.ColorRes
import app.res4.StringResourceIds
import app.util2.DensityUtils
import chat.evaluation.ChatEndEvaluationView
import chat.evaluation.OptionItemClickListener
import chat.evaluation.ViewInitTask
import com.aliyun.player.IPlayer
import com.google.android.flexbox.FlexboxLayout
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.custom.ratingstar.RatingStarView
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable
import com.galnovo.one.bean.EvaV3OptionsInfo
import it.sephiroth.android.library.imagezoom.ImageViewTouch

class CallbackAdapter : ImageViewTouch.OnImageViewTouchSingleTapListener, RatingStarView.OnStarNumberChangeListener, com.google.android.gms.tasks.OnCompleteListener<Any?>,
    IPlayer.OnRenderingStartListener, EdithProgressBar.EdithProgressBarTextGenerator {
    /**
     * Holds one of the five constructor types; a callback invoked on an instance built with
     * another type fails its cast with ClassCastException.
     */
    val target: Any

    constructor(target: ImagePreviewFragment2) {
        this.target = target
    }

    constructor(target: StoryVideoFragment) {
        this.target = target
    }

    constructor(target: MainMatchV3PrepareFragment) {
        this.target = target
    }

    constructor(target: MatchBaseFragment) {
        this.target = target
    }

    constructor(target: ChatEndEvaluationView) {
        this.target = target
    }

    override fun onSingleTapConfirmed() {
        // A tap becomes a back click only when a listener is set; otherwise it is ignored.
        val that = target as ImagePreviewFragment2
        if (that.listener != null) {
            that.listener!!.onBackClick()
        }
    }

    override fun generateText(bar: EdithProgressBar, progress: Int, max: Int): String {
        val that = target as MatchBaseFragment
        // Integer division truncates: with max 30000 and progress 12500, 17500 / 1000 gives 17 and
        // the label shows 17s.
        val time = (max - progress) / 1000
        that.view!!.run {
            findViewById<TextView>(ViewIds.tv_free_time).text = "${time}s"
        }
        return ""
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        val that = target as MainMatchV3PrepareFragment
        if (task.isSuccessful) {
            "Config params updated: " + task.result
        }
        // Runs whether or not the task succeeded, so the gift bag request does not depend on the
        // task result.
        ServerApi.getGiftBag(GiftBagCallback(that))
    }

    override fun onRenderingStart() {
        val that = target as StoryVideoFragment
        if (that.loadingBar != null) {
            that.loadingBar!!.visibility = View.GONE
        }
    }

    override fun onStarNumberChange(number: Float) {
        val that = target as ChatEndEvaluationView
        // The float is truncated, so 3.5 becomes 3, and changes within the same whole star do
        // nothing.
        if (number.toInt() != that.score) {
            // A score of 0 means no rating yet, so only the first rating reveals the content group
            // and posts ViewInitTask to the edit text's message queue.
            if (that.score == 0) {
                that.contentGroup.visibility = View.VISIBLE
                that.editText.post(ViewInitTask(that, 1))
            }
            that.score = number.toInt()
            // Earlier selections belong to the previous star's labels, which are rebuilt below, so
            // they are dropped.
            that.selectedOptionIds.clear()
            val s = that.editText.text
            that.setSubmitButtonEnabled(s.trim().isNotEmpty())

            that.scoreTypeView.setTextColor(that.context.getColor(ColorRes.recharge_item_text_color))
            // Scores outside 1 to 5 keep the previous title text, though its color was already
            // reset.
            when (that.score) {
                1 -> that.scoreTypeView.text = that.context.getString(StringResourceIds.evaluate_star_1)
                2 -> that.scoreTypeView.text = that.context.getString(StringResourceIds.evaluate_star_2)
                3 -> that.scoreTypeView.text = that.context.getString(StringResourceIds.evaluate_star_3)
                4 -> that.scoreTypeView.text = that.context.getString(StringResourceIds.evaluate_star_4)
                5 -> that.scoreTypeView.text = that.context.getString(StringResourceIds.evaluate_star_5)
                else -> {
                }
            }
            // If an entry at star - 1 exists and has that star it is used directly; otherwise the
            // list is searched.
            fun getLabelsByStar(star: Int, options: List<EvaV3OptionsInfo>?): List<EvaV3OptionsInfo.Label>? {
                if (options == null) return null
                // Example: for star 3, options[2] is used when its star is 3; otherwise the first
                // entry with star 3 wins, and no match yields null.
                val index = star - 1
                if (options.getOrNull(index)?.star == star) {
                    return options[index].getLabels()
                }
                return options.firstOrNull { it.star == star }?.getLabels()
            }
            val labels = getLabelsByStar(that.score, that.options)
            // Old chips are cleared first so they never pile up across rating changes; a null or
            // empty label list leaves the layout empty.
            that.tagsLayout.removeAllViews()
            if (!labels.isNullOrEmpty()) for (label in labels) {
                val textView = OhRoundTextView(that.context)
                // Height is 34dp.
                val layoutParams: FlexboxLayout.LayoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(that.context, 34))
                layoutParams.setMargins(0, 0, DensityUtils.dpToPx(that.context, 9), DensityUtils.dpToPx(that.context, 18))
                textView.layoutParams = layoutParams
                textView.setPadding(
                    DensityUtils.dpToPx(that.context, 10),
                    0,
                    DensityUtils.dpToPx(that.context, 10),
                    0
                )
                // The background casts that follow assume OhRoundTextView installs an
                // OhRoundViewDrawable; any other background throws ClassCastException.
                textView.gravity = Gravity.CENTER
                (textView.background as OhRoundViewDrawable).setBgData(
                    ColorStateList.valueOf(
                        that.context.getColor(ColorRes.color_EDEFF2)
                    )
                )
                (textView.background as OhRoundViewDrawable).setCornerRadius(
                    DensityUtils.dpToPx(
                        that.context,
                        13
                    ).toFloat()
                )
                textView.setTextColor(that.context.getColor(ColorRes.recharge_item_text_color))
                textView.textSize = 12f
                textView.includeFontPadding = false
                textView.text = label.name
                that.tagsLayout.addView(textView)
                textView.setOnClickListener(
                    OptionItemClickListener(
                        label,
                        textView,
                        that
                    )
                )
            }
        }
    }
}
