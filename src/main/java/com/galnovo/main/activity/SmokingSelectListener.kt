/*
 * Applies a smoking pick from a selection dialog to the activity's edit state. The entry at the
 * first selected index of editInfo.list.smokings is stored in smoking_situation, mirrored into the
 * row's mContent and submitted with field code 8, while onDismiss collapses the row whenever the
 * dialog closes.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.bean.MyInfoEditItemInfo

class SmokingSelectListener constructor(
    private val activity: MyInfoEditActivity,
    private val info: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(info, position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        val smokings = activity.editInfo?.list?.smokings
        val curSmokingSituation: EditItemInfo? = smokings?.get(resultList[0])
        val option = activity.editInfo?.smoking_situation
        // The comparison is by id, not by object, so an entry with an equal id from a fresh option
        // list counts as no change and submits nothing.
        if (option?.id != curSmokingSituation?.id) {
            activity.editInfo?.smoking_situation = curSmokingSituation
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            info.mContent?.clear()
            if (curSmokingSituation != null) {
                info.mContent?.add(curSmokingSituation)
                activity.submitField(8, curSmokingSituation.id)
            }
        }
    }
}
