/*
 * Click handler that opens NovicePackDialogActivity from the match prepare fragment and records a
 * tracking ChatEvent on each accepted click.
 */
package app.match

import android.content.Intent
import android.view.View
import app.event2.ChatEvent
import app.report.EventTracker
import app.util2.DebouncedClickListener
import com.galnovo.main.activity.NovicePackDialogActivity

class NovicePackClickListener(val fragment: MainMatchV3PrepareFragment) :
    DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        fragment.startActivity(Intent(fragment.activity, NovicePackDialogActivity::class.java))
        EventTracker.recordEvent(ChatEvent("01010170101", 19))
    }
}
