/*
 * Runs one random-match search screen: it asks the server for a partner, shows a searching
 * animation with rotating guide tips, and switches to the partner's card once a match arrives. A
 * match can arrive two ways, from the HTTP reply in requestMatch or from a MatchV4ImEvent on the
 * EventBus, and the matchStarted flag makes whichever comes first win. LoadingHandler drives both
 * the tip rotation and a 60-second retry of requestMatch, so clearing its queue stops both.
 * Showing the fragment again calls startMatching, which resets the view and may first offer a paid
 * female-only match through a dialog.
 */
package app.match

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import app.api.ServerApi
import app.base.Availability
import app.call.CallSignaling
import app.chatroom.AuthChecker
import app.dialog2.MatchLoadingDialog
import org.greenrobot.eventbus.EventBus
import app.event2.AnalyticsEvent
import app.event2.ReportEvent
import app.guide.MatchInfoCallback
import com.bumptech.glide.Glide
import app.report.EventTracker
import app.res3.R
import app.res5.UserSession
import app.util2.DimenUtils
import app.util2.RouteNavigator
import app.util2.ToastUtil
import app.util2.CommonUtils
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.makeramen.roundedimageview.RoundedImageView
import com.galnovo.common.event.ChangeMatchGenderEvent
import com.galnovo.common.event.ChatRechargeResultEvent
import com.galnovo.common.event.match.MatchStopEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.im.event.MatchV4ImEvent
import com.galnovo.main.bean.MatchV3MatchInfo
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Its isAvailable answer stops the match and logs the exit; the rest of the class relies on
 * onViewCreated having run, since that registers with EventBus and reads the arguments.
 */
class MatchLoadingFragment2 : Fragment(), Availability {
    /**
     * Picks the server endpoint in requestMatch: anchor match when true, audience match by gender
     * otherwise; when true the free-chance label is also never shown.
     */
    var isAnchor = false
    var guideList: ArrayList<String>? = null
    /**
     * Remaining free matches; shown in the label while positive and decremented in onHiddenChanged
     * on each re-show while the shared gender has a price.
     */
    var freeTime = 0
    val handler = LoadingHandler(this)
    var matchListener: MatchInfoCallback? = null
    /**
     * Latch so only the first match result, HTTP reply or IM event, is acted on; startMatching
     * clears it for a new search.
     */
    var matchStarted = false
    /**
     * Only grows; the handler takes it modulo the guide list size.
     */
    var guideIndex = 0
    var loadingAnimator: ObjectAnimator? = null
    /**
     * Seconds between tip changes; the handler multiplies by 1000, so the default 2 gives 2000 ms.
     */
    var guideIntervalSecond = 2
    /**
     * Gender filter sent with the audience match request; copied from the shared holder at
     * creation and switched to Female by the dialog.
     */
    var gender = GenderType.GenderHolder.gender
    /**
     * Sex of the last shown opponent, set in showMatchInfo and read by startMatching to decide on
     * the female-match dialog; null until a first match.
     */
    var sex: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_match_v4_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the subscriber methods below only
        // run while the view exists.
        EventBus.getDefault().register(this)
        val bundle = arguments
        if (bundle != null) {
            isAnchor = bundle.getBoolean(MATCH_LOADING_IS_ANCHOR)
            bundle.getStringArrayList(MATCH_LOADING_RANDOM_AVATARS)
            freeTime = bundle.getInt(MATCH_LOADING_FREE_TIME, 0)
            guideList = bundle.getStringArrayList(MATCHING_GUIDE_LIST)
            guideIntervalSecond = bundle.getInt(MATCHING_GUIDE_INTERVAL_SECOND, 2)
        }

        val backButton = requireView().findViewById<ImageView>(R.id.match_v4_loading_fragment_back_button)
        backButton.setOnClickListener(BackClickListener(this))
        if (!isAnchor) {
            if (freeTime > 0) {
                requireView().findViewById<OhRoundTextView>(R.id.free_time).visibility = View.VISIBLE
                requireView().findViewById<OhRoundTextView>(R.id.free_time).text = getString(R.string.free_match_chance_remaining, freeTime.toString())
            }
        }
        // Starts the tip rotation and the first request; the request also queues the 60-second
        // retry.
        handler.sendEmptyMessage(MSG_START_GUIDE_ANIM)
        requestMatch()
    }

    fun startMatching(notifyMatchGenderDialog: Boolean) {
        // Does nothing while hidden or once the activity is gone, so no request or dialog starts
        // off screen.
        if (isHidden || activity == null || activity!!.isFinishing) {
            return
        }
        // Cleared so that the next reply or IM event is accepted again.
        matchStarted = false
        if (freeTime > 0) {
            requireView().findViewById<OhRoundTextView>(R.id.free_time).text = getString(R.string.free_match_chance_remaining, freeTime.toString())
        } else {
            requireView().findViewById<OhRoundTextView>(R.id.free_time).visibility = View.GONE
        }
        // Puts the view back into its searching state: avatar invisible, partner info hidden,
        // loading animation playing.
        requireView().findViewById<RoundedImageView>(R.id.iv_avatar).alpha = 0f
        requireView().findViewById<Group>(R.id.group_info).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.lottie_loading).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.lottie_loading).playAnimation()

        requireView().findViewById<ConstraintLayout>(R.id.cl_top).background = context?.getDrawable(R.drawable.image_match_search_bg)
        requireView().findViewById<TextView>(R.id.match_v4_loading_fragment_loading_tips).setText(getString(R.string.matching))
        handler.sendEmptyMessage(MSG_START_GUIDE_ANIM)
        // The dialog appears only when the caller asks for it, the filter is Both, the current
        // user's sex is 1 and the previous opponent's sex was 2; in every other case matching
        // restarts directly.
        if (notifyMatchGenderDialog && gender.genderId == GenderType.Both.genderId && UserSession.getInstance().userBean.sex == 1) {
            if (sex != null && sex == 2) {
                val matchPrice = GenderType.Female.matchPrice.toString()
                val listener: MatchLoadingDialog.MatchLoadingListener = object : MatchLoadingDialog.MatchLoadingListener {
                    override fun onMatchClicked() {
                        gender = GenderType.Female
                        EventBus.getDefault().post(ChangeMatchGenderEvent(1))
                        // Requests only when the user can pay or has a free chance: with 30 coins,
                        // a price of 50 and freeTime 0 the coin charge screen opens and no request
                        // is sent.
                        val coin = UserSession.getInstance().userBean.coin.toInt()
                        if (coin >= gender.matchPrice || freeTime > 0) {
                            requestMatch()
                        } else {
                            RouteNavigator.openCoinChargeWithClose("match_loading", true)
                        }
                    }

                    // Closing keeps the current gender and searches anyway.
                    override fun onCloseClicked() {
                        requestMatch()
                    }
                }
                MatchLoadingDialog().apply {
                    this.listener = listener
                    val bundle = Bundle()
                    bundle.putInt("gender", 0)
                    bundle.putString("match_coin", matchPrice)
                    arguments = bundle
                }.show(childFragmentManager, "MatchLoadingRecommondFemaleDialog")
                // Returning here keeps requestMatch from running now; the dialog's buttons make
                // that call.
                return
            }
        }
        requestMatch()
    }

    /**
     * Sends one match request and schedules MSG_MATCH 60 seconds later, so unless a success clears
     * the handler the request repeats every minute; each call queues its own retry message.
     */
    fun requestMatch() {
        val callback: NoArrayDataHttpCallback = object : NoArrayDataHttpCallback() {
            public override fun onSuccess(responseCode: Int, responseMsg: String?, infoData: String?) {
                "match return code is $responseCode"
                // Ignores replies that arrive after the fragment was hidden or its activity
                // finished.
                if (isHidden || activity == null || activity!!.isFinishing) {
                    return
                }
                if (responseCode == 0) {
                    // The data holds the own and opponent profiles as nested JSON under mine and
                    // opp, plus optional free_seconds and is_free.
                    val infoObject = JSON.parseObject(infoData)
                    val mineInfoObj = infoObject.getString("mine")
                    val oppInfoObj = infoObject.getString("opp")
                    val mineInfo = JSON.parseObject(mineInfoObj, MatchV3MatchInfo::class.java)
                    val oppInfo = JSON.parseObject(oppInfoObj, MatchV3MatchInfo::class.java)
                    // isFree defaults to 0 for an authenticated user and 1 otherwise, and is
                    // replaced by is_free when the server sends it; a missing free_seconds reads
                    // as 0.
                    var isFree = if (AuthChecker.isAuthenticated()) 0 else 1
                    val freeSeconds = infoObject.getIntValue("free_seconds")
                    val isFreeInt = infoObject.getInteger("is_free")
                    if (isFreeInt != null) isFree = isFreeInt
                    // Skipped when an IM event already started the match, so the listener and
                    // signaling run once per search.
                    if (!matchStarted) {
                        matchStarted = true
                        matchListener?.onMatchSelected(oppInfo, freeSeconds, isFree)
                        showMatchInfo(oppInfo)
                        val matchInfoStr = JSON.toJSONString(mineInfo)
                        // Only this path sends the signaling request carrying the own profile; the
                        // IM-event path does not.
                        CallSignaling.sendMatchV4Request(oppInfo.id, matchInfoStr, freeSeconds, isFree, null)
                    }
                    // Cleared even when the match had already started, which stops both the retry
                    // and the tip rotation.
                    handler.removeCallbacksAndMessages(null)
                    return
                }
                // Code 1008 stops matching with a not-enough-coins toast and logs a failure.
                if (responseCode == 1008) {
                    EventBus.getDefault().post(MatchStopEvent())
                    ToastUtil.show(R.string.chat_coin_not_enough)
                    val recordEvent: AnalyticsEvent = ReportEvent("01010000000", null)
                    recordEvent.biz_action = "SystemMatchFail"
                    EventTracker.recordEvent(recordEvent)
                    return
                }
                // Code 1009 returns quietly, leaving the queued retry to ask again.
                if (responseCode == 1009) {
                    return
                }
                // Any other code stops matching, showing the server message, or a signal toast
                // when the message is empty.
                EventBus.getDefault().post(MatchStopEvent())
                if (!TextUtils.isEmpty(responseMsg)) {
                    ToastUtil.showText(responseMsg)
                } else {
                    ToastUtil.show(R.string.poor_signal)
                }
                val recordEvent: AnalyticsEvent = ReportEvent("01010000000", null)
                recordEvent.biz_action = "SystemMatchFail"
                EventTracker.recordEvent(recordEvent)
            }

            // The failure is logged even when the fragment is no longer visible; only the stop
            // event and toast depend on visibility.
            public override fun onError() {
                super.onError()
                if (!isHidden && activity != null && !activity!!.isFinishing) {
                    EventBus.getDefault().post(MatchStopEvent())
                    ToastUtil.show(R.string.poor_signal)
                }
                val event: AnalyticsEvent = ReportEvent("01010000000", null)
                event.biz_action = "SystemMatchConnectFail"
                EventTracker.recordEvent(event)
            }
        }
        if (isAnchor) {
            ServerApi.startAnchorMatch(callback)
        } else {
            ServerApi.startAudienceMatch(gender.genderId, callback)
        }
        handler.sendEmptyMessageDelayed(MSG_MATCH, 60000L)
    }

    /**
     * Always lets the caller proceed; first it stops matching and logs the exit click under a
     * different event id depending on whether a match had started.
     */
    override fun isAvailable(): Boolean {
        EventBus.getDefault().post(MatchStopEvent())
        if (matchStarted) {
            val event: AnalyticsEvent = ReportEvent("01010340101", null)
            event.biz_action = "ClickSPM"
            event.data["Button_Name"] = "exit"
            EventTracker.recordEvent(event)
        } else {
            val event: AnalyticsEvent = ReportEvent("01010330101", null)
            event.biz_action = "ClickSPM"
            event.data["Button_Name"] = "exit"
            EventTracker.recordEvent(event)
        }
        return true
    }

    /**
     * Hiding drops queued tips and retries; showing again restarts a search.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        "onHiddenChanged hidden = $hidden"
        if (hidden) {
            handler.removeCallbacksAndMessages(null)
        } else {
            // Reads the shared holder's gender, not the field, so a free chance is used up only
            // when that gender costs something; freeTime 2 becomes 1 before startMatching.
            if (GenderType.GenderHolder.gender.matchPrice > 0) {
                freeTime--
            }
            startMatching(true)
        }
    }

    override fun onDestroyView() {
        // Queued messages are dropped before the view goes, since the handler would otherwise call
        // requireView or requestMatch later.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Handles a match pushed over IM; only action byte 70 is acted on, and only while visible and
     * before any other result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchFindEvent(e: MatchV4ImEvent) {
        if (matchStarted) {
            return
        }
        val action = e.action
        if (action != null && action == 70.toByte() && !isHidden && activity != null && !activity!!.isFinishing) {
            matchStarted = true
            // The content is parsed twice, once as the profile and once raw, to read free_seconds
            // and is_free with the same defaults as requestMatch.
            val matchInfo = JSON.parseObject(e.content, MatchV3MatchInfo::class.java)
            val info = JSON.parseObject(e.content)
            var isFree = if (AuthChecker.isAuthenticated()) 0 else 1
            val freeSeconds = info.getIntValue("free_seconds")
            val isFreeInt = info.getInteger("is_free")
            if (isFreeInt != null) isFree = isFreeInt
            matchListener?.onMatchSelected(matchInfo, freeSeconds, isFree)
            showMatchInfo(matchInfo)
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * A recharge result, paid or cancelled, ends the current search after its toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatRechargeResultEvent(event: ChatRechargeResultEvent) {
        if (isHidden || activity == null || activity!!.isFinishing) {
            return
        }
        ToastUtil.show(if (event.isPaySuccess()) R.string.coin_charge_success else R.string.recharge_cancel)
        EventBus.getDefault().post(MatchStopEvent())
    }

    /**
     * Switches the view to the connecting state for the given opponent and records their sex for
     * the next startMatching.
     */
    fun showMatchInfo(info: MatchV3MatchInfo) {
        sex = info.sex
        context?.run {
            // Badge colour depends only on sex 1 versus any other value.
            if (info.sex == 1) {
                CommonUtils.setRoundedBackground(view?.findViewById<View>(R.id.cl_gender), DimenUtils.dpToPx(8), getColor(R.color.oye_ocean))
            } else {
                CommonUtils.setRoundedBackground(view?.findViewById<View>(R.id.cl_gender), DimenUtils.dpToPx(8), getColor(R.color.color_EA5395))
            }
        }

        requireView().findViewById<TextView>(R.id.match_v4_loading_fragment_loading_tips).text = getString(R.string.connecting)
        requireView().findViewById<ConstraintLayout>(R.id.cl_top).background = context?.getDrawable(R.drawable.shape_match_loading_corner25)
        // Only a running animation is cancelled before being hidden.
        if (requireView().findViewById<LottieAnimationView>(R.id.lottie_loading).isAnimating) {
            requireView().findViewById<LottieAnimationView>(R.id.lottie_loading).cancelAnimation()
        }
        requireView().findViewById<LottieAnimationView>(R.id.lottie_loading).visibility = View.GONE
        requireView().findViewById<Group>(R.id.group_info).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_name).text = info.user_nickname
        // Without a birthday the age shows 20.
        requireView().findViewById<TextView>(R.id.tv_age).text = info.birthday?.let { UserSession.getAge(it).toString() } ?: "20"
        // Badges show only for the value 1; null or any other value hides them.
        if (info.isauth != null && info.isauth == 1) {
            requireView().findViewById<ImageView>(R.id.iv_rz).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_rz).visibility = View.GONE
        }
        if (info.is_vip != null && info.is_vip == 1) {
            requireView().findViewById<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_vip).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_location).text = info.countryName
        context?.run {
            // The avatar bitmap goes to AvatarLoadCallback built with this fragment.
            val request = Glide.with(this).asBitmap().load(info.avatar)
            request.into(AvatarLoadCallback(this@MatchLoadingFragment2))
        }
    }

    /**
     * Runs on the main looper and holds the fragment weakly, so delayed messages run on the UI
     * thread and do not keep a removed fragment alive.
     */
    class LoadingHandler(fragment: MatchLoadingFragment2) : Handler(Looper.getMainLooper()) {
        val fragmentRef: WeakReference<MatchLoadingFragment2>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get()
            when (msg.what) {
                MSG_START_GUIDE_ANIM -> {
                    // Each message first checks that the fragment still exists and is shown;
                    // otherwise it ends without rescheduling.
                    if (fragment == null || fragment.isHidden || fragment.activity == null || fragment.activity!!.isFinishing) {
                        return
                    }
                    // Incremented before use, so with three tips the first shown is index 1, then
                    // 2, then 0.
                    fragment.guideIndex++
                    val list = fragment.guideList
                    // An empty or missing list stops the rotation, since nothing is rescheduled.
                    if (list == null || list.isEmpty()) {
                        return
                    }
                    val view = fragment.requireView().findViewById<TextView>(R.id.match_v4_loading_fragment_loading_guide)
                    view.text = list[fragment.guideIndex % list.size]
                    fragment.handler.sendEmptyMessageDelayed(MSG_START_GUIDE_ANIM, 1000L * fragment.guideIntervalSecond)
                }

                MSG_MATCH -> {
                    if (fragment == null || fragment.isHidden || fragment.activity == null || fragment.activity!!.isFinishing) {
                        return
                    }
                    // The retried request queues the next retry itself.
                    fragment.requestMatch()
                }
            }
        }

        init {
            fragmentRef = WeakReference(fragment)
        }
    }

    companion object {
        // Rotates the guide text shown while searching
        private const val MSG_START_GUIDE_ANIM = 0x0010
        // Retries the match request after the timeout
        private const val MSG_MATCH = 0x0011
        /**
         * Argument keys for the bundle read in onViewCreated.
         */
        const val MATCH_LOADING_IS_ANCHOR = "IS_ANCHOR"
        const val MATCH_LOADING_RANDOM_AVATARS = "MATCH_LOADING_RANDOM_AVATARS"
        const val MATCH_LOADING_FREE_TIME = "FREE_TIME"
        const val MATCHING_GUIDE_LIST = "MATCHING_GUIDE_LIST"
        const val MATCHING_GUIDE_INTERVAL_SECOND = "MATCHING_GUIDE_INTERVAL_SECOND"
    }
}
