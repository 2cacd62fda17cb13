/*
 * Handles the match-loading dialog: close always requests a match, while the match button posts
 * ChangeMatchGenderEvent(1) and then either requests a match or opens the coin charge page.
 */
package app.match

import app.dialog2.MatchLoadingDialog
import org.greenrobot.eventbus.EventBus
import app.util2.RouteNavigator
import app.res5.UserSession
import com.galnovo.common.event.ChangeMatchGenderEvent

internal class MatchConfirmListener(
    private val matchFragment: MatchLoadingFragment3
) : MatchLoadingDialog.MatchLoadingListener {
    override fun onMatchClicked() {
        EventBus.getDefault().post(ChangeMatchGenderEvent(1))
        val coin = UserSession.getInstance().userBean.coin.toInt()
        val gender = GenderType.GenderHolder.gender
        // The charge page opens only when coins and free chances both fall short: coin 5,
        // matchPrice 10, freeChances 0 opens it, but freeChances 1 still requests a match.
        if (coin < gender.matchPrice && matchFragment.freeChances <= 0) {
            RouteNavigator.openCoinChargeWithClose("match_loading", true)
        } else {
            matchFragment.requestMatch()
        }
    }

    override fun onCloseClicked() {
        matchFragment.requestMatch()
    }
}
