/*
 * Handles a single-choice body type pick. The first selected index is looked up in the activity's
 * body type options and stored on the activity's edit info and in the item's content, then
 * submitted as field 5. Closing the dialog collapses the item at its position.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.MyInfoEditItemInfo

class BodyTypeSelectListener(
    private val activity: MyInfoEditActivity,
    private val itemInfo: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onIndexesSelected(resultList: Array<Int>) {
        val chooseInfo = activity.editInfo?.list?.bodytypes?.get(resultList[0])
        val currentId = activity.editInfo?.body_type?.id
        // Re-picking the current body type returns before any change or submit. Both ids being
        // null also counts as a match.
        if (currentId == chooseInfo?.id) {
            return
        }
        activity.editInfo?.body_type = chooseInfo

        if (itemInfo.mContent == null) {
            MyInfoContentUtil.clearContent(itemInfo)
        }
        itemInfo.mContent?.clear()
        if (chooseInfo != null) {
            itemInfo.mContent?.add(chooseInfo)
            activity.submitField(5, chooseInfo.id)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(itemInfo, position)
    }
}
