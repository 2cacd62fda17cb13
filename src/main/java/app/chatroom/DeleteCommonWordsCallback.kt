/*
 * Applies a confirmed delete to the managing screen: the captured position is removed from both
 * the adapter's items and the activity's bean list, and the word count is refreshed.
 */
package app.chatroom

import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.im.activity.ChatManageCommonWordsActivity

class DeleteCommonWordsCallback(
    val activity: ChatManageCommonWordsActivity,
    val position: Int,
) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String, result: Array<String>?) {
        if (code == 0) {
            activity.run {
                adapter.run {
                    items.removeAt(position)
                    notifyItemRemoved(position)
                    // Later rows are rebound so their listeners get new positions. For example, if
                    // 5 items lose index 2, rows 2 and 3 are rebound. If index 4 is removed, the
                    // size becomes 4 and nothing is rebound.
                    if (position != items.size) {
                        notifyItemRangeChanged(position, items.size - position)
                    }
                }
                commonWordsBeans?.removeAt(position)
                updateWordCount()
            }
        } else {
            ToastUtil.show(msg)
        }
    }
}
