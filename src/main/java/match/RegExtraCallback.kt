package match

import app.match.LanguageCertificationFragment
import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback

/**
 * Reply to the guide's language step (User.SetUserRegExtra): code 0 moves the guide on.
 */
class RegExtraCallback(val fragment: LanguageCertificationFragment) : HttpCallback() {
    override fun onFinish() {
        super.onFinish()
        fragment.dialog?.dismiss()
    }

    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        if (code == 0) {
            fragment.guideCallback?.onStepChanged(fragment.currentStep())
        } else {
            ToastUtil.show(msg)
        }
    }
}
