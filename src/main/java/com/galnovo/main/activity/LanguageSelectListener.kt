package com.galnovo.main.activity

import android.content.DialogInterface
import app.guide.SelectionDialogCallback
import com.galnovo.main.bean.MyInfoEditItemInfo

class LanguageSelectListener constructor(
    private val activity: MyInfoEditActivity,
    private val info: MyInfoEditItemInfo,
    private val position: Int
) : SelectionDialogCallback {

    override fun onDismiss(dialog: DialogInterface) {
        MyInfoEditActivity.collapseItem(this.activity, this.info, this.position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        // When mEditInfo is present, the list is created if missing and then emptied, so a new
        // pick replaces the old one.
        if (activity.mEditInfo?.language == null) {
            activity.mEditInfo?.language = ArrayList()
        }

        if (activity.mEditInfo?.language != null) {
            activity.mEditInfo?.language?.clear()
        }

        // Comma-separated ids of the selected languages
        var ids = ""
        for (index in resultList) {
            val opLanguages = activity.mEditInfo?.list?.languages
            if (opLanguages != null) {
                val language = opLanguages[index]
                if (language != null) {
                    activity.mEditInfo?.language?.add(language)
                    // The trailing comma is kept: ids 3 and 7 give "3,7,". An empty pick gives ""
                    // and is still submitted.
                    ids = "$ids${language.id},"
                }
            }
        }

        this.info.mContent = activity.mEditInfo?.language
        MyInfoEditActivity.submitField(activity, 6, ids, null, null, 12)
    }
}
