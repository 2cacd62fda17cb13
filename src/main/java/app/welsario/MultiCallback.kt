/*
 * Serves as the callback for many unrelated listener interfaces, and the kind given to the
 * constructor picks the branch where methods differ. The companion creates one shared instance per
 * kind, 0 through 18, so callers pass a field such as KIND_8_ instead of constructing one.
 * generateText picks truncated or rounded-up seconds by kind. onComplete reads the task result as
 * a Boolean for KIND_6 and as a push token for every other kind. checkPaths and rename also switch
 * on the kind, with the same code in each branch; onInfo, onSuccess, onFailure and
 * onVideoSizeChanged never read it.
 */
package app.welsario

import android.net.Uri
import app.api.ServerApi
import app.chat.util.ChatPrefs
import app.chat.util.CrmPushUploader
import android.text.TextUtils
import app.chat6.SdkConfig
import top.zibin.luban.OnRenameListener
import app.picker.DialogActionListener
import app.picker.MediaSelectListener
import com.google.firebase.iid.InstanceIdResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import app.upload.UploadResponse
import chatbot.ui.ChatLauncher
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.galnovo.common.custom.EdithProgressBar

class MultiCallback(@JvmField val kind: Int) : EdithProgressBar.EdithProgressBarTextGenerator, DialogActionListener, OnRenameListener, OnCompleteListener<Any?>, OnFailureListener, OnSuccessListener<Any?>, MediaSelectListener, IPlayer.OnInfoListener, IPlayer.OnVideoSizeChangedListener {

    /**
     * Throws when uriList or pathList is null, naming that list; the repeated lists passed last
     * never cause a throw.
     */
    override fun checkPaths(uriList: List<*>?, pathList: List<*>?) {
        when (kind) {
            KIND_12 -> ListChecks.requireNonNullLists(uriList, "uriList", pathList, "pathList", uriList, pathList)
            else -> ListChecks.requireNonNullLists(uriList, "uriList", pathList, "pathList", uriList, pathList)
        }
    }

    override fun onCheckChanged(isChecked: Boolean) {
        when (kind) {
            KIND_1 -> "onCheck: isChecked=" + isChecked

            KIND_3 -> "onCheck: isChecked=" + isChecked

            KIND_4 -> "onCheck: isChecked=" + isChecked

            KIND_5 -> "onCheck: isChecked=" + isChecked

            else -> "onCheck: isChecked=" + isChecked
        }
    }

    /**
     * Formats the remaining time, max - current treated as milliseconds, as whole seconds with Int
     * division. KIND_0 and KIND_9 truncate: max 10000 and current 9500 give 500 / 1000 = 0. KIND_8
     * and all other kinds add 1000 first, so the same input gives 1500 / 1000 = 1, and current
     * equal to max still shows 1.
     */
    override fun generateText(edithProgressBar: EdithProgressBar, current: Int, max: Int): String {
        return when (kind) {
            KIND_0 -> {
                val leftTime = (max - current) / 1000
                leftTime.toString()
            }

            KIND_8 -> {
                ((max - current + 1000) / 1000).toString()
            }

            KIND_9 -> {
                ((max - current) / 1000).toString()
            }

            else -> {
                 ((max - current + 1000) / 1000).toString()
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // The result is cast to Boolean, so a successful task with any other result type
            // throws ClassCastException here; a failed task skips the cast.
            KIND_6 -> {
                if (task.isSuccessful) {
                    val userExist = task.result as Boolean
                }
            }
            else ->
                if (task.isSuccessful) {
                    // Every kind except KIND_6 expects an InstanceIdResult. Any other result type
                    // throws ClassCastException.
                    val pushTokenResponse = task.result as InstanceIdResult
                    // The token reaches ServerApi before the empty check, so a null or empty token
                    // is still passed on there.
                    val pushToken = pushTokenResponse.token
                    ServerApi.setPushToken(pushToken)
                    val currentActivity = ChatLauncher.activity
                    val chatBot = SdkConfig.SingletonHolder.instance
                    val eventQueue = chatBot.eventQueue
                    var type = 2
                    // TextUtils.isEmpty is true for both null and "", so only a real token becomes
                    // the event queue label, is uploaded by CrmPushUploader and is saved under
                    // set_mqtt_push_token.
                    if (!TextUtils.isEmpty(pushToken)) {
                        eventQueue.label = pushToken
                        CrmPushUploader.uploadCrmPushInfo()
                        ChatPrefs.putStringPref("set_mqtt_push_token", pushToken)
                    }
                    // type stays 2 on this path and is written to the event queue version and the
                    // set_mqtt_push_platform preference even when the token was empty.
                    chatBot.eventQueue.version = type
                    ChatPrefs.putIntPref("set_mqtt_push_platform", type)
                } else {
                    val exception = task.exception

                }
        }
    }

    override fun onFailure(e: Exception) {
    }

    override fun onInfo(infoBean: InfoBean) {
        if (infoBean.code == InfoCode.CacheSuccess) {

        } else if (infoBean.code == InfoCode.CacheError) {
            val extraMsg = infoBean.extraMsg

        }
    }

    /**
     * The result must be an UploadResponse or null, since any other type throws ClassCastException
     * at the cast. A null response, file or url leaves uri null; otherwise the url string is
     * parsed into a Uri.
     */
    override fun onSuccess(result: Any?) {
        val response = result as UploadResponse?
        var uri: Uri? = null
        if (response != null) {
            val fileInfo = response.file
            if (fileInfo != null) {
                val url = fileInfo.url
                if (url != null) {
                    uri = Uri.parse(url)
                }
            }
        }
        "onSuccess: " + uri
    }

    /**
     * Keeps only the part after the last '/' and replaces every '.jpg' in it with '_c.jpg', so
     * /a/b/photo.jpg gives photo_c.jpg. A path without '/' makes lastIndexOf return -1, so
     * substring(0) keeps the whole string, and a name without '.jpg' comes back unchanged.
     */
    override fun rename(oldPath: String): String {
        when (kind) {
            KIND_2 -> {
                val oldName = oldPath.substring(oldPath.lastIndexOf("/") + 1)
                var newName = oldName.replace(".jpg", "_c.jpg")

                return newName
            }

            else -> {
                val oldName = oldPath.substring(oldPath.lastIndexOf("/") + 1)
                var newName = oldName.replace(".jpg", "_c.jpg")

                return newName
            }
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {

    }

    /**
     * The KIND_n_ instances are built once, when the companion is first initialized, and every
     * caller shares them; infoListener is the same object as KIND_7_.
     */
    companion object {
        const val KIND_0: Int = 0
        const val KIND_1: Int = 1
        const val KIND_2: Int = 2
        const val KIND_3: Int = 3
        const val KIND_4: Int = 4
        const val KIND_5: Int = 5
        const val KIND_6: Int = 6
        const val KIND_7: Int = 7
        const val KIND_8: Int = 8
        const val KIND_9: Int = 9
        const val KIND_10: Int = 10
        const val KIND_11: Int = 11
        const val KIND_12: Int = 12
        const val KIND_13: Int = 13
        const val KIND_14: Int = 14
        const val KIND_15: Int = 15
        const val KIND_16: Int = 16
        const val KIND_17: Int = 17
        const val KIND_18: Int = 18

        @JvmField
        val KIND_0_: MultiCallback = MultiCallback(KIND_0)

        @JvmField
        val KIND_1_: MultiCallback = MultiCallback(KIND_1)

        @JvmField
        val KIND_2_: MultiCallback = MultiCallback(KIND_2)

        @JvmField
        val KIND_3_: MultiCallback = MultiCallback(KIND_3)

        @JvmField
        val KIND_4_: MultiCallback = MultiCallback(KIND_4)

        @JvmField
        val KIND_5_: MultiCallback = MultiCallback(KIND_5)

        @JvmField
        val KIND_6_: MultiCallback = MultiCallback(KIND_6)

        @JvmField
        val KIND_7_: MultiCallback = MultiCallback(KIND_7)

        @JvmField
        val KIND_8_: MultiCallback = MultiCallback(KIND_8)

        @JvmField
        val KIND_9_: MultiCallback = MultiCallback(KIND_9)

        @JvmField
        val KIND_10_: MultiCallback = MultiCallback(KIND_10)

        @JvmField
        val KIND_11_: MultiCallback = MultiCallback(KIND_11)

        @JvmField
        val KIND_12_: MultiCallback = MultiCallback(KIND_12)

        @JvmField
        val KIND_13_: MultiCallback = MultiCallback(KIND_13)

        @JvmField
        val KIND_14_: MultiCallback = MultiCallback(KIND_14)

        @JvmField
        val KIND_15_: MultiCallback = MultiCallback(KIND_15)

        @JvmField
        val KIND_16_: MultiCallback = MultiCallback(KIND_16)

        @JvmField
        val KIND_17_: MultiCallback = MultiCallback(KIND_17)

        @JvmField
        val KIND_18_: MultiCallback = MultiCallback(KIND_18)

        /** Player info listener (onInfo does not depend on the kind). */
        @JvmField
        val infoListener: MultiCallback = KIND_7_
    }
}
