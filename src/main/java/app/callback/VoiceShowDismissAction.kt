/*
 * Reports the recorded voice path and length to the update function, then dismisses the loading
 * dialog. It returns null when there is no dialog.
 */
package app.callback

import com.galnovo.main.activity.MyInfoEditActivity

class VoiceShowDismissAction(
    private val updateCurrentVoiceShow: (String, Int) -> Unit,
    private val localPath: String,
    private val length: Int,
    private val activity: MyInfoEditActivity
) :
    Function0<Unit?> {
    override fun invoke(): Unit? {
        (updateCurrentVoiceShow)(localPath, length)
        return activity.loadingDialog?.dismiss()
    }
}
