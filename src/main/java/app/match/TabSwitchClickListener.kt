/*
 * Handles tab taps on the ranking screen, with the branch chosen by action. Action 0 and any other
 * value sync both date indicators to index and select that date type, while action 1 switches the
 * ranking type.
 */
package app.match

import android.view.View

class TabSwitchClickListener(
    private val fragment: RankingFragment2,
    private val index: Int,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.dateIndicators.select(index, false)
                fragment.rickIndicators.select(index, false)
                fragment.selectDateType(index)
            }

            1 -> {
                // Index 0 gives channel 2 and index 2 gives channel 4; the channel is set before
                // the type check, so it changes even when no reload follows.
                fragment.rankChannel = index + 2
                fragment.typeIndicators.select(index, false)
                val type = when (index) {
                    0 -> "answer_call"
                    1 -> "gift"
                    else -> "call"
                }
                if (type != fragment.rankType) {
                    fragment.rankType = type
                    fragment.loadRanking()
                }
            }

            else -> {
                fragment.rickIndicators.select(index, false)
                fragment.dateIndicators.select(index, false)
                fragment.selectDateType(index)
            }
        }
    }
}
