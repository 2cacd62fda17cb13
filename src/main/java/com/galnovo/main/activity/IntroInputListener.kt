/*
 * Takes confirmed intro text and makes it the only entry of the item's content. It saves the text
 * as the edit info's intr value and submits it under field 3, and dismissal collapses the item.
 */
package com.galnovo.main.activity

import android.content.DialogInterface
import app.callback.MyInfoContentUtil
import app.guide.InputDialogCallback
import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.bean.MyInfoEditItemInfo

class IntroInputListener(
    private val activity: MyInfoEditActivity,
    private val itemInfo: MyInfoEditItemInfo,
    private val position: Int
) : InputDialogCallback {

    override fun onTextConfirmed(content: String) {
        // If mContent is still null after the util call, the ?. calls below skip the clear and
        // add.
        if (itemInfo.mContent == null) {
            MyInfoContentUtil.clearContent(itemInfo)
        }
        itemInfo.mContent?.clear()
        itemInfo.mContent?.add(EditItemInfo("", content))
        activity.editInfo?.intr = content
        activity.submitField(3, content)
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity.collapseItem(itemInfo, position)
    }
}
