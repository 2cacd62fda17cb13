/*
 * This fragment runs a match search screen. startMatching asks for camera and microphone
 * permissions, then either shows a forbidden-match dialog once per DateCheckUtil period or goes
 * through checkFemaleRecommend to requestMatch. requestMatch calls the anchor or audience match
 * endpoint and arms a 30-second timeout on MatchHandler, which also rotates the guide tips on the
 * main looper. A match can come from the HTTP success body or from a MatchV4ImEvent with action
 * 70. Either way the matched flag is set, matchListener is told, showMatchedInfo fills the result
 * card and pending handler messages are cleared. stopMatching, cancelMatch, restartMatch,
 * onHiddenChanged and onDestroyView clear those messages and reset flags or UI.
 */
package app.match

import android.animation.ObjectAnimator
import android.graphics.Bitmap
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

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.makeramen.roundedimageview.RoundedImageView
import com.galnovo.common.event.ChatRechargeResultEvent
import com.galnovo.common.event.match.MatchStopEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.im.event.MatchV4ImEvent
import com.galnovo.main.bean.MatchV3MatchInfo

import app.api.ServerApi
import app.base.Availability
import app.call.CallSignaling
import app.call.DateCheckUtil
import app.chatroom.AuthChecker
import app.dialog2.ForbiddenMatchDialog
import app.dialog2.MatchLoadingDialog
import app.event2.ReportEvent
import faq.FaqStore
import app.guide.MatchInfoCallback
import app.report.EventTracker
import app.res3.ColorRes
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.CommonUtils
import app.util2.DimenUtils
import app.util2.ToastUtil

import java.lang.ref.WeakReference
import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchLoadingFragment3 : Fragment(), Availability {
    /**
     * Told about the opponent, the free seconds and the free flag by whichever match path fires
     * first.
     */
    var matchListener: MatchInfoCallback? = null
    private var anchor: Boolean = false
    private var guideList: ArrayList<String>? = null
    /**
     * Incremented before each tip is shown, so with three tips the first one shown is index 1,
     * then 2, then 0.
     */
    private var guideIndex = initialValue
    /**
     * Seconds between guide tips. The fragment argument MATCHING_GUIDE_INTERVAL_SECOND overrides
     * it, with 2 as the default there too.
     */
    private var guideIntervalSecond = 2
    private var loadingDialog: ForbiddenMatchDialog? = null
    private var recommendDialog: MatchLoadingDialog? = null
    /**
     * Set by the first match result and checked by requestMatch, onSuccess and onMatchFindEvent,
     * so a second result from the other path is ignored.
     */
    private var matched = false
    /**
     * Set once by startMatching, and any later call returns early while it is true.
     */
    var matchStarted = false
    var avatarAnimator: ObjectAnimator? = null
    /**
     * When true, becoming visible again runs restartMatch(true). cancelMatch, restartMatch and
     * onDestroyView clear it.
     */
    var needsRestart = false
    var avatarUrl: String? = null
    /**
     * Kept so resetLoadingUi can clear the Glide request before a late avatar bitmap arrives.
     */
    private var avatarTarget: com.bumptech.glide.request.target.SimpleTarget<Bitmap>? = null
    /**
     * Starts from the shared holder on MainMatchV3PrepareFragment and is built from the activity
     * in startMatching when that holder is null.
     */
    private var permissionRequester: FaqStore? = MainMatchV3PrepareFragment.mainTabHolder
    /**
     * Refreshed from MainMatchV3PrepareFragment.oddMatchTimes in onResume and resetLoadingUi, so
     * the label follows the shared count.
     */
    var freeChances = MainMatchV3PrepareFragment.oddMatchTimes

    /**
     * Main-looper handler that keeps only a weak reference to this fragment.
     */
    private val handler = MatchHandler(this)

    /**
     * 开始匹配
     */
    fun startMatching(hadConnected: Boolean) {
        // Created lazily because the activity may not exist when the field initializer runs.
        if (permissionRequester == null) {
            permissionRequester = FaqStore(activity)
        }
        if (matchStarted) {
            return
        }
        matchStarted = true
        // The real start logic is wrapped and passed to MatchStartPermissionCallback together with
        // the permission request.
        val startAction: () -> Unit = {
            val item = ReconnectAction(this, hadConnected)
            val lastEnterTime = AppPrefs.getInstance().prefs.getLong("lastEnterMatchTime", 0L)

            if (!DateCheckUtil.isWithinPeriod(lastEnterTime)) {
                // A stored time outside the period, including the 0 default on first entry, shows
                // the forbidden dialog. It is built once, reused, and wired to ReconnectAction
                // through onGotIt.
                val forbiddenMatchDialog = loadingDialog ?: ForbiddenMatchDialog().also {
                    loadingDialog = it
                    it.onGotIt = item
                }
                forbiddenMatchDialog.show(childFragmentManager, "MatchV5LoadingFragment")
                // Writing the current time means later starts within the period skip the dialog
                // and go to checkFemaleRecommend.
                val editor = AppPrefs.getInstance().prefs.edit()
                editor.putLong("lastEnterMatchTime", System.currentTimeMillis())
                editor.apply()
            } else {
                checkFemaleRecommend(this, hadConnected)
            }
        }
        // 开始匹配时，请求权限
        permissionRequester?.requestPermissionsIfNeeded(arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"), MatchStartPermissionCallback(startAction, this))
        // Cleared on every start attempt, even before the permission result is known.
        val editor = AppPrefs.getInstance().prefs.edit()
        editor.putBoolean("matchV3IsFirstTimeOpen", false)
        editor.apply()
        ReportEvent("01010320201", null).apply {
            biz_action = "ClickSPM"
            data.put("Button_Name", "startMatch")
            EventTracker.recordEvent(this)
        }
    }

    fun showMatchedInfo(matchUserInfo: MatchV3MatchInfo) {
        // Clearing this flag satisfies the first condition in checkFemaleRecommend for the next
        // start.
        MatchSettingFragment.enabled = false
        view?.findViewById<ImageView>(ViewIds.match_v4_loading_fragment_back_button)?.visibility = View.GONE
        // Stores the opponent's sex, or 0 when absent. An opponent with sex 2 sets matchTimes to
        // 2, which makes the next eligible checkFemaleRecommend show the recommend dialog.
        MainMatchV3PrepareFragment.matchTimes = matchUserInfo.sex ?: 0
        context?.let {
            val bgView: View?
            val radius: Int
            val bgColor: Int
            // Both branches style the same view with an 8 dp radius. Only sex 1 gets oye_ocean;
            // any other value, null included, gets color_EA5395.
            if (matchUserInfo.sex != 1) {
                bgView = view?.findViewById(ViewIds.cl_gender)
                radius = DimenUtils.dpToPx(8)
                bgColor = ColorRes.color_EA5395
            } else {
                bgView = view?.findViewById(ViewIds.cl_gender)
                radius = DimenUtils.dpToPx(8)
                bgColor = ColorRes.oye_ocean
            }
            CommonUtils.setRoundBackground(bgView, radius, it.getColor(bgColor))
        }

        // Both dialogs are dismissed so neither covers the matched card.
        recommendDialog?.dismiss()
        loadingDialog?.dismiss()
        view?.findViewById<TextView>(ViewIds.match_v4_loading_fragment_loading_tips)?.text = getString(StringIds.connecting)
        view?.findViewById<ConstraintLayout>(ViewIds.cl_top)?.background = context?.getDrawable(DrawableIds.shape_match_loading_corner25)
        // The loading animation is stopped only if it is running, then hidden in favour of the
        // info group.
        if (view?.findViewById<LottieAnimationView>(ViewIds.lottie_loading)?.isAnimating == true) view?.findViewById<LottieAnimationView>(ViewIds.lottie_loading)?.cancelAnimation()
        view?.findViewById<LottieAnimationView>(ViewIds.lottie_loading)?.visibility = View.GONE
        view?.findViewById<Group>(ViewIds.group_info)?.visibility = View.VISIBLE

        view?.findViewById<TextView>(ViewIds.tv_name)?.text = matchUserInfo.user_nickname
        // A missing birthday shows the fixed age "20" instead of a computed one.
        view?.findViewById<TextView>(ViewIds.tv_age)?.text = if (matchUserInfo.birthday != null) UserSession.ageOf(matchUserInfo.birthday).toString() else "20"
        // Only the value 1 shows the badge; any other value hides it.
        if (matchUserInfo.isauth == 1) {
            view?.findViewById<ImageView>(ViewIds.iv_rz)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ImageView>(ViewIds.iv_rz)?.visibility = View.GONE
        }
        if (matchUserInfo.is_vip == 1) {
            view?.findViewById<ImageView>(ViewIds.iv_vip)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ImageView>(ViewIds.iv_vip)?.visibility = View.GONE
        }
        view?.findViewById<TextView>(ViewIds.tv_location)?.text = matchUserInfo.countryName
        // The URL and target are kept in fields so resetLoadingUi can cancel the load later.
        avatarUrl = matchUserInfo.avatar
        avatarTarget = AvatarImageTarget(this)
        context?.let { ctx ->
            avatarTarget?.let { target ->
                val request = com.bumptech.glide.Glide.with(ctx).asBitmap().load(avatarUrl)
                // Glide loads the avatar as a bitmap into AvatarImageTarget instead of straight
                // into an ImageView.
                request.into(target)
            }
        }
    }

    /**
     * 匹配ui复位
     */
    fun resetLoadingUi() {
        // Re-read first so the label below uses the latest shared count.
        freeChances = MainMatchV3PrepareFragment.oddMatchTimes
        recommendDialog?.dismiss()
        loadingDialog?.dismiss()
        // Clearing the Glide target stops an in-flight avatar load from landing on the reset
        // screen.
        context?.let { ctx ->
            avatarTarget?.let { target -> com.bumptech.glide.Glide.with(ctx).clear(target) }
        }
        avatarUrl = null
        avatarAnimator?.cancel()
        view?.findViewById<ImageView>(ViewIds.match_v4_loading_fragment_back_button)?.visibility = View.VISIBLE
        // A positive count shows the remaining free matches. Zero or a negative count hides the
        // label.
        if (freeChances > 0) {
            view?.findViewById<OhRoundTextView>(ViewIds.free_time)?.setText(getString(StringIds.free_match_chance_remaining, freeChances.toString()))
        } else {
            view?.findViewById<OhRoundTextView>(ViewIds.free_time)?.setVisibility(View.GONE)
        }
        // The avatar is hidden through alpha rather than visibility.
        view?.findViewById<RoundedImageView>(ViewIds.iv_avatar)?.setAlpha(0f)
        view?.findViewById<Group>(ViewIds.group_info)?.visibility = View.GONE
        view?.findViewById<LottieAnimationView>(ViewIds.lottie_loading)?.visibility = View.VISIBLE
        view?.findViewById<LottieAnimationView>(ViewIds.lottie_loading)?.playAnimation()
        view?.findViewById<ConstraintLayout>(ViewIds.cl_top)?.background = context?.getDrawable(DrawableIds.image_match_search_bg)
        view?.findViewById<TextView>(ViewIds.match_v4_loading_fragment_loading_tips)?.text = getString(StringIds.matching)
    }

    /**
     * 发起匹配请求
     */
    fun requestMatch() {
        // No request is sent while hidden or after a match has already been accepted.
        if (isHidden || matched) return

        val listener = object : NoArrayDataHttpCallback() {
            // The stop and the toast happen only while visible with a live activity. The failure
            // event is recorded either way.
            override fun onError() {
                super.onError()
                if (!isHidden && activity?.isFinishing == false) {
                    stopMatching(this@MatchLoadingFragment3)
                    ToastUtil.showRes(StringIds.poor_signal)
                }

                ReportEvent("01010000000", null).apply {
                    biz_action = "SystemMatchConnectFail"
                    EventTracker.recordEvent(this)
                }
            }

            override fun onSuccess(code: Int, msg: String?, data: String?) {
                // A null activity also returns here, because a null isFinishing is not equal to
                // false.
                if (isHidden || activity?.isFinishing != false) return

                // Code 1008 stops and reports a coin shortage. Code 1009 returns without stopping
                // or clearing the handler, so the 30-second timeout stays armed.
                val coinNotEnoughCode = 1008
                val matchDailyFormLimitErrorCode = 1009
                if (code != 0) {
                    when (code) {
                        coinNotEnoughCode -> {
                            stopMatching(this@MatchLoadingFragment3)
                            ToastUtil.showRes(StringIds.chat_coin_not_enough)

                            ReportEvent("01010000000", null).apply {
                                biz_action = "SystemMatchFail"
                                EventTracker.recordEvent(this)
                            }
                        }

                        matchDailyFormLimitErrorCode -> return
                        else -> {
                            // Any other non-zero code stops matching and shows the server message,
                            // or the poor-signal text when that message is empty.
                            stopMatching(this@MatchLoadingFragment3)
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showText(msg)
                            } else {
                                ToastUtil.showRes(StringIds.poor_signal)
                            }

                            ReportEvent("01010000000", null).apply {
                                biz_action = "SystemMatchFail"
                                EventTracker.recordEvent(this)
                            }
                        }
                    }

                    // The early return skips the handler clear below. stopMatching has already
                    // cleared it in the branches that call it.
                    return
                } else {
                    // A success body holds "mine" (own profile) and "opp" (opponent) as JSON
                    // strings that are parsed into MatchV3MatchInfo.
                    val obj = JSON.parseObject(data)
                    val mineInfoStr = obj.getString("mine")
                    val mineInfo = JSON.parseObject(mineInfoStr, MatchV3MatchInfo::class.java)

                    val userInfoStr = obj.getString("opp")
                    val userInfo = JSON.parseObject(userInfoStr, MatchV3MatchInfo::class.java)

                    // Used only when the body lacks is_free: 1 for an unauthenticated user, 0
                    // otherwise. A missing free_seconds reads as 0.
                    val isFreeTime = if (!AuthChecker.isAuthenticated()) 1 else 0
                    val freeSeconds = obj.getIntValue("free_seconds")
                    val isFree = obj.getInteger("is_free") ?: isFreeTime
                    // Rechecked here because the IM event may have set matched while the request
                    // was in flight.
                    if (!matched) {
                        matched = true
                        matchListener?.onMatchSelected(userInfo, freeSeconds, isFree)
                        showMatchedInfo(userInfo)
                        // Sends the own profile to the opponent's id along with the same free
                        // values passed to the listener.
                        CallSignaling.sendMatchV4Request(userInfo.id, JSON.toJSONString(mineInfo), freeSeconds, isFree, null)
                    }
                }
                // Removes both the pending timeout and the guide rotation once a result has been
                // handled.
                handler.removeCallbacksAndMessages(null)
            }

        }
        // An anchor uses the anchor endpoint. Others pass the currently selected gender id to the
        // audience endpoint.
        if (anchor) {
            ServerApi.startAnchorMatch(listener)
        } else {
            ServerApi.startAudienceMatch(GenderType.GenderHolder.gender.genderId, listener)
        }
        // Sent after the request call. If no result clears it within 30 seconds, MatchHandler
        // handles MSG_TIME_OUT.
        handler.sendEmptyMessageDelayed(MSG_TIME_OUT, 30L * 1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchFindEvent(matchV4ImEvent: MatchV4ImEvent) {
        // Events are ignored while logged out.
        if (!UserSession.getInstance().loggedIn) {
            return
        }

        // Only action 70 counts as a match, and only the first one, because of the matched guard.
        if (!matched && matchV4ImEvent.action?.toInt() == 70) {
            if (!isHidden && activity?.isFinishing == false) {
                matched = true
                // The content is parsed twice: once into the bean for the profile, and once as a
                // generic object to read free_seconds and is_free.
                val userInfo = JSON.parseObject(matchV4ImEvent.content, MatchV3MatchInfo::class.java)

                val obj = JSON.parseObject(matchV4ImEvent.content)
                val isFreeTime = if (!AuthChecker.isAuthenticated()) 1 else 0
                matchListener?.onMatchSelected(userInfo, obj.getIntValue("free_seconds"), obj.getInteger("is_free")
                    ?: isFreeTime)
                showMatchedInfo(userInfo)

                // Stops the timeout armed by requestMatch and the guide loop.
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so the label matches a count changed on another screen.
        freeChances = MainMatchV3PrepareFragment.oddMatchTimes

        if (freeChances > 0) {
            view?.findViewById<OhRoundTextView>(ViewIds.free_time)?.setText(getString(StringIds.free_match_chance_remaining, freeChances.toString()))
        } else {
            view?.findViewById<OhRoundTextView>(ViewIds.free_time)?.setVisibility(View.GONE)
        }

        // Registration happens here, and onDestroyView unregisters. The isRegistered check avoids
        // EventBus rejecting a second registration of the same subscriber.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
    }

    /**
     * The weak reference keeps queued delayed messages from holding a destroyed fragment in
     * memory.
     */
    class MatchHandler(fragment: MatchLoadingFragment3) : Handler(Looper.getMainLooper()) {
        private var fragmentRef: WeakReference<MatchLoadingFragment3>? = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef?.get()
            when (msg.what) {
                MSG_ID_CHANGE_GUIDES -> {
                    // A null activity counts as finishing, so no work is done without a live,
                    // visible fragment.
                    if (fragment != null && !fragment.isHidden && !(fragment.activity?.isFinishing ?: true)) {
                        fragment.guideIndex++
                        if (fragment.guideList.isNullOrEmpty()) return
                        // The index wraps with modulo. With 3 tips, index 4 shows tip 1.
                        fragment.view?.findViewById<TextView>(ViewIds.match_v4_loading_fragment_loading_guide)?.text = fragment.guideList!![fragment.guideIndex % fragment.guideList!!.size]
                        // Reschedules itself, so the loop runs until the handler's messages are
                        // removed.
                        fragment.handler.sendEmptyMessageDelayed(MSG_ID_CHANGE_GUIDES, fragment.guideIntervalSecond * 1000L)
                    }
                }
                MSG_TIME_OUT -> {
                    if (fragment != null && !fragment.isHidden && !(fragment.activity?.isFinishing
                            ?: true)) {
                        // Handles the 30-second timeout by calling startMatching with hadConnected
                        // false.
                        fragment.startMatching(false)
                    }
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the role, guide list and interval from the arguments. The random-avatar list is
        // read but not stored.
        arguments?.let {
            anchor = it.getBoolean("IS_ANCHOR")
            it.getStringArrayList("MATCH_LOADING_RANDOM_AVATARS")
            guideList = it.getStringArrayList("MATCHING_GUIDE_LIST")
            guideIntervalSecond = it.getInt("MATCHING_GUIDE_INTERVAL_SECOND", 2)
        }
        view.findViewById<ImageView>(ViewIds.match_v4_loading_fragment_back_button).setOnClickListener(RefreshClickListener(this))
        // The free-chance label is shown only for non-anchors, and only when the count is
        // positive.
        if (!anchor) {
            if (freeChances > 0) {
                view.findViewById<OhRoundTextView>(ViewIds.free_time)?.setVisibility(View.VISIBLE)
                view.findViewById<OhRoundTextView>(ViewIds.free_time)?.setText(getString(StringIds.free_match_chance_remaining, freeChances.toString()))
            }
        }
        // Starts the guide rotation loop right away.
        handler.sendEmptyMessage(MSG_ID_CHANGE_GUIDES)
    }

    /** The permission dialogs' way out: the match stops. */
    fun refresh() = stopMatching(this)

    /** Back stops the match and lets the exit go on. */
    override fun isAvailable(): Boolean {
        stopMatching(this)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_match_v4_loading, container, false)
    }

    fun cancelMatch() {
        // Both tagged requests are cancelled, whichever role actually sent one.
        ServerApi.cancelRequest("matchV3AnchorStart")
        ServerApi.cancelRequest("matchV3AudienceStart")
        matched = false
        needsRestart = false
        handler.removeCallbacksAndMessages(null)
        // The UI is reset after the flags and handler are cleared.
        resetLoadingUi()
    }

    fun restartMatch(hadConnected: Boolean) {
        // Nothing happens when hidden or when the activity is missing or finishing.
        if (isHidden || activity?.isFinishing != false) {
            return
        }
        resetLoadingUi()
        matched = false
        needsRestart = false
        // Old messages are cleared before the guide loop is restarted, so two rotation loops never
        // run at once.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(MSG_ID_CHANGE_GUIDES)
        startMatching(hadConnected)
    }

    /**
     * Pending messages are removed first so no delayed tip or timeout runs against a destroyed
     * view.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        ServerApi.cancelRequest("matchV3AnchorStart")
        ServerApi.cancelRequest("matchV3AudienceStart")
        matched = false
        needsRestart = false
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatRechargeResultEvent(event: ChatRechargeResultEvent) {
        if (!UserSession.getInstance().loggedIn) {
            return
        }
        // Whether payment succeeded or was cancelled, the toast is followed by a MatchStopEvent.
        if (!isHidden && activity?.isFinishing == false) {
            ToastUtil.showRes(if (event.isPaySuccess()) StringIds.coin_charge_success else StringIds.recharge_cancel)
            org.greenrobot.eventbus.EventBus.getDefault().post(MatchStopEvent())
        }
    }

    /**
     * Hiding removes all pending messages, which pauses the guide rotation and the timeout.
     * Showing resets the UI and restarts only when needsRestart is set.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            resetLoadingUi()
            if (needsRestart) {
                restartMatch(true)
            }
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * The what values MatchHandler switches on.
         */
        private const val MSG_ID_CHANGE_GUIDES = 16

        private const val MSG_TIME_OUT = 17

        /**
         * Starting guide index, so the first increment shows index 1.
         */
        const val initialValue = 0

        /**
         * Clears the fragment's pending messages and broadcasts MatchStopEvent. It does not reset
         * the flags or the UI itself.
         */
        @JvmStatic
        fun stopMatching(fragment: MatchLoadingFragment3) {
            fragment.handler.removeCallbacksAndMessages(null)
            org.greenrobot.eventbus.EventBus.getDefault().post(MatchStopEvent())
        }

        @JvmStatic
        fun checkFemaleRecommend(fragment: MatchLoadingFragment3, hadConnected: Boolean) {
            if (!MatchSettingFragment.enabled &&
                    hadConnected &&
                    GenderType.GenderHolder.gender.genderId == GenderType.Both.genderId &&
                    UserSession.getInstance().getUser().sex == 1
            ) {
                if (MainMatchV3PrepareFragment.matchTimes == 2) {
                    if (fragment.recommendDialog == null) {
                        val dialog = MatchLoadingDialog().also {
                            it.listener = MatchConfirmListener(fragment)
                            it.arguments = Bundle().apply {
                                putInt("gender", 0)
                                putString("match_coin", GenderType.Female.matchPrice.toString())
                            }
                        }
                        fragment.recommendDialog = dialog
                    }
                    fragment.recommendDialog?.show(fragment.childFragmentManager, "MatchLoadingRecommondFemaleDialog")
                    return
                }
            }
            fragment.requestMatch()
        }
    }

}
