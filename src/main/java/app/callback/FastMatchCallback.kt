/*
 * Sets the length of the dialog's countdown from the fast match config; the progress bar gets its
 * maximum in milliseconds before the countdown starts in seconds. A failed code, an empty array,
 * an empty first element or a network error all fall back to 7 seconds. Otherwise the match wait
 * is used for fast match and the call wait for every other case.
 */
package app.callback

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.FastMatchConfigBean
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.TransparentDialogActivity
import app.res3.ViewIds

class FastMatchCallback(private val activity: TransparentDialogActivity) : HttpCallback() {
    override fun onSuccess(i: Int, msg: String?, arrayOfString: Array<String>?) {
        if (activity.isFinishing) return
        val progressBar = activity.findViewById<EdithProgressBar>(ViewIds.fm_progress_bar)
        val timeout: Int
        if (i != 0 || arrayOfString == null || arrayOfString.isEmpty() || TextUtils.isEmpty(
                arrayOfString[0]
            )
        ) {
            timeout = 7

            progressBar.setMaxValue(timeout * 1000)
            TransparentDialogActivity.startCountDown(activity, timeout.toLong())
            return
        }
        val bean = JSON.parseObject(arrayOfString[0], FastMatchConfigBean::class.java)
        // A null or zero value means the default: a null per-match wait gives 7 and 10 gives 10,
        // and the call wait defaults to 15 the same way.
        var waitingForMatch: Int = if ((bean.waiting_seconds_per_match ?: 0) == 0) 7 else bean.waiting_seconds_per_match ?: 0
        val waitingForCall: Int = if ((bean.waiting_seconds_for_normal_call ?: 0) == 0) 15 else bean.waiting_seconds_for_normal_call ?: 0

        // A null anchorParam or isFastMatch counts as not fast, so with default values the
        // countdown is 15 seconds, a bar maximum of 15000.
        if (activity.anchorParam?.isFastMatch != true) {
            waitingForMatch = waitingForCall
        }
        progressBar.setMaxValue(waitingForMatch * 1000)
        TransparentDialogActivity.startCountDown(activity, waitingForMatch.toLong())
    }

    override fun onError(e: String?) {
        super.onError(e)
        if (activity.isFinishing) {
            return
        }
        val timeout = 7
        val progressBar = activity.findViewById<EdithProgressBar>(ViewIds.fm_progress_bar)
        progressBar.setMaxValue(timeout * 1000)
        TransparentDialogActivity.startCountDown(activity, timeout.toLong())
    }
}
