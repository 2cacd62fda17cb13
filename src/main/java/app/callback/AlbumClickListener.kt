/*
 * Handles taps on the album video preview screen, with one listener per behaviour fixed by
 * actionType. Every branch reads or writes state held on the activity: the options dialog it
 * builds once, the player, the isLoaded flag and the play button's visibility. The button's
 * visibility also records whether playback is running: branch 2 hides it when playback starts, and
 * the fallback branch shows it again when it pauses.
 */
package app.callback

import android.view.View
import android.widget.ImageView
import app.beauty3.CallbackDispatcher
import app.res3.StringIds
import app.res3.ViewIds
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.AlbumVideoActivity

/**
 * 相册视频预览页点击分发，按 actionType 分发：
 * 0 弹出删除选项弹窗；1 关闭页面；2 开始播放（播放结束后从头播放）；其他 暂停并显示播放按钮。
 */
class AlbumClickListener(
    private val activity: AlbumVideoActivity,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // The dialog is built on the first tap only and kept on the activity, so later
                // taps reuse it; its single option is the delete string, and the choice is routed
                // to a CallbackDispatcher wrapping the activity.
                if (activity.loadingDialog == null) {
                    activity.loadingDialog =
                        DialogUitl
                            .createStringIdDialog(
                                activity.mContext,
                                arrayOf(StringIds.delete),
                                true,
                                CallbackDispatcher(activity),
                            )
                }

                if (activity.loadingDialog != null) activity.loadingDialog!!.show()
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                activity.findViewById<ImageView>(ViewIds.btn_play).setVisibility(View.GONE)
                // When isLoaded is set, the player is rewound to 0 before starting and the flag is
                // cleared, so later taps resume from the current position instead of restarting.
                if (activity.isLoaded) {
                    if (activity.player != null) activity.player!!.seekTo(0)
                    if (activity.player != null) activity.player!!.start()
                    activity.isLoaded = false
                } else {
                    if (activity.player != null) activity.player!!.start()
                }
            }
            else -> {
                // Pauses only while the play button is hidden, that is after branch 2 started
                // playback; a tap while the button is visible does nothing.
                if (activity
                        .findViewById<ImageView>(ViewIds.btn_play)
                        .getVisibility() == View.GONE
                ) {
                    if (activity.player != null) activity.player!!.pause()
                    activity.findViewById<ImageView>(ViewIds.btn_play).setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
