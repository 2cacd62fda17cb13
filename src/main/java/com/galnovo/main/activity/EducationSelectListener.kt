package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.MyInfoEditItemInfo

class EducationSelectListener constructor(
    private val activity: MyInfoEditActivity,
    private val info: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onDismiss(dialog: DialogInterface) {
        MyInfoEditActivity.collapseItem(this.activity, this.info, this.position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        // Only the first selected index counts. An empty resultList throws when educations is
        // present.
        val choose = activity.mEditInfo?.list?.educations?.get(resultList[0])
        // Nothing happens when the id is unchanged. A null choice resets the field without any
        // submit.
        if (activity.mEditInfo?.education?.id != choose?.id) {
            activity.mEditInfo?.education = choose
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }
            info.mContent?.clear()
            if (choose != null) {
                info.mContent?.add(choose)
                MyInfoEditActivity.submitField(activity, 11, choose.id, null, null, 12)
            }
        }
    }
}
