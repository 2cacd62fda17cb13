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
        MyInfoEditActivity.collapseItem(this.activity, this.info, this.position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        val choice = activity.mEditInfo?.list?.occupations?.get(resultList[0])
        // The same id means no change and no submit. If the list is missing, choice is null and
        // nothing is sent.
        if (activity.mEditInfo?.occupation?.id != choice?.id) {
            activity.mEditInfo?.occupation = choice
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            info.mContent?.clear()
            if (choice != null) {
                info.mContent?.add(choice)
                // The first argument is 10 for occupation. Each listener passes its own value,
                // with 12 last.
                MyInfoEditActivity.submitField(activity, 10, choice.id, null, null, 12)
            }
        }
    }
}
