/*
 * Adapts the inner list's InfoListener to TopMatchAdapter's listener, forwarding item and header
 * clicks unchanged.
 */
package app.feed.ui

import com.galnovo.main.bean.MessageLikeInfoBeanV2

class TopMatchListenerBridge(val util: TopMatchAdapter) : TopMatchInfoAdapter.InfoListener {
    override fun onItemClick(info: MessageLikeInfoBeanV2) {
        util.listener.onItemClick(info)
    }

    override fun onHeaderClick() {
        util.listener.onHeaderClick()
    }
}
