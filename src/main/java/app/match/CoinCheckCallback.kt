/*
 * When the match button in MatchGenderDialog is clicked, this compares the user's coins with the
 * fragment's match price. It then either starts matching through EventBus or opens the recharge
 * dialog.
 */
package app.match

import app.dialog2.MatchGenderDialog
import com.galnovo.common.event.match.MatchStartEvent
import app.res5.UserSession
import app.util2.RouteNavigator

class CoinCheckCallback(private val fragment: MainMatchV3PrepareFragment) : MatchGenderDialog.MatchListener {

    override fun onMatchClick() {
        val coin: String = UserSession.getInstance().userBean.coin
        // coin is a String parsed with toInt, so a non-integer value throws NumberFormatException.
        // A balance equal to the price counts as enough.
        if (coin.toInt() >= fragment.genderOption.matchPrice) {
            org.greenrobot.eventbus.EventBus.getDefault().post(MatchStartEvent())
        } else {
            RouteNavigator.openRechargeDialog(
                "screen_match_gender_option",
                "recharge",
                "match_Loading",
                false
            )
        }
    }
}
