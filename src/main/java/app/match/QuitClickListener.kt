package app.match

import android.view.View
import app.util2.DebouncedClickListener

/**
 * The quit button of the audience match page: leaves the current match.
 */
internal class QuitClickListener(private val fragment: MatchAudienceFragment2) : DebouncedClickListener() {
    override fun onNoDoubleClick(view: View?) {
        fragment.exitMatch()
    }
}
