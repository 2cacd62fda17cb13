/*
 * Runs the anchor side of a match page. After the first video frame, a quit countdown hides the
 * quit button and fills a progress bar until an exit-waiting event is posted. When an IM event
 * with action 39 names the current room, it calls the answer API, closes the match room, signals
 * the other side and shows a charge dialog for five seconds. The exit paths, action 40 and
 * onDestroy all call cancelPendingTimers first to stop the timers and the dialog. Only
 * resetMatchState clears the flags and realZegoRoomId. onViewCreated must run before any
 * countdown, because it reads exitWaitingTime and sizes the progress bar from it.
 */
package app.match

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.event.FinishMatchEvent
import com.galnovo.im.event.MatchV3ImEvent

import java.lang.ref.WeakReference

import app.res3.ViewIds
import app.res3.LayoutRes
import app.res3.StringIds
import app.util2.ToastUtil
import ui.dialog.StartTimeChargeDialog
import app.http.response.MatchApi
import app.report.EventTracker
import image.glide.ImageLoader2
import message.ChatMessage
import app.call.CallSignaling
import app.event2.ChatEvent
import app.event2.ActivityEvent
import org.greenrobot.eventbus.EventBus
import app.event3.ExitWaitingEvent
import app.res5.UserSession
import app.welsario.MultiCallback
import app.http.BaseHttpCallback

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 匹配观众界面Fragment
 * 
 * 功能：
 * - 支持退出等待倒计时
 * - 显示观众信息和操作按钮
 */
class MatchAudienceFragment : MatchBaseFragment() {
    /**
     * Created on the first successful answer and reused after that. Each time it is shown,
     * dismissHandler dismisses it after 5000 ms.
     */
    var waitingDialog: StartTimeChargeDialog? = null
    /**
     * Created lazily in onFreeTimeEnd. It only carries the delayed dismiss message, which
     * cancelPendingTimers removes.
     */
    var dismissHandler: DismissHandler? = null
    /**
     * The running QuitCountdownTimer. showQuitButton cancels it and sets it to null.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Set only by an action-39 IM event for the current room. Until then it is null, and
     * joinRealRoom and onFreeTimeEnd send it as it stands.
     */
    var realZegoRoomId: String? = null
    /**
     * Lets onFirstVideoFrame start the countdown at most once per match. cancelPendingTimers and
     * showQuitButton leave it set, and only resetMatchState clears it.
     */
    var isQuitCountdownStarted = false
    /**
     * Seconds. onViewCreated overwrites it from EXIT_WAITING_TIME, and it stays 5 when the
     * arguments or the key are absent.
     */
    var exitWaitingTime = 5
    /**
     * Becomes true after a successful answer. onExitHidden reads it to choose between exitMatch
     * and onMatchTimeout.
     */
    var hasAnswered = false
    var isFirstPage = false

    fun joinRealRoom() {
        // The callback is null, so neither success nor failure is seen here. Before any action-39
        // event the room id sent is null.
        MatchApi.joinRealRoom(matchInfo?.id, realZegoRoomId, null)
    }

    override fun onFirstVideoFrame() {
        // Any later first-frame callback in the same match is ignored entirely, including the base
        // handling.
        if (isQuitCountdownStarted) {
            return
        }
        super.onFirstVideoFrame()
        requireView().findViewById<View>(ViewIds.ivQuit).visibility = View.GONE

        // 状态为1时显示退出等待进度条
        if (matchMode == 1) {
            requireView().findViewById<View>(ViewIds.quit_waiting_progressBar_bg).visibility = View.VISIBLE
            requireView().findViewById<View>(ViewIds.quit_waiting_progressBar).visibility = View.VISIBLE
        }

        // 取消旧的计时器
        countDownTimer?.cancel()

        // 启动新的计时器
        val countdownMillis = 1000L * when (matchMode) {
            1 -> {
                exitWaitingTime
            }
            else -> {
                freeSeconds + exitWaitingTime
            }
        }

        // The views are looked up here, so the fragment's view must exist. The timer keeps only
        // weak references to the views and the fragment.
        countDownTimer = QuitCountdownTimer(
            countdownMillis,
            this,
            requireView().findViewById(ViewIds.ivQuit),
            requireView().findViewById(ViewIds.quit_waiting_progressBar_bg),
            requireView().findViewById(ViewIds.quit_waiting_progressBar),
            requireView().findViewById(ViewIds.tv_anchor_ask_fpr_gift_tip)
        ).also { it.start() }

        isQuitCountdownStarted = true
    }

    override fun onExitHidden() {
        // The flag is read before the timers are cancelled, and its value then decides whether the
        // page leaves as an answered call or as a timeout.
        val wasCallingIntoRoom = hasAnswered

        // 先取消所有定时任务，再跳转
        cancelPendingTimers()

        if (wasCallingIntoRoom) {
            exitMatch()
        } else {
            onMatchTimeout()
        }
    }

    /**
     * Ticks every 50 ms. Because it holds weak references, a pending timer does not keep the
     * fragment or its views reachable.
     */
    class QuitCountdownTimer(
        totalMillis: Long,
        fragment: MatchAudienceFragment,
        quitButton: ImageView,
        progressBarBg: ImageView,
        progressBar: EdithProgressBar,
        tvAskForGiftTip: TextView
    ) : CountDownTimer(totalMillis, 50) {

        val fragmentRef = WeakReference(fragment)
        val quitButtonRef = WeakReference(quitButton)
        val progressBarBgRef = WeakReference(progressBarBg)
        val progressBarRef = WeakReference(progressBar)
        val totalMillis = totalMillis
        private val tvAskForGiftTipRef = WeakReference(tvAskForGiftTip)

        override fun onTick(millisUntilFinished: Long) {
            // Progress is elapsed time in ms, matching maxValue (5000 by default). Example: with a 5000 ms
            // total and 1200 ms left, progress is 3800.
            progressBarRef.get()?.setProgress((totalMillis - millisUntilFinished).toInt(), false)
        }

        override fun onFinish() {
            val fragment = fragmentRef.get()
            // If the fragment reference was cleared or the fragment has no activity, the
            // comparison is false. In that case nothing is posted and the views stay as they are.
            if (fragment?.activity?.isFinishing == false) {
                EventBus.getDefault().post(ExitWaitingEvent())

                // 重新显示退出按钮，隐藏进度条
                quitButtonRef.get()?.visibility = View.VISIBLE
                progressBarBgRef.get()?.visibility = View.GONE
                progressBarRef.get()?.visibility = View.GONE
            }
        }
    }

    override fun updateChatAdapter() {
        super.updateChatAdapter()
        
        ImageLoader2.loadWithDefaultPlaceholder(context, matchInfo?.avatar, view?.findViewById<ImageView>(ViewIds.ivAudienceAvatar))
            
        ImageLoader2.loadUrl(context, matchInfo?.countryIcon, view?.findViewById<ImageView>(ViewIds.ivAudienceCountry))
        
        // Missing names become empty text rather than the string "null".
        requireView().findViewById<TextView>(ViewIds.tvAudienceName).text = matchInfo?.user_nickname ?: ""
        requireView().findViewById<TextView>(ViewIds.tvCountryName).text = matchInfo?.countryName ?: ""

        // Showing the quit button here also cancels any running countdown and drops it.
        showQuitButton()
    }

    override fun onFreeTimeEnd() {
        // The result is only handled while the activity is alive. Success needs code 0 and at
        // least one data entry; anything else is reported as a failure.
        MatchApi.anchorAnswer(matchInfo?.id, realZegoRoomId, object : BaseHttpCallback() {
            override fun onError(e: String?) {
                super.onError(e)
                EventTracker.recordResult(false, "Live.AnchorAnswer", matchInfo?.id, javaClass.name + "-->" + e)
            }

            override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
                if (activity?.isFinishing == false) {
                    if (code == 0 && !data.isNullOrEmpty()) {
                        super.onSuccess(code, msg, data)
                        JSON.parseObject(data[0])

                        // The room is left before the close signal is sent and before hasAnswered
                        // is set.
                        leaveMatchRoom()

                        // 发送确认信息（针对于用户已经发送过来接受邀请的信息）
                        CallSignaling.sendMatchRoomClose(matchInfo?.id, matchInfo?.roomId, ChatMessage(matchInfo?.id, "action:42", "目前在Match界面，主播调用接口后，发送确认信息（针对于用户已经发送过来接受邀请的信息）"))

                        // 显示弹窗，5秒后自动关闭
                        hasAnswered = true
                        // The handler is created once and then reused for every later answer.
                        if (dismissHandler == null) {
                            dismissHandler = DismissHandler(this@MatchAudienceFragment)
                        }
                        
                        // Without a context, no dialog is shown and no dismiss message is queued,
                        // but the answer still counts as made.
                        if (context != null) {
                            if (waitingDialog == null) {
                                waitingDialog = StartTimeChargeDialog(context!!)
                            }
                            waitingDialog?.show()
                            // 2199 is the only message DismissHandler acts on. After 5000 ms it
                            // dismisses the dialog, unless cancelPendingTimers has already removed
                            // the message.
                            dismissHandler?.sendEmptyMessageDelayed(2199, 5000)
                        }

                        EventTracker.recordResult(true, "Live.AnchorAnswer", matchInfo?.id, javaClass.name + "--code--->" + code + "--msg--->" + msg)
                    } else {
                        // A failure with an empty message shows no toast, but the failure is still
                        // recorded.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg)
                        }
                        EventTracker.recordResult(false, "Live.AnchorAnswer", matchInfo?.id, javaClass.name + "--code--->" + code + "--msg--->" + msg)
                    }
                }
            }
        })
    }

    /**
     * Holds the fragment weakly. A message that arrives after the fragment is gone does nothing,
     * and any what value other than 2199 is ignored.
     */
    class DismissHandler(fragment: MatchAudienceFragment) : Handler() {
        var fragmentReference: WeakReference<MatchAudienceFragment>? = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentReference?.get()
            if (fragment != null) {
                when (msg.what) {
                    2199 -> {
                        fragment.waitingDialog?.dismiss()
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchV3ImEvent(e: MatchV3ImEvent) {
        // Both actions act only when the content's zego_room_id equals the current matchInfo room.
        // Events for other rooms are dropped.
        if (e.action == 39.toByte()) {
            val json = JSON.parseObject(e.content)
            val zegoRoomId = json.getString("zego_room_id")
            if (matchInfo?.roomId == zegoRoomId) {
                // Only an event for the current room updates the id later sent by onFreeTimeEnd
                // and joinRealRoom.
                realZegoRoomId = json.getString("match_real_zego_room_id")
                // The answer flow starts only once the loading page is hidden. If loadingFragment
                // is null, the check fails and only the room id is stored.
                if (loadingFragment?.isHidden == true) {
                    val format = getString(StringIds.match_deep_chat_enter_chat_tips_invite, matchInfo?.chat_coins)

                    // In mode 1 no continued timer is started before answering.
                    if (matchMode != 1) {
                        startContinuedTimer()
                    }
                    onFreeTimeEnd()
                    EventTracker.recordEvent(ChatEvent("01010000000", matchInfo?.id, 21))
                }
            }

        } else if (e.action == 40.toByte()) {
            if (matchInfo?.roomId == JSON.parseObject(e.content).getString("zego_room_id")) {
                // Action 40 stops the timers and the dialog. It leaves hasAnswered, the countdown
                // flag and realZegoRoomId unchanged.
                cancelPendingTimers()
            }
        }
    }

    fun onImEventPreview(e: MatchV3ImEvent) {
    }

    fun onImEventPosted(e: MatchV3ImEvent) {
    }

    /**
     * 释放定时器
     */
    fun releaseTimers() {
        // Does the same as cancelPendingTimers.
        cancelPendingTimers()
    }
    
    /**
     * 取消所有定时任务
     */
    fun cancelPendingTimers() {
        // Passing null to removeCallbacksAndMessages removes every pending callback and message
        // from each handler. Any handler, timer or dialog that is still null is skipped by the ?.
        // calls.
        continuedSeconds = 0
        timerHandler?.removeCallbacksAndMessages(null)
        dismissHandler?.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        waitingDialog?.dismiss()
        UserSession.getInstance().getConfig().dpcAnchorReplyTime
    }

    override fun onDestroy() {
        // Cancelled before super, so no delayed dismiss or countdown tick is left queued past
        // destruction.
        cancelPendingTimers()
        super.onDestroy()
    }

    fun isCancelable(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Not attached to the container here; the fragment's host adds the returned view.
        return inflater.inflate(LayoutRes.activity_match_audience, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // exitWaitingTime must be read here, before the progress bar's maxValue is set further
        // down.
        arguments?.let { args ->
            args.getInt("SELECTED_GENDER_OPTION", 0)
            matchTimeoutSeconds = args.getInt("WAIT_TIME", 15)
            exitWaitingTime = args.getInt("EXIT_WAITING_TIME", 5)
            guideList = args.getStringArrayList("loading_guide_list")
            guideIntervalSecond = args.getInt("loading_guide_loop_second", 2)
            args.getInt("deep_chat_waiting_second", 8)
            args.getLong("match_type_failure_delay_second", 60_000L)
            randomAvatars = args.getStringArrayList("match_loading_random_avatars")
            frontCamera = args.getBoolean("isFrontCamera", true)
            isFirstPage = args.getBoolean("isFirstPage", false)
        }
        
        // Assigns the base-class view fields that the inherited chat, gift and timer logic works
        // with.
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

        // The gift button stays hidden on this page.
        ivBaseGift.visibility = View.GONE
        
        requireView().findViewById<View>(ViewIds.ivQuit).setOnClickListener(QuitMatchClickListener(this))

        requireView().findViewById<LottieAnimationView>(ViewIds.animationViewMatchSuccess).addAnimatorListener(successAnimatorListener)
        EventTracker.recordEvent(ActivityEvent("01010120000", "", "", "", "", 22))
        requireView().findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar).edithProgressBarTextGenerator = MultiCallback.KIND_15_
        // Kept equal to the exit countdown in ms, so the bar fills as the timer ends.
        requireView().findViewById<EdithProgressBar>(ViewIds.quit_waiting_progressBar).maxValue = 1000 * exitWaitingTime
        // Called last, after every view field above has been assigned.
        super.initListeners()
    }
    override fun removeLoadingFragment() {
        super.removeLoadingFragment()
        // Removing the loading page also cancels any countdown and reveals the quit button.
        showQuitButton()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishMatch(event: FinishMatchEvent) {
        // Timers and the dialog are stopped before leaving, so nothing fires after exitMatch.
        cancelPendingTimers()
        exitMatch()
    }

    /**
     * Clears what this page remembers of the current match: the answer, the quit countdown and the
     * deep-chat room.
     */
    fun resetMatchState() {
        hasAnswered = false
        isQuitCountdownStarted = false
        realZegoRoomId = null
    }

    fun showQuitButton() {
        // 停止计时器显示退出按钮
        countDownTimer?.cancel()
        // Setting it to null makes later countdownTimer?.cancel calls no-ops.
        // isQuitCountdownStarted stays true, so onFirstVideoFrame will not restart the countdown
        // until resetMatchState.
        countDownTimer = null
        requireView().findViewById<View>(ViewIds.ivQuit).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.quit_waiting_progressBar_bg).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.quit_waiting_progressBar).visibility = View.GONE
    }

    init {
        UserSession.getInstance().getConfig().dpcAnchorReplyTime
    }

    override fun isAnchor(): Boolean {
        // Always true for this page.
        return true
    }

    /**
     * These overrides have empty bodies, so this page takes no action on call invites, call
     * acceptances or stopLiveChat.
     */
    override fun handleCallInvite(event: MatchV3ImEvent) {}

    override fun handleCallAccepted(event: MatchV3ImEvent) {}

    override fun stopLiveChat() {}
}
