package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.VisitorsActivityV2
import com.galnovo.main.bean.VisitorsInfoV2

class VisitorsRefreshCallback(val activity: VisitorsActivityV2) : NoArrayDataHttpCallback() {

    /**
     * n(true) runs after every response unless the activity is finishing.
     */
    override fun onFinish() {
        super.onFinish()
        if (!activity.isFinishing) {
            activity.mRefreshLayout
                    .finishRefresh(true)
        }
    }

    override fun onError() {
        super.onError()
    }

    override fun onSuccess(code: Int, info: String?, data: String?) {
        if (activity.isFinishing) {
            return
        }
        if (code == 0) {
            val visitors = JSON.parseArray(JSON.parseObject(data).getString("visit"), VisitorsInfoV2::class.java)
            // An empty or null list, like a non-zero code, calls neither finishLoadMoreWithNoMoreData() nor resetNoMoreData().
            if (visitors?.isNotEmpty() == true) {
                // A refresh passes true to applyVisitorResults. Fewer than 20 results call
                // finishLoadMoreWithNoMoreData(), and 20 or more call resetNoMoreData().
                if (VisitorsActivityV2.applyVisitorResults(activity, true, visitors) < 20) {
                    activity.mRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    activity.mRefreshLayout.resetNoMoreData()
                }
            }
        }
    }
}
