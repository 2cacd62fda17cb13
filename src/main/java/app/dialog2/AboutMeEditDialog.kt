/*
 * Shows a bottom sheet with one text field for an about-me text, preloaded from the
 * "currentContent" argument and held to 50 characters. A text watcher enables the submit button
 * only while the trimmed text is non-empty. A debounced click passes the trimmed text to
 * listener.onTextConfirmed and then dismisses, so the same listener's onDismiss follows right
 * after the confirmation. onStart puts the sheet into the expanded state each time the fragment
 * starts.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.guide.InputDialogCallback
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener

class AboutMeEditDialog : BottomSheetDialogFragment() {
    /**
     * Set by the caller before showing; while it is null both the confirm call and the dismiss
     * call are skipped.
     */
    var listener: InputDialogCallback? = null
    private lateinit var editText: EditText
    private lateinit var submitButton: TextView


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With an attached activity the sheet uses the custom style; otherwise the base dialog is
        // used, which this cast requires to be a BottomSheetDialog.
        val dialog: BottomSheetDialog = if (this.activity != null) {
            BottomSheetDialog(this.activity!!, StyleRes.CommentBottomSheetStyle)
        } else {
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        }

        val contentView = View.inflate(context, LayoutRes.dialog_my_info_edit_about_me, null)
        editText = contentView.findViewById(ViewIds.my_info_edit_about_me_dialog_editText)
        val bundle = arguments
        val currentContent = bundle?.getString("currentContent")
        editText.setText(currentContent ?: "")
        // Puts the cursor after the preloaded text; the watcher is added only after setText, so
        // the preload does not run it.
        editText.setSelection(editText.text?.length ?: 0)
        editText.requestFocus()
        // The watcher reads submitButton, which is assigned further down; it only fires on later
        // edits, by which time onCreateDialog has finished.
        editText.addTextChangedListener(object : TextWatcher {
            var selectionStart = 0
            var selectionEnd = 0

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val editContent = editable.toString().trim()
                submitButton.isEnabled = !TextUtils.isEmpty(editContent)
                submitButton.invalidate()
                selectionStart = editText.selectionStart
                selectionEnd = editText.selectionEnd
                // Limit the text to 50 characters by removing the last typed one
                if (editable.length > 50) {
                    // Example: typing a 51st character at the end gives selectionStart 51, so
                    // delete(50, 51) brings the text back to 50; with the cursor at 0 nothing is
                    // removed.
                    if (selectionStart > 0) {
                        editable.delete(selectionStart - 1, selectionEnd)
                        editText.text = editable
                        editText.setSelection(editable.length)
                    }
                }
            }
        })
        submitButton = contentView.findViewById(ViewIds.my_info_edit_about_me_dialog_submit_button)
        submitButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onTextConfirmed(editText.text.trim().toString())
                dismiss()
            }
        })
        // Here only a non-empty argument enables the button; otherwise the button keeps its layout
        // state until the first edit.
        if (!TextUtils.isEmpty(currentContent)) {
            submitButton.isEnabled = true
        }
        dialog.setContentView(contentView)
        val parent = contentView.parent as View
        // The sheet container behind the inflated view is made transparent so only the layout's
        // own background shows.
        parent.setBackgroundColor(resources.getColor(android.R.color.transparent))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.delegate.findViewById<View>(ViewIds.design_bottom_sheet) as FrameLayout?

        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(3)
            //设置成展开格式
        }

    }
}
