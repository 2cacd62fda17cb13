/*
 * Audience side of a video match: the fragment plays the partner's video through an AliPlayer,
 * accepts a deep-chat invite or falls back to rematching, and shows a quit countdown once the
 * first video frame appears. scheduleTimeout arms a 404 message on matchHandler and builds the
 * player on its first call, and SurfaceListener hands the TextureView surface to that player.
 * onFreeTimeEnd either stops playback and opens the match_DChatVideo route, or sends an invite
 * whose success arms a 6 s TimeoutHandler watchdog. IM actions 38 to 40 track, confirm or end the
 * match, and PollHandler calls checkCharge every 60 s. Most exit paths call resetState first and
 * then onMatchTimeout or exitMatch.
 */
package app.match

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.makeramen.roundedimageview.RoundedImageView
import com.galnovo.common.CommonAppContext
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.event.MatchChargeEvent
import com.galnovo.common.event.MatchDeepChatRechargeResultEvent
import com.galnovo.common.event.RestoreMatchChargeStateEvent
import com.galnovo.common.http.HttpCallback
import com.galnovo.im.event.MatchV3ImEvent
import org.greenrobot.eventbus.EventBus
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.UserBehaviorEvent
import app.event3.ExitWaitingEvent
import app.report.EventTracker
import app.call.CallSignaling
import app.http.response.MatchApi
import app.res.MessageDispatchCallback
import app.res.StringRes
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.RouteNavigator
import app.util2.ToastUtil
import app.callback.ClickListener
import app.callback.MultiPurposeCallback
import app.http.BaseHttpCallback
import app.http.CallRequestUtil
import message.ChatMessage
import image.glide.ImageLoader2
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchAudienceFragment2 : MatchBaseFragment() {
    /**
     * Created lazily in scheduleTimeout and released and nulled in onDestroy; every use is
     * null-safe, so player calls made before scheduleTimeout or after onDestroy do nothing.
     */
    var player: AliPlayer? = null

    // 是否已经请求过邀请
    var requestPending = false

    /**
     * Created on the first successful invite and reused after that; its pending 2299 message is
     * removed by resetState, startPolling and onDestroy.
     */
    var timeoutHandler: TimeoutHandler? = null
    /**
     * Created by the first startPolling call; later calls clear its queue and restart the 60 s
     * poll loop.
     */
    var pollHandler: PollHandler? = null
    /**
     * Dispatches through MessageDispatchCallback and receives message 0 two seconds after each
     * scheduleTimeout; its queue is cleared in removeLoadingFragment and onDestroy.
     */
    var loadingHandler: android.os.Handler? = null
    /**
     * Replaced on each startQuitTimer call; resetQuitUi and onDestroy cancel it and set it to
     * null.
     */
    var quitTimer: QuitCountDownTimer? = null
    /**
     * Built once by PollHandler and then passed to every checkCharge call.
     */
    var pollCallback: HttpCallback? = null

    /**
     * Read from session config when the fragment is constructed and read again on each resetState;
     * onRestoreMatchChargeState exits the match when the value is zero or negative.
     */
    var audienceWaitTime = UserSession.getInstance().getConfig().dpcAudienceWaitTime

    // 是否处于暂停播放状态
    var playbackPaused: Boolean = false
    // 视频开始播放的时间戳，用于计算观看时长
    @JvmField
    var playStartTime = 0L

    var hasStarted = false
    var renderingStarted = false

    // 退出等待时长（秒）
    var exitWaitingTime = 5
    var isFirstPage = false
    /**
     * Set only in onFirstVideoFrame, so the quit countdown starts at most once unless something
     * outside this class clears the flag.
     */
    var quitTipShown = false

    val surfaceListener = SurfaceListener()

    /**
     * Owned by SurfaceListener, which releases the old Surface before wrapping a new texture and
     * again when the texture is destroyed.
     */
    private var playerSurface: Surface? = null

    companion object {
        const val NO_ERROR_CODE = 0
    }

    /**
     * Reads the launch arguments, falling back to defaults of 15 s match wait, 5 s exit wait and 2
     * s guide interval. It then binds the base-class view fields and wires the quit button,
     * success animation and countdown bar. initListeners runs last, after all base fields are
     * assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            it.getInt("SELECTED_GENDER_OPTION", 0)
            // scheduleTimeout reads this value to compute its delay before posting 404.
            matchTimeoutSeconds = it.getInt("WAIT_TIME", 15)
            exitWaitingTime = it.getInt("EXIT_WAITING_TIME", 5)
            guideList = it.getStringArrayList("loading_guide_list")
            guideIntervalSecond = it.getInt("loading_guide_loop_second", 2)
            it.getLong("match_type_failure_delay_second", 60000L)
            randomAvatars = it.getStringArrayList("match_loading_random_avatars")
            freeTime = it.getInt("free_match_time", 0)
            frontCamera = it.getBoolean("isFrontCamera", true)
            isFirstPage = it.getBoolean("isFirstPage", false)
        }
        mRoot = requireView().findViewById(ViewIds.matchAudienceRoot)
        mPlayView = requireView().findViewById(ViewIds.surfaceView)
        mPushView = requireView().findViewById(ViewIds.textureViewPush)
        animationViewSuccess = requireView().findViewById(ViewIds.animationViewMatchSuccess)
        ivTranslate = requireView().findViewById(ViewIds.iv_translate)
        mEditText = requireView().findViewById(ViewIds.edit)
        btnFace = requireView().findViewById(ViewIds.btn_face)
        btnSend = requireView().findViewById(ViewIds.view_chat_room_btn_send)
        faceContainer = requireView().findViewById(ViewIds.face_container)
        ivBaseChat = requireView().findViewById(ViewIds.ivChat)
        ivBaseGift = requireView().findViewById(ViewIds.ivGift)
        bottomChat = requireView().findViewById(ViewIds.bottom)
        groupBottomBtn = requireView().findViewById(ViewIds.group_bottom_btn)
        mRecyclerView = requireView().findViewById(ViewIds.recyclerView)
        groupInfo = requireView().findViewById(ViewIds.group_info)
        ivReport = requireView().findViewById(ViewIds.iv_report)
        flRecyclerView = requireView().findViewById(ViewIds.fl_recyclerView)
        mContinuedTimeContainer = requireView().findViewById(ViewIds.tv_deep_chat_continued_time_container)
        tvContinuedTime = requireView().findViewById(ViewIds.tv_deep_chat_continued_time)
        epbFreeTime = requireView().findViewById(ViewIds.epb_free_time)
        clFreeTip = requireView().findViewById(ViewIds.cl_free_tip)
        tvFreeTime = requireView().findViewById(ViewIds.tv_free_time)
        tvTipAttent = requireView().findViewById(ViewIds.tv_tip_attent)
        ivSwitchCamera = requireView().findViewById(ViewIds.iv_switch_camera)
        ivLike = requireView().findViewById(ViewIds.iv_like)
        groupRematchTip = requireView().findViewById(ViewIds.group_rematch_tip)

        val quitButton: ImageView = requireView().findViewById(ViewIds.ivQuit)
        quitButton.setOnClickListener(QuitClickListener(this))

        val animationView = requireView().findViewById<LottieAnimationView>(ViewIds.animationViewMatchSuccess)
        animationView.addAnimatorListener(successAnimatorListener)

        requireView().findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar)
            .setEdithProgressBarTextGenerator(MultiPurposeCallback.matchAudienceCallback)

        // The maximum is set in milliseconds because QuitCountDownTimer.onTick writes elapsed
        // milliseconds as progress; with 5 s the bar runs from 0 to 5000.
        requireView().findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar).setMaxValue(exitWaitingTime * 1000)
        super.initListeners()
    }

    /**
     * Hides the quit icon behind the progress ring. Any running timer is cancelled first, so two
     * timers never drive the same bar.
     */
    fun startQuitTimer() {
        requireView().findViewById<ImageView>(ViewIds.ivQuit).visibility = View.GONE
        requireView().findViewById<RoundedImageView>(ViewIds.quit_waiting_progressBar_bg).visibility = View.VISIBLE
        requireView().findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar).visibility = View.VISIBLE
        quitTimer?.cancel();
        // exitWaitingTime is in seconds. With the default 5 it becomes 5000 ms, which equals the
        // progress bar maximum set above from the same value.
        val millis:Long = exitWaitingTime * 1000L
        // The timer holds only weak references to the fragment and views, so a running countdown
        // does not keep them alive.
        quitTimer = QuitCountDownTimer(millis,this,requireView().findViewById(ViewIds.ivQuit),requireView().findViewById(ViewIds.quit_waiting_progressBar_bg),requireView().findViewById(ViewIds.quit_waiting_progressBar))
        quitTimer?.start()
    }

    // 退出
    override fun stopLiveChat() {
        // liveChatSessionId is still null here unless an invite succeeded or an action 39 message
        // with a matching room arrived.
        MatchApi.exitMatch(matchInfo?.id, liveChatSessionId, "2", null)
    }
    // 接受
    override fun onFreeTimeEnd() {
        // pendingTimeout is set by scheduleTimeout. In that case playback stops and playbackPaused
        // is set, so a later onResume or MatchChargeEvent exits the match. The duration is in
        // milliseconds: a start 12000 ms earlier gives "12000".
        if (pendingTimeout) {
            coinInsufficient = true
            RouteNavigator.open("match_DChatVideo")
            player?.stop()
            playbackPaused = true
            val duration: String = (System.currentTimeMillis() - playStartTime).toString()
            EventTracker.track(
                UserBehaviorEvent(
                    "01010120000",
                    duration,
                    "",
                    matchInfo?.video_url ?: "",
                    28
                )
            )
            return
        }
        // A null or zero is_launch lets the invite go ahead; any other value ends the method
        // without a request.
        if (matchInfo?.is_launch != null && matchInfo?.is_launch != 0) {
            return
        }
        // Blocks a second invite while one is in flight; onFinish clears the flag after either
        // success or error.
        if (requestPending) {
            ToastUtil.show(getString(StringRes.please_dont_repeat_your_action))
            return
        }
        requestPending = true
        CallRequestUtil.inviteMatch(matchInfo?.id, 2, matchInfo?.roomId, object : BaseHttpCallback() {
            override fun onError(error: String?) {
                super.onError(error)
                EventTracker.track(UserBehaviorEvent("01010000000", 24))
                resetState()
                onMatchTimeout()
            }

            override fun onFinish() {
                super.onFinish()
                requestPending = false
            }

            override fun onSuccess(
                code: Int,
                msg: String?,
                portraits: Array<String>?
            ) {
                // The comparison with false also returns when activity is null, because null !=
                // false is true.
                if (this@MatchAudienceFragment2.activity?.isFinishing != false) {
                    return
                }
                when (code) {
                    // For code 1008 the choice depends on coinInsufficient, which an earlier
                    // pendingTimeout pass of onFreeTimeEnd may have left true: true leads to
                    // exitMatch, false leads to a rematch.
                    1008 -> {
                        if (coinInsufficient) {
                            resetState()
                            exitMatch()
                            return
                        }
                        resetState()
                        onMatchTimeout()
                    }
                    0 -> {
                        super.onSuccess(code, msg, portraits)
                        // With no portraits, no liveChatSessionId is set and no timeout is armed.
                        if (portraits.isNullOrEmpty()) {
                            return
                        }
                        // Only the first portrait is read; its showid field becomes
                        // liveChatSessionId, which is used later by stopLiveChat and PollHandler.
                        val json: JSONObject = JSON.parseObject(portraits[0])
                        liveChatSessionId = json.getString("showid")
                        isLiveChat = true
                        if (timeoutHandler == null) {
                            timeoutHandler = TimeoutHandler(this@MatchAudienceFragment2)
                        }
                        // Watchdog: unless resetState, startPolling or onDestroy removes it within
                        // 6000 ms, TimeoutHandler resets state and rematches.
                        timeoutHandler?.sendEmptyMessageDelayed(2299, 6000)
                        CallSignaling.sendMatchRoomInfo(
                            matchInfo?.id,
                            matchInfo?.roomId,
                            liveChatSessionId,
                            ChatMessage(
                                matchInfo?.id,
                                "action:39",
                                "目前在Match界面，用户收到了Deepchat邀请，并接受。此时已通过请求接口"
                            )
                        )
                        EventTracker.track(
                            ActivityEvent(
                                "01010000000",
                                matchInfo?.id,
                                1
                            )
                        )
                        // The match room is left before the continued-chat timer starts.
                        leaveMatchRoom()
                        getString(StringIds.match_deep_chat_ready_enter_chat_tips_invite)
                        startContinuedTimer()
                        return
                    }
                    else -> {
                        EventTracker.track(UserBehaviorEvent("01010000000", 24))
                        resetState()
                        onMatchTimeout()
                    }
                }
            }
        })
    }

    /**
     * Handles IM actions by number; a null action falls to the else branch. Each handled action
     * compares zego_room_id with the current room before acting on match state.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onMatchV3ImEvent(event: MatchV3ImEvent) {
        when (event.action?.toInt()) {
            // Action 38 only records a tracking event, and only when the room matches and the
            // loading fragment is hidden.
            38 -> {
                val roomId: String? =
                    JSON.parseObject(event.content).getString("zego_room_id")
                if (matchInfo?.roomId == roomId) {
                    if (loadingFragment?.isHidden == true) {
                        EventTracker.track(
                            UserBehaviorEvent(
                                "01010121100",
                                matchInfo?.id,
                                matchInfo?.video_url,
                                13
                            )
                        )
                    }
                }
            }

            39 -> {
                val jsonObject: JSONObject = JSON.parseObject(event.content)
                var roomId2: String? = jsonObject.getString("zego_room_id")
                // liveChatSessionId is taken from the message only when the room id matches.
                if (matchInfo?.roomId == roomId2) {
                    liveChatSessionId = jsonObject.getString("match_real_zego_room_id")
                    if (loadingFragment?.isHidden == true) {
                        // Confirmation is sent only while the loading fragment is hidden;
                        // otherwise only the session id is stored.
                        MatchApi.confirmMatch(
                            matchInfo?.id,
                            matchInfo?.roomId,
                            MatchConfirmCallback(this@MatchAudienceFragment2)
                        )
                    }
                }
            }
            40 -> {
                val roomId3: String? =
                    JSON.parseObject(event.content).getString("zego_room_id")
                if (matchInfo?.roomId == roomId3) {
                    resetState()
                }
                // onMatchTimeout runs for every action 40. Only resetState depends on the room id
                // matching.
                onMatchTimeout()
            }
            else -> return
        }
    }
    /**
     * The invite watchdog is cancelled first, so once polling starts the 6 s timeout can no longer
     * trigger a rematch.
     */
    fun startPolling() {
        timeoutHandler?.removeCallbacksAndMessages(null)
        if (pollHandler == null) {
            pollHandler = PollHandler(this)
        } else {
            pollHandler?.removeCallbacksAndMessages(null)
        }
        // The first poll runs immediately. PollHandler then re-posts 1188 itself every 60 s until
        // its messages are removed in removeLoadingFragment or onDestroy.
        pollHandler?.sendEmptyMessage(1188)
    }
    /**
     * Rematches when neither coins ran short nor a live chat began; otherwise the whole match is
     * exited.
     */
    override fun onExitHidden() {
        if (!coinInsufficient && !isLiveChat) {
            resetState()
            onMatchTimeout()
        } else {
            resetState()
            exitMatch()
        }
    }
    /**
     * Setting pendingTimeout here sends a later onFreeTimeEnd into its stop-and-route branch
     * instead of inviting. The player is built only once, but message 0 is queued on every call.
     */
    override fun scheduleTimeout() {
        pendingTimeout = true
        // Posts 404 on matchHandler after matchTimeoutSeconds seconds, for example 15 s → 15000 ms with the
        // default argument.
        matchHandler.sendEmptyMessageDelayed(404, matchTimeoutSeconds * 1000L)
        if (loadingHandler == null) {
            loadingHandler = Handler(MessageDispatchCallback(this@MatchAudienceFragment2))
        }
        if (player == null) {
            // Enables the disk cache in the app cache directory, limited to 100 for mMaxDurationS
            // and 10 * 20 = 200 for mMaxSizeMB.
            val cacheConfig = CacheConfig()
            cacheConfig.mEnable = true
            cacheConfig.mMaxDurationS = 100
            cacheConfig.mDir = context?.cacheDir?.absolutePath
            cacheConfig.mMaxSizeMB = 10 * 20

            val aliPlayer = AliPlayerFactory.createAliPlayer(CommonAppContext.instance).apply {
                isAutoPlay = true
                isLoop = false
                volume = 1.0f
                scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
                setCacheConfig(cacheConfig)

                // The config object is read, edited and assigned back, so the buffer and network
                // settings are applied through the setter.
                val playerConfig = config
                playerConfig.mMaxBufferDuration = 50000
                playerConfig.mMaxDelayTime = 5000
                playerConfig.mHighBufferDuration = 3000
                playerConfig.mStartBufferDuration = 500
                playerConfig.mNetworkTimeout = 5000
                playerConfig.mNetworkRetryCount = 2
                config = playerConfig
            }
            player = aliPlayer
            // One PlayerEventListener class serves five callback kinds; the second argument, 0 to
            // 4, tells it which callback it is registered for.
            aliPlayer.setOnLoadingStatusListener(PlayerLoadingListener(this))
            player?.setOnStateChangedListener(PlayerEventListener(this, 0))
            player?.setOnErrorListener(PlayerEventListener(this, 1))
            player?.setOnInfoListener(PlayerEventListener(this, 2))
            player?.setOnRenderingStartListener(PlayerEventListener(this, 3))
            player?.setOnCompletionListener(PlayerEventListener(this, 4))
            // Tracked only when the player is first built, not on later scheduleTimeout calls.
            EventTracker.track(ActivityEvent("01010120000", "", "", "", "", 22))
        }

        // Posted on every scheduleTimeout call, not only when the player is first created.
        loadingHandler?.sendEmptyMessageDelayed(0, 2_000)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.activity_match_audience, container, false)
    }

    /**
     * Queued messages and the quit timer are cleared before the player is released, so no pending
     * message runs resetState or polling after teardown. Nulling player makes later null-safe
     * calls skip it.
     */
    override fun onDestroy() {
        loadingHandler?.removeCallbacksAndMessages(null)
        pollHandler?.removeCallbacksAndMessages(null)
        timeoutHandler?.removeCallbacksAndMessages(null)
        quitTimer?.cancel()
        quitTimer = null
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * Restores the plain quit icon and stops both the 60 s poll loop and the queued message 0;
     * timeoutHandler is left as it is.
     */
    override fun removeLoadingFragment() {
        super.removeLoadingFragment()
        resetQuitUi()
        pollHandler?.removeCallbacksAndMessages(null)
        loadingHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Clears counters, timers, coinInsufficient and playbackPaused, and stops the player without
     * releasing it. Callers follow it with onMatchTimeout or exitMatch. requestPending,
     * liveChatSessionId and isLiveChat are left unchanged.
     */
    fun resetState() {
        continuedSeconds = 0
        timeoutHandler?.removeCallbacksAndMessages(null)
        timerHandler?.removeCallbacksAndMessages(null)
        coinInsufficient = false
        playbackPaused = false
        audienceWaitTime = UserSession.getInstance().getConfig().dpcAudienceWaitTime
        player?.stop()
    }

    /**
     * Uses requireView, so it may only run while the fragment's view exists; that view throws when
     * absent.
     */
    fun resetQuitUi() {
        quitTimer?.cancel();
        quitTimer = null;
        requireView().findViewById<ImageView>(ViewIds.ivQuit).visibility = View.VISIBLE;
        requireView().findViewById<RoundedImageView>(ViewIds.quit_waiting_progressBar_bg).visibility = View.GONE;
        requireView().findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar).visibility = View.GONE;
    }
    // 显示对方的头像、国家和昵称
    override fun updateChatAdapter() {
        // Image views are looked up through view? and tolerate a missing view, but the text
        // lookups use requireView. The quit UI is reset, so each new partner starts with the plain
        // quit icon.
        super.updateChatAdapter()
        ImageLoader2.loadWithDefaultPlaceholder(
            context,
            matchInfo?.avatar,
            view?.findViewById<ImageView>(ViewIds.ivAudienceAvatar)
        )
        ImageLoader2.loadUrl(
            context,
            matchInfo?.countryIcon,
            view?.findViewById<ImageView>(ViewIds.ivAudienceCountry)
        )
        requireView().findViewById<TextView>(ViewIds.tvAudienceName).text = matchInfo?.user_nickname ?: ""
        requireView().findViewById<TextView>(ViewIds.tvCountryName).text = matchInfo?.countryName ?: ""
        resetQuitUi()
    }

    // 邀请 6 秒内无响应时重新匹配
    class TimeoutHandler(fragment: MatchAudienceFragment2) : Handler() {
        /**
         * A weak reference keeps a pending 6 s message from holding the fragment after it is gone.
         */
        var fragmentRef: WeakReference<MatchAudienceFragment2>? = WeakReference(fragment)

        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            val captureFragment = fragmentRef?.get()
            // Messages other than 2299, and messages arriving after the fragment was collected,
            // are ignored.
            if (captureFragment != null && message.what == 2299) {
                EventTracker.track(CallEvent("01010000000", 27))
                captureFragment.resetState()
                captureFragment.onMatchTimeout()
            }
        }
    }

    // 每 60 秒轮询一次
    class PollHandler(fragment: MatchAudienceFragment2) : Handler() {
        var fragmentRef: WeakReference<MatchAudienceFragment2>? = WeakReference(fragment)

        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            val captureFragment = fragmentRef?.get()

            if (captureFragment != null && message.what == 1188) {
                // The callback is created lazily and stored on the fragment, so each poll reuses
                // the same instance.
                if (captureFragment.pollCallback == null) {
                    captureFragment.pollCallback =
                        TimeChargeCallback(captureFragment)
                }
                val info = captureFragment.matchInfo
                // checkCharge needs both a match and a liveChatSessionId. liveChatSessionId comes from the invite
                // response or an action 39 message.
                if (info != null && captureFragment.liveChatSessionId != null) {
                    MatchApi.checkCharge(
                        info.id,
                        captureFragment.liveChatSessionId,
                        captureFragment.pollCallback
                    )
                }

                // The re-post happens even when checkCharge was skipped, so polling keeps going
                // while liveChatSessionId is still null.
                captureFragment.pollHandler?.sendEmptyMessageDelayed(1188, 60 * 1000)
            }
        }
    }

    /**
     * Ticks every 50 ms and reports elapsed time as progress: with 5000 ms total and 3200 ms left,
     * the bar shows 1800.
     */
    class QuitCountDownTimer(
        totalDuration: Long,
        fragment: MatchAudienceFragment2,
        quitButton: ImageView,
        progressBarBg: ImageView,
        progressView: EdithProgressBar
    ) : CountDownTimer(totalDuration, 50) {
        private val fragmentRef = WeakReference(fragment)
        private val quitButtonRef = WeakReference(quitButton)
        private val progressBarBgRef = WeakReference(progressBarBg)
        private val progressBarRef = WeakReference(progressView)
        private val totalDuration: Long = totalDuration

        // 倒计时结束回调
        override fun onFinish() {
            // Runs only while the activity exists and is not finishing; a null activity makes
            // isFinishing null, so takeIf rejects it.
            fragmentRef.get()?.takeIf { it.activity?.isFinishing == false }?.let {
                EventBus.getDefault().post(ExitWaitingEvent())

                // 恢复退出按钮状态
                quitButtonRef.get()?.visibility = View.VISIBLE

                // 隐藏倒计时相关UI
                progressBarBgRef.get()?.visibility = View.GONE
                progressBarRef.get()?.visibility = View.GONE
            }
        }

        // 倒计时进度回调
        override fun onTick(millisUntilFinished: Long) {
            // Elapsed time is totalDuration minus the remaining milliseconds; false is passed to
            // setProgress as its second argument.
            progressBarRef.get()?.setProgress((totalDuration - millisUntilFinished).toInt(), false)
        }
    }
    /**
     * The click listener on mPushView is installed only while a surface is available and removed
     * when the texture goes away.
     */
    inner class SurfaceListener : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            mPushView.setOnClickListener(ClickListener(this@MatchAudienceFragment2))
            // The previous Surface is released before the new texture is wrapped, so only one
            // Surface exists per texture.
            playerSurface?.release()
            playerSurface = Surface(surface)
            player?.setSurface(playerSurface)
        }
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            mPushView.setOnClickListener(null)
            // The player is detached before the Surface is released, so it never renders into a
            // released Surface.
            player?.setSurface(null)
            playerSurface?.release()
            playerSurface = null

            // Returning true tells TextureView that the SurfaceTexture may now be released.
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onRestoreMatchChargeState(event: RestoreMatchChargeStateEvent) {
        coinInsufficient = false
        if (audienceWaitTime <= 0) {
            resetState()
            exitMatch()
        }
    }
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun rechargeResult(event: MatchDeepChatRechargeResultEvent) {
    }
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onRechargeStop(event: MatchChargeEvent) {
        if (playbackPaused) {
            resetState()
            exitMatch()
        }
    }

    override fun onResume() {
        // Coming back with playbackPaused set means the route opened from onFreeTimeEnd has
        // returned, so the match ends; resetState clears the flag, so this happens once.
        super.onResume()
        if (playbackPaused) {
            resetState()
            exitMatch()
        }
    }
    override fun onPBan() {
        // Only resets timers and playback; neither rematch nor exit follows here.
        resetState()
    }
    override fun onMatchSignal() {
        // Each match signal restarts polling and cancels the pending invite watchdog.
        startPolling()
    }
    // 显示退出等待倒计时
    override fun onFirstVideoFrame() {
        // The check comes before super.onFirstVideoFrame, so the base handling also runs only on
        // the first frame.
        if (quitTipShown) {
            return
        }
        super.onFirstVideoFrame()
        startQuitTimer()
        quitTipShown = true
    }

    override fun isAnchor(): Boolean {
        // Returns false because this fragment is the audience side of the match.
        return false
    }

    override fun handleCallInvite(event: MatchV3ImEvent) {}

    override fun handleCallAccepted(event: MatchV3ImEvent) {}
}
