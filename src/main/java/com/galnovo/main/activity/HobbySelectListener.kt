/*
 * Rebuilds the hobby list from chosen male hobby options and points the item's content at it. The
 * ids are submitted comma-joined, each with a trailing comma, under field 15, and dismissal
 * collapses the item.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.MyInfoEditItemInfo

class HobbySelectListener(
    private val activity: MyInfoEditActivity,
    private val itemInfo: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onIndexesSelected(resultList: Array<Int>) {
        if (activity.editInfo?.hobby == null) {
            activity.editInfo?.hobby = ArrayList()
        }
        activity.editInfo?.hobby?.clear()
        var ids = ""
        for (index in resultList) {
            val mInfo = activity.editInfo?.list?.malehobbys?.get(index) ?: continue
            activity.editInfo?.hobby?.add(mInfo)
            ids = "$ids${mInfo.id},"
        }
        // This assigns a reference, so mContent and editInfo.hobby are then the same list object.
        itemInfo.mContent = activity.editInfo?.hobby
        activity.submitField(15, ids)
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(itemInfo, position)
    }
}
