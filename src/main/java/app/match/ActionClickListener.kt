/*
 * Handles taps on the ranking screen's tab indicators, and kind picks the action: kind 0 and any
 * other kind keep both date indicator rows in step and set the date type, while kind 1 changes the
 * income type and reloads.
 */
package app.match

import android.view.View

class ActionClickListener(
    private val owner: RankingFragment,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.dateIndicators.select(position, false)
                owner.rickDateIndicators.select(position, false)
                owner.setDateType(position)
            }

            1 -> {
                owner.typeIndicators.select(position, false)
                // Tab position selects the income type key
                val value = when (position) {
                    0 -> "answer_call"
                    1 -> "gift"
                    else -> "call"
                }
                // Reloads only when the key changes, so tapping the active tab again does nothing
                // more; for example, position 1 gives "gift".
                if (value != owner.incomeType) {
                    owner.incomeType = value
                    owner.refresh()
                }
            }

            else -> {
                owner.rickDateIndicators.select(position, false)
                owner.dateIndicators.select(position, false)
                owner.setDateType(position)
            }
        }
    }

}
