package app.feed.ui

import android.view.View
import com.galnovo.main.bean.VisitorInfoBean

/**
 * A visitor row's taps: action 0 (the avatar) opens the visitor, 1 says hi.
 */
class VisitorClickListener(
    private val adapter: VisitorAdapter,
    private val data: VisitorInfoBean?,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            adapter.listener.onItemClick(data, position)
        } else {
            adapter.listener.onSayHiClick(data, position)
        }
    }
}
