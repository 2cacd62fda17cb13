/*
 * Runs a fast-match entry screen with three stages: a start view with a bubble cluster, a loading
 * stage that cycles recent anchor avatars, and a matched stage that shows an anchor's looping
 * video through an AliPlayer. Tapping the continue button fades the bubbles out and switches to
 * loading. From there, EventBus chat events from the matched anchor either open the chat audience
 * screen or end the match. The flags isPlaying, userVisible and matchRestartPending link the
 * player to lifecycle and visibility changes, and onResume turns a pending restart into endMatch.
 * onDestroyView stops the handlers and the player, and reports the end of the match if one is
 * still held.
 */
package app.match

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.makeramen.roundedimageview.RoundedImageView
import com.galnovo.common.bean.ChatV2AudienceParam
import com.galnovo.common.bean.FastMatchConfigBean
import com.galnovo.common.custom.EdithPopupBubbleView
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.im.event.ChatLiveImEvent
import com.galnovo.main.bean.FastMatchedAnchorInfoBean
import org.greenrobot.eventbus.EventBus
import app.report.EventTracker
import app.event2.ActivityEvent
import app.event2.ChatEvent
import faq.FaqStore
import player.video.PlayerUtil
import image.glide.ImageLoader2
import message.ChatMessage
import com.bumptech.glide.Glide
import app.call.CallSignaling
import app.bundle.BundleBuilder
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.MatchAssetRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.DensityUtils
import app.util2.DimenUtils
import app.util2.FontUtils
import app.util2.RouteNavigator
import app.callback.MultiTaskRunnable
import app.anim.AlphaInterpolator
import app.res5.DrawableRes
import app.http.response.MatchApi
import app.adapter.CommentTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FastMatchEnterFragment : Fragment() {

    var matchConnector: FaqStore? = null
    /**
     * The anchor currently matched. Chat events are filtered by its uid, endMatch clears it, and
     * onDestroyView reports the match end only while both this and audienceParam are non-null.
     */
    var matchedAnchor: FastMatchedAnchorInfoBean? = null
    /**
     * Filled with stream id, platform and version from an accept event before the chat audience
     * screen is opened. The safe calls mean nothing is written when it is null.
     */
    var audienceParam: ChatV2AudienceParam? = null
    /**
     * Cleared when a match is accepted, when it ends and when the view is destroyed, so its
     * pending callbacks never outlive the match.
     */
    val timeoutHandler = Handler()

    /**
     * Assigned in onViewCreated. Every other method that touches it assumes the view was created
     * first, otherwise the lateinit access throws.
     */
    lateinit var aliPlayer: AliPlayer

    var fastMatchConfig: FastMatchConfigBean? = null
    var isFastMatchInMainTab: Boolean = false
    /**
     * Gates player start and pause in onPause, onResume and updateUserVisible. It is set false on
     * accept and in animateMatchedAnchorOut.
     */
    var isPlaying: Boolean = false
    /**
     * Set once the chat audience screen is opened. It stops a second accept event from navigating
     * again, and onResume consumes it.
     */
    var matchRestartPending = false
    var matchStarted = false
    /**
     * Next index into latest_anchor_avatar. It is reset to 0 once it reaches the list size.
     */
    var avatarIndex: Int = 0
    /**
     * Written by updateUserVisible. onResume restarts playback only while it is true.
     */
    var userVisible = true

    companion object {
        private const val FAST_MATCH_CONFIG = "fastMatchConfig"
        private const val IS_FAST_MATCH_IN_MAIN_TAB = "isFastMatchInMainTab"

        /**
         * Packs the arguments. toName and avatarUrl are read back in onViewCreated under the same
         * literal keys, so both sides must change together.
         */
        fun newInstance(
            toName: String?,
            avatarUrl: String?,
            fastMatchConfig: FastMatchConfigBean?,
            isFastMatchInMainTab: Boolean,
        ): FastMatchEnterFragment {
            val fragment = FastMatchEnterFragment()
            val bundle = BundleBuilder.of("toName", toName, "avatarUrl", avatarUrl)
            bundle.putParcelable(FAST_MATCH_CONFIG, fastMatchConfig)
            bundle.putBoolean(IS_FAST_MATCH_IN_MAIN_TAB, isFastMatchInMainTab)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Cycles through the latest anchor avatars every 500 ms while matching.
    val avatarHandler = object : Handler() {
        // Each message shows one avatar and schedules the next one 500 ms later. The loop runs
        // until hideLoading or onDestroyView removes the messages, or the activity is finishing. A
        // null or empty list still reschedules without loading anything.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Once the activity is finishing, no message is rescheduled, so the loop ends here.
            if (activity?.isFinishing == false) {
                if (fastMatchConfig?.latest_anchor_avatar != null) {
                    val framesSize = fastMatchConfig?.latest_anchor_avatar!!.size
                    if (framesSize > 0) {
                        // Post-increment reads the current slot and then advances, so with three
                        // URLs the loop shows indices 0, 1, 2 in turn.
                        val avatarUrl = fastMatchConfig?.latest_anchor_avatar!![avatarIndex++]
                        val targetView: ImageView = requireView().findViewById(ViewIds.fast_match_enter_fragment_loading_avatar)
                        activity?.let { activity ->
                            if (!ImageLoader2.isContextInvalid(activity)) {
                                Glide.with(activity)
                                    .asBitmap()
                                    .load(avatarUrl)
                                    .placeholder(DrawableRes.icon_avatar_placeholder)
                                    .into(targetView)

                            }
                        }
                    }
                    // Wraps after the increment: with size 3, showing index 2 leaves avatarIndex
                    // at 3, which is reset to 0 for the next tick.
                    if (avatarIndex >= framesSize) {
                        avatarIndex = 0
                    }
                }
                sendEmptyMessageDelayed(0, 500)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_fast_match_enter, container, false)
    }

    /**
     * Registration here pairs with the unregister in onDestroyView; both must stay in step or
     * events reach a torn-down view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        EventTracker.recordEvent(ActivityEvent("01010220000", "", "", "", "", 22))
        matchConnector = FaqStore(activity)
        arguments?.let { isFastMatchInMainTab = it.getBoolean(IS_FAST_MATCH_IN_MAIN_TAB) }
        fastMatchConfig = arguments?.getParcelable(FAST_MATCH_CONFIG)
        val callToName: String? = arguments?.getString("toName")
        val callAvatar: String? = arguments?.getString("avatarUrl")

        // Inside the main tab there is no back button or top logo; otherwise the back button
        // closes the activity through CloseActivityClickListener.
        if (isFastMatchInMainTab) {
            requireView().findViewById<View>(ViewIds.fast_match_enter_fragment_back_button).visibility = View.GONE
            requireView().findViewById<View>(ViewIds.fast_match_enter_fragment_top_logo).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(ViewIds.fast_match_enter_fragment_back_button).setOnClickListener(CloseActivityClickListener(this))
        }

        // Chooses the connecting Lottie asset by night mode.
        requireView().findViewById<LottieAnimationView>(ViewIds.fast_match_enter_fragment_match_connecting_animation_view).setAnimation(
            if (DensityUtils.isNightMode(activity)) MatchAssetRes.fast_match_connecting_night else MatchAssetRes.fast_match_connecting_not_night
        )

        // One player per view, released in onDestroyView. Autoplay is off, so video starts only
        // through an explicit start().
        aliPlayer = AliPlayerFactory.createAliPlayer(activity)
        aliPlayer.setAutoPlay(false)
        aliPlayer.setVolume(1f)
        aliPlayer.setLoop(true)

        // Caches up to 100 seconds and 200 MB of video in the activity's cache directory, with
        // aspect-fill scaling.
        val cacheConfig = PlayerUtil.createCacheConfig(aliPlayer, IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        cacheConfig.mEnable = true
        cacheConfig.mMaxDurationS = 100
        cacheConfig.mDir = activity?.cacheDir?.absolutePath
        cacheConfig.mMaxSizeMB = 200
        aliPlayer.setCacheConfig(cacheConfig)

        // Network timeout is 5000 ms with 2 retries. Playback begins after 500 ms is buffered, and
        // the buffer is capped at 50000 ms.
        val config = aliPlayer.config
        config.mNetworkTimeout = 5000
        config.mNetworkRetryCount = 2
        config.mMaxDelayTime = 5000
        config.mMaxBufferDuration = 50000
        config.mHighBufferDuration = 3000
        config.mStartBufferDuration = 500
        aliPlayer.config = config

        // Surface creation and destruction are handled by SurfaceHolderCallback, which holds this
        // fragment.
        requireView().findViewById<SurfaceView>(ViewIds.fast_match_enter_fragment_matched_anchor_video).getHolder().addCallback(
            SurfaceHolderCallback(this)
        )

        // When a caller name was passed, fills a tip card with that avatar and name.
        // FastMatchRunnable modes 1 and 2 are then posted on the card, immediately and after 3000
        // ms.
        if (!TextUtils.isEmpty(callToName)) {
            ImageLoader2.loadWithDefaultPlaceholder(activity, callAvatar, requireView().findViewById<ImageView>(ViewIds.fast_match_enter_fragment_call_dismiss_tips_avatar))
            requireView().findViewById<TextView>(ViewIds.fast_match_enter_fragment_call_dismiss_tips_title).text = getString(
                StringIds.can_not_answer_tips, callToName
            )
            requireView().findViewById<CardView>(ViewIds.fast_match_enter_fragment_call_dismiss_tips_group).post(
                FastMatchRunnable(this, 1)
            )
            requireView().findViewById<CardView>(ViewIds.fast_match_enter_fragment_call_dismiss_tips_group).postDelayed(
                FastMatchRunnable(this, 2), 3000
            )
        }
        // The start stage is rebuilt on every view creation.
        showMatchingUi()
    }

    /**
     * Builds the start stage: bubble view, start group and bottom buttons become visible, and the
     * continue button is wired to begin matching.
     */
    fun showMatchingUi() {
        requireView().findViewById<FrameLayout>(ViewIds.fast_match_enter_fragment_match_start_popup_bubble_view).visibility = View.VISIBLE
        requireView().findViewById<Group>(ViewIds.fast_match_enter_fragment_start_fast_match_group).visibility = View.VISIBLE
        requireView().findViewById<Group>(ViewIds.fast_match_enter_fragment_bottom_button_group).visibility = View.VISIBLE
        requireView().findViewById<OhRoundTextView>(ViewIds.fast_match_enter_fragment_continue_button).text = getString(StringIds.fast_match)
        requireView().findViewById<OhRoundTextView>(ViewIds.fast_match_enter_fragment_continue_button).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                CommentTracker.report("01010220101", 15)
                // Fades the bubble view from alpha 1 to 0 over 500 ms. PopupBubbleAnimatorListener
                // receives the fragment to act when the fade ends.
                val colorAnim =
                    ObjectAnimator.ofFloat(requireView().findViewById<View>(ViewIds.fast_match_enter_fragment_match_start_popup_bubble_view), "alpha", 1f, 0f)
                colorAnim.duration = 500
                colorAnim.interpolator = AlphaInterpolator()
                colorAnim.addListener(PopupBubbleAnimatorListener(this@FastMatchEnterFragment))
                colorAnim.start()
                // Called right away, so the loading stage appears while the fade is still running
                // rather than after it.
                showMatchingState()
            }
        })
        // Outside the main tab the button reads "back" and finishes the activity. In the main tab
        // it has empty text and a no-op listener, so taps do nothing.
        val breakButtonClickListener: DebouncedClickListener
        if (!isFastMatchInMainTab) {
            requireView().findViewById<TextView>(ViewIds.fast_match_enter_fragment_break_button).text = getString(StringIds.back)
            breakButtonClickListener = object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    CommentTracker.report("01010220102", 19)
                    activity?.finish()
                }
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.fast_match_enter_fragment_break_button).text = ""
            breakButtonClickListener = NoOpClickListener()
        }
        requireView().findViewById<TextView>(ViewIds.fast_match_enter_fragment_break_button).setOnClickListener(breakButtonClickListener)
        FontUtils.setBold(requireView().findViewById<TextView>(ViewIds.fast_match_enter_fragment_match_user_number))
        // Falls back to "0" when the config or its count is null, and the price falls back to
        // empty text.
        requireView().findViewById<TextView>(ViewIds.fast_match_enter_fragment_match_user_number).text = fastMatchConfig?.matching_user_count?.toString() ?: 0.toString()
        requireView().findViewById<TextView>(ViewIds.fast_match_enter_fragment_video_call_price).text = fastMatchConfig?.match_coin ?: ""

        // Ten bubbles: positions 4 and 8 are plain colour dots, the rest are bordered avatar slots.
        val circleView1List = ArrayList<RoundedImageView>(16)
        // Holds all ten views in order, while circleView1List holds only the eight bordered ones
        // (indices 0–3, 5–7 and 9). Both lists go to MultiTaskRunnable.
        val circleView2List = ArrayList<RoundedImageView>(16)
        for (i in 0..9) {
            val view: RoundedImageView
            when (i) {
                4 -> {
                    view = RoundedImageView(activity)
                    view.isOval = true
                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                    view.setImageResource(ColorRes.fast_match_enter_popup_bubble_color_1)
                }

                8 -> {
                    view = RoundedImageView(activity)
                    view.isOval = true
                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                    view.setImageResource(ColorRes.fast_match_enter_popup_bubble_color_2)
                }

                else -> {
                    view = RoundedImageView(activity)
                    view.isOval = true
                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                    view.borderColor = resources.getColor(ColorRes.white)
                    // 4 dp converted to pixels for the white avatar border.
                    view.borderWidth = DimenUtils.dp(4).toFloat()
                    circleView1List.add(view)
                }
            }
            circleView2List.add(view)
        }
        // Clearing first keeps repeated calls from stacking bubbles. Filling is deferred to a
        // posted MultiTaskRunnable on the bubble view's queue.
        requireView().findViewById<EdithPopupBubbleView>(ViewIds.fast_match_enter_fragment_match_start_popup_bubble_view).removeAllViews()
        requireView().findViewById<EdithPopupBubbleView>(ViewIds.fast_match_enter_fragment_match_start_popup_bubble_view).post(MultiTaskRunnable(this, circleView2List, circleView1List))
    }

    /**
     * Hides the start stage, shows loading, starts the avatar loop and posts FastMatchRunnable
     * mode 0 after 500 ms. endMatch calls it too, so every ended match returns here.
     */
    fun showMatchingState() {
        requireView().findViewById<Group>(ViewIds.fast_match_enter_fragment_start_fast_match_group).visibility = View.GONE
        requireView().findViewById<Group>(ViewIds.fast_match_enter_fragment_bottom_button_group).visibility = View.GONE
        requireView().findViewById<Group>(ViewIds.fast_match_enter_fragment_loading_group).visibility = View.VISIBLE
        avatarHandler.sendEmptyMessage(0)
        requireView().findViewById<Group>(ViewIds.fast_match_enter_fragment_loading_group).postDelayed(FastMatchRunnable(this, 0), 500)
        EventTracker.recordEvent(ActivityEvent("01010220200", "", "", "", "", 22))
    }

    /**
     * Delivered on the main thread. Only events whose senderId equals the matched anchor's uid are
     * handled, and only while the activity is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatLiveImEvent(event: ChatLiveImEvent) {
        if (activity?.isFinishing == false) {
            if (event.senderId == matchedAnchor?.uid) {
                when (event.action) {
                    // Actions 4 and 11 stop the video and pass the event's stream URL, platform
                    // and version into audienceParam before opening the chat audience screen.
                    // matchRestartPending blocks repeats until onResume clears it.
                    4.toByte(), 11.toByte() -> {
                        if (!matchRestartPending) {
                            EventTracker.recordEvent(ChatEvent("01010000000", matchedAnchor?.uid, 22))
                            aliPlayer.stop()
                            isPlaying = false
                            audienceParam?.playStreamId = event.anchorPlayUrl
                            audienceParam?.oppositeSidePlatform = event.platform
                            audienceParam?.oppositeSideVersion = event.version
                            RouteNavigator.openChatAudience(audienceParam)
                            matchRestartPending = true
                            // Cancels any pending timeout so it cannot fire after control has
                            // passed to the chat screen.
                            timeoutHandler.removeCallbacksAndMessages(null)
                        }
                    }

                    // Action 5 records the event and ends the match, which returns the screen to
                    // loading.
                    5.toByte() -> if (event.senderId == matchedAnchor?.uid) {
                        EventTracker.recordEvent(ChatEvent("01010000000", matchedAnchor?.uid, 23))
                        endMatch()
                    }
                }
            }
        }
    }

    /**
     * Clears the anchor and parameters first, so a later onDestroyView skips the end report. It
     * then animates the card out, restarts loading and cancels timeouts.
     */
    fun endMatch() {
        matchedAnchor = null
        audienceParam = null
        animateMatchedAnchorOut()
        showMatchingState()
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Shrinks and fades the anchor card over 400 ms. isPlaying drops to false at once, but the
     * player is stopped only when the animation ends.
     */
    fun animateMatchedAnchorOut() {
        val scaleXProperty = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
        val scaleYProperty = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        val alphaProperty = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        val outAnimator = ObjectAnimator.ofPropertyValuesHolder(
            requireView().findViewById<CardView>(ViewIds.fast_match_enter_fragment_matched_anchor_display_container),
            scaleXProperty, scaleYProperty, alphaProperty
        )
        outAnimator.duration = 400
        outAnimator.interpolator = AlphaInterpolator()
        outAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The view may be destroyed before the animation finishes; returning here avoids
                // requireView throwing.
                if (view == null) return
                requireView().findViewById<CardView>(ViewIds.fast_match_enter_fragment_matched_anchor_display_container).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(ViewIds.fast_match_enter_fragment_matched_anchor_info_group).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.fast_match_enter_fragment_match_connecting_group).visibility = View.GONE
                aliPlayer.stop()
            }
        })
        outAnimator.start()
        isPlaying = false
    }

    /**
     * Hides the loading group and also stops the avatar loop.
     */
    fun hideLoading() {
        requireView().findViewById<Group>(ViewIds.fast_match_enter_fragment_loading_group).visibility = View.GONE
        avatarHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Plays only when the user-visible flag and the fragment's own isVisible are both true. Any
     * other case pauses, and only if a video is playing.
     */
    fun updateUserVisible(visible: Boolean) {
        userVisible = visible
        if (visible && isVisible) {
            if (isPlaying) {
                aliPlayer.start()
            }
        } else if (isPlaying) {
            aliPlayer.pause()
        }
    }

    /**
     * Order matters: callbacks stop first, then the player is stopped and released and the bus is
     * unregistered. Only then, if a match is still held, the end is reported and a call signal is
     * sent to the anchor.
     */
    override fun onDestroyView() {
        avatarHandler.removeCallbacksAndMessages(null)
        timeoutHandler.removeCallbacksAndMessages(null)
        aliPlayer.stop()
        aliPlayer.release()
        EventBus.getDefault().unregister(this)
        if (null != matchedAnchor && null != audienceParam) {
            MatchApi.reportMatchEnd(matchedAnchor?.uid, audienceParam?.roomId, "0", null)
            CallSignaling.acceptCall(matchedAnchor?.uid, 1, ChatMessage(matchedAnchor?.uid, "action:1", "FastMatch入口，退出界面。观众向主播发起通话，观众主动取消通话"))
            EventTracker.recordEvent(ChatEvent("01010000000", matchedAnchor?.uid, 12))
        }
        super.onDestroyView()
    }

    /**
     * Pauses without clearing isPlaying, so onResume or updateUserVisible can restart the same
     * stream.
     */
    override fun onPause() {
        if (isPlaying) {
            aliPlayer.pause()
        }
        super.onPause()
    }

    /**
     * Returning from the chat screen with a restart pending ends the match. Otherwise playback
     * resumes if visible and playing. The flag is cleared in every case.
     */
    override fun onResume() {
        super.onResume()
        if (matchRestartPending) {
            endMatch()
        } else if (userVisible && isPlaying) {
            aliPlayer.start()
        }
        matchRestartPending = false
    }

    /**
     * Listener that ignores taps, used for the break button inside the main tab.
     */
    class NoOpClickListener : DebouncedClickListener() {
        override fun onNoDoubleClick(v: View?) {
        }
    }
}
