package app.callback

import android.view.View
import com.galnovo.main.activity.CertificationSuccessActivity

/**
 * Clicks on the certification success page: action 0 is the back button, which closes the page;
 * action 1 is the Facebook address entry, whose address is nowhere in the app, so it does nothing.
 */
class CertificationClickListener(private val activity: CertificationSuccessActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            else -> {}
        }
    }
}
