/*
 * Parses a successful HTTP response into a list of FreeCallAnchorBean and passes it to the given
 * FreeCallDialog, closing that dialog when the list is null or empty.
 */
package app.dialog2

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.FreeCallAnchorBean

class FreeCallAnchorCallback(
    private val dialog: FreeCallDialog
): NoArrayDataHttpCallback() {

    override fun onSuccess(code: Int, message: String?, data: String?) {
        val list = JSON.parseArray(data, FreeCallAnchorBean::class.java)
        if (list == null || list.isEmpty()) {
            dialog.dismiss()
        } else {
            // The list is cleared before adding, so a repeat response replaces the anchors instead
            // of appending to them.
            dialog.anchors.clear()
            dialog.anchors.addAll(list)
            dialog.adapter.notifyDataSetChanged()
        }
    }
}
