/*
 * Shows a notice dialog that the user cannot cancel. Its text comes from the fragment arguments,
 * and its only button closes it. newInstance stores the tip under the "CALL_TOO_MUCH_TIPS" key,
 * and onCreateDialog reads it back, inflates the layout, fills the description and gives the
 * confirm button a DismissClickListener. The window width is the screen width minus 44 dp. The
 * back key is swallowed, so the confirm button is the only way out.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.res5.LayoutIds
import app.res5.R_style
import app.res5.ResourceIds
import app.util2.DensityUtils
import app.util2.ScreenUtils
import androidx.core.os.bundleOf

/**
 * 主播通话过多提示对话框
 */
class CallTooMuchDialog :
    DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflater: LayoutInflater =
            LayoutInflater.from(getActivity())

        val view: View =
            inflater.inflate(
                LayoutIds.dialog_anchor_call_too_much,
                null
            )

        // A missing key yields the empty-string default. The value is null only when the fragment
        // has no arguments at all, and then the layout's own text is kept.
        val message: String? = getArguments()?.getString("CALL_TOO_MUCH_TIPS", "")

        val dialogDescTv: TextView = view.findViewById<TextView>(ResourceIds.anchor_call_too_much_dialog_desc)
        message?.let {
            dialogDescTv.setText(it)
        }

        view.findViewById<TextView>(ResourceIds.anchor_call_too_much_dialog_confirm_button)
            .setOnClickListener(
                DismissClickListener(this)
            )

        // The `!!` throws a NullPointerException if the fragment is not attached to an activity
        // when the dialog is built.
        val dialog: Dialog =
            Dialog(getActivity()!!, R_style.dialog)

        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val dialogWindow: Window? = dialog.getWindow()
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) lp = dialogWindow.getAttributes()

        // 设置宽度
        val screenWidth: Int = ScreenUtils.getScreenSize().width
        // This is the screen width in pixels minus what dp2px returns for 44. For example, a 1080
        // px screen with a result of 132 gives a width of 948 px.
        if (lp != null) lp.width = (screenWidth - DensityUtils.dp2px(getActivity(), 44))
        // Writing the params back through setAttributes is what makes the new width take effect on
        // the window.
        if (dialogWindow != null) dialogWindow.setAttributes(lp)

        // 拦截返回键
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(
                dialogInterface: DialogInterface?,
                keyCode: Int,
                event: KeyEvent?
            ): Boolean {
                // Returning true consumes the back key, so it neither cancels nor dismisses. Every
                // other key returns false and gets the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true
                }
                return false
            }
        })
        return dialog
    }

    companion object {
        /**
         * 新建实例
         *
         * @return 对话框实例
         */
        @JvmStatic
        fun newInstance(tips: String): CallTooMuchDialog {
            val dialog: CallTooMuchDialog = CallTooMuchDialog()
            // This key must match the one onCreateDialog reads, or the description keeps its
            // layout text.
            dialog.arguments = bundleOf("CALL_TOO_MUCH_TIPS" to tips)
            return dialog
        }
    }
}
