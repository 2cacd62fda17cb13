/*
 * On a debounced click, logs a ClickSPM analytics event with Button_Name set to anchorOnline, then
 * asks the host activity to switch to its main tab.
 */
package app.match

import android.view.View
import app.event2.AnalyticsEvent
import app.event2.ReportEvent
import app.report.EventTracker
import app.util2.DebouncedClickListener
import com.galnovo.main.activity.MainActivity

class AnchorOnlineClickListener(private val fragment: MainMatchV3PrepareFragment) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val event: AnalyticsEvent = ReportEvent("01010320301", null)
        event.biz_action = "ClickSPM"
        event.data.put("Button_Name", "anchorOnline")
        EventTracker.track(event)
        // Only a MainActivity host switches tabs; any other host, or none after detach, gets just
        // the analytics event.
        if (fragment.activity is MainActivity) {
            (fragment.activity as MainActivity).switchToMainTab()
        }
    }
}
