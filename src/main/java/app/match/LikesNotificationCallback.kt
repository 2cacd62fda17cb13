/*
 * Handles the likes-notification response for NotificationLikesFragment. Only the first element of
 * the data array is read; it is parsed as a JSON list of notifications. A non-empty list replaces
 * the adapter's comments and hides the no-data group. Every other outcome (bad code, empty data,
 * empty list, error) shows the group. onFinish clears likesRequested on every path.
 */
package app.match

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.Group
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.bean.CommentsNotificationBean
import app.res3.ViewIds

/**
 * 赞通知回调
 */
class LikesNotificationCallback(val fragment: NotificationLikesFragment) :
    HttpCallback() {
    override fun onFinish() {
        super.onFinish()
        // Runs after success or error, so the fragment can request again either way.
        fragment.likesRequested = false
    }

    override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
        // Only data[0] is used; further elements are ignored.
        if (code == 0 && data != null && data.isNotEmpty() && !TextUtils.isEmpty(
                data[0]
            )
        ) {
            val result = data[0]
            val list = JSON.parseArray(result, CommentsNotificationBean::class.java)
            if (null != list && list.isNotEmpty()) {

                fragment.requireView().findViewById<Group>(ViewIds.comments_notification_likes_fragment_no_data_group)
                    .visibility = View.GONE
                fragment.adapter?.apply {
                    // Replaces the whole list; an empty result below leaves the previous list in
                    // the adapter and only shows the no-data group over it.
                    comments = list as ArrayList<CommentsNotificationBean>
                    notifyDataSetChanged()
                }
            } else {
                fragment.requireView()
                    .findViewById<Group>(ViewIds.comments_notification_likes_fragment_no_data_group)
                    .visibility = View.VISIBLE
            }
        } else {
            fragment.requireView()
                .findViewById<Group>(ViewIds.comments_notification_likes_fragment_no_data_group)
                .visibility = View.VISIBLE
        }
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        fragment.requireView()
            .findViewById<Group>(ViewIds.comments_notification_likes_fragment_no_data_group).visibility =
            View.VISIBLE
    }

}
