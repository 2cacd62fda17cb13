/*
 * Shows a centered dialog that cannot be cancelled, with a tip built from a minute count taken
 * from the session config, and a button that restarts the offline countdown. The config value is
 * chosen by the user's auth value and falls back to a default when it is zero. The optional
 * onDismissListener runs after every dismissal, including the one the button triggers.
 */
package app.gift

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.dialog.BaseDialog
import app.res.ImLayouts
import app.res.ImOfflineManager
import app.res.StringRes
import app.res.StyleRes
import app.res.ViewIds
import app.res5.R_style
import app.res5.UserSession
import app.util2.DebouncedClickListener
import app.util2.ScreenUtils

class OfflineTipsDialog : BaseDialog() {
    var onDismissListener: (() -> Unit)? = null

    override fun setWindowAttributes(window: Window?) {
        window?.let {
            it.setWindowAnimations(R_style.bottomToTopAnim)
            val lp = it.attributes
            // The width is 88% of the screen width, truncated, so 1080 px gives 950.
            lp.width = (ScreenUtils.getInstance().screenWidth * 0.88).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            it.attributes = lp
        }
    }

    /**
     * Returns false so that the dialog reports itself as not cancelable.
     */
    override fun canCancel(): Boolean = false

    override fun getDialogStyle(): Int = StyleRes.dialog

    override fun getLayoutId(): Int = ImLayouts.dialog_im_offline_tips

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bean = UserSession.getInstance().userBean
        // An auth value of 2 reads the anchor countdown; any other value, or a null user, reads
        // the audience one. A missing config gives 0.
        var time: Long = if (2 == bean?.auth) {
            val config = UserSession.getInstance().config
            config?.getAnchorOfflineCountDownTime() ?: 0L
        } else {
            val config = UserSession.getInstance().config
            config?.getAudienceOfflineCountDownTime() ?: 0L
        }
        // Config values are in seconds and are converted here to milliseconds, so 0 still means
        // unset and falls through to the default.
        time = time * 1000
        if (0L == time) {
            // 默认 20分钟, 1200000
            time = 1200000
        }
        val tvContent = findViewById(ViewIds.im_offline_tips_dialog_content) as TextView
        // Integer division gives whole minutes: 900 s becomes 900000 ms and shows "15", while
        // anything under 60 s shows "0".
        tvContent.text = getString(StringRes.im_offline_tips, (time / 60000).toString())


        findViewById(ViewIds.im_offline_tips_dialog_go_online_button).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Restarts the offline countdown before closing the dialog.
                ImOfflineManager.getInstance().scheduleOfflineCountdown()
                dismiss()
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after BaseDialog's own dismiss handling.
        onDismissListener ?.let {
            it()
        }
    }
}
