/*
 * A Runnable that carries one of three jobs, picked by the constructor that built it; the
 * arguments are held in three untyped slots that run() casts back. Kind 0 completes a web payment:
 * it shows the message, logs success to Firebase and EventTracker or reports failure to
 * BillingReporter, closes PayWebActivity and posts a WebPayResultEvent. Kind 1 starts the
 * fast-match entry animations: it adds the bubbles, loads avatars and starts a floating loop for
 * each one. Kind 2 asks mainTabHolder for permissions and passes the result to
 * PreparePermissionCallback.
 */
package app.callback

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import ads.BillingReporter
import app.anim.AlphaInterpolator
import app.event2.ActivityEvent
import image.glide.ImageLoader2
import app.match.ElasticInterpolator
import app.match.FastMatchEnterFragment
import app.match.MainMatchV3PrepareFragment
import app.match.PreparePermissionCallback
import app.report.EventTracker
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.DimenUtils
import app.util2.ToastUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.custom.EdithPopupBubbleView
import com.galnovo.common.event.WebPayResultEvent
import com.galnovo.main.activity.PayWebActivity
import java.util.Random

class MultiTaskRunnable : Runnable {
    // Selects which task run() performs; set by the constructor used.
    private val kind: Int
    /**
     * What each slot holds depends on kind, because every constructor stores its arguments in
     * order; run() casts them back to those exact types, so a mismatch throws ClassCastException.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(payInfo: String?, payResult: String, activity: PayWebActivity) {
        this.kind = 0
        this.first = payInfo
        this.second = payResult
        this.third = activity
    }

    constructor(fastMatchEnterFragment: FastMatchEnterFragment, realBubbleList: ArrayList<*>, realImageList: ArrayList<*>) {
        this.kind = 1
        this.first = fastMatchEnterFragment
        this.second = realBubbleList
        this.third = realImageList
    }

    /**
     * run() sends any kind other than 0 or 1 to its else branch, so this constructor is the only
     * one that leads there.
     */
    constructor(
        permissionList: Array<String>,
        fragmentMainMatchV3Prepare: MainMatchV3PrepareFragment,
        block: () -> Unit,
    ) {
        this.kind = 2
        this.first = permissionList
        this.second = fragmentMainMatchV3Prepare
        this.third = block
    }

    override fun run() {

        when(kind){
            0 -> {
                val payInfo = first as String
                val payResult = second as String
                val activity = third as PayWebActivity

                ToastUtil.show(payInfo);

                // The check ignores case, so "SUCCESS" also counts; any other value, including an
                // empty one, is reported as a failure, with payMethod and orderId defaulting to
                // empty strings.
                if ("success".equals(payResult, ignoreCase = true)) {
                    val bundle = Bundle()
                    bundle.putString("spm", "01010000000")
                    bundle.putString("trade_id", activity.orderId)
                    bundle.putString("uid", UserSession.getInstance().getUserBean().id)
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(activity.mContext)
                    firebaseAnalytics.setUserId(UserSession.getInstance().getUserBean().id)
                    firebaseAnalytics.logEvent("PaymentSuccess", bundle)
                    (EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000",
                            "coins",
                            activity.orderId,
                            activity.payMethod,
                            8
                        )
                    ))
                } else {
                    BillingReporter.reportEvent(
                        activity.payMethod ?: "", activity.orderId?:"", "coins",
                        6,
                        payInfo
                    )
                }

                // The activity is finished before the event is posted, so subscribers receive the
                // result once PayWebActivity has begun closing.
                activity.finish();

                org.greenrobot.eventbus.EventBus.getDefault().post(WebPayResultEvent(payResult, payInfo))
            }
            1 -> {
                val fastMatchEnterFragment = first as FastMatchEnterFragment
                val realBubbleList = second as ArrayList<com.makeramen.roundedimageview.RoundedImageView>
                val realImageList = third as ArrayList<*>

                fastMatchEnterFragment.apply {
                    val EdithPopupBubbleView =
                        view?.findViewById<EdithPopupBubbleView>(ViewIds.fast_match_enter_fragment_match_start_popup_bubble_view)

                    // The !! throws if the fragment has no view or the bubble view cannot be
                    // found.
                    EdithPopupBubbleView!!.addBubble(realBubbleList);

                    val animatorList = ArrayList<Animator>(16)
                    val random = Random()
                    // With no config or no avatars, nothing is loaded and the animator set stays
                    // empty. For example, 5 images and 3 avatars animate images 0 to 2 only.
                    for (index in 0..(realImageList.size - 1)) {
                        // Only as many images as there are avatars in the config are loaded and animated
                        if (index >= (fastMatchConfig?.latest_anchor_avatar?.size ?: 0)) break
                        ImageLoader2.loadWithColorPlaceholder(
                            activity,
                            fastMatchConfig?.latest_anchor_avatar?.get(index),
                            realImageList[index] as ImageView?
                        )
                        // Each image moves from 5dp below its place up to rest, then reverses,
                        // looping forever.
                        val objectAnimator = ObjectAnimator.ofFloat(
                            realImageList[index],
                            "translationY",
                            DimenUtils.dpToPx(5).toFloat(),
                            0f
                        )
                        // nextInt(400) yields 0 to 399, so each duration falls between 600 and 999
                        // ms and the avatars bob out of step.
                        objectAnimator.duration = (600 + random.nextInt(400)).toLong()
                        objectAnimator.repeatMode = ValueAnimator.REVERSE
                        objectAnimator.repeatCount = ValueAnimator.INFINITE
                        animatorList?.add(objectAnimator)
                    }

                    // The bubble view rises from 70dp below over 800 ms on an elastic curve while
                    // it fades in over 500 ms; both start at once, together with the avatar set.
                    ObjectAnimator.ofFloat(
                        view?.findViewById<View>(ViewIds.fast_match_enter_fragment_match_start_popup_bubble_view),
                        "translationY",
                        DimenUtils.dpToPx(70).toFloat(),
                        0f
                    ).apply {
                        duration = 800
                        interpolator = ElasticInterpolator()
                    }.start()

                    ObjectAnimator.ofFloat(
                        view?.findViewById<View>(ViewIds.fast_match_enter_fragment_match_start_popup_bubble_view),
                        "alpha",
                        0f,
                        1f
                    ).apply {
                        duration = 500
                        interpolator = AlphaInterpolator()
                    }.start()

                    AnimatorSet().apply {
                        playTogether(animatorList)
                    }.start()
                }

            }
            else -> {
                // Array<String>, MainMatchV3PrepareFragment
                val permissionList = first as Array<String>
                val fragmentMainMatchV3Prepare = second as MainMatchV3PrepareFragment
                var block = third as () -> Unit

                // If mainTabHolder is null, no permission is requested and block is never passed
                // on.
                MainMatchV3PrepareFragment.mainTabHolder?.requestPermissionsIfNeeded(
                    permissionList,
                    PreparePermissionCallback(fragmentMainMatchV3Prepare, block)
                )
            }
        }
    }
}
