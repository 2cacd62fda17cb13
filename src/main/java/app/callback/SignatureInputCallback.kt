/*
 * Applies a confirmed bio text to the personal-information screen. It recolours and fills the
 * signature view, updates the length counter, stores the text on editBean and sends it through
 * submitEdit with 3.
 */
package app.callback

import android.content.DialogInterface
import app.guide.InputDialogCallback
import app.res3.ColorRes
import com.galnovo.main.activity.PersonalInformationActivityV2
import com.galnovo.main.activity.PersonalInformationActivityV2.Companion.submitEdit

/**
 * 个人简介输入回调
 */
class SignatureInputCallback(private val activity: PersonalInformationActivityV2) :
    InputDialogCallback {
    override fun onTextConfirmed(content: String) {
        activity.mSignature.setTextColor(activity.getColor(ColorRes.color_767A7D))
        activity.mSignature.text = content
        // The counter caps at 50; for example, 64 characters shows "50/50" while the full text is
        // still kept.
        activity.mSignatureLength.text =
            (if (content.length > 50) 50 else content.length).toString() + "/50"
        activity.editBean?.intr = content
        activity.submitEdit(3, content)
    }

    override fun onDismiss(dialog: DialogInterface) {

    }

}
