/*
 * Applies a religion pick from a single-choice dialog. It looks up the first selected index in
 * editInfo.list.religions, replaces religion when the id differs, makes it the row's only content
 * item and submits it with field code 12, while onDismiss collapses the row.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.bean.MyInfoEditItemInfo

class ReligionSelectListener constructor(
    private val activity: MyInfoEditActivity,
    private val info: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(info, position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        val religions = activity.editInfo?.list?.religions
        // If the option list is null while a religion is set, choose is null, so the current
        // religion is cleared without a submit.
        val choose: EditItemInfo? = religions?.get(resultList[0])

        if (activity.editInfo?.religion?.id != choose?.id) {
            activity.editInfo?.religion = choose
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            info.mContent?.clear()
            if (choose != null) {
                info.mContent?.add(choose)
                activity.submitField(12, choose.id)
            }
        }
    }
}
