/*
 * Shows a confirmation dialog with cancel and confirm buttons. Its title, description and button
 * labels come from plain properties set before display, not from fragment arguments. newInstance
 * fills those properties and the two callbacks. onCreateDialog hides the title or description when
 * it is null or empty, and replaces a button label only when one is given. The cancel button is
 * wired to FirstClickListener and confirm to SecondClickListener, both given this fragment. The
 * dialog cannot be canceled by the back key or an outside touch, and its window is 330 dp wide.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.fragment.AppDialogFragment
import app.res5.LayoutIds
import app.res5.R_style
import app.res5.ResourceIds
import app.util2.DensityUtils

/**
 * 普通确认对话框
 */
class CommonConfirmDialog : AppDialogFragment() {
    /**
     * A null or empty title hides the title view. The same rule applies to desc below.
     */
    var title: String? = null
    var desc: String? = null
    var cancelText: String? = null
    var confirmText: String? = null
    @JvmField
    var onClose: ((AppDialogFragment) -> Unit)? = null
    @JvmField
    var onConfirm: ((AppDialogFragment) -> Unit)? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflater: LayoutInflater =
            LayoutInflater.from(getActivity())

        val view: View =
            inflater.inflate(
                LayoutIds.dialog_common_confirm,
                null
            )

        val titleTv = view.findViewById<TextView>(ResourceIds.title)
        // apply handles a non-null value, including the empty string. The `?: let` branch runs
        // only when title is null, and both paths hide the view when there is no text.
        title?.apply {
            if (this.isNullOrEmpty()) {
                titleTv.visibility = View.GONE
            } else {
                titleTv.text = this
            }
        } ?: let {
            titleTv.visibility = View.GONE
        }

        val descTv = view.findViewById<TextView>(ResourceIds.desc)
        desc?.apply {
            if (this.isNullOrEmpty()) {
                descTv.visibility = View.GONE
            } else {
                descTv.text = this
            }
        } ?: let {
            descTv.visibility = View.GONE
        }

        val cancel = view.findViewById<TextView>(ResourceIds.cancel_button)
        val confirm = view.findViewById<TextView>(ResourceIds.confirm_button)

        // A null cancelText keeps the label from the layout. newInstance is the one place that
        // accepts a null cancel label.
        cancelText?.apply {
            cancel.text = this
        }
        confirmText?.apply {
            confirm.text = this
        }

        cancel.setOnClickListener(FirstClickListener(this))
        confirm.setOnClickListener(SecondClickListener(this))

        val dialog: Dialog =
            Dialog(getActivity()!!, R_style.dialog)

        dialog.setContentView(view)
        // No key listener is added here. Making the Dialog non-cancelable already stops the back
        // key from closing it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val dialogWindow: Window? = dialog.getWindow()
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) lp = dialogWindow.getAttributes()

        // 设置宽度
        if (lp != null) lp.width = (DensityUtils.dp2px(getActivity(), 330))
        // The width is a fixed 330 dp, converted to pixels by dp2px whatever the screen size, and
        // it is applied to the window here.
        if (dialogWindow != null) dialogWindow.setAttributes(lp)
        return dialog
    }

    companion object {
        /**
         * Passing an empty title or desc hides that view. A null cancel keeps the default label,
         * and right becomes the confirm button's text.
         */
        @JvmStatic
        fun newInstance(
            title: String,
            desc: String,
            cancel: String?,
            right: String,
            onClose: ((AppDialogFragment) -> Unit),
            onConfirm: ((AppDialogFragment) -> Unit)
        ): CommonConfirmDialog {
            val dialog: CommonConfirmDialog = CommonConfirmDialog()
            dialog.title = title
            dialog.desc = desc
            dialog.cancelText = cancel
            dialog.confirmText = right
            dialog.onClose = onClose
            dialog.onConfirm = onConfirm
            return dialog
        }
    }
}
