/*
 * Runs the audience side of a video match. It plays the other side's stream through an AliPlayer
 * and keeps the quit button hidden behind a countdown. When free time ends, it either sends the
 * user to recharge or requests a deep-chat invite. Three Handlers hold the timing: a main handler
 * started with the match timeout, a heartbeat handler that reports the session every 60 seconds,
 * and a handler that resets the match if an accepted invite is not followed within 6 seconds. IM
 * actions 38, 39 and 40 and the recharge events from EventBus feed into the same state.
 * resetMatchState is the shared path that clears the timers and the charge flags and stops
 * playback.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.nativeclass.PlayerConfig
import com.makeramen.roundedimageview.RoundedImageView
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.event.MatchChargeEvent
import com.galnovo.common.event.MatchDeepChatRechargeResultEvent
import com.galnovo.common.event.RestoreMatchChargeStateEvent
import com.galnovo.common.http.HttpCallback
import com.galnovo.im.event.MatchV3ImEvent
import app.res.MessageDispatchCallback
import app.res.StringRes
import app.res3.AnimRes
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.RouteNavigator
import app.util2.ToastUtil
import app.callback.MatchAudienceCallback
import app.callback.MatchAudienceLoadingListener
import app.callback.MatchAudiencePlayerListener
import app.callback.MatchBackClickListener
import app.callback.MatchTimeChargeCallback
import app.callback.MultiPurposeCallback
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import click.ActionClickListener
import app.http.response.MatchApi
import app.res5.UserSession
import app.call.CallSignaling
import app.http.CallRequestUtil
import app.http.BaseHttpCallback
import message.ChatMessage
import image.glide.ImageLoader2
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * matchInfo, isDeepChat, deepChatSessionId, isCoinInsufficient, isMatching, timeoutHandler and
 * continuedHandler are not declared in this class. This class reads, sets and clears them, and its
 * overrides are the audience side of the hooks they serve.
 */
class MatchAudienceActivity : MatchBaseActivity() {
    /**
     * Created only once, in startMatchTimeout through initVideoPlayback, and set back to null only
     * in onDestroy after release. resetMatchState only stops it, so a later match reuses the same
     * instance.
     */
    var player: AliPlayer? = null
    /**
     * Start point for the elapsed milliseconds reported when free time ends during the wait.
     * Example: 1000 here and a clock of 4500 report "3500".
     */
    var startTime: Long = 0
    var isPlaybackPaused = false

    /**
     * Built on the first startMatchTimeout with a MessageDispatchCallback on this activity. Its
     * pending message 0 is removed by resetMatch and onDestroy.
     */
    var mainHandler: Handler? = null
    /** Set while an invite request is in flight, so a second one is refused. */
    var isProcessing = false

    /**
     * At most one Surface is owned at a time. It is built from the current SurfaceTexture and
     * released before it is replaced or when the texture goes away.
     */
    private var playerSurface: Surface? = null

    //播放器Surface监听器（管理视频渲染）
    private val playerSurfaceListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {
            // Any earlier Surface is released before the new texture is wrapped, so a texture that
            // comes back never leaks the old one. The push view is clickable only while a texture
            // exists.
            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                getPushView().setOnClickListener(ActionClickListener(this@MatchAudienceActivity))
                playerSurface?.release()
                playerSurface = Surface(surfaceTexture)
                player?.setSurface(playerSurface)
            }

            override fun onSurfaceTextureSizeChanged(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // The player is detached before the Surface is released, so it is never left rendering
            // into a released Surface. Returning true lets the TextureView release the
            // SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                getPushView().setOnClickListener(null)
                player?.setSurface(null)
                playerSurface?.release()
                playerSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
            }
        }


    /**
     * Reloaded from the same config value in resetMatchState. onRestoreMatchChargeState resets the
     * match only when this is zero or less.
     */
    private var waitTimeSeconds =
        UserSession.getInstance().getConfig().dpcAudienceWaitTime //当前等待时长

    /// 邀请成功后的超时处理（6s）
    private var deepChatTimeoutHandler: DeepChatTimeoutHandler? = null

    /// 已跳转充值
    var isCharging: Boolean = false
    /**
     * Created on the first heartbeat tick and reused for every later heartbeat request.
     */
    private var inviteCallback: HttpCallback? = null //心跳请求回调
    /// 心跳轮询（60s一次）
    private var inviteHeartbeatHandler //（API心跳）
            : InviteHeartbeatHandler? = null


    /**
     * 等待退出相关
     */
    private var isQuitButtonVisible = true
    /**
     * Replaced by startQuitCountdown, and cancelled and dropped by showQuitButton. It stays set
     * after it finishes on its own.
     */
    private var quitCountdownTimer: QuitCountdownTimer? =
        null //退出倒计时

    /**
     * Intent extras are read before the views are bound, because tipIntervalSeconds, read here,
     * sets the quit progress bar's maximum further down. Missing extras fall back to 15 s for the
     * match timeout, 5 s for the exit wait, 2 s for the guide loop, 0 free seconds and the front
     * camera.
     */
    override fun initContent() {
        super.initContent()

        var intent: Intent? = getIntent()

        if (intent != null) {
            intent.getIntExtra("SELECTED_GENDER_OPTION", 0)
            // Used by startMatchTimeout as a delay in milliseconds. The default of 15 becomes a
            // 15000 ms delay before message 404.
            matchTimeoutSeconds = intent.getIntExtra("WAIT_TIME", 15) //15s匹配超时

            // Sets both the quit countdown length and the progress bar maximum. The default of 5
            // gives 5000 ms for each, so they stay in step.
            tipIntervalSeconds = intent.getIntExtra("EXIT_WAITING_TIME", 5) //退出等待时长（默认5s）

            matchGuideList = intent.getStringArrayListExtra("loading_guide_list")//loading动效引导词列表
            matchGuideIntervalSeconds =
                intent.getIntExtra("loading_guide_loop_second", 2) //loading动效引导词循环间隔（2s）
            intent.getLongExtra("match_type_failure_delay_second", 1000 * 60L)
            loadingAvatars = intent.getStringArrayListExtra("match_loading_random_avatars")//匹配头像加载
            freeTimeLimit =
                intent.getIntExtra("free_match_time", 0) //免费通话时长，默认0

            isFrontCamera = intent.getBooleanExtra("isFrontCamera", true) //前置摄像头
        }

        // Every view field the base class works with is assigned here from the
        // activity_match_audience layout returned by getLayoutId.
        mRoot = findViewById(ViewIds.matchAudienceRoot) //根布局
        mPlayView = findViewById(ViewIds.surfaceView) //视频播放
        mPushView = findViewById(ViewIds.textureViewPush)//推流视频

        animationViewSuccess = findViewById(ViewIds.animationViewMatchSuccess) //匹配成功动画
        ivTranslate = findViewById(ViewIds.iv_translate) //翻译按钮
        mEditText = findViewById(ViewIds.edit)
        btnFace = findViewById(ViewIds.btn_face) //表情按钮
        btnSend = findViewById(ViewIds.view_chat_room_btn_send) //发送按钮
        faceContainer = findViewById(ViewIds.face_container) //表情容器

        ivBaseChat = findViewById(ViewIds.ivChat) //发送消息
        ivBaseGift = findViewById(ViewIds.ivGift) //发送礼物
        bottomChat = findViewById(ViewIds.bottom)
        groupBottomBtn = findViewById(ViewIds.group_bottom_btn)
        mRecyclerView = findViewById(ViewIds.recyclerView)
        groupInfo = findViewById(ViewIds.group_info)
        ivReport = findViewById(ViewIds.iv_report)
        flRecyclerView = findViewById(ViewIds.fl_recyclerView)

        mContinuedTimeContainer = findViewById(ViewIds.tv_deep_chat_continued_time_container)
        tvContinuedTime = findViewById(ViewIds.tv_deep_chat_continued_time)
        epbFreeTime = findViewById(ViewIds.epb_free_time) //免费时长进度条
        clFreeTip = findViewById(ViewIds.cl_free_tip)
        tvFreeTime = findViewById(ViewIds.tv_free_time)
        tvTipAttent = findViewById(ViewIds.tv_tip_attent)
        ivSwitchCamera = findViewById(ViewIds.iv_switch_camera)
        ivLike = findViewById(ViewIds.iv_like)

        // The quit icon hands its clicks to MatchBackClickListener. Whether it can be seen at all
        // is switched by showQuitButton and startQuitCountdown.
        findViewById<ImageView>(ViewIds.ivQuit)
            .setOnClickListener(MatchBackClickListener(this)) //退出
        // This is the same view as animationViewSuccess, fetched again with the Lottie type so
        // successAnimListener can be attached to it.
        val lottieView: LottieAnimationView = findViewById(ViewIds.animationViewMatchSuccess)
        lottieView.addAnimatorListener(successAnimListener)

        //退出等待进度条，专用于audience
        findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar)
            .setEdithProgressBarTextGenerator(MultiPurposeCallback.matchAudienceCallback)
        // QuitCountdownTimer feeds progress as elapsed milliseconds. The max equals the exit
        // waiting time in ms, so the bar fills when the countdown ends.
        findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar).setMaxValue(tipIntervalSeconds * 1000)

        AnimationUtils.loadAnimation(this, AnimRes.match_deep_chat_scale)

        // Called only after every view field above has been assigned.
        super.initListeners()
    }


    //加载头像、国家图标
    override fun setupChatAdapter() {
        // Base setup runs first. The header is then filled from matchInfo, and a null nickname or
        // country name shows as empty text. showQuitButton at the end cancels any running quit
        // countdown.
        super.setupChatAdapter()

        ImageLoader2.loadWithDefaultPlaceholder(
            this@MatchAudienceActivity,
            matchInfo?.avatar,
            findViewById(ViewIds.ivAudienceAvatar)
        )
        ImageLoader2.loadUrl(
            this@MatchAudienceActivity,
            matchInfo?.countryIcon,
            findViewById(ViewIds.ivAudienceCountry)
        )
        findViewById<TextView>(ViewIds.tvAudienceName).setText(
            matchInfo?.user_nickname ?: ""
        )
        findViewById<TextView>(ViewIds.tvCountryName).setText(
            matchInfo?.countryName ?: ""
        ) //匹配到的对方国家名称


        //取消退出倒计时，显示退出按钮
        showQuitButton()
    }


    /**
     * 匹配就绪后开始等待退出倒计时（quitCountdownTimer）
     */
    override fun onMatchReady() {
        // Repeat calls during one match are ignored. isMatching is set only after the countdown
        // has started, so the countdown begins once per match.
        if (isMatching) {
            return
        }
        super.onMatchReady()

        //开始退出倒计时
        startQuitCountdown() //开始计时后，并没显示退出
        isMatching = true
    }

    /**
     * Each call posts 404 to timeoutHandler after matchTimeoutSeconds * 1000 ms and message 0 to
     * mainHandler after 2000 ms. The handler and the player are created only on the first call and
     * reused afterwards.
     */
    override fun startMatchTimeout() {
        //开启匹配超时检测
        isWaitingResponse = true
        timeoutHandler.sendEmptyMessageDelayed(404, matchTimeoutSeconds * 1000L)
        if (null == mainHandler) mainHandler = Handler(MessageDispatchCallback(this))

        if (null == player) {
            initVideoPlayback()
        }

        mainHandler?.sendEmptyMessageDelayed(0, 2000)
    }


    private fun initVideoPlayback() {
        // The disk cache holds up to 100 seconds of media and 200 MB under the app's cache
        // directory.
        val cacheConfig = CacheConfig()
        cacheConfig.mEnable = true
        cacheConfig.mMaxDurationS = 100
        cacheConfig.mDir = cacheDir.absolutePath
        cacheConfig.mMaxSizeMB = 200

        val aliPlayer: AliPlayer = AliPlayerFactory.createAliPlayer(applicationContext)
        aliPlayer.isAutoPlay = true
        aliPlayer.isLoop = false
        aliPlayer.setVolume(1f)
        aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        aliPlayer.setCacheConfig(cacheConfig)

        // The buffer limits are nested: playback starts at 500 ms buffered, network reads pause
        // above 3000 ms, and the buffer never holds more than 50000 ms. Edits take effect only
        // once the config is written back through aliPlayer.config.
        val config: PlayerConfig = aliPlayer.getConfig()
        //最大缓冲区时长。单位ms。播放器每次最多加载这么长时间的缓冲数据。
        config.mMaxBufferDuration = 50000
        //最大延迟时间。单位ms。
        config.mMaxDelayTime = 5000
        //高缓冲时长。单位ms。当network buffer的数据超出这个时，将不再从网络去读取数据。
        config.mHighBufferDuration = 3000
        //起播缓冲区时长。单位ms。这个参数用来控制起播的速度，当前面的incomming buffer超过这个时，才开始播放。
        config.mStartBufferDuration = 500
        /**
         *连接超时时间，单位：ms。
         */
        config.mNetworkTimeout = 5000

        /**
         *   最大重试次数
         */
        config.mNetworkRetryCount = 2
        aliPlayer.config = config
        // Assigned before the listeners below are attached, because they are set through player?.
        // and would be skipped while it is null.
        player = aliPlayer


        //加载状态
        aliPlayer.setOnLoadingStatusListener(MatchAudienceLoadingListener(this))

        // 1 状态变化
        player?.setOnStateChangedListener(
            MatchAudiencePlayerListener(
                this,
                0
            )
        )

        //2 出错
        player?.setOnErrorListener(
            MatchAudiencePlayerListener(
                this,
                1
            )
        )
        //3.播放信息
        player?.setOnInfoListener(
            MatchAudiencePlayerListener(
                this,
                2
            )
        )
        //4.视频渲染
        player?.setOnRenderingStartListener(
            MatchAudiencePlayerListener(
                this,
                3
            )
        )
        //5.播放结束
        player?.setOnCompletionListener(
            MatchAudiencePlayerListener(
                this,
                4
            )
        )

        // One ActivityEvent is recorded each time a player instance is created.
        val event =
            ActivityEvent("01010120000", "", "", "", "", 22)
        EventTracker.recordEvent(event)
    }

    override fun onRemoteVideoUpdate() {
        // Each remote video update restarts the heartbeat chain and cancels any pending deep-chat
        // timeout.
        startInvitePolling()
    }

    fun startInvitePolling() {
        // Removing the pending 2299 message stops the 6 s reset from firing once remote video has
        // arrived.
        if (null != deepChatTimeoutHandler) {
            deepChatTimeoutHandler?.removeCallbacksAndMessages(null)
        }

        //安全停止计时
        if (null == inviteHeartbeatHandler) {
            // The handler is created only once. Later calls clear its queue, so only one chain of
            // 1188 messages exists. Sending 1188 without a delay makes the first heartbeat go out
            // at once.
            inviteHeartbeatHandler = InviteHeartbeatHandler(this)
        } else {
            inviteHeartbeatHandler?.removeCallbacksAndMessages(null)
        }
        inviteHeartbeatHandler?.sendEmptyMessage(1188)
    }

    override fun onResume() {
        super.onResume()
        // isCharging is true only after onFreeTimeEnd has opened the recharge screen, so coming
        // back from it resets the match.
        if (this.isCharging) {
            this.resetMatchState()
        }
    }

    override fun onFreeTimeEnd() {
        // Three outcomes. While waiting for a response, the user is sent to recharge and playback
        // stops. A non-null, non-zero is_launch returns at once. Otherwise a single invite request
        // is sent. Example: is_launch null or 0 goes on to the invite, 1 returns.
        if (isWaitingResponse) {
            isCoinInsufficient = true
            RouteNavigator.openCoinCharge("match_DChatVideo")
            this.player?.stop()
            this.isCharging = true
            val elapsed = System.currentTimeMillis() - this.startTime

            EventTracker.recordEvent(
                ActivityEvent(
                    "01010120000",
                    elapsed.toString(),
                    "",
                    matchInfo?.video_url ?: "", //对方视频地址
                    28
                )
            )
            return
        }

        val isLaunch = matchInfo?.is_launch
        if (isLaunch != null && isLaunch != 0) {
            return
        }
        if (this.isProcessing) {
            ToastUtil.show(this.getString(StringRes.please_dont_repeat_your_action))
            return
        }
        // Set before the request goes out and cleared in onFinish, so a second tap meanwhile only
        // shows the toast.
        this.isProcessing = true

        //触发邀请（operate=2）
        CallRequestUtil.requestOperate(
            matchInfo?.id,
            2,
            matchInfo?.roomId,
            object : BaseHttpCallback() {
                // A transport error records the failure event and resets the match state.
                override fun onError(message: String?) {
                    super.onError(message)
                    val event = ActivityEvent(
                        "01010000000",
                        24
                    )
                    EventTracker.recordEvent(event)
                    resetMatchState()
                }

                override fun onSuccess(
                    errCode: Int,
                    errMsg: String?,
                    data: Array<String>?
                ) {
                    // A reply that arrives while the activity is finishing is ignored.
                    if (this@MatchAudienceActivity.isFinishing) {
                        return
                    }

                    // Error 1008 while coins are insufficient resets and leaves the match. Error
                    // 1008 otherwise only resets, without an event. Any other non-zero code
                    // records the failure event, then resets.
                    if (0 != errCode) {
                        if (1008 == errCode) {
                            if (this@MatchAudienceActivity.isCoinInsufficient) {
                                this@MatchAudienceActivity.resetMatchState()
                                this@MatchAudienceActivity.exitMatch()
                                return
                            }
                        } else {
                            //请求失败，上报后重置状态
                            val event = ActivityEvent(
                                "01010000000",
                                24
                            )
                            EventTracker.recordEvent(event)
                        }
                        this@MatchAudienceActivity.resetMatchState()
                        return
                    }

                    super.onSuccess(errCode, errMsg, data)
                    // A null or empty data array ends here with no session, timeout or timer
                    // started.
                    if (data != null && data.isNotEmpty()) {
                        val result = JSON.parseObject(data[0])
                        //邀请成功，开启双向聊天
                        this@MatchAudienceActivity.deepChatSessionId =
                            result.getString("showid")
                        //进入双向聊天界面
                        this@MatchAudienceActivity.isDeepChat = true

                        // The timeout handler is created once. Message 2299 resets the match 6000
                        // ms later unless startInvitePolling or resetMatchState removes it first.
                        if (null == this@MatchAudienceActivity.deepChatTimeoutHandler) {
                            this@MatchAudienceActivity.deepChatTimeoutHandler =
                                DeepChatTimeoutHandler(this@MatchAudienceActivity)
                        }

                        deepChatTimeoutHandler?.sendEmptyMessageDelayed(
                            2299,
                            6000L
                        )

                        //通过IM通知对方
                        CallSignaling.sendMatchRoomInfo(
                            matchInfo?.id,
                            matchInfo?.roomId,
                            this@MatchAudienceActivity.deepChatSessionId,
                            ChatMessage(
                                matchInfo?.id,
                                "action:39",
                                "目前在Match界面，用户收到了Deepchat邀请，并接受。此时已通过请求接口"
                            )
                        )
                        val event = CallEvent(
                            "01010000000",
                            matchInfo?.id,
                            1
                        )
                        EventTracker.recordEvent(event)
                        // The current room is closed before the continued timer starts for the
                        // deep chat.
                        this@MatchAudienceActivity.requestRoomClose()
                        this@MatchAudienceActivity.getString(
                            StringIds.match_deep_chat_ready_enter_chat_tips_invite
                        )

                        startContinuedTimer()
                    }
                }

                // onFinish clears the flag, which lets a later invite request through.
                override fun onFinish() {
                    super.onFinish()
                    this@MatchAudienceActivity.isProcessing = false
                }
            })
    }

    override fun isAnchor(): Boolean {
        // This screen is always the audience side, never the anchor.
        return false
    }

    override fun onContinuedTimeTick() {
        resetMatchState()
    }

    override fun handleInviteEvent(event: MatchV3ImEvent) {
    }

    override fun handleCallEvent(event: MatchV3ImEvent) {
    }

    override fun trackChatEnd() {
        // The chat end is reported with the current deepChatSessionId, which may still be null if
        // no session was set.
        MatchApi.reportChatEnd(
            matchInfo?.id,
            this.deepChatSessionId,
            "2",
            null
        )
    }

    override fun onBackPressed() {
        //首先判断是否是 Loading 状态
        if (!this.matchLoadingFragment.isHidden) {
            this.matchLoadingFragment.isAvailable()
            return
        }

        if (!isQuitButtonVisible) {
            return
        }

        //上报退出
        trackSubmitExit()

        // The value is copied before resetMatchState, so the exit decision uses the state from
        // before the reset.
        var isDeepChat = this.isDeepChat
        this.resetMatchState()

        //已进入 DeepChat 时退出匹配
        if (isDeepChat) {
            exitMatch()
        }
    }

    /**
     * Cancels and drops the countdown, marks the button visible, shows the icon and hides both
     * progress views.
     */
    private fun showQuitButton() {
        //退出计时更改为null
        if (null != quitCountdownTimer) {
            quitCountdownTimer?.cancel()
        }
        quitCountdownTimer = null
        isQuitButtonVisible = true

        val ivQuit: ImageView = findViewById(ViewIds.ivQuit)
        ivQuit.visibility = View.VISIBLE
        //退出倒计时背景
        findViewById<RoundedImageView>(ViewIds.quit_waiting_progressBar_bg).visibility = View.GONE
        //退出倒计时进度条
        findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar).visibility = View.GONE
    }

    //开始退出倒计时
    fun startQuitCountdown() {
        //更改为不显示
        findViewById<ImageView>(ViewIds.ivQuit).visibility = View.GONE
        // Back presses are ignored until QuitCountdownTimer.onFinish or showQuitButton sets this
        // back to true.
        isQuitButtonVisible = false

        findViewById<RoundedImageView>(ViewIds.quit_waiting_progressBar_bg).visibility = View.VISIBLE
        findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar).visibility = View.VISIBLE

        if (null != quitCountdownTimer) {
            if (null != quitCountdownTimer) {
                quitCountdownTimer?.cancel()
            }
        }

        // The old timer is cancelled first, so no two timers flip the views. The length is
        // tipIntervalSeconds * 1000 ms: 5 gives 5000 ms, about 100 ticks of 50 ms.
        quitCountdownTimer =
            QuitCountdownTimer(
                tipIntervalSeconds * 1000L,
                this,
                findViewById(ViewIds.ivQuit),
                findViewById(ViewIds.quit_waiting_progressBar_bg),
                findViewById(ViewIds.quit_waiting_progressBar)
            )
        quitCountdownTimer?.start()
    }

    override fun onDestroy() {
        // Pending messages are removed from all three handlers before the player is released, so
        // no heartbeat, timeout or main message runs after destruction.
        if (null != this.mainHandler) {
            this.mainHandler?.removeCallbacksAndMessages(null)
        }
        if (null != this.inviteHeartbeatHandler) {
            this.inviteHeartbeatHandler?.removeCallbacksAndMessages(null)
        }
        this.deepChatTimeoutHandler?.removeCallbacksAndMessages(null)
        this.player?.release()
        this.player = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_match_audience
    }

    override fun resetMatch() {
        // After the base reset, the quit button is shown again and the heartbeat and main-handler
        // messages are dropped. Pending deep-chat timeouts are not touched here.
        super.resetMatch()
        showQuitButton()
        if (null != this.inviteHeartbeatHandler) {
            this.inviteHeartbeatHandler?.removeCallbacksAndMessages(null)
        }
        if (null != this.mainHandler) {
            mainHandler?.removeCallbacksAndMessages(null)
        }
    }

    override fun onMatchExit() {
        // The match state is always reset. The match is also left when coins were insufficient or
        // a deep chat was active.
        if (isCoinInsufficient || isDeepChat) {
            resetMatchState()
            exitMatch()
        } else {
            resetMatchState()
        }
    }

    //重置匹配状态并停止播放
    fun resetMatchState() {
        //重置连续计时
        continuedSeconds = 0
        // Drops the pending 6 s timeout and the continued timer, so neither can fire into a match
        // that has been reset.
        if (null != deepChatTimeoutHandler) {
            deepChatTimeoutHandler?.removeCallbacksAndMessages(null)
        }
        if (null != continuedHandler) {
            continuedHandler?.removeCallbacksAndMessages(null)
        }

        // Both charge flags are cleared, so a later onResume or MatchChargeEvent no longer
        // triggers a reset.
        isCoinInsufficient = false
        isCharging = false
        waitTimeSeconds = UserSession.getInstance().getConfig().dpcAudienceWaitTime
        slideInAnimatorSet.cancel()
        slideOutAnimatorSet.cancel()
        // The player is stopped but not released. It stays non-null, so the next startMatchTimeout
        // skips initVideoPlayback and reuses it.
        player?.stop()

        onRemoteStreamRemoved()
    }


    /**
     * Acts only on 2299. It records a behaviour event and resets the match. It does nothing once
     * the activity has been garbage-collected, because only a weak reference is held.
     */
    private class DeepChatTimeoutHandler(activity: MatchAudienceActivity) : Handler() {
        private var activityRef: WeakReference<MatchAudienceActivity>? = null

        init {
            activityRef = WeakReference<MatchAudienceActivity>(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef?.get()
            if (activity != null) {
                if (msg.what == 2299) {
                    //邀请后超时未进入，重置状态
                    val event =
                        UserBehaviorEvent("01010000000", 27)
                    EventTracker.recordEvent(event)
                    activity.resetMatchState()
                }
            }
        }
    }

    /**
     * Each 1188 message sends a heartbeat only when both matchInfo and deepChatSessionId are set.
     * It then re-posts 1188 after 60000 ms even if the heartbeat was skipped. The chain ends when
     * the activity finishes, is collected or clears the queue.
     */
    private class InviteHeartbeatHandler : Handler {
        private var activityRef: WeakReference<MatchAudienceActivity>? = null

        constructor(activity: MatchAudienceActivity) {
            activityRef = WeakReference<MatchAudienceActivity>(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef?.get()
            if (activity != null && !activity.isFinishing) {
                if (msg.what == 1188) {
                    if (null == activity.inviteCallback) {
                        activity.inviteCallback = MatchTimeChargeCallback(activity)
                    }

                    val matchInfo = activity.matchInfo
                    if (null != matchInfo && null != activity.deepChatSessionId) {
                        //心跳请求
                        MatchApi.sendHeartbeat(
                            matchInfo.id,
                            activity.deepChatSessionId,
                            activity.inviteCallback
                        )
                    }

                    if (null != activity.inviteHeartbeatHandler) {
                        // Posts through the activity's field, which startInvitePolling keeps
                        // pointing at this same handler.
                        activity.inviteHeartbeatHandler?.sendEmptyMessageDelayed(1188, 1000 * 60L)
                    }
                }
            }
        }
    }

    /**
     * Ticks every 50 ms. Only weak references to the activity and the three views are held.
     */
    private class QuitCountdownTimer(
        millisInFuture: Long,
        activity: MatchAudienceActivity,
        ivQuit: ImageView,
        progressBgView: ImageView,
        quitProgressBar: EdithProgressBar
    ) : CountDownTimer(millisInFuture, 50) {
        private val activityRef: WeakReference<MatchAudienceActivity>
        private val quitButtonRef: WeakReference<ImageView>
        private val progressBarBgRef: WeakReference<ImageView>
        private val progressBarRef: WeakReference<EdithProgressBar>
        private val totalMillis: Long

        init {
            this.activityRef = WeakReference<MatchAudienceActivity>(activity)
            this.quitButtonRef = WeakReference<ImageView>(ivQuit)
            this.progressBarBgRef = WeakReference<ImageView>(progressBgView)
            this.progressBarRef = WeakReference<EdithProgressBar>(quitProgressBar)
            this.totalMillis = millisInFuture
        }

        override fun onTick(millisUntilFinished: Long) {
            val progressBar = progressBarRef.get()
            if (progressBar != null) {
                // Progress is the elapsed milliseconds. Example: a total of 5000 with 3200
                // remaining gives 1800 on a bar whose maximum is 5000.
                val progress = ((totalMillis - millisUntilFinished).toInt())
                progressBar.setProgress(progress, false)
            }
        }

        override fun onFinish() {
            val activity = activityRef.get()
            // Nothing changes if the activity is gone or finishing. Otherwise the views end up as
            // showQuitButton leaves them, while the timer field stays set.
            if (activity == null || activity.isFinishing) return
            activity.isQuitButtonVisible = true
            val quitButton = quitButtonRef.get()
            quitButton?.visibility = View.VISIBLE
            val progressBarBg = progressBarBgRef.get()
            progressBarBg?.visibility = View.GONE
            val progressBar = progressBarRef.get()
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * 鱼聊充值结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rechargeResult(mDeepChatRechargeEvent: MatchDeepChatRechargeResultEvent) {
    }

    //已跳转充值时，重置状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeStop(mChargeEvent: MatchChargeEvent) {
        // Only a match that this screen sent to recharge is reset by a charge event.
        if (this.isCharging) {
            this.resetMatchState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestoreMatchChargeState(stateEvent: RestoreMatchChargeStateEvent) {
        // The insufficient flag is always cleared, but the match resets only when waitTimeSeconds
        // is zero or less. Example: 0 resets, 10 does not.
        isCoinInsufficient = false
        if (this.waitTimeSeconds <= 0) {
            resetMatchState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchV3ImEvent(event: MatchV3ImEvent) {
        // Every action compares the message's zego_room_id with matchInfo.roomId. Messages for
        // another room change nothing except the 38 event check.
        when (event.action) {
            // The behaviour event is recorded only for the current room and only after the loading
            // fragment is hidden.
            38.toByte() -> {
                val streamInfo = JSON.parseObject(event.content)
                val zegoRoomId = streamInfo.getString("zego_room_id")
                if (matchInfo?.roomId == zegoRoomId && matchLoadingFragment.isHidden) {
                    val behaviorEvent =
                        UserBehaviorEvent(
                            "01010121100",
                            matchInfo?.id,
                            matchInfo?.video_url,
                            13
                        )
                    EventTracker.recordEvent(behaviorEvent)
                }
            }

            39.toByte() -> {
                val beforeStreamInfo = JSON.parseObject(event.content)
                val zegoRoomId = beforeStreamInfo.getString("zego_room_id")
                // The session id is taken from the message only when it is for the current room.
                if (matchInfo?.roomId == zegoRoomId) {
                    deepChatSessionId = beforeStreamInfo.getString("match_real_zego_room_id")
                }

                // While the loading fragment still shows, the session id is stored but no accept
                // request is sent.
                if (matchInfo?.roomId == zegoRoomId && matchLoadingFragment.isHidden) {
                    MatchApi.acceptDeepChatInvite(
                        matchInfo?.id,
                        matchInfo?.roomId,
                        MatchAudienceCallback(this)
                    )
                }
            }

            // A message for the current room resets the match state.
            40.toByte() -> {
                val reStreamInfo = JSON.parseObject(event.content)
                val zegoRoomId = reStreamInfo.getString("zego_room_id")
                if (matchInfo?.roomId == zegoRoomId) {
                    this.resetMatchState()
                }
            }
        }
    }
}
