/*
 * On each handled intent, asks the server for update info through CommonHttpUtil.checkUpdateV2 and
 * reads the "upgrade" field of the JSON reply. The reply is acted on only until
 * UserSession.updateChecked is set. Value 1 leads to a forced update prompt, and value 2 to an
 * optional prompt that also cancels and disables ImOfflineManager. A prompt is built only for a
 * logged-in user. It runs at once when the app's own process is in the foreground, and is
 * otherwise added to CommonAppContext.pendingTasks instead.
 */
package com.galnovo.main.service

import android.app.ActivityManager
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.CommonAppContext
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.NoArrayDataHttpCallback
import app.res.ImOfflineManager
import app.res5.UserSession
import app.update.PostedTask
import app.update.UpdatePromptTask

class VersionUpdateCheckService : IntentService("VersionUpdateCheck") {

    companion object {
        /**
         * Passed as the flags argument of checkUpdateV2.
         */
        const val DEFAULT_FLAGS = 0

        private fun showUpdateWhenForeground(service: VersionUpdateCheckService, forceUpdate: Boolean, updateHint: String, downloadUrl: String) {
            if (UserSession.getInstance().isLogined) {
                val updateTask = UpdatePromptTask(forceUpdate, updateHint, downloadUrl)

                //检测App是否是前台运行
                var postAsPending = true
                (CommonAppContext.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .runningAppProcesses.forEach {
                            // Both tests are needed: a foreground process only counts when its
                            // name equals this app's process name, so another app in the
                            // foreground leaves the task pending.
                            if (it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                    CommonAppContext.instance.applicationInfo.processName == it.processName) {
                                postAsPending = false
                                // return@forEach ends only this lambda call; the remaining
                                // processes are still visited, but nothing sets the flag back to
                                // true.
                                return@forEach
                            }
                        }

                if (postAsPending) {
                    CommonAppContext.instance.pendingTasks.add(PostedTask(updateTask, 0))
                } else {
                    updateTask.run()
                }
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        CommonHttpUtil.checkUpdateV2(DEFAULT_FLAGS, object : NoArrayDataHttpCallback() {

            override fun onSuccess(code: Int, msg: String?, data: String?) {
                // Replies with a nonzero code or empty data are ignored and leave updateChecked
                // false, so a later intent checks again.
                if (code == 0 && !TextUtils.isEmpty(data) && !UserSession.updateChecked) {
                    val versionCodeBean = JSON.parseObject(data)
                    // Any other value, such as 0, shows no prompt but still falls through to mark
                    // the check as done.
                    when (versionCodeBean.getIntValue("upgrade")) {
                        1 -> {
                            showUpdateWhenForeground(this@VersionUpdateCheckService, true, versionCodeBean.getString("content"), versionCodeBean.getString("upgrade_url"))
                        }
                        2 -> {
                            showUpdateWhenForeground(this@VersionUpdateCheckService, false, versionCodeBean.getString("content"), versionCodeBean.getString("upgrade_url"))

                            ImOfflineManager.getInstance().apply { cancelCountdown(); isDisabled = true }
                        }
                    }
                    // Set after any parsed reply, so later replies in the same session are
                    // skipped.
                    UserSession.updateChecked = true
                }
            }
        })
    }
}
