/*
 * Shows a bottom sheet listing one checkable row per string from the arguments, in either
 * single-choice or multi-choice mode, and reports the chosen positions back. Each row's
 * interceptor keeps selectedItems in step with taps and calls updateConfirmButton. The confirm
 * button stays disabled while nothing is selected. Pressing it sends the row indexes, read back
 * from each row's tag, to listener and closes the sheet. listener is also told when the sheet is
 * dismissed.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.guide.SelectionDialogCallback
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.DimenUtils
import app.util2.StringResolver
import app.util2.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnovo.main.custom.CheckBoxItemView

class CheckBoxListDialog : BottomSheetDialogFragment() {
    /**
     * Read from the arguments in onCreateDialog. The interceptor closures read it at tap time, so
     * the true default only applies before that.
     */
    private var isSingle = true
    private var title: String? = ""
    /**
     * Upper limit on selections in multi mode only. If the argument is absent it reads as 0, so
     * every new selection hits the limit toast.
     */
    private var maxCount = 0
    /**
     * Rows currently selected, in the order they were added. That order becomes the order of the
     * indexes passed to onIndexesSelected.
     */
    private val selectedItems = ArrayList<CheckBoxItemView>()
    private lateinit var confirmButton: TextView
    
    companion object {
        /**
         * Packs every value into the fragment arguments so onCreateDialog can rebuild the list.
         * currentItems are matched against items by string equality.
         */
        fun newInstance(isSingle: Boolean, title: String, items: Array<out String?>, currentItems: Array<out String?>, maxCount: Int): CheckBoxListDialog {
            val fragment = CheckBoxListDialog()
            val bundle = Bundle()
            bundle.putBoolean("isSingle", isSingle)
            bundle.putString("title", title)
            bundle.putStringArray("items", items)
            bundle.putStringArray("currentItems", currentItems)
            bundle.putInt("maxCount", maxCount)
            fragment.arguments = bundle
            return fragment
        }
    }

    var listener: SelectionDialogCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val root = View.inflate(context, LayoutRes.dialog_my_info_edit_check_box_list, null)
        val titleText = root.findViewById<TextView>(ViewIds.my_info_edit_check_box_list_dialog_title)
        confirmButton = root.findViewById(ViewIds.my_info_edit_check_box_list_dialog_submit_button)
        isSingle = arguments?.getBoolean("isSingle") ?: true
        title = arguments?.getString("title") ?: ""
        titleText.text = title
        maxCount = arguments?.getInt("maxCount") ?: 0
        val items = arguments?.getStringArray("items") as Array<String>
        val currentItems = arguments?.getStringArray("currentItems")
        val container = root.findViewById<LinearLayout>(ViewIds.my_info_edit_check_box_list_dialog_check_box_items_container)
        for (i in items.indices){
            val item = items[i]
            val itemView = CheckBoxItemView(activity, !isSingle, item)
            // Handles each tap before the row changes state. It returns true only when multi mode
            // is already at maxCount; every other path returns false.
            itemView.mInterceptor = object:CheckBoxItemView.CheckBoxCheckInterceptor{
                override fun onInterceptCheckBoxCheck(v: CheckBoxItemView): Boolean {
                    // Single mode clears every previously selected row, then records v. Tapping
                    // the already selected row leaves it as the only entry.
                    if (isSingle){
                       if (selectedItems.isNotEmpty()){
                           for (inner in selectedItems){
                               inner.mIsSelected = false
                           }
                           selectedItems.clear()
                       }
                        selectedItems.add(v)
                        updateConfirmButton()
                    }else{
                        if (v.mIsSelected) {
                            selectedItems.remove(v)
                        } else {
                            // With maxCount 3 and three rows already chosen, 3 > 3 fails, so the
                            // tap shows a toast instead of adding. The toast text is picked by
                            // comparing the title with two known titles.
                            if (maxCount > selectedItems.size) {
                                selectedItems.add(v)
                            } else {
                                if (title == StringResolver.getString(StringIds.my_info_edit_item_title_my_interest)){
                                    ToastUtil.showRes(StringIds.interest_label_add_max)
                                }else if(title == StringResolver.getString(StringIds.my_info_edit_item_title_my_special)){
                                    ToastUtil.showRes(StringIds.impress_label_add_max)
                                }else{
                                    ToastUtil.show(getString(StringIds.select_up_to_max,maxCount.toString()))
                                }
                                return true
                            }
                        }
                        updateConfirmButton()
                    }
                    return false
                }
            }
            // The row's position in items. The confirm handler casts it back to Int to build the
            // result array.
            itemView.tag = i

            // Pre-selects rows whose text appears in currentItems. These are added in list order,
            // before any tap.
            if (currentItems != null && currentItems.contains(item)){
                itemView.mIsSelected = true
                selectedItems.add(itemView)
            }
            container.addView(itemView)
        }
        // Extra space at the bottom of long lists
        if (items.size >= 12){
            val div = View(activity)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.dp2px(60)
            )
            div.layoutParams = layoutParams
            container.addView(div)
        }
        updateConfirmButton()

        confirmButton.setOnClickListener(object: DebouncedClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if (selectedItems.isNotEmpty()){
                    // Builds one index per selected row from its tag. With rows 4 then 1 selected,
                    // the array is [4, 1].
                    listener?.onIndexesSelected(Array<Int>(selectedItems.size){
                        selectedItems[it].tag as Int
                    })
                    dismiss()
                }
            }
        })

        dialog.setContentView(root)
        (root.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))

        BottomSheetBehavior.from(root.parent as View)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss(dialog)
    }

    /**
     * The confirm button is enabled exactly when at least one row is selected.
     */
    private fun updateConfirmButton(){
        if (selectedItems.isNotEmpty()){
            confirmButton.isEnabled = true
        }else{
            confirmButton.isEnabled = false
        }
        confirmButton.invalidate()
    }

}
