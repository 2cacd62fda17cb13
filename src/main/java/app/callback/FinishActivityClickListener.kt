/*
 * Click listener that finishes the recommend dialog activity, and every mode value leads to
 * finish.
 */
package app.callback

import android.view.View
import com.galnovo.main.activity.RecommendDialogActivity

class FinishActivityClickListener(val activity: RecommendDialogActivity, val mode: Int) : View.OnClickListener{
    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.finish()
            else -> activity.finish()
        }
    }
}
