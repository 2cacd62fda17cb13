/*
 * Click handler whose n picks the action on RankingFragment2: 0 finishes, 1 reloads, 2 reports
 * rankingType, 3 and 4 open topList[0] and [1], any other value opens topList[2].
 */
package app.match

import android.view.View

class RankClickListener(
    val host: RankingFragment2,
    val n: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (n) {
            0 -> { host.activity?.finish() }
            1 -> { host.reload() }
            2 -> { host.listener?.onResult(host.rankingType) }
            3 -> { host.onAnchorClick(host.topList[0]) }
            4 -> { host.onAnchorClick(host.topList[1]) }
            else -> { host.onAnchorClick(host.topList[2]) }
        }
    }
}
