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
        activity.collapseItem(info, position)
    }

    override fun onIndexesSelected(resultList: Array<Int>) {
        // When editInfo is present, the list is created if missing and then emptied, so a new
        // pick replaces the old one.
        if (activity.editInfo?.language == null) {
            activity.editInfo?.language = ArrayList()
        }

        if (activity.editInfo?.language != null) {
            activity.editInfo?.language?.clear()
        }

        // Comma-separated ids of the selected languages
        var ids = ""
        for (index in resultList) {
            val opLanguages = activity.editInfo?.list?.languages
            if (opLanguages != null) {
                val language = opLanguages[index]
                if (language != null) {
                    activity.editInfo?.language?.add(language)
                    // The trailing comma is kept: ids 3 and 7 give "3,7,". An empty pick gives ""
                    // and is still submitted.
                    ids = "$ids${language.id},"
                }
            }
        }

        this.info.mContent = activity.editInfo?.language
        activity.submitField(6, ids)
    }
}
