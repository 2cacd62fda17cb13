/*
 * After a voice intro is recorded, makes the local file path the item's only content entry and
 * stores the path and length in the edit info. It then redraws that one row.
 */
package com.galnovo.main.activity

import app.callback.MyInfoContentUtil
import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.bean.MyInfoEditItemInfo

class VoiceRecordedCallback (
    private val itemInfo: MyInfoEditItemInfo,
    private val activity: MyInfoEditActivity,
    private val position: Int
) : (String, Int) -> Unit {

    override fun invoke(localPath: String, voiceLength: Int) {
        if (itemInfo.mContent == null) {
            MyInfoContentUtil.clearContent(itemInfo)
        }
        itemInfo.mContent?.clear()
        itemInfo.mContent?.add(EditItemInfo("", localPath))
        activity.editInfo?.voice_introduction = localPath
        activity.editInfo?.voice_length = voiceLength
        activity.remotePath = false
        // Only the row at position is redrawn, so position must still point at this item in the
        // adapter.
        activity.adapter.notifyItemChanged(position)
    }
}
