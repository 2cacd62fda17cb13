/*
 * Runs the shared side of a one-to-one video match page: a loading child fragment finds a peer and
 * calls onMatchSelected, which logs into a ZegoExpressEngine room with a beauty filter, or only
 * arms a timeout when the match carries a video_url. Room, player and publisher callbacks arrive
 * through MatchZegoEventHandler, which starts the streams once the room connects and calls
 * onFirstVideoFrame when the peer's video renders. From there the code runs a paid free-time
 * countdown or an elapsed-time counter, plus text chat, emoticons, gifts, reporting and follow
 * tips. Exits from IM actions, EventBus events, timeouts or stream loss all go through stopEngine
 * and endMatch, which clear matchInfo and hand control back to the loading fragment. The nested
 * handlers and the timer hold only weak references, so a destroyed page is not kept alive.
 */
package app.match

import android.animation.Animator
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
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.beauty.FURenderer
import com.galnovo.common.CommonAppContext
import com.galnovo.common.bean.ChatGiftBean
import com.galnovo.common.bean.ChatReceiveGiftBean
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
import com.galnovo.main.bean.LiveRoomViewInfo
import com.galnovo.main.bean.MatchV3MatchInfo

import adapter.FacePagerAdapter
import org.greenrobot.eventbus.EventBus
import analytics.AnalyticsBundles
import app.chat3.MatchChatAdapter
import commonres.CommonStrings
import app.dialog.ReportOptionsDialog
import app.base.TaskListener
import app.gift.GiftDialog
import giftanim.GiftAnimationController
import app.call.CallSignaling
import app.call.DateCheckUtil
import app.call.EmoticonSpans
import imutil.ImMessageSender
import app.callback.MultiTouchListener
import app.callback.SendMessageEditorListener
import app.guide.MatchInfoCallback
import matchevent.MatchEndedEvent
import app.event3.MatchExitEvent
import app.event3.ScrollToMatchEvent
import matchhttp.MatchHttpUtil
import message.ChatMessage
import app.chat.util.SharedPrefsWriter
import app.http.CallRequestUtil
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.report.EventTracker
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.ReportEvent
import app.event2.UserBehaviorEvent
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import util.FragmentHelper
import app.util2.DialogHelper
import app.util2.RouteNavigator
import app.util2.TimeUtil
import app.util2.ToastUtil
import app.util2.VersionHelper
import app.beauty2.BeautyVideoHandler
import app.chatroom.VipChecker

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

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MatchBaseFragment : Fragment(), MatchInfoCallback, TaskListener, GiftDialog.GiftListener {
    /**
     * Face (emoticon) pager view, inflated once in initListeners and reused after that; being
     * non-null is what stops a second inflation.
     */
    @JvmField
    var faceView: View? = null

    lateinit var ivSwitchCamera:      ImageView
    lateinit var ivLike:              ImageView
    lateinit var flRecyclerView:      FrameLayout
    @JvmField
    var inputMethodManager:  InputMethodManager? = null

    lateinit var groupRematchTip:    Group
    lateinit var mContinuedTimeContainer: OhRoundConstraintLayout
    lateinit var tvContinuedTime:    TextView

    var chatAdapter:                  MatchChatAdapter? = null
    /**
     * Set by onPause and cleared by onResume; while true, incoming gifts are not animated.
     */
    @JvmField
    var paused                      : Boolean           = false
    var giftAnimationController      : GiftAnimationController? = null
    /**
     * The peer of the current match; set in onMatchSelected and set back to null by onMatchTimeout
     * and endMatch. Many calls read its ids through ?., so with no match they quietly do nothing
     * or send nulls.
     */
    var matchInfo                    : MatchV3MatchInfo?        = null
    var freeTimer                    : MatchFreeTimer?          = null
    /**
     * When true, onFirstVideoFrame returns at once; onMatchTimeout and endMatch reset it to false,
     * and endMatch passes it to stopEngine to decide whether the match room is left on the server.
     */
    var released                     : Boolean           = false
    var isLiveChat                   : Boolean           = false
    var liveChatSessionId            : String?           = null
    lateinit var mRoot: ViewGroup
    var guideList                    : ArrayList<String>? = null
    var giftDialog                   : GiftDialog?       = null
    /**
     * Set by scheduleTimeout for matches that have a video_url and cleared by endMatch.
     */
    var pendingTimeout               : Boolean           = false
    @JvmField
    var randomAvatars                : ArrayList<String>? = null
    /**
     * Passed to the loading fragment as FREE_TIME when it is created in onActivityCreated.
     */
    var freeTime                     : Int               = 0
    var beautyVideoHandler  : BeautyVideoHandler? = null
    /**
     * Guards the one-time stream start in onRoomStateUpdate; stopEngine resets it so the next room
     * login starts streams again.
     */
    var roomConnected       : Boolean      = false
    /**
     * Created lazily by startContinuedTimer and drives continuedTimeRunnable; onDestroy,
     * onMatchEnded and endMatch clear all of its callbacks.
     */
    var timerHandler        : Handler?     = null
    @JvmField
    var zegoEngine          : ZegoExpressEngine? = null
    /**
     * Set by MatchFreeTimer when the coin balance cannot cover chat_coins at the 15-second mark.
     */
    var coinInsufficient    : Boolean      = false
    /**
     * True while the follow tip may be shown; MatchTipHandler raises it and updateAttentTip or the
     * tip's hide message lowers it.
     */
    var showAttentTip       : Boolean      = false
    var tipHandler          : MatchTipHandler? = null
    /**
     * Length of the free countdown in seconds for the current match, taken from onMatchSelected;
     * the timer works in milliseconds, so 20 becomes 20000.
     */
    var freeSeconds         : Int                   = 0
    /**
     * Read by sendChatMessage; outgoing text is flagged for translation only while this is true
     * and the peer's language differs from the device's.
     */
    var autoTranslate       : Boolean               = true
    var furRenderer         : FURenderer?           = null
    var loadingFragment     : MatchLoadingFragment3? = null
    /**
     * Makes sure the report options request goes out at most once for the lifetime of this
     * fragment, even if the dialog asks again before it answers.
     */
    var reportOptionsRequested : Boolean            = false
    var reportDialog           : ReportOptionsDialog? = null
    var vibrator               : Vibrator?            = null
    /**
     * Seconds shown by the elapsed-time counter; startContinuedTimer resets it to 0 and each run
     * of continuedTimeRunnable adds one.
     */
    var continuedSeconds       : Int                  = 0
    var pendingScroll          : Boolean              = false
    /**
     * True from onMatchSelected until endMatch; onScrollToMatch reads it to tell an active match
     * from an idle page.
     */
    var matchVisible           : Boolean              = false
    /**
     * Makes onMatchEnded run once per match and keeps onResume and onScrollToMatch from starting
     * matching twice; onMatchSelected and exitMatch set it back to false.
     */
    var scrollHandled          : Boolean              = false
    /**
     * Starts from the cached VIP check and is refreshed by refreshVipStatus; switching cameras is
     * allowed only while it is true.
     */
    var isVip                  : Boolean              = VipChecker.isVip2()
    /**
     * Decides which timer onFirstVideoFrame starts: mode 1 runs the elapsed-time counter, and any
     * other mode runs the paid free countdown for non-anchors.
     */
    var matchMode              : Int                  = 1
    /**
     * Delay before the timeout message fires, in seconds; onActivityCreated turns a 0 into 15, so
     * the default wait is 15 * 1000 = 15000 ms.
     */
    var matchTimeoutSeconds    : Int                  = 15
    var retryLimit             : Int                  = 5
    var guideIntervalSecond    : Int                  = 2
    /**
     * Which camera to use; it is flipped by the switch button and also overwritten by
     * MatchChangeCameraEvent, so every subscribed page follows the last switch.
     */
    var frontCamera            : Boolean              = true
    /**
     * Allows one automatic start of matching from onResume or onScrollToMatch; both clear it when
     * they start matching.
     */
    var canAutoScroll          : Boolean              = true
    @JvmField
    val matchHandler           : MatchHandler        = MatchHandler(this)
    val viewInfoHolder         : ViewInfoHolder = ViewInfoHolder(LiveRoomViewInfo(), LiveRoomViewInfo())

    // Hides the success animation once it has played.
    val successAnimatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            animationViewSuccess.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {}
    }

    /**
     * Elapsed-time counter for mode 1 matches. Each run adds a second, shows it as hours, minutes
     * and seconds, makes the container visible if needed and reposts itself in 1000 ms, so the
     * first update appears 50 ms after startContinuedTimer and shows 1. It stops only when
     * timerHandler's callbacks are removed.
     */
    val continuedTimeRunnable: Runnable = object : Runnable {
        override fun run() {
            val time = ++continuedSeconds
            tvContinuedTime.text = TimeUtil.formatHourMinuteSecond(time)
            if (mContinuedTimeContainer.visibility != View.VISIBLE) mContinuedTimeContainer.visibility = View.VISIBLE
            timerHandler?.postDelayed(this, 1000L)
        }
    }

    lateinit var mPlayView              : TextureView
    lateinit var mPushView              : View
    lateinit var animationViewSuccess   : LottieAnimationView
    lateinit var btnFace                : ImageView
    lateinit var faceContainer          : FrameLayout
    lateinit var groupBottomBtn         : Group
    lateinit var groupInfo              : Group
    lateinit var epbFreeTime            : EdithProgressBar
    lateinit var tvFreeTime             : TextView
    lateinit var tvTipAttent            : TextView
    lateinit var clFreeTip              : ConstraintLayout
    lateinit var bottomChat             : ConstraintLayout
    lateinit var ivTranslate            : ImageView
    lateinit var ivBaseChat             : ImageView
    lateinit var ivBaseGift             : ImageView
    lateinit var mRecyclerView          : MaxHeightRecyclerView
    lateinit var ivReport               : ImageView
    lateinit var mEditText              : EditText
    lateinit var btnSend                : SendCircleView

    /**
     * Sets up the page once the activity exists: EventBus registration, window flags, the
     * keyboard-height callback and the loading child fragment that searches for matches and
     * reports back through onMatchSelected.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        
        // onResume registers only if this one has not, so the page never registers twice;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Keyboard shows and hides are routed to onKeyboardHeightChanged, with 0 for hidden, which
        // moves the chat bar and message list.
        DialogHelper(activity).setKeyboardHeightCallback(object : DialogHelper.KeyboardHeightCallback {
            override fun onKeyboardHidden(height: Int) = onKeyboardHeightChanged(this@MatchBaseFragment, 0)
            override fun onKeyboardShown(height: Int)  = onKeyboardHeightChanged(this@MatchBaseFragment, height)
        })
        if (matchTimeoutSeconds == 0) matchTimeoutSeconds = 15
        // Copied to locals so the apply blocks below read this fragment's values; inside apply,
        // members of the loading fragment with the same names would take precedence.
        val isAnchor            = isAnchor()
        val randomAvatars       = randomAvatars
        val freeTime            = freeTime
        val guideList           = guideList
        val guideIntervalSecond = guideIntervalSecond
        val fragment = MatchLoadingFragment3().apply {
            arguments = Bundle().apply {
                putBoolean("IS_ANCHOR", isAnchor)
                putStringArrayList("MATCH_LOADING_RANDOM_AVATARS", randomAvatars)
                putInt("FREE_TIME", freeTime)
                putStringArrayList("MATCHING_GUIDE_LIST", guideList)
                putInt("MATCHING_GUIDE_INTERVAL_SECOND", guideIntervalSecond)
            }
            // Lets the loading fragment call back into this fragment when a match is found.
            matchListener = this@MatchBaseFragment
        }
        loadingFragment = fragment
        val frameLayout = ViewIds.frameLayout
        val transaction = childFragmentManager.beginTransaction()
        // The loading fragment sits on top of the match views in frameLayout; later it is hidden
        // once video arrives, or removed by removeLoadingFragment.
        transaction.add(frameLayout, fragment, null)
        transaction.commit()
        ivLike.setOnClickListener(MatchActionClickListener(this, 0))
    }

    /**
     * Cancels every delayed or pending piece of work that could still touch this fragment: the
     * timeout and tip handlers, the gift requests, the free timer, the counter and any vibration.
     * It then unregisters from EventBus before the base class finishes destroying.
     */
    override fun onDestroy() {
        // Sets this stored preference string to empty whenever the page is destroyed.
        SharedPrefsWriter.writeString(AppPrefs.getInstance().prefs, "ueauty_effect", "")
        matchHandler.removeCallbacksAndMessages(null)
        tipHandler?.removeCallbacksAndMessages(null)
        CallRequestUtil.cancel("getGiftList")
        CallRequestUtil.cancel("sendGift")
        freeTimer?.cancel()
        timerHandler?.removeCallbacksAndMessages(null)
        vibrator?.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Inserts the chosen emoticon as a span at the cursor; the span comes from the emoticon's name
     * and icon.
     */
    override fun onFailure(name: String?, iconRes: Int) {
        val spannable = mEditText.text
        val span = EmoticonSpans.spanWithIcon(name, iconRes)
        spannable.insert(mEditText.selectionStart, span)
    }

    /**
     * Acts as a backspace for the input. If the character before the cursor is "]" and an earlier
     * "[" exists, the whole bracketed code goes: for "hi[smile]" with the cursor at 9, lastIndexOf
     * finds "[" at 2 and the text becomes "hi". Otherwise only the single character before the
     * cursor is removed, and a cursor at 0 leaves the text unchanged.
     */
    override fun onComplete() {
        val selectionStart = mEditText.selectionStart
        val text = mEditText.text.toString()
        if (selectionStart > 0) {
            val start = selectionStart - 1
            val last = text.substring(start, selectionStart)
            if ("]" == last) {
                // An emoticon like "[name]" is deleted as a whole.
                val bracketStart = text.lastIndexOf("[", selectionStart - 1)
                if (bracketStart >= 0) {
                    mEditText.text.delete(bracketStart, selectionStart)
                    return
                }
            }
            mEditText.text.delete(start, selectionStart)
        }
    }

    override fun onGiftSent(giftBean: ChatGiftBean, count: Int, balance: String) {

    }

    /**
     * Subclasses answer whether the local user is the anchor side; this picks the stop-matching
     * request, hides the gift button for anchors and skips the free countdown for them.
     */
    abstract fun isAnchor(): Boolean

    /**
     * Starts a new match found by the loading fragment. The previous session is stopped before
     * matchInfo is replaced, because stopEngine uses the old stream and room ids. Without a
     * video_url it creates or reuses the engine, attaches a beauty renderer, arms the timeout and
     * logs into the room. Streams start later in onRoomStateUpdate. With a video_url only the
     * timeout is armed.
     */
    override fun onMatchSelected(matchInfo: MatchV3MatchInfo, freeSeconds: Int, matchMode: Int) {
        vibrator?.cancel()
        // Pattern of alternating off and on times in ms with no repeat (-1): wait 200, buzz 200,
        // pause 200, buzz 200.
        vibrator?.vibrate(longArrayOf(200L, 200L, 200L, 200L), -1)
        this.freeSeconds = freeSeconds
        this.matchMode   = matchMode
        scrollHandled    = false
        matchVisible     = true
        stopEngine(false)
        this.matchInfo = matchInfo
        updateChatVisibility()
        updateChatAdapter()
        if (matchInfo.video_url.isNullOrEmpty()) {
            // Detaches any previous event handler before the engine is reused, so an old page's
            // handler does not receive this room's callbacks.
            ZegoExpressEngine.getEngine()?.setEventHandler(null)
            if(ZegoExpressEngine.getEngine() == null ) {
                zegoEngine = ZegoExpressEngine.createEngine(0L, "YOUR_ZEGO_APP_SIGN", false,
                    ZegoScenario.LIVE,CommonAppContext.instance,null)
            } else {
                zegoEngine =ZegoExpressEngine.getEngine()
            }
            // The handler holds this fragment weakly, so engine callbacks after the page is gone
            // do nothing.
            zegoEngine?.setEventHandler(MatchZegoEventHandler(this))
            FURenderer.initialize(CommonAppContext.instance)
            val context = context
            furRenderer = context?.let {
                FURenderer.Builder(it).apply {
                    renderMode = 4
                    inputType  = 0
                }.build()
            }
            // Each captured frame goes to the custom handler as a GL 2D texture, and the handler
            // passes it through furRenderer before it is published.
            zegoEngine?.enableCustomVideoProcessing(true, ZegoCustomVideoProcessConfig().apply {
                bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
            })
            val handler = BeautyVideoHandler(furRenderer)
            beautyVideoHandler = handler
            zegoEngine?.setCustomVideoProcessHandler(handler)
            matchHandler.removeCallbacksAndMessages(null)
            // Arms the match timeout before login; if no remote frame renders within
            // matchTimeoutSeconds, MatchHandler calls onMatchTimeout.
            matchHandler.sendEmptyMessageDelayed(404, matchTimeoutSeconds * 1000L)
            // Logs in with the local user's id and nickname; onRoomStateUpdate reacts to the
            // resulting CONNECTED state by starting preview, publishing and playback.
            zegoEngine?.loginRoom(this.matchInfo?.roomId, ZegoUser(UserSession.getInstance().userId, UserSession.getInstance().userBean.userNiceName))
        } else {
            scheduleTimeout()
        }
        EventTracker.recordEvent(ActivityEvent("01010120000", "", "", "", "", 4))
    }

    /**
     * Wires every control on the match page, builds the emoticon pager on the first call and sets
     * up the chat list.
     */
    open fun initListeners() {
        // Starts selected to match autoTranslate's default of true.
        ivTranslate.isSelected = true
        ivTranslate.setOnClickListener(MatchActionClickListener(this, 1))
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The send button is highlighted only while the input holds text.
                btnSend.isSelected = !TextUtils.isEmpty(s.toString())
            }
        })
        mEditText.setOnEditorActionListener(SendMessageEditorListener(this))
        mEditText.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                hideFace()
            }
        })
        ivBaseChat.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Opening chat hides the buttons, gift, info, like and follow tip, then brings up
                // the keyboard; the panel task is posted 200 ms later on bottomChat.
                bottomChat.postDelayed(ChatPanelTask(this@MatchBaseFragment, 3), 200L)
                groupBottomBtn.visibility = View.GONE
                ivBaseGift.visibility = View.GONE
                groupInfo.visibility = View.GONE
                ivLike.visibility = View.GONE
                tvTipAttent.visibility = View.GONE
                focusInput()
            }
        })
        ivBaseGift.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val message = ReportEvent("01010120501", null)
                message.biz_action = "SendGift"
                message.data.put("opposite_id", matchInfo?.id ?: "")
                EventTracker.recordEvent(message)
                val liveUid = matchInfo?.id
                // The gift dialog opens only when there is a matched peer; the chat target is the
                // live chat session in live chat, otherwise the match room id.
                if (liveUid != null) {
                    giftDialog = GiftDialog()
                    val bundle = AnalyticsBundles.create("liveUid", liveUid)
                    val chatTargetId: String?
                    if (isLiveChat) {
                        bundle.putString("chatSessionId", liveChatSessionId)
                        bundle.putString("chatParamType", "live")
                        chatTargetId = liveChatSessionId
                    } else {
                        bundle.putString("chatSessionId", matchInfo?.roomId)
                        bundle.putString("chatParamType", "match")
                        chatTargetId = matchInfo?.roomId
                    }
                    bundle.putString("chatTargetId", chatTargetId)
                    bundle.putString("firebase_type", "screen_match_send_gift")
                    bundle.putBoolean("chatisask", isAnchor())
                    giftDialog?.arguments = bundle
                    giftDialog?.listener = this@MatchBaseFragment
                    giftDialog?.show(childFragmentManager, "ChatGiftDialogFragment")
                }
            }
        })
        ivSwitchCamera.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Camera switching is VIP-only; non-VIP users are routed to the VIP page instead.
                // The posted event makes every subscribed page, this one included, store the new
                // camera choice.
                if (isVip) {
                    frontCamera = !frontCamera
                    zegoEngine?.useFrontCamera(frontCamera)
                    EventBus.getDefault().post(MatchChangeCameraEvent(frontCamera))
                } else {
                    RouteNavigator.openVip("chat_switch_camera", 5)
                }
            }
        })
        btnFace.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Toggles the face panel: when it opens the keyboard is hidden first and the panel
                // task follows 250 ms later; when it closes the keyboard is brought back.
                btnFace.isSelected = !btnFace.isSelected
                if (btnFace.isSelected) {
                    hideKeyboard()
                    mRoot.postDelayed(ChatPanelTask(this@MatchBaseFragment, 2), 250L)
                } else {
                    hideFace()
                    focusInput()
                }
            }
        })
        btnSend.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val message = ReportEvent("01010120000", null)
                message.biz_action = "SendMessage"
                message.data.put("opposite_id", matchInfo?.id ?: "")
                message.data.put("match_type", if (isLiveChat) "deepchat" else "match")
                val showId = if (isLiveChat) liveChatSessionId else matchInfo?.roomId
                message.data.put("show_id", showId ?: "")
                EventTracker.recordEvent(message)
                sendChatMessage()
            }
        })
        ivReport.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The report dialog is created once and reused.
                if (reportDialog == null) {
                    reportDialog = ReportOptionsDialog.newInstance(object : ReportOptionsDialog.ReportActionListener {
                        // Report options for type 8 come from the session cache. They are returned
                        // at once unless they are missing or their option list is present but
                        // empty. In that case a request goes out once, and the cached value,
                        // possibly null, is returned meanwhile.
                        override fun getReportOptions(): ReportOptionsBeanV2? {
                            val reportOptions = UserSession.getInstance().getCachedReportOptions(8)
                            if (reportOptions != null && reportOptions.options?.isEmpty() != true) return reportOptions
                            if (!reportOptionsRequested) {
                                CommonHttpUtil.getReportOptionsV2(8, MatchReportOptionsCallback(this@MatchBaseFragment))
                                reportOptionsRequested = true
                            }
                            return reportOptions
                        }

                        override fun onOptionSelected(option: ReportOptionsBeanV2.ReportOption) {
                            // The report body names the peer's play stream id, for example
                            // {"streamId":"abc"}; a null id appears as the text null.
                            val json = "{\"streamId\":\"${matchInfo?.playStreamId}\"}"
                            CommonHttpUtil.reportSubmitV2(matchInfo?.id, 8, json, option.id, MatchReportSubmitCallback(this@MatchBaseFragment))
                        }
                    })
                }
                // Shown only when not already added, so repeated taps do not stack dialogs.
                if (reportDialog?.isAdded == false) {
                    reportDialog?.show(childFragmentManager, "ReportDialog")
                }
            }
        })
        // The emoticon pager and its page indicators are built once; faceView keeps later calls
        // from adding a second copy to faceContainer.
        if (faceView == null) {
            val facePager = LayoutInflater.from(context).inflate(LayoutRes.view_chat_face, faceContainer, false)
            val radioGroup = facePager.findViewById<View>(ViewIds.radio_group) as RadioGroup
            val viewPager = facePager.findViewById<View>(ViewIds.viewPager) as ViewPager
            // Keeps up to 10 pages on each side of the current one in memory, so swiping between
            // emoticon pages does not rebuild them.
            viewPager.offscreenPageLimit = 10
            val adapter = FacePagerAdapter(context, this)
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(ChatFacePageListener(radioGroup))
            val count = adapter.count
            for (i in 0 until count) {
                val indicator = LayoutInflater.from(context).inflate(LayoutRes.view_chat_indicator, radioGroup, false) as RadioButton
                // Indicator ids are 10000 plus the page index, so page 0 gets 10000 and page 2
                // gets 10002; the first indicator starts checked.
                indicator.id = (i + 10000)
                if (i == 0) indicator.isChecked = true
                radioGroup.addView(indicator)
            }
            faceView = facePager
            faceContainer.addView(faceView)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        // stackFromEnd lays the list out from the bottom, so new messages appear at the bottom
        // near the input.
        linearLayoutManager.stackFromEnd = true
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.setOnTouchListener(MultiTouchListener(this))
        // A tap on the page background is handled as action 2 of MatchActionClickListener.
        mRoot.setOnClickListener(MatchActionClickListener(this, 2))
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, -0.0f
        ).apply { duration = 200L }
        val translateAnimation2 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        ).apply { duration = 200L }
    }

    fun hideKeyboard() {
        inputMethodManager?.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    fun focusInput() {
        val manager = inputMethodManager ?: return
        mEditText.requestFocus()
        // Flag value 2 is InputMethodManager.SHOW_FORCED, which asks for the keyboard even when
        // the request is not user-initiated.
        manager.showSoftInput(mEditText, 2)
    }

    /**
     * Handles a match whose video never arrived or whose peer left while loading. The engine is
     * stopped and the peer is sent an action:36 state message before matchInfo is cleared, since
     * both need its ids. Then the loading fragment is told to match again.
     */
    fun onMatchTimeout() {
        matchHandler.removeMessages(404)
        stopEngine(false)
        CallSignaling.sendMatchAnchorState(
            matchInfo?.id,
            matchInfo?.roomId,
            ChatMessage(matchInfo?.id, "action:36", "目前在Match界面，对方未接听，此处为Match加载页面才会触发。")
        )
        matchInfo = null
        released = false
        loadingFragment?.restartMatch(false)
    }

    /**
     * Runs when the peer's first video frame renders. It cancels the timeout, hides the loading
     * fragment, schedules the follow tip and the once-a-day rematch tip, starts either the free
     * countdown or the elapsed counter, and reports the match start.
     */
    open fun onFirstVideoFrame() {
        if (released) return
        // A shared counter on MainMatchV3PrepareFragment goes down by one per rendered match and
        // never below zero.
        if (MainMatchV3PrepareFragment.oddMatchTimes > 0) {
            MainMatchV3PrepareFragment.oddMatchTimes--
        }
        tvTipAttent.visibility = View.GONE
        val isattent = matchInfo?.isattent
        // The follow tip is scheduled for 5 s later only when the peer is not already followed
        // (isattent is not 1).
        if (isattent == null || isattent != 1) {
            if (tipHandler == null) tipHandler = MatchTipHandler(this)
            tipHandler?.sendEmptyMessageDelayed(3001, 5000L)
        }
        val lastShowSlideTime = AppPrefs.getInstance().prefs.getLong("lastShowSlideTime", 0L)
        // The rematch tip is shown at most once per calendar day: if the stored time is not today,
        // message 3003 shows it in 5 s and stores the new time.
        if (!DateCheckUtil.isToday(lastShowSlideTime)) {
            if (tipHandler == null) tipHandler = MatchTipHandler(this)
            tipHandler?.sendEmptyMessageDelayed(3003, 5000L)
        } else {
            groupRematchTip.visibility = View.GONE
        }
        matchHandler.removeMessages(404)
        if (activity?.isFinishing == false) {
            loadingFragment?.let { FragmentHelper.hide(this, it) }
        }
        // Non-anchors in a mode other than 1 get the paid free countdown; mode 1 gets the elapsed
        // counter; anchors in other modes get neither.
        if (!isAnchor() && matchMode != 1) {
            freeTimer?.cancel()
            // The existing timer is reused only if its length matches; for example freeSeconds 20
            // needs totalMillis 20000, otherwise a new timer is built.
            if (freeTimer == null || freeTimer?.totalMillis != freeSeconds * 1000L) {
                freeTimer = MatchFreeTimer(freeSeconds * 1000L, this, tvFreeTime, epbFreeTime)
            }
            epbFreeTime.visibility = View.VISIBLE
            // The bar's maximum is in milliseconds, the same unit as the progress MatchFreeTimer
            // reports (elapsed ms).
            epbFreeTime.setMaxValue(freeSeconds * 1000)
            tvFreeTime.text = "${freeSeconds}s"
            tvFreeTime.visibility = View.VISIBLE
            clFreeTip.visibility = View.VISIBLE
            (view?.findViewById<View>(ViewIds.tv_coin_after_free) as TextView).text =
                getString(StringIds.tip_match_live_free, matchInfo?.chat_coins)
            epbFreeTime.setEdithProgressBarTextGenerator(CallbackAdapter(this))
            freeTimer?.start()
        } else if (matchMode == 1) {
            startContinuedTimer()
        }
        MatchHttpUtil.reportMatchStart(matchInfo?.roomId, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {}
        })
    }

    /**
     * Used when the match carries a video_url: there is no room login, only the timeout, which
     * fires onMatchTimeout after matchTimeoutSeconds.
     */
    open fun scheduleTimeout() {
        pendingTimeout = true
        matchHandler.sendEmptyMessageDelayed(404, matchTimeoutSeconds * 1000L)
    }

    /**
     * Shows the local camera in mPushView, cropped to fill, using the currently chosen camera.
     */
    fun startPreview() {
        zegoEngine?.useFrontCamera(frontCamera)
        zegoEngine?.startPreview(ZegoCanvas(mPushView).apply {
            viewMode = ZegoViewMode.ASPECT_FILL
        })
    }

    /**
     * Does nothing when there is no match or no push stream id.
     */
    fun publishLocalStream() {
        matchInfo?.pushStreamId?.let { zegoEngine?.startPublishingStream(it) }
    }

    /**
     * Plays the peer's stream into mPlayView, cropped to fill. It is also called again by the
     * player-state handler after a play error on this stream.
     */
    fun playRemoteStream() {
        matchInfo?.playStreamId?.let {
            zegoEngine?.startPlayingStream(it, ZegoCanvas(mPlayView).apply {
                viewMode = ZegoViewMode.ASPECT_FILL
            })
        }
    }

    /**
     * Tears down the current video session: timer, preview, publishing, playback and room login.
     * It also releases the beauty renderer and detaches both engine handlers. The teardown runs
     * synchronized on the fragment. Stream and room ids come from matchInfo, so callers must run
     * this before clearing it. With released true the server-side match room is also left.
     */
    fun stopEngine(released: Boolean) {
        synchronized(this) {
            freeTimer?.cancel()
            zegoEngine?.stopPreview()
            zegoEngine?.stopPublishingStream()
            matchInfo?.playStreamId?.let { zegoEngine?.stopPlayingStream(it) }
            matchInfo?.roomId?.let { zegoEngine?.logoutRoom(it) }
            roomConnected = false
            // The renderer is released through the handler before both references are dropped, so
            // the next match builds a fresh renderer.
            beautyVideoHandler?.let { it.renderer!!.release() }
            beautyVideoHandler = null
            zegoEngine?.setEventHandler(null)
            zegoEngine?.setCustomVideoProcessHandler(null)
            furRenderer = null
        }
        if (released) leaveMatchRoom()
        tipHandler?.removeCallbacksAndMessages(null)
    }

    /** The page runs its own match session; MatchLoadingFragment releases it when the page leaves the pager. */
    val matchController: MatchBaseFragment get() = this

    /** Ends the page's session: the engine stops and the match room is left. */
    fun release() = stopEngine(true)

    /** The pager has moved on to the next page, so this page's session is released. */
    fun onNextPageSelected() = release()

    /**
     * Tells the server the current match room is left; the result is ignored.
     */
    fun leaveMatchRoom() {
        MatchHttpUtil.leaveMatchRoom(matchInfo?.roomId, object : NoArrayDataHttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {}
        })
    }

    /**
     * Removes the loading child fragment if one was created.
     */
    open fun removeLoadingFragment() {
        val fragment = loadingFragment
        if (fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }
    }

    /**
     * Records a click event with button_name submitExit.
     */
    fun trackSubmitExit() {
        val message = ReportEvent("01010350304", null)
        message.biz_action = "ClickSPM"
        message.data.put("button_name", "submitExit")
        EventTracker.recordEvent(message)
    }

    /**
     * Sends the trimmed input as an IM text message to the peer. An empty input shows a toast and
     * sends nothing. A failed send shows a failure toast and keeps the text. A successful send
     * clears the input and appends the message to the chat list.
     */
    fun sendChatMessage() {
        val content = mEditText.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(CommonStrings.content_empty)
            return
        }
        // Only text beyond emoticon codes is worth translating.
        val length = Regex("\\[([\u4e00-\u9fa5\\w])+\\]").replace(content, "").length
        var needTranslate = false
        if (length != 0) {
            val language = matchInfo?.systemLanguage
            if (!TextUtils.isEmpty(language)) {
                // Translation is requested only when the peer's system language is known,
                // autoTranslate is on and it differs from the device language, for example "en"
                // against "es".
                needTranslate = autoTranslate && language != Locale.getDefault().language
            }
        }
        val bean = ImMessageSender.getInstance().sendTextMessage(matchInfo?.id, content, needTranslate)
        if (bean == null) {
            ToastUtil.showToast(StringIds.im_msg_send_failed)
        } else {
            bean.setNeedTranslate(needTranslate)
            bean.setTargetLanguage(matchInfo?.systemLanguage)
            EventTracker.recordEvent(ActivityEvent("01010120000", "text", matchInfo?.id, 16))
            mEditText.setText("")
            chatAdapter?.sendMessage(bean)
        }
    }

    /**
     * Starts matching automatically once when the page returns for a logged-in user, if no scroll
     * is pending, auto start is still allowed, this match has not been handled and the loading
     * fragment is showing.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        paused = false
        if (UserSession.getInstance().loggedIn) {
            if (!pendingScroll && canAutoScroll && !scrollHandled && loadingFragment?.isHidden == false) {
                scrollHandled = true
                canAutoScroll = false
                loadingFragment?.startMatching(true)
            }
            refreshVipStatus()
        }
    }

    /**
     * Called by MatchFreeTimer when the free countdown finishes, after its views are hidden.
     */
    abstract fun onFreeTimeEnd()
    /**
     * Called for IM action 42 aimed at the current room.
     */
    open fun onMatchSignal()      {}
    /**
     * Called for IM action 52 aimed at the current room, just before the match is exited and a
     * PBanEvent is posted.
     */
    open fun onPBan()               {}

    /**
     * Only records the paused state; the match keeps running in the background until another event
     * ends it.
     */
    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Moves the chat bar and message list up by the keyboard height: a 800 px keyboard gives
     * translationY -800 for both, and a hidden keyboard (0) puts them back. When the keyboard
     * hides and the face panel is not open, the normal bottom buttons come back.
     */
    fun onKeyboardHeightChanged(fragment: MatchBaseFragment, keyboardHeight: Int) {
        if (keyboardHeight == 0 && !fragment.btnFace.isSelected) fragment.showBottomButtons()
        val previousY = fragment.bottomChat.translationY
        "bottomChat before: $previousY"
        fragment.bottomChat.translationY = -keyboardHeight.toFloat()
        fragment.flRecyclerView.translationY = -keyboardHeight.toFloat()
        fragment.mEditText.postDelayed(ChatPanelTask(fragment, 1), 200L)
        fragment.chatAdapter?.scrollToBottom()
        "onKeyBoardChanged: $keyboardHeight"
    }

    /**
     * Restores the button layout after chat: the chat bar hides, the bottom buttons show, the gift
     * button shows only for non-anchors, and the panel task is posted 200 ms later on groupInfo.
     */
    fun showBottomButtons() {
        bottomChat.visibility = View.GONE
        groupBottomBtn.visibility = View.VISIBLE
        if (!isAnchor()) ivBaseGift.visibility = View.VISIBLE
        groupInfo.postDelayed(ChatPanelTask(this, 0), 200L)
    }

    /**
     * Only acts when the panel is showing, and unselects the face button with it.
     */
    fun hideFace() {
        if (faceContainer.visibility != View.GONE) {
            faceContainer.visibility = View.GONE
            btnFace.isSelected = false
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Going to the background while logged in ends matching: a click event with button_name exit
     * is recorded, the loading fragment cancels its search and exitMatch stops the match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAppSwitchToBackground(bean: AppSwitchToBackground) {
        if (UserSession.getInstance().loggedIn) {
            val message = ReportEvent("01010350304", null)
            message.biz_action = "ClickSPM"
            message.data.put("button_name", "exit")
            EventTracker.recordEvent(message)
            loadingFragment?.cancelMatch()
            exitMatch()
        }
    }

    /**
     * Handles IM messages from the current peer only. Gifts are animated unless the page is
     * paused, and everything else is added to the chat list. Type 1 messages also record a receive
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onImMessageBean(bean: ImMessageBean) {
        if (UserSession.getInstance().loggedIn) {
            if (bean.uid != matchInfo?.id) return
            if (bean.giftBean != null) {
                val giftData: ChatReceiveGiftBean? = bean.giftBean
                if (!paused) {
                    // The gift animation controller is created on the first gift and reused after
                    // that.
                    if (giftAnimationController == null) {
                        giftAnimationController = GiftAnimationController(context, mRoot)
                        giftAnimationController?.init()
                    }
                    giftAnimationController?.play(giftData)
                }
            } else {
                chatAdapter?.addMessage(bean)
            }
            if (bean.type == 1) {
                val message = ReportEvent("01010120000", null)
                message.biz_action = "ReceiveMessage"
                message.data.put("opposite_id", matchInfo?.id ?: "")
                message.data.put("match_type", if (isLiveChat) "deepchat" else "match")
                val showId = if (isLiveChat) liveChatSessionId else matchInfo?.roomId
                message.data.put("show_id", showId ?: "")
                EventTracker.recordEvent(message)
            }
        }
    }

    /**
     * Reacts when the pager scrolls to the match page while matching. If auto start, a handled
     * match or a visible match is in play, matching starts at most once under the same conditions
     * as onResume, but only with a pending scroll. Otherwise the VIP state is refreshed and the
     * current match is ended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onScrollToMatch(event: ScrollToMatchEvent) {
        if (UserSession.getInstance().loggedIn && event.isMatching) {
            if (canAutoScroll || scrollHandled || matchVisible) {
                if (!scrollHandled && pendingScroll && canAutoScroll && loadingFragment?.isHidden == false) {
                    scrollHandled = true
                    canAutoScroll = false
                    refreshVipStatus()
                    loadingFragment?.startMatching(true)
                }
            } else {
                refreshVipStatus()
                onMatchEnded()
            }
        }
    }

    /**
     * Ends the current match once. scrollHandled makes repeat calls, for example a stream delete
     * followed by a scroll event, return early. It runs endMatch with isTimeout true, so matching
     * restarts, then posts MatchEndedEvent.
     */
    fun onMatchEnded() {
        if (scrollHandled) return
        scrollHandled = true
        tipHandler?.removeCallbacksAndMessages(null)
        mContinuedTimeContainer.visibility = View.GONE
        timerHandler?.removeCallbacksAndMessages(null)
        endMatch(true)
        EventBus.getDefault().post(MatchEndedEvent())
    }

    /**
     * Uses the cached VIP flag and, when it says not VIP, asks the server; a code 0 answer with
     * data updates both this page and the session's user bean from the isvip field.
     */
    fun refreshVipStatus() {
        isVip = VipChecker.isVip2()
        if (!isVip) {
            CommonHttpUtil.getMyVip(object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String, data: Array<String>?) {
                    if (code == 0 && data?.isEmpty() == false) {
                        val userInfo = JSON.parseObject(data[0])
                        isVip = userInfo.getIntValue("isvip") == 1
                        UserSession.getInstance().userBean.setIsvip(userInfo.getIntValue("isvip"))
                    }
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchCameraChangeEvent(event: MatchChangeCameraEvent) {
        frontCamera = event.isFrontCamera
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMatchStopEvent(event: MatchStopEvent) {
        if (UserSession.getInstance().loggedIn) {
            exitMatch()
        }
    }

    /**
     * Routes IM actions from the peer. 36 (peer left), 37 (accepted), 41 (invite), 42 (signal) and
     * 52 (ban) act only when the message's zego_room_id equals the current room. 53 reads gift_id
     * and gift_count as integers without checking the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMatchV2ImEvent(event: MatchV3ImEvent) {
        if (!UserSession.getInstance().loggedIn) return
        when (event.action?.toInt()) {
            36 -> {
                val matchRoomId = JSON.parseObject(event.content).getString("zego_room_id")
                if (matchRoomId == matchInfo?.roomId) {
                    ToastUtil.showToastMessage(getString(StringIds.match_v3_match_user_exit_tips, matchInfo?.user_nickname))
                    // If the loading fragment is already hidden, the call was live and subclasses
                    // handle it in onExitHidden; otherwise the match is treated as a timeout and
                    // matching restarts.
                    if (loadingFragment?.isHidden == true) onExitHidden() else onMatchTimeout()
                }
            }
            37 -> if (JSON.parseObject(event.content).getString("zego_room_id") == matchInfo?.roomId) handleCallAccepted(event)
            42 -> if (JSON.parseObject(event.content).getString("zego_room_id") == matchInfo?.roomId) onMatchSignal()
            41 -> if (JSON.parseObject(event.content).getString("zego_room_id") == matchInfo?.roomId) handleCallInvite(event)
            52 -> if (JSON.parseObject(event.content).getString("zego_room_id") == matchInfo?.roomId) {
                onPBan()
                exitMatch()
                EventBus.getDefault().post(PBanEvent())
            }
            53 -> {
                val json: JSONObject = JSON.parseObject(event.content)
                val giftId    = json.getString("gift_id").toInt()
                val giftCount = json.getString("gift_count").toInt()
            }
        }
    }

    /**
     * The follow tip shows only while showAttentTip is set and the peer is not followed; in every
     * other case it is hidden and the flag cleared. With no match nothing changes.
     */
    fun updateAttentTip() {
        val info = matchInfo ?: return
        val isattent = info.isattent
        if ((isattent == null || 1 != isattent) && showAttentTip) {
            tvTipAttent.visibility = View.VISIBLE
        } else {
            showAttentTip = false
            tvTipAttent.visibility = View.GONE
        }
    }

    abstract fun handleCallInvite(event: MatchV3ImEvent)

    abstract fun handleCallAccepted(event: MatchV3ImEvent)

    /**
     * Stops matching on the server and locally, clears scrollHandled so a later scroll can start
     * matching again, and posts MatchExitEvent.
     */
    fun exitMatch() {
        stopMatching()
        scrollHandled = false
        EventBus.getDefault().post(MatchExitEvent())
    }

    /**
     * Sends the anchor or user stop request, depending on isAnchor, ignoring the answer, then ends
     * the match locally without restarting.
     */
    fun stopMatching() {
        if (isAnchor()) {
            MatchHttpUtil.stopAnchorMatch(object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {}
            })
        } else {
            MatchHttpUtil.stopUserMatch(object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {}
            })
        }
        endMatch(false)
    }

    /**
     * Resets the page after any match ends. It stops the engine, hides tips and timers, tells the
     * peer with action:36, clears matchInfo and live chat state, closes the keyboard, face panel
     * and dialogs, and cancels pending timeouts. When the loading fragment is hidden it is
     * removed, with needsRestart set when isTimeout. When it is showing and isTimeout, matching is
     * restarted directly.
     */
    fun endMatch(isTimeout: Boolean) {
        stopEngine(released)
        loadingFragment?.resetLoadingUi()
        groupRematchTip.visibility = View.GONE
        tipHandler?.removeCallbacksAndMessages(null)
        mContinuedTimeContainer.visibility = View.GONE
        timerHandler?.removeCallbacksAndMessages(null)
        matchVisible = false
        loadingFragment?.needsRestart = false
        matchInfo?.let {
            // Sent only while matchInfo still names a peer, so a second endMatch for the same
            // match does not send it again.
            CallSignaling.sendMatchAnchorState(
                it.id,
                it.roomId,
                ChatMessage(matchInfo?.id, "action:36", "目前在Match界面，用户某些操作导致退出。结束匹配中的聊天会话，返回匹配界面")
            )
        }
        // Set before the stop call below so that a later onFirstVideoFrame is not blocked.
        released = false
        // A live chat is ended while matchInfo and liveChatSessionId still name it.
        val wasLiveChat = isLiveChat
        if (wasLiveChat && loadingFragment?.isHidden == true) stopLiveChat()
        matchInfo = null
        if (isLiveChat) {
            EventTracker.recordEvent(CallEvent("01010000000", null, 21))
        }
        isLiveChat = false
        hideKeyboard()
        hideFace()
        showBottomButtons()
        if (reportDialog?.isAdded == true) reportDialog?.dismissAllowingStateLoss()
        if (giftDialog?.isAdded == true) giftDialog?.dismiss()
        pendingTimeout = false
        liveChatSessionId = null
        matchHandler.removeCallbacksAndMessages(null)
        tipHandler?.removeCallbacksAndMessages(null)
        if (loadingFragment?.isHidden == true) {
            if (wasLiveChat) {
                EventTracker.recordEvent(CallEvent("01010000000", matchInfo?.id, 21))
            }
            if (isTimeout) {
                loadingFragment?.needsRestart = true
            }
            removeLoadingFragment()
        } else if (isTimeout) {
            loadingFragment?.restartMatch(false)
        }
    }

    abstract fun onExitHidden()

    abstract fun stopLiveChat()

    /**
     * Restarts the elapsed counter from zero; the Handler is bound to the calling thread's looper,
     * and the first tick comes 50 ms later.
     */
    fun startContinuedTimer() {
        continuedSeconds = 0
        if (timerHandler == null) timerHandler = Handler()
        timerHandler?.postDelayed(continuedTimeRunnable, 50L)
    }

    /**
     * Builds a fresh chat adapter for the new peer, or none when the id, nickname or context is
     * missing; an empty ImMessageBean is added as the first item.
     */
    open fun updateChatAdapter() {
        val matchId = matchInfo?.id
        val nickname = matchInfo?.user_nickname
        val context = context
        chatAdapter = if (matchId != null && nickname != null && context != null) {
            MatchChatAdapter(context, matchId, nickname)
        } else null
        mRecyclerView.adapter = chatAdapter
        chatAdapter?.addMessage(ImMessageBean())
    }

    /**
     * Shows the like button only when the peer is not followed; a followed peer hides it and drops
     * the follow tip. The follow tip itself is updated first, even with no match.
     */
    fun updateChatVisibility() {
        updateAttentTip()
        val info = matchInfo ?: return
        val isattent = info.isattent
        if (isattent == null || 1 != isattent) ivLike.visibility = View.VISIBLE
        else {
            showAttentTip = false
            ivLike.visibility = View.GONE
        }
    }

    /**
     * Closing the gift dialog this way opens coin recharge with the match_Gift source.
     */
    override fun onClose() {
        RouteNavigator.openCoinCharge("match_Gift")
    }

    /**
     * Main-looper handler for the match timeout; it holds the fragment weakly and runs
     * onMatchTimeout for what 404 only while the activity is not finishing.
     */
    class MatchHandler(fragment: MatchBaseFragment) : Handler(Looper.getMainLooper()) {
        val fragmentRef = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 404) {
                val fragment = fragmentRef.get()
                if (fragment != null && fragment.activity?.isFinishing == false) fragment.onMatchTimeout()
            }
        }
    }

    /**
     * Receives ZegoExpressEngine callbacks for the current room and forwards them to the fragment
     * through a weak reference. It records quality and state events, retries failed play or
     * publish, starts streams once the room connects and ends the match when the peer's stream is
     * deleted.
     */
    class MatchZegoEventHandler(matchBaseFragment: MatchBaseFragment) : IZegoEventHandler() {
        val fragmentRef = WeakReference(matchBaseFragment)

        override fun onDebugError(code: Int, funcName: String, info: String) {}

        /**
         * A non-zero errorCode counts as a play failure; while the activity is alive the peer's
         * stream is played again if it is the failing one.
         */
        override fun onPlayerStateUpdate(streamID: String, state: ZegoPlayerState, errorCode: Int, extendedData: org.json.JSONObject?) {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                if (errorCode == 0) {
                    EventTracker.recordEvent(ActivityEvent("01010000000", "match", "playStateSuccess", 26))
                } else {
                    EventTracker.recordEvent(ActivityEvent("01010000000", "match", "playStateFail", 26))
                    if (fragment.activity?.isFinishing == false) {
                        EventTracker.recordEvent(ActivityEvent("01010000000", fragment.matchInfo?.id, 2))
                        if (streamID == fragment.matchInfo?.playStreamId) fragment.playRemoteStream()
                    }
                }
            }
        }

        override fun onPlayerQualityUpdate(streamID: String?, videoQuality: ZegoPlayStreamQuality?) {
            super.onPlayerQualityUpdate(streamID, videoQuality)
            val fragment = fragmentRef.get()
            // Checks for both received and rendered FPS above 5; the branch body only reads the
            // clock.
            if (videoQuality != null && videoQuality.videoRecvFPS > 5.0 && videoQuality.videoRenderFPS > 5.0 && fragment != null) {
                System.currentTimeMillis()
            }
            // Records one quality sample per callback; a null quality becomes the text null in
            // each field.
            EventTracker.recordEvent(UserBehaviorEvent(
                "01010000000",
                "match",
                "playQualityUpdate",
                videoQuality?.rtt.toString(),
                videoQuality?.videoRecvFPS.toString(),
                videoQuality?.videoDecodeFPS.toString(),
                videoQuality?.videoRenderFPS.toString(),
                "",
                "",
                "",
                videoQuality?.videoKBPS.toString(),
                videoQuality?.packetLostRate.toString()))
        }

        override fun onPlayerRecvAudioFirstFrame(streamID: String?) {
            super.onPlayerRecvAudioFirstFrame(streamID)
        }

        /**
         * The first rendered peer frame makes the play view visible and moves the page into the
         * matched state through onFirstVideoFrame.
         */
        override fun onPlayerRenderVideoFirstFrame(streamID: String?) {
            super.onPlayerRenderVideoFirstFrame(streamID)
            val fragment = fragmentRef.get()
            if (fragment != null) {
                fragment.mPlayView.visibility = View.VISIBLE
                fragment.onFirstVideoFrame()
            }
        }

        override fun onPublisherCapturedAudioFirstFrame() {
            super.onPublisherCapturedAudioFirstFrame()
            EventTracker.recordEvent(ActivityEvent("01010000000", "match", "captureAudioFirstFrame", 26))
        }

        override fun onPublisherCapturedVideoFirstFrame(channel: ZegoPublishChannel?) {
            super.onPublisherCapturedVideoFirstFrame(channel)
            EventTracker.recordEvent(ActivityEvent("01010000000", "match", "captureVideoFirstFrame", 26))
        }

        override fun onPublisherQualityUpdate(streamID: String?, videoQuality: ZegoPublishStreamQuality?) {
            super.onPublisherQualityUpdate(streamID, videoQuality)
            EventTracker.recordEvent(UserBehaviorEvent(
                "01010000000",
                "match",
                "publishQualityUpdate",
                videoQuality?.rtt.toString(),
                "",
                "",
                "",
                videoQuality?.videoCaptureFPS.toString(),
                videoQuality?.videoEncodeFPS.toString(),
                videoQuality?.videoSendFPS.toString(),
                videoQuality?.videoKBPS.toString(),
                videoQuality?.packetLostRate.toString()))
        }

        /**
         * A non-zero errorCode counts as a publish failure; while the activity is alive the local
         * stream is published again if it is the failing one.
         */
        override fun onPublisherStateUpdate(streamID: String, state: ZegoPublisherState, errorCode: Int, extendedData: org.json.JSONObject?) {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                if (errorCode == 0) {
                    "推流成功, streamID : $streamID"
                    EventTracker.recordEvent(ActivityEvent("01010000000", "match", "publishStateSuccess", 26))
                } else {
                    EventTracker.recordEvent(ActivityEvent("01010000000", "match", "publishStateFail", 26))
                    if (fragment.activity?.isFinishing == false) {
                        EventTracker.recordEvent(UserBehaviorEvent("01010000000", fragment.matchInfo?.id, 5))
                        if (streamID == fragment.matchInfo?.pushStreamId) fragment.publishLocalStream()
                    }
                }
            }
        }

        /**
         * The cases are checked in order. Any error shows a toast, and any state other than
         * CONNECTED is ignored. The first CONNECTED after a login starts preview, publishing and
         * playback. roomConnected stays true until stopEngine, so a later CONNECTED for the same
         * login does not start them twice.
         */
        override fun onRoomStateUpdate(roomID: String, state: ZegoRoomState, errorCode: Int, extendedData: org.json.JSONObject?) {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                when {
                    errorCode != 0 -> Toast.makeText(fragment.context, String.format("login room fail, errorCode: %d", errorCode), Toast.LENGTH_LONG).show()
                    state != ZegoRoomState.CONNECTED -> {
                        val roomState = ZegoRoomState.DISCONNECTED
                    }
                    !fragment.roomConnected -> {
                        fragment.roomConnected = true
                        fragment.zegoEngine?.useFrontCamera(fragment.frontCamera)
                        fragment.startPreview()
                        fragment.publishLocalStream()
                        fragment.playRemoteStream()
                        if (!TextUtils.isEmpty(fragment.matchInfo?.platform) &&
                            !TextUtils.isEmpty(fragment.matchInfo?.version)) {
                            val platform = fragment.matchInfo?.platform
                            fragment.matchInfo?.version
                            VersionHelper.isAndroidPlatform(platform)
                        }
                    }
                }
            }
        }

        /**
         * When the peer's play stream is reported as deleted, the match is ended; additions and
         * other streams are ignored.
         */
        override fun onRoomStreamUpdate(roomID: String, updateType: ZegoUpdateType, streamList: ArrayList<ZegoStream>, extendedData: org.json.JSONObject?) {
            val fragment = fragmentRef.get()
            if (fragment != null && fragment.activity?.isFinishing == false) {
                for (stream in streamList) {
                    if (stream.streamID == fragment.matchInfo?.playStreamId &&
                        updateType != ZegoUpdateType.ADD &&
                        updateType == ZegoUpdateType.DELETE) {
                        fragment.onMatchEnded()
                    }
                }
            }
        }

        override fun onRoomUserUpdate(roomID: String, updateType: ZegoUpdateType, userList: ArrayList<ZegoUser>) {
            val liveView3 = System.currentTimeMillis()
            val liveView4 = userList.size
        }
    }

    /**
     * Shows timed tips through a weak reference. 3001 shows the follow tip and queues 3002 to hide
     * it 5 s later if still shown. 3003 shows the rematch tip, stores the time for the once-a-day
     * check and queues 3004 to hide it 5 s later. Counting from the first frame, each tip is
     * visible from 5 s to 10 s.
     */
    class MatchTipHandler(fragment: MatchBaseFragment) : Handler() {
        var fragmentRef: WeakReference<MatchBaseFragment>? = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef?.get()
            if (fragment != null) {
                when (msg.what) {
                    3001 -> {
                        fragment.showAttentTip = true
                        fragment.updateAttentTip()
                        sendEmptyMessageDelayed(3002, 5000L)
                    }
                    3002 -> if (fragment.showAttentTip) {
                        fragment.showAttentTip = false
                        fragment.tvTipAttent.visibility = View.GONE
                    }
                    3003 -> {
                        fragment.groupRematchTip.visibility = View.VISIBLE
                        val prefs = AppPrefs.getInstance()
                        val now = System.currentTimeMillis()
                        val editor = prefs.prefs.edit()
                        editor.putLong("lastShowSlideTime", now)
                        editor.apply()
                        sendEmptyMessageDelayed(3004, 5000L)
                    }
                    3004 -> fragment.groupRematchTip.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Paid free-time countdown that ticks every 50 ms; it holds the fragment and views weakly, and
     * totalMillis lets onFirstVideoFrame reuse a timer of the same length.
     */
    class MatchFreeTimer(millisInFuture: Long, fragment: MatchBaseFragment, timerText: TextView, progressBar: EdithProgressBar) : CountDownTimer(millisInFuture, 50L) {
        val fragmentRef  = WeakReference(fragment)
        val timerTextRef = WeakReference(timerText)
        val progressBarRef = WeakReference(progressBar)
        val totalMillis: Long = millisInFuture

        /**
         * Hides the countdown UI and hands over to the subclass through onFreeTimeEnd.
         */
        override fun onFinish() {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                progressBarRef.get()?.visibility = View.GONE
                timerTextRef.get()?.visibility = View.GONE
                fragment.clFreeTip.visibility = View.GONE
                fragment.onFreeTimeEnd()
            }
        }

        /**
         * Progress is elapsed ms: with totalMillis 30000 and 20000 left, the bar is at 10000 of
         * 30000. secondsLeft is 15 for any remaining time from 15000 to 15999 ms. Then, if
         * chat_coins exceeds the user's coin balance, for example 60 against 40, chat is closed,
         * coinInsufficient is set and the recharge page opens with 15 seconds left.
         */
        override fun onTick(millisUntilFinished: Long) {
            progressBarRef.get()?.setProgress((totalMillis - millisUntilFinished).toInt(), false)
            val secondsLeft = (millisUntilFinished / 1000).toInt()
            if (secondsLeft == 15) {
                val fragment = fragmentRef.get()
                val chatCoins = fragment?.matchInfo?.chat_coins
                if (fragment != null && chatCoins != null) {
                    val coinCost = chatCoins.toInt()
                    val coinBal  = UserSession.getInstance().userBean.coin.toInt()
                    if (coinCost > coinBal) {
                        fragment.hideKeyboard()
                        fragment.showBottomButtons()
                        fragment.coinInsufficient = true
                        RouteNavigator.openMatchDownTimeRecharge(fragment.matchInfo?.chat_coins, secondsLeft)
                    }
                }
            }
        }
    }

    /**
     * Holds the two LiveRoomViewInfo entries named smallView and bigView, both created empty with
     * the fragment.
     */
    inner class ViewInfoHolder(smallView: LiveRoomViewInfo, bigView: LiveRoomViewInfo) {
        var smallView: LiveRoomViewInfo? = smallView
        var bigView: LiveRoomViewInfo? = bigView
    }

    companion object {
        @JvmField
        val ZERO = 0
    }
}
