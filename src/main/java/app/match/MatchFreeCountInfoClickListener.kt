/*
 * On a debounced click, opens MatchFreeCountDialog with the match settings' declaration lines
 * passed under "info_data". Nothing happens when the settings or their declare list are null.
 */
package app.match

import android.os.Bundle
import android.view.View
import app.util2.DebouncedClickListener
import app.dialog2.MatchFreeCountDialog

/**
 * Desc 免费匹配声明
 */
class MatchFreeCountInfoClickListener(val fragment: MainMatchV3PrepareFragment) :
    DebouncedClickListener() {

    override fun onNoDoubleClick(v: View?) {
        fragment.matchSetting?.declare?.let {
            MatchFreeCountDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList("info_data", it)
                }
                // Uses the child fragment manager, so the dialog belongs to the fragment rather
                // than the activity.
                show(fragment.childFragmentManager, "MatchFreeCountInfoDialog")
            }
        }
    }
}
