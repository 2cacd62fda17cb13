/*
 * Drives the anchor's side of a match screen. It reads timing extras from the launching intent,
 * binds views, and controls when the quit button may appear and how the anchor answers a deep chat
 * invitation. When a match becomes ready, QuitCountdownTimer hides the quit button for a computed
 * time, filling a progress bar in matchMode 1, and sets canQuit when it finishes. canQuit then
 * gates back presses and whether cancelPendingTasks calls onRemoteStreamRemoved. An IM event with
 * action 39 for the current room stores the deep chat session id and calls onFreeTimeEnd, which
 * answers through MatchApi, closes the room, sets isDeepChat and shows a loading dialog that
 * DismissHandler closes after 5000 ms. cancelPendingTasks is the shared teardown for timers,
 * handler queues, the dialog and animators.
 */
package com.galnovo.main.activity

import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.makeramen.roundedimageview.RoundedImageView
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.custom.MaxHeightRecyclerView
import com.galnovo.common.event.FinishMatchEvent
import com.galnovo.common.widget.roundwidget.OhRoundConstraintLayout
import com.galnovo.im.custom.SendCircleView
import com.galnovo.im.event.MatchV3ImEvent

import app.http.response.MatchApi
import ui.dialog.StartTimeChargeDialog
import app.http.BaseHttpCallback
import image.glide.ImageLoader2
import app.callback.MatchAnchorBackListener
import message.ChatMessage
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.call.CallSignaling
import app.event2.ActivityEvent
import app.event2.ChatEvent
import app.report.EventTracker
import app.util2.ToastUtil

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Assigns the inherited view and timing fields in initContent and answers the base class hooks
 * with anchor-specific behaviour.
 */
class MatchAnchorActivity : MatchBaseActivity() {
    /**
     * At most one timer is referenced at a time: onMatchReady cancels the previous one before
     * replacing it, and showQuitButton cancels and clears it.
     */
    private var quitTimer: QuitCountdownTimer? = null

    /**
     * Set by showQuitButton and by QuitCountdownTimer.onFinish, and cleared in initContent and
     * onMatchReady. While false, onBackPressed ignores back and cancelPendingTasks never calls
     * onRemoteStreamRemoved.
     */
    private var canQuit: Boolean = false

    // closes loadingDialog a while after it was shown
    private var dismissHandler: DismissHandler? = null
    /**
     * Created lazily on the first successful answer and reused afterwards; it is dismissed by
     * DismissHandler after 5000 ms or earlier by cancelPendingTasks.
     */
    private var loadingDialog: StartTimeChargeDialog? = null

    init {
        UserSession.getInstance().getConfig().dpcAnchorReplyTime
    }

    /**
     * Reports a refusal for the current match and deep chat session; with a null callback no
     * response is handled.
     */
    override fun trackChatEnd() {
        MatchApi.anchorRefuse(matchInfo?.id, deepChatSessionId, null)
    }

    /**
     * Missing extras fall back to defaults: 15 s wait, 5 s tip interval, 2 s guide loop, front
     * camera on. A null intent leaves the inherited values as they were.
     */
    override fun initContent() {
        super.initContent()
        intent?.let { intent ->
            // some extras are read without their values being used
            intent.getIntExtra("SELECTED_GENDER_OPTION", 0)
            matchTimeoutSeconds = intent.getIntExtra("WAIT_TIME", 15)
            tipIntervalSeconds = intent.getIntExtra("EXIT_WAITING_TIME", 5)
            matchGuideList = intent.getStringArrayListExtra("loading_guide_list")
            matchGuideIntervalSeconds = intent.getIntExtra("loading_guide_loop_second", 2)
            intent.getIntExtra("deep_chat_waiting_second", 8)
            intent.getLongExtra("match_type_failure_delay_second", (60 * 1000).toLong())
            loadingAvatars = intent.getStringArrayListExtra("match_loading_random_avatars")
            isFrontCamera = intent.getBooleanExtra("isFrontCamera", true)
        }
        // canQuit starts false, so back presses are ignored until showQuitButton or the timer's
        // finish sets it.
        canQuit = false

        mRoot = findViewById<ConstraintLayout>(ViewIds.matchAudienceRoot)
        mPlayView = findViewById<TextureView>(ViewIds.surfaceView)
        mPushView = findViewById<TextureView>(ViewIds.textureViewPush)
        animationViewSuccess = findViewById<LottieAnimationView>(ViewIds.animationViewMatchSuccess)
        ivTranslate = findViewById<ImageView>(ViewIds.iv_translate)
        mEditText = findViewById<EditText>(ViewIds.edit)
        btnFace = findViewById<ImageView>(ViewIds.btn_face)
        btnSend = findViewById<SendCircleView>(ViewIds.view_chat_room_btn_send)
        faceContainer = findViewById<FrameLayout>(ViewIds.face_container)
        ivBaseChat = findViewById<ImageView>(ViewIds.ivChat)
        ivBaseGift = findViewById<ImageView>(ViewIds.ivGift)
        bottomChat = findViewById<ConstraintLayout>(ViewIds.bottom)
        groupBottomBtn = findViewById<Group>(ViewIds.group_bottom_btn)
        mRecyclerView = findViewById<MaxHeightRecyclerView>(ViewIds.recyclerView)
        groupInfo = findViewById<Group>(ViewIds.group_info)
        ivReport = findViewById<ImageView>(ViewIds.iv_report)
        flRecyclerView = findViewById<FrameLayout>(ViewIds.fl_recyclerView)
        mContinuedTimeContainer = findViewById<OhRoundConstraintLayout>(ViewIds.tv_deep_chat_continued_time_container)
        tvContinuedTime = findViewById<TextView>(ViewIds.tv_deep_chat_continued_time)
        epbFreeTime = findViewById<EdithProgressBar>(ViewIds.epb_free_time)
        clFreeTip = findViewById<ConstraintLayout>(ViewIds.cl_free_tip)
        tvFreeTime = findViewById<TextView>(ViewIds.tv_free_time)
        tvTipAttent = findViewById<TextView>(ViewIds.tv_tip_attent)
        ivSwitchCamera = findViewById<ImageView>(ViewIds.iv_switch_camera)
        ivLike = findViewById<ImageView>(ViewIds.iv_like)

        // The gift button is hidden on the anchor side, whatever the layout's default visibility
        // is.
        ivBaseGift.visibility = View.GONE

        findViewById<ImageView>(ViewIds.ivQuit).setOnClickListener(MatchAnchorBackListener(this))
        findViewById<LottieAnimationView>(ViewIds.animationViewMatchSuccess)
            .addAnimatorListener(successAnimListener)

        EventTracker.recordEvent(
            ActivityEvent(
                "01010120000",
                "",
                "",
                "",
                "",
                22
            )
        )

        val progressBar = findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar)
        // The generator returns an empty string on every call, so the bar shows no text whatever
        // the durations are.
        progressBar.setEdithProgressBarTextGenerator { _, leftDuration, totalDuration ->
            ""
        }
        // The bar's max is in milliseconds, and QuitCountdownTimer feeds it elapsed ms. The max
        // follows the tip interval, so in matchMode 1 it fills exactly when the timer finishes.
        progressBar.setMaxValue(tipIntervalSeconds * 1000)

        // Listeners are attached only after every view field above has been assigned.
        super.initListeners()
    }

    /**
     * After the base setup, fills in the other user's avatar, country icon, nickname and country
     * name from matchInfo, showing empty text for missing names. The quit button is then shown at
     * once, so canQuit stays true until onMatchReady runs.
     */
    override fun setupChatAdapter() {
        super.setupChatAdapter()
        ImageLoader2.loadWithDefaultPlaceholder(
            this@MatchAnchorActivity,
            matchInfo?.avatar,
            findViewById<RoundedImageView?>(ViewIds.ivAudienceAvatar)
        )
        ImageLoader2.loadUrl(this, matchInfo?.countryIcon, findViewById<ImageView?>(ViewIds.ivAudienceCountry))
        findViewById<TextView>(ViewIds.tvAudienceName)
            .setText(matchInfo?.user_nickname ?: "")
        findViewById<TextView>(ViewIds.tvCountryName)
            .setText(matchInfo?.countryName ?: "")

        showQuitButton()
    }

    override fun isAnchor(): Boolean {
        return true
    }

    /**
     * Each tick stops pending work without exiting; when canQuit is true, this also triggers
     * onRemoteStreamRemoved through cancelPendingTasks.
     */
    override fun onContinuedTimeTick() {
        cancelPendingTasks(false)
    }

    /**
     * Answers the invitation. Only a response with code 0 and at least one data entry counts as
     * success. Every outcome is recorded under "Live.AnchorAnswer" with the match id.
     */
    override fun onFreeTimeEnd() {
        MatchApi.anchorAnswer(
            matchInfo?.id,
            deepChatSessionId,
            object : BaseHttpCallback() {
                override fun onError(error: String?) {
                    super.onError(error)
                    EventTracker.recordResult(
                        false,
                        "Live.AnchorAnswer",
                        matchInfo?.id,
                        javaClass.name + "-->" + error
                    )
                }

                override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
                    // A response that arrives after the activity has begun finishing is dropped
                    // without being recorded.
                    if (isFinishing) return

                    if ((0 == code) && data != null && data.size > 0) {
                        super.onSuccess(code, msg, data)
                        JSON.parseObject(data[0])

                        requestRoomClose()
                        CallSignaling.sendMatchRoomClose(
                            matchInfo?.id, matchInfo?.roomId,
                            ChatMessage(
                                matchInfo?.id,
                                "action:42",
                                "目前在Match界面，主播调用接口后，发送确认信息（针对于用户已经发送过来接受邀请的信息）"
                            )
                        )
                        // isDeepChat is set only after the room close is requested and signalled.
                        // From then on, onMatchExit and onBackPressed take the full-exit path.
                        this@MatchAnchorActivity.isDeepChat = true

                        // The handler and dialog are created once and reused on any later success.
                        if (this@MatchAnchorActivity.dismissHandler == null) {
                            this@MatchAnchorActivity.dismissHandler =
                                DismissHandler(this@MatchAnchorActivity)
                        }
                        val context = this@MatchAnchorActivity.mContext
                        // Without a context, neither the dialog nor its delayed dismissal happens.
                        if (context != null) {
                            if (this@MatchAnchorActivity.loadingDialog == null) {
                                this@MatchAnchorActivity.loadingDialog =
                                    StartTimeChargeDialog(context)
                            }
                            this@MatchAnchorActivity.loadingDialog?.show()
                            // 2199 is the only message DismissHandler acts on. It dismisses the
                            // dialog 5000 ms later unless cancelPendingTasks has already cleared
                            // the queue.
                            this@MatchAnchorActivity.dismissHandler?.sendEmptyMessageDelayed(
                                2199,
                                5000
                            )
                        }


                        EventTracker.recordResult(
                            true,
                            "Live.AnchorAnswer",
                            matchInfo?.id,
                            "${javaClass.name}--code--->$code--msg--->$msg"
                        )
                    } else {
                        // On failure the server message is shown only when it is non-empty, and
                        // isDeepChat stays unchanged.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(msg)
                        }
                        EventTracker.recordResult(
                            false,
                            "Live.AnchorAnswer",
                            matchInfo?.id,
                            "${javaClass.name}--code--->$code--msg--->$msg"
                        )
                    }
                }
            })
    }


    /**
     * Runs on the main thread for any FinishMatchEvent. exiting=true keeps cancelPendingTasks from
     * calling onRemoteStreamRemoved, because exitMatch follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishMatch(event: FinishMatchEvent) {
        cancelPendingTasks(true)
        exitMatch()
    }

    /**
     * After the base reset, drops any running quit timer and shows the quit button again.
     */
    override fun resetMatch() {
        super.resetMatch()
        showQuitButton()
    }

    /**
     * The isMatching guard turns repeat calls into no-ops while a match is in progress. isMatching
     * is set true only after the new timer has started.
     */
    override fun onMatchReady() {
        if (this.isMatching) return

        super.onMatchReady()

        canQuit = false
        findViewById<ImageView>(ViewIds.ivQuit).visibility = View.GONE
        // The bar is made visible only in matchMode 1. Other modes run the same timer, whose ticks
        // update the bar while its visibility is left as it was.
        if (matchMode == 1) {
            findViewById<RoundedImageView>(ViewIds.quit_waiting_progressBar_bg).visibility =
                View.VISIBLE
            findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar).visibility =
                View.VISIBLE
        }
        if (null != quitTimer) {
            quitTimer!!.cancel()
        }
        // Example: in matchMode 1 with a 5 s tip interval the wait is 5000 ms. In other modes,
        // with 30 free seconds plus 5, it is 35000 ms, so the quit button also waits through the
        // free time. Because the bar's max stays at the tip interval, elapsed time goes past that
        // max in these modes.
        quitTimer = QuitCountdownTimer(
            (if (matchMode == 1) tipIntervalSeconds else (matchFreeSeconds + tipIntervalSeconds)) * 1000L,
            this,
            findViewById<ImageView>(ViewIds.ivQuit),
            findViewById<RoundedImageView>(ViewIds.quit_waiting_progressBar_bg),
            findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar),
            findViewById<TextView>(ViewIds.tv_anchor_ask_fpr_gift_tip)
        )

        quitTimer!!.start()
        this.isMatching = true
    }

    /**
     * Cancels the timer and clears its reference, so a stale timer's onFinish cannot run later.
     */
    fun showQuitButton() {
        canQuit = true
        if (null != quitTimer) {
            quitTimer!!.cancel()
            quitTimer = null
        }
        findViewById<ImageView>(ViewIds.ivQuit).visibility = View.VISIBLE
        findViewById<RoundedImageView>(ViewIds.quit_waiting_progressBar_bg).visibility = View.GONE
        findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar).visibility = View.GONE
    }

    /**
     * Ticks every 50 ms. It holds the activity and views only through weak references, so a
     * pending timer does not keep them strongly reachable.
     */
    class QuitCountdownTimer(
        private val totalMilliseconds: Long,
        activity: MatchAnchorActivity,
        quitButton: ImageView,
        progressBarBg: ImageView,
        progressBar: EdithProgressBar,
        tvAskForGiftTip: TextView
    ) :
        CountDownTimer(totalMilliseconds, 50) {
        private val activityRef = WeakReference<MatchAnchorActivity?>(activity)
        private val quitRef = WeakReference<ImageView?>(quitButton)
        private val progressBarBgRef = WeakReference<ImageView?>(progressBarBg)
        private val progressBarRef = WeakReference<EdithProgressBar?>(progressBar)

        init {
            // the tip view is wrapped but never read
            WeakReference<TextView?>(tvAskForGiftTip)
        }

        /**
         * The progress is elapsed milliseconds: for a total of 5000 with 3200 remaining, the bar
         * is set to 1800.
         */
        override fun onTick(millisUntilFinished: Long) {
            progressBarRef.get()
                ?.setProgress((totalMilliseconds - millisUntilFinished).toInt(), false)
        }

        /**
         * UI changes are applied only while the activity still exists and is not finishing;
         * otherwise the timer ends silently and canQuit is left untouched.
         */
        override fun onFinish() {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing) {
                activity.canQuit = true
                quitRef.get()?.visibility = View.VISIBLE
                progressBarBgRef.get()?.visibility = View.GONE
                progressBarRef.get()?.visibility = View.GONE
            }
        }
    }

    /**
     * Every ViewIds lookup in this activity resolves against this layout.
     */
    override fun getLayoutId(): Int {
        return LayoutRes.activity_match_audience
    }

    /**
     * Pending work is cancelled before base teardown, with exiting=true so that
     * onRemoteStreamRemoved is not called during destruction.
     */
    override fun onDestroy() {
        cancelPendingTasks(true)
        super.onDestroy()
    }

    /**
     * Holds the activity weakly. A queued message therefore does not keep the activity strongly
     * reachable, and it does nothing once the activity has been collected.
     */
    class DismissHandler(activity: MatchAnchorActivity) : Handler() {
        var activityRef: WeakReference<MatchAnchorActivity?>?

        init {
            this.activityRef = WeakReference<MatchAnchorActivity?>(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef?.get()
            if (activity != null) {
                // Any other message code is ignored.
                if (msg.what == 2199) {
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog!!.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Once the deep chat has been answered, a match exit leaves the screen entirely. Otherwise it
     * only stops pending work, which calls onRemoteStreamRemoved if canQuit is true.
     */
    override fun onMatchExit() {
        if (isDeepChat) {
            this.cancelPendingTasks(true)
            this.exitMatch()
        } else {
            this.cancelPendingTasks(false)
        }
    }

    /**
     * Resets continuedSeconds to 0 and cancels timers, handler queues, the dialog and the slide
     * animators. Passing null to removeCallbacksAndMessages removes every queued callback and
     * message. quitTimer is cancelled but its reference kept, and canQuit is not changed here.
     */
    fun cancelPendingTasks(exiting: Boolean) {
        continuedSeconds = 0
        if (continuedHandler != null) {
            continuedHandler!!.removeCallbacksAndMessages(null)
        }
        if (this.dismissHandler != null) {
            dismissHandler!!.removeCallbacksAndMessages(null)
        }
        if (quitTimer != null) {
            quitTimer!!.cancel()
        }
        if (this.loadingDialog != null) this.loadingDialog!!.dismiss()

        slideInAnimatorSet.cancel()
        slideOutAnimatorSet.cancel()
        UserSession.getInstance().getConfig().dpcAnchorReplyTime
        // Example: with canQuit true and exiting false, onRemoteStreamRemoved runs; with exiting
        // true, or with canQuit false, it is skipped.
        if (this.canQuit && !exiting)
             this.onRemoteStreamRemoved()
    }


    override fun onBackPressed() {
        // While the loading screen is visible, back only stops the match. Otherwise back does nothing
        // until canQuit is set.
        if (!matchLoadingFragment.isHidden) {
            matchLoadingFragment.isAvailable()
        } else {
            if (canQuit) {
                // The exit is tracked before either path is taken.
                trackSubmitExit()
                // Same branching as onMatchExit: a full exit after deep chat, otherwise only
                // pending work is stopped.
                if (isDeepChat) {
                    this.cancelPendingTasks(true)
                    this.exitMatch()
                } else {
                    this.cancelPendingTasks(false)
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchV3ImEvent(e: MatchV3ImEvent) {
        // A null action is ignored; only actions 39 and 40 are handled.
        val action = e.action
        if (action != null) {
            // Action 39 content must be JSON that carries zego_room_id. A message for another room
            // changes nothing.
            if (action == 39.toByte()) {
                val json = JSON.parseObject(e.content)
                val roomId = json.getString("zego_room_id")
                // The session id is taken from the message only when it is for the current room.
                if (matchInfo?.roomId == roomId) {
                    this.deepChatSessionId = json.getString("match_real_zego_room_id")
                }
                // Answering also requires the loading screen to be hidden; the session id above is
                // stored even while it is showing.
                if ((matchInfo?.roomId == roomId) && (matchLoadingFragment.isHidden)) {
                    val tips = getString(
                        StringIds.match_deep_chat_enter_chat_tips_invite,
                        matchInfo?.chat_coins
                    )
                    // The continued timer is started in every mode except 1, before the answer
                    // request goes out.
                    if (matchMode != 1) {
                        this.startContinuedTimer()
                    }
                    this.onFreeTimeEnd()
                    EventTracker.recordEvent(
                        ChatEvent(
                            "01010000000",
                            matchInfo?.id,
                            21
                        )
                    )
                }
            } else if (action == 40.toByte()) {
                // Action 40 for the current room stops pending work without exiting.
                val roomId = JSON.parseObject(e.content).getString("zego_room_id")
                if (matchInfo?.roomId == roomId) {
                    this.cancelPendingTasks(false)
                }
            }
        }
    }

    /**
     * These empty overrides do not call super, so the base handling of these events never runs
     * here.
     */
    override fun handleInviteEvent(event: MatchV3ImEvent) {
    }

    override fun handleCallEvent(event: MatchV3ImEvent) {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
