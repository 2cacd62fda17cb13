/*
 * Editor action listener for the chat input on three screens, chosen by the constructor: a match
 * activity, a match fragment, or a live play-and-push fragment. On the send action it records a
 * report event with the opposite user id and show id, then sends the typed message. The two match
 * kinds also tag whether the chat is a deep chat or a normal match.
 */
package app.callback

import android.view.KeyEvent
import android.widget.TextView
import com.galnovo.main.activity.MatchBaseActivity
import app.event2.ChatEvent
import app.event2.ReportEvent
import app.livechat.BasePlayAndPushFragment
import app.match.MatchBaseFragment
import app.report.EventTracker

class SendMessageEditorListener private constructor(private val kind: Int, private val target: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var reportEvent: ReportEvent
        when (kind) {
            0 -> {
                val activity = target as MatchBaseActivity
                // Action id 4 is EditorInfo.IME_ACTION_SEND, and the report is recorded before the
                // message is sent.
                if (actionId == 4) {
                    reportEvent = ReportEvent("01010120000", null)
                    reportEvent.biz_action = "SendMessage"
                    reportEvent.data.put("opposite_id", activity.matchInfo?.id ?: "")
                    reportEvent.data.put("match_type", if (activity.isDeepChat) "deepchat" else "match")
                    // In a deep chat the show id is the deep chat session id; otherwise it is the
                    // match room id. A missing value becomes an empty string.
                    reportEvent.data.put("show_id", (if (activity.isDeepChat) activity.deepChatSessionId else activity.matchInfo?.roomId) ?: "")
                    EventTracker.recordEvent(reportEvent)
                    activity.sendTextMessage()
                }
                // true is returned for every action id, so the editor's default handling never
                // runs, even for actions other than send.
                return true
            }
            1 -> {
                val fragment = target as MatchBaseFragment
                if (actionId == 4) {
                    reportEvent = ReportEvent("01010120000", null)
                    reportEvent.biz_action = "SendMessage"
                    reportEvent.data.put("opposite_id", fragment.matchInfo?.id ?: "")
                    reportEvent.data.put("match_type", if (fragment.isLiveChat) "deepchat" else "match")
                    reportEvent.data.put("show_id", (if (fragment.isLiveChat) fragment.liveChatSessionId else fragment.matchInfo?.roomId) ?: "")
                    EventTracker.recordEvent(reportEvent)
                    fragment.sendChatMessage()
                }
                return true
            }
            else -> {
                val fragment = target as BasePlayAndPushFragment
                if (actionId == 4) {
                    // This kind sends first and reports afterwards, using a different event code
                    // and no match type.
                    fragment.sendTextMessage()
                    reportEvent = ReportEvent("01010250000", null)
                    reportEvent.biz_action = "SendMessage"
                    reportEvent.data.put("opposite_id", fragment.oppositeUid ?: "")
                    reportEvent.data.put("show_id", fragment.showId ?: "")
                    EventTracker.recordEvent(reportEvent)
                }
                return true
            }
        }
    }

    constructor(fragment: MatchBaseFragment) : this(1, fragment)

    constructor(activity: MatchBaseActivity) : this(0, activity)

    constructor(fragment: BasePlayAndPushFragment) : this(2, fragment)
}
