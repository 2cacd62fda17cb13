/*
 * Routes a click to BeautySettingActivity by the action fixed at construction: action 0 exits and
 * any other value saves the settings.
 */
package app.callback

import android.view.View
import com.galnovo.main.activity.BeautySettingActivity

/**
 * 美颜设置页面点击监听
 */
class BeautySettingClickListener(
    val activity: BeautySettingActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.handleExit()
            else -> activity.saveSettings()
        }
    }
}
