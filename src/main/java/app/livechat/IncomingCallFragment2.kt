/*
 * Shows the incoming video-call screen. It reads the caller and call details from the fragment
 * arguments and paints a cover or avatar background, with an optional muted preview video over it.
 * It also wires the accept and reject buttons, and isActive decides whether the accept control and
 * its pulse appear. After setup it starts the ring, logs an analytics event, and then either sends
 * the call request itself or schedules a handler message based on the earlier request result. The
 * preview player pauses, resumes and is released along with the fragment.
 */
package app.livechat

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.call.CallSignaling
import app.res4.DrawableIds
import app.res4.LayoutIds
import app.res4.ResourceIds
import app.res4.StringResourceIds
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.google.firebase.analytics.FirebaseAnalytics
import image.glide.ImageLoader2

class IncomingCallFragment2 : CallRingFragment() {

    /**
     * Player for the background preview; it stays null until a non-empty videoUrl arrives, and the
     * lifecycle calls below do nothing while it is null.
     */
    @JvmField
    var player: AliPlayer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments
        if (arg != null) {
            // A missing key yields null, false or 0. Without arguments, every field keeps the
            // value it already had.
            isActive = arg.getBoolean("IS_ACTIVE", false)
            roomId = arg.getString("ROOM_ID")
            streamId = arg.getString("STREAM_ID")
            uid = arg.getString("UID")
            avatar = arg.getString("AVATAR")
            name = arg.getString("NAME")
            price = arg.getString("PRICE")
            arg.getInt("ANCHOR_LEVEL")
            isRobot = arg.getBoolean("IS_ROBOT")
            needPlayCallRing = arg.getBoolean("NEED_PLAY_CALL_RING")
            chatRequestResult = arg.getInt("CHAT_REQUEST_RESULT")
            chatToken = arg.getString("CHAT_TOKEN")
            videoUrl = arg.getString("VIDEO_URL")
            videoCover = arg.getString("VIDEO_COVER")
            moduleSource = arg.getInt("module_Source")
        }

        // The background uses videoCover when it is non-empty and falls back to the avatar
        // otherwise.
        ImageLoader2.loadWithPlaceholders(
            activity,
            if (videoCover.isNullOrEmpty()) avatar else videoCover,
            requireView().findViewById<ImageView>(ResourceIds.chat_v2_audience_incoming_call_fragment_root_bg),
            DrawableIds.call_income_bg,
            DrawableIds.call_income_bg
        )

        videoUrl?.apply {
            if (isNotEmpty()) {
                //创建播放器
                player?.stop()
                player?.release()
                player = AliPlayerFactory.createAliPlayer(activity)
                //设置自动播放
                player?.isAutoPlay = true

                player?.volume = 1f

                player?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)

                //设置缓存配置
                val cacheConfig = CacheConfig()
                cacheConfig.mEnable = true
                cacheConfig.mMaxDurationS = 100
                cacheConfig.mDir = activity?.getCacheDir()?.getAbsolutePath()
                cacheConfig.mMaxSizeMB = 200
                player?.setCacheConfig(cacheConfig)

                val config = player?.config
                // 设置网络超时时间5s
                config?.mNetworkTimeout = 5000
                // 设置网络超时重试次数，2次
                config?.mNetworkRetryCount = 2
                // This value and the buffer values below are in milliseconds, so 50000 means 50 s.
                config?.mMaxDelayTime = 5000
                //设置最大缓冲时长50s
                config?.mMaxBufferDuration = 50000
                //设置高缓冲时长3s
                config?.mHighBufferDuration = 3000
                //设置开始缓冲时长0.5s
                config?.mStartBufferDuration = 500
                player?.config = config

                // The preview plays silent even though the volume was set to 1.
                player?.isMute = true
                // The same listener class handles both completion and render-start events, which
                // it tells apart by the 0 or 1 passed in.
                player?.setOnCompletionListener(PlayerEventListener(this@IncomingCallFragment2, 0))
                player?.setOnRenderingStartListener(PlayerEventListener(this@IncomingCallFragment2, 1))
                player?.setOnVideoSizeChangedListener { _, _ -> }
                val surfaceTexture = requireView().findViewById<TextureView>(ResourceIds.chat_v2_audience_incoming_call_fragment_root_video_bg)
                surfaceTexture.surfaceTextureListener = SurfaceListener(this@IncomingCallFragment2)
                // Setting the source, prepare and start can throw; a failure is only logged, and
                // the already loaded background stays in place.
                try {
                    val urlSource = UrlSource()
                    urlSource.setUri(videoUrl)
                    player?.setDataSource(urlSource)
                    player?.prepare()
                    player?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // When isActive is false, the screen shows the accept control, its tip and a pulsing halo;
        // when it is true, only the other tip text appears.
        if (!isActive) {
            requireView().findViewById<Group>(ResourceIds.chat_v2_audience_incoming_call_fragment_accept_group).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ResourceIds.chat_v2_audience_incoming_call_fragment_accept_button)
                .setOnClickListener(AnswerCallClickListener(this))
            requireView().findViewById<TextView>(ResourceIds.chat_v2_audience_incoming_call_fragment_tips).setText(StringResourceIds.chat_invite_tip_2)
            // In each 700 ms cycle the halo fades from 0.7 alpha to 0 while growing to 1.4x, then
            // jumps back and repeats indefinitely.
            val alphaPro = PropertyValuesHolder.ofFloat("alpha", 0.7f, 0.0f)
            val scaleXPro = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f)
            val scaleYPro = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f)
            val objectAnim = ObjectAnimator.ofPropertyValuesHolder(
                requireView().findViewById<View>(
                    ResourceIds.chat_v2_audience_incoming_call_fragment_accept_button_animation_view
                ), alphaPro, scaleXPro, scaleYPro
            )
            objectAnim.duration = 700
            objectAnim.repeatMode = ObjectAnimator.RESTART
            objectAnim.repeatCount = ObjectAnimator.INFINITE
            objectAnim.start()
        } else {
            requireView().findViewById<TextView>(ResourceIds.chat_v2_audience_incoming_call_fragment_tips).setText(StringResourceIds.chat_invite_tip_1)
        }

        // INVISIBLE keeps the area's space in the layout. For example, price "30" with
        // moduleSource 2 shows the area, while moduleSource 4 or a null price hides it.
        requireView().findViewById<LinearLayout>(ResourceIds.chat_v2_audience_incoming_call_fragment_price_area).visibility =
            if (price.isNullOrEmpty() || moduleSource == 4) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<TextView>(ResourceIds.chat_v2_audience_incoming_call_fragment_price).text = price
        requireView().findViewById<ImageView>(ResourceIds.chat_v2_audience_incoming_call_fragment_reject_button).setOnClickListener(
            RejectCallClickListener(this)
        )
        ImageLoader2.loadUrl(
            activity, avatar,
            requireView().findViewById<ImageView>(ResourceIds.chat_v2_audience_incoming_call_fragment_avatar)
        )
        requireView().findViewById<TextView>(ResourceIds.chat_v2_audience_incoming_call_fragment_name).text = name
        startRinging()

        activity?.let {
            FirebaseAnalytics.getInstance(it).logEvent(
                if (isRobot) "fire_popup_answer_video_rb_call"
                else "fire_popup_answer_video_call",
                null
            )
        }

        // Only an active call still in the initial state sends the start request here, passing an
        // empty room or stream id and module source 1 when those are null.
        if (isActive && chatRequestResult == INITIAL_STATE) {
            CallSignaling.startCall(
                uid, roomId ?: "", 1, price, false, streamId ?: "",
                moduleSource ?: 1, chatToken, CallRequestCallback(this)
            )
        } else {
            // Otherwise, a result of 1 posts message 4397 after 2 s and a result of 2 posts 4398
            // after 3 s; any other result, or a null handler, posts nothing.
            when (chatRequestResult) {
                1 -> {
                    handler?.sendEmptyMessageDelayed(4397, 2000)
                }
                2 -> {
                    handler?.sendEmptyMessageDelayed(4398, 3000)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_chat_v2_audience_incoming_call, container, false)
    }

    /**
     * Frees the preview player after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.stop()
        player?.release()
    }

    /**
     * Pauses the preview while the fragment is paused, and onResume starts it again; both calls do
     * nothing when no player was created.
     */
    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.start()
    }

    companion object {

        /**
         * The chatRequestResult value that lets an active call send the start request itself.
         */
        private const val INITIAL_STATE = 0
    }
}
