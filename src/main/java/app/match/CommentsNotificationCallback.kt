/*
 * Applies the reply of a comments-notification request to CommentsNotificationFragment. A
 * non-empty JSON array in the first response string replaces the adapter's comments and hides the
 * no-data group. An error, a nonzero code, an empty response or an empty list shows that group
 * instead. When the callback finishes, it clears the fragment's requested flag, whatever the
 * outcome.
 */
package app.match

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.Group
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.bean.CommentsNotificationBean
import app.res3.ViewIds

class CommentsNotificationCallback(private val fragment: CommentsNotificationFragment) : HttpCallback() {
    override fun onFinish() {
        super.onFinish()
        fragment.requested = false
    }

    override fun onSuccess(code: Int, msg: String?, response: Array<String>?) {
        if (code == 0) {
            // Only the first string of the response array is read; a null or empty array, or an
            // empty first string, falls through to the no-data fallback at the end.
            if (!response.isNullOrEmpty() && false == TextUtils.isEmpty(response[0])) {
                val list: List<CommentsNotificationBean>? = JSON.parseArray(response[0], CommentsNotificationBean::class.java)
                if (null == list || true == list.isEmpty()) {
                    fragment.view?.findViewById<Group>(ViewIds.comments_notification_comments_fragment_no_data_group)?.visibility =
                        View.VISIBLE
                } else {
                    fragment.view?.findViewById<Group>(ViewIds.comments_notification_comments_fragment_no_data_group)?.visibility =
                        View.GONE
                    // If the fragment has no adapter yet, the no-data group stays hidden and the
                    // parsed list is dropped.
                    val adapter = fragment.adapter ?: return
                    // The parsed list replaces the adapter's comments as a whole rather than being
                    // appended.
                    adapter.comments = list as ArrayList<CommentsNotificationBean>
                    adapter.notifyDataSetChanged()
                }
                // Returning here keeps a handled reply from reaching the fallback below that shows
                // the no-data group.
                return
            }
        }
        fragment.view?.findViewById<Group>(ViewIds.comments_notification_comments_fragment_no_data_group)?.visibility =
            View.VISIBLE
    }

    override fun onError(error: String?) {
        super.onError(error)
        fragment.view?.findViewById<Group>(ViewIds.comments_notification_comments_fragment_no_data_group)?.visibility =
            View.VISIBLE
    }
}
