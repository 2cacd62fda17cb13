/*
 * Handles the server reply to switching online visibility. On code 0, and only while the Activity
 * is alive, the show and close rows swap so the row that fits the new setting stays visible. Any
 * other code shows the server's message as a toast.
 */
package app.chat

import android.app.Activity
import android.view.View
import com.galnovo.common.http.HttpCallback
import app.util2.ToastUtil

class OnlineStatusCallback(private val page: MainMeViewHolder, private val showOnline: Boolean) : HttpCallback() {

    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        if (code == 0) {
            (page.context as? Activity)?.takeUnless { it.isFinishing }?.let {
                // After showOnline succeeds, only the close row is shown, and the reverse happens
                // after hiding.
                if (showOnline) {
                    page.llShowOnline.visibility = View.GONE
                    page.llCloseOnline.visibility = View.VISIBLE
                } else {
                    page.llShowOnline.visibility = View.VISIBLE
                    page.llCloseOnline.visibility = View.GONE
                }
            }
        } else {
            ToastUtil.show(msg)
        }
    }
}
