/*
 * Runs the same rating flow for the user side. It loads options, then sends the score, the chosen
 * ids and the trimmed comment, and afterwards finishes or shows an award dialog. Each reply
 * handler acts only when the context is an Activity that is not finishing. The submitted flag
 * stops duplicate sends and is cleared when a send fails or returns a non-zero code. This class
 * has no onViewAttached override, so nothing is posted on attach from here.
 */
package chat.evaluation

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.http.response.MatchApi
import app.res4.StringResourceIds
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.one.bean.EvaV3OptionsInfo
import java.lang.ref.WeakReference

/**
 * 用户评价弹窗
 */
internal class UserEvaluationDialog : ChatEndEvaluationView {

    constructor(context: Context, parentView: ViewGroup, userID: String, sessionId: String, userName: String, avatar: String, chatDurationString: String) : super(context, parentView, userID, sessionId, userName, avatar, chatDurationString)

    /**
     * Because the reference is weak, a collected dialog makes get() return null, and then only
     * finishActivity runs. A non-zero code keeps the dialog open and toasts a non-empty msg.
     */
    override fun onDialogShown(awardDialogReference: WeakReference<AppCompatDialog>) {

        MatchApi.getEvaluateAward(sessionId, object : NoArrayDataHttpCallback(context) {

            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if ((context as? Activity)?.isFinishing == false) {
                    if (code == 0) {
                        val dialog = awardDialogReference.get()
                        if (dialog?.isShowing == true) {
                            dialog.dismiss()
                        }

                        finishActivity()
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(msg)
                    }
                }
            }
        })
    }

    override fun submit() {
        // Returns unless lastSubmitState is exactly true and no send is already in flight.
        if (lastSubmitState != true || submitted) {
            return
        }
        // Set before sending so repeat taps are ignored. It is cleared again on a non-zero reply
        // code or a failed request.
        submitted = true

        // With ids 5, 9 and 12 the builder yields "5,9,12," and the trim gives "5,9,12". No
        // selection sends "".
        var selectedOptions = ""
        if (selectedOptionIds.isNotEmpty()) {
            val builder = StringBuilder()
            for (id in selectedOptionIds) {
                builder.append(id).append(",")
            }

            selectedOptions = builder.toString()
            if (selectedOptions.endsWith(",")) {
                selectedOptions = selectedOptions.substring(0, selectedOptions.length - 1)
            }
        }

        val message = mEditText.text.toString().trim()
        MatchApi.setEvaluate(userId, sessionId, score, selectedOptions, message, object : NoArrayDataHttpCallback(context) {

            override fun onError() {
                super.onError()
                // Lets the user resubmit after the request fails.
                submitted = false
            }

            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if ((context as? Activity)?.isFinishing == false) {
                    if (code == 0) {

                        ToastUtil.showResToast(StringResourceIds.evaluation_success_tips)
                        if (!TextUtils.isEmpty(info)) {
                            val json = JSON.parseObject(info)

                            // award_switch
                            // award_coin
                            if (1 == json.getIntValue("award_switch")) {

                                showEvaluationDialog(json.getIntValue("award_coin"))

                                // Skips finishActivity so the award dialog can take over;
                                // submitted remains true.
                                return
                            }
                        }

                        finishActivity()
                    } else {
                        submitted = false
                        ToastUtil.showToast(msg)
                    }
                }
            }
        })
    }

    override fun onEvaluationLoaded() {
        MatchApi.getEvaluateOptions(object : NoArrayDataHttpCallback() {

            override fun onError() {
                super.onError()

                if ((context as? Activity)?.isFinishing == false) {
                    showReloadButton()
                }
            }

            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if ((context as? Activity)?.isFinishing == false) {
                    if (code == 0 && !TextUtils.isEmpty(info)) {
                        val json = JSON.parseObject(info)
                        options = JSON.parseArray(json.getString("items"), EvaV3OptionsInfo::class.java)
                        // Only a non-empty option list reveals the rating area. An empty one
                        // leaves both it and the reload button hidden.
                        if (options?.isNotEmpty() == true) {
                            showRatingAndSubmit()
                        }
                    } else {
                        showReloadButton()
                    }
                }
            }
        })
    }
}
