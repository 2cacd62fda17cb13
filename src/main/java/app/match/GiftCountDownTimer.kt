/*
 * Counts down in one-second ticks, writing the remaining time into mGiftTime and hiding mGiftBag
 * when it ends.
 */
package app.match

import android.os.CountDownTimer
import android.view.View
import app.util2.StringUtils

class GiftCountDownTimer(val fragment: MainMatchV3PrepareFragment, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        fragment.mGiftBag.visibility = View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.mGiftTime.text = StringUtils.formatDuration(millisUntilFinished)
    }
}
