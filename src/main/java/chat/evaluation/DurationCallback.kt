/*
 * Puts the "length" field of the first reply element into the dialog's duration view. It acts only
 * on a zero code with a non-empty array and a live Activity.
 */
package chat.evaluation

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback

/**
 * 匹配聊天时长信息
 */
internal class DurationCallback(private val dialog: AudienceEvaluationDialog) : HttpCallback() {

    override fun onSuccess(code: Int, msg: String, info: Array<String>?) {
        if ((dialog.context as? Activity)?.isFinishing == false) {
            if (code == 0 && info != null && info.isNotEmpty()) {
                val json = JSON.parseObject(info[0])

                // length
                dialog.mDuration.text = json.getString("length")
            }
        }
    }
}
