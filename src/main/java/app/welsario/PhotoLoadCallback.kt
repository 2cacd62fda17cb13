/*
 * Acts on the server reply for the photo screen by its code. On 0 it sends a message push to the
 * target user when a price is set. Then, unless the activity is finishing, it hides the blur
 * cover, fire icon, tips and coin area, shows and loads the full photo, starts the burn countdown
 * and posts a PhotoBurnedEvent. On 1005 it opens the recharge dialog, and any other code toasts
 * the server message.
 */
package app.welsario

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import org.greenrobot.eventbus.EventBus
import image.glide.ImageLoader2
import app.res5.ResourceIds
import app.res5.UserSession
import app.util2.ToastUtil
import com.galnovo.common.welsario.WelsaRioPhotoActivity
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.event.PhotoBurnedEvent
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.utils.DialogUitl
import com.galnovo.common.widget.roundwidget.OhRoundLinearLayout

class PhotoLoadCallback(@JvmField val activity: WelsaRioPhotoActivity) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String, info: Array<String>?) {
        when (code) {
            0 -> {
                val contentPrice = activity.contentPrice
                if (contentPrice != null) {
                    // getUserInfo()!! throws NullPointerException when no user info is held.
                    val senderName = UserSession.getInstance().getUserInfo()!!.getUserNiceName()
                    val senderAvatarUrl = UserSession.getInstance().getAvatarUrl()
                    val messagePushCallback = MessagePushCallback()
                    // This push runs before the isFinishing check, so it is sent even while the
                    // activity is closing.
                    CommonHttpUtil.messagePush(9, 2, senderName, contentPrice, senderAvatarUrl, activity.targetUid, messagePushCallback)
                }
                if (!activity.isFinishing()) {
                    activity.findViewById<ImageView>(ResourceIds.burn_after_reading_photo_activity_blur_bg).visibility = View.GONE

                    activity.findViewById<ImageView>(ResourceIds.burn_after_reading_photo_activity_fire_icon).visibility = View.GONE

                    activity.findViewById<TextView>(ResourceIds.burn_after_reading_photo_activity_burn_tips).visibility = View.GONE

                    activity.findViewById<TextView>(ResourceIds.burn_after_reading_photo_activity_tap_to_read_tips).visibility = View.GONE

                    activity.findViewById<OhRoundLinearLayout>(ResourceIds.burn_after_reading_photo_activity_coin_area).visibility = View.GONE

                    activity.findViewById<Group>(ResourceIds.burn_after_reading_photo_activity_image_content_group).visibility = View.VISIBLE

                    val imageUrl = activity.photoUrl
                    ImageLoader2.loadUrl(activity, imageUrl, activity.findViewById<ImageView>(ResourceIds.burn_after_reading_photo_activity_image))

                    // 开始倒计时
                    val durationTime = activity.contentDuration * 1000L
                    val progressBar = activity.findViewById<EdithProgressBar>(ResourceIds.burn_after_reading_photo_activity_time_progress)
                    // contentDuration is taken as seconds and multiplied by 1000L, so 5 becomes
                    // 5000 milliseconds, passed with 20L and the progress bar to the timer.
                    val callback = WelsaRioPhotoActivity.BurnCountDownTimer(durationTime, 20L, activity, progressBar)
                    // The timer is stored on the activity before it starts, so the activity keeps
                    // a reference to the running instance.
                    activity.countDownTimer = callback
                    activity.countDownTimer!!.start()

                    // Posted only after the countdown has started, carrying the activity's
                    // photoId.
                    EventBus.getDefault().post(PhotoBurnedEvent(activity.photoId))
                }
            }
            1005 -> {
                val context = activity.mContext
                activity.supportFragmentManager
                DialogUitl.showRechargeDialog("screen_profile_view_private_photo", "achorpage_PrivateContent")
            }
            else -> {

                // Every code other than 0 and 1005 ends up here.
                ToastUtil.show(msg)
            }
        }
    }
}
