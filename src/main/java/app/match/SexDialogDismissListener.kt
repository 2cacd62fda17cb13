/*
 * On dismiss, sets the fragment's gender from the session user's sex: 1 gives setGender(1, true),
 * 2 gives setGender(2, true), and any other value leaves the gender unchanged. Both sexType
 * branches run the same check, so sexType does not change the outcome.
 */
package app.match

import android.content.DialogInterface
import app.res5.UserSession

/**
 * Dialog dismiss listener that switches gender based on the user's sex.
 */
internal class SexDialogDismissListener(
    private val fragment: MainMatchV3PrepareFragment,
    private val sexType: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        when (sexType) {
            0 -> {
                if (UserSession.getInstance().userBean.sex == 1) {
                    fragment.setGender(1, true)
                } else if (UserSession.getInstance().userBean.sex == 2) {
                    fragment.setGender(2, true)
                }
            }
            else -> {
                if (UserSession.getInstance().userBean.sex == 1) {
                    fragment.setGender(1, true)
                } else if (UserSession.getInstance().userBean.sex == 2) {
                    fragment.setGender(2, true)
                }
            }
        }
    }
}
