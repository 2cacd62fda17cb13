/*
 * Runnable that hands forced, desc and url to VersionHelper.showVersionUpdateDialog for the
 * current activity.
 */
package app.update

import androidx.appcompat.app.AppCompatActivity
import app.util2.VersionHelper
import com.galnovo.common.CommonAppContext

class UpdatePromptTask(private val forced: Boolean, private val desc: String, private val url: String) : Runnable {

    override fun run() {
        // show dialog
        val activity = CommonAppContext.instance.currentActivity

        // With no current activity or one that isn't an AppCompatActivity, the prompt is skipped.
        if (activity == null || activity !is AppCompatActivity) {
            return
        }

        VersionHelper.showVersionUpdateDialog(activity, forced, desc, url)
    }
}
