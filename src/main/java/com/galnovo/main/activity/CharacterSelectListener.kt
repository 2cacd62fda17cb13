/*
 * Rebuilds the activity's character list from the chosen indexes and makes the item's content
 * point at that same list. The ids are submitted as one comma-joined string under field 14, and
 * dismissing the dialog collapses the item.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.MyInfoEditItemInfo

class CharacterSelectListener(
    private val activity: MyInfoEditActivity,
    private val itemInfo: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onIndexesSelected(resultList: Array<Int>) {
        if (activity.editInfo?.character == null) {
            activity.editInfo?.character = ArrayList()
        }
        activity.editInfo?.character?.clear()
        // Each id gets a trailing comma, so options with ids 3 and 7 give "3,7,". An empty
        // selection submits "".
        var ids = ""
        for (index in resultList) {
            // An index is skipped only when the options list is null or holds null at that index.
            val mInfo = activity.editInfo?.list?.characters?.get(index) ?: continue
            activity.editInfo?.character?.add(mInfo)
            ids = "$ids${mInfo.id},"
        }
        itemInfo.mContent = activity.editInfo?.character
        activity.submitField(14, ids)
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(itemInfo, position)
    }
}
