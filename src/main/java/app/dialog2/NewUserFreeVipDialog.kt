/*
 * Shows a full-screen dialog with a tinted window background and a claim button handled by
 * ClickCallbackListener. The theme is chosen in onCreate. The title feature, cancel flags, key
 * listener and background are applied to the dialog in onCreateView before the layout is returned.
 */
package app.dialog2

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.ViewIds
import app.fragment.AppDialogFragment

class NewUserFreeVipDialog : AppDialogFragment() {

    private lateinit var mRoot:View
    var dismissCallback : ((AppDialogFragment) -> Unit)? = null

    // Consumes the back key so the dialog cannot be closed with it
    class BackKeyListener : DialogInterface.OnKeyListener{
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // The result is true only for KEYCODE_BACK, so the key is eaten on both its down and
            // up events. Every other key returns false and gets normal handling.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialog = dialog
        // A window feature has to be requested before the dialog's content is set, and
        // DialogFragment sets that content only after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        getDialog()?.setCancelable(false)
        getDialog()?.setCanceledOnTouchOutside(false)
        getDialog()?.setOnKeyListener(BackKeyListener())
        isCancelable = true
        getDialog()?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(ColorRes.color_80000000)))
        // The layout is inflated with a null parent, so any layout params on its root view are
        // ignored.
        mRoot = inflater.inflate(LayoutRes.dialog_new_user_free_vip , null)
        val btnClaim = mRoot.findViewById<View>(ViewIds.claim_button)
        btnClaim.setOnClickListener(ClickCallbackListener(this))
        return mRoot
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built. Style 0 is STYLE_NORMAL,
        // combined with the platform's fullscreen no-title theme.
        setStyle(0,android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

}
