/*
 * Shows each report option's name and turns a selection into a one-shot choice: the dialog's
 * listener receives the first selected option, and then the dialog closes.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import app.res5.ResourceIds
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.custom.checklist.EdithCheckListAdapter

class ReportOptionBinder(val dialog: ReportOptionsDialog,
                          layoutId: Int) : EdithCheckListAdapter.CheckItemViewBinder<ReportOptionsBeanV2.ReportOption>(layoutId) {

    override fun onBindView(itemView: View, position: Int, bean: ReportOptionsBeanV2.ReportOption) {
        val optionInfo = bean
        val nameTextView: TextView = itemView.findViewById(ResourceIds.report_option_content)
        nameTextView.text = optionInfo.name
    }

    override fun onSelectedStateChanged(itemView: View?, selected: Boolean) {
        if(selected) {
            // Only index 0 is used. With nothing selected, or with no adapter, the result is null
            // and the also block is skipped, so the dialog stays open. Deselection is ignored.
            val selectedOption = if((dialog.adapter?.selectedOptions?.size?: 0) > 0) {
                dialog.adapter?.selectedOptions?.get(0)
            }else {
                null
            }

            selectedOption?.also {
                dialog.listener?.onOptionSelected(it)
                dialog.dismiss()
            }
        }
    }
}
