/*
 * Builds a non-cancelable dialog whose layout depends on the "IS_SIGN_UP" argument. Its close
 * button is tied to a ConfirmDismissListener and its ok button to a DismissWithSelfListener, both
 * built with the fragment. The width is the screen width minus 46 dp, the height is 241 dp, and a
 * BackKeyListener set on the dialog consumes the back key. onOkListener and onCloseListener are
 * callbacks that callers can set.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.DensityUtils
import app.util2.ScreenUtils
import app.fragment.AppDialogFragment

class VipStartDialog : AppDialogFragment() {

    @JvmField
    var onOkListener: ((AppDialogFragment) -> Unit)? = null
    @JvmField
    var onCloseListener: (() -> Unit)? = null

    /**
     * 是否是注册引导
     */
    private var isSignUp = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing key and null arguments both read as false, which selects the recharge layout.
        isSignUp = arguments?.getBoolean("IS_SIGN_UP", false) ?: false
        val inflater = LayoutInflater.from(activity)
        val layout: Int = if (isSignUp)
            LayoutRes.dialog_vip_v2_start_sign_up
        else
            LayoutRes.dialog_vip_v2_start_vip_recharge
        val view = inflater.inflate(layout, null)
        // 关闭
        view.findViewById<View>(ViewIds.close_button).setOnClickListener(ConfirmDismissListener(this))
        view.findViewById<Button>(ViewIds.ok_button).setOnClickListener(DismissWithSelfListener(this))

        val style = StyleRes.dialog
        val dialog = Dialog(activity!!, style)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // 设置宽高
        val window = dialog.window
        val layoutParams = window?.attributes
        // For example, a 1080 px wide screen at density 3 gets 1080 - 138 = 942 px.
        val width = ScreenUtils.getInstance().screenWidth - DensityUtils.dpToPx(activity, 46)
        layoutParams?.width = width
        layoutParams?.height = DensityUtils.dpToPx(activity, 241)
        window?.attributes = layoutParams

        // 监听返回键
        dialog.setOnKeyListener(BackKeyListener())

        return dialog
    }

    /**
     * 点击返回键时不能取消弹框
     */
    class BackKeyListener : DialogInterface.OnKeyListener {

        /**
         * Returning true for KEYCODE_BACK consumes both its down and up events, so the back key
         * never closes the dialog. Other keys return false and are handled normally.
         */
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
