package app.match

import android.view.View
import app.call.CallSignaling
import app.http.response.MatchApi
import app.util2.DebouncedClickListener
import message.ChatMessage

/**
 * "Next" on a matched anchor: the match is reported ended, the anchor is told the audience
 * cancelled the call, and the search goes on.
 */
class BreakButtonClickListener(private val fragment: FastMatchEnterFragment) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val anchor = fragment.matchedAnchor ?: return
        MatchApi.reportMatchEnd(anchor.uid, fragment.audienceParam?.roomId, "0", null)
        CallSignaling.acceptCall(anchor.uid, 1, ChatMessage(anchor.uid, "action:1", "FastMatch: next anchor, the audience cancelled the call"))
        fragment.endMatch()
    }
}
