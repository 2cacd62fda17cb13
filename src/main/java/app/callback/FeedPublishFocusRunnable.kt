/*
 * Runs one of three deferred actions on the publish screen, chosen by mode. 0 focuses the text
 * field and forces the soft keyboard up, 1 closes the loading dialog, and any other value closes
 * the dialog and finishes the activity.
 */
package app.callback

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.galnovo.main.activity.FeedPublishActivity

class FeedPublishFocusRunnable(val activity: FeedPublishActivity, val mode: Int) : Runnable{
    override fun run() {
        when (mode) {
            0 -> {
                // The field is made focusable first because requestFocus does nothing on a view
                // that cannot take focus.
                activity.editText.isFocusable = true
                activity.editText.isFocusableInTouchMode = true
                activity.editText.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.editText, InputMethodManager.SHOW_FORCED)
            }
            1 -> {
                if (!activity.isFinishing) {
                    activity.loadingDialog?.dismiss()
                    activity.loadingDialog = null
                }
            }
            else -> {
                if (!activity.isFinishing) {
                    activity.loadingDialog?.dismiss()
                    activity.loadingDialog = null
                    activity.finish()
                }
            }
        }
    }
}
