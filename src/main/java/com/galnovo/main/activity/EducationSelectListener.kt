/*
 * Turns a selection-dialog pick into the education value of the activity's edit state, shows it in
 * the row's content and submits it with field code 11, while dismissing the dialog collapses the
 * row at the stored position.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.MyInfoEditItemInfo

class EducationSelectListener constructor(
    private val activity: MyInfoEditActivity,
    private val info: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(info, position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        // Only the first selected index is read, and an empty result array throws.
        val choose = activity.editInfo?.list?.educations?.get(resultList[0])
        if (activity.editInfo?.education?.id != choose?.id) {
            activity.editInfo?.education = choose
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            info.mContent?.clear()
            if (choose != null) {
                info.mContent?.add(choose)
                activity.submitField(11, choose.id)
            }
        }
    }
}
