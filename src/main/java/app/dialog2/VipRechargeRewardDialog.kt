/*
 * Builds a fixed-size, non-cancelable dialog with a reward notice formatted from message and a
 * confirm button. The button's click goes to a CancelDismissListener built with the fragment.
 * onConfirm is a callback that callers can set.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.StyleRes
import app.res5.ResourceIds
import app.util2.DensityUtils
import app.fragment.AppDialogFragment

class VipRechargeRewardDialog : AppDialogFragment() {

    companion object

    var message: String? = null
    @JvmField
    var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(LayoutRes.dialog_vip_recharge_reward_coin, null)
        // 奖励
        val desc = view.findViewById<TextView>(ResourceIds.desc)
        // A null or empty message hides the notice, and any other value fills the
        // received_coin_tips format.
        if (TextUtils.isEmpty(message)) {
            desc.visibility = View.GONE
        } else {
            desc.text = getString(StringIds.received_coin_tips, message)
        }
        // 确定
        view.findViewById<TextView>(ResourceIds.confirm_button).setOnClickListener(CancelDismissListener(this))

        val style = StyleRes.dialog
        // activity!! throws if the fragment has no activity when the dialog is built.
        val dialog = Dialog(activity!!, style)
        dialog.setContentView(view)
        // Back press and outside touches both leave the dialog open, so it closes through its
        // button or from code.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // 宽高
        val window = dialog.window
        val layoutParams = window?.attributes
        // The 275 by 284 dp size is converted to pixels with the activity's density.
        layoutParams?.width = DensityUtils.dpToPx(activity, 275)
        layoutParams?.height = DensityUtils.dpToPx(activity, 284)
        window?.attributes = layoutParams
        return dialog
    }

}
