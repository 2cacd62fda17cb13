/*
 * Runs a one-to-one video match screen. A loading fragment stays on top while the user waits, and
 * when a match arrives the activity joins a ZegoExpressEngine room, previews and publishes the
 * camera through a beauty renderer, and plays the peer's stream. Control runs in this order:
 * onMatchSelected logs into the room, then ZegoEventCallback starts the streams on CONNECTED and
 * arms the 404 timeout, and the first rendered remote frame calls onMatchReady, which hides the
 * fragment and starts a timer. IM events, stream deletion or the timeout lead to onPeerLeave,
 * onRemoteStreamRemoved or leaveMatch, which release the engine and show the loading fragment
 * again. Chat, emoji input, gifts, the follow tip and reporting share the matchInfo of the current
 * match.
 */
package com.galnovo.main.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.TranslateAnimation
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.beauty.FURenderer
import com.galnovo.common.CommonAppContext
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.bean.ChatGiftBean
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.custom.MaxHeightRecyclerView
import com.galnovo.common.event.AppSwitchToBackground
import com.galnovo.common.event.MatchChangeCameraEvent
import com.galnovo.common.event.PBanEvent
import com.galnovo.common.event.match.MatchStopEvent
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.common.widget.roundwidget.OhRoundConstraintLayout
import com.galnovo.im.bean.ImMessageBean
import com.galnovo.im.custom.SendCircleView
import com.galnovo.im.event.MatchV3ImEvent
import com.galnovo.main.R
import com.galnovo.main.bean.LiveRoomViewInfo
import com.galnovo.main.bean.MatchV3MatchInfo

import app.api.ServerApi
import app.guide.MatchInfoCallback
import analytics.AnalyticsBundles
import app.call.CallSignaling
import app.call.EmoticonSpans
import app.call.TimChatManager
import app.callback.GiftListCallback
import callback.GiftSlideInListener
import callback.GiftSlideOutListener
import app.callback.MatchButtonClickListener
import app.callback.MatchDelayedTask
import app.callback.MultiTouchListener
import callback.ReportOptionsCallback
import callback.ReportSubmitCallback
import app.callback.SendMessageEditorListener
import app.callback.TabPageChangeListener
import app.callback.VipStatusCallback
import app.chat3.MatchChatAdapter
import app.dialog.ReportOptionsDialog
import adapter.FacePagerAdapter
import app.base.TaskListener
import app.gift.GiftDialog
import giftanim.GiftAnimationController
import image.glide.ImageLoader2
import app.match.MatchLoadingFragment2
import message.ChatMessage
import app.chat.util.SharedPrefsWriter
import fragments.ProcessFragment
import app.beauty3.CallbackDispatcher
import app.http.CallRequestUtil
import app.res5.UserSession
import app.report.EventTracker
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.ReportEvent
import app.event2.UserBehaviorEvent
import app.util2.AppPrefs
import app.util2.CommonUtils
import app.util2.DebouncedClickListener
import app.util2.DialogHelper
import app.util2.RouteNavigator
import app.util2.TimeUtil
import app.util2.ToastUtil
import app.util2.VersionHelper
import app.beauty2.BeautyVideoHandler
import app.chatroom.VipChecker

import java.lang.ref.WeakReference
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser

abstract class MatchBaseActivity :
    CommonBaseActivity(),
    MatchInfoCallback,
    TaskListener,
    GiftDialog.GiftListener {
    /**
     * Hidden again by successAnimListener once its animation ends.
     */
    lateinit var animationViewSuccess: LottieAnimationView
    lateinit var mRoot: ViewGroup

    lateinit var flRecyclerView: FrameLayout
    lateinit var mRecyclerView: MaxHeightRecyclerView

    lateinit var clFreeTip: ConstraintLayout
    lateinit var tvFreeTime: TextView
    lateinit var epbFreeTime: EdithProgressBar

    lateinit var groupBottomBtn: Group
    lateinit var groupInfo: Group
    lateinit var ivTranslate: ImageView
    lateinit var ivLike: ImageView
    lateinit var ivBaseChat: ImageView
    lateinit var ivSwitchCamera: ImageView
    lateinit var ivBaseGift: ImageView
    lateinit var btnFace: ImageView
    lateinit var ivReport: ImageView

    lateinit var bottomChat: ConstraintLayout
    lateinit var mEditText: EditText
    lateinit var btnSend: SendCircleView
    lateinit var faceContainer: FrameLayout
    var faceView: View? = null

    /**
     * Both slots start with a fresh LiveRoomViewInfo, although the pair's fields accept null
     * later.
     */
    val liveRoomViews = LiveRoomViewPair(LiveRoomViewInfo(), LiveRoomViewInfo())

    lateinit var mContinuedTimeContainer: OhRoundConstraintLayout
    lateinit var tvContinuedTime: TextView
    /**
     * Created on first use by startContinuedTimer and then kept. Removing its callbacks, not
     * nulling it, is what stops continuedTimeTick.
     */
    var continuedHandler: Handler? = null
    /**
     * Counts the seconds shown in tvContinuedTime. startContinuedTimer resets it to 0 and each
     * tick adds one.
     */
    var continuedSeconds = 0

    // 是否已经获取过举报选项，防止重复请求
    var hasRequestedReportOptions = false
    /**
     * Built on the first report click and reused for every later click, so its listener keeps
     * reading the current matchInfo.
     */
    var reportDialog: ReportOptionsDialog? = null

    lateinit var tvTipAttent: TextView
    /**
     * Set true by AttentTipHandler on message 3001 and cleared on 3002. It is also cleared once
     * the peer is followed, and refreshAttentTip only shows the tip while this is true.
     */
    var isAttentTipShown = false
    var attentHandler: AttentTipHandler? = null

    lateinit var mFURenderer: FURenderer
    lateinit var mPushView: View
    fun getPushView(): View = mPushView
    lateinit var mPlayView: TextureView
    /**
     * Assigned in initZegoEngine and nulled in releaseZegoEngine. Calls through it are
     * null-guarded, while some other calls go through ZegoExpressEngine.getEngine() instead.
     */
    var zegoEngine: ZegoExpressEngine? = null
    var beautyProcessor: BeautyVideoHandler? = null
    /**
     * Makes preview, publish and play start only once per room login in onRoomStateUpdate.
     * releaseZegoEngine resets it when it logs out of a room.
     */
    var isStreamConnected = false
    /**
     * Flipped only by the VIP camera switch. It is applied in startPreview and again when the room
     * connects.
     */
    var isFrontCamera = true

    var vibrator: Vibrator? = null
    var inputMethodManager: InputMethodManager? = null

    /**
     * Created in setupLoadingFragment during onCreate. Its isHidden() state is used throughout as
     * the test for whether a call is on screen rather than a search.
     */
    lateinit var mMatchLoadingFragment: MatchLoadingFragment2
    val matchLoadingFragment: MatchLoadingFragment2 get() = mMatchLoadingFragment
    var matchInfo: MatchV3MatchInfo? = null
    var chatAdapter: MatchChatAdapter? = null
    var chatGiftDialog: GiftDialog? = null
    var giftAnimationController: GiftAnimationController? = null

    // 收到的礼物
    var giftList: List<ChatGiftBean>? = null
    /**
     * Both values are filled from an action 53 IM payload. showGiftAnimation looks the id up in
     * giftList and shows the count as "x" plus the number.
     */
    var receivedGiftId = 0
    var receivedGiftCount = 1
    var currentGift: ChatGiftBean? = null
    /**
     * While this is true, showGiftAnimation only refreshes the icon, price and count. It neither
     * restarts the hide timer nor replays the slide-in.
     */
    var isGiftShowing = false
    var giftTimer: GiftHideTimer? = null
    var slideInAnimator: ObjectAnimator? = null
    var slideOutAnimator: ObjectAnimator? = null
    val slideInAnimatorSet = AnimatorSet()
    val slideOutAnimatorSet = AnimatorSet()

    /**
     * Used only for non-anchors outside mode 1. releaseZegoEngine cancels it, so onFreeTimeEnd is
     * not reached after a match is torn down.
     */
    var freeCountdown: FreeTimeCountdown? = null
    var isCoinNotEnough = false
    /**
     * Reads and writes isCoinNotEnough, so both names always agree.
     */
    var isCoinInsufficient: Boolean
        get() = isCoinNotEnough
        set(value) { isCoinNotEnough = value }

    // 匹配超时，单位秒
    var matchTimeoutSeconds = 15
    /**
     * Owns message 404. startMatchTimeout and a CONNECTED room schedule it, and onMatchReady,
     * resetMatch and onDestroy remove it.
     */
    val timeoutHandler = MatchTimeoutHandler(this)
    /**
     * Set by startMatchTimeout and cleared by resetMatch.
     */
    var isWaitingResponse = false

    /**
     * Backing value read and written through tipIntervalSeconds.
     */
    var defaultIntervalSeconds = 5
    /** The exit-waiting tip interval, in seconds (the subclasses' name). */
    var tipIntervalSeconds: Int
        get() = defaultIntervalSeconds
        set(value) { defaultIntervalSeconds = value }
    /**
     * onMatchReady returns at once while this is true. onMatchSelected, resetMatch, onPeerLeave
     * and leaveMatch all set it back to false.
     */
    var isMatching = false
    /**
     * Chooses deepChatSessionId over roomId for the gift dialog and analytics fields. In
     * resetMatch and leaveMatch it also adds the deep-chat end events.
     */
    var isDeepChat = false
    var deepChatSessionId: String? = null
    /**
     * This value and the guide list and interval below are copied into the loading fragment's
     * arguments once, inside onCreate. They must therefore be set before super.onCreate runs to
     * reach the fragment.
     */
    var loadingAvatars: ArrayList<String>? = null
    var freeTimeLimit = 0
    var matchGuideList: ArrayList<String>? = null
    var matchGuideIntervalSeconds = 2
    /**
     * Combined with the language check in sendTextMessage to decide whether a message asks for
     * translation.
     */
    var autoTranslate = true

    //匹配模式，1为连续计时模式
    var matchMode = 1
    //免费时长
    var matchFreeSeconds = 0
    //页面是否在后台
    var isInBackground = false
    //是否vip
    var isVip = false

    /**
     * Starts true, so stream deletions before the first match are ignored. onMatchSelected clears
     * it and the first onRemoteStreamRemoved sets it again, which turns repeated DELETE updates
     * into a single leave.
     */
    var isLeaving = true

    /**
     * The order of steps matters here: the session is flagged, EventBus is registered, the engine
     * is created, and the window is secured and kept awake before the keyboard observer and the
     * loading fragment are attached. Every lateinit view used here, such as ivLike, must already
     * be bound by the subclass, or the access throws.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cleared again in onDestroy.
        UserSession.getInstance().isInMatch = true

        // Paired with unregister in onDestroy. Every @Subscribe method below receives its events
        // on the main thread.
        EventBus.getDefault().register(this)
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        run {
            // Added with a tag but no container, so this fragment has no view in the layout.
            val fragment = ProcessFragment()
            val transaction = getSupportFragmentManager().beginTransaction()
            transaction.add(fragment, "ProcessFragment")
            transaction.commit()
        }

        // Creates the engine before any match. onMatchSelected creates it again when an earlier
        // release has destroyed it.
        this.initZegoEngine()

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays for as long
        // as the call screen is open.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        this.inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // A hidden keyboard reports 0 and a shown keyboard reports its height. onKeyboardChanged
        // uses that number to lift the chat bar and the message list.
        DialogHelper(this).observe(object :
            DialogHelper.KeyboardHeightCallback {
            override fun onKeyboardHidden(i: Int) {
                onKeyboardChanged(this@MatchBaseActivity, 0)
            }

            override fun onKeyboardShown(i: Int) {
                onKeyboardChanged(this@MatchBaseActivity, i)
            }
        })

        // Reads the timeout, avatars, free limit and guide fields at this moment, so changes made
        // to them later do not reach the fragment.
        this.setupLoadingFragment()
        this.ivLike.setOnClickListener(MatchButtonClickListener(this, 0))
        //拉取礼物列表
        if (this.giftList == null) {
            // Fetches the gift list once when none is present. An incoming gift event (action 53)
            // fetches it again with the flag set to true if the list is still null.
            CallRequestUtil.getGiftList(GiftListCallback(this, false))
        }
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    /**
     * A matchTimeoutSeconds of 0 falls back to 15 before the fragment is built. The fragment is
     * added on top of the call views.
     */
    private fun setupLoadingFragment() {
        // 设置默认匹配超时时间
        if (this.matchTimeoutSeconds == 0) {
            this.matchTimeoutSeconds = 15
        }

        // Snapshots the fields into locals, so the Bundle built inside the fragment's apply block
        // holds the values from this moment.
        val isAnchor = isAnchor()
        val loadingAvatars = this.loadingAvatars

        // 免费上限
        val freeLimit = this.freeTimeLimit
        // 匹配引导
        val matchGuideList = this.matchGuideList
        // 匹配引导间隔
        val matchGuideIntervalSeconds = this.matchGuideIntervalSeconds

        this.mMatchLoadingFragment = MatchLoadingFragment2().apply {
            val bundle = Bundle().apply {
                putBoolean("IS_ANCHOR", isAnchor)
                putStringArrayList("MATCH_LOADING_RANDOM_AVATARS", loadingAvatars)
                putInt("FREE_TIME", freeLimit)
                putStringArrayList("MATCHING_GUIDE_LIST", matchGuideList)
                putInt("MATCHING_GUIDE_INTERVAL_SECOND", matchGuideIntervalSeconds)
            }
            setArguments(bundle)
        }
        // Makes this activity the fragment's MatchInfoCallback, so matches found by the fragment
        // arrive in onMatchSelected.
        this.mMatchLoadingFragment.matchListener = this
        val transaction = getSupportFragmentManager().beginTransaction()
        // The loading fragment sits over the call views in R.id.frameLayout until onMatchReady
        // hides it.
        transaction.add(R.id.frameLayout, this.mMatchLoadingFragment)
        transaction.commit()
    }

    /**
     * Wires every button, builds the emoji panel and sets up the chat list. The bound views must
     * exist before it runs, and the panel is built only while faceView is still null.
     */
    open fun initListeners() {
        // The translate button starts in the selected state.
        this.ivTranslate.setSelected(true)
        this.ivTranslate.setOnClickListener(MatchButtonClickListener(this, 2))

        this.mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only the raw length is checked, so "   " still selects btnSend, while
            // sendTextMessage trims that text to nothing and refuses it.
            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                this@MatchBaseActivity.btnSend.setSelected(!TextUtils.isEmpty(text))
            }
        })
        // The keyboard's editor action is handled by SendMessageEditorListener.
        this.mEditText.setOnEditorActionListener(SendMessageEditorListener(this))

        // Tapping the field brings up the keyboard, so the emoji panel is closed to keep the two
        // from stacking.
        this.mEditText.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // 键盘出现，隐藏表情
                this@MatchBaseActivity.hideFacePanel()
            }
        })

        // 聊天，弹出软键盘
        this.ivBaseChat.setOnClickListener(object : DebouncedClickListener() {
            // Hides the bottom buttons, the gift button, the info group, the like button and the
            // follow tip, then shows the keyboard. Delayed task 3 runs 200 ms later.
            // showBottomButtons restores the button group, the gift button and the info group
            // afterwards.
            override fun onNoDoubleClick(view: View?) {
                this@MatchBaseActivity.bottomChat.postDelayed(
                    MatchDelayedTask(this@MatchBaseActivity, 3), 200)
                this@MatchBaseActivity.groupBottomBtn.visibility = View.GONE
                this@MatchBaseActivity.ivBaseGift.visibility = View.GONE
                this@MatchBaseActivity.groupInfo.visibility = View.GONE

                this@MatchBaseActivity.ivLike.visibility = View.GONE
                this@MatchBaseActivity.tvTipAttent.visibility = View.GONE
                this@MatchBaseActivity.showKeyboard()

            }
        })

        this.ivBaseGift.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Records the gift click with the peer id, or "" when there is no match.
                val reportEvent = ReportEvent("01010120501", null)
                reportEvent.biz_action = "SendGift"
                val oppositeId = this@MatchBaseActivity.matchInfo?.id ?: ""
                reportEvent.data.put("opposite_id", oppositeId)
                EventTracker.recordEvent(reportEvent)


                // A new GiftDialog is built on each click, but only when a match with a non-null
                // id exists.
                val currentMatch = this@MatchBaseActivity.matchInfo
                if (currentMatch != null) {
                    val anchorId = currentMatch.id
                    if (anchorId != null) {
                        this@MatchBaseActivity.chatGiftDialog = GiftDialog()

                        val bundle = AnalyticsBundles.of("liveUid", anchorId)

                        // Deep chat passes deepChatSessionId as both session and target with type
                        // "live". A normal match passes roomId for both with type "match".
                        if (this@MatchBaseActivity.isDeepChat) {
                            bundle.putString("chatSessionId", this@MatchBaseActivity.deepChatSessionId)
                            bundle.putString("chatParamType", "live")
                            bundle.putString(
                                "chatTargetId",
                                this@MatchBaseActivity.deepChatSessionId
                            )
                        } else {
                            bundle.putString("chatSessionId", this@MatchBaseActivity.matchInfo?.roomId)
                            bundle.putString("chatParamType", "match")
                            bundle.putString("chatTargetId", this@MatchBaseActivity.matchInfo?.roomId)
                        }


                        bundle.putString("firebase_type", "screen_match_send_gift")

                        // Passes isAnchor() under the key "chatisask".
                        bundle.putBoolean("chatisask", this@MatchBaseActivity.isAnchor())

                        // The dialog receives its arguments, then this activity as its
                        // GiftListener (for onGiftSent, isInterceptGiftSend and onClose), and is
                        // then shown under a fixed tag.
                        if (this@MatchBaseActivity.chatGiftDialog != null) {
                            (this@MatchBaseActivity.chatGiftDialog!!).setArguments(bundle)
                        }
                        if (this@MatchBaseActivity.chatGiftDialog != null) {
                            (this@MatchBaseActivity.chatGiftDialog!!).listener =
                                this@MatchBaseActivity
                        }
                        if (this@MatchBaseActivity.chatGiftDialog != null) {
                            (this@MatchBaseActivity.chatGiftDialog!!).show(
                                this@MatchBaseActivity.getSupportFragmentManager(),
                                "ChatGiftDialogFragment"
                            )
                        }
                    }
                }
            }
        })

        this.ivSwitchCamera.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Switching cameras is allowed only for VIP users. The new facing is applied to
                // the engine and broadcast as MatchChangeCameraEvent; anyone else is sent to the
                // VIP page with the source "chat_switch_camera".
                if (this@MatchBaseActivity.isVip) {
                    this@MatchBaseActivity.isFrontCamera =
                        !this@MatchBaseActivity.isFrontCamera
                    val useFrontCamera =
                        this@MatchBaseActivity.isFrontCamera
                    if (this@MatchBaseActivity.zegoEngine != null) {
                        (this@MatchBaseActivity.zegoEngine!!).useFrontCamera(useFrontCamera)
                    }
                    EventBus.getDefault().post(
                        MatchChangeCameraEvent(
                            this@MatchBaseActivity.isFrontCamera
                        )
                    )
                    return
                }
                RouteNavigator.openVip("chat_switch_camera", 5)


            }
        })
        this.btnFace.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // 键盘和表情切换
                this@MatchBaseActivity.btnFace.setSelected(!this@MatchBaseActivity.btnFace.isSelected())
                // Selected means emoji mode: the keyboard is hidden and delayed task 2 runs 250 ms
                // later. Unselected closes the panel and brings the keyboard back.
                if (this@MatchBaseActivity.btnFace.isSelected()) {
                    this@MatchBaseActivity.hideKeyboard()
                    this@MatchBaseActivity.mRoot.postDelayed(
                        MatchDelayedTask(this@MatchBaseActivity, 2), 250)
                } else {
                    this@MatchBaseActivity.hideFacePanel()
                    this@MatchBaseActivity.showKeyboard()
                }
            }
        })
        // 发送聊天消息
        this.btnSend.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Logs the send with the peer id, "deepchat" or "match", and a show id of
                // deepChatSessionId or roomId. The message is sent after logging, whatever the
                // tracking call does.
                val event = ReportEvent("01010120000", null)
                event.biz_action = "SendMessage"
                val info = this@MatchBaseActivity.matchInfo
                val oppositeId = info?.id
                event.data.put("opposite_id", oppositeId ?: "")
                val matchType = if (this@MatchBaseActivity.isDeepChat) "deepchat" else "match"
                event.data.put("match_type", matchType)
                var showId: String? = null
                if (this@MatchBaseActivity.isDeepChat) {
                    showId = this@MatchBaseActivity.deepChatSessionId
                } else {
                    val matchInfo = this@MatchBaseActivity.matchInfo
                    if (matchInfo != null) {
                        showId = matchInfo.roomId
                    }
                }
                event.data.put("show_id", showId ?: "")
                EventTracker.recordEvent(event)
                this@MatchBaseActivity.sendTextMessage()
            }
        })

        this.ivReport.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The listener submits reports under category 8. The content is a small JSON
                // object holding the peer's play stream id; for example, an id of s1 gives
                // {"streamId":"s1"}.
                if (this@MatchBaseActivity.reportDialog == null) {
                    this@MatchBaseActivity.reportDialog = ReportOptionsDialog.newInstance(
                        object : ReportOptionsDialog.ReportActionListener {
                            override fun onOptionSelected(selectedOption: ReportOptionsBeanV2.ReportOption) {
                                val content =
                                    "{\"streamId\":\"" + this@MatchBaseActivity.matchInfo?.playStreamId + "\"}"
                                CommonHttpUtil.reportSubmitV2(
                                    this@MatchBaseActivity.matchInfo?.id,
                                    8,
                                    content,
                                    selectedOption.getId(),
                                    ReportSubmitCallback(this@MatchBaseActivity)
                                )
                            }

                            // The cached options are returned when the options list is non-empty,
                            // or when there is no list at all. Otherwise one request is made per
                            // activity, and the cached value is returned as it stands while
                            // ReportOptionsCallback handles the reply.
                            override fun getReportOptions(): ReportOptionsBeanV2? {
                                val reportOptions = UserSession.getInstance().getReportOptions(8)
                                if (reportOptions != null && reportOptions.getOptions()?.isEmpty() != true) {
                                    return reportOptions
                                }
                                // 本地没有举报选项时只请求一次
                                if (!this@MatchBaseActivity.hasRequestedReportOptions) {
                                    // Only one request is made per activity, because of the flag
                                    // set right after it.
                                    CommonHttpUtil.getReportOptionsV2(
                                        8,
                                        ReportOptionsCallback(this@MatchBaseActivity)
                                    )
                                    this@MatchBaseActivity.hasRequestedReportOptions = true
                                }
                                return reportOptions
                            }
                        }
                    )
                }

                // The isAdded check stops a second tap from showing a dialog that is already on
                // screen.
                if (this@MatchBaseActivity.reportDialog != null && !this@MatchBaseActivity.reportDialog!!.isAdded()) {
                    this@MatchBaseActivity.reportDialog!!.show(
                        this@MatchBaseActivity.getSupportFragmentManager(),
                        "ReportDialog"
                    )
                }
            }
        })


        // The panel is built only while faceView is null, so a later call of initListeners does
        // not add a second copy.
        if (this.faceView == null) {
            val inflater = LayoutInflater.from(this)
            val faceView = inflater.inflate(R.layout.view_chat_face, this.faceContainer, false)

            // 设置viewPager
            val radioGroup =
                faceView.findViewById<View>(R.id.radio_group) as RadioGroup
            val viewPager = faceView.findViewById<View>(R.id.viewPager) as ViewPager
            // Keeps up to 10 pages on each side of the current page alive.
            viewPager.setOffscreenPageLimit(10)
            val adapter = FacePagerAdapter(this, this)
            viewPager.setAdapter(adapter)
            viewPager.addOnPageChangeListener(TabPageChangeListener(radioGroup))

            // One RadioButton indicator is added per page, with ids starting at 10000. With 3
            // pages the ids are 10000, 10001 and 10002, and the first starts checked;
            // TabPageChangeListener moves the check as pages change.
            val nPages = adapter.getCount()
            for (i in 0 until nPages) {
                val indicator = inflater.inflate(
                    R.layout.view_chat_indicator,
                    radioGroup, false
                ) as RadioButton
                indicator.setId(10000 + i)
                if (i == 0) {
                    indicator.setChecked(true)
                }
                radioGroup.addView(indicator)
            }
            this.faceView = faceView
            this.faceContainer.addView(this.faceView)
        }

        // Stacking from the end fills the list from the bottom, which suits a chat.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setStackFromEnd(true)
        this.mRecyclerView.setLayoutManager(layoutManager)
        this.mRecyclerView.setHasFixedSize(true)
        this.mRecyclerView.setOnTouchListener(MultiTouchListener(this))

        // Tapping the root runs MatchButtonClickListener with code 3.
        mRoot.setOnClickListener(MatchButtonClickListener(this, 3))

        // Type 1 is Animation.RELATIVE_TO_SELF. showAnimation slides from one own height below up
        // to its place over 200 ms, and hideAnimation slides the reverse way.
        val showAnimation = TranslateAnimation(
            1,
            0.0f,
            1,
            0.0f,
            1,
            1.0f,
            1,
            -0.0f
        )
        showAnimation.setDuration(200)
        val hideAnimation = TranslateAnimation(
            1,
            0.0f,
            1,
            0.0f,
            1,
            0.0f,
            1,
            1.0f
        )
        hideAnimation.setDuration(200)
    }

    /**
     * Pending messages are removed from all three handlers before teardown, so no delayed callback
     * reaches a destroyed activity. Requests are cancelled by tag, EventBus is unregistered,
     * timers and animators are cancelled, and the in-match flag is cleared before super.onDestroy.
     */
    public override fun onDestroy() {
        // Resets the stored "ueauty_effect" entry whenever the screen is destroyed.
        SharedPrefsWriter.writeString(
            AppPrefs.getInstance().prefs,
            "ueauty_effect",
            ""
        )
        timeoutHandler.removeCallbacksAndMessages(null)
        if (this.continuedHandler != null) {
            continuedHandler!!.removeCallbacksAndMessages(null)
        }
        if (this.attentHandler != null) {
            attentHandler!!.removeCallbacksAndMessages(null)
        }
        // Cancels the gift list and gift send requests by tag.
        CallRequestUtil.cancel("getGiftList")
        CallRequestUtil.cancel("sendGift")
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this@MatchBaseActivity)
        if (freeCountdown != null) {
            freeCountdown!!.cancel()
        }
        if (giftTimer != null) {
            giftTimer!!.cancel()
        }
        giftTimer = null
        if (slideInAnimator != null) {
            slideInAnimator!!.cancel()
        }
        slideInAnimator = null
        if (slideOutAnimator != null) {
            slideOutAnimator!!.cancel()
        }
        slideOutAnimator = null
        UserSession.getInstance().isInMatch = false
        if (vibrator != null) {
            vibrator!!.cancel()
        }
        super.onDestroy()
    }

    fun showKeyboard() {
        if (inputMethodManager != null) {
            // Focus is requested first because showSoftInput acts on the focused view.
            this.mEditText.requestFocus()
            inputMethodManager!!.showSoftInput(this.mEditText, InputMethodManager.SHOW_FORCED)
        }
    }

    fun hideKeyboard() {
        if (inputMethodManager != null) {
            // NO_FLAGS is 0, which hides the keyboard with no extra options.
            inputMethodManager!!.hideSoftInputFromWindow(this.mEditText.windowToken, NO_FLAGS)
        }
    }

    /**
     * Clearing btnFace's selection here keeps the emoji toggle in step with the panel.
     */
    fun hideFacePanel() {
        if (faceContainer.getVisibility() != View.GONE) {
            faceContainer.setVisibility(View.GONE)
            btnFace.setSelected(false)
        }
    }

    /**
     * Called when the engine reports a DELETE of the peer's stream. The isLeaving check makes it
     * act once per match: it stops the follow tip and the call timer, leaves the match, and then
     * either restarts matching or resets the screen.
     */
    fun onRemoteStreamRemoved() {
        if (this.isLeaving) {
            return
        }
        this.isLeaving = true
        if (this.attentHandler != null) {
            attentHandler!!.removeCallbacksAndMessages(null)
        }

        mContinuedTimeContainer.setVisibility(View.GONE)
        if (this.continuedHandler != null) {
            continuedHandler!!.removeCallbacksAndMessages(null)
        }

        leaveMatch()
        // A visible loading fragment means no call was on screen yet, so matching restarts at
        // once; otherwise the screen is reset.
        if (!mMatchLoadingFragment.isHidden()) {
            mMatchLoadingFragment.startMatching(false)
        } else {
            resetMatch()
        }
    }

    /**
     * Builds a chat adapter only when the match has both an id and a nickname.
     */
    private fun setupChatFragment(matchInfo: MatchV3MatchInfo?) {
        var matchChatFragment: MatchChatAdapter? = null
        if (matchInfo != null) {
            val id: String? = matchInfo.id
            if (id != null) {
                val nickname = matchInfo.user_nickname
                if (nickname != null) {
                    matchChatFragment = MatchChatAdapter(this, id, nickname)
                }
            }
        }
        // When either value is missing, chatAdapter becomes null and the list is given no adapter.
        // Later calls through chatAdapter then do nothing.
        chatAdapter = matchChatFragment
        this.mRecyclerView.setAdapter(this.chatAdapter)
        // Seeds the list with one empty ImMessageBean as its first item.
        this.chatAdapter?.addMessage(ImMessageBean())
    }

    /**
     * Tears down the call and shows the loading fragment again. onMatchReady is what hides it.
     */
    open fun resetMatch() {
        // stopMatching(true) asks the server to close the room using matchInfo.roomId, so it has
        // to run before matchInfo is cleared on the next line.
        stopMatching(true)
        this.matchInfo = null

        this.isMatching = false
        // A deep-chat end event is recorded only when the finished session was a deep chat.
        if (this.isDeepChat) {
            EventTracker.recordEvent(CallEvent("01010000000", null, 21))
        }
        this.isDeepChat = false
        this.hideKeyboard()
        this.hideFacePanel()
        this.showBottomButtons()
        // The report dialog is dismissed with dismissAllowingStateLoss, so this does not throw
        // after state has been saved.
        if (this.reportDialog?.isAdded() == true) {
            this.reportDialog?.dismissAllowingStateLoss()
        }
        if (this.chatGiftDialog?.isAdded() == true) {
            this.chatGiftDialog?.dismiss()
        }
        this.isWaitingResponse = false
        this.deepChatSessionId = null
        timeoutHandler.removeCallbacksAndMessages(null)
        if (this.attentHandler != null) {
            attentHandler!!.removeCallbacksAndMessages(null)
        }
        // 重新显示匹配中页面
        val fragment = mMatchLoadingFragment
        // Shows the loading fragment again. onMatchReady hides it once the next remote frame
        // renders.
        val transaction = getSupportFragmentManager().beginTransaction()
        transaction.show(fragment)
        transaction.commit()
    }

    /**
     * 播放拉流
     */
    fun playRemoteStream() {
        // Playing needs both a match and its playStreamId; without either, nothing happens.
        // onPlayerStateUpdate also calls this again after a play error.
        val matchInfo = this.matchInfo
        if (matchInfo != null) {
            val playStreamId = matchInfo.playStreamId
            if (playStreamId != null) {
                // Start playing stream
                val canvas = ZegoCanvas(mPlayView)
                // ASPECT_FILL fills mPlayView and crops whatever overflows.
                canvas.viewMode = ZegoViewMode.ASPECT_FILL
                if (zegoEngine != null) {
                    zegoEngine!!.startPlayingStream(playStreamId, canvas)
                }
            }
        }
    }

    /**
     * Reached from timeout 404 and from action 36 while the loading fragment is still visible. It
     * releases the engine without a server hang-up, tells the peer, clears the match and restarts
     * matching.
     */
    fun onPeerLeave() {
        this.stopMatching(false)

        // Sent before matchInfo is cleared, because the call reads its id and roomId.
        CallSignaling.sendMatchAnchorState(
            matchInfo?.id, matchInfo?.roomId,
            ChatMessage(
                matchInfo?.id, "action:36",
                "目前在Match界面，对方未接听，此处为Match加载页面才会触发。"
            )
        )
        matchInfo = null
        isMatching = false
        this.mMatchLoadingFragment.startMatching(false)
    }

    /**
     * Always releases the engine and clears pending follow-tip messages. It adds the server
     * hang-up only when isLeaving is true.
     */
    fun stopMatching(isLeaving: Boolean) {
        this.releaseZegoEngine()
        if (isLeaving) {
            requestRoomClose()
        }

        if (this.attentHandler != null) {
            attentHandler!!.removeCallbacksAndMessages(null)
        }

    }

    /**
     * Called from onResume. VIP status is read locally first, and the server is asked through
     * VipStatusCallback only when the local check says the user is not a VIP.
     */
    private fun onAppForeground() {
        this.isInBackground = false
        this.isVip = VipChecker.isVip2()
        if (!this.isVip) {
            CommonHttpUtil.getMyVip(VipStatusCallback(this))
        }
    }

    /**
     * The count starts again from 0 on each call. The first tick comes 50 ms later and each later
     * tick 1000 ms after the one before, so after three ticks the label shows
     * formatHourMinuteSecond(3).
     */
    fun startContinuedTimer() {
        this.continuedSeconds = 0
        // The no-argument Handler uses the calling thread's looper, which is the main thread for
        // the callers shown here.
        if (this.continuedHandler == null) {
            continuedHandler = Handler()
        }

        if (continuedHandler != null) {
            continuedHandler!!.postDelayed(continuedTimeTick, 50)
        }

    }

    // 每秒刷新连续通话时长
    val continuedTimeTick: Runnable = object : Runnable {
        // Adds one second, writes the formatted time, shows the container on the first tick, and
        // then schedules itself again. The chain ends only when continuedHandler's callbacks are
        // removed.
        override fun run() {
            val i = this@MatchBaseActivity.continuedSeconds + 1
            this@MatchBaseActivity.continuedSeconds = i
            this@MatchBaseActivity.tvContinuedTime.setText(
                TimeUtil.formatHourMinuteSecond(i)
            )
            // The container becomes visible on the first tick, so no zero time is ever shown.
            if (this@MatchBaseActivity.mContinuedTimeContainer.getVisibility() != View.VISIBLE) {
                this@MatchBaseActivity.mContinuedTimeContainer.setVisibility(View.VISIBLE)
            }
            if (this@MatchBaseActivity.continuedHandler != null) {
                continuedHandler!!.postDelayed(this, 1000)
            }
        }
    }

    /**
     * 创建zego实例
     */
    fun initZegoEngine() {
        //美颜初始化
        FURenderer.initialize(CommonAppContext.sInstance)
        // The beauty renderer tracks up to 4 faces with input texture type 0. It is wrapped by
        // BeautyVideoHandler below.
        val renderer: FURenderer = FURenderer.Builder(this@MatchBaseActivity)
            .maxFaces(4)
            .inputTextureType(0)
            .build()
        mFURenderer = renderer

        //zego: Initialize ZegoExpressEngine
        zegoEngine = ZegoExpressEngine.createEngine(
            ZEGO_APP_ID,
            ZEGO_APP_SIGN,
            false,
            ZegoScenario.LIVE,
            CommonAppContext.sInstance,
            ZegoEventCallback(this@MatchBaseActivity)
        )
        //美颜
        val customConfig = ZegoCustomVideoProcessConfig()
        // Custom processing on GL_TEXTURE_2D buffers sends each captured frame through
        // BeautyVideoHandler, and so through mFURenderer, before it is published.
        customConfig.bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
        zegoEngine?.enableCustomVideoProcessing(true, customConfig)

        // Registered on ZegoExpressEngine.getEngine(), the engine created just above.
        // releaseZegoEngine unregisters it with null.
        beautyProcessor = BeautyVideoHandler(mFURenderer)
        ZegoExpressEngine.getEngine().setCustomVideoProcessHandler(beautyProcessor)

    }

    /**
     * Used when a match carries a video_url, so no room is joined. For example,
     * matchTimeoutSeconds = 15 posts 404 after 15000 ms, which ends in onPeerLeave unless
     * onMatchReady removes it first.
     */
    open fun startMatchTimeout() {
        this.isWaitingResponse = true
        // 404：匹配超时
        timeoutHandler.sendEmptyMessageDelayed(404, matchTimeoutSeconds * 1000L)
    }

    /**
     * Called from the first rendered remote video frame. It hides the loading fragment, schedules
     * the follow tip, and starts either the free-time countdown or the call timer.
     */
    open fun onMatchReady() {
        if (isMatching) {
            return
        }

        // The follow tip is hidden at once and scheduled again below, so it appears 5 s after the
        // call shows.
        tvTipAttent.visibility = View.GONE

        // The safe call returns null only when no handler exists yet. In that case the handler is
        // created and the 3001 message posted on it.
        if (matchInfo?.isattent != 1) {
            // 3001：延迟显示关注提示
            if (attentHandler?.sendEmptyMessageDelayed(3001, 5000L) == null) {
                attentHandler = AttentTipHandler(this@MatchBaseActivity)
                attentHandler!!.sendEmptyMessageDelayed(3001, 5000L)
            }
        }

        // Removes the pending 404, so a peer who did show video is not treated as gone.
        timeoutHandler.removeMessages(404)
        // commitAllowingStateLoss lets the hide go through after state has been saved, and the
        // step is skipped while the activity is finishing.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().hide(mMatchLoadingFragment).commitAllowingStateLoss()
        }

        // Non-anchors outside mode 1 get the free-time countdown, and mode 1 gets the call timer.
        // An anchor in any other mode gets neither.
        if (!isAnchor() && matchMode != 1) {
            // Any earlier countdown is cancelled before a new one is built for matchFreeSeconds.
            if (this.freeCountdown != null) {
                this.freeCountdown!!.cancel()
                this.freeCountdown = null
            }

            if (this.freeCountdown == null) {
                this.freeCountdown =
                    FreeTimeCountdown(
                        (this.matchFreeSeconds * 1000L),
                        this,
                        this.tvFreeTime,
                        this.epbFreeTime
                    )
            }

            // For matchFreeSeconds = 30, the bar's maximum is 30000 ms and the label reads "30s".
            // FreeTimeCountdown then fills the bar in elapsed milliseconds.
            this.epbFreeTime.setVisibility(View.VISIBLE)
            this.epbFreeTime.setMaxValue((matchFreeSeconds * 1000))
            this.tvFreeTime.setText("${matchFreeSeconds}s")
            this.tvFreeTime.setVisibility(View.VISIBLE)
            this.clFreeTip.setVisibility(View.VISIBLE)

            // Shows the price in chat_coins that applies after the free time runs out.
            val coinsTip = findViewById<TextView>(R.id.tv_coin_after_free)
            coinsTip.text =
                getString(R.string.tip_match_live_free, matchInfo?.chat_coins)
            epbFreeTime.setEdithProgressBarTextGenerator(CallbackDispatcher(this))

            if (this.freeCountdown != null) {
                this.freeCountdown!!.start()
            }
        } else if (this@MatchBaseActivity.matchMode == 1) {
            this@MatchBaseActivity.startContinuedTimer()
        }

        // Tells the server the match is ongoing. The reply is not used.
        ServerApi.getMatchOnGoing(
            this@MatchBaseActivity.matchInfo?.roomId,
            object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                }
            }
        )
    }

    /**
     * Closes the chat bar and shows the button group again. The gift button is restored only for
     * non-anchors, and the info group only when delayed task 0 runs 200 ms later.
     */
    fun showBottomButtons() {
        bottomChat.setVisibility(View.GONE)

        groupBottomBtn.visibility = View.VISIBLE

        if (!isAnchor()) {
            ivBaseGift.setVisibility(View.VISIBLE)
        }
        groupInfo.postDelayed(MatchDelayedTask(this, 0), 200)
    }

    fun trackSubmitExit() {
        val bundleOf =
            ReportEvent("01010350304", null)
        bundleOf.biz_action = "ClickSPM"
        bundleOf.data.put("button_name", "submitExit")

        EventTracker.recordEvent(bundleOf)
    }

    /**
     * Reads matchInfo.roomId at call time, so it must run while matchInfo is still set.
     */
    fun requestRoomClose() {
        ServerApi.hangUpMatch(
            matchInfo?.roomId,
            object : NoArrayDataHttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: String?) {
                }
            }
        )
    }

    /**
     * Synchronized on the activity. It stops the countdown, preview, publishing and playback, logs
     * out of the room, detaches and releases the beauty renderer, and destroys the engine.
     */
    @Synchronized
    fun releaseZegoEngine() {
        if (this.freeCountdown != null) {
            this.freeCountdown!!.cancel()
        }
        //Stop preview
        if (ZegoExpressEngine.getEngine() != null) {
            // Each engine call checks getEngine() first because this runs more than once per
            // leave. leaveMatch calls resetMatch, which reaches here through stopMatching, and
            // leaveMatch then calls this again.
            ZegoExpressEngine.getEngine().stopPreview()
        }
        if (ZegoExpressEngine.getEngine() != null) {
            ZegoExpressEngine.getEngine().stopPublishingStream()
        }
        // The peer's stream is stopped only when a match with a playStreamId is known.
        val playStreamId =
            if (this.matchInfo != null) this.matchInfo!!.playStreamId else null
        if (playStreamId != null && ZegoExpressEngine.getEngine() != null) {
            ZegoExpressEngine.getEngine().stopPlayingStream(playStreamId)
        }
        val roomId = if (this.matchInfo != null)
            this.matchInfo!!.roomId else null
        if (roomId != null) {
            if (ZegoExpressEngine.getEngine() != null) {
                ZegoExpressEngine.getEngine().logoutRoom(roomId)
            }
            // Cleared here, so the next CONNECTED room state starts the streams again.
            isStreamConnected = false
        }
        // The renderer held by BeautyVideoHandler is released before the processing handler is
        // detached from the engine.
        if (beautyProcessor != null) {
            beautyProcessor!!.renderer.release()
        }
        if (ZegoExpressEngine.getEngine() != null) {
            ZegoExpressEngine.getEngine().setCustomVideoProcessHandler(null)
        }
        //Release FURenderer
        mFURenderer.release()
        //Release ZegoExpressEngine
        if (zegoEngine != null) {
            zegoEngine = null
        }
        // After this, getEngine() returns null, and onMatchSelected builds a new engine before
        // logging into the next room.
        ZegoExpressEngine.destroyEngine(null)
    }

    /**
     * Ends the current match. The server hang-up and screen reset happen only when a call is on
     * screen; in every case the engine is released and the match state cleared.
     */
    fun leaveMatch() {
        // Without a match, there is nothing to signal, so only the engine is released.
        if (this.matchInfo == null) {
            this.releaseZegoEngine()
            return
        }

        mContinuedTimeContainer.visibility = View.GONE
        if (this.continuedHandler != null) {
            continuedHandler?.removeCallbacksAndMessages(null)
        }

        // Tells the peer through CallSignaling that this side has left.
        matchInfo?.let {
            CallSignaling.sendMatchAnchorState(
                it.id, it.roomId,
                ChatMessage(
                    matchInfo?.id, "action:36",
                    "目前在Match界面，用户某些操作导致退出。结束匹配中的聊天会话，返回匹配界面"
                )
            )
        }

        // A hidden loading fragment means a call was on screen. The deep-chat end events are
        // recorded before resetMatch because resetMatch clears matchInfo, which they read.
        if (mMatchLoadingFragment.isHidden()) {
            if (this.isDeepChat) {
                trackChatEnd()
                EventTracker.recordEvent(
                    CallEvent(
                        "01010000000",
                        matchInfo?.id,
                        24
                    )
                )
            }
            resetMatch()
        }

        // Runs even after resetMatch has released the engine. The guards in releaseZegoEngine
        // allow this second pass.
        this.releaseZegoEngine()
        this.isMatching = false
        this.matchInfo = null
    }

    /**
     * Reached from MatchStopEvent, from going to the background, and from a ban. It leaves the
     * match, cancels this user's place in the match queue on the server by role, stops the gift
     * banner timer and animators, and finishes the activity.
     */
    fun exitMatch() {
        this.leaveMatch()
        // Anchors and audience members cancel through different server calls. Both replies are not
        // used.
        if (this.isAnchor()) {
            ServerApi.cancelAnchorMatch(object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                }
            })
        } else {
            ServerApi.cancelAudienceMatch(object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                }
            })
        }

        if (giftTimer != null) {
            giftTimer!!.cancel()
        }
        giftTimer = null
        if (slideInAnimator != null) {
            slideInAnimator!!.cancel()
        }
        slideInAnimator = null
        if (slideOutAnimator != null) {
            slideOutAnimator!!.cancel()
        }
        slideOutAnimator = null
        finish()
    }

    /**
     * Called when the peer exits while the call is on screen (action 36).
     */
    abstract fun onMatchExit()

    /**
     * Called from leaveMatch when a deep chat ends while the call is on screen.
     */
    abstract fun trackChatEnd()

    /**
     * Receives action 37 events for the current room.
     */
    abstract fun handleCallEvent(event: MatchV3ImEvent)

    /**
     * Receives action 41 events for the current room.
     */
    abstract fun handleInviteEvent(event: MatchV3ImEvent)

    override fun onGiftSent(giftBean: ChatGiftBean, giftCount: Int, balance: String) {
    }

    /**
     * Returns false for every gift.
     */
    override fun isInterceptGiftSend(): Boolean {
        return false
    }

    /**
     * Empty here. The ban branch of onMatchV2ImEvent calls it just before exitMatch, and
     * subclasses can override it.
     */
    open fun onContinuedTimeTick() {
    }

    /**
     * Trims the input, refuses empty text, decides on translation, and builds the message. Then it
     * clears the field and hands the message to chatAdapter; nothing is sent when chatAdapter is
     * null, although the field is still cleared.
     */
    fun sendTextMessage() {
        val text: String = this.mEditText.getText().toString()
        val trim: String = text.trim()
        // Text that is only whitespace trims to "" and shows the empty-content toast.
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.show(R.string.content_empty)
            return
        }

        var translate = false
        // Strips emoji tokens such as [smile] before the check. "[smile][ok]" leaves nothing, so
        // it is never translated, while "hi [smile]" leaves "hi " and the language check runs.
        if (!Regex("\\[([一-龥\\w])+\\]").replace(trim, "")
                .isEmpty()
        ) {
            // Translation is requested only with autoTranslate on and a peer language that is
            // non-empty and different from the device's. For example, a peer with "es" on a device
            // using "en" gives true.
            val systemLanguage = matchInfo?.systemLanguage
            if (!TextUtils.isEmpty(systemLanguage)) {
                translate = this.autoTranslate && systemLanguage != Locale.getDefault()
                    .language
            }
        }
        // A null result means the message could not be built, so the failure toast shows and the
        // field keeps its text.
        val timMessageBean = TimChatManager.getInstance().buildRobotMessage(matchInfo?.id, trim, translate)
        if (timMessageBean == null) {
            ToastUtil.show(R.string.im_msg_send_failed)
            return
        }
        timMessageBean.setNeedTranslate(translate)
        timMessageBean.setTargetLanguage(matchInfo?.systemLanguage)
        EventTracker.recordEvent(
            ActivityEvent(
                "01010120000",
                "text",
                matchInfo?.id,
                16
            )
        )
        this.mEditText.setText("")
        chatAdapter?.sendMessage(timMessageBean)
    }

    /**
     * Open, so subclasses can change how the chat list is built.
     */
    open fun setupChatAdapter() {
        this.setupChatFragment(this.matchInfo)
    }

    /**
     * Finds the received gift in giftList by id. It inflates the banner stub on first use, builds
     * the slide animators once, arms the 10 s hide timer, and fills the icon, price and count.
     */
    fun showGiftAnimation() {
        val gifts = this.giftList
        if (gifts != null) {
            for (chatGiftBean in gifts) {
                if (receivedGiftId == chatGiftBean.getId()) {
                    currentGift = chatGiftBean
                    // Once inflated, a ViewStub leaves the hierarchy and this lookup returns null,
                    // so the send button's listener is set only on the first gift.
                    val stub = findViewById<ViewStub>(R.id.vs_gift)
                    if (stub != null) {
                        stub.inflate()
                        findViewById<TextView>(R.id.tv_send).setOnClickListener(MatchButtonClickListener(this, 1))
                    }
                    val windowManager =
                        getApplicationContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val defaultDisplay = windowManager.getDefaultDisplay()
                    // A missing display gives a width of 0, which makes both slides zero-distance.
                    val width: Float = if (defaultDisplay == null) 0.0f else defaultDisplay.getWidth().toFloat()
                    // Both animators are created once, so they keep the width measured at the
                    // first gift. Slide-in runs from the right edge to 0 over 1000 ms, and
                    // slide-out from 0 to minus the width over 500 ms.
                    if (this.slideInAnimator == null) {
                        val animator = ObjectAnimator.ofFloat(
                            findViewById<LinearLayout>(R.id.ll_receive_ask_message),
                            "translationX", width, 0.0f
                        )
                        animator.setDuration(1000L)
                        animator.addListener(GiftSlideInListener(this))
                        this.slideInAnimator = animator
                    }
                    if (this.slideOutAnimator == null) {
                        val animator = ObjectAnimator.ofFloat(
                            findViewById<LinearLayout>(R.id.ll_receive_ask_message),
                            "translationX", 0.0f, -width
                        )
                        animator.setDuration(500L)
                        animator.addListener(GiftSlideOutListener(this))
                        this.slideOutAnimator = animator
                    }
                    // A new banner starts a 10 s timer, whose onFinish runs the slide-out. An
                    // existing timer is cancelled and started again, so each new gift gives
                    // another full 10 s.
                    if (!isGiftShowing) {
                        val endAnimator = this.slideOutAnimator
                        if (endAnimator != null) {
                            // 10秒后滑出礼物提示
                            if (this.giftTimer == null) {
                                this.giftTimer = GiftHideTimer(10000L, this, endAnimator)
                            } else {
                                this.giftTimer!!.cancel()
                            }
                            this.giftTimer?.start()
                        }
                    }
                    ImageLoader2.loadUrl(mContext, chatGiftBean.getIcon(), findViewById<ImageView>(R.id.iv_gift))
                    // The price is a whole number of coins, shown as is.
                    findViewById<TextView>(R.id.tv_price).setText(chatGiftBean.getPrice().toString())
                    // A received count of 3 shows as "x3".
                    findViewById<TextView>(R.id.tv_count).setText("x$receivedGiftCount")
                    // While the banner is already showing, only its contents change and it does
                    // not slide in again.
                    if (!isGiftShowing) {
                        this.slideInAnimator?.start()
                    }
                }
            }
        }
    }

    /**
     * Called by the loading fragment for each new match. It vibrates, stores the free time and
     * mode, tears down the previous streams, installs the new match and chat adapter, and then
     * either joins the Zego room or just starts the timeout.
     */
    override fun onMatchSelected(matchV3MatchInfo: MatchV3MatchInfo, freeTime: Int, matchMode: Int) {
        vibrator?.cancel()
        // With a repeat index of -1 the pattern plays once: a 200 ms wait, a 200 ms buzz, another
        // 200 ms wait and a second 200 ms buzz.
        vibrator?.vibrate(longArrayOf(200,200,200,200),-1)

        matchFreeSeconds = freeTime
        this.matchMode = matchMode

        // Arms onRemoteStreamRemoved for this match.
        this.isLeaving = false
        // Runs before matchInfo is replaced, so the release acts on the previous match's streams
        // and room, if there were any.
        this.stopMatching(false)
        this.matchInfo = matchV3MatchInfo
        this.isMatching = false
        this.refreshLikeTip()
        //初始化聊天适配器
        this.setupChatAdapter()
        // An empty video_url means a live room. It is joined with the user's uid and nickname, and
        // the rest of the startup continues in ZegoEventCallback.onRoomStateUpdate.
        if (TextUtils.isEmpty(matchV3MatchInfo.video_url)) {
            //zego
            if (ZegoExpressEngine.getEngine() == null) {
                this.initZegoEngine()
            }
            // The stopMatching call above destroyed the engine, so in most cases initZegoEngine
            // has just created a new one.
            if (zegoEngine != null) {
                (zegoEngine!!).loginRoom(
                    this.matchInfo?.roomId,
                    ZegoUser(
                        UserSession.getInstance().getUid(),
                        UserSession.getInstance().getUserBean().getUserNiceName()
                    )
                )
            }
        } else {
            // A match with a video_url joins no room and only waits for the 404 timeout.
            this.startMatchTimeout()
        }

        EventTracker.recordEvent(ActivityEvent("01010120000", "", "", "", "", 22))
    }


    /**
     * Refreshes the follow tip first. A followed peer (isattent 1) hides the like button and
     * clears the tip flag, and any other value shows the like button.
     */
    fun refreshLikeTip() {
        refreshAttentTip()

        val matchInfo = matchInfo ?: return
        val isAttent = matchInfo.isattent
        if (isAttent != null && isAttent == 1) {
            isAttentTipShown = false
            ivLike.visibility = View.GONE
        } else {
            ivLike.visibility = View.VISIBLE
        }
    }

    /**
     * Without a match, both views stay as they are.
     */
    fun refreshAttentTip() {
        val matchInfo = matchInfo ?: return
        val isAttent = matchInfo.isattent
        // The tip is visible only when the peer is not followed and AttentTipHandler has raised
        // the flag. Every other case clears the flag and hides the tip.
        if ((isAttent == null || isAttent != 1) && this.isAttentTipShown) {
            tvTipAttent.visibility = View.VISIBLE
        } else {
            isAttentTipShown = false
            tvTipAttent.visibility = View.GONE
        }
    }

    /**
     * Applies the current camera facing, then previews into mPushView using ASPECT_FILL.
     */
    fun startPreview() {
        // Set Preview view and start preview
        if (zegoEngine != null) {
            (zegoEngine!!).useFrontCamera(isFrontCamera)
        }
        val canvas = ZegoCanvas(mPushView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        if (zegoEngine != null) {
            (zegoEngine!!).startPreview(canvas)
        }
    }

    /**
     * Publishes under the match's pushStreamId through getEngine(). onPublisherStateUpdate calls
     * this again after a publish error on that stream.
     */
    fun startPublishing() {
        // Start publishing
        val matchInfo = this.matchInfo
        if (matchInfo != null) {
            val publishStreamId = matchInfo.pushStreamId
            if (publishStreamId != null) {
                if (ZegoExpressEngine.getEngine() != null) {
                    ZegoExpressEngine.getEngine().startPublishingStream(publishStreamId)
                }
            }
        }
    }

    abstract fun onFreeTimeEnd()

    abstract fun isAnchor(): Boolean

    /**
     * Any MatchStopEvent ends the match and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMatchStopEvent(event: MatchStopEvent) {
        this.exitMatch()
    }

    /**
     * Records an exit click, then closes the screen like a stop event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAppSwitchToBackground(bean: AppSwitchToBackground) {
        val bundleOf = ReportEvent("01010350304", null)
        bundleOf.biz_action = "ClickSPM"
        bundleOf.data.put("button_name", "exit")
        EventTracker.recordEvent(bundleOf)
        this.exitMatch()
    }

    /**
     * Accepts only messages whose uid matches the current peer's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onImMessageBean(bean: ImMessageBean) {
        val uid = bean.getUid()
        if (uid != matchInfo?.id) {
            return
        }

        if (bean.getGiftBean() != null) {
            val giftBean = bean.getGiftBean()
            // Gift messages are shown only in the foreground, and a gift that arrives in the
            // background is not shown later. The animation controller is created on the first gift
            // and reused.
            if (!this@MatchBaseActivity.isInBackground) {
                if (giftAnimationController == null) {

                    giftAnimationController = GiftAnimationController(this@MatchBaseActivity, mRoot)
                    giftAnimationController!!.initViews()
                }
                giftAnimationController?.showGift(giftBean)
            }
        } else {
            chatAdapter?.addMessage(bean)
        }

        // Type 1 messages are also recorded as received, with the same match type and show id
        // rules as sending.
        if (bean.getType() == 1) {
            val analyticsEvent = ReportEvent("01010120000", null)
            analyticsEvent.biz_action = "ReceiveMessage"
            val matchInfo = this@MatchBaseActivity.matchInfo
            var actualId = matchInfo?.id
            if (actualId == null) {
                actualId = ""
            }
            analyticsEvent.data.put("opposite_id", actualId)
            val matchType = if (this@MatchBaseActivity.isDeepChat) "deepchat" else "match"
            analyticsEvent.data.put("match_type", matchType)
            var showId: String? = null
            if (this@MatchBaseActivity.isDeepChat) {
                showId = this@MatchBaseActivity.deepChatSessionId
            } else {
                val currentMatchInfo = this@MatchBaseActivity.matchInfo
                if (currentMatchInfo != null) {
                    showId = currentMatchInfo.roomId
                }
            }
            analyticsEvent.data.put("show_id", showId ?: "")
            EventTracker.recordEvent(analyticsEvent)


        }
    }

    /**
     * Dispatches on the numeric action: 36 is the peer leaving, 37 a call event, 41 an invite, 42
     * a remote video update, 52 a ban and 53 a gift. A null action and 35 do nothing. Every branch
     * parses content as JSON and acts only when zego_room_id equals the current roomId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMatchV2ImEvent(event: MatchV3ImEvent) {
        val action = event.action
        if (action == null || action.toInt() != 35) {
            if (action == null || action.toInt() != 36) {
                if (action == null || action.toInt() != 37) {
                    if (action == null || action.toInt() != 42) {
                        if (action == null || action.toInt() != 41) {
                            if (action == null || action.toInt() != 52) {
                                if (action != null && action.toInt() == 53) {
                                    val msgJson: JSONObject =
                                        JSON.parseObject(event.content)
                                    val zegoRoomId = msgJson.getString("zego_room_id")
                                    // gift_id and gift_count are parsed before the room check and
                                    // must be numeric strings, because parseInt throws on anything
                                    // else.
                                    receivedGiftId = Integer.parseInt(msgJson.getString("gift_id"))
                                    receivedGiftCount = Integer.parseInt(msgJson.getString("gift_count"))
                                    // With no gift list yet, no banner is shown for this gift and
                                    // the list is fetched with the flag set to true.
                                    if (TextUtils.equals(zegoRoomId, matchInfo?.roomId)) {
                                        if (this.giftList != null) {
                                            this.showGiftAnimation()
                                            EventTracker.recordEvent(
                                                ActivityEvent(
                                                    "01010120700",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    22
                                                )
                                            )
                                        }
                                        if (this.giftList == null) {
                                            CallRequestUtil.getGiftList(GiftListCallback(this, true))
                                        }
                                    }
                                }
                            } else {

                                // 被封禁

                                val msgJson: JSONObject =
                                    JSON.parseObject(event.content)
                                val zegoRoomId = msgJson.getString("zego_room_id")
                                // A ban for the current room ends the match and posts PBanEvent.
                                if (TextUtils.equals(zegoRoomId, matchInfo?.roomId)) {
                                    this.onContinuedTimeTick()

                                    this.exitMatch()
                                    EventBus.getDefault().post(PBanEvent())
                                }
                            }
                        } else {
                            val msgJson: JSONObject =
                                JSON.parseObject(event.content)
                            val zegoRoomId = msgJson.getString("zego_room_id")
                            // Plain == on two String? values compares the same way
                            // TextUtils.equals does in the other branches.
                            if (zegoRoomId == matchInfo?.roomId) {
                                this.handleInviteEvent(event)
                            }
                        }
                    } else {
                        // Action 42 goes to onRemoteVideoUpdate, which is empty here.
                        val msgJson: JSONObject =
                            JSON.parseObject(event.content)
                        val zegoRoomId = msgJson.getString("zego_room_id")
                        if (TextUtils.equals(zegoRoomId, matchInfo?.roomId)) {
                            this.onRemoteVideoUpdate()
                        }
                    }
                } else {
                    // Action 37 goes to the subclass through handleCallEvent.
                    val msgJson: JSONObject =
                        JSON.parseObject(event.content)
                    val zegoRoomId = msgJson.getString("zego_room_id")
                    if (TextUtils.equals(zegoRoomId, matchInfo?.roomId)) {
                        this.handleCallEvent(event)
                    }
                }
            } else {
                //对方退出匹配
                val msgJson: JSONObject =
                    JSON.parseObject(event.content)
                val zegoRoomId = msgJson.getString("zego_room_id")
                if (TextUtils.equals(zegoRoomId, matchInfo?.roomId)) {
                    // During a call the user sees a toast with the peer's nickname and the
                    // subclass's onMatchExit runs. While the loading fragment is still visible,
                    // onPeerLeave restarts matching instead.
                    if (mMatchLoadingFragment.isHidden()) {
                        val tipResId = R.string.match_v3_match_user_exit_tips
                        val tipText =
                            getString(tipResId, matchInfo?.user_nickname)
                        Toast.makeText(this, tipText, Toast.LENGTH_SHORT).show()
                        this.onMatchExit()
                    } else {
                        this.onPeerLeave()
                    }
                }
            }
        }
    }

    /**
     * While this flag is set, incoming gift animations are skipped.
     */
    override fun onPause() {
        super.onPause()
        isInBackground = true
    }

    /**
     * Clears the background flag and rechecks VIP status through onAppForeground.
     */
    override fun onResume() {
        super.onResume()
        onAppForeground()
    }

    /**
     * Inserts EmoticonSpans.spanWithIcon(reason, id) at the cursor of the message field.
     */
    override fun onFailure(reason: String?, id: Int) {
        mEditText.text.insert(mEditText.selectionStart, EmoticonSpans.spanWithIcon(reason, id))
    }

    /**
     * Deletes backwards from the cursor, one emoji token at a time. For "hi[smile]" with the
     * cursor at 9, lastIndexOf("[", 8) is 2, so characters 2 to 9 are removed and "hi" is left.
     */
    override fun onComplete() {
        val selectionStart = mEditText.selectionStart
        val text = mEditText.text.toString()
        // With the cursor at 0 there is nothing before it, so nothing is deleted.
        if (selectionStart > 0) {
            if ("]" == text.substring(selectionStart - 1, selectionStart)) {
                val startIndex = text.lastIndexOf("[", selectionStart - 1)
                if (startIndex >= 0) {
                    mEditText.text.delete(startIndex, selectionStart)
                    return
                }
            }
            // When no "]" ends just before the cursor, or no "[" comes before it, a single
            // character is removed.
            mEditText.text.delete(selectionStart - 1, selectionStart)
        }
    }

    /**
     * Opens the coin recharge page with the source "match_Gift".
     */
    override fun onClose() {
        RouteNavigator.openCoinCharge("match_Gift")
    }

    /**
     * Empty here and called for action 42. Subclasses can override it.
     */
    open fun onRemoteVideoUpdate() {
    }

    companion object {
        /**
         * Passed to hideSoftInputFromWindow as "no flags".
         */
        const val NO_FLAGS = 0

        private const val ZEGO_APP_ID = 0L
        private const val ZEGO_APP_SIGN = "YOUR_ZEGO_APP_SIGN"

        /**
         * Moves the chat bar and the message list above the keyboard. With a keyboard height of
         * 800 both get translationY -800, and a height of 0 puts them back.
         */
        @JvmStatic
        fun onKeyboardChanged(
            manager: MatchBaseActivity,
            i: Int
        ) {
            // The buttons come back only when the keyboard closes outside emoji mode. A switch to
            // the emoji panel keeps the chat bar up.
            if (i == 0 && !manager.btnFace.isSelected) {
                manager.showBottomButtons()
            }
            "bottomChat before: " + manager.bottomChat.getTranslationY()
            manager.bottomChat.setTranslationY(-i.toFloat())
            manager.flRecyclerView.setTranslationY(-i.toFloat())
            // Delayed task 1 runs 200 ms after each keyboard change, and the chat is scrolled to
            // its newest message.
            manager.mEditText.postDelayed(MatchDelayedTask(manager, 1), 200)
            if (manager.chatAdapter != null) {
                manager.chatAdapter!!.scrollToBottom()
            }
            "onKeyBoardChanged: $i"
        }
    }

    /**
     * Hides the success animation when it ends. A cancelled animation is left visible.
     */
    val successAnimListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                animationViewSuccess.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        }

    /**
     * Bound to the main looper and holding the activity only weakly, so a pending 404 does not
     * keep a closed screen in memory.
     */
    class MatchTimeoutHandler(activity: MatchBaseActivity) : Handler(Looper.getMainLooper()) {
        val activityRef: WeakReference<MatchBaseActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 404) {
                val activity = activityRef.get()
                // A 404 reaching a finishing activity is dropped.
                if (activity != null && !activity.isFinishing()) {
                    activity.onPeerLeave()
                }
            }
        }
    }

    inner class LiveRoomViewPair(smallView: LiveRoomViewInfo, bigView: LiveRoomViewInfo) {
        var smallView: LiveRoomViewInfo? = smallView
        var bigView: LiveRoomViewInfo? = bigView
    }

    /**
     * Ticks every 500 ms without acting on them. On finish it starts the slide-out animator, if
     * both the animator and a non-finishing activity are still reachable.
     */
    class GiftHideTimer(
        millisInFuture: Long,
        activity: MatchBaseActivity,
        endAnimator: ObjectAnimator
    ) : CountDownTimer(millisInFuture, 500L) {
        val activityRef: WeakReference<MatchBaseActivity> = WeakReference(activity)
        val endAnimatorRef: WeakReference<ObjectAnimator> = WeakReference(endAnimator)

        override fun onFinish() {
            val activity = activityRef.get()
            if (activity?.isFinishing() == false) {
                endAnimatorRef.get()?.start()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    /**
     * Receives engine events through a weak reference to the activity. Each handler returns early,
     * or does nothing, once the activity is gone.
     */
    class ZegoEventCallback(matchBaseActivity: MatchBaseActivity) : IZegoEventHandler() {
        val activityRef: WeakReference<MatchBaseActivity> = WeakReference(matchBaseActivity)

        /**
         * Records success or failure. A failure on the peer's stream for a live activity is
         * recorded and playback started again.
         */
        override fun onPlayerStateUpdate(
            streamID: String,
            state: ZegoPlayerState,
            errorCode: Int,
            extendedData: org.json.JSONObject?
        ) {
            val activity = activityRef.get() ?: return
            if (errorCode == 0) {
                EventTracker.recordEvent(ActivityEvent("01010000000", "match", "playStateSuccess", 26))
            } else {
                EventTracker.recordEvent(ActivityEvent("01010000000", "match", "playStateFail", 26))
                if (!activity.isFinishing()) {
                    EventTracker.recordEvent(ActivityEvent("01010000000", activity.matchInfo?.id, 2))
                    if (streamID == activity.matchInfo?.playStreamId) {
                        activity.playRemoteStream()
                    }
                }
            }
        }

        /**
         * Follows the same pattern as playback: a publish error on this user's pushStreamId is
         * recorded and publishing started again.
         */
        override fun onPublisherStateUpdate(
            streamID: String,
            state: ZegoPublisherState,
            errorCode: Int,
            extendedData: org.json.JSONObject?
        ) {
            val activity = activityRef.get() ?: return
            if (errorCode == 0) {
                "推流成功, streamID : $streamID"
                EventTracker.recordEvent(ActivityEvent("01010000000", "match", "publishStateSuccess", 26))
            } else {
                EventTracker.recordEvent(ActivityEvent("01010000000", "match", "publishStateFail", 26))
                if (!activity.isFinishing()) {
                    EventTracker.recordEvent(UserBehaviorEvent("01010000000", activity.matchInfo?.id, 5))
                    if (streamID == activity.matchInfo?.pushStreamId) {
                        activity.startPublishing()
                    }
                }
            }
        }

        override fun onRoomStateUpdate(
            roomID: String,
            state: ZegoRoomState,
            errorCode: Int,
            extendedData: org.json.JSONObject?
        ) {
            val activity = activityRef.get()
            if (activity != null && errorCode == 0) {
                // Only a successful CONNECTED state starts the streams, and isStreamConnected
                // limits that to once per login.
                if (state == ZegoRoomState.CONNECTED) {
                    // 登录房间成功后只开始一次预览、推流和拉流
                    if (!activity.isStreamConnected) {
                        activity.isStreamConnected = true
                        activity.zegoEngine?.useFrontCamera(activity.isFrontCamera)
                        activity.startPreview()
                        activity.startPublishing()
                        activity.playRemoteStream()
                        if (!TextUtils.isEmpty(activity.matchInfo?.platform)) {
                            if (!TextUtils.isEmpty(activity.matchInfo?.version)) {
                                val platform = activity.matchInfo?.platform
                                activity.matchInfo?.version
                                VersionHelper.isAndroidPlatform(platform)
                            }
                        }
                        // Restarts the 404 timeout. If no remote frame renders within
                        // matchTimeoutSeconds, onPeerLeave drops the match.
                        activity.timeoutHandler.removeCallbacksAndMessages(null)
                        activity.timeoutHandler.sendEmptyMessageDelayed(404, activity.matchTimeoutSeconds * 1000L)
                    }
                }
            }
        }

        override fun onRoomStreamUpdate(
            roomID: String,
            updateType: ZegoUpdateType,
            zegoStreamInfos: ArrayList<ZegoStream>,
            extendedData: org.json.JSONObject?
        ) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing()) {
                for (stream in zegoStreamInfos) {
                    // Only a DELETE of the peer's play stream counts, and the isLeaving check
                    // makes repeated deletes harmless.
                    if (stream.streamID == activity.matchInfo?.playStreamId
                        && updateType == ZegoUpdateType.DELETE
                    ) {
                        activity.onRemoteStreamRemoved()
                    }
                }
            }
        }

        override fun onDebugError(errorCode: Int, funcName: String, info: String) {
        }

        override fun onPlayerQualityUpdate(streamID: String?, quality: ZegoPlayStreamQuality?) {
            super.onPlayerQualityUpdate(streamID, quality)
            val activity = activityRef.get()
            if (quality != null && quality.videoRecvFPS > 5.0 && quality.videoRenderFPS > 5.0 && activity != null) {
                System.currentTimeMillis()
            }
            // Records round-trip time, frame rates, bitrate and packet loss on every quality
            // update. A null quality writes "null" for each value.
            EventTracker.recordEvent(
                UserBehaviorEvent(
                    "01010000000", "match", "playQualityUpdate",
                    quality?.rtt.toString(),
                    quality?.videoRecvFPS.toString(),
                    quality?.videoDecodeFPS.toString(),
                    quality?.videoRenderFPS.toString(), "", "", "",
                    quality?.videoKBPS.toString(),
                    quality?.packetLostRate.toString()
                )
            )
        }

        override fun onPlayerRecvAudioFirstFrame(streamID: String?) {
            super.onPlayerRecvAudioFirstFrame(streamID)
        }

        /**
         * The first rendered peer frame shows the play view and calls onMatchReady, which hides
         * the loading fragment.
         */
        override fun onPlayerRenderVideoFirstFrame(streamID: String?) {
            super.onPlayerRenderVideoFirstFrame(streamID)
            val activity = activityRef.get()
            if (activity != null) {
                activity.mPlayView.visibility = View.VISIBLE
                activity.onMatchReady()
            }
        }

        /**
         * The capture callbacks only record that the first audio or video frame was taken.
         */
        override fun onPublisherCapturedAudioFirstFrame() {
            super.onPublisherCapturedAudioFirstFrame()
            EventTracker.recordEvent(ActivityEvent("01010000000", "match", "captureAudioFirstFrame", 26))
        }

        override fun onPublisherCapturedVideoFirstFrame(channel: ZegoPublishChannel?) {
            super.onPublisherCapturedVideoFirstFrame(channel)
            EventTracker.recordEvent(ActivityEvent("01010000000", "match", "captureVideoFirstFrame", 26))
        }

        /**
         * Records the same metrics for the outgoing stream on every update.
         */
        override fun onPublisherQualityUpdate(streamID: String?, quality: ZegoPublishStreamQuality?) {
            super.onPublisherQualityUpdate(streamID, quality)
            EventTracker.recordEvent(
                UserBehaviorEvent(
                    "01010000000", "match", "publishQualityUpdate",
                    quality?.rtt.toString(), "", "", "",
                    quality?.videoCaptureFPS.toString(),
                    quality?.videoEncodeFPS.toString(),
                    quality?.videoSendFPS.toString(),
                    quality?.videoKBPS.toString(),
                    quality?.packetLostRate.toString()
                )
            )
        }

        override fun onRoomUserUpdate(
            roomID: String,
            updateType: ZegoUpdateType,
            userList: ArrayList<ZegoUser>
        ) {
            System.currentTimeMillis()
            userList.size
        }
    }

    /**
     * Counts down the free time in 50 ms ticks, filling the progress bar with elapsed
     * milliseconds. It checks the balance once at 15 s left and calls onFreeTimeEnd when the time
     * runs out.
     */
    class FreeTimeCountdown(
        millisInFuture: Long,
        activity: MatchBaseActivity,
        tvFreeTime: TextView,
        progressBar: EdithProgressBar
    ) : CountDownTimer(millisInFuture, 50L) {
        val activityRef: WeakReference<MatchBaseActivity> = WeakReference(activity)
        val tvFreeTimeRef: WeakReference<TextView> = WeakReference(tvFreeTime)
        val progressBarRef: WeakReference<EdithProgressBar> = WeakReference(progressBar)
        val totalMillis: Long = millisInFuture
        /**
         * Limits the balance check to one run. Many 50 ms ticks fall inside the second where
         * seconds equals 15.
         */
        private var coinChecked = false

        /**
         * Hides the bar, the label and the tip, then hands control to the subclass. Cancelling the
         * timer first means this is never reached.
         */
        override fun onFinish() {
            val activity = activityRef.get()
            if (activity != null) {
                progressBarRef.get()?.visibility = View.GONE
                tvFreeTimeRef.get()?.visibility = View.GONE
                activity.clFreeTip.visibility = View.GONE
                activity.onFreeTimeEnd()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // With 30000 ms in total and 12000 ms remaining, the progress is 18000.
            progressBarRef.get()?.setProgress((totalMillis - millisUntilFinished).toInt(), false)
            // Integer division floors the value, so any remaining time from 15000 to 15999 ms
            // counts as 15. A free time under 15 s never reaches the check.
            val seconds = (millisUntilFinished / 1000).toInt()
            // 免费时长剩余15秒时检查余额是否足够
            if (seconds == 15 && !coinChecked) {
                coinChecked = true
                val activity = activityRef.get() ?: return
                val chatCoins = activity.matchInfo?.chat_coins ?: return
                val coin = UserSession.getInstance().getUserBean().getCoin()
                // chat_coins and the user's coin balance must be numeric strings. When the price
                // is higher than the balance, the keyboard closes, the buttons return, the flag is
                // set and the coin-shortage prompt opens with the seconds left.
                if (Integer.parseInt(chatCoins) > Integer.parseInt(coin)) {
                    activity.hideKeyboard()
                    activity.showBottomButtons()
                    activity.isCoinNotEnough = true
                    RouteNavigator.showCoinNotEnough(activity.matchInfo?.chat_coins, seconds)
                }
            }
        }
    }

    /**
     * Uses the creating thread's looper. Message 3001 shows the follow tip and message 3002 hides
     * it again.
     */
    class AttentTipHandler(activity: MatchBaseActivity) : Handler() {
        var activityRef: WeakReference<MatchBaseActivity>? = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef?.get()
            if (activity != null) {
                val what = msg.what
                // Message 3002 hides the tip only if it is still marked as shown.
                if (what != 3001) {
                    // 3002：隐藏关注提示
                    if (what == 3002 && activity.isAttentTipShown) {
                        activity.isAttentTipShown = false
                        activity.tvTipAttent.visibility = View.GONE
                    }
                } else {
                    // 3001：显示关注提示，5秒后隐藏
                    activity.isAttentTipShown = true
                    // Whether the tip shows is left to refreshAttentTip, which keeps it hidden for
                    // a followed peer. The hide message follows 5 s later, so the tip shows for
                    // about 5 s.
                    activity.refreshAttentTip()
                    sendEmptyMessageDelayed(3002, 5000L)
                }
            }
        }
    }
}
