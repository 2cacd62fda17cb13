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
        MyInfoEditActivity.collapseItem(this.activity, this.info, this.position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        val sexways = activity.mEditInfo?.list?.sexways
        // Only the first index is read, and only when sexways is present. An empty resultList or
        // an index outside sexways throws.
        val curSexway: EditItemInfo? = sexways?.get(resultList[0])
        val option =  activity.mEditInfo?.sex_way
        // Picking the same id again changes nothing and submits nothing. A null choice clears the
        // shown content but is never submitted.
        if (option?.id != curSexway?.id) {
            activity.mEditInfo?.sex_way = curSexway
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            info.mContent?.clear()
            if (curSexway != null) {
                info.mContent?.add(curSexway)
                MyInfoEditActivity.submitField(activity, 7, curSexway.id, null, null, 12)
            }
        }
    }
}
