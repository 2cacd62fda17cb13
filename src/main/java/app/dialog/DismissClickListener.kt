/*
 * A debounced click handler that dismisses the given dialog fragment, but only while its activity
 * is attached and not finishing.
 */
package app.dialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import app.util2.DebouncedClickListener

/**
 * 点击时若 Activity 尚未结束则关闭对话框
 */
class DismissClickListener constructor(dialog: DialogFragment) :
    DebouncedClickListener() {
    val dialog: DialogFragment

    init {
        this.dialog = dialog
    }

    override fun onNoDoubleClick(view: View?) {
        val activity: Activity? = dialog.getActivity()

        // A null activity makes the comparison null rather than false, so a detached dialog is
        // left alone.
        if (activity?.isFinishing() == false) {
            dialog.dismiss()
        }
    }
}
