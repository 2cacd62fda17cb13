/*
 * Logs the user out of Tencent IM after an idle countdown and shows a tips dialog to hosts.
 * scheduleOfflineCountdown checks or restores the IM connection, then arms a delayed logoutIm on
 * one main-looper handler. cancelCountdown, setDisabled and a fresh schedule each clear everything
 * posted on that handler, including a pending tips dialog. isDisabled blocks new countdowns and
 * new tips.
 */
package app.res

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.http.CallRequestUtil
import app.call.TimChatManager
import app.gift.OfflineTipsDialog
import app.res5.UserSession
import com.galnovo.common.CommonAppContext
import com.galnovo.common.http.CommonHttpUtil
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMNetworkStatus

class ImOfflineManager private constructor() {
    private var offlineTipsDialog: OfflineTipsDialog? = null
    private var handler: Handler? = null
    /**
     * Set true once the IM logout callback reports either success or error.
     */
    @JvmField
    var loggedOut = false
    @JvmField
    var isDisabled = false
    fun logoutIm(byCountdown: Boolean) {
        if (UserSession.getInstance().imLoggedIn) {
            TIMManager.getInstance().logout(object : TIMCallBack {
                override fun onSuccess() {
                    UserSession.getInstance().imLoggedIn = false
                    loggedOut = true
                }

                override fun onError(i: Int, s: String) {
                    UserSession.getInstance().imLoggedIn = false
                    loggedOut = true
                }
            })
            // The server logout is requested right away, without waiting for the IM logout
            // callback.
            CallRequestUtil.notifyLogout(true, CommonHttpUtil.NO_CALLBACK)
            // The countdown calls this with false, so hosts whose session still has a user id get
            // the tips dialog; setDisabled passes true and skips it.
            if (UserSession.getInstance().isLoggedIn && !byCountdown && !UserSession.getInstance().userId.isNullOrEmpty()) {
                scheduleTipsDisplay()
            }
        }
    }

    fun scheduleOfflineCountdown() {
        if (!isDisabled) {
            if (checkImOnlineStatus()) {
                val user = UserSession.getInstance().user
                // A user whose auth is 2 counts as host, and only hosts get the delayed logout
                // posted below.
                val isHost = user?.auth == 2
                val configData = UserSession.getInstance().config
                val countdownTime: Long = if (isHost) {
                    configData?.anchorOfflineCountDownTime ?: 0L
                } else {
                    configData?.audienceOfflineCountDownTime ?: 0L
                }
                // Config times are in seconds, so 30 becomes 30000 ms; a missing config or 0 falls
                // back to 20 minutes (1200000 ms).
                var countDownTime = countdownTime * 1000
                if (countDownTime == 0L) countDownTime = 20 * 60 * 1000L
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                } else {
                    // Reusing the handler clears the previous countdown, so two logouts are never
                    // pending at once.
                    cancelCountdown()
                }
                if (isHost) {
                    handler?.postDelayed({
                        logoutIm(false)
                    }, countDownTime)
                }
            } else cancelCountdown()
        }
    }

    fun cancelCountdown() {
        handler?.removeCallbacksAndMessages(null)
    }

    fun setDisabled(disabled: Boolean) {
        isDisabled = disabled
        if (disabled) {
            cancelCountdown()
            logoutIm(true)
        }
    }

    fun scheduleTipsDisplay() {
        if (!isDisabled) {
            val user = UserSession.getInstance().user
            val isHost = user?.auth == 2
            if (isHost) {
                if (handler == null) handler = Handler(Looper.getMainLooper())
                // Runs 100 ms later and shows the dialog only when none is open and the current
                // activity is an AppCompatActivity; dismissal clears the field so a later call can
                // show it again.
                handler?.postDelayed({
                    val activity: Activity? = CommonAppContext.instance.getCurrentActivity()
                    if (offlineTipsDialog == null && activity != null && activity is AppCompatActivity) {
                        offlineTipsDialog = OfflineTipsDialog()
                        offlineTipsDialog?.onDismissListener = {
                            offlineTipsDialog = null
                        }
                        offlineTipsDialog?.show(activity.supportFragmentManager, "ImOfflineTipsDialog")
                    }
                }, 100L)
            }
        }
    }

    companion object {
        private var instance: ImOfflineManager? = null

        @Synchronized
        fun getInstance(): ImOfflineManager {
            if (instance == null) instance = ImOfflineManager()
            return instance!!
        }

        fun checkImOnlineStatus(): Boolean {
            if (TextUtils.isEmpty(UserSession.getInstance().userId)) return false
            if (UserSession.getInstance().isLoggedIn) {
                // With a logged-in session, IM login is restarted when the IM flag is off,
                // loginStatus is 3 or the network is disconnected; true is returned without
                // waiting for that login.
                if (!UserSession.getInstance().imLoggedIn || 3 == TIMManager.getInstance().loginStatus || TIMNetworkStatus.TIM_NETWORK_STATUS_DISCONNECTED == TIMManager.getInstance().networkStatus) {
                    TimChatManager.getInstance().login(UserSession.getInstance().userId)
                }
                return true
            }
            return false
        }
    }
}
