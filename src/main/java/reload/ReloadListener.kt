package reload

import com.galnovo.common.arch.CommonBaseActivity
import page.ErrorPageView

/**
 * Reload asked from an activity's error page: the pages that show one load their data again.
 */
class ReloadListener(val target: CommonBaseActivity) : ErrorPageView.OnRefreshListener {
    override fun onRefresh() {
        if (target.isLikesMePage()) target.main()
    }
}
