/*
 * Handles the marriage-situation dialog. The picked entry from editInfo.list.marriages replaces
 * marriage_situation, becomes the only item in the row's mContent and is submitted with field code
 * 13, while onDismiss collapses the row.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.bean.MyInfoEditItemInfo

class MarriageSelectListener constructor(
    private val activity: MyInfoEditActivity,
    private val info: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(info, position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        val marriages = activity.editInfo?.list?.marriages
        val choose: EditItemInfo? = marriages?.get(resultList[0])
        if (activity.editInfo?.marriage_situation?.id != choose?.id) {
            activity.editInfo?.marriage_situation = choose
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            // If choose is null but the old value was not, the field is set to null and the
            // content emptied, yet nothing is submitted.
            info.mContent?.clear()
            if (choose != null) {
                info.mContent?.add(choose)
                activity.submitField(13, choose.id)
            }
        }
    }
}
