package app.callback

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.event2.ActivityEvent
import app.event2.ContentViewEvent
import app.event2.PlaybackEvent
import app.report.EventTracker
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.Md5Util
import app.util2.StringUtils
import app.util2.ToastUtil
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.galnovo.common.http.HttpClient
import com.galnovo.main.activity.EditAlbumActivity
import upload.UploadCallback
import upload.UploadItem

/**
 * The preview player's listeners on the album edit screen, one mode each: 0 state change, 1 error,
 * 2 info, 3 first frame, 4 completion; mode 5 receives the picked image's upload and saves it to the
 * private album with the chosen price and time. Times are measured from the activity's lastTime, and
 * the events carry mediaVideoPath as the video.
 */
class EditAlbumPlayerListener(private val activity: EditAlbumActivity, private val mode: Int) :
    IPlayer.OnStateChangedListener, IPlayer.OnErrorListener, IPlayer.OnInfoListener,
    IPlayer.OnRenderingStartListener, IPlayer.OnCompletionListener, UploadCallback {

    override fun onStateChanged(state: Int) {
        // State 1 (initialized) starts the clock that every elapsed time here is measured from.
        if (state == 1) {
            activity.lastTime = System.currentTimeMillis()
        }
        EventTracker.recordEvent(
            ContentViewEvent("01010000000", (System.currentTimeMillis() - activity.lastTime).toString(), "", activity.mediaVideoPath, state.toString())
        )
    }

    override fun onError(errorInfo: ErrorInfo) {
        EventTracker.recordEvent(
            PlaybackEvent(
                "01010000000", "", activity.mediaVideoPath, errorInfo.code.getValue(), errorInfo.extra, errorInfo.msg,
                (System.currentTimeMillis() - activity.lastTime).toString()
            )
        )
    }

    override fun onInfo(infoBean: InfoBean) {
        if (infoBean.code == InfoCode.LoopingStart) {
            EventTracker.recordEvent(
                PlaybackEvent("01010000000", (System.currentTimeMillis() - activity.lastTime).toString(), "", activity.mediaVideoPath, 2)
            )
        }
    }

    override fun onRenderingStart() {
        EventTracker.recordEvent(
            ContentViewEvent("01010000000", (System.currentTimeMillis() - activity.lastTime).toString(), "", activity.mediaVideoPath)
        )
    }

    /**
     * The play icon comes back, and isPrepared makes the next tap on it replay from the start.
     */
    override fun onCompletion() {
        activity.isPrepared = true
        activity.findViewById<ImageView>(ViewIds.iv_video).visibility = View.VISIBLE
        EventTracker.recordEvent(
            ActivityEvent("01010000000", (System.currentTimeMillis() - activity.lastTime).toString(), "", activity.mediaVideoPath, 28)
        )
    }

    /**
     * A stored image is saved as a private photo at the selected price (0 while the price row is
     * hidden) and time; EditAlbumSaveCallback closes the dialog. A failed upload closes it here.
     */
    override fun onFinish(items: List<UploadItem>?, success: Boolean) {
        if (activity.isFinishing) return
        val url = if (success && !items.isNullOrEmpty()) items[0].remoteName else null
        if (url == null) {
            ToastUtil.show(StringIds.upload_fail)
            activity.dialog?.dismiss()
            return
        }
        val priceView = activity.findViewById<LinearLayout>(ViewIds.ll_price)
        val price = (priceView.getChildAt(activity.mIndex) as TextView).text.toString()
        val finalPrice = if (priceView.visibility == View.GONE) "0" else price
        val time = (activity.findViewById<LinearLayout>(ViewIds.ll_time).getChildAt(activity.mCount) as TextView).text.toString()
        val uid = UserSession.getInstance().getUid()
        val sign = Md5Util.md5(StringUtils.concat("isprivate=", 1.toString(), "&thumb=", url, "&uid=", uid, "&", "YOUR_SIGN_KEY"))
        HttpClient.getInstance()
            .get("Photo.SetPhoto", "uploadImage")
            .params("uid", uid)
            .params("token", UserSession.getInstance().getToken())
            .params("thumb", url)
            .params("isprivate", 1)
            .params("coin", finalPrice)
            .params("time", time)
            .params("sign", sign)
            .execute(EditAlbumSaveCallback(activity))
    }
}
