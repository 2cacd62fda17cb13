/*
 * A single Runnable that picks a deferred action by a kind code, fixed by which public constructor
 * received the target. Kind 0 starts the entry and glow animations of VipRechargeSuccessDialog and
 * schedules their end through PostedRunnable. Kinds 1 and 2 only add a task to the app context's
 * pendingTasks. Kinds 11 and 12 set the top margins of the second- and third-place icons from the
 * height of the first-place one. The other kinds play an animation, hide a view, dismiss a dialog,
 * set a pager adapter or request a call duration, and kind 13 is reached through else.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.ImMessageHandler
import app.dialog2.MatchGenderDialog
import app.dialog2.MatchLoadingDialog
import app.dialog2.VipSuccessDialog
import app.feed.ui.LoginIntroPagerAdapter
import app.http.response.MatchApi
import app.match.MatchAudienceFragment2
import app.match.RankingFragment
import app.match.RankingFragment2
import app.network.ChatParamTask
import app.res.ImOfflineManager
import app.res.IncomingCallNotifier
import app.res5.StartupTask
import chat.evaluation.AudienceEvaluationDialog
import chat.evaluation.DurationCallback
import com.galnovo.common.CommonAppContext
import com.galnovo.common.custom.ultraviewpager.UltraViewPager
import com.galnovo.main.activity.LoginActivityV2
import com.galnovo.main.activity.MatchAudienceActivity
import com.galnovo.main.activity.UserVideoActivity
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import java.util.Objects

class TaskRunnable : Runnable {
    val kind: Int
    val target: Any

    /**
     * The constructor is private, so kind always matches the target's type and the casts in run
     * succeed.
     */
    private constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * No when branch is labeled 13, so this kind falls through to else.
     */
    constructor(target: AudienceEvaluationDialog) : this(13, target)

    constructor(target: RankingFragment2) : this(11, target)

    constructor(target: MatchAudienceFragment2) : this(10, target)

    constructor(target: RankingFragment) : this(12, target)

    constructor(target: MatchLoadingDialog) : this(9, target)

    constructor(target: MatchGenderDialog) : this(8, target)

    constructor(target: VipSuccessDialog) : this(7, target)

    constructor(target: UserVideoActivity) : this(6, target)

    constructor(target: MatchAudienceActivity) : this(5, target)

    constructor(target: UltraViewPager) : this(4, target)

    constructor(target: ImMessageHandler) : this(3, target)

    constructor(target: IncomingCallNotifier.Companion) : this(2, target)

    constructor(target: ImOfflineManager.Companion) : this(1, target)

    constructor(target: VipRechargeSuccessDialog) : this(0, target)

    override fun run() {
        when (kind) {
            0 -> {
                val dialog: VipRechargeSuccessDialog = target as VipRechargeSuccessDialog
                Objects.requireNonNull(dialog)
                // 根布局缩放淡入
                val animVals1: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f)
                val animVals2: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f)
                val animVals3: PropertyValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)

                // mRoot's scaleX, scaleY and alpha all go from 0 to 1 together over 500 ms, easing
                // out.
                val anim1: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(dialog.mRoot, animVals1, animVals2, animVals3)
                anim1.setDuration(500L)
                anim1.setInterpolator(LinearOutSlowInInterpolator())
                anim1.start()

                // 光芒无限旋转，1.5 秒后停止并关闭对话框
                val spreadAnim: ObjectAnimator = ObjectAnimator.ofFloat(dialog.mSpreadLight, "rotation", 0.0f, 360.0f)
                // One full turn takes 6 s and repeats forever, so only the posted cancel stops it.
                // In the 1.5 s before that, the light turns a quarter, 90 degrees.
                spreadAnim.setDuration(6000L)
                spreadAnim.setInterpolator(LinearInterpolator())
                spreadAnim.setRepeatMode(ValueAnimator.RESTART)
                spreadAnim.setRepeatCount(ValueAnimator.INFINITE)
                spreadAnim.start()
                // After 1500 ms, PostedRunnable kind 0 cancels spreadAnim and dismisses the
                // dialog. It is posted on mRoot, so it runs on that view's UI thread.
                dialog.mRoot.postDelayed(PostedRunnable(spreadAnim, dialog), 1500L)
            }
            1 -> {
                Objects.requireNonNull(target as ImOfflineManager.Companion)
                // This only queues StartupTask.PENDING_CHECK_TASK. Nothing runs here, and kind 2
                // does the same with ChatParamTask.INSTANCE.
                CommonAppContext.sInstance.pendingTasks.add(StartupTask.PENDING_CHECK_TASK)
            }
            2 -> {
                Objects.requireNonNull(target as IncomingCallNotifier.Companion)
                CommonAppContext.sInstance.pendingTasks.add(ChatParamTask.INSTANCE)
            }
            3 -> (target as ImMessageHandler).postUnreadCount()
            4 -> {
                val pager: UltraViewPager = target as UltraViewPager
                val iLoginActivityV2: Int = LoginActivityV2.startMode
                pager.setAdapter(LoginIntroPagerAdapter())
            }
            5 -> Objects.requireNonNull(target as MatchAudienceActivity)
            6 -> (target as UserVideoActivity).likeAnimationView.setVisibility(View.GONE)
            7 -> (target as VipSuccessDialog).dismissAllowingStateLoss()
            8 -> (target as MatchGenderDialog).genderAnimation.playAnimation()
            9 -> (target as MatchLoadingDialog).lavGender.playAnimation()
            10 -> Objects.requireNonNull(target as MatchAudienceFragment2)
            11 -> {
                // 按第一名图标的高度设置第二、三名图标的上边距
                val fragment: RankingFragment2 = target as RankingFragment2
                // The measured height is read here. If this runs before layout, the height is 0
                // and both margins come out as 0.
                val height: Int = fragment.mIvNumOne.height
                val params = fragment.mIvNumTwo.layoutParams as ConstraintLayout.LayoutParams
                val iconHeight: Double = height.toDouble()
                // The second icon's top margin is 0.94 times the first icon's height, and the
                // third's is 1.22 times. With toInt truncating, a 100 px height gives 94 and 122,
                // and 55 px gives 51 and 67.
                params.setMargins(0, (0.94 * iconHeight).toInt(), 0, 0)
                // Assigning layoutParams again requests a new layout, so the changed margins are
                // applied.
                fragment.mIvNumTwo.layoutParams = params
                val params1 = fragment.mIvNumThree.layoutParams as ConstraintLayout.LayoutParams
                params1.setMargins(0, (iconHeight * 1.22).toInt(), 0, 0)
                fragment.mIvNumThree.layoutParams = params1
            }
            12 -> {
                // 按第一名图标的高度设置第二、三名图标的上边距
                val rankingFragment: RankingFragment = target as RankingFragment
                // The same margin rule as kind 11, applied to the rank avatars of RankingFragment.
                val height: Int = rankingFragment.rankOneAvatar.height
                val params = rankingFragment.rankTwoAvatar.layoutParams as ConstraintLayout.LayoutParams
                val iconHeight: Double = height.toDouble()
                params.setMargins(0, (0.94 * iconHeight).toInt(), 0, 0)
                rankingFragment.rankTwoAvatar.layoutParams = params
                val params1 = rankingFragment.rankThreeAvatar.layoutParams as ConstraintLayout.LayoutParams
                params1.setMargins(0, (iconHeight * 1.22).toInt(), 0, 0)
                rankingFragment.rankThreeAvatar.layoutParams = params1
            }
            else -> {
                // Kind 13 fetches the call duration for the dialog's userId and sessionId. A
                // DurationCallback bound to the dialog handles the reply.
                val dialog: AudienceEvaluationDialog = target as AudienceEvaluationDialog
                MatchApi.getCallDuration(dialog.userId, dialog.sessionId, DurationCallback(dialog))
            }
        }
    }
}
