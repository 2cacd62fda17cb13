package app.match

import android.Manifest
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.ServerApi
import app.callback.MultiTaskRunnable
import app.dialog2.MatchGenderDialog
import app.event3.AutoStartMatchEvent
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import com.galnovo.common.CommonAppContext
import com.galnovo.common.event.PBanEvent
import com.galnovo.common.event.match.MatchStartEvent
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.bean.MatchV3SettingBean
import com.galnovo.main.views.MatchClipPagerTitleView
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import faq.FaqStore
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Page 0 of the random match pager: the camera preview, the coin balance, the gender to match
 * (free for "Both", priced per the setting's priceConfig otherwise), the free match count, the
 * new-user gift bag and the start button. Starting posts AutoStartMatchEvent, which moves the
 * pager to the loading page.
 */
class MainMatchV3PrepareFragment : Fragment() {
    var matchSetting: MatchV3SettingBean? = null
    var genderIndex = 0
    var genderOption: GenderType = GenderType.GenderHolder.gender
    @JvmField
    var isVip = false
    @JvmField
    var zegoEngine: ZegoExpressEngine? = null
    var permissionsChecked = false
    var remoteConfig: FirebaseRemoteConfig? = null
    var countDownTimer: CountDownTimer? = null
    lateinit var mGiftBag: View
    lateinit var mGiftTime: TextView
    val titleViews = ArrayList<MatchClipPagerTitleView>()
    private var genderIndicator: MagicIndicator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_main_match_v3_prepare, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        matchSetting = arguments?.getParcelable("MATCH_SETTING")
        // FaqStore adds its fragment at once, which the pager's own transaction (running now) forbids.
        view.post { mainTabHolder = FaqStore(requireActivity()) }
        mGiftBag = view.findViewById(ViewIds.gift_bag)
        mGiftTime = view.findViewById(ViewIds.tv_time)
        mGiftBag.setOnClickListener(NovicePackClickListener(this))
        view.findViewById<View>(ViewIds.main_match_v3_prepare_fragment_switch_camera).setOnClickListener(CameraSwitchClickListener(this))
        view.findViewById<View>(ViewIds.main_match_v3_prepare_fragment_switch_to_main_tab_button).setOnClickListener(AnchorOnlineClickListener(this))
        view.findViewById<View>(ViewIds.tv_free_count).setOnClickListener(MatchFreeCountInfoClickListener(this))
        view.findViewById<View>(ViewIds.main_match_v3_prepare_fragment_start_matching_tips).setOnClickListener {
            // "Both" and free chances start at once; a paid gender asks first (CoinCheckCallback
            // checks the balance).
            if (genderOption.matchPrice > 0 && oddMatchTimes <= 0) showChoiceDialog(genderIndex) else startMatch()
        }
        val titles = GenderType.values().map { it.name }.toTypedArray()
        val navigator = CommonNavigator(context)
        navigator.isAdjustMode = true
        navigator.adapter = ClipTitleNavigatorAdapter(titles, this)
        genderIndicator = view.findViewById<MagicIndicator>(ViewIds.gender_indicator).also { it.navigator = navigator }
        setGender(GenderType.GenderHolder.gender.genderId, false)
        updateCoinView()
        remoteConfig = FirebaseRemoteConfig.getInstance()
        @Suppress("UNCHECKED_CAST")
        (remoteConfig!!.fetchAndActivate() as Task<Any?>).addOnCompleteListener(CallbackAdapter(this))
    }

    override fun onResume() {
        super.onResume()
        updateCoinView()
        CommonHttpUtil.getMyVip(VipStatusCallback(this))
        ServerApi.getMatchSetting(MatchSettingCallback(this))
        if (!permissionsChecked) {
            view?.post { MultiTaskRunnable(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), this, CallbackLambda(this)).run() }
        } else {
            startPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        zegoEngine?.stopPreview()
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** Selects gender position (0 Both, 1 Male, 2 Female) and its price from the setting. */
    fun setGender(position: Int, byUser: Boolean) {
        genderIndex = position
        genderOption = GenderType.values()[position]
        matchSetting?.priceConfig?.getOrNull(position)?.let { genderOption.matchPrice = it }
        GenderType.GenderHolder.gender = genderOption
        genderIndicator?.onPageSelected(position)
        genderIndicator?.onPageScrolled(position, 0f, 0)
        updateFreeCountView()
    }

    /** Asks to confirm the paid gender at position; confirming checks the coins and starts. */
    fun showChoiceDialog(position: Int) {
        val dialog = MatchGenderDialog()
        dialog.arguments = Bundle().apply {
            putInt("gender", if (position == GenderType.Female.genderId) 0 else 1)
            putString("match_coin", GenderType.values()[position].matchPrice.toString())
        }
        dialog.listener = CoinCheckCallback(this)
        dialog.show(childFragmentManager, "MatchGenderDialog")
    }

    fun updateFreeCountView() {
        oddMatchTimes = matchSetting?.odd_match_times ?: 0
        val view = view ?: return
        val freeCount = view.findViewById<TextView>(ViewIds.tv_free_count)
        freeCount.visibility = if (oddMatchTimes > 0) View.VISIBLE else View.GONE
        freeCount.text = getString(StringIds.free_match_chance_remaining) + ": " + oddMatchTimes
    }

    private fun updateCoinView() {
        view?.findViewById<TextView>(ViewIds.main_match_v3_prepare_fragment_coin_number)?.text =
            UserSession.getInstance().userBean?.coin ?: "0"
    }

    /** Shows the local camera in the preview container, creating the engine on first use. */
    fun startPreview() {
        val container = view?.findViewById<ViewGroup>(ViewIds.main_match_v3_prepare_fragment_preview_container) ?: return
        if (zegoEngine == null) {
            zegoEngine = ZegoExpressEngine.getEngine() ?: ZegoExpressEngine.createEngine(0L, "YOUR_ZEGO_APP_SIGN", false,
                ZegoScenario.LIVE, CommonAppContext.instance, null)
        }
        zegoEngine?.useFrontCamera(frontCamera)
        zegoEngine?.startPreview(ZegoCanvas(container.getChildAt(0)).apply { viewMode = ZegoViewMode.ASPECT_FILL })
    }

    private fun startMatch() {
        zegoEngine?.stopPreview()
        EventBus.getDefault().post(AutoStartMatchEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchStartEvent(event: MatchStartEvent) {
        startMatch()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPBanEvent(event: PBanEvent) {
        view?.post(ShowBanDialogRunnable(this, 0))
    }

    companion object {
        /** Front or back camera, kept across pages and match sessions. */
        @JvmField
        var frontCamera = true
        /** Requests the camera and microphone for the match pages. */
        var mainTabHolder: FaqStore? = null
        /** Free matches left, from the setting's odd_match_times. */
        var oddMatchTimes = 0
        /** Sex of the user matched last (2 = female). */
        var matchTimes = 0
    }
}
