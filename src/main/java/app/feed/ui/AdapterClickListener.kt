package app.feed.ui

import android.view.View

class AdapterClickListener(private val adapter: TopMatchAdapter, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> adapter.listener.onLikesClick()
            else -> if (adapter.matches == null || adapter.matches!!.isEmpty()) {
                adapter.listener.onHeaderClick()
            }
        }
    }
}
