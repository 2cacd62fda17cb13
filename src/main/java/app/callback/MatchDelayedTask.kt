/*
 * Runs one deferred UI step on the match screen, chosen by type: 0 shows the group info and
 * refreshes the like tip, 2 reveals the face panel and scrolls the chat to the bottom, and types
 * above 2 show the bottom chat bar.
 */
package app.callback

import android.view.View
import com.galnovo.main.activity.MatchBaseActivity

class MatchDelayedTask(val activity: MatchBaseActivity, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                activity.groupInfo.visibility = View.VISIBLE
                activity.refreshLikeTip()
            }
            1 -> {
                "bottomChat after: " + activity.bottomChat.translationY
            }
            2 -> {
                // Only acts while the panel is gone, so running it again does not scroll the chat
                // a second time.
                if (activity.faceContainer.visibility == View.GONE) {
                    activity.faceContainer.visibility = View.VISIBLE
                    activity.chatAdapter?.scrollToBottom()
                }
            }
            else -> {
                activity.bottomChat.visibility = View.VISIBLE
            }
        }
    }

}
