/*
 * Builds a dialog from the version-update layout, sized to the screen width minus a margin, that
 * cannot be cancelled and swallows the back key. The arguments bundle sets its behaviour:
 * CANCELABLE decides whether the close button shows and whether the update button also dismisses,
 * and DESC replaces the description text. The owner supplies onUpdateClick, and both update-button
 * variants call it if it is set.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.fragment.AppDialogFragment
import app.res5.LayoutIds
import app.res5.R_style
import app.res5.ResourceIds
import app.util2.DebouncedClickListener
import app.util2.DensityUtils
import app.util2.ScreenUtils

class VersionUpdateDialog : AppDialogFragment() {

    lateinit var descView: TextView
    lateinit var closeButton: ImageView
    lateinit var updateButton: TextView
    /**
     * This is read when the button is clicked, so it may be set after the dialog is created; if it
     * stays null, the update button only dismisses, and only in the cancelable case.
     */
    var onUpdateClick: (Function0<Unit>)? = null

    class BackKeyFilter : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // This consumes both the down and up events of the back key, so together with
            // setCancelable(false) back never closes the dialog, while other keys pass through.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view =
            LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_version_update_v2, null)
        closeButton = view.findViewById(ResourceIds.version_update_dialog_v2_close_button)
        descView = view.findViewById(ResourceIds.version_update_dialog_v2_desc)
        updateButton = view.findViewById(ResourceIds.version_update_dialog_v2_update_button)

        val dialog = Dialog(getActivity()!!, R_style.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        dialog.setOnKeyListener(BackKeyFilter())
        val dialogWindow = dialog.getWindow()
        val lp = dialogWindow?.getAttributes()
        // If the 44 converts to 132 px on a 1080 px wide screen, the dialog is 948 px wide.
        lp?.width = ScreenUtils.getScreenSize().width - DensityUtils.dp2px(getActivity(), 44)
        dialogWindow?.setAttributes(lp)
        val arguments = getArguments()
        // Without an arguments bundle, neither button gets a click listener and the layout's own
        // description stays.
        if (arguments != null) {
            val isCancelable = arguments.getBoolean("CANCELABLE", false)
            // A missing CANCELABLE counts as false, and then the update button invokes the
            // callback but leaves the dialog on screen.
            if (!isCancelable) {
                closeButton.setVisibility(View.GONE)
                updateButton.setOnClickListener(object : DebouncedClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        onUpdateClick?.invoke()
                    }
                })
            } else {
                closeButton.setVisibility(View.VISIBLE)
                closeButton.setOnClickListener(object : DebouncedClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissAllowingStateLoss()
                    }
                })
                updateButton.setOnClickListener(object : DebouncedClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        onUpdateClick?.invoke()
                        dismissAllowingStateLoss()
                    }
                })
            }
            val desc = arguments.getString("DESC", "")
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc)
            }
        }
        return dialog
    }
}
