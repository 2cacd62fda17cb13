/*
 * Runs the audience side of the end-of-chat rating. It loads the option list, then sends the star
 * score, the chosen option ids and the trimmed comment. After that it either finishes the Activity
 * or, when the reply turns an award on, shows an award dialog; onDialogShown then requests the
 * award, dismisses that dialog and finishes. Every reply handler acts only when the context is an
 * Activity that is not finishing. The submitted flag, shared between submit and its callbacks,
 * blocks repeat sends. Attaching posts a TaskRunnable for this view to the parent view's queue.
 */
package chat.evaluation

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.dialog.TaskRunnable
import app.http.response.MatchApi
import app.res4.StringResourceIds
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.one.bean.EvaV3OptionsInfo
import java.lang.ref.WeakReference

/**
 * 观众评价弹窗
 */
class AudienceEvaluationDialog : ChatEndEvaluationView {

    constructor(context: Context, parentView: ViewGroup, audienceID: String, sessionId: String, userName: String, avatar: String, chatDurationString: String) : super(context, parentView, audienceID, sessionId, userName, avatar, chatDurationString)

    /**
     * The award dialog is held only weakly; if it has been collected, get() returns null and only
     * the Activity is finished. On a non-zero code the dialog stays open and a non-empty msg is
     * toasted.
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
        // Proceeds only when lastSubmitState is exactly true, so both null and false return, and
        // only while no send is in flight.
        if (lastSubmitState != true || submitted) {
            return
        }
        // Set before the request so repeat taps are ignored. A non-zero reply code or a network
        // error clears it again.
        submitted = true

        // Joins the ids with commas and cuts the trailing one: ids 3 and 7 give "3,7," and then
        // "3,7". With nothing selected, an empty string is sent.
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

                                // Leaves the Activity open behind the award dialog; submitted
                                // stays true, so no second submit can go out.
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
                        // Stores the parsed items in options. An empty list leaves the screen as
                        // it is, showing neither the rating area nor the reload button.
                        options = JSON.parseArray(json.getString("items"), EvaV3OptionsInfo::class.java)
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

    override fun onViewAttached() {
        super.onViewAttached()

        parentView.post(TaskRunnable(this))
    }
}
