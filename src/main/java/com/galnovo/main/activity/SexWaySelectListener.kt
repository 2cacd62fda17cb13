/*
 * Handles the sex-way dialog. The chosen entry from editInfo.list.sexways replaces sex_way when
 * its id differs, becomes the row's only content item and is submitted with field code 7, while
 * onDismiss collapses the row at the stored position.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.bean.MyInfoEditItemInfo

class SexWaySelectListener constructor(
    private val activity: MyInfoEditActivity,
    private val info: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(info, position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        val sexways = activity.editInfo?.list?.sexways
        val curSexway: EditItemInfo? = sexways?.get(resultList[0])
        val option =  activity.editInfo?.sex_way
        if (option?.id != curSexway?.id) {
            activity.editInfo?.sex_way = curSexway
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            // Clearing before adding keeps mContent at a single item, the current choice.
            info.mContent?.clear()
            if (curSexway != null) {
                info.mContent?.add(curSexway)
                activity.submitField(7, curSexway.id)
            }
        }
    }
}
