/*
 * Shows a full-screen, title-less dialog over a translucent background with the claim-success
 * layout. It consumes the back key, and one second after the view is created it runs a
 * TaskRunnable that is given this fragment.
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
import app.fragment.AppDialogFragment
import app.dialog.TaskRunnable
import app.res3.ColorRes
import app.res3.LayoutRes

class VipSuccessDialog : AppDialogFragment() {

    private lateinit var rootView : View

    companion object{
        const val NORMAL_STYLE = 0
        private const val defaultStyle = android.R.style.Theme_Black_NoTitleBar_Fullscreen
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment builds its dialog before onCreateView, so these window and key settings
        // apply to the dialog being shown.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(BackKeyListener())
        setCancelable(true)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(
            resources.getColor(ColorRes.color_80000000)
        ))


        rootView = inflater.inflate(LayoutRes.dialog_claim_free_vip_success,null)
        // The runnable is posted on rootView with a 1000 ms delay, so it runs on the main thread.
        rootView.postDelayed(TaskRunnable(this@VipSuccessDialog),1000)
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL; the full-screen no-title theme supplies the
        // window look.
        setStyle(0, defaultStyle)
    }

    class BackKeyListener : DialogInterface.OnKeyListener{
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returning true consumes both the down and up events of the back key, so back does
            // not close the dialog; other keys pass through.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

}
