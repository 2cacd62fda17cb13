/*
 * On a zero errno with a non-empty payload, reads register_gift from the JSON and, if its
 * receive_access flag is true, shows NewUserFreeVipDialog on MainActivity; the dialog's dismiss
 * callback forwards to an ActionDispatcher built around this callback.
 */
package app.callback

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import app.dialog2.NewUserFreeVipDialog
import app.util2.ActionDispatcher
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MainActivity

open class NewUserGiftCallback(@JvmField val activity: MainActivity) : NoArrayDataHttpCallback() {

    override fun onSuccess(errno: Int, data: String?, extraData: String?) {
        // Nothing is shown once MainActivity is finishing, since the dialog is shown through its
        // fragment manager.
        if (activity.isFinishing) return;
        if (0 == errno) {
            extraData?.let {
                if (TextUtils.isEmpty(it)) return;
                val json = JSON.parseObject(it)
                var register_gift = json.getJSONObject("register_gift")
                if (register_gift.getBoolean("receive_access")) {
                    //弹窗
                    val dispatcher = ActionDispatcher(this)
                    val args = Bundle()
                    val dialog = NewUserFreeVipDialog()
                    dialog.arguments = args
                    // Whatever value the dialog passes on dismiss goes straight to the
                    // dispatcher's invoke.
                    dialog.dismissCallback = { dispatcher.invoke(it) }

                    dialog.show(activity.supportFragmentManager, "NewUserFreeVipDialog")

                }
            }
        }
    }
}
