package app.callback

import com.galnovo.main.activity.MyFeedsActivity
import app.api.ServerApi

class MyFeedsRefreshCallback(private val activity: MyFeedsActivity, business: Int) : se.c_2, se.b_2 {
    override fun onLoadMore(refreshLayout: oe.i_2) {
        // Marked as loading before the next page is requested. Refresh does not set this flag.
        activity.isLoading = true
        ServerApi.getMyFeeds(activity.pageIndex + 1, MyFeedsLoadMoreCallback(activity))
    }

    override fun onRefresh(refreshLayout: oe.i_2) {
        ServerApi.getMyFeeds(1, MyFeedsRequestCallback(activity))
    }
}
