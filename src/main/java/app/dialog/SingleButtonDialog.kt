/*
 * Defines a single-button message dialog on top of BaseDialog, supplying its style, layout and
 * window settings through overrides and filling its views in onActivityCreated. newInstance packs
 * the title, content and button text into the arguments. Each is applied only when non-empty, so
 * null or empty values keep the layout's own text. The button dismisses the dialog and records a
 * tracking event.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import app.bundle.BundleBuilder
import app.event2.ChatEvent
import app.report.EventTracker
import app.res5.R_style
import app.res5.LayoutIds
import app.res5.ResourceIds
import app.util2.DebouncedClickListener
import app.util2.ScreenUtils

class SingleButtonDialog : BaseDialog() {
    /**
     * All three views are lateinit and are assigned in onActivityCreated; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var titleView: TextView
    lateinit var contentView: TextView
    lateinit var confirmButton: Button
    companion object {
        fun newInstance(title: String?, content: String?, btnContent: String?): SingleButtonDialog {
            val dialog = SingleButtonDialog()
            // Title and content go in through BundleBuilder.create as key-value pairs; btnContent
            // is added to the resulting bundle afterwards.
            val args = BundleBuilder.create("title", title, "content", content)
            args.putString("btnContent", btnContent)
            dialog.arguments = args
            return dialog
        }
    }

    override fun setWindowAttributes(window: Window?) {
        window?.let {
            it.setWindowAnimations(R_style.bottomToTopAnim)
            val attributes = window.attributes
            // The width is 88% of the screen, truncated: a 1080px screen gives 950.4, which is
            // stored as 950.
            attributes.width = (ScreenUtils.screenInfo().screenWidth * 0.88).toInt()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            it.attributes = attributes
        }
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun getDialogStyle(): Int {
        return R_style.dialog
    }

    override fun getLayoutId(): Int {
        return LayoutIds.dialog_common_single_button
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        confirmButton = findViewById(ResourceIds.btn_action) as Button
        contentView = findViewById(ResourceIds.tv_content) as TextView
        titleView = findViewById(ResourceIds.tv_title) as TextView
        confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()

                EventTracker.recordEvent(ChatEvent("01010130301", 19))
            }
        })
        val title = arguments?.getString("title", null)
        val content = arguments?.getString("content", null)
        val btnContent = arguments?.getString("btnContent", null)
        // isNullOrEmpty covers both a missing argument and an empty string; in either case the
        // view is left unchanged.
        if (!(title.isNullOrEmpty())) {
            titleView.text = title
        }
        if (!(content.isNullOrEmpty())) {
            contentView.text = content
        }
        if (!(btnContent.isNullOrEmpty())) {
            confirmButton.text = btnContent
        }
    }
}
