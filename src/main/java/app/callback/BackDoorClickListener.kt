/*
 * Switches the app's server host from a hidden screen: type 0 selects host 1, type 1 host 2 and
 * any other type host 3. Each branch saves the choice under back_door_host so it persists, sets it
 * on the shared HTTP client for the current session, and then closes the screen.
 */
package app.callback

import android.view.View
import app.util2.AppPrefs
import com.galnovo.common.http.HttpClient
import com.galnovo.main.activity.BackDoorActivity

class BackDoorClickListener(val activity: BackDoorActivity, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val editor = AppPrefs.getInstance().prefs.edit()
                editor.putInt("back_door_host", 1)
                editor.apply()
                HttpClient.getInstance().setHost(1)
                activity.finish()
            }
            1 -> {
                val editor = AppPrefs.getInstance().prefs.edit()
                editor.putInt("back_door_host", 2)
                editor.apply()
                HttpClient.getInstance().setHost(2)
                activity.finish()
            }
            else -> {
                val editor = AppPrefs.getInstance().prefs.edit()
                editor.putInt("back_door_host", 3)
                editor.apply()
                HttpClient.getInstance().setHost(3)
                activity.finish()
            }
        }
    }

}
