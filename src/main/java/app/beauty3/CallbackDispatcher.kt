/*
 * Routes callbacks from many Android, billing, upload and widget listener interfaces into one
 * object, so each screen can register a single listener. Each secondary constructor fixes a
 * numeric kind from the static type of its target. Callbacks used by one screen cast target
 * directly. Callbacks shared by several screens switch on kind and send every unlisted kind to an
 * else branch that casts to one fixed type. A dispatcher built for a screen that a callback does
 * not expect therefore fails with a ClassCastException when that callback fires. Nothing is stored
 * besides kind and target, so each callback reads and writes the target screen's own fields.
 */
package app.beauty3

import app.report.EventTracker
import android.animation.Animator
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ServerApi
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import app.callback.AIGestureCallback
import callback.AlbumDetailDeleteCallback
import callback.AlbumVideoDeleteCallback
import app.callback.BirthdaySaveCallback
import app.callback.ChoiceTopicCallback
import app.callback.CrmPreloadStringValueCallback
import app.callback.ReportDialogCallback
import app.callback.UserHomeReportActionListener
import com.aliyun.player.IPlayer
import com.daimajia.androidanimations.library.YoYo
import com.galnovo.beauty.widget.BeautyBoxGroup
import com.galnovo.beauty.widget.LiveBeautyControlView
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpClient
import com.galnovo.common.recycleview.MultiItemTypeAdapter
import com.galnovo.common.utils.DialogUitl
import com.galnovo.fliptalk.activity.LauncherActivity
import com.galnovo.im.utils.VoiceMediaPlayerUtil
import com.galnovo.main.activity.AIGestureActivity
import com.galnovo.main.activity.AlbumDetailActivity
import com.galnovo.main.activity.AlbumVideoActivity
import com.galnovo.main.activity.CertificationVideoActivity
import com.galnovo.main.activity.CertificationVideoPreviewActivity
import com.galnovo.main.activity.ChoiceTopicActivity
import com.galnovo.main.activity.CountryActivity
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.activity.FeedVideoPlayActivity
import com.galnovo.main.activity.HostVerifyBeforeActivity
import com.galnovo.main.activity.LoginActivityV2
import com.galnovo.main.activity.LoginVerifyPhoneActivity
import com.galnovo.main.activity.MatchBaseActivity
import com.galnovo.main.activity.PersonalInformationActivity
import com.galnovo.main.activity.RechargeDialogActivity
import com.galnovo.main.activity.UserHomeActivityV3
import com.galnovo.main.activity.VipDialogActivity
import com.galnovo.main.activity.VipDialogActivityV2
import com.galnovo.main.guide.AddMediaTipDialog
import com.galnovo.main.guide.GuideUtils
import com.galnovo.main.views.SideBarView
import app.dialog2.NetworkLostDialog
import app.dialog2.PayChannelDialog
import app.dynamic.voice2.VoiceRecordDialog
import app.event2.ActivityEvent
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import kotlin.jvm.internal.Ref
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.match.FastMatchEnterFragment
import app.match.GestureCertificationFragment
import app.match.ImagePreviewFragment
import app.match.LanguageCertificationFragment
import app.match.PhotoAuthCallback
import match.RegExtraCallback
import com.google.firebase.iid.InstanceIdResult
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.dialog.ReportOptionsDialog
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import upload.UploadCallback
import upload.UploadItem
import app.util2.StringResolver
import app.util2.ToastUtil
import video.VideoApi
import page.ErrorPageView

/**
 * One listener object shared by many screens: [kind] is fixed by the constructor that
 * matches the type of [target] and selects what each callback does.
 */
class CallbackDispatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : BeautyBoxGroup.OnCheckedChangeListener,
    ErrorPageView.OnRefreshListener,
    NetworkLostDialog.NetworkLostCallback, UploadCallback,
    DialogUitl.ItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, IPlayer.OnRenderingStartListener,
    OnRefreshListener, SideBarView.OnLetterChangedListener,
    YoYo.AnimatorCallback,
    AddMediaTipDialog.OnClickSureListener,
    OnCompleteListener<InstanceIdResult>,
    AcknowledgePurchaseResponseListener,
    EdithProgressBar.EdithProgressBarTextGenerator,
    DialogUitl.CancelListener,
    MultiItemTypeAdapter.OnItemClickListener,
    VoiceMediaPlayerUtil.OnPlayEndListener, ImageViewTouch.OnImageViewTouchSingleTapListener {

    /**
     * Each constructor assigns one kind from 0 to 29. The when blocks below match these exact
     * numbers, so changing a constructor's number means updating every branch that tests it.
     */
    constructor(target: LiveBeautyControlView) : this(0, target)

    constructor(target: CommonBaseActivity) : this(1, target)

    constructor(target: LauncherActivity) : this(2, target)

    constructor(target: AIGestureActivity) : this(3, target)

    constructor(target: AlbumDetailActivity) : this(4, target)

    constructor(target: AlbumVideoActivity) : this(5, target)

    constructor(target: CertificationVideoActivity) : this(6, target)

    constructor(target: CertificationVideoPreviewActivity) : this(7, target)

    constructor(target: ChoiceTopicActivity) : this(8, target)

    constructor(target: CountryActivity) : this(9, target)

    constructor(target: WebView) : this(10, target)

    constructor(target: FeedDetailActivity) : this(11, target)

    constructor(target: FeedVideoPlayActivity) : this(12, target)

    constructor(target: HostVerifyBeforeActivity) : this(13, target)

    constructor(target: LoginActivityV2) : this(14, target)

    constructor(target: LoginVerifyPhoneActivity) : this(15, target)

    /**
     * A plain String target has kind 16. The acknowledge callback records that string as the order
     * id on the purchase event.
     */
    constructor(target: String) : this(16, target)

    constructor(target: MatchBaseActivity) : this(17, target)

    constructor(target: PersonalInformationActivity) : this(18, target)

    /**
     * The ObjectRef holder lets the caller fill in the order id after this listener is created.
     * The acknowledge callback reads element only when it fires.
     */
    constructor(target: Ref.ObjectRef<String?>) : this(19, target)

    constructor(target: RechargeDialogActivity) : this(20, target)

    constructor(target: UserHomeActivityV3) : this(21, target)

    constructor(target: VipDialogActivity) : this(22, target)

    constructor(target: VipDialogActivityV2) : this(23, target)

    constructor(target: VoiceRecordDialog) : this(24, target)

    constructor(target: PayChannelDialog) : this(25, target)

    constructor(target: GestureCertificationFragment) : this(26, target)

    constructor(target: LanguageCertificationFragment) : this(27, target)

    constructor(target: FastMatchEnterFragment) : this(28, target)

    constructor(target: ImagePreviewFragment) : this(29, target)

    /**
     * A confirmed single tap on the preview image is treated as going back. Nothing happens while
     * the fragment's listener is null.
     */
    override fun onSingleTapConfirmed() {
        (target as ImagePreviewFragment).run {
            listener?.onBackClick()
        }
    }

    /**
     * The shown flag is cleared before the network dialog is dismissed and the launcher closes.
     */
    override fun onQuit() {
        (target as LauncherActivity).run {
            networkDialogShown = false
            dismissNetworkDialog()
            finish()
        }
    }

    /**
     * The age label is filled from a local calculation on the chosen date before the save request
     * is sent. BirthdaySaveCallback receives the same date string.
     */
    override fun onBirthdaySet(date: String?) {
        (target as PersonalInformationActivity).run {
            findViewById<TextView>(ViewIds.personal_information_activity_age).text =
                UserSession.calculateAge(date ?: "").toString()
            ServerApi.setUserInfo(
                2,
                date!!,
                BirthdaySaveCallback(date)
            )
        }
    }

    /**
     * Records the purchase event only when responseCode is 0, the Play Billing OK code. Kind 16
     * takes the order id from the String target. Every other kind expects an ObjectRef and uses
     * its value at the moment the callback fires.
     */
    override fun onAcknowledgePurchaseResponse(paySuccessItem: BillingResult) {
        when (kind) {
            // Inside run, this is the String target itself, passed as the event's order id
            // argument.
            16 -> (target as String).run {
                if (paySuccessItem.responseCode == 0) {
                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000",
                            "vip",
                            this,
                            "GOOGLEPLAY",
                            8
                        )
                    )
                }
            }
            else -> (target as Ref.ObjectRef<String?>).run {
                "onConsumeResponse code = ${paySuccessItem.responseCode}"
                if (paySuccessItem.responseCode == 0) {
                    "get ownOrderId from map = ${element}"
                    // TextUtils.isEmpty is true for both null and an empty element, so the event
                    // gets an empty string instead of null.
                    val builder = ActivityEvent(
                        "01010000000",
                        "vip",
                        if (TextUtils.isEmpty(element)) "" else element,
                        "GOOGLEPLAY",
                        8
                    )
                    EventTracker.recordEvent(builder)
                }
            }
        }
    }

    /**
     * The animator status is ignored. When the animation callback fires, the page's onShow
     * function is called, and its result goes to the shared CrmPreloadStringValueCallback
     * instance.
     */
    override fun call(status: Animator?) {
        (target as WebView).run {
            evaluateJavascript(
                "javascript:onShow()",
                CrmPreloadStringValueCallback.SECOND_INSTANCE
            )
        }
    }

    /**
     * Pull-to-refresh reloads the topic list using the current session's uid and token.
     * ChoiceTopicCallback, bound to this activity, handles the response.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (target as ChoiceTopicActivity).run {
            HttpClient.getInstance()
                .noArrayDataPost("topic.getTopicList", "topicgetTopicList")
                .params("uid", UserSession.current().uid)
                .params("token", UserSession.current().token)
                .execute(
                    ChoiceTopicCallback(this)
                )
        }
    }

    /**
     * Confirming the add-media tip starts the permission request and opening flow.
     */
    override fun clickSure() {
        (target as HostVerifyBeforeActivity).run {
            requestPermissionsAndOpen()
        }
    }

    /**
     * This no-argument onRefresh serves every implemented interface with that signature. It always
     * casts to CertificationVideoActivity, whatever the kind.
     */
    override fun onRefresh() {
        (target as CertificationVideoActivity).run {
            loadCertificationVideo()
        }
    }

    /**
     * Kinds 20, 22 and 23 change the highlighted row. Every other kind is treated as the pay
     * channel dialog.
     */
    override fun onItemClick(v: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        when (kind) {
            20 -> (target as RechargeDialogActivity).run {
                // Tapping the row that is already selected does nothing, so there is no redraw
                // and, for recharge, no repeated click event.
                if (hotIndex != position) {
                    hotIndex = position
                    // The rule is read from rules at the tapped position. selectedPayItem then
                    // follows that rule's current value, or null if the rule is null.
                    hotRule = rules[position]
                    selectedPayItem = hotRule?.current
                    // The whole list redraws so both the old and the new selected rows update.
                    adapter.notifyDataSetChanged()
                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010150101",
                            12
                        )
                    )
                }
            }
            22 -> (target as VipDialogActivity).run {
                if (selectedIndex != position) {
                    selectedIndex = position
                    selectedProduct = products[position]
                    adapter.notifyDataSetChanged()
                }
            }
            23 -> (target as VipDialogActivityV2).run {
                if (selectedIndex != position) {
                    selectedIndex = position
                    selectedProduct = products[position]
                    adapter.notifyDataSetChanged()
                }
            }
            else -> (target as PayChannelDialog).run {
                // The dialog closes first. The listener then receives the item at the tapped
                // position, if a listener is set.
                dismiss()
                listener?.onPayItemSelected(items[position])
            }
        }
    }

    /**
     * Used only for its side effect: it writes the remaining whole seconds into tv_free_time and
     * returns an empty string, so the bar draws no text. For example, with total 30000 and current
     * 12500, (30000-12500)/1000 = 17 by integer division, giving "17s".
     */
    override fun generateText(progressBar: EdithProgressBar?, current: Int, total: Int): String =
        (target as MatchBaseActivity).run {
            findViewById<TextView>(ViewIds.tv_free_time).text =
                "${(total - current) / 1000}s"

            ""
        }

    /**
     * Kind 14 stores the push token on the login screen. Every other kind stores it on the phone
     * verification screen. A failed task leaves both fields unchanged.
     */
    override fun onComplete(result: Task<InstanceIdResult>) {
        when (kind) {
            14 -> (target as LoginActivityV2).run {
                if (!result.isSuccessful) {
                    result.exception
                } else {
                    // On this screen the token is written into phoneNumber.
                    phoneNumber = result.result.token
                }
            }
            else -> (target as LoginVerifyPhoneActivity).run {
                if (!result.isSuccessful) {
                    result.exception
                } else {
                    // The push token has its own field here: phoneNumber is the number being verified.
                    pushToken = result.result.token
                }
            }
        }
    }

    /**
     * Kinds 3 and 26 use only the first uploaded item's remote name. If that name is null, or the
     * upload failed or returned nothing, no request is sent. Inside apply, this is the remote name
     * and this@run is the screen passed to the callback.
     */
    override fun onFinish(result: MutableList<UploadItem>?, success: Boolean) {
        when (kind) {
            3 -> (target as AIGestureActivity).run {
                if (success && result != null && result.size > 0) result[0].remoteName?.apply {
                    ServerApi.uploadPersonalEdit(
                        17,
                        this,
                        AIGestureCallback(this@run)
                    )
                }
            }
            26 -> (target as GestureCertificationFragment).run {
                if (success && result != null && result.size > 0) result[0].remoteName?.apply {
                    ServerApi.uploadPersonalEdit(
                        17,
                        this,
                        PhotoAuthCallback(this@run)
                    )
                }
            }
            else -> (target as LanguageCertificationFragment).run {
                // Every non-null remote name is joined with a trailing comma, skipping nulls. For
                // example, uploads named a.jpg and b.jpg become "a.jpg,b.jpg,". The joined string
                // is sent as the avatar value along with the language chosen earlier in the guide
                // flow.
                if (success) {
                    if (result != null && result.size > 0) {
                        val stringBuilder = StringBuilder()
                        for (i in 0..result.size - 1) {
                            result[i].remoteName?.let {
                                stringBuilder.append(it + ",")
                            }
                        }

                        val newAvatar = stringBuilder.toString()
                        HttpClient.getInstance()
                            .post("User.SetUserRegExtra", "setUserRegExtra")
                            .params("uid", UserSession.current().uid)
                            .params("token", UserSession.current().token)
                            .params("language", guideCallback?.uploadData?.language)
                            .params("avatar", newAvatar)
                            .params("version", GuideUtils.getVersionCode(activity).toString())
                            .params("platform", "Android")
                            .params("reg", 1)
                            .execute(RegExtraCallback(this@run))
                        // Returning here skips the dismiss and the failure toast. The progress
                        // dialog is left open for RegExtraCallback to handle.
                        return
                    } else {
                        dialog?.dismiss()
                    }
                } else {
                    dialog?.dismiss()
                }
                // Reached only after a failed upload or an empty result, once the dialog has been
                // dismissed.
                ToastUtil.show(StringResolver.resolve(StringIds.upload_fail))
            }
        }
    }

    /**
     * The position argument is compared with string resource ids rather than used as a list index.
     * The menu therefore has to pass the chosen entry's string id in this argument.
     */
    override fun onItemClick(menuId: String?, position: Int) {
        when (kind) {
            4 -> (target as AlbumDetailActivity).run {
                if (position == StringIds.delete) {
                    ServerApi.deleteAlbumPhoto(photoId, AlbumDetailDeleteCallback(this))
                }
            }

            5 -> (target as AlbumVideoActivity).run {
                if (position == StringIds.delete) {
                    VideoApi.deleteVideo(videoId, AlbumVideoDeleteCallback(this))
                }
            }

            11 -> (target as FeedDetailActivity).run {
                if (position == StringIds.report) {
                    ReportOptionsDialog.newInstance(ReportDialogCallback(this))
                        .also { reportOptionsReview = it }
                        .show(supportFragmentManager, "ReportFeedDialog")
                }
            }

            else -> (target as UserHomeActivityV3).run {
                // Reporting reuses one dialog instance created on first use. The isAdded check
                // keeps it from being shown twice while it is already attached.
                if (StringIds.report == position) {
                    if (headerLoader == null) {
                        headerLoader = ReportOptionsDialog.newInstance(
                            UserHomeReportActionListener(this)
                        )
                    }
                    headerLoader?.let {
                        if (!it.isAdded) it.show(supportFragmentManager, "CommonReportDialogV2")
                    }
                } else {

                    // Any other menu entry on the user home screen blacklists the current
                    // anchorId.
                    CommonHttpUtil.setBlack(
                        anchorId
                    )
                }
            }
        }
    }

    /**
     * When voice playback ends, the dialog returns to its pre-audition state: the record and
     * delete controls show again, and the play button gets back its icon and audition label.
     */
    override fun onPlayEnd() {
        (target as VoiceRecordDialog).run {
            isPlaying = false
            recordLayout?.visibility = View.VISIBLE
            deleteButton?.visibility = View.VISIBLE
            playButton.setLeftDrawable(playIcon)
            playButton.text = StringResolver.resolve(StringIds.voice_audition)
            // Drops pending messages with what value 1 from timerHandler before the played-seconds
            // counter is reset to 0.
            timerHandler.removeMessages(1)
            playedSeconds = 0
        }
    }

    /**
     * Once the first frame renders, the placeholder image and loading indicator are hidden. The
     * fast match fragment hides its matched anchor image only while its view exists.
     */
    override fun onRenderingStart() {
        when (kind) {
            7 -> (target as CertificationVideoPreviewActivity).run {
                mThumb.visibility = View.GONE
                mLoadingView.visibility = View.GONE
            }

            12 -> (target as FeedVideoPlayActivity).run {
                thumbView.visibility = View.GONE
                loadingBar.visibility = View.GONE
            }
            else -> (target as FastMatchEnterFragment).run {
                (view?.findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_image) as? ImageView)?.visibility =
                    View.GONE
            }
        }
    }

    /**
     * Forwards to a static handler on the control view, passing the target view explicitly.
     */
    override fun onCheckedChanged(group: BeautyBoxGroup?, checkedId: Int) {
        LiveBeautyControlView.handleCheckedChange(target as LiveBeautyControlView, group, checkedId)
    }

    override fun onLetterChanged(letter: String) {
        // Scrolls the country list to the first country of the touched letter, if there is one.
        (target as CountryActivity).run {
            // Only the first character of letter is used, so an empty string throws. A negative
            // position means no country starts with that letter, and the list stays where it is.
            // Offset 0 puts the found row at the top.
            val position = countryAdapter.positionOfLetter(letter[0].code)
            if (position >= 0) {
                (countryRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        }
    }
}
