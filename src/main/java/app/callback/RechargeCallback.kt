/*
 * Handles the VIP-status reply on the recharge screen. It stores whether the user is VIP in
 * `cachedFlag`, and clears `vipRequested` once the request ends. When the activity has been
 * paused, it also calls `RouteNavigator.openGarriMex` with the result, or with false on error.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.RechargeBaseActivity
import app.util2.RouteNavigator

class RechargeCallback(private val activity: RechargeBaseActivity) :
    HttpCallback() {
    override fun onError(msg: String?) {
        super.onError(msg)
        // After a paused activity gets an error, the flow is still opened, treated as non-VIP.
        if (activity.wasPaused) {
            RouteNavigator.openGarriMex(false)
        }
    }

    override fun onFinish() {
        super.onFinish()
        // Reset whatever the outcome, so another VIP request can be made.
        activity.vipRequested = false
    }

    override fun onSuccess(code: Int, msg: String, info: Array<String?>?) {
        if(code==0){
            if(info==null||info.size==0){
                return
            }
            val jsonObject=JSON.parseObject(info[0])
            // `getIntValue` gives 0 for a missing "isvip" field, so only an explicit 1 sets the
            // flag to true.
            val isvip=jsonObject.getIntValue("isvip")
            activity.cachedFlag= isvip==1
            if (activity.wasPaused) {
                // `cachedFlag` was assigned a Boolean just above, so this check passes whenever
                // this branch is reached.
                if (activity.cachedFlag != null)
                RouteNavigator.openGarriMex(activity.cachedFlag!!)
            }
        }
    }

}
