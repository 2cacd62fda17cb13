/*
 * Base for an end-of-chat evaluation screen. It holds the rating, tag, comment and submit widgets,
 * and subclasses load the evaluation, submit it and react to the reward dialog. Tag clicks handled
 * by OptionItemClickListener edit selectedOptionIds and then call setSubmitButtonEnabled, so that
 * list and the button's look are state shared with those listeners. Leaving the screen, by
 * confirming the exit dialog or closing the reward dialog, finishes the host, so mContext must be
 * an Activity, and an AbsActivity for the exit dialog.
 */
package chat.evaluation

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import app.dialog.CommonConfirmDialog
import app.res4.R
import app.util2.DialogHelper
import com.google.android.flexbox.FlexboxLayout
import com.galnovo.common.arch.AbsActivity
import com.galnovo.common.custom.ratingstar.RatingStarView
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable
import com.galnovo.one.bean.EvaV3OptionsInfo
import java.lang.ref.WeakReference
import ui.dialog.AwardAfterEvaluationDialog

abstract class ChatEndEvaluationView(
    context: Context,
    parentView: ViewGroup,
    val userId: String,
    val sessionId: String,
    val userName: String,
    val avatar: String,
    val chatDurationString: String,
) : BaseChatView(
    context,
    parentView
) {
    lateinit var closeButton: ImageView
    lateinit var titleView: TextView
    lateinit var mScrollView: NestedScrollView
    lateinit var ratingStarView: RatingStarView
    lateinit var contentGroup: Group
    lateinit var scoreTypeView: TextView
    lateinit var tagsLayout: FlexboxLayout
    lateinit var mEditText: EditText
    val editText: EditText get() = mEditText
    lateinit var mEditContentLength: TextView
    lateinit var mDuration: TextView
    lateinit var submitButton: TextView
    lateinit var mReloadButton: TextView
    var score: Int = 0
    /**
     * Ids of the currently checked tags. When it is empty, only the comment text decides whether
     * submit is enabled.
     */
    var selectedOptionIds: ArrayList<String> = arrayListOf()
    var pendingRequest: DialogHelper? = null
    /**
     * Null until the first setSubmitButtonEnabled call, so that first call always paints the
     * button whatever value it gets.
     */
    var lastSubmitState: Boolean? = null
    var submitted = false
    var options: List<EvaV3OptionsInfo>? = null

    override fun getLayoutId(): Int = R.layout.view_chat_end_v3

    override fun onViewAttached() {
        super.onViewAttached()
        // Posting defers the ViewInitTask to a later pass of the UI thread's message queue instead
        // of running it during attach.
        rootView.post(ViewInitTask(this, 0))
    }

    /**
     * Back is always consumed here; the screen closes only if the user confirms in the exit
     * dialog.
     */
    override fun onBackPressed(): Boolean = true.also { showExitConfirmDialog() }
    abstract fun onEvaluationLoaded()
    abstract fun submit()

    override fun cancelPendingRequest() {
        pendingRequest?.cancel(null)
        pendingRequest = null
    }

    fun showReloadButton() {
        mReloadButton.visibility = View.VISIBLE
    }

    fun showRatingAndSubmit() {
        ratingStarView.visibility = View.VISIBLE
        scoreTypeView.visibility = View.VISIBLE
        submitButton.visibility = View.VISIBLE
    }

    /**
     * type is passed to the dialog as its coin value. On receive the dialog reaches onDialogShown
     * only through a WeakReference, so the subclass holds it weakly; on close the host activity is
     * finished.
     */
    fun showEvaluationDialog(type: Int) {
        AwardAfterEvaluationDialog(
            mContext,
            coin = type,
            onReceive = { dialog -> onDialogShown(WeakReference(dialog)) },
            onClose = { finishActivity() }
        ).show()
    }

    abstract fun onDialogShown(dialogRef: WeakReference<AppCompatDialog>)

    fun finishActivity() {
        (mContext as Activity).finish()
    }

    fun showExitConfirmDialog() {
        val title = mContext.getString(R.string.exit_evaluation_confirm_tips)
        val cancelText = mContext.getString(R.string.cancel)
        val confirmText = mContext.getString(R.string.confirm)
        // Cancel only dismisses; confirm dismisses and then finishes the activity.
        // dismissAllowingStateLoss lets dismissal happen even after the fragment state has been
        // saved.
        CommonConfirmDialog.newInstance("", title, cancelText, confirmText,
            { it.dismissAllowingStateLoss() }, {
                it.dismissAllowingStateLoss()
                finishActivity()
            }
        ).show((mContext as AbsActivity).supportFragmentManager, "CommonConfirmDialog")
    }

    fun setSubmitButtonEnabled(isEnabled: Boolean) {
        // Skips repainting when the state is unchanged; for example, two calls in a row with true
        // repaint only on the first.
        if (isEnabled == lastSubmitState) return
        // This cast throws unless the submit button's background is an OhRoundViewDrawable.
        val background = submitButton.background as OhRoundViewDrawable
        val colorResId =
            if (isEnabled) R.color.common_dialog_confirm_button_bg_color else R.color.vip_dialog_item_bottom_line_color
        background.setBgData(
            ColorStateList.valueOf(
                mContext.getColor(
                    colorResId
                )
            )
        )
        submitButton.setTextColor(
            mContext.getColor(
                if (isEnabled) R.color.white else R.color.recharge_item_text_color
            )
        )
        lastSubmitState = isEnabled
    }

    companion object {
        // Moves the content up by the keyboard height; the close button is hidden while the keyboard is shown.
        @JvmStatic
        fun applyKeyboardOffset(view: ChatEndEvaluationView, keyboardHeight: Int) {
            // A height of 0 means the keyboard is hidden, so the close button comes back and the
            // offset below becomes 0, restoring both views. A height of 600 hides the button,
            // scrolls to the bottom and shifts both views up by 600 px.
            if (keyboardHeight == 0) {
                view.closeButton.visibility = View.VISIBLE
            } else {
                view.closeButton.visibility = View.GONE
                view.mScrollView.fullScroll(View.FOCUS_DOWN)
            }
            val offset = -keyboardHeight.toFloat()
            view.mScrollView.translationY = offset
            view.submitButton.translationY = offset
        }
    }
}
