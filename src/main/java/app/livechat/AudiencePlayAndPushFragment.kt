/*
 * Runs the audience side of a one-to-one video call. It reads the call parameters from the
 * arguments, wires up the call controls, and then either logs into the room at once or first shows
 * an IncomingCallFragment2 ringing or waiting screen. EventBus events arriving on the main thread
 * move the call between its states: peer IM actions, gift asks, recharge results and the app going
 * to the background. The shared `mode` field must be 0 for the peer-refusal path and is set to 1
 * once onCallAccepted runs. While connected, requestTimeCharge bills the call and can start a
 * TopUpCountdownTimer. endCallWithReason and onCallHang stop monitoring and cancel that timer.
 */
package app.livechat

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.CallSignaling
import app.call.TimChatManager
import app.callback.ClickListener
import app.event2.CallEvent
import app.event2.ChatEvent
import app.event2.ReportEvent
import app.gift.JsonBuilder
import app.http.response.MatchApi
import app.report.EventTracker
import app.res4.R
import app.res5.UserSession
import app.util2.RouteNavigator
import app.util2.StringResolver
import app.util2.StringUtils
import app.util2.ToastUtil
import app.util2.VersionHelper
import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ChatGiftBean
import com.galnovo.common.bean.FastMatchConfigBean
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.event.AppSwitchToBackground
import com.galnovo.common.event.ChatRechargeResultEvent
import com.galnovo.common.event.MatchDeepChatRechargeResultEvent
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.utils.DialogUitl
import com.galnovo.im.bean.ImMessageBean
import com.galnovo.im.event.ChatLiveImEvent
import com.galnovo.im.event.MatchV3ImEvent
import com.galnovo.one.activity.ChatV2BaseActivity
import ui.dialog.TopUpSuccessDialog
import image.glide.ImageLoader2
import java.lang.ref.WeakReference
import java.util.Locale
import message.ChatMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.http.CallRequestUtil

/**
 * 观众端的通话界面。
 */
class AudiencePlayAndPushFragment : BasePlayAndPushFragment() {

    /**
     * When non-null, refusal, timeout and some unconnected exits open fast match with this config
     * before leaving. When null, those paths only call onHostExit.
     */
    var fastMatchConfig: FastMatchConfigBean? = null

    /**
     * Loaded from drawables in onViewCreated. refreshCameraIcon picks one of these by isCameraOn.
     */
    var cameraOnIcon: Drawable? = null
    var cameraOffIcon: Drawable? = null
    /**
     * Null until a GiftListCallback fills it. onViewCreated requests the list with false only if
     * it is still null. receiveAskForGiftEvent requests it with true when an ask arrives before
     * the list is loaded.
     */
    var giftList: List<ChatGiftBean>? = null
    /**
     * Set from the gift_id of an incoming ask. showGiftAnimation looks for the giftList entries
     * whose id equals this value.
     */
    var giftId: Int = 0
    /**
     * Both animators are built lazily on the first matching showGiftAnimation call and then
     * reused. They keep the display width measured at that moment.
     */
    var giftSlideInAnimator: ObjectAnimator? = null
    var giftSlideOutAnimator: ObjectAnimator? = null
    /**
     * Only read in this class. When true, showGiftAnimation refreshes the banner contents but
     * neither restarts the hide timer nor replays the slide-in.
     */
    var isGiftAnimating = false
    /**
     * Created once with 10000 ms and the slide-out animator. Each later ask cancels it and starts
     * it again, so the banner hides 10 s after the most recent ask.
     */
    var giftHideTimer: BasePlayAndPushFragment.QualityCountDownTimer? = null
    var currentGift: ChatGiftBean? = null
    /**
     * Runs the top-up countdown. Every place that ends the call or sees a successful payment
     * cancels it and sets it to null, so a stale countdown cannot reopen the top-up bar.
     */
    var topUpTimer: TopUpCountdownTimer? = null

    /**
     * Back-key handling. During a call (mode 1) it only shows a hang-up confirmation dialog.
     * Otherwise it reports hang-up reason "0" to the server and sends a signal picked by
     * pendingPlayer: true sends action:1 through acceptCall, false sends action:7 through
     * sendCallMessage. It then stops ringing and exits. It always returns true, so the key is
     * consumed in both cases.
     */
    override fun isAvailable(): Boolean {
        if (mode == 1) {
            DialogUitl.showSimpleDialog(
                activity,
                StringResolver.getString(R.string.chat_hang_up_tip_video),
                CallDialogListener(this, 0)
            )
        } else {
            MatchApi.hangUp(oppositeUid, showId, "0", null)
            if (pendingPlayer) {
                CallSignaling.acceptCall(
                    oppositeUid, 1, ChatMessage(
                        oppositeUid,
                        "action:1",
                        "用户等待对方通话界面，点击物理返回键。观众向主播发起通话，观众主动取消通话"
                    )
                )
            } else {
                CallSignaling.sendCallMessage(
                    oppositeUid, 1, "", ChatMessage(
                        oppositeUid,
                        "action:7",
                        "用户收到主播的来电，点击物理返回键。主播向观众发起通话，观众拒绝通话"
                    )
                )
            }
            callRingFragment?.stopRinging()
            onHostExit()
        }
        return true
    }

    var isCameraOn = true


    var giftCount = 1

    /**
     * The argument keys are copied into the inherited fields exactly as named. showFragmentContent
     * writes most of these fields back under the same keys for IncomingCallFragment2, so each key
     * and field pair must stay in step on both sides.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            pendingPlayer = it.getBoolean("IS_ACTIVE", false)
            showId = it.getString("ROOM_ID")
            pushStreamId = it.getString("PUSH_STREAM_ID")
            playStreamId = it.getString("PLAY_STREAM_ID")
            oppositeUid = it.getString("UID")
            anchorNickname = it.getString("AVATAR")
            userNiceName = it.getString("NAME")
            textTranslation = it.getString("PRICE")
            systemLanguage = it.getString("SYSTEM_LANGUAGE")
            // getInt yields 0 when the key is missing, and getBoolean falls back to the given
            // false.
            notifyId = it.getInt("ANCHOR_LEVEL")
            pushEnabled = it.getBoolean("IS_ROBOT", false)
            needPlayCallRing = it.getBoolean("NEED_PLAY_CALL_RING")
            freeTrialStarted = it.getBoolean("IS_SKIP_INCOMING_CALL_PAGE", false)
            chatTimeTick = it.getInt("CHAT_REQUEST_RESULT")
            targetLanguage = it.getString("CHAT_TOKEN")
            pushRoomId = it.getString("VIDEO_URL")
            playRoomId = it.getString("VIDEO_COVER")
            clientPlatform = it.getString("OPPOSITE_SIDE_PLATFORM")
            clientVersion = it.getString("OPPOSITE_SIDE_VERSION")
            freeTrialType = it.getInt("module_Source")
        }
        // Fetches the gift list early so a later gift ask can be shown without waiting for the
        // network.
        if (giftList == null) {
            CallRequestUtil.requestGiftList(GiftListCallback(this, false))
        }
        bottomTimerLayout = requireView().findViewById(R.id.cl_free_time)
        freeTrialTipView = requireView().findViewById(R.id.tv_free_time)
        rootView = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_root)
        val ctx = requireActivity()
        cameraOnIcon = ctx.getDrawable(R.drawable.o_chat_camera_0)
        cameraOffIcon = ctx.getDrawable(R.drawable.o_chat_camera_1)
        muteIcon = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_mute_icon)
        playGroup = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_play)
        pushGroup = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_push_group)
        playView = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_play)
        pushView = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_push)
        smallWindowContainer = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_small_window_container)
        frontWindowContainer = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_front_window_container)
        chatTimeView = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_time)
        reportButton = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_report_button)
        connectingView = requireView().findViewById(R.id.tv_audience_connecting)
        ivTranslate = requireView().findViewById(R.id.iv_translate)
        mEditText = requireView().findViewById(R.id.edit)
        btnFace = requireView().findViewById(R.id.btn_face)
        btnSend = requireView().findViewById(R.id.view_chat_room_btn_send)
        faceContainer = requireView().findViewById(R.id.face_container)
        llBaseChat = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_chat_button)
        bottomChat = requireView().findViewById(R.id.bottom)
        recyclerView = requireView().findViewById(R.id.recyclerView)
        groupBottomBtn = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_live_action_group)
        llBaseInfo = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_timer_group)
        titleView = requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_name)
        // Starts with the remote view in front. When pendingPlayer is set, swapViews brings the
        // local push group forward, and onCallAccepted swaps it back.
        currentFrontView = playGroup
        if (pendingPlayer) {
            swapViews()
            currentFrontView = pushGroup
        } else {
            currentFrontView = playGroup
        }
        // Must run after the two icons are loaded above, otherwise the camera icon would be
        // cleared.
        refreshCameraIcon()
        requireView().findViewById<FrameLayout>(R.id.chat_v2_audience_play_and_push_fragment_small_window_container).setOnClickListener(
            VideoCallEndClickListener(this)
        )
        requireView().findViewById<LinearLayout>(R.id.chat_v2_audience_play_and_push_fragment_mute_button).setOnClickListener(
            VideoCallToggleClickListener(this)
        )
        chatTopic = "用户端 按挂断键退出通话"
        requireView().findViewById<LinearLayout>(R.id.chat_v2_audience_play_and_push_fragment_hang_up_button).setOnClickListener(
            VideoCallHangUpTipListener(this)
        )
        requireView().findViewById<LinearLayout>(R.id.chat_v2_audience_play_and_push_fragment_camera_switch_button).setOnClickListener(
            GoBackClickListener(this)
        )
        requireView().findViewById<LinearLayout>(R.id.chat_v2_audience_play_and_push_fragment_close_camera_button).setOnClickListener(
            CameraToggleListener(this)
        )
        requireView().findViewById<ImageView>(R.id.chat_v2_audience_play_and_push_fragment_gift_button).setOnClickListener(
            TopUpBalanceClickListener(this)
        )
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener(ClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.top_up_area).setOnClickListener(TopUpDialogClickListener())
        // The base listeners are attached after this class's own click listeners.
        super.initListeners()
        // Start-up choices. A started free trial goes straight to loginRoom. With pendingPlayer
        // and chatTimeTick 0 it also logs in. With pendingPlayer and a non-zero chatTimeTick it
        // sends the accept and shows the waiting screen. Without pendingPlayer it shows only the
        // incoming-call screen.
        if (freeTrialStarted) {
            loginRoom()
        } else {
            if (pendingPlayer) {
                if (chatTimeTick == 0) {
                    loginRoom()
                } else {
                    sendCallAccept()
                    showFragmentContent()
                }
                // Avatar preloading is requested only on the pendingPlayer path.
                MatchApi.preloadAvatar(AvatarPreloadCallback(this))
            } else {
                showFragmentContent()
            }
        }
    }

    /**
     * Reuses the IncomingCallFragment2 already in the content frame, for example after a view
     * re-creation, and builds a new one only if none exists. In every case it stores the result in
     * callRingFragment, so stopRinging calls elsewhere reach it.
     */
    fun showFragmentContent() {
        var contentFragment = childFragmentManager.findFragmentById(R.id.chat_v2_audience_play_and_push_fragment_content_frame) as IncomingCallFragment2?
        if (contentFragment == null) {
            val isActive = pendingPlayer
            val roomId = showId
            // This is passed on under "STREAM_ID", not "PUSH_STREAM_ID".
            val streamId = pushStreamId
            val uid = oppositeUid
            val avatar = anchorNickname ?: ""
            val name = userNiceName ?: ""
            val price = textTranslation ?: ""
            // Falls back to level 1 when notifyId is null.
            val anchorLevel = notifyId ?: 1
            val isRobot = pushEnabled
            val needRing = needPlayCallRing
            val chatRequestResult = chatTimeTick
            val chatToken = targetLanguage
            val videoUrl = pushRoomId
            val videoCover = playRoomId
            val moduleSource = freeTrialType

            contentFragment = IncomingCallFragment2()
            contentFragment.arguments = Bundle().apply {
                putBoolean("IS_ACTIVE", isActive)
                putString("ROOM_ID", roomId)
                putString("STREAM_ID", streamId)
                putString("UID", uid)
                putString("AVATAR", avatar)
                putString("NAME", name)
                putString("PRICE", price)
                putInt("ANCHOR_LEVEL", anchorLevel)
                putBoolean("IS_ROBOT", isRobot)
                putBoolean("NEED_PLAY_CALL_RING", needRing)
                putInt("CHAT_REQUEST_RESULT", chatRequestResult)
                putString("CHAT_TOKEN", chatToken)
                putString("VIDEO_URL", videoUrl)
                putString("VIDEO_COVER", videoCover)
                putInt("module_Source", moduleSource)
            }
            // The child screen reports the user's and the peer's choices through these callbacks.
            // Every branch except onDecline and the pending free-trial connect ends in onHostExit.
            contentFragment.callListener = object : CallRingFragment.CallListener {
                override fun onAccept() {
                    callRingFragment?.stopRinging()
                    onHostExit()
                }

                // Opens the recharge dialog with source "video_chat" and leaves the call screen in
                // place.
                override fun onDecline() {
                    RouteNavigator.openRechargeDialog(null, "video_chat", "video_chat", false)
                }

                // Mirrors the non-call branch of isAvailable with its own descriptive message
                // text: server hang-up "0", action:1 or action:7 by pendingPlayer, stop ringing,
                // then exit.
                override fun onCancel() {
                    MatchApi.hangUp(oppositeUid, showId, "0", null)
                    if (pendingPlayer) {
                        CallSignaling.acceptCall(
                            oppositeUid, 1, ChatMessage(
                                oppositeUid,
                                "action:1",
                                "用户等待对方接听界面，主动取消此次通话。观众向主播发起通话，观众主动取消通话"
                            )
                        )
                    } else {
                        CallSignaling.sendCallMessage(
                            oppositeUid, 1, "", ChatMessage(
                                oppositeUid,
                                "action:7",
                                "用户收到主播的来电，拒接通话。主播向观众发起通话，观众拒绝通话"
                            )
                        )
                    }
                    callRingFragment?.stopRinging()
                    onHostExit()
                }

                // Ignored once the activity is finishing. With pendingPlayer and no free trial it
                // may open fast match, then exits. With pendingPlayer and a free trial it does
                // nothing. Without pendingPlayer it stops ringing and exits.
                override fun onConnect() {
                    if (activity?.isFinishing == false) {
                        if (pendingPlayer) {
                            if (!freeTrialStarted) {
                                fastMatchConfig?.let { RouteNavigator.openFastMatch(userNiceName, anchorNickname, it) }
                                onHostExit()
                            }
                        } else {
                            callRingFragment?.stopRinging()
                            onHostExit()
                        }
                    }
                }

                override fun onTimeout() {
                    fastMatchConfig?.let { RouteNavigator.openFastMatch(userNiceName, anchorNickname, it) }
                    onHostExit()
                }

                // Asks for permissions first. Only a true result re-checks the peer's stream
                // through StreamCallback; anything else shows the camera-refused toast.
                override fun onRetry() {
                    checkPermissions {
                        if (it == true) {
                            MatchApi.checkStream(
                                oppositeUid, showId,
                                StreamCallback(this@AudiencePlayAndPushFragment)
                            )
                        } else {
                            ToastUtil.showToast(R.string.permission_camera_refused)
                        }
                    }
                }
            }
            // Guards against adding the same instance to the frame twice.
            if (!contentFragment.isAdded) {
                RouteNavigator.replaceChildFragment(this, contentFragment, R.id.chat_v2_audience_play_and_push_fragment_content_frame)
            }
        }
        callRingFragment = contentFragment
    }


    /**
     * 礼物ask
     */
    fun showGiftAnimation() {
        // The exposure event is recorded on every call, before the lookup, so it is logged even
        // when no gift matches giftId.
        val builder = ReportEvent("01010250300", null)
        builder.biz_action = "ShowSPM"
        EventTracker.recordEvent(builder)
        // Walks the whole list, and every bean whose id equals giftId is processed. With duplicate
        // ids, the last match ends up in currentGift and the banner.
        giftList?.forEach { bean ->
            if (giftId == bean.id) {
                currentGift = bean
                val display = context?.let { ctx ->
                    (ctx.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                }
                // Falls back to 0 when the fragment has no context, which makes both animations
                // move from 0 to 0. With a width of 1080, the banner slides from 1080 to 0 in 1000
                // ms and later from 0 to -1080 in 500 ms.
                val displayWidth = display?.width?.toFloat() ?: 0f
                if (giftSlideInAnimator == null) {
                    giftSlideInAnimator =
                        ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.ll_receive_ask_message), "translationX", displayWidth, 0f).apply {
                            addListener(AnimationStateListener(this@AudiencePlayAndPushFragment))
                            duration = 1000
                        }
                }
                if (giftSlideOutAnimator == null) {
                    giftSlideOutAnimator =
                        ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.ll_receive_ask_message), "translationX", 0f, -displayWidth).apply {
                            addListener(PulseAnimationListener(this@AudiencePlayAndPushFragment))
                            duration = 500
                        }
                }
                //10秒后执行隐藏动画
                if (!isGiftAnimating) {
                    giftSlideOutAnimator?.let { animator ->
                        giftHideTimer = if (giftHideTimer == null) {
                            BasePlayAndPushFragment.QualityCountDownTimer(10000, this, animator)
                        } else {
                            giftHideTimer?.cancel()
                            giftHideTimer
                        }
                        giftHideTimer?.start()
                    }
                }
                ImageLoader2.loadUrl(context, bean.icon, requireView().findViewById(R.id.iv_gift))
                requireView().findViewById<TextView>(R.id.tv_price).text = bean.price.toInt().toString()
                // Shows the count from the ask, for example "x3" when gift_count is 3.
                requireView().findViewById<TextView>(R.id.tv_count).text = "x$giftCount"
                // The banner is made visible before the slide-in starts from the off-screen
                // position.
                requireView().findViewById<LinearLayout>(R.id.ll_receive_ask_message).run {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
                if (!isGiftAnimating) {
                    giftSlideInAnimator?.start()
                }
            }
        }
    }

    /**
     * Only asks with action byte 0x35 are handled. The JSON content supplies the room, the gift id
     * and the count. The banner is shown only when zego_room_id equals this call's showId. If the
     * list is not loaded yet, it is requested with true rather than animated now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAskForGiftEvent(e: MatchV3ImEvent) {
        if (activity?.isFinishing == false) {
            e.action?.let {
                if (it == (0x35).toByte()) {
                    //礼物ask
                    val json = JSON.parseObject(e.content)
                    val giftRoomId = json.getString("zego_room_id")
                    giftId = json.getString("gift_id").toInt()
                    giftCount = json.getString("gift_count").toInt()
                    if (giftRoomId == showId) {
                        if (giftList != null) {
                            showGiftAnimation()
                        } else {
                            CallRequestUtil.requestGiftList(GiftListCallback(this, true))
                        }
                    }
                }
            }
        }
    }


    /**
     * Handles the peer's hang-up only once, guarded by callHangingUp, and only in mode 1 when the
     * sender is the opposite user. The room id must be empty or equal showId: a null roomId
     * passes, while a different non-empty id is ignored. It reports quality data and stops the
     * dialog, signal monitor and top-up timer, but sends no signal itself.
     */
    override fun onCallHang(senderId: String, roomId: String?) {
        if (!callHangingUp && mode == 1 && !TextUtils.isEmpty(senderId) && senderId == oppositeUid
            && (TextUtils.isEmpty(roomId) || (!TextUtils.isEmpty(roomId) && roomId == showId))
        ) {
            callHangingUp = true
            if (freeTrialStarted) {
                EventTracker.recordEvent(CallEvent("01010000000", oppositeUid, 22))
            }
            qualityCallback?.invoke(chatElapsedSeconds, callConnected)
            dismissQualityDialog()
            stopSignalMonitor()
            topUpTimer?.cancel()
            topUpTimer = null
        }
    }

    /**
     * Ends the call from this side. chatElapsedSeconds is converted to milliseconds for
     * formatTime, so 125 s becomes 125000. The formatted duration is sent as the content of an
     * action-9 custom message tagged with the platform, room and app version. Afterwards it
     * performs the same cleanup as onCallHang. The type string goes only into the tracking event.
     */
    fun endCallWithReason(type: String, desc: String) {
        val time = StringUtils.formatTime(chatElapsedSeconds * 1000)
        "观众挂断--------->  $time"
        // The hang-up signal goes out before the action 9 hang-up message with the duration and room
        // id.
        sendCallHang()
        val uid = oppositeUid
        val roomId = showId ?: ""
        // The message passed as the callback carries the caller-supplied description.
        val callback = ChatMessage(uid, "action:9", desc)
        val content = JsonBuilder.singleJson("method", "call")
        // The action is stored as a Byte, matching the byte comparison used for incoming actions
        // in receiveAskForGiftEvent.
        content.put("action", 9.toByte())
        content.put("type", 1)
        content.put("content", time)
        content.put("platform", "Android")
        content.put("zego_room_id", roomId)
        content.put("version", UserSession.getInstance().appVersion)

        EventTracker.recordEvent(ChatEvent("01010000000", uid ?: "", "", type, 24))
        TimChatManager.getInstance().sendCustomMessage(uid, content.toJSONString(), true, callback)
        qualityCallback?.invoke(chatElapsedSeconds, callConnected)
        dismissQualityDialog()
        stopSignalMonitor()
        topUpTimer?.cancel()
        topUpTimer = null
    }

    /**
     * Reports hang-up reason "2" to the server first. The local end of the call follows only on
     * code 0 while the activity is alive, so a failed request leaves the call running.
     */
    override fun showQualityTip(type: String) {
        MatchApi.hangUp(oppositeUid, showId, "2", object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, data: Array<String>?) {
                if (activity?.isFinishing == false && code == 0) {
                    endCallWithReason(
                        type,
                        "目前在通话界面，观众主动挂断行为。观众在通话过程中，主动挂断通话"
                    )
                }
            }
        })
    }

    /**
     * Switches the screen to the connected state. The connecting view stays visible here, and the
     * activity's isVisible flag is cleared. The ring screen is stopped and, if it is currently
     * added, passed to addChildFragment.
     */
    override fun showConnectedView() {
        connectingView.visibility = View.VISIBLE
        activity?.let { (it as ChatV2BaseActivity).isVisible = false }
        lastFaceVisible = true
        callRingFragment?.run {
            stopRinging()
            if (isAdded) {
                RouteNavigator.addChildFragment(this@AudiencePlayAndPushFragment, this)
            }
        }
        reportButton.visibility = View.VISIBLE
    }


    /**
     * A free trial or an incoming call (not pendingPlayer) goes straight to onCallAccepted. For
     * the pendingPlayer side it sends the accept and shows the waiting screen instead, and
     * onAnchorPushSuccess later calls onCallAccepted.
     */
    override fun onRoomConnected() {
        if (freeTrialStarted || !pendingPlayer) {
            onCallAccepted()
        } else {
            sendCallAccept()
            showFragmentContent()
        }
    }

    /**
     * Starts the live call. It shows the info and control groups, puts the remote view back in
     * front if the push group is forward, sends the accept, and starts publishing and playing. It
     * creates the quality timer handler once when the config enables it and sets mode to 1. Only
     * the non-pendingPlayer side starts the signal monitor and sends action 10.
     */
    override fun onCallAccepted() {
        llBaseInfo.visibility = View.VISIBLE
        ImageLoader2.loadWithDefaultPlaceholder(
            activity,
            anchorNickname,
            requireView().findViewById(R.id.chat_v2_audience_play_and_push_fragment_avatar)
        )
        titleView.text = userNiceName
        groupBottomBtn.visibility = View.VISIBLE
        if (currentFrontView == pushGroup) {
            swapViews()
        }
        sendCallAccept()
        startPublishing()
        startPlaying()
        if (UserSession.getInstance().getConfig() != null && UserSession.getInstance().getConfig().qualityDialogIsOpen == 1) {
            if (timerHandler == null) {
                timerHandler = BasePlayAndPushFragment.ChatHandler(this)
            }
        }
        if (!pendingPlayer) {
            startSignalMonitor()
            //观众完成拉流、推流流程，把拉流地址发给主播
            val uid = oppositeUid
            // The pull address sent to the peer is this side's pushStreamId.
            val pull = pushStreamId
            val callback = ChatMessage(uid, "action:10", "观众完成拉流、推流流程。将进行推流")
            val content = JsonBuilder.singleJson("method", "call")
            content.put("action", 10.toByte())
            content.put("pull", pull)
            content.put("must_time_charge", true)
            // The device's default locale language code, for example "en".
            content.put("system_language", Locale.getDefault().language)
            content.put("platform", "Android")
            content.put("version", UserSession.getInstance().appVersion)
            TimChatManager.getInstance().sendCustomMessage(uid, content.toJSONString(), false, callback)
        }
        mode = 1
        // For an Android peer with heartDetectIsOpen set to 1, startPublishing is called a second
        // time.
        if (VersionHelper.isAndroidPlatform(clientPlatform)) {
            if (UserSession.getInstance().getConfig() != null && UserSession.getInstance().getConfig().heartDetectIsOpen == 1) {
                startPublishing()
            }
        }
        // Adds an empty message bean to the chat list.
        chatAdapter?.addMessage(ImMessageBean())
    }

    /**
     * Handles the peer's stream-ready signal, which comes from action 10 or 11. It requires a
     * non-empty URL and the opposite user as sender. It proceeds when no free trial has started or
     * no playStreamId is set yet. callAccepted makes the rest run only once. The pendingPlayer
     * side goes to onCallAccepted directly; the other side logs into the room, and onRoomConnected
     * then takes its not-pending branch to onCallAccepted.
     */
    fun onAnchorPushSuccess(audiencePlayUrl: String, userId: String, systemLanguage: String, clientPlatform: String?, clientVersion: String?) {
        if (!TextUtils.isEmpty(audiencePlayUrl) && !TextUtils.isEmpty(userId) && userId == oppositeUid) {
            // An empty language from the peer keeps the value loaded from the arguments.
            if (systemLanguage.isNotEmpty()) {
                this.systemLanguage = systemLanguage
            }
            if (!freeTrialStarted || TextUtils.isEmpty(playStreamId)) {
                "onChatAnchorPushSuccess-->${System.currentTimeMillis()}"
                if (!callAccepted) {
                    playStreamId = audiencePlayUrl
                    // Null platform or version values keep the ones loaded from the arguments.
                    clientPlatform?.let { this.clientPlatform = it }
                    clientVersion?.let { this.clientVersion = it }
                    callAccepted = true
                    showConnectedView()
                    if (pendingPlayer) {
                        onCallAccepted()
                    } else {
                        loginRoom()
                    }
                }
            }

        }
    }

    /**
     * Acts only before the call is live (mode 0) and only for the opposite user. Fast match is
     * skipped during a free trial.
     */
    fun onCallRefusedByPeer(userId: String) {
        if (mode == 0 && !TextUtils.isEmpty(userId) && userId == oppositeUid) {
            ToastUtil.showToast(R.string.chat_to_refuse)
            if (!freeTrialStarted) {
                fastMatchConfig?.let { RouteNavigator.openFastMatch(userNiceName, anchorNickname, it) }
            }
            onHostExit()
        }
    }

    /**
     * Unlike a refusal, a cancel has no mode check, so it exits even during a call.
     */
    fun onCallCanceledByPeer(userId: String) {
        if (!TextUtils.isEmpty(userId) && userId == oppositeUid) {
            ToastUtil.showToast(R.string.chat_to_cancel)
            onHostExit()
        }
    }

    /**
     * Lifts the top-up bar above the keyboard. A height of 800 gives a translationY of -800, and 0
     * puts the bar back.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        super.onKeyboardHeightChanged(height)
        requireView().findViewById<View>(R.id.top_up_area).translationY = (-height).toFloat()
    }

    /**
     * Only a live call (mode 1) is ended. Here the local end and hang-up signal go out before the
     * server call with reason "2", the reverse of the order in showQualityTip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backStageToCloseStream(e: AppSwitchToBackground) {
        if (mode == 1) {
            endCallWithReason(
                "用户端 app 退到后台，挂断通话",
                "目前在通话界面，观众主动挂断行为。观众在通话过程中，主动挂断通话"
            )
            MatchApi.hangUp(oppositeUid, showId, "2", null)
        }
    }

    /**
     * The HTTP callback is built once and reused by every later charge request. On success it
     * updates the user's coin and level. When istips is 1 and left_chat_minutes is 1, it shows the
     * balance and starts a fresh 60 s top-up countdown. That prompt is skipped only when
     * freeTrialType is 4 and elapsedMinutes is 1. Any non-zero code or empty data ends the call.
     */
    override fun requestTimeCharge() {
        if (httpCallback == null) {
            httpCallback = object : HttpCallback() {
                override fun onError(msg: String?, error: Throwable?) {
                    super.onError(msg, error)
                    EventTracker.recordResult(
                        false, "Live.TimeCharge", oppositeUid,
                        "ChatV2AudiencePlayAndPushFragment--msg-->$msg"
                    )
                }

                override fun onSuccess(code: Int, msg: String, data: Array<String>?) {
                    if (activity?.isFinishing == false) {
                        // data.isNullOrEmpty lets data[0] be read without a null check.
                        if (code == 0 && !data.isNullOrEmpty()) {
                            val json = JSON.parseObject(data[0])
                            val coin = json.getString("coin")
                            UserSession.getInstance().user?.let {
                                it.level = json.getIntValue("level")
                                it.coin = coin
                            }
                            if (json.getIntValue("istips") == 1) {
                                if ((freeTrialType != 4 || elapsedMinutes != 1) && 1 == json.getIntValue("left_chat_minutes")) {
                                    requireView().findViewById<TextView>(R.id.top_up_balance).text = coin
                                    topUpTimer?.cancel()
                                    // 60000 ms in 100 ms ticks. The bar appears only in the last
                                    // ~30 s, as handled in onTick.
                                    topUpTimer = TopUpCountdownTimer(60000, 100, this@AudiencePlayAndPushFragment)
                                    topUpTimer?.start()
                                }
                            }
                            EventTracker.recordResult(
                                true, "Live.TimeCharge", oppositeUid,
                                "ChatV2AudiencePlayAndPushFragment--code--->$code--msg-->$msg"
                            )
                        } else {
                            // When elapsedMinutes is 2 and freeTrialType is 4, callConnected is
                            // set before endCallWithReason, so the qualityCallback inside it
                            // receives true and no error toast is shown.
                            if (elapsedMinutes == 2 && freeTrialType == 4) {
                                callConnected = true
                            } else {
                                ToastUtil.showToast(msg)
                            }

                            endCallWithReason(
                                "用户端扣费未成功，挂断通话，code:$code",
                                "code: $code ,desc: 目前在通话界面，观众主动挂断行为，此处为调用TimeCharge出现错误。观众在通话过程中，主动挂断通话"
                            )
                            // Reports hang-up reason "0" to the server after the local end.
                            MatchApi.hangUp(oppositeUid, showId, "0", null)
                            if (freeTrialStarted) {
                                EventTracker.recordEvent(ChatEvent("01010000000", oppositeUid, 25))
                            }
                            EventTracker.recordResult(
                                false, "Live.TimeCharge", oppositeUid,
                                "ChatV2AudiencePlayAndPushFragment--code--->$code--msg-->$msg"
                            )
                        }
                    }
                }
            }
        }
        MatchApi.timeCharge(oppositeUid, showId, httpCallback)
    }


    /**
     * 充值提示倒计时，剩余约30秒时打开充值页
     */
    class TopUpCountdownTimer(millisInFuture: Long, countDownInterval: Long, fragment: AudiencePlayAndPushFragment) : CountDownTimer(millisInFuture, countDownInterval) {
        val fragmentRef = WeakReference<AudiencePlayAndPushFragment>(fragment)

        /**
         * At the end of the countdown the top-up bar is hidden.
         */
        override fun onFinish() {
            fragmentRef.get()?.run {
                requireView().findViewById<ConstraintLayout>(R.id.top_up_area).visibility = View.GONE
            }
        }

        /**
         * Ticks above 30100 ms do nothing. A tick between 30000 and 30100 opens the recharge page
         * with 30. Below that, the bar is shown with progress millis/300 while resumed: 29700
         * gives 99 and 15000 gives 50. When not resumed the bar is hidden instead.
         */
        override fun onTick(millisUntilFinished: Long) {
            fragmentRef.get()?.run {
                if (millisUntilFinished < 30100) {
                    if (millisUntilFinished in 30000L..30100L) {
                        RouteNavigator.openMatchDownTimeRecharge(null, 30)
                    } else if (isResumed) {
                        requireView().findViewById<ConstraintLayout>(R.id.top_up_area).visibility = View.VISIBLE
                        requireView().findViewById<EdithProgressBar>(R.id.top_up_progressBar).setProgress((millisUntilFinished / 300).toInt(), false)
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.top_up_area).visibility = View.GONE
                    }
                }
            } ?: cancel()
        }
    }

    /**
     * 充值结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rechargeResult(rechargeResultEvent: MatchDeepChatRechargeResultEvent) {
        if (activity?.isFinishing == false) {
            if ((!isHidden || !isDetached) && rechargeResultEvent.isPaySuccess) {
                requireView().findViewById<ConstraintLayout>(R.id.top_up_area).visibility = View.GONE
                activity?.let { TopUpSuccessDialog(it).show() }
                topUpTimer?.cancel()
                topUpTimer = null
            }
        }
    }

    /**
     * The audience side never counts as the caller.
     */
    override val isCaller: Boolean get() = false

    /**
     * Dispatches peer call actions. Actions 1 and 3 are cancels and 7 and 5 are refusals. Action 8
     * is a hang-up. Actions 10 and 11 both mean the peer's stream is ready, using audiencePlayUrl
     * and anchorPlayUrl respectively. Action 4 and any other value cause no change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatLiveImEvent(e: ChatLiveImEvent) {
        if (activity?.isFinishing == false) {
            when (e.action.toInt()) {
                1, 3 -> {
                    onCallCanceledByPeer(e.senderId)
                }

                7, 5 -> {
                    onCallRefusedByPeer(e.senderId)
                }

                4 -> {
                    if (mode == 0 && !TextUtils.isEmpty(e.senderId) && e.senderId == oppositeUid) {
                    }
                }

                8 -> {
                    onCallHang(e.senderId, e.roomId)
                }

                10 -> {
                    onAnchorPushSuccess(e.audiencePlayUrl, e.senderId, e.systemLanguage, e.platform, e.version)
                }

                11 -> {
                    onAnchorPushSuccess(e.anchorPlayUrl, e.senderId, e.systemLanguage, e.platform, e.version)
                }
            }
        }
    }

    /**
     * With a non-zero chatTimeTick, any recharge result exits the call screen. With zero, success
     * clears the top-up state and shows the dialog, and failure shows a cancel toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatQuitRechargeEvent(e: ChatRechargeResultEvent) {
        if (activity?.isFinishing == false) {
            if (chatTimeTick != 0) {
                onHostExit()
            } else {
                if (e.isPaySuccess) {
                    topUpTimer?.cancel()
                    topUpTimer = null
                    requireView().findViewById<ConstraintLayout>(R.id.top_up_area).visibility = View.GONE
                    activity?.let { TopUpSuccessDialog(it).show() }
                } else {
                    ToastUtil.showToast(R.string.im_type_chat_cancel_1)
                }
            }
        }
    }

    /**
     * Cancels the countdown before the view goes away, so later ticks cannot reach requireView on
     * a destroyed view.
     */
    override fun onDestroyView() {
        topUpTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Inflated with attachToRoot false; the fragment framework attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.fragment_chat_v2_audience_play_and_push,
            container, false
        )
    }

    /**
     * Shows cameraOnIcon or cameraOffIcon according to isCameraOn. The drawables are null before
     * onViewCreated loads them.
     */
    fun refreshCameraIcon() {
        requireView().findViewById<ImageView>(R.id.chat_v2_audience_play_and_push_fragment_camera_icon)
            .setImageDrawable(if (isCameraOn) cameraOnIcon else cameraOffIcon)
    }

    companion object {
        const val defaultFlags = 0
    }
}
