/*
 * Builds a full-screen-styled dialog that the user cannot cancel by tapping outside, by the cancel
 * API or by the back key, so it stays until its single button is pressed. That button's click is
 * handed to DismissAfterNotifyListener together with this fragment. The window width is the screen
 * width minus a 36dp margin.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.fragment.AppDialogFragment
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.DensityUtils
import app.util2.ScreenUtils

class ForbiddenMatchDialog : AppDialogFragment() {

    @JvmField
    var onGotIt: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(LayoutRes.dialog_match_v3_forbidden_case, null)
        view.findViewById<View>(ViewIds.btn_got_it).setOnClickListener(
            DismissAfterNotifyListener(this)
        )

        // The !! throws if the fragment is not attached to an activity when the dialog is built.
        val dialog = Dialog(activity!!, StyleRes.dialog)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window: Window? = dialog.window
        val params: WindowManager.LayoutParams? = window?.attributes
        if (params != null) {
            // For example, on a 1080px-wide screen where 36dp converts to 108px, the dialog is
            // 972px wide.
            params.width = ScreenUtils.getScreenSize().width - DensityUtils.dp2px(activity, 36)
        }
        // Reassigning attributes is what makes the window apply the new width.
        window?.attributes = params
        dialog.setOnKeyListener(BackKeyListener())
        // The fragment's own cancelable flag is cleared as well, not only the dialog's.
        isCancelable = false
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before onCreateDialog runs.
        setStyle(
            STYLE_NORMAL,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
    }

    internal class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
            // Returns true only for the back key, which consumes both its down and up events.
            // Every other key returns false and gets normal handling.
            return KeyEvent.KEYCODE_BACK == i
        }
    }

}
