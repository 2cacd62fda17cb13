/*
 * Runs the anchor's side of a one-to-one video call, from ringing through the connected call to
 * hang-up. onViewCreated reads the call parameters from the arguments and binds the views. It then
 * takes one of three paths: join the room as caller (pendingPlayer), answer at once for a match
 * (pendingStart), or show the incoming-call UI. IM signals arrive through EventBus in
 * onChatLiveImEvent and move the call along. onCallAccepted sets mode to 1, which marks the
 * connected state that the hang-up, camera and back-press logic check. Each local hang-up, whether
 * from backgrounding, a charge failure or a quality tip, goes through sendHangUpMessage.
 */
package app.livechat

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.galnovo.common.event.AppSwitchToBackground
import com.galnovo.common.event.FastMatchRematchEvent
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.common.utils.DialogUitl
import com.galnovo.im.bean.ImMessageBean
import com.galnovo.im.custom.SendCircleView
import com.galnovo.im.event.ChatLiveImEvent
import com.galnovo.one.activity.ChatV2BaseActivity
import app.res4.R
import app.util2.RouteNavigator
import app.util2.StringResolver
import app.util2.StringUtils
import app.util2.ToastUtil
import app.util2.VersionHelper
import org.greenrobot.eventbus.EventBus
import app.report.EventTracker
import app.event2.ChatEvent
import app.event2.UserBehaviorEvent
import image.glide.ImageLoader2
import app.gift.JsonBuilder
import app.call.CallSignaling
import app.call.TimChatManager
import app.http.response.MatchApi
import app.res5.UserSession
import message.ChatMessage
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * isCaller is overridden to always return true, whether the anchor started the call or is
 * answering it.
 */
class ChatV2AnchorPlayAndPushFragment : BasePlayAndPushFragment() {
    /** 应用退到后台时挂断通话 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backStageToCloseStream(event: AppSwitchToBackground) {
        // Runs only once onCallAccepted has set mode to 1; if the app goes to the background while
        // still ringing, this handler does nothing.
        if (mode == 1) {
            sendHangUpMessage("主播端 app退到后台，挂断", "目前在通话界面，主播点击物理返回按钮。主播在通话过程中，主动挂断通话")
        }
    }


    /**
     * 请求主播扣费
     */
    override fun requestTimeCharge() {
        // The callback is built once and reused for every charge request. It reads fields such as
        // elapsedMinutes and freeTrialType when the response arrives, not when the request was
        // sent.
        if (httpCallback == null) {
            httpCallback = object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String, info: Array<out String>?) {
                    // Responses that arrive after the host activity is gone or finishing are
                    // dropped, so no dialog is shown on a dead window.
                    if (activity ==null || activity?.isFinishing == true) return
                    if (code == 0) {
                        if (info != null && info.isNotEmpty()) {
                            val infoDataJson = JSON.parseObject(info[0])
                            // fastjson's getIntValue gives 0 for a missing key, so the tips dialog
                            // shows only when the server sends istips equal to 1.
                            val isTip=infoDataJson.getIntValue("istips")
                            if(isTip==1){
                                // The dialog is skipped only in the single case freeTrialType 4
                                // with elapsedMinutes 1. For example, type 4 at minute 2, or type
                                // 1 at minute 1, still shows it.
                                if (freeTrialType != 4 || elapsedMinutes != 1) {
                                    DialogUitl.showSimpleDialog(activity, StringResolver.getString(R.string.chat_coin_not_enough), infoDataJson.getString("tips"), true) { _, _ -> }
                                }
                            }
                        }
                        EventTracker.recordResult(true, "Live.AnchorCharge", oppositeUid, "ChatV2AnchorPlayAndPushFragment--code--->$code--msg-->$msg")
                    } else {
                        // Any nonzero code ends the call. With freeTrialType 4 at elapsedMinutes 2
                        // there is no toast, and callConnected is set true so that the quality
                        // callback reports the call as connected. In every other case the server
                        // message is toasted.
                        if (elapsedMinutes == 2 && freeTrialType == 4) {
                            callConnected = true
                        } else {
                            ToastUtil.showToast(msg)
                        }
                        sendHangUpMessage( "主播端扣费失败，挂断通话 code: $code","code: $code ,desc: 目前在通话界面，观众主动挂断行为，此处为调用TimeCharge出现错误。观众在通话过程中，主动挂断通话" )
                        EventTracker.recordResult(false, "Live.AnchorCharge", oppositeUid, "ChatV2AnchorPlayAndPushFragment--code--->$code--msg-->$msg")
                    }
                }

                // A network error is only recorded. Unlike a nonzero code, it does not hang up the
                // call.
                override fun onError(msg: String?) {
                    super.onError(msg)
                    EventTracker.recordResult(false, "Live.AnchorCharge", oppositeUid, "ChatV2AnchorPlayAndPushFragment--msg-->$msg")
                }
            }
        }
        // force is 1 when giftAnimationEnabled is set. That flag comes from the must_time_charge
        // argument, or from isMustTimeCharge on a later action 10 signal.
        HttpClient.getInstance().get("Live.AnchorCharge", "liveAnchorCharge")
            .params("uid", UserSession.instance.uid)
            .params("token", UserSession.instance.token)
            .params("touid", oppositeUid)
            .params("showid", showId)
            .params("force", if (giftAnimationEnabled) 1 else 0)
            .execute(httpCallback)
    }

    /**
     * Shows the connecting view and clears the host's isVisible flag. The cast assumes the host is
     * a ChatV2BaseActivity; any other host throws ClassCastException. It then stops the ring and,
     * if the ring fragment is attached, passes it to RouteNavigator.addChildFragment.
     */
    override fun showConnectedView() {
        connectingView.visibility = View.VISIBLE
        activity?.let {
            (it as ChatV2BaseActivity).isVisible= false
        }
        lastFaceVisible = true
        if (callRingFragment != null) {
            callRingFragment!!.stopRinging()
            if (callRingFragment!!.isAdded) {
                RouteNavigator.addChildFragment(this, callRingFragment!!)
            }
        }
        reportButton.visibility = View.VISIBLE
    }

    /**
     * As caller, the anchor starts publishing and shows the outgoing ring UI, then waits for the
     * peer's action 10. As callee, the call was already answered, so the connected state is
     * entered directly.
     */
    override fun onRoomConnected() {
        if (pendingPlayer) {
            startPublishing()
            // 显示来电fragment
            showCallFragment()
        } else {
            onCallAccepted()
        }
    }

    /**
     * Enters the connected call: shows the in-call controls, loads the image held in
     * anchorNickname (filled from the AVATAR argument), starts both streams and sets mode to 1.
     */
    override fun onCallAccepted() {
        groupBottomBtn.visibility = View.VISIBLE
        llBaseInfo.visibility = View.VISIBLE
        val ivAnchorInfoAvatar = view?.findViewById<ImageView>(R.id.chat_v2_anchor_play_and_push_fragment_avatar)
        ImageLoader2.loadWithDefaultPlaceholder(activity, anchorNickname, ivAnchorInfoAvatar)
        titleView.text = userNiceName
        // Swaps only when the push group is the tracked front view, which is the state
        // onViewCreated leaves on the caller path.
        if (currentFrontView === pushGroup) {
            swapViews()
        }
        startPublishing()
        startPlaying()
        // The quality handler exists only when the config flag qualityDialogIsOpen is 1, and it is
        // created once per fragment.
        if (UserSession.instance.config?.qualityDialogIsOpen == 1) {
            if (null == timerHandler) {
                timerHandler = BasePlayAndPushFragment.ChatHandler(this)
            }
        }

        // When giftAnimationEnabled is set, the timer does not start here; an action 14 signal
        // from the peer starts it.
        if (!giftAnimationEnabled) {
            startChatTimer()
        }
        startPublishing()

        // Only on the callee path does the anchor send the accept signal and an action 11 message.
        // That message carries pushStreamId under "pull", along with language, platform and
        // version. On the caller path the peer's action 10 already began the call.
        if (!pendingPlayer) {
            sendCallAccept()
            val peerUid = oppositeUid
            val accept = ChatMessage(peerUid, "action:11", "主播经过拉流、推流流程。主播推流成功")
            val data = JsonBuilder.singleJson("method", "call")
            data["action"] = 11.toByte()
            data["pull"] = pushStreamId
            data["system_language"] = Locale.getDefault().language
            data["platform"] = "Android"
            data["version"] = UserSession.instance.appVersion
            TimChatManager.instance.sendCustomMessage(
                peerUid,
                data.toJSONString(),
                false,
                accept
            )
        }
        // mode 1 is what onCallHang, isAvailable, backgrounding and the action 100 handler check.
        mode = 1
        // The signal monitor starts only for an Android peer when heartDetectIsOpen is 1. The if
        // has no braces and covers only the next statement.
        if (VersionHelper.isAndroidPlatform(clientPlatform) &&
            UserSession.instance.config?.heartDetectIsOpen == 1
        )
            startSignalMonitor()
        chatAdapter?.addMessage(ImMessageBean())
    }

    /**
     * Several guards drop a hang-up: a repeat after callHangingUp is set, a hang-up before the
     * call is connected (mode not 1), and one from any sender other than oppositeUid. Setting
     * callHangingUp makes a second hang signal for the same call a no-op.
     */
    override fun onCallHang(senderId: String, roomId: String?) {
        if (callHangingUp) {
            return
        }
        if (mode != 1) {
            return
        }
        if (TextUtils.isEmpty(senderId) || senderId != oppositeUid) {
            return
        }
        // An empty roomId is accepted, as is one equal to showId; a different room's hang-up is
        // ignored.
        if (TextUtils.isEmpty(roomId) ||
            TextUtils.isEmpty(roomId) || roomId == showId
        ) {
            callHangingUp = true
            qualityCallback?.invoke(chatElapsedSeconds, callConnected)
            dismissQualityDialog()
            stopSignalMonitor()
        }
    }

    /**
     * Handles leaving the screen and always returns true. In a call it only asks for confirmation
     * through the dialog. Before connection it hangs up at once, sending a cancel if the anchor
     * was calling or a decline if the anchor was being called, then exits.
     */
    override fun isAvailable(): Boolean {
        if (mode == 1) {
            DialogUitl.showConfirm(
                activity, StringResolver.getString(R.string.chat_hang_up_tip_video),
                HangUpDialogCallback(this, 0)
            )
        } else {
            MatchApi.hangUp(oppositeUid, showId, null)
            if (pendingPlayer) {
                val peerUid = oppositeUid
                val cancel = ChatMessage(peerUid, "action:3", "主播等待对方通话界面，点击物理返回键。主播向观众发起通话，主播主动取消通话")
                CallSignaling.cancelCall(peerUid, 1, cancel)
            } else {
                val peerUid = oppositeUid
                val bean = ChatMessage(peerUid, "action:5", "在主播收到用户来电界面，点击物理返回键。观众向主播发起通话，主播拒绝通话")
                CallSignaling.declineCall(peerUid, 1, bean)
            }
            callRingFragment?.stopRinging()
            onHostExit()
        }
        return true
    }

    /**
     * Reuses an IncomingCallFragment already in the content frame and builds a new one only when
     * none is there. Either way, the result is stored in callRingFragment.
     */
    fun showCallFragment() {
        var callFragment =
            childFragmentManager.findFragmentById(R.id.chat_v2_anchor_play_and_push_fragment_content_frame) as IncomingCallFragment?
        if (callFragment == null) {
            // IS_ACTIVE carries pendingPlayer, so the ring UI can tell an outgoing call from an
            // incoming one.
            val isActive = pendingPlayer

            // Null strings become empty before they go into the bundle.
            val avatar = anchorNickname ?: ""
            val name = userNiceName ?: ""
            val price = textTranslation ?: ""
            callFragment =
                IncomingCallFragment()
            val args = Bundle()
            args.putBoolean("IS_ACTIVE", isActive)
            args.putString("ROOM_ID", showId)
            args.putString("STREAM_ID", pushStreamId)
            args.putString("UID",oppositeUid)
            args.putString("AVATAR", avatar)
            args.putString("NAME", name)
            args.putString("PRICE", price)
            args.putBoolean("NEED_PLAY_CALL_RING", needPlayCallRing)
            args.putInt("module_Source", freeTrialType)
            callFragment.arguments = args
            val listener: CallRingFragment.CallListener = object : CallRingFragment.CallListener {
                // Mirrors the pre-connection branch of isAvailable: hang up by API, cancel or
                // decline by signal, stop the ring and exit.
                override fun onCancel() {
                    MatchApi.hangUp(oppositeUid, showId, null)
                    if (pendingPlayer) {
                        val peerUid = oppositeUid
                        val cancel = ChatMessage(peerUid, "action:3", "主播等待对方通话界面，点击取消按钮。主播向观众发起通话，主播主动取消通话")
                        CallSignaling.cancelCall(peerUid, 1, cancel)
                    } else {
                        val peerUid = oppositeUid
                        val bean = ChatMessage(peerUid, "action:5", "在主播收到用户来电界面，拒绝通话。观众向主播发起通话，主播拒绝通话")
                        CallSignaling.declineCall(peerUid, 1, bean)
                    }
                    callRingFragment?.stopRinging()
                    onHostExit()
                }

                override fun onDecline() {}
                // The call is answered only after checkPermissions reports a grant. On refusal,
                // the anchor gets a toast, the event is recorded, and the call keeps ringing.
                override fun onConnect() {
                    checkPermissions { isPermit ->
                        if (isPermit == true) {
                            MatchApi.answerCall(oppositeUid, showId, AnchorAnswerCallback(this@ChatV2AnchorPlayAndPushFragment))
                        } else {
                            EventTracker.recordEvent(UserBehaviorEvent("01010000000", 11))
                            ToastUtil.showToast(R.string.permission_camera_refused)
                        }
                    }
                }

                override fun onRetry() {}
                // The no-response toast is shown only when the anchor placed the call; an
                // unanswered incoming call exits without one.
                override fun onTimeout() {
                    if (activity != null && !activity!!.isFinishing) {
                        if (pendingPlayer) {
                            ToastUtil.showToast(R.string.chat_not_respone)
                        }
                        callRingFragment?.stopRinging()
                        onHostExit()
                    }
                }

                override fun onAccept() {
                    callRingFragment?.stopRinging()
                    onHostExit()
                }
            }
            callFragment.callListener=listener
            // Added only if not yet attached, so an existing instance is never added twice.
            if (!callFragment.isAdded)
                RouteNavigator.replaceChildFragment(this, callFragment, R.id.chat_v2_anchor_play_and_push_fragment_content_frame)
        }
        callRingFragment = callFragment
    }

    /**
     * type goes only to the tracking event, and desc becomes the ChatMessage text.
     * chatElapsedSeconds is passed in milliseconds; for example, 75 seconds becomes 75000 for
     * formatDuration. The action 8 message carries that duration and uses showId as zego_room_id.
     */
    fun sendHangUpMessage(type: String,desc: String) {
        val elapsedTime = StringUtils.formatDuration(chatElapsedSeconds * 1000)
        sendCallHang()
        val peerUid = oppositeUid
        val peerName = showId ?: ""
        val bean = ChatMessage(peerUid, "action:8", desc)
        val data = JsonBuilder.singleJson("method", "call")
        data["action"] = 8.toByte()
        data["type"] = 1
        data["content"] = elapsedTime
        data["platform"] = "Android"
        data["zego_room_id"] = peerName
        data["version"] = UserSession.instance.appVersion
        // Tracking is wrapped so that a failure there cannot stop the hang-up message from being
        // sent.
        try {
            EventTracker.recordEvent(ChatEvent("01010000000", peerUid ?: "", "",type, 24))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TimChatManager.instance.sendCustomMessage(peerUid, data.toJSONString(), true, bean)
        // The same teardown as onCallHang: report duration and connected state, close the quality
        // dialog and stop the monitor.
        qualityCallback?.invoke(chatElapsedSeconds, callConnected)
        dismissQualityDialog()
        stopSignalMonitor()
    }

    /**
     * Dispatches IM call signals by action code. Every branch checks that the sender is
     * oppositeUid and ignores events once the activity is gone or finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatLiveImEvent(imEvent: ChatLiveImEvent) {
        if (activity == null || activity!!.isFinishing) {
            return
        }
        val action = imEvent.action
        when (action.toInt()) {
            // The peer accepted; this needs a non-empty stream id from the peer.
            10 -> {
                val uid = imEvent.senderId
                val zegoStreamId = imEvent.audiencePlayUrl
                if (TextUtils.isEmpty(zegoStreamId) || TextUtils.isEmpty(uid) || uid != oppositeUid) {
                    return
                }
                // These two values update on every valid action 10, even a repeat that the
                // callAccepted guard then ignores.
                giftAnimationEnabled=imEvent.isMustTimeCharge
                if(imEvent.systemLanguage.isNotEmpty()){
                    systemLanguage=imEvent.systemLanguage
                }
                // 只处理第一次接听消息
                if (!callAccepted) {
                    callAccepted = true
                    playStreamId = zegoStreamId
                    if (imEvent.platform != null) {
                        clientPlatform = imEvent.platform
                    }
                    if (imEvent.version != null) {
                        clientVersion = imEvent.version
                    }
                    showConnectedView()
                    // As caller, the room was already joined in onViewCreated, so the call goes
                    // straight to onCallAccepted. Otherwise loginRoom runs, and when the room
                    // connects, onRoomConnected routes to onCallAccepted because pendingPlayer is
                    // false.
                    if (pendingPlayer) {
                        onCallAccepted()
                    } else {
                        loginRoom()
                    }
                }
            }
            // Peer cancelled. For a matched call (IS_MATCH), a rematch event is posted before
            // exiting.
            1 -> {
                val senderId = imEvent.senderId
                if (TextUtils.isEmpty(senderId) || senderId != oppositeUid) {
                    return
                }
                ToastUtil.showToast(R.string.chat_to_cancel)
                if (pendingStart) {
                    EventBus.getDefault().post(FastMatchRematchEvent())
                }
                onHostExit()
            }
            // A refusal counts only before connection (mode 0). The peer's own message is shown
            // when it is present, with the default text otherwise.
            7 -> {
                val sender = imEvent.senderId
                if (mode != 0 || TextUtils.isEmpty(sender) || sender != oppositeUid) {
                    return
                }
                if (!TextUtils.isEmpty(imEvent.message)) {
                    ToastUtil.showToast(imEvent.message)
                } else {
                    ToastUtil.showToast(R.string.chat_to_refuse)
                }
                onHostExit()
            }
            // Action 6 before connection is only tracked, and it does not change call state.
            6 -> {
                val qualitySender = imEvent.senderId
                if (mode == 0 && !TextUtils.isEmpty(qualitySender) && qualitySender == oppositeUid) {
                    try {
                        EventTracker.recordEvent(ChatEvent("01010000000", qualitySender, "",  "", 6))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // All checks for a hang-up live in onCallHang.
            9 -> {
                val hangUpSender = imEvent.senderId
                onCallHang(hangUpSender, imEvent.roomId)
            }
            // Starts the chat timer for this room, or when no room is given. This is the timer
            // that onCallAccepted skips when giftAnimationEnabled is set.
            14 -> {
                if (imEvent.senderId != oppositeUid) {
                    return
                }
                if (TextUtils.isEmpty(
                        imEvent.roomId
                    ) || imEvent.roomId == showId
                ) {
                    startChatTimer()
                }
            }
            // The peer's camera state is stored only during a connected call, and only for this
            // room or an empty room id.
            100 -> {
                val cameraOpen = imEvent.isAudienceCameraOpen
                val sender = imEvent.senderId
                val roomId = imEvent.roomId
                if (mode != 1 ||
                    TextUtils.isEmpty(sender) ||
                    sender != oppositeUid
                ) {
                    return
                }
                if (TextUtils.isEmpty(roomId) ||
                    TextUtils.isEmpty(roomId) || roomId == showId
                ) {
                    audienceCameraOpen = cameraOpen
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat_v2_anchor_play_and_push, container, false)
    }

    /**
     * Arguments must be read before anything else, because the view setup and the start path below
     * depend on pendingPlayer and pendingStart. module_Source defaults to 1 when absent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            pendingPlayer = args.getBoolean("IS_ACTIVE", false)
            showId = args.getString("ROOM_ID")
            pushStreamId = args.getString("PUSH_STREAM_ID")
            playStreamId = args.getString("PLAY_STREAM_ID")
            oppositeUid = args.getString("UID")
            anchorNickname = args.getString("AVATAR")
            userNiceName = args.getString("NAME")
            textTranslation = args.getString("PRICE")
            systemLanguage = args.getString("SYSTEM_LANGUAGE")
            needPlayCallRing = args.getBoolean("NEED_PLAY_CALL_RING")
            pendingStart = args.getBoolean("IS_MATCH", false)
            clientPlatform = args.getString("OPPOSITE_SIDE_PLATFORM")
            clientVersion = args.getString("OPPOSITE_SIDE_VERSION")
            giftAnimationEnabled = args.getBoolean("must_time_charge", false)
            freeTrialType = args.getInt("module_Source", 1)
        }

        // Views are bound through requireView, which is valid here because onViewCreated runs
        // after the view exists.
        rootView = requireView().findViewById<ViewGroup>(R.id.chat_v2_anchor_play_and_push_fragment_root)
        muteIcon = requireView().findViewById<ImageView>(R.id.chat_v2_anchor_play_and_push_fragment_mute_icon)
        playGroup = requireView().findViewById<View>(R.id.chat_v2_anchor_play_and_push_fragment_play_group)
        pushGroup = requireView().findViewById<View>(R.id.chat_v2_anchor_play_and_push_fragment_push)
        playView = requireView().findViewById<View>(R.id.chat_v2_anchor_play_and_push_fragment_play)
        pushView = requireView().findViewById<View>(R.id.chat_v2_anchor_play_and_push_fragment_push)
        smallWindowContainer = requireView().findViewById<FrameLayout>(R.id.chat_v2_anchor_play_and_push_fragment_small_window_container)
        frontWindowContainer = requireView().findViewById<FrameLayout>(R.id.chat_v2_anchor_play_and_push_fragment_front_window_container)
        chatTimeView = requireView().findViewById<TextView>(R.id.chat_v2_anchor_play_and_push_fragment_time)
        reportButton = requireView().findViewById<ImageView>(R.id.chat_v2_anchor_play_and_push_fragment_report_button)
        ivTranslate = requireView().findViewById<ImageView>(R.id.iv_translate)
        mEditText = requireView().findViewById<EditText>(R.id.edit)
        btnFace = requireView().findViewById<ImageView>(R.id.btn_face)
        btnSend = requireView().findViewById<SendCircleView>(R.id.view_chat_room_btn_send)
        faceContainer = requireView().findViewById<FrameLayout>(R.id.face_container)
        llBaseChat = requireView().findViewById<LinearLayout>(R.id.chat_v2_anchor_play_and_push_fragment_chat_button)
        bottomChat = requireView().findViewById<ConstraintLayout>(R.id.bottom)
        recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        groupBottomBtn = requireView().findViewById<Group>(R.id.chat_v2_anchor_play_and_push_fragment_live_action_group)
        llBaseInfo = requireView().findViewById<LinearLayout>(R.id.chat_v2_anchor_play_and_push_fragment_timer_group)
        titleView = requireView().findViewById<TextView>(R.id.chat_v2_anchor_play_and_push_fragment_name)
        connectingView = requireView().findViewById<View>(R.id.tv_anchor_connecting)
        // playGroup is the front by default. On the caller path, swapViews runs and pushGroup
        // becomes the tracked front.
        currentFrontView = playGroup
        var frontView: View? = null
        if (pendingPlayer) {
            swapViews()
            frontView = pushGroup
        } else {
            frontView = playGroup
        }
        currentFrontView = frontView!!
        requireView().findViewById<FrameLayout>(R.id.chat_v2_anchor_play_and_push_fragment_small_window_container)
            .setOnClickListener(HangUpClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.chat_v2_anchor_play_and_push_fragment_mute_button).setOnClickListener(VideoToggleClickListener(this))
        // chatTopic is set before the listeners are attached.
        chatTopic = "主播端 用户点击挂断按钮，结束通话"
        requireView().findViewById<LinearLayout>(R.id.chat_v2_anchor_play_and_push_fragment_hang_up_button).setOnClickListener(HangUpTipClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.chat_v2_anchor_play_and_push_fragment_camera_switch_button).setOnClickListener(EndCallClickListener(this))
        requireView().findViewById<ImageView>(R.id.chat_v2_anchor_play_and_push_fragment_gift_button).setOnClickListener(ClearCallClickListener(this))
        // Base listeners are registered only after every view field above is bound.
        super.initListeners()

        // There are three start paths: the caller joins the room; a matched callee answers at once
        // with no ring UI; any other callee sees the incoming-call UI.
        if (pendingPlayer) {
            loginRoom()
        } else {
            if(pendingStart){
                MatchApi.answerCall(oppositeUid, showId, AnchorAnswerCallback(this@ChatV2AnchorPlayAndPushFragment))
            }else{
                showCallFragment()
            }
        }
    }

    override val isCaller: Boolean get() {
        return true
    }

    /**
     * A quality tip ends the call, and tipType becomes the tracked hang-up type.
     */
    override fun showQualityTip(tipType: String) {
        sendHangUpMessage(tipType,"目前在通话界面，主播点击物理返回按钮。主播在通话过程中，主动挂断通话")
    }


}
