/*
 * Click listener whose behaviour is fixed by mode at construction: mode 0 records a tracking event
 * and opens ChooseMediaActivity, while any other mode finishes the private album activity.
 */
package app.callback

import android.content.Intent
import android.view.View
import com.galnovo.main.activity.ChooseMediaActivity
import com.galnovo.main.activity.PrivateAlbumActivity
import app.report.EventTracker
import app.event2.CallEvent

/**
 * 私密相册点击监听器
 * 处理私密相册页面各个按钮的点击事件
 * 
 * @param activity 所属Activity
 * @param mode 点击模式
 */
class PrivateAlbumClickListener(
    private val activity: PrivateAlbumActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // 添加媒体按钮
                CallEvent("01010050501", 2).let { EventTracker.recordEvent(it) }
                // The intent carries no extras, and the album activity stays on the back stack.
                activity.startActivity(Intent(activity, ChooseMediaActivity::class.java))
            }
            else -> {
                // 返回按钮
                activity.finish()
            }
        }
    }
}
