/*
 * Applies the relationship-kind choice from a selection dialog to the activity's edit state, keeps
 * the row's mContent in step and submits the id with field code 1. onDismiss collapses the row at
 * position whenever the dialog closes, with or without a pick.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.bean.MyInfoEditItemInfo

/**
 * 交友关系选择逻辑
 */
class RelationshipSelectListener constructor(
    private val activity: MyInfoEditActivity,
    private val info: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(info, position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        val relationships = activity.editInfo?.list?.relationships
        val choice: EditItemInfo? = relationships?.get(resultList[0])
        // For example, a current id of 4 and a pick with id 4 leave the state untouched, while a
        // pick with id 6 replaces the value and submits 6.
        if (activity.editInfo?.relationship_kind?.id != choice?.id) {
            activity.editInfo?.relationship_kind = choice
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            info.mContent?.clear()
            if (choice != null) {
                info.mContent?.add(choice)
                activity.submitField(1, choice.id)
            }
        }
    }
}
