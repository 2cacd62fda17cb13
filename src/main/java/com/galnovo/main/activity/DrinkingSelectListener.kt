/*
 * Applies a single-choice drinking pick from a selection dialog to the activity's edit state.
 * onIndexesSelected looks up the chosen entry in editInfo.list.drinkings, stores it in
 * drinking_situation, mirrors it into the row's mContent and submits its id with field code 9,
 * while onDismiss collapses the row.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.bean.MyInfoEditItemInfo

class DrinkingSelectListener constructor(
    private val activity: MyInfoEditActivity,
    private val info: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(info, position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        val drinkings = activity.editInfo?.list?.drinkings
        val curDrinkingSituation: EditItemInfo? = drinkings?.get(resultList[0])
        val option = activity.editInfo?.drinking_situation
        // An equal id, including both being null, skips everything, so picking the option already
        // set submits nothing.
        if (option?.id != curDrinkingSituation?.id) {
            activity.editInfo?.drinking_situation = curDrinkingSituation
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            info.mContent?.clear()
            if (curDrinkingSituation != null) {
                info.mContent?.add(curDrinkingSituation)
                activity.submitField(9, curDrinkingSituation.id)
            }
        }
    }
}
