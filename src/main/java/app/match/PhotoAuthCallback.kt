/*
 * Handles the photo-authentication response within a guided gesture-certification flow. It
 * dismisses the upload dialog when the call finishes. It then either advances the guide by calling
 * onStepChanged with the current step, or shows a gesture tip chosen by gestureTipCount. Counts of
 * 1 and 2 give the user another try; any other count advances the guide even without
 * authentication.
 */
package app.match

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import app.res3.StringIds
import app.util2.StringResolver
import app.util2.ToastUtil

//照片认证回调
class PhotoAuthCallback(val fragment: GestureCertificationFragment) :
    HttpCallback() {
    /**
     * Dismissal happens in onFinish so the dialog closes whether the call succeeded or failed.
     */
    override fun onFinish() {
        super.onFinish()
        fragment.uploadDialog?.dismiss()
    }

    override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
        var tips: String? = null
        if (code == 0 && data != null && data.isNotEmpty()) {
            val jsonObject = JSON.parseObject(data[0])
            // With fastjson getIntValue, a missing key reads as 0, i.e. not authenticated.
            val flag = jsonObject.getIntValue("is_photo_auth")
            ToastUtil.show(msg)
            //认证成功后状态值为1 进行下一步
            if (1 == flag) {
                fragment.guideCallback?.apply {
                    onStepChanged(fragment.currentStep())
                }
                return
            } else {
                // Authenticated as not passed: counts 1 or 2 ask for a retake; e.g. count 3
                // advances the guide with no tip.
                if (fragment.gestureTipCount == 1 || fragment.gestureTipCount == 2) {
                    tips = StringResolver.getString(StringIds.retake_photo)
                } else {
                    fragment.guideCallback?.apply {
                        onStepChanged(fragment.currentStep())
                    }
                    return
                }
            }
        } else {
            ToastUtil.show(msg)
            // Failed call: count 1 asks for a retake, count 2 recommends skipping, and any other
            // count advances the guide.
            tips = if (fragment.gestureTipCount == 1) {
                StringResolver.getString(StringIds.retake_photo)
            } else if (fragment.gestureTipCount == 2) {
                //skip tips
                StringResolver.getString(StringIds.recommend_skip)
            } else {
                fragment.guideCallback?.apply {
                    onStepChanged(fragment.currentStep())
                }
                return
            }
        }
        // Reached only when a tip was chosen; every path that advances the guide returns first.
        GestureCertificationFragment.showGestureTip(fragment, tips)
    }
}
