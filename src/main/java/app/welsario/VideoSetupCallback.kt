/*
 * Handles the server's reply for the video. On status 0, it first pushes a message when there is a
 * price. If the screen is still alive, it then swaps the locked layout for the video surface,
 * builds and configures an Aliyun player, wires the listeners, starts playback from the video url,
 * and posts a VideoBurnedEvent. Status 1005 opens the VIP dialog, and any other status shows the
 * server message as a toast.
 */
package app.welsario

import android.content.Context
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.res5.ResourceIds
import app.res5.UserSession
import app.util2.ToastUtil
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.galnovo.common.welsario.WelsaRioVideoActivity
import com.galnovo.common.event.VideoBurnedEvent
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.utils.DialogUitl
import com.galnovo.common.widget.roundwidget.OhRoundLinearLayout

class VideoSetupCallback(
	val activity: WelsaRioVideoActivity
) : HttpCallback() {

	public override fun onSuccess(status: Int, message: String, data: Array<out String>?) {
		when (status) {
			0 -> {
				// The push is sent only when contentPrice is set. It goes to activity.toUid with
				// the current user's nickname, avatar and the price.
				if (activity.contentPrice != null) {
					CommonHttpUtil.messagePush(
						8,
						2,
						UserSession.instance().userInfo().userNiceName,
						activity.contentPrice,
						UserSession.instance().avatarUrl(),
						activity.toUid,
						VideoMessagePushCallback()
					)
				}

				// A finishing activity gets no player and no VideoBurnedEvent, but the push above
				// has already been sent.
				if (!activity.isFinishing) {
					activity.findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_blur_bg)
						.visibility = View.GONE
					activity.findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_fire_icon)
						.visibility = View.GONE
					activity.findViewById<TextView>(ResourceIds.burn_after_reading_video_activity_burn_tips)
						.visibility = View.GONE
					activity.findViewById<TextView>(ResourceIds.burn_after_reading_video_activity_tap_to_read_tips)
						.visibility = View.GONE
					activity.findViewById<OhRoundLinearLayout>(ResourceIds.burn_after_reading_video_activity_coin_area)
						.visibility = View.GONE
					activity.findViewById<Group>(ResourceIds.burn_after_reading_video_activity_image_content_group)
						.visibility = View.VISIBLE
					activity.findViewById<SurfaceView>(ResourceIds.burn_after_reading_video_activity_video_view)
						.visibility = View.VISIBLE
					activity.findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_video_icon)
						.visibility = View.GONE

					// The player is stored on the activity. With auto-play on and full volume,
					// aspect-fill scaling fills the surface.
					activity.player = AliPlayerFactory.createAliPlayer(activity.mContext)
					activity.player?.setAutoPlay(true)
					activity.player?.setVolume(1F)
					activity.player?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)

					val cacheConfig = CacheConfig()
					cacheConfig.mEnable = true // 设置开启缓存
					cacheConfig.mMaxDurationS = 100L // 设置缓存文件最大时长
					cacheConfig.mDir = activity.mContext.cacheDir.absolutePath // 文件存储路径
					cacheConfig.mMaxSizeMB = 200 // 设置使用缓存最大容量
					activity.player?.setCacheConfig(cacheConfig)

					// The config is read, edited and written back, so fields not set here keep
					// their current values. If the player is null, the safe calls skip all of
					// this.
					val config = activity.player?.config
					config?.mNetworkTimeout = 5000 // 网络超时时间
					config?.mNetworkRetryCount = 2 // 重试次数
					config?.mMaxDelayTime = 5000
					config?.mMaxBufferDuration = 50000 // 最大缓冲时间
					config?.mHighBufferDuration = 3000
					config?.mStartBufferDuration = 500
					// 更新player config配置
					activity.player?.setConfig(config)

					// Each listener role gets its own VideoPlayerListener, whose slot number it
					// does not read. The listeners share state only through the activity.
					activity.player?.setOnLoadingStatusListener(LoadingStatusListener(activity))
					activity.player?.setOnStateChangedListener(VideoPlayerListener(activity, 0))
					activity.player?.setOnErrorListener(VideoPlayerListener(activity, 1))
					activity.player?.setOnInfoListener(VideoPlayerListener(activity, 2))
					activity.player?.setOnCompletionListener(VideoPlayerListener(activity, 3))
					activity.player?.setOnRenderingStartListener(VideoPlayerListener(activity, 4))

					activity.findViewById<SurfaceView>(ResourceIds.burn_after_reading_video_activity_video_view)
						.holder
						.addCallback(PlayerSurfaceCallback(activity))

					// Any exception from setting the source, preparing or starting is printed and
					// swallowed, so the VideoBurnedEvent below is still posted.
					try {
						val src = UrlSource()
						src.setUri(activity.videoUrl)
						activity.player?.setDataSource(src)
						activity.player?.prepare()
						activity.player?.start()
					} catch (e: java.lang.Exception) {
						e.printStackTrace()
					}

					// Posted once per successful reply while the activity is alive, carrying the
					// video id and url.
					org.greenrobot.eventbus.EventBus.getDefault().post(
						VideoBurnedEvent(activity.videoId, activity.videoUrl)
					)
				}
			}
			// Status 1005 opens the VIP dialog with two fixed string arguments instead of starting
			// playback.
			1005 -> {
				val context: Context = activity.mContext
				activity.supportFragmentManager
				DialogUitl.showOpenVipDialog(
					"screen_profile_view_private_video",
					"achorpage_PrivateContent"
				)
			}
			else -> ToastUtil.show(message)
		}
	}
}
