/*
 * Finishes a feed deletion for MyFeedsFragment. On code 0, it removes the feed at the captured
 * position from the adapter and notifies the removal. It then rebinds the items after it and shows
 * the no-data view once the list is empty. Replies that arrive while the activity is finishing or
 * detached are ignored.
 */
package app.match

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galnovo.common.http.NoArrayDataHttpCallback

class DeleteFeedCallback(private val fragment: MyFeedsFragment, private val position: Int, activity: FragmentActivity?) : NoArrayDataHttpCallback(activity) {
    override fun onSuccess(code: Int, msg: String?, response: String?) {
        if (false == fragment.activity?.isFinishing) {
            if (code == 0) {
                if (fragment.adapter != null && fragment.adapter!!.feeds != null) {
                    fragment.adapter!!.feeds!!.removeAt(position)
                }
                if (fragment.adapter != null) {
                    fragment.adapter!!.notifyItemRemoved(position)
                }
                if (fragment.adapter != null) {
                    // Rebinding from position onward refreshes the rows whose positions shifted
                    // down by one after the removal.
                    fragment.adapter!!.notifyItemRangeChanged(position, fragment.adapter!!.getItemCount())
                }
                if (true == fragment.adapter?.feeds?.isEmpty()) {
                    fragment.noDataView.visibility = View.VISIBLE
                }
            }
        }
    }
}
