/*
 * Routes clicks for thirty different targets through one listener class. Each public constructor
 * stores its argument with a fixed action code, and onClick switches on that code, casts the
 * target back to the matching type and runs that target's action. Most codes just finish the
 * activity; others clear an input, reset a topic choice, go back, or swap the two live video views
 * and restart the local preview. The code-to-type pairing is set only by the constructors, so each
 * cast in onClick holds as long as constructor and branch stay matched.
 */
package click

import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.im.activity.ChatAddCommonWordsActivity
import com.galnovo.im.activity.ChatManageCommonWordsActivity
import com.galnovo.main.activity.AIBeforeActivity
import com.galnovo.main.activity.AIGestureActivity
import com.galnovo.main.activity.AddCommonWordActivity
import com.galnovo.main.activity.BannerWebActivity
import com.galnovo.main.activity.CertificationVideoActivity
import com.galnovo.main.activity.CertificationVideoPreviewActivity
import com.galnovo.main.activity.ChoiceTopicActivity
import com.galnovo.main.activity.ChooseMediaActivity
import com.galnovo.main.activity.CountryActivity
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.activity.FeedNotificationActivity
import com.galnovo.main.activity.FeedPhotoPagersActivity
import com.galnovo.main.activity.FeedPublishActivity
import com.galnovo.main.activity.FeedVideoPlayActivity
import com.galnovo.main.activity.HostVerifyBeforeActivity
import com.galnovo.main.activity.MatchAudienceActivity
import com.galnovo.main.activity.MatchRecordActivity
import com.galnovo.main.activity.MyFeedsActivity
import com.galnovo.main.activity.MyPostsActivity
import com.galnovo.main.activity.NameEditActivity
import com.galnovo.main.activity.NovicePackDialogActivity
import com.galnovo.main.activity.PayWebActivity
import com.galnovo.main.activity.PhotoPagersActivity
import com.galnovo.main.activity.TopicStoryActivity
import com.galnovo.main.activity.VipDialogActivity
import com.galnovo.main.activity.VipDialogActivityV2

import reload.ReloadListener
import app.res3.ViewIds
import page.ErrorPageView

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas

import java.util.Objects

/**
 * Private, so actionType can only be one of the codes 0 to 29 chosen by the constructors below;
 * target is kept untyped and cast back in onClick.
 */
class ActionClickListener private constructor(
    private val actionType: Int,
    private val target: Any?
) : View.OnClickListener {

    /**
     * Each constructor pairs its parameter type with one action code; for example, a
     * CountryActivity gives code 12, whose click clears its phone field.
     */
    constructor(d: CommonBaseActivity?) : this(0, d)
    constructor(d: ErrorPageView.OnRefreshListener?) : this(1, d)
    constructor(d: ChatAddCommonWordsActivity?) : this(2, d)
    constructor(d: ChatManageCommonWordsActivity?) : this(3, d)
    constructor(d: AIBeforeActivity?) : this(4, d)
    constructor(d: AIGestureActivity?) : this(5, d)
    constructor(d: AddCommonWordActivity?) : this(6, d)
    constructor(d: BannerWebActivity?) : this(7, d)
    constructor(d: CertificationVideoActivity?) : this(8, d)
    constructor(d: CertificationVideoPreviewActivity?) : this(9, d)
    constructor(d: ChoiceTopicActivity?) : this(10, d)
    constructor(d: ChooseMediaActivity?) : this(11, d)
    constructor(d: CountryActivity?) : this(12, d)
    constructor(d: FeedDetailActivity?) : this(13, d)
    constructor(d: FeedNotificationActivity?) : this(14, d)
    constructor(d: FeedPhotoPagersActivity?) : this(15, d)
    constructor(d: FeedPublishActivity?) : this(16, d)
    constructor(d: FeedVideoPlayActivity?) : this(17, d)
    constructor(d: HostVerifyBeforeActivity?) : this(18, d)
    constructor(d: MatchAudienceActivity?) : this(19, d)
    constructor(d: MatchRecordActivity?) : this(20, d)
    constructor(d: MyFeedsActivity?) : this(21, d)
    constructor(d: MyPostsActivity?) : this(22, d)
    constructor(d: NameEditActivity?) : this(23, d)
    constructor(d: NovicePackDialogActivity?) : this(24, d)
    constructor(d: PayWebActivity?) : this(25, d)
    constructor(d: PhotoPagersActivity?) : this(26, d)
    constructor(d: TopicStoryActivity?) : this(27, d)
    constructor(d: VipDialogActivity?) : this(28, d)
    constructor(d: VipDialogActivityV2?) : this(29, d)

    /**
     * Every branch except code 1 uses a non-null cast, so a null target throws on click instead of
     * being skipped.
     */
    override fun onClick(view: View?) {
        when (actionType) {
            // Codes 0, 4 to 11, 13 to 15, 17, 18, 20 to 22, 24 and 26 to 28 all do nothing but
            // finish their activity.
            0 -> {
                val ctx = target as CommonBaseActivity
                ctx.finish()
            }
            1 -> {
                // A null listener makes this click do nothing.
                val listener = target as ErrorPageView.OnRefreshListener?
                if (listener != null) {
                    // Requires the listener to be a ReloadListener whose target is a
                    // CommonBaseActivity; the reload runs only on the likes-me page.
                    val ctx = (listener as ReloadListener).target
                    if (ctx.isLikesMePage()) ctx.main()
                }
            }
            2 -> {
                val ctx = target as ChatAddCommonWordsActivity
                // Closes through the activity's own method instead of calling finish directly.
                ctx.closeWithUnsavedCheck()
            }
            3 -> {
                val ctx = target as ChatManageCommonWordsActivity
                // Same pattern: exits through the activity's own method, not a bare finish.
                ctx.saveOrderAndExit()
            }
            4 -> {
                val ctx = target as AIBeforeActivity
                ctx.finish()
            }
            5 -> {
                val ctx = target as AIGestureActivity
                ctx.finish()
            }
            6 -> {
                val ctx = target as AddCommonWordActivity
                ctx.finish()
            }
            7 -> {
                val ctx = target as BannerWebActivity
                ctx.finish()
            }
            8 -> {
                val ctx = target as CertificationVideoActivity
                ctx.finish()
            }
            9 -> {
                val ctx = target as CertificationVideoPreviewActivity
                ctx.finish()
            }
            10 -> {
                val ctx = target as ChoiceTopicActivity
                ctx.finish()
            }
            11 -> {
                val ctx = target as ChooseMediaActivity
                ctx.finish()
            }
            12 -> {
                val ctx = target as CountryActivity
                // Clears the phone field without closing the screen.
                ctx.phoneEditText.setText("")
            }
            13 -> {
                val ctx = target as FeedDetailActivity
                ctx.finish()
            }
            14 -> {
                val ctx = target as FeedNotificationActivity
                ctx.finish()
            }
            15 -> {
                val ctx = target as FeedPhotoPagersActivity
                ctx.finish()
            }
            16 -> {
                val ctx = target as FeedPublishActivity
                // Undoes a topic choice: the topic name and id are cleared, the topic label and
                // its clear icon are hidden, the hint group is shown again, and the picker layout
                // becomes tappable again.
                ctx.tapToChoseTopicLayout.setClickable(true)
                ctx.topicName = null
                ctx.topicId = null
                ctx.topicView.setText("")
                ctx.cleanTopicIcon.setVisibility(View.GONE)
                ctx.topicView.setVisibility(View.GONE)
                ctx.tipGroup.setVisibility(View.VISIBLE)
            }
            17 -> {
                val ctx = target as FeedVideoPlayActivity
                ctx.finish()
            }
            18 -> {
                val ctx = target as HostVerifyBeforeActivity
                ctx.finish()
            }
            19 -> {
                val ctx = target as MatchAudienceActivity
                // Holding the liveRoomViews monitor keeps the swap and the preview restart from
                // interleaving with other code that locks the same object.
                synchronized(ctx.liveRoomViews) {
                    // swap the two views only when both are present
                    val currentBig = ctx.liveRoomViews.bigView
                    if (currentBig != null) {
                        val currentSmall = ctx.liveRoomViews.smallView
                        if (currentSmall != null) {
                            ctx.liveRoomViews.smallView = currentBig
                            ctx.liveRoomViews.bigView = currentSmall
                        }
                    }
                    // This inner lock is on the monitor already held; JVM monitors are reentrant,
                    // so it does not block.
                    synchronized(ctx.liveRoomViews) {
                        // restart the local preview on the view now held as the small one
                        val engine: ZegoExpressEngine? = ctx.zegoEngine
                        // The preview restarts on every click, even when no swap happened because
                        // a view was missing; with no engine, the views are still swapped but no
                        // preview starts.
                        if (engine != null) {
                            val previewView = ctx.liveRoomViews.smallView
                            engine.startPreview(ZegoCanvas(previewView?.getView()).apply {
                                viewMode = ZegoViewMode.ASPECT_FILL
                            })
                        }
                    }
                    // Returns from onClick; nothing follows the when, so this only ends the branch
                    // early.
                    return
                }
            }
            20 -> {
                val ctx = target as MatchRecordActivity
                ctx.finish()
            }
            21 -> {
                val ctx = target as MyFeedsActivity
                ctx.finish()
            }
            22 -> {
                val ctx = target as MyPostsActivity
                ctx.finish()
            }
            23 -> {
                val ctx = target as NameEditActivity
                // Empties the name field and hides the clear button as INVISIBLE, so its layout
                // space is kept.
                ctx.findViewById<EditText>(ViewIds.name_edit_activity_name_editText).setText("")
                ctx.findViewById<ImageView>(ViewIds.ivClean).setVisibility(View.INVISIBLE)
            }
            24 -> {
                val ctx = target as NovicePackDialogActivity
                ctx.finish()
            }
            25 -> {
                val ctx = target as PayWebActivity
                // Goes through onBackPressed, so the activity's own back handling decides what
                // happens rather than a direct finish.
                Objects.requireNonNull(ctx).onBackPressed()
            }
            26 -> {
                val ctx = target as PhotoPagersActivity
                ctx.finish()
            }
            27 -> {
                val ctx = target as TopicStoryActivity
                ctx.finish()
            }
            28 -> {
                val ctx = target as VipDialogActivity
                ctx.finish()
            }
            else -> {
                // Only code 29 reaches this branch, since no constructor sets a code above 29.
                val ctx = target as VipDialogActivityV2
                ctx.closeWithAnimation()
            }
        }
    }
}
