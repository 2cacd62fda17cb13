/*
 * Click listener that starts HistoryTimeActivity from the given activity. Type 0 and every other
 * type value open the same screen.
 */
package app.callback

import android.content.Intent
import android.view.View
import com.galnovo.main.activity.HistoryTimeActivity
import com.galnovo.main.activity.ProfitActiveActivity

class HistoryOpenClickListener(private val activity: ProfitActiveActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.startActivity(Intent(activity, HistoryTimeActivity::class.java))
            else -> activity.startActivity(Intent(activity, HistoryTimeActivity::class.java))
        }
    }

}
