/*
 * Handles the server reply that loads the activity's guide configuration. A non-zero code, or a
 * reply with no payload, shows a load-failure toast and closes the activity. On success it parses
 * the first payload string into `guideConfig`. It then appends four steps to `pendingSteps`, in
 * order: create, add tabs, add fragments and show the step. Only the first of these is run here.
 */
package app.callback

import app.res3.StringIds
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.CertificationActivity
import com.galnovo.main.guide.GuideConfigData

class CertificationCallback(private val activity: CertificationActivity) : HttpCallback() {
    public override fun onSuccess(code: Int, msg: String, info: Array<String?>?) {
        // A reply that arrives after the activity has started finishing is dropped, so nothing
        // touches a closing screen.
        if (activity.isFinishing) {
            return
        }
        if (code == 0) {
            // Code 0 with a null or empty array is treated as a failure, just like a non-zero
            // code.
            if (info == null || info.size == 0) {
                ToastUtil.showResource(StringIds.load_failure)
                activity.finish()
                return
            }
            // A payload that parses to null still leaves `guideConfig` null, and each step below
            // turns that into the failure toast and finish.
            activity.guideConfig = JSON.parseObject(info[0], GuideConfigData::class.java)
            // Each step re-checks `isFinishing` and `guideConfig` before it calls into the
            // activity. A step run at any point therefore either acts on a loaded config or closes
            // the screen.
            activity.pendingSteps.add{
                if (activity.isFinishing) {
                    return@add
                }
                if (activity.guideConfig == null) {
                    ToastUtil.showResource(StringIds.load_failure)
                    activity.finish()
                    return@add
                }
                activity.icreate()
            }
            activity.pendingSteps.add{
                if (activity.isFinishing) {
                    return@add
                }
                if (activity.guideConfig == null) {
                    ToastUtil.showResource(StringIds.load_failure)
                    activity.finish()
                    return@add
                }
                activity.addTab()
            }
            activity.pendingSteps.add{
                if (activity.isFinishing) {
                    return@add
                }
                if (activity.guideConfig == null) {
                    ToastUtil.showResource(StringIds.load_failure)
                    activity.finish()
                    return@add
                }
                activity.addFragment()
            }
            activity.pendingSteps.add{
                if (activity.isFinishing) {
                    return@add
                }
                if (activity.guideConfig == null) {
                    ToastUtil.showResource(StringIds.load_failure)
                    activity.finish()
                    return@add
                }
                activity.showStep()
            }
            // Only index 0 is invoked here. `add` appends, so index 0 is the first step in the
            // list, not necessarily one added by this call.
            activity.pendingSteps[0].invoke()
            return
        }
        ToastUtil.showResource(StringIds.load_failure)
        activity.finish()
    }
}
