/*
 * Click handler for the host verification status screen; the kind given at construction fixes what
 * it does. Kind 0 records a per-user click flag, opens the main screen and finishes. Any other
 * kind posts a retake-refusal event and opens the pre-verification screen.
 */
package app.callback

import android.content.Intent
import android.os.Bundle
import android.view.View
import org.greenrobot.eventbus.EventBus
import com.galnovo.main.activity.HostAuthStatusActivity
import com.galnovo.main.activity.HostVerifyBeforeActivity
import com.galnovo.main.activity.MainActivity
import com.galnovo.main.guide.RefuseRetakeVideoEvent
import app.res5.UserSession
import app.util2.AppPrefs

class HostAuthClickListener(private val activity: HostAuthStatusActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The preference key is the user id followed by "isClick", so each user keeps a
                // separate flag.
                AppPrefs.get().put(UserSession.get().userId() + "isClick", "clickAuthButton")
                MainActivity.launchMainActivity(activity, false)
                activity.finish()
            }
            else -> {
                EventBus.getDefault().post(RefuseRetakeVideoEvent())
                val intent = Intent(activity, HostVerifyBeforeActivity::class.java)
                val bundle = Bundle()
                bundle.putString("verifyStatus", "1")
                intent.putExtras(bundle)
                intent.putExtra("refuseRetakeVideo", "refuseRetakeVideo")
                // The activity is not finished here, so it stays on the back stack beneath the new
                // screen.
                activity.startActivity(intent)
            }
        }
    }
}
