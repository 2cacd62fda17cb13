/*
 * On a debounced click, copies the viewed user's id to the clipboard as plain text and confirms
 * with a toast.
 */
package app.callback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.res3.StringIds
import app.util2.DebouncedClickListener
import app.util2.ToastUtil
import com.galnovo.main.activity.UserHomeActivityV3

internal class CopyUserIdListener(val activity: UserHomeActivityV3) :
    DebouncedClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val c = activity
        val cmb = c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // If user is null, a clip with null text is still set and the success toast still appears.
        cmb.setPrimaryClip(ClipData.newPlainText("text", c.user?.id))
        ToastUtil.show(c.getString(StringIds.copy_success))
    }
}
