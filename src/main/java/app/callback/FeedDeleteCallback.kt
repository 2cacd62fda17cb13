/*
 * Applies a successful feed deletion to the user's feed list. It removes the item at the stored
 * position, notifies the adapter, and shows the empty-state container when no feeds remain.
 */
package app.callback

import android.view.View
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MyFeedsActivity

/**
 * description : 删除动态回调
 */
class FeedDeleteCallback(private val activity: MyFeedsActivity, private val position: Int) :
    NoArrayDataHttpCallback(activity) {
    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (activity.isFinishing) return
        if (code == 0) {
            activity.adapter.feeds.removeAt(position)
            activity.adapter.notifyItemRemoved(position)
            // Rebinds rows from the removed position onward so their positions stay in step; for
            // example, deleting index 2 moves old index 3 to index 2.
            activity.adapter.notifyItemRangeChanged(
                position,
                activity.adapter.itemCount
            )
            if (activity.adapter.feeds.isEmpty()) {
                activity.noDataContainer.visibility = View.VISIBLE
            }
        }
    }
}
