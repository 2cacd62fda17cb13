/*
 * Runs the shared side of a one-to-one video call on the Zego Express engine: it publishes the
 * local camera through a beauty filter, plays the remote stream, and exchanges call-control
 * commands with the other user in the room. When a view is created, the fragment builds the
 * FURenderer before it calls initZegoEngine, because every engine setup wraps that renderer in a
 * new BeautyVideoHandler. A ZegoEventListener holds only a weak reference to the fragment. It
 * turns engine callbacks and the callAccept, callHang and timeCharge commands into calls on the
 * fragment's abstract hooks. ChatTimerHandler ticks once per second to show the call time and to
 * request a charge each minute, while checkVideoQuality compares lastGoodQualityTime against a
 * configured limit to show or hide a bad-quality dialog. A text chat bar with an emoji pager,
 * translation flags, reporting and gift dialogs sits on top of the video views that subclasses
 * bind.
 */
package app.livechat

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.beauty.FURenderer
import com.galnovo.common.CommonAppContext
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.im.bean.ImMessageBean
import com.galnovo.im.custom.SendCircleView
import com.galnovo.one.custom.TopGradual

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode
import im.zego.zegoexpress.constants.ZegoTrafficControlProperty
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoCodecID
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zegoexpress.entity.ZegoVideoConfig

import java.lang.ref.WeakReference
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

import app.util2.DebouncedClickListener
import app.util2.DialogHelper
import app.util2.PermissionMessages
import app.util2.AppPrefs
import app.util2.RouteNavigator
import app.util2.StringUtils
import app.util2.ToastUtil
import app.res4.ResourceIds
import app.res4.StringResourceIds
import app.res4.LayoutResourceIds
import app.res4.DrawableResourceIds
import app.res.StringRes
import app.res.HeartBeatChecker
import app.res5.UserSession
import org.greenrobot.eventbus.EventBus
import app.event2.ReportEvent
import app.event2.UserBehaviorEvent
import app.event2.ActivityEvent
import app.report.EventTracker
import faq.FaqStore
import app.face.FaceClickListener
import app.dialog.BadQualityDialog
import app.dialog.CommonConfirmDialog
import app.dialog.ReportOptionsDialog
import app.gift.GiftDialog
import app.gift.JsonBuilder
import app.base.ResultCallback
import app.base.Availability
import app.base.TaskListener
import app.call.TimChatManager
import app.call.EmoticonSpans
import app.chat3.MatchChatAdapter
import app.chatroom.VipChecker
import app.callback.MultiTouchListener
import app.callback.SendMessageEditorListener
import app.http.response.ApiResponseCallback
import app.beauty2.BeautyVideoHandler
import giftanim.GiftAnimationController
import message.ChatMessage
import adapter.FacePagerAdapter
import ui.dialog.StartTimeChargeDialog

/**
 * Subclasses must bind every lateinit view and supply isCaller and the call hooks. The onFailure
 * and onComplete overrides act as the emoji pager's insert and backspace actions on mEditText.
 */
abstract class BasePlayAndPushFragment : Fragment(), FaceClickListener,
    Availability,
    TaskListener {

    /**
     * Created on the first tap of reportButton and then reused, so its listener keeps using this
     * fragment's showId and oppositeUid.
     */
    var reportDialog: ReportOptionsDialog? = null
    /**
     * Filled in by ReportOptionsCallback. Until then the dialog's getReportOptions returns null.
     */
    var reportOptions: ReportOptionsBeanV2? = null
    /**
     * Once set, no further option request is made, even if the first request never fills
     * reportOptions.
     */
    var reportOptionsRequested = false

    /**
     * Only the value 1 lets ChatTimerHandler increment elapsedMinutes and call requestTimeCharge.
     */
    var mode = 0

    /**
     * One of the four conditions sendTextMessage checks before marking an outgoing message for
     * translation.
     */
    var allowTranslate = true

    /**
     * Serves as the Zego room id for login, commands and logout. It is also the session id that
     * incoming gifts must match.
     */
    var showId: String? = null
    /**
     * The stream startPublishing pushes; sendCallAccept sends it so the other side can play it.
     */
    var pushStreamId: String? = null
    /**
     * Set from the peer's pushStreamId when a callAccept arrives. While it is null, startPlaying
     * and the stop call in releaseEngine do nothing.
     */
    var playStreamId: String? = null
    var oppositeUid: String? = null
    protected var anchorNickname: String? = null
    protected var userNiceName: String? = null
    protected var systemLanguage: String? = null
    protected var clientPlatform: String? = null
    protected var clientVersion: String? = null
    protected var pushEnabled = false

    var pendingStart = false

    var textTranslation: String? = null

    protected var targetLanguage: String? = null

    protected var chatAdapter: MatchChatAdapter? = null

    var pushRoomId: String? = null
    var playRoomId: String? = null
    /**
     * Set by initZegoEngine, either to a newly created engine or to the one
     * ZegoExpressEngine.getEngine already holds.
     */
    var zegoEngine: ZegoExpressEngine? = null
    /**
     * Assigned in onViewCreated, so checkPermissions must not run before the view exists.
     */
    private lateinit var permissionUtil: FaqStore

    /**
     * Receivers of the custom room commands.
     */
    var zegoUserList: ArrayList<ZegoUser>? = null

    /**
     * playView and pushView are the canvases for the remote and local video. playGroup and
     * pushGroup are the containers that swapViews moves between windows.
     */
    protected lateinit var playView: View
    protected lateinit var pushView: View
    protected lateinit var playGroup: View
    protected lateinit var pushGroup: View

    /**
     * WeakReferenced Timer Handler
     */
    protected var chatTimerHandler: Handler? = null

    /**
     * 用于显示信号弱时使用
     */
    @Volatile
    var lastGoodQualityTime = 0L
    /**
     * When this is non-null, checkVideoQuality posts CHAT_TIMER_MSG_TIMER_UPDATE to it every 3000
     * ms. The first-frame callback starts that loop only if the handler exists.
     */
    var timerHandler: Handler? = null

    //===========================UI控件==========================
    protected lateinit var smallWindowContainer: FrameLayout
    protected lateinit var frontWindowContainer: FrameLayout
    /**
     * Records which group is in frontWindowContainer; swapViews compares it with playGroup to
     * decide the direction of the swap.
     */
    protected lateinit var currentFrontView: View

    lateinit var bottomChat: ConstraintLayout
    protected lateinit var groupBottomBtn: Group

    protected lateinit var recyclerView: RecyclerView

    lateinit var ivTranslate: ImageView

    protected lateinit var muteIcon: ImageView
    protected lateinit var titleView: TextView
    lateinit var reportButton: ImageView

    lateinit var faceContainer: FrameLayout
    protected var faceView: View? = null
    protected lateinit var btnFace: ImageView
    protected lateinit var btnSend: SendCircleView
    lateinit var llBaseInfo: LinearLayout
    protected lateinit var llBaseChat: LinearLayout
    protected lateinit var mEditText: EditText
    protected lateinit var rootView: ViewGroup

    protected lateinit var chatTimeView: TextView
    @Volatile
    protected var chatTimerStarted = false
    protected var elapsedMinutes = 0
    /**
     * An uptime-based schedule anchor. It moves forward by 1000 each tick, and each tick is posted
     * for that exact time.
     */
    protected var chatStartTime: Long = 0
    /**
     * Starts at 1 so the first displayed value is one second and the first charge happens on the
     * first tick.
     */
    protected var chatElapsedSeconds = 1L
    protected var chatTimeTick = -1
    var chatTopic = ""
    /**
     * The value 4 selects the free-trial path in startChatTimer and in the countdown in
     * ChatTimerHandler.
     */
    protected var freeTrialType = 1
    var freeTrialStarted = false

    lateinit var connectingView: View
    protected var bottomTimerLayout: ConstraintLayout? = null
    /**
     * Counts down once per tick while freeTrialType is 4; it stops being decremented when it
     * reaches 0.
     */
    protected var freeTrialCountdown = 60
    protected var freeTrialTipView: TextView? = null

    protected lateinit var faRenderer: FURenderer

    protected var qualityDialog: BadQualityDialog? = null

    protected var httpCallback: HttpCallback? = null
    var notifyId: Int? = null

    /**
     * Refreshed in onResume. When it is false, switchCamera opens the VIP page instead of flipping
     * the camera.
     */
    internal var isSupportFrontCamera = VipChecker.isVip2()

    private var inputMethodManager: InputMethodManager? = null
    private var keyboardListener: DialogHelper? = null

    private var signalMonitor: HeartBeatChecker? = null

    @JvmField protected var muted = false

    private var frontCameraEnabled = true
    private var micEnabled = true

    var qualityCallback: ((Long, Boolean) -> Unit)? = null

    private lateinit var muteDrawable: Drawable
    private lateinit var unMuteDrawable: Drawable

    abstract val isCaller: Boolean

    /**
     * When this is true on the caller side, startChatTimer shows freeTrialDialog for 5000 ms.
     */
    protected var giftAnimationEnabled = false

    var lastFaceVisible = false

    private var giftAnimationView: GiftAnimationController? = null

    @Volatile
    var callHangingUp = false

    /**
     * Updated by audience_camera_enable commands. When it is false on the caller side, every
     * player quality report counts as good, because no remote video is expected.
     */
    var audienceCameraOpen = true

    private var customVideoProcessor: BeautyVideoHandler? = null

    /**
     * Decides what a callAccept leads to: onCallAccepted if true, otherwise a fresh loginRoom.
     */
    var pendingPlayer = false
    var callRingFragment: CallRingFragment? = null
    var needPlayCallRing = true
    /** Passed to qualityCallback when the call ends: a charge failed after the call went live. */
    var callConnected = false

    protected var isFreeCharging = false

    private var owerPassWordPopup: android.widget.PopupWindow? = null

    @Volatile
    protected var callAccepted = false

    @Volatile
    private var roomLoggedIn = false

    private var freeTrialDialog: StartTimeChargeDialog? = null

    /**
     * Re-runs initZegoEngine first, so a new event listener and beauty processor are attached
     * before the room login for showId as the current user.
     */
    open fun loginRoom() {
        initZegoEngine()
        zegoEngine?.loginRoom(
            showId,
            ZegoUser(
                UserSession.getInstance().userId,
                UserSession.getInstance().userInfo.userNiceName
            )
        )
    }

    /**
     * Must run after the subclass has bound all lateinit views. The emoji pager is built only when
     * faceView is still null, so calling this twice does not add a second pager.
     */
    protected open fun initListeners() {

        ivTranslate.isSelected = true

        ivTranslate.setOnClickListener(ViewClickListener(this, 0))

        // Only afterTextChanged acts: the send button is selected exactly when the field holds
        // text.
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString()
                btnSend.isSelected = !TextUtils.isEmpty(text)
            }
        })
        // The keyboard's editor action sends through SendMessageEditorListener, not through
        // btnFace or btnSend.
        mEditText.setOnEditorActionListener(SendMessageEditorListener(this))
        // Tapping the input field closes the emoji panel so that only the keyboard is shown.
        mEditText.setOnClickListener(object : DebouncedClickListener() {

            override fun onNoDoubleClick(v: View?) {
                hideFaceView()
            }
        })

        // Switches to typing: it hides the bottom buttons and the info row right away, opens the
        // keyboard, and posts VisibilityRunnable with code 2 after 200 ms.
        llBaseChat.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //点击输入框，切换到输入状态
                bottomChat.postDelayed(VisibilityRunnable(this@BasePlayAndPushFragment, 2), 200)
                groupBottomBtn.visibility = View.GONE
                llBaseInfo.visibility = View.GONE

                showKeyboard()
            }
        })
        btnFace.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The selected flag is the emoji panel state, and onKeyboardHeightChanged also
                // reads it. When selected, the keyboard is hidden and VisibilityRunnable code 1 is
                // posted after 250 ms. When deselected, the panel is hidden and the keyboard
                // reopens.
                btnFace.isSelected = !btnFace.isSelected
                if (btnFace.isSelected) {
                    hideKeyboard()
                    rootView.postDelayed(VisibilityRunnable(this@BasePlayAndPushFragment, 1), 250)
                } else {
                    hideFaceView()
                    showKeyboard()
                }
            }

        })
        btnSend.setOnClickListener(object : DebouncedClickListener() {

            override fun onNoDoubleClick(v: View?) {
                // The SendMessage event is recorded even when sendTextMessage returns early on
                // empty input.
                sendTextMessage()
                val event = ReportEvent("01010250000", null)
                event.biz_action = "SendMessage"
                event.data.put("opposite_id", oppositeUid ?: "")
                event.data.put("show_id", showId ?: "")
                EventTracker.recordEvent(event)
            }
        })
        if (faceView == null) {
            val inflater = LayoutInflater.from(context)
            faceView = inflater.inflate(
                LayoutResourceIds.view_chat_face,
                faceContainer, false
            )
            val radioGroup =
                faceView!!.findViewById<View>(ResourceIds.radio_group) as RadioGroup
            //viewPager的初始化操作
            val viewPager = faceView!!.findViewById<View>(ResourceIds.viewPager) as ViewPager
            // Keeps up to 10 pages on each side of the current one alive, so swiping does not
            // rebuild them.
            viewPager.offscreenPageLimit = 10
            val facePagerAdapter =
                FacePagerAdapter(context, this@BasePlayAndPushFragment)
            viewPager.adapter = facePagerAdapter
            viewPager.addOnPageChangeListener(app.match.ChatFacePageListener(radioGroup))

            val size = facePagerAdapter.count
            //初始化指示器
            for (j in 0 until size) {
                val indicatorView = inflater.inflate(
                    LayoutResourceIds.view_chat_indicator,
                    radioGroup, false
                ) as RadioButton
                // Gives each indicator a distinct id: page 0 gets 10000 and page 3 gets 10003. The
                // first one starts checked.
                indicatorView.id = j + 10000
                if (j == 0) {
                    indicatorView.isChecked = true
                }
                radioGroup.addView(indicatorView)
            }
            faceContainer.addView(faceView)
        }

        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            // Fills the list from the bottom, so the newest messages sit next to the chat bar.
            stackFromEnd = true
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(TopGradual())

        // Stays null if context, oppositeUid or userNiceName is null. The chat adapter's send and
        // add calls are then skipped through ?.
        chatAdapter = context?.let { ctx ->
            oppositeUid?.let { uid ->
                userNiceName?.let { name -> MatchChatAdapter(ctx, uid, name) }
            }
        }
        //init chat list
        recyclerView.adapter = chatAdapter
        recyclerView.setOnTouchListener(MultiTouchListener(this))
        // A tap on the large window is handled by ViewClickListener code 1; the translate icon
        // uses code 0.
        frontWindowContainer.setOnClickListener(ViewClickListener(this, 1))
        reportButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (reportDialog == null) {
                    reportDialog = ReportOptionsDialog.newInstance(object : ReportOptionsDialog.ReportActionListener {
                        override fun onOptionSelected(selectedOption: ReportOptionsBeanV2.ReportOption) {
                            val extraJson = "{\"showId\":\"${showId}\"}"
                            // Submits the chosen option against oppositeUid with showId in a small
                            // JSON extra. The result goes to ReportResultCallback.
                            CommonHttpUtil.reportSubmitV2(oppositeUid, 2, extraJson, selectedOption.id, ReportResultCallback(this@BasePlayAndPushFragment))
                        }
                        override fun getReportOptions(): ReportOptionsBeanV2? {
                            // The first call starts one fetch and returns null; later calls return
                            // whatever ReportOptionsCallback has stored.
                            if (reportOptions == null && !reportOptionsRequested) {
                                CommonHttpUtil.getReportOptionsV2(2, ReportOptionsCallback(this@BasePlayAndPushFragment))
                                reportOptionsRequested = true
                            }
                            return reportOptions
                        }
                    })
                }
                // Prevents showing the same dialog instance twice while it is already attached.
                if (reportDialog?.isAdded == false) {
                    reportDialog?.show(childFragmentManager, "CommonReportDialogV2")
                }
            }
        })

    }

    /**
     * Records a behavior event, then opens GiftDialog. It passes oppositeUid as the receiver,
     * showId as both the session and the target id, and isCaller as chatisask.
     */
    fun showGiftDialog(listener: GiftDialog.GiftListener?) {
        val userBehaviorEvent = UserBehaviorEvent("01010250101", "", oppositeUid, 18)
        EventTracker.recordEvent(userBehaviorEvent)
        val fragment = GiftDialog()
        val args = Bundle()
        args.putString("liveUid", oppositeUid)
        args.putString("chatSessionId", showId)
        args.putString("chatParamType", "live")
        args.putString("chatTargetId", showId)
        args.putString("firebase_type", "screen_video_call_send_gift")
        args.putBoolean("chatisask", isCaller)
        fragment.arguments = args
        fragment.listener = listener
        fragment.show(childFragmentManager, "ChatGiftDialogFragment")
    }

    /**
     * Tells the peer the call is accepted. The receiver's onIMRecvCustomCommand reads pushStreamId
     * as its playStreamId, along with system_language, platform and version. The send result
     * callback is empty.
     */
    fun sendCallAccept() {
        if (zegoUserList == null) {
            zegoUserList = ArrayList()
            zegoUserList!!.add(ZegoUser(oppositeUid, oppositeUid))
        }
        val jsonObject2 = JSONObject()
        jsonObject2["action"] = "callAccept"
        jsonObject2["pushStreamId"] = pushStreamId
        jsonObject2["platform"] = "Android"
        jsonObject2["app_chanel"] = "google-pro"
        jsonObject2["sendUId"] = UserSession.getInstance().userId
        jsonObject2["system_language"] = Locale.getDefault().language
        jsonObject2["version"] = UserSession.getInstance().appVersion
        zegoEngine?.sendCustomCommand(
            showId,
            jsonObject2.toJSONString(),
            zegoUserList
        ) { }

    }

    /**
     * Sends callHang with sendUId and zego_room_id, which the receiver passes to onCallHang.
     * Missing showId becomes an empty room id in the payload.
     */
    fun sendCallHang() {
        if (zegoUserList == null) {
            zegoUserList = ArrayList()
            zegoUserList!!.add(ZegoUser(oppositeUid, oppositeUid))
        }
        val payload = JSONObject()
        payload["action"] = "callHang"
        payload["zego_room_id"] = showId ?: ""
        payload["platform"] = "Android"
        payload["sendUId"] = UserSession.getInstance().userId
        payload["app_chanel"] = "google-pro"
        payload["version"] = UserSession.getInstance().appVersion

        zegoEngine?.sendCustomCommand(
            showId,
            payload.toJSONString(),
            zegoUserList
        ) { }
    }

    /**
     * 观众通知对方开始计费
     */
    fun sendTimeCharge() {
        // Only the callee sends timeCharge. The caller starts its own timer when the command
        // arrives.
        if (isCaller) {
            return
        }


        if (zegoUserList == null) {
            zegoUserList = ArrayList()
            zegoUserList!!.add(ZegoUser(oppositeUid, oppositeUid))
        }
        val jsonObject2 = JSONObject()
        jsonObject2["action"] = "timeCharge"
        jsonObject2["zego_room_id"] = showId ?: ""
        jsonObject2["platform"] = "Android"
        jsonObject2["sendUId"] = UserSession.getInstance().userId
        jsonObject2["app_chanel"] = "google-pro"
        jsonObject2["version"] = UserSession.getInstance().appVersion
        zegoEngine?.sendCustomCommand(
            showId,
            jsonObject2.toJSONString(),
            zegoUserList
        ) { }

        val senderId = oppositeUid
        val classId = showId
        val message = ChatMessage(senderId, "action:12", "观众完成拉流开始计费")
        // Besides the room command, the same notice goes to oppositeUid as a TimChatManager custom
        // message with method call, the room id, the device language, platform and version.
        val json = JsonBuilder.singleJson("method", "call")
        json["action"] = 14.toByte()
        json["zego_room_id"] = classId
        //加个当前语言
        json["system_language"] = Locale.getDefault().language
        json["platform"] = "Android"
        json["version"] = UserSession.getInstance().appVersion
        TimChatManager.getInstance().sendCustomMessage(
            senderId,
            json.toJSONString(),
            false,
            message
        )

    }

    /**
     * Sends the trimmed input. An empty input shows a toast and leaves the field as it is.
     */
    fun sendTextMessage() {
        val userInput = mEditText.text.toString().trim()
        if (TextUtils.isEmpty(userInput)) {
            ToastUtil.show(StringRes.content_empty)
            return
        }
        //表情处理
        val preProcessText = userInput.replace("\\[([\u4e00-\u9fa5\\w])+\\]".toRegex(), "")
        // Translation needs leftover text, a known peer language, allowTranslate, and a peer
        // language that differs from the device's. Example: "hola [smile]" with peer "en" and
        // device "es" is marked for translation.
        val needTranslate = preProcessText.isNotEmpty() && !TextUtils.isEmpty(systemLanguage) &&
                allowTranslate && systemLanguage != Locale.getDefault().language
        val msg = TimChatManager.getInstance().buildRobotMessage(oppositeUid, userInput, needTranslate)
        // If no message can be built, a failure toast is shown and the typed text is kept.
        if (null == msg) {
            ToastUtil.show(StringResourceIds.im_msg_send_failed)
            return
        } else {
            msg.isNeedTranslate = needTranslate
            msg.targetLanguage = systemLanguage
        }
        // The field is cleared only after a message object exists, and then the adapter sends it.
        mEditText.setText("")
        chatAdapter?.sendMessage(msg)
    }

    open fun setMute(muted: Boolean) {
        // Mutes or unmutes the published audio through the engine.
        zegoEngine?.mutePublishStreamAudio(muted)
        muteIcon.setImageDrawable(if (this.muted) muteDrawable else unMuteDrawable)
    }

    override fun onResume() {
        super.onResume()

        // Reads the VIP state again each time the fragment resumes. If it is not set,
        // VipStatusCallback fetches it from the server.
        isSupportFrontCamera = VipChecker.isVip2()
        if (!isSupportFrontCamera) {
            CommonHttpUtil.getMyVip(VipStatusCallback(this))
        }
    }

    /**
     * Registers for EventBus here, and onDestroyView unregisters. faRenderer must be built before
     * initZegoEngine, which wraps it in BeautyVideoHandler; a null context would leave it unset
     * and make that call throw. The drawables use activity!!, so this runs only while attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        FURenderer.initialize(CommonAppContext.sInstance)
        context?.let {
            faRenderer = FURenderer.Builder(it)
                .maxFaces(4)
                .inputTextureType(0)
                .build()
        }
        initZegoEngine()
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboardListener = DialogHelper(activity)
        // A hidden keyboard is passed on as height 0, which onKeyboardHeightChanged treats as
        // closed.
        keyboardListener!!.setKeyboardHeightCallback(object :
            DialogHelper.KeyboardHeightCallback {
            override fun onKeyboardHidden(height: Int) {
                onKeyboardHeightChanged(0)
            }

            override fun onKeyboardShown(height: Int) {
                onKeyboardHeightChanged(height)
            }
        })
        permissionUtil = FaqStore(
            activity
        )
        muteDrawable = ContextCompat.getDrawable(activity!!, DrawableResourceIds.o_chat_mute_0)!!
        unMuteDrawable = ContextCompat.getDrawable(activity!!, DrawableResourceIds.o_chat_mute_1)!!
    }

    /**
     * Leaves typing mode: it hides the chat bar, shows the bottom buttons, and posts
     * VisibilityRunnable code 0 after 200 ms.
     */
    fun showPlayGroup() {
        bottomChat.visibility = View.GONE
        groupBottomBtn.visibility = View.VISIBLE

        llBaseInfo.postDelayed(VisibilityRunnable(this, 0), 200)
    }

    /**
     * The CHAT_TIMER codes are Message.what values: the first two go to ChatTimerHandler, the last
     * two to ChatHandler.
     */
    companion object {
        const val REQUEST_NONE = 0

        private const val ZEGO_APP_ID = 0L
        private const val ZEGO_APP_SIGN = "YOUR_ZEGO_APP_SIGN"

        private const val CHAT_TIMER_MSG_SHOW_CHAT = 1188
        private const val CHAT_TIMER_MSG_DISMISS_DIALOG = 1199
        private const val CHAT_TIMER_MSG_TIMER_UPDATE = 8192
        private const val CHAT_TIMER_MSG_SIGNAL_START = 8193
    }

    /**
     * Inserts the chosen emoticon as a span at the cursor, so it sits inside the typed text.
     */
    override fun onFailure(tag: String?, imageResId: Int) {
        val editable = mEditText.text
        editable.insert(
            mEditText.selectionStart,
            EmoticonSpans.spanWithIcon(tag, imageResId)
        )
    }

    /**
     * Acts only while the panel is showing, and deselects btnFace so the toggle matches.
     */
    fun hideFaceView() {
        if (faceContainer.visibility != View.GONE) {
            faceContainer.visibility = View.GONE
            btnFace.isSelected = false
        }
    }

    fun hideKeyboard() {
        inputMethodManager?.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    /**
     * Acts as backspace. If the character before the cursor is ']', it deletes back to the nearest
     * '['. Example: "ok[smile]" with the cursor at 9 finds '[' at 2, deletes 2 to 9 and leaves
     * "ok". Otherwise, or when no '[' exists, one character is deleted. At position 0 nothing
     * happens.
     */
    override fun onComplete() {
        val start = mEditText.selectionStart
        val content = mEditText.text.toString()
        if (start > 0) {
            val last = content.substring(start - 1, start)
            // 删除整个表情标签
            if ("]" == last) {
                val sIndex = content.lastIndexOf("[", start - 1)
                if (sIndex >= 0) {
                    mEditText.text.delete(sIndex, start)
                    return
                }
            }
            mEditText.text.delete(start - 1, start)
        }
    }

    protected open fun onKeyboardHeightChanged(offset: Int) {
        // A closed keyboard returns to the video layout only if the emoji panel is not taking its
        // place.
        if (offset == 0 && !btnFace.isSelected) {
            //系统软键盘关闭了，显示推流和播放view
            showPlayGroup()
        }

        // Lifts the chat bar and the message list together by the keyboard height. Example: 800 px
        // gives translationY -800, and 0 puts both back.
        val translation = -offset.toFloat()
        bottomChat.translationY = translation
        recyclerView.translationY = translation
    }

    private fun initZegoEngine() {
        // Detaches the handler from any existing engine first, so an earlier fragment's listener
        // stops getting callbacks. The engine is then created or reused.
        ZegoExpressEngine.getEngine()?.setEventHandler(null)
        zegoEngine = if (ZegoExpressEngine.getEngine() == null) {
            ZegoExpressEngine.createEngine(
                ZEGO_APP_ID,
                ZEGO_APP_SIGN,
                false,
                ZegoScenario.LIVE,
                CommonAppContext.sInstance,
                null
            )
        } else {
            ZegoExpressEngine.getEngine()

        }
        zegoEngine?.setEventHandler(ZegoEventListener(this))
        // Enables GL_TEXTURE_2D custom processing and installs a new BeautyVideoHandler on each
        // call, so camera frames pass through faRenderer before they are encoded.
        val config = ZegoCustomVideoProcessConfig()

        config.bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
        zegoEngine?.enableCustomVideoProcessing(true, config)
        // 然后把处理程序设置给ZEGO SDK，ZEGO SDK 就可以获取并处理帧数据
        customVideoProcessor = BeautyVideoHandler(faRenderer)
        zegoEngine?.setCustomVideoProcessHandler(customVideoProcessor)
    }

    /**
     * onCallAccepted runs on callAccept when pendingPlayer is set. onCallHang gets the sender id,
     * or an empty string, and the room id. onRoomConnected runs once per login. requestTimeCharge
     * runs each charged minute.
     */
    protected abstract fun onCallAccepted()
    protected abstract fun onCallHang(userId: String, roomId: String?)
    protected abstract fun onRoomConnected()
    protected abstract fun requestTimeCharge()

    /** The callee answered: show "connecting", stop the ring page. */
    abstract fun showConnectedView()

    protected fun showKeyboard() {
        // Does nothing when the input service was not obtained. The field takes focus first,
        // because the soft input attaches to the focused view.
        inputMethodManager?.run {
            mEditText.requestFocus()
            showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
        }
    }

    /**
     * Asks for camera and microphone. If the request is refused and the first list in users is not
     * empty, a dialog offers to open app settings. The allow callback always receives the final
     * result.
     */
    protected fun checkPermissions(allow: (Boolean) -> Unit) {
        permissionUtil.requestPermissionsIfNeeded(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ), object : ResultCallback<Boolean>() {
                override fun onDetails(success: Boolean, users: List<List<String>>) {
                    if (!success && !(users[0] as Collection<*>).isEmpty()) {
                        activity?.apply {
                            val fragment = this@BasePlayAndPushFragment
                            CommonConfirmDialog.newInstance(
                                fragment.getString(StringResourceIds.permission_setting_tip),
                                PermissionMessages.buildPermissionMessage(users),
                                fragment.getString(StringResourceIds.cancel),
                                fragment.getString(StringResourceIds.main_me_v2_item_title_setting),
                                DismissDialogAction(),
                                OpenAppSettingsAction(fragment)
                            ).show(supportFragmentManager, "ShowPhoto")
                        }
                    }
                }

                override fun onResult(value: Boolean) {
                    allow(value)
                }
            })
    }

    fun onHostExit() {
        // Runs only while the activity is present and not finishing: it releases the engine, then
        // finishes the activity.
        if (activity?.isFinishing == false) {
            releaseEngine()
            activity?.finish()
        }
    }

    open fun startPlaying() {
        // Plays playStreamId into playView with aspect fill and an automatic video layer. This is
        // called for each added stream and again after a play failure, without checking the added
        // stream's id.
        if (playStreamId != null) {
            val canvas = ZegoCanvas(playView)
            canvas.viewMode = ZegoViewMode.ASPECT_FILL
            val playerConfig = ZegoPlayerConfig()
            playerConfig.videoLayer = ZegoPlayerVideoLayer.AUTO
            zegoEngine?.startPlayingStream(playStreamId, canvas, playerConfig)
        }
    }

    open fun startPreview() {
        // Applies the current front or back choice before the preview starts, so a camera switch
        // made earlier carries over.
        zegoEngine?.useFrontCamera(frontCameraEnabled)
        val canvas = ZegoCanvas(pushView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        zegoEngine?.startPreview(canvas)
    }

    /**
     * Stops preview, publishing and playing, then detaches the beauty processor before releasing
     * its renderer. It hides the keyboard, logs out of showId and clears the event handler. The
     * engine object stays alive for later reuse by initZegoEngine.
     */
    fun releaseEngine() {
        zegoEngine?.stopPreview()
        zegoEngine?.stopPublishingStream()
        if (playStreamId != null) {
            zegoEngine?.stopPlayingStream(playStreamId)
        }
        zegoEngine?.setCustomVideoProcessHandler(null)
        customVideoProcessor?.renderer?.release()
        // A missing activity focus makes the !! throw. The catch keeps the rest of the release
        // running.
        try {
            val imm =
                CommonAppContext.sInstance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isAcceptingText && activity != null) {
                imm.hideSoftInputFromWindow(
                    activity!!.currentFocus!!.windowToken,
                    0
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (showId != null) {
            zegoEngine?.logoutRoom(showId)
        }
        zegoEngine?.setEventHandler(null)
        freeTrialDialog?.dismiss()
        freeTrialDialog = null
    }

    /**
     * Does nothing until pushStreamId is set. The preset code maps 1, 2, 4, 5 and 6 to 180P
     * through 1080P; any other value, such as 3, gives 360P. A configured value of 0 or less falls
     * back to 15 fps and 600 kbps.
     */
    open fun startPublishing() {
        //开始推流
        pushStreamId?.let {
            val videoConfig = ZegoVideoConfig(
                when (UserSession.getInstance().config.videoPushPreset) {
                    1 -> ZegoVideoConfigPreset.PRESET_180P
                    2 -> ZegoVideoConfigPreset.PRESET_270P
                    4 -> ZegoVideoConfigPreset.PRESET_540P
                    5 -> ZegoVideoConfigPreset.PRESET_720P
                    6 -> ZegoVideoConfigPreset.PRESET_1080P
                    else -> ZegoVideoConfigPreset.PRESET_360P
                }
            )
            videoConfig.fps =
                if (UserSession.getInstance().config.videoPushFps > 0)
                    UserSession.getInstance().config.videoPushFps
                else 15

            videoConfig.bitrate =
                if (UserSession.getInstance().config.videoPushBitrate > 0)
                    UserSession.getInstance().config.videoPushBitrate
                else 600
            // SVC encoding is used unless the config turns it off.
            if (!UserSession.getInstance().config.isCloseSVC) {
                videoConfig.codecID = ZegoVideoCodecID.SVC
            }

            zegoEngine?.setVideoConfig(videoConfig)
            // Only the caller enables adaptive resolution and fps, combined as one bit flag. It
            // optionally lets the remote side's state steer the bitrate, with a floor from
            // minVideoPushBitrate in ultra-low fps mode.
            if (isCaller) {
                zegoEngine?.enableTrafficControl(
                    true,
                    ZegoTrafficControlProperty.ADAPTIVE_RESOLUTION.value()
                            or ZegoTrafficControlProperty.ADAPTIVE_FPS.value()
                )
                //调整发送端码率，同时考虑接收端性能
                if (UserSession.getInstance().config.trafficControlAlsoFocusOnRemote) {
                    zegoEngine?.setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode.ZEGO_TRAFFIC_CONTROL_FOUNS_ON_REMOTE)
                }
                //启用发送端最小动态码率
                zegoEngine?.setMinVideoBitrateForTrafficControl(
                    UserSession.getInstance().config.minVideoPushBitrate,
                    ZegoTrafficControlMinVideoBitrateMode.ULTRA_LOW_FPS
                )
            }
            zegoEngine?.startPublishingStream(it)
        }
    }

    open fun startSignalMonitor() {
        // With no oppositeUid, no monitor is created and the rest of this method is skipped.
        signalMonitor = if (oppositeUid == null) null else HeartBeatChecker(oppositeUid!!)
        signalMonitor?.listener = object : HeartBeatChecker.HeartBeatListener {

            override fun onReceived() {

            }

            override fun onTimeout() {
                // Timeout and stop show the same poor-signal toast, but only while the activity is
                // running and the fragment is visible.
                if (activity?.isFinishing == false && !isHidden) {
                    ToastUtil.show(StringResourceIds.call_poor_signal)
                }
            }

            override fun onStopped() {
                if (activity?.isFinishing == false && !isHidden) {
                    ToastUtil.show(StringResourceIds.call_poor_signal)
                }
            }
        }
        signalMonitor?.let {
            // Posts the start message right away and the first timeout message later, both on the
            // monitor's own handler.
            val startMessage = Message.obtain()
            startMessage.what = 1189
            it.handler.sendMessage(startMessage)
            val timeoutMessage = Message.obtain()
            timeoutMessage.what = 1190
            // The first timeout is posted defaultInterval * maxRetries after start. Example: interval
            // 3000 with maxRetries 3 gives 9000 ms.
            it.handler.sendMessageDelayed(timeoutMessage, it.defaultInterval * it.maxRetries)
        }
    }

    open fun stopSignalMonitor() {
        // Unregisters the monitor from EventBus and drops its queued messages before forgetting
        // it.
        if (signalMonitor != null) {
            EventBus.getDefault().unregister(signalMonitor)
            signalMonitor!!.handler.removeCallbacksAndMessages(null)
        }
        signalMonitor = null
    }

    abstract fun showQualityTip(reason: String)


    /**
     * If the time since the last good quality report reaches qualityDialogDetectTime seconds, it
     * shows the dialog. Example: with a setting of 10, a gap of 12000 ms shows it. A shorter gap
     * while the dialog is up dismisses it with a reconnect toast. Either way it schedules itself
     * again in 3000 ms through timerHandler.
     */
    fun checkVideoQuality() {
        val haveTime = System.currentTimeMillis() - lastGoodQualityTime
        if (haveTime >= (UserSession.getInstance().config.qualityDialogDetectTime * 1000)) {
            // showsDialog doubles as an "is on screen" flag, so a dialog already showing is not
            // shown again.
            if (qualityDialog == null || qualityDialog?.showsDialog == false) {
                if (null == qualityDialog) {
                    qualityDialog = BadQualityDialog()
                    qualityDialog?.listener = object : BadQualityDialog.BadQualityListener {
                        override fun onExit() {
                            // Choosing exit closes the dialog and passes a reason naming
                            // oppositeUid to showQualityTip.
                            dismissQualityDialog()
                            showQualityTip("视频通话质量差，用户/主播 $oppositeUid 选择结束通话")
                        }

                        override fun onWait() {
                            // Choosing wait resets the clock, so the dialog can only come back
                            // after a full new detect period.
                            lastGoodQualityTime = System.currentTimeMillis()
                            dismissQualityDialog()
                        }

                    }
                }
                qualityDialog?.showsDialog = true
                fragmentManager?.let {
                    qualityDialog?.show(it, "badQualityDialog")

                }
            }
        } else {
            if (qualityDialog?.showsDialog == true) {
                qualityDialog?.showsDialog = false
                qualityDialog?.dismissAllowingStateLoss()
                ToastUtil.show(StringResourceIds.video_poor_quality_reconnect)
            }
        }
        timerHandler?.sendEmptyMessageDelayed(
            CHAT_TIMER_MSG_TIMER_UPDATE,
            3000
        )
    }

    /**
     * Dismisses only when the flag says the dialog is showing, and then clears the flag.
     */
    fun dismissQualityDialog() {
        if (qualityDialog?.showsDialog == true) {
            qualityDialog?.dismissAllowingStateLoss()
            qualityDialog?.showsDialog = false
        }
    }

    /**
     * The callee's free-trial block runs on every call, even if the timer is already running. It
     * clears the can_free_trail preference, posts the activation with the token, and shows the
     * bottom timer. The tick chain starts only once.
     */
    open fun startChatTimer() {
        if (!isCaller && freeTrialType == 4) {
            val preferences = AppPrefs.getInstance().preferences
            val editor = preferences.edit()
            editor.putBoolean("can_free_trail", false)
            editor.apply()
            val csTextMessageBody = org.json.JSONObject()
            try {
                csTextMessageBody.put("token", UserSession.getInstance().token)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            HttpClient.getInstance().postJsonRec("ref/activity/activateFreeTrail/v2",
                csTextMessageBody).execute(ApiResponseCallback(object : NoArrayDataHttpCallback() {
                override fun onSuccess(code: Int, msg: String?, data: String?) {

                }
            }))
            bottomTimerLayout?.visibility = View.VISIBLE
        }
        if (!chatTimerStarted) {
            chatTimerStarted = true
            if (chatTimerHandler == null) {
                chatTimerHandler = ChatTimerHandler(this)
            } else {
                // Drops ticks left from an earlier run before restarting, so two chains never run
                // at once.
                chatTimerHandler?.removeCallbacksAndMessages(null)
            }
            // Anchors the schedule at the current uptime and posts the first tick at once, so
            // 00:01 shows immediately.
            chatStartTime = SystemClock.uptimeMillis()
            chatElapsedSeconds = 1
            chatTimerHandler?.sendEmptyMessage(CHAT_TIMER_MSG_SHOW_CHAT)
            // On the caller side with gift animation on, freeTrialDialog shows for 5000 ms. The
            // text is the anchor tip when the free-trial type is 4.
            if (isCaller && giftAnimationEnabled) {
                context?.apply {
                    freeTrialDialog = StartTimeChargeDialog(this)
                    if (freeTrialType == 4) {
                        val tip = getString(StringResourceIds.free_trial_anchor_tip)
                        freeTrialDialog?.contentView?.text = tip
                    }
                    freeTrialDialog?.show()
                    chatTimerHandler?.sendEmptyMessageDelayed(CHAT_TIMER_MSG_DISMISS_DIALOG, 5000)
                }
            }
        }
    }


    /**
     * Unregisters from EventBus and stops the timer messages and the signal monitor. The engine is
     * not released here; releaseEngine does that.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)

        chatTimerHandler?.removeCallbacksAndMessages(null)

        timerHandler?.removeCallbacksAndMessages(null)
        stopSignalMonitor()
        keyboardListener?.setKeyboardHeightCallback(null)
        keyboardListener = null
        super.onDestroyView()
    }

    /**
     * Holds the fragment weakly, so the engine's handler does not keep a destroyed fragment alive.
     * Callbacks check the reference before they touch it.
     */
    class ZegoEventListener(basePlayAndPushFragment: BasePlayAndPushFragment) : IZegoEventHandler() {
        private val fragmentRef = WeakReference(basePlayAndPushFragment)

        /**
         * 视频接收的帧率大于该值时，才认为视频质量是好的
         */
        private val minRecvFrameRate: Int =
            if (UserSession.getInstance().config.minGoodQualityRecvFps > 0) {
                UserSession.getInstance().config.minGoodQualityRecvFps
            } else {
                5
            }

        /**
         * 视频渲染的帧率大于该值时，才认为视频质量是好的
         */
        private val minRenderFrameRate: Int =
            if (UserSession.getInstance().config.minGoodQualityRenderFps > 0) {
                UserSession.getInstance().config.minGoodQualityRenderFps
            } else {
                5
            }

        /**
         * Commands are matched by substring in a fixed order: timeCharge, callAccept, callHang,
         * audience_camera_enable. A command whose text contains more than one of these is handled
         * only as the first match.
         */
        override fun onIMRecvCustomCommand(
            roomID: String?,
            fromUser: ZegoUser?,
            command: String?
        ) {
            // 接收到房间内用户发送的全局消息。Receive user messages sent in the room
            val protal = fragmentRef.get()
            if (command?.contains("timeCharge") == true) {
                // Only the caller reacts. startChatTimer does nothing more after the first start,
                // apart from its free-trial block.
                if (protal != null && protal.isCaller) {
                    protal.startChatTimer()
                }
            } else if (command?.contains("callAccept") == true) {
                if ((protal != null) && !protal.callAccepted) {
                    protal.callAccepted = true

                    // Stores the peer's language, platform and version, and takes its pushStreamId
                    // as the stream to play, before the connected view is shown.
                    val jsonObject = JSON.parseObject(command)
                    protal.systemLanguage = jsonObject.getString("system_language")
                    protal.clientPlatform = jsonObject.getString("platform")
                    protal.clientVersion = jsonObject.getString("version")
                    protal.playStreamId = jsonObject.getString("pushStreamId")
                    protal.showConnectedView()
                    // With pendingPlayer set, the subclass continues from onCallAccepted.
                    // Otherwise a new loginRoom runs.
                    if (protal.pendingPlayer) {
                        protal.onCallAccepted()
                    } else {
                        protal.loginRoom()
                    }
                }
            } else if (command?.contains("callHang") == true) {
                // Ignored while this side is hanging up itself, so the two hang-ups do not both
                // run onCallHang.
                if (protal != null && !protal.callHangingUp) {
                    val jsonObject = JSON.parseObject(command)
                    val sendUId = jsonObject.getString("sendUId")
                    val zegoRoomId = jsonObject.getString("zego_room_id")
                    protal.onCallHang(sendUId ?: "", zegoRoomId)
                }
            } else if (command?.contains("audience_camera_enable") == true) {
                if (protal != null) {
                    val jsonObject = JSON.parseObject(command)
                    val cameraOpen = jsonObject.getBoolean("cameraOpen")
                    protal.audienceCameraOpen = cameraOpen
                }
            }
        }

        override fun onPlayerQualityUpdate(streamId: String?, quality: ZegoPlayStreamQuality?) {
            super.onPlayerQualityUpdate(streamId, quality)
            val protal = fragmentRef.get()
            // Because && binds tighter than ||, quality is good when both fps values are above
            // their limits, or when this is the caller and the audience camera is off. Example:
            // with limits of 5, receive 12 and render 4 is not good.
            if (quality != null && (quality.videoRecvFPS > minRecvFrameRate
                        && quality.videoRenderFPS > minRenderFrameRate
                        || protal != null && protal.isCaller && !protal.audienceCameraOpen)
                && protal != null
            ) {
                protal.lastGoodQualityTime = System.currentTimeMillis()
            }

            // Logs the rtt, fps, bitrate and loss figures on every update, including when quality
            // is null.
            EventTracker.recordEvent(
                UserBehaviorEvent(
                    "01010000000",
                    "video",
                    "playQualityUpdate",
                    "" + quality?.rtt,
                    "" + quality?.videoRecvFPS,
                    "" + quality?.videoDecodeFPS,
                    "" + quality?.videoRenderFPS,
                    "",
                    "",
                    "",
                    "" + quality?.videoKBPS,
                    "" + quality?.packetLostRate
                )
            )
        }

        /**
         * 拉流播放视频首帧回调
         */
        override fun onPlayerRecvVideoFirstFrame(streamId: String?) {
            super.onPlayerRecvVideoFirstFrame(streamId)
            val protal = fragmentRef.get()
            if (protal != null) {
                // The first frame hides the connecting view. If timerHandler exists, it marks
                // quality good now and starts the checkVideoQuality loop.
                protal.connectingView.visibility = View.GONE
                if (protal.timerHandler != null) {
                    protal.lastGoodQualityTime = System.currentTimeMillis()
                    protal.checkVideoQuality()
                }
                // The callee starts its timer and tells the caller to start charging, once, on the
                // first frame.
                if (!protal.isCaller && !protal.chatTimerStarted) {
                    protal.startChatTimer()
                    protal.sendTimeCharge()
                }
            }
        }

        override fun onRoomStateUpdate(
            roomID: String,
            state: ZegoRoomState,
            errorCode: Int,
            extendedData: org.json.JSONObject?
        ) {
            val protal = fragmentRef.get()
            protal ?: return
            // A non-zero error code shows a toast. The first CONNECTED state without an error
            // fires onRoomConnected once.
            if (errorCode != 0) {
                Toast.makeText(
                    protal.context,
                    String.format("login room fail, errorCode: %d", errorCode),
                    Toast.LENGTH_LONG
                ).show()
            } else if (state == ZegoRoomState.CONNECTED) {
                if (!protal.roomLoggedIn) {
                    protal.roomLoggedIn = true
                    protal.onRoomConnected()
                }
            }
        }

        /**
         * 房间内流信息更新
         */
        override fun onRoomStreamUpdate(
            roomID: String, updateType: ZegoUpdateType,
            streamList: ArrayList<ZegoStream>, extendedData: org.json.JSONObject?
        ) {
            val protal = fragmentRef.get()
            // isFinishing != false also returns when the activity is null.
            if (protal == null || protal.activity?.isFinishing != false) {
                return
            }
            for (stream in streamList) {
                // Each added stream triggers startPlaying, which always plays playStreamId. Each
                // removed stream shows a quality tip unless this side is hanging up.
                if (updateType == ZegoUpdateType.ADD) {
                    protal.startPlaying()
                } else if (updateType == ZegoUpdateType.DELETE) {
                    if (!protal.callHangingUp) {
                        protal.showQualityTip("stream ZegoUpdateType.DELETE 可能为对方app crash")
                    }
                }
            }
        }

        override fun onDebugError(errorCode: Int, funcName: String, info: String) {
        }

        /**
         * 当前账号推流回调更新
         */
        override fun onPublisherStateUpdate(
            streamID: String, state: ZegoPublisherState,
            errorCode: Int, extendedData: org.json.JSONObject?
        ) {
            val protal = fragmentRef.get()
            // 推流状态更新，errorCode 非0 则说明推流失败
            if (errorCode == 0) {
                EventTracker.recordEvent(
                    ActivityEvent(
                        "01010000000",
                        "video",
                        "publishStateSuccess",
                        26
                    )
                )
            } else {
                EventTracker.recordEvent(
                    ActivityEvent(
                        "01010000000",
                        "video",
                        "publishStateFail",
                        26
                    )
                )
                // After a failed publish, publishing is retried while the activity is running and
                // the fragment is visible. Every failure callback retries again.
                if (protal != null) {
                    if (protal.activity?.isFinishing == false && !protal.isHidden) {
                        protal.startPublishing()
                    }
                }
            }
        }

        /**
         * 拉流状态回调，errorCode 非0 则说明拉流失败
         */
        override fun onPlayerStateUpdate(
            streamID: String, state: ZegoPlayerState,
            errorCode: Int, extendedData: org.json.JSONObject?
        ) {
            val protal = fragmentRef.get()
            if (errorCode == 0) {
                EventTracker.recordEvent(
                    ActivityEvent(
                        "01010000000",
                        "video",
                        "playStateSuccess",
                        26
                    )
                )
            } else {
                EventTracker.recordEvent(
                    ActivityEvent(
                        "01010000000",
                        "video",
                        "playStateFail",
                        26
                    )
                )
                // A failed play is retried the same way as publishing, while the activity is
                // running and the fragment is visible.
                if (protal != null) {
                    if (protal.activity?.isFinishing == false && !protal.isHidden) {
                        protal.startPlaying()
                    }
                }
            }
        }

        override fun onPublisherCapturedAudioFirstFrame() {
            super.onPublisherCapturedAudioFirstFrame()
            EventTracker.recordEvent(
                ActivityEvent(
                    "01010000000",
                    "video",
                    "captureAudioFirstFrame",
                    26
                )
            )
        }

        override fun onPublisherCapturedVideoFirstFrame(channel: ZegoPublishChannel?) {
            super.onPublisherCapturedVideoFirstFrame(channel)
            EventTracker.recordEvent(
                ActivityEvent(
                    "01010000000",
                    "video",
                    "captureVideoFirstFrame",
                    26
                )
            )
        }

        /**
         * Logs capture, encode and send fps with the rtt, bitrate and loss for the local stream.
         */
        override fun onPublisherQualityUpdate(
            streamId: String?,
            quality: ZegoPublishStreamQuality?
        ) {
            super.onPublisherQualityUpdate(streamId, quality)

            EventTracker.recordEvent(
                UserBehaviorEvent(
                    "01010000000",
                    "video",
                    "publishQualityUpdate",
                    "" + quality?.rtt,
                    "",
                    "",
                    "",
                    "" + quality?.videoCaptureFPS,
                    "" + quality?.videoEncodeFPS,
                    "" + quality?.videoSendFPS,
                    "" + quality?.videoKBPS,
                    "${quality?.packetLostRate}"
                )
            )
        }

        override fun onRoomOnlineUserCountUpdate(roomID: String?, count: Int) {
            super.onRoomOnlineUserCountUpdate(roomID, count)
        }

        override fun onRoomUserUpdate(
            roomID: String,
            updateType: ZegoUpdateType,
            userList: ArrayList<ZegoUser>
        ) {
        }


    }

    /**
     * Weakly referenced handler: TIMER_UPDATE runs the quality check and SIGNAL_START starts the
     * signal monitor.
     */
    internal class ChatHandler(fragment: BasePlayAndPushFragment) : Handler() {
        private val fragmentRef = WeakReference<BasePlayAndPushFragment>(fragment)
        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                when (msg.what) {
                    CHAT_TIMER_MSG_TIMER_UPDATE -> {
                        fragment.checkVideoQuality()
                    }
                    CHAT_TIMER_MSG_SIGNAL_START -> {
                        fragment.startSignalMonitor()
                    }

                }
            }
        }
    }

    /**
     * Runs on the main thread and is ignored when no showId is set. A gift whose session matches
     * showId plays an animation, with the controller created on first use. Type 1 messages from
     * oppositeUid go to the chat list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImMessageBean(bean: ImMessageBean) {
        if (showId.isNullOrEmpty()) {
            return
        }
        if (showId == bean.giftBean?.sessionId) {
            val giftBean = bean.giftBean!!
            if (giftAnimationView == null) {
                val controller = GiftAnimationController(activity, rootView)
                controller.setup()
                giftAnimationView = controller
            }
            giftAnimationView?.playGift(giftBean)
        } else if (bean.uid == oppositeUid && bean.type == 1) {
            chatAdapter?.addMessage(bean)
        }

        // Every type 1 message is recorded as ReceiveMessage, including ones from users other than
        // oppositeUid.
        if (bean.type == 1) {
            val event = ReportEvent("01010250000", null)
            event.biz_action = "ReceiveMessage"
            event.data.put("opposite_id", oppositeUid ?: "")
            event.data.put("show_id", showId ?: "")
            EventTracker.recordEvent(event)
        }
    }

    /**
     * Ticks every 500 ms and does nothing on them. When it finishes, it starts the animator only
     * if the fragment and animator are still reachable.
     */
    class QualityCountDownTimer(millisInFuture: Long, fragment: BasePlayAndPushFragment, endAnimator: ObjectAnimator) : CountDownTimer(millisInFuture, 500) {
        private val fragmentRef = WeakReference(fragment)
        private val animatorRef = WeakReference(endAnimator);
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            if (fragmentRef.get() != null) {
                val endAnimator = animatorRef.get()
                endAnimator?.start()
            }
        }

    }

    internal class ChatTimerHandler(baseChatFragment: BasePlayAndPushFragment) : Handler() {
        private val fragmentRef: WeakReference<BasePlayAndPushFragment>? = WeakReference(baseChatFragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment: BasePlayAndPushFragment = fragmentRef?.get() ?: return
            if (msg.what == CHAT_TIMER_MSG_SHOW_CHAT) {
                // Shows the elapsed seconds as milliseconds for formatDuration.
                fragment.chatTimeView.text = (StringUtils.formatDuration(fragment.chatElapsedSeconds * 1000))
                // Decrements first, then shows the value. Example: 60 shows "59s" on the first
                // tick. When the count reaches 0, the bottom timer hides and no further decrement
                // happens.
                if (fragment.freeTrialType == 4 && fragment.freeTrialCountdown > 0) {
                    --fragment.freeTrialCountdown
                    if (fragment.freeTrialCountdown > 0) {
                        fragment.freeTrialTipView?.text = fragment.getString(StringResourceIds.free_call_will_end_in_s,
                                "${fragment.freeTrialCountdown}s")
                        if (fragment.bottomTimerLayout?.visibility != View.VISIBLE) {
                            fragment.bottomTimerLayout?.visibility = View.VISIBLE
                        }
                    } else {
                        fragment.bottomTimerLayout?.visibility = View.GONE
                    }
                }
                // requestTimeCharge fires when chatElapsedSeconds is 1, 61, 121 and so on, so the first
                // minute is counted on the very first tick, not after 60 seconds. It only runs
                // while mode is 1.
                if (1 == fragment.mode && ((fragment.chatElapsedSeconds - 1) % 60).toInt() == 0) {
                    fragment.elapsedMinutes += 1
                    fragment.requestTimeCharge()
                }

                // Posting at an absolute uptime that advances by exactly 1000 keeps the ticks from
                // drifting when one tick runs late.
                fragment.chatStartTime += 1000
                fragment.chatElapsedSeconds++
                fragment.chatTimerHandler?.sendEmptyMessageAtTime(CHAT_TIMER_MSG_SHOW_CHAT, fragment.chatStartTime)
            } else if (msg.what == CHAT_TIMER_MSG_DISMISS_DIALOG) {
                fragment.freeTrialDialog?.dismiss()
            }
        }
    }

    /**
     * A VIP user flips between the front and back camera, and the choice is kept for later
     * previews. Others are sent to the VIP page.
     */
    protected open fun switchCamera() {
        if (isSupportFrontCamera) {
            frontCameraEnabled = !frontCameraEnabled;
            zegoEngine?.useFrontCamera(frontCameraEnabled)
        } else {
            RouteNavigator.openVip("chat_switch_camera", 5)
        }
    }

    /**
     * Detaches both groups first, because addView throws if a view still has a parent. Example:
     * with playGroup in front, playGroup moves to the small window and pushGroup takes the front,
     * and currentFrontView becomes pushGroup.
     */
    protected open fun swapViews() {
        (playGroup.parent as? ViewGroup)?.removeView(playGroup)
        (pushGroup.parent as? ViewGroup)?.removeView(pushGroup)

        currentFrontView = if (currentFrontView == playGroup) {
            smallWindowContainer.addView(playGroup)
            frontWindowContainer.addView(pushGroup)
            pushGroup
        } else {
            smallWindowContainer.addView(pushGroup)
            frontWindowContainer.addView(playGroup)
            playGroup
        }
    }
}
