/*
 * Shows a bottom-sheet confirmation whose title, body and confirm-button text come from the
 * "title", "content" and "buttonText" arguments, each falling back to an empty string when
 * missing. A second button appears only when the current session's ipCountryCode is "IN". Pressing
 * it logs an analytics event and then, like the confirm button, runs confirmAction. The caller
 * must assign confirmAction before a click for either button to do anything, and neither button
 * dismisses the sheet itself.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.res5.LayoutIds
import app.res5.ResourceIds
import app.res5.UserSession
import app.util2.DebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

class ConfirmDialog : BottomSheetDialogFragment() {

    /**
     * Both buttons share this callback; while it is null, clicks still pass the debounce but have
     * no effect.
     */
    public var confirmAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView = View.inflate(context, LayoutIds.dialog_common_sheet, null)
        val tvDialogTitle = contentView.findViewById<TextView>(ResourceIds.tv_dialog_title)
        val tvDialogContent = contentView.findViewById<TextView>(ResourceIds.tv_dialog_content)
        val btnDialogConfirm = contentView.findViewById<Button>(ResourceIds.btn_dialog_confirm)
        val btnDialogOther = contentView.findViewById<Button>(ResourceIds.btn_dialog_other)
        val title = arguments?.getString("title") ?: ""
        tvDialogTitle.text = title
        val content = arguments?.getString("content") ?: ""
        tvDialogContent.text = content
        val buttonText = arguments?.getString("buttonText") ?: ""
        btnDialogConfirm.text = buttonText
        // Any other code, including an empty one, sets the button to GONE, so it takes no space in
        // the sheet.
        btnDialogOther. visibility = if (UserSession.getInstance().userInfo.ipCountryCode == "IN") View.VISIBLE else View.GONE
        btnDialogConfirm.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                confirmAction?.invoke()
            }
        })
        btnDialogOther.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("fire_ai_pay_btn", null)
                }
                confirmAction?.invoke()
            }
        })
        bottomSheetDialog.setContentView(contentView)
        (contentView.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        BottomSheetBehavior.from(contentView.parent as View)

        return bottomSheetDialog
    }
}
