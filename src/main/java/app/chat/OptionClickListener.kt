/*
 * Click handler for me-page options, chosen by the action code given at construction. Code 0 opens
 * the online status dialog in mode 2 with ExitConfirmListener, and code 1 opens it in mode 1 with
 * ExitCancelListener. Any other code copies the user's id to the clipboard, records an event, and
 * shows a toast.
 */
package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.dialog.BaseDialog
import app.dialog2.OnlineStatusDialog
import app.event2.ChatEvent
import app.report.EventTracker
import app.res3.StringIds
import app.util2.StringResolver
import app.util2.ToastUtil
import com.galnovo.main.activity.MainActivity

class OptionClickListener(private val page: MainMeViewHolder, private val action: Int)
    : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val dialog: BaseDialog = OnlineStatusDialog(2, ExitConfirmListener(page))
                (page.context as? MainActivity)?.let {
                    dialog.show(it.supportFragmentManager, "closeDialog")
                }
            }
            1 -> {
                val dialog: BaseDialog = OnlineStatusDialog(1, ExitCancelListener(page))
                (page.context as? MainActivity)?.let {
                    dialog.show(it.supportFragmentManager, "showDialog")
                }
            }
            else -> {
                // Read at click time, so the id reflects the current userBean.
                val uid = page.userBean?.id
                val clipboard = page.context.getSystemService(Context.CLIPBOARD_SERVICE)
                // The event, the clip and the toast all happen only when the service is a
                // ClipboardManager.
                if (clipboard is ClipboardManager) {
                    EventTracker.recordEvent(ChatEvent("01010050202", 19))
                    val mClipData = ClipData.newPlainText(null, uid)
                    clipboard.setPrimaryClip(mClipData)
                    ToastUtil.show(StringResolver.resolve(StringIds.copy_success))
                }
            }
        }
    }
}
