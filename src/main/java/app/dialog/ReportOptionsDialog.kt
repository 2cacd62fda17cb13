/*
 * Presents report reasons as a checklist in a bottom sheet. newInstance stores the
 * ReportActionListener, and onCreateDialog asks it for options through loadOptions.
 * ReportOptionBinder reads the adapter's selection and reports it back through onOptionSelected.
 * While the listener returns no options, a loading view stands in for the list; loadOptions can be
 * called again later to fill the list.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.res5.LayoutIds
import app.res5.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.custom.EdithLoadingView
import com.galnovo.common.custom.checklist.EdithCheckListAdapter

class ReportOptionsDialog : BottomSheetDialogFragment() {
    
    companion object {
        @JvmStatic
        fun newInstance(actionListener: ReportActionListener): ReportOptionsDialog {
            val f = ReportOptionsDialog()
            // The listener is kept only in this field. Both options and selections go through it,
            // so without it the sheet shows only the loading view.
            f.listener = actionListener
            return f
        }
    }
    
    var contentArea: NestedScrollView? = null
    var loadingView: EdithLoadingView? = null
    
    
    var adapter: EdithCheckListAdapter<ReportOptionsBeanV2.ReportOption>? = null
    var listener: ReportActionListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val root =
            LayoutInflater.from(activity).inflate(LayoutIds.dialog_report_v3, null)
        val reportOptionsContainerView = root.findViewById<LinearLayout>(ResourceIds.report_v3_dialog_report_options_container)
        contentArea = root.findViewById(ResourceIds.report_v3_dialog_content_area)
        loadingView = root.findViewById(ResourceIds.report_v3_dialog_loadingView)
        // With no activity, the adapter is never created and no options load, so both the content
        // and loading views keep their layout defaults.
        this.activity?.let {
            adapter = EdithCheckListAdapter<ReportOptionsBeanV2.ReportOption>(it).apply {
                setItemViewBinder(ReportOptionBinder(this@ReportOptionsDialog, LayoutIds.item_report_option_v3))
            }
            adapter?.attachToCheckHostView(reportOptionsContainerView)
            loadOptions()
        }

        root.findViewById<ImageView>(ResourceIds.report_v3_dialog_cancel_button).setOnClickListener(
            ReportDialogCloseClickListener(this)
        )
        dialog.setContentView(root)
        (root.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))

        return dialog
    }

    interface ReportActionListener {
        fun getReportOptions(): ReportOptionsBeanV2?
        fun onOptionSelected(selectedOption: ReportOptionsBeanV2.ReportOption)
    }
    
    fun loadOptions() {
        val reportOptions = listener?.getReportOptions()?.options
        if(null != reportOptions) {
            setContentVisible(true)
            // Setting mData hands the list to the adapter attached to the options container. An
            // empty list still counts as loaded and shows the content area.
            adapter?.mData = reportOptions
        }else {
            setContentVisible(false)
        }
    }

    /**
     * The content area and the loading view are always set opposite to each other. Either may be
     * null before onCreateDialog runs, and in that case its side is skipped.
     */
    fun setContentVisible(visible: Boolean) {
        if(visible) {
            this.contentArea?.visibility = View.VISIBLE
            this.loadingView?.visibility = View.GONE
        } else {
            this.contentArea?.visibility = View.GONE
            this.loadingView?.visibility = View.VISIBLE
        }
    }
}
