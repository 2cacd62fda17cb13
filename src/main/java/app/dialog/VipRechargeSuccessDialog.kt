/*
 * A full-screen VIP recharge success dialog that animates in and closes itself. onCreate picks a
 * full-screen theme without a title bar. onCreateView sets up the dialog, inflates the layout and
 * posts TaskRunnable kind 0, which scales mRoot in, spins mSpreadLight, and after 1.5 s uses
 * PostedRunnable to cancel the spin and dismiss. onStart stretches the window to fill the parent
 * in both directions.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.res5.LayoutIds
import app.res5.R_color
import app.res5.ResourceIds

/**
 * VIP充值成功提示
 */
class VipRechargeSuccessDialog : DialogFragment() {

    /**
     * Assigned in onCreateView and read by TaskRunnable. Reading either field before onCreateView
     * throws, because both are lateinit.
     */
    lateinit var mRoot: View
    lateinit var mSpreadLight: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Swallows the back key, as in CallTooMuchDialog, and lets all other keys through.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true
                }
                return false
            }
        })
        setCancelable(true)
        // The window background is the color resource color_80000000 instead of the theme's
        // default.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R_color.color_80000000)))
        mRoot = inflater.inflate(LayoutIds.dialog_vip_recharge_success, null)
        mSpreadLight = mRoot.findViewById<ImageView>(ResourceIds.vip_recharge_success_dialog_spread_light)
        // 布局完成后播放入场动画
        mRoot.post(TaskRunnable(this))
        return mRoot
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has effect only before the dialog is created, which is why it is called in
        // onCreate rather than in onCreateView.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, and this stretches it to match the parent in both width
        // and height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
