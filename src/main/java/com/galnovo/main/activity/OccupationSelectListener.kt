/*
 * Applies an occupation pick from a single-choice dialog. The entry at the first selected index of
 * editInfo.list.occupations is stored as occupation, shown as the row's only content item and sent
 * through submitField, while onDismiss collapses the row.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.MyInfoEditItemInfo

class OccupationSelectListener constructor(
    private val activity: MyInfoEditActivity,
    private val info: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(info, position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        val choice = activity.editInfo?.list?.occupations?.get(resultList[0])
        if (activity.editInfo?.occupation?.id != choice?.id) {
            activity.editInfo?.occupation = choice
            // clearContent gets the item only when mContent is null. If mContent is still null
            // afterwards, the safe-call clear and add below do nothing, but the id is still
            // submitted.
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            info.mContent?.clear()
            if (choice != null) {
                info.mContent?.add(choice)
                // The first argument is 10 for occupation. Each listener passes its own value.
                activity.submitField(10, choice.id)
            }
        }
    }
}
