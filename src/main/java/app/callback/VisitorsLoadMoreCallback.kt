/*
 * Handles a load-more request for the visitors list. It parses the "visit" array from the reply,
 * appends it through applyVisitorResults with false, and ends the load-more state. Nothing is done
 * once the activity is finishing.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.VisitorsActivityV2
import com.galnovo.main.bean.VisitorsInfoV2

class VisitorsLoadMoreCallback(private val activity: VisitorsActivityV2) : NoArrayDataHttpCallback() {

    override fun onFinish() {
        super.onFinish()
        if (!activity.isFinishing) {
            activity.mRefreshLayout.finishLoadMore()
        }
    }

    override fun onSuccess(code: Int, info: String?, data: String?) {
        if (activity.isFinishing) {
            return
        }
        // A non-zero code leaves the list unchanged, and only onFinish then ends the load-more
        // animation.
        if (code == 0) {
            val visitors = JSON.parseArray(JSON.parseObject(data).getString("visit"), VisitorsInfoV2::class.java)
            if (visitors?.isNotEmpty() == true) {
                // A batch of 20 or more returns without calling finishLoadMoreWithNoMoreData(). Fewer
                // results, or an empty list, reach it.
                if (VisitorsActivityV2.applyVisitorResults(activity, false, visitors) >= 20) {
                    return
                }
                // Both branches yield the same layout, so the trailing call applies after either
                // one.
                activity.mRefreshLayout
            } else {
                activity.mRefreshLayout
            }.finishLoadMoreWithNoMoreData()
        }
    }
}
