/*
 * Runs one of four deferred steps for the fast-match entry screen, chosen by kind. It can send the
 * fast-match request, whose result goes to MatchedAnchorCallback, slide the call-dismiss tips
 * group into view, slide it back out, or end a match whose wait ran out. The timeout path reads
 * the owner's matchedAnchor, audienceParam and matchRestartPending state, and it ends with
 * owner.endMatch().
 */
package app.match

import android.animation.ObjectAnimator
import android.view.View
import app.report.EventTracker
import com.galnovo.common.http.HttpClient
import app.event2.CallEvent
import message.ChatMessage
import app.call.CallSignaling
import app.res3.ViewIds
import app.util2.DimenUtils
import app.http.response.MatchApi
import app.res5.UserSession

class FastMatchRunnable(
    private val owner: FastMatchEnterFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        // 0: start a fast match, 1/2: slide the tips group in/out, else: the wait timed out
        when (kind) {
            0 -> HttpClient.getInstance()["Match.UserFastMatch", "fastMatch"]
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(MatchedAnchorCallback(owner))

            1 -> {
                // Moves translationY from -120dp to 0, dropping the group from above into its
                // resting place over 800 ms with decelerating easing.
                val animator: ObjectAnimator? = ObjectAnimator.ofFloat(
                    owner.getView()?.findViewById<View>(
                        ViewIds.fast_match_enter_fragment_call_dismiss_tips_group
                    ),
                    "translationY",
                    -DimenUtils.dpToPx(120).toFloat(), 0.0f
                )
                animator?.setDuration(800)
                animator?.interpolator = androidx.interpolator.view.animation.LinearOutSlowInInterpolator()
                animator?.start()
            }

            2 -> {
                // The reverse of kind 1: the group moves from 0 to -120dp, back up out of its
                // place.
                val animator: ObjectAnimator? = ObjectAnimator.ofFloat(
                    owner.getView()?.findViewById<View>(
                        ViewIds.fast_match_enter_fragment_call_dismiss_tips_group
                    ),
                    "translationY",
                    0.0f, -DimenUtils.dpToPx(120).toFloat()
                )
                animator?.setDuration(800)
                animator?.interpolator = androidx.interpolator.view.animation.LinearOutSlowInInterpolator()
                animator?.start()
            }

            else -> {
                // When this fires, the fragment may already be detached or its activity closing;
                // in that case it does nothing.
                val activity = owner.getActivity() ?: return
                if (activity.isFinishing) {
                    return
                }

                // Ignores the timeout while a match restart is pending, and stops when no anchor
                // has been matched, since there is nobody to notify.
                if (!owner.matchRestartPending) {
                    val matchedAnchor = owner.matchedAnchor ?: return
                    // Reports state "0" for the anchor and room, then sends the anchor a call
                    // signal with an "action:1" message, records a call event, and finally ends
                    // the match locally.
                    MatchApi.reportMatchState(matchedAnchor.uid, owner.audienceParam?.roomId, "0", null)
                    CallSignaling.acceptCall(
                        owner.matchedAnchor?.uid,
                        1,
                        ChatMessage(
                            owner.matchedAnchor?.uid,
                            "action:1",
                            "FastMatch入口，等待时间达到最大。观众向主播发起通话，观众主动取消通话"
                        )
                    )
                    EventTracker.recordEvent(
                        CallEvent(
                            "01010000000",
                            owner.matchedAnchor?.uid,
                            23
                        )
                    )

                    owner.endMatch()
                }
            }
        }
    }
}
