/*
 * Handles debounced taps on the profile call button. It logs a Firebase click event, asks the
 * profile helper for storage, camera and audio permissions with UserHomeCheckChatCallback to
 * continue, and reports a ClickSPM event naming the button, the other user and the previous page.
 */
package app.callback

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.main.activity.UserHomeActivityV3
import app.event2.AnalyticsEvent
import app.event2.ReportEvent
import app.report.EventTracker
import app.util2.DebouncedClickListener

class ProfileCallClickListener(private val activity: UserHomeActivityV3) : DebouncedClickListener() {
    override fun onNoDoubleClick(view: View?) {
        activity.run {
            FirebaseAnalytics.getInstance(this).logEvent("fire_profile_click_video", null)
            // With a null profileHelper no permission request is made, but both events are still
            // logged.
            profileHelper?.requestPermissionsIfNeeded(arrayOf("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"),
                UserHomeCheckChatCallback(this, 1))

            val event2: AnalyticsEvent = ReportEvent("01010070502", null)

            event2.biz_action = "ClickSPM"
            event2.data.put("button_name", "call")
            // A null anchor id or previous page is sent as an empty string.
            event2.data.put("opposite_id", anchorId ?: "")
            event2.data.put("pre_page", prePage ?: "")
            EventTracker.report(event2)
        }
    }
}
