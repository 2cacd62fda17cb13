/*
 * Handles the free-call anchor list for the main screen. A non-empty list sets the can_free_trail
 * preference and shows the anchors in a FreeCallDialog. The dialog is created once and reused
 * afterward by swapping its data. A null or empty list changes nothing.
 */
package app.callback

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.dialog2.FreeCallDialog
import app.util2.AppPrefs
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MainActivity
import com.galnovo.main.bean.FreeCallAnchorBean

open class FreeCallCallback(private val activity: MainActivity) : NoArrayDataHttpCallback() {

    override fun onSuccess(i: Int, s: String?, s1: String?) {
        val list = JSON.parseArray(s1, FreeCallAnchorBean::class.java)
        if (list != null && list.size > 0) {
            AppPrefs.get().prefs.run {
                edit().putBoolean("can_free_trail", true).apply()
            }
            // The list is copied into an ArrayList because Bundle.putParcelableArrayList takes
            // that type.
            val anchors = ArrayList(list)

            activity.run {
                if (dialog == null) {
                    dialog = FreeCallDialog()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("data", anchors)
                    dialog!!.arguments = bundle
                    // The dismiss listener is set only when the dialog is created; on dismiss the
                    // activity refreshes its free-trial icon.
                    dialog!!.dismissListener = DialogInterface.OnDismissListener {
                        this@FreeCallCallback.activity.updateFreeTrialIcon()
                    }
                } else {
                    // A reused dialog keeps its own list and adapter, so they are refilled in
                    // place instead of passing new arguments.
                    dialog!!.mData.run {
                        clear()
                        addAll(anchors)
                    }
                    dialog!!.mAdapter.notifyDataSetChanged()
                }

                // The dialog is shown only when it is not attached, so a repeat response while it
                // is open just refreshes its contents. The ivFreeAll view is hidden only at the
                // time it is shown.
                if (!dialog!!.isAdded) {
                    dialog!!.show(supportFragmentManager, "FreeChatDialog")
                    ivFreeAll!!.visibility = View.GONE
                }
            }
        }
    }
}
