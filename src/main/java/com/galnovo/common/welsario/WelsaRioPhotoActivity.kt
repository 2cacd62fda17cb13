/*
 * Shows one private photo that burns after being viewed. main reads the photo id, url and owner
 * uid from the Intent, and closes the page at once if any of them is empty. It then logs an
 * analytics event, asks the server whether VIP is needed, requests report options, loads the image
 * through a callback, and connects the close, report and blurred-background clicks to listener
 * objects that hold this activity. If viewing is not allowed, the burned state is shown right
 * away; otherwise the burn tips and an optional coin price appear. BurnCountDownTimer moves the
 * progress bar and switches to the burned state when it ends, and onDestroy cancels it.
 */
package com.galnovo.common.welsario

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import app.welsario.BlurCallback
import app.welsario.ClosePhotoClickListener
import app.welsario.NeedVipCallback
import app.welsario.PhotoLoadCallback
import app.welsario.ReportClickListener
import app.welsario.ReportOptionsCallback
import app.welsario.VipClickListener
import app.welsario.MultiCallback

import app.dialog.ReportOptionsDialog
import res.R
import app.util2.CommonUtils
import image.glide.ImageLoader2

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.widget.roundwidget.OhRoundLinearLayout

import java.lang.ref.WeakReference

/**
 * 这个页面是图片内容为阅后即焚时，点击图片的界面
 *
 * 主要作用是显示图像，并阅后即焚
 */
@Route(path = "/common/WelsaRioPhotoActivity")
class WelsaRioPhotoActivity : CommonBaseActivity() {
    /**
     * 图片id
     */
    lateinit var photoId: String

    /**
     * 图片url
     */
    lateinit var photoUrl: String

    /**
     * 私密照片查看真实内容的价格
     */
    @JvmField
    var contentPrice: String? = null

    /**
     * 照片所属用户的uid
     */
    lateinit var targetUid: String

    /**
     * 是否能看真实内容
     */
    @JvmField
    var canSeeContent: Boolean = false

    /**
     * 照片的阅后即焚的阅读时长
     */
    @JvmField
    var contentDuration = 10

    /**
     * Kept so onDestroy can cancel it; it stays null until a timer is assigned.
     */
    @JvmField
    var countDownTimer: BurnCountDownTimer? = null

    /**
     * 是否阅后即焚
     */
    @JvmField
    var burned: Boolean = false

    @JvmField
    var isReady = false

    /**
     * 举报选项缓存
     */
    @JvmField
    var reportOptions: ReportOptionsBeanV2? = null
    /**
     * Stops main from requesting report options more than once on the same instance.
     */
    @JvmField
    var reportOptionsRequested = false

    @JvmField
    var photoRequest: ReportOptionsDialog? = null

    /**
     * The lateinit fields are set only after the emptiness check passes. Code that reads them on a
     * finished instance would throw UninitializedPropertyAccessException.
     */
    override fun main() {
        super.main()

        val photoId = intent.getStringExtra("photoId")
        val photoUrl = intent.getStringExtra("photoUrl")
        contentPrice = intent.getStringExtra("contentPrice")
        val targetUid = intent.getStringExtra("toUid")

        // 如果有一个参数为空，直接关闭页面
        if (TextUtils.isEmpty(photoId) || TextUtils.isEmpty(photoUrl) || TextUtils.isEmpty(targetUid)) {
            finish()
            return
        }

        // The !! assertions cannot fail here, because the check above already returned for null or
        // empty values.
        this.photoId = photoId!!
        this.photoUrl = photoUrl!!
        this.targetUid = targetUid!!
        this.canSeeContent = intent.getBooleanExtra("isContentCanSee", false)
        // Defaults to 10 seconds; the value is turned into milliseconds below to set the progress
        // bar's maximum.
        this.contentDuration = intent.getIntExtra("contentDuration", 10)

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, this.photoId)
        FirebaseAnalytics.getInstance(this).logEvent("fire_profile_click_private_photo", bundle)

        // 检测查看真实图片是否需要vip
        CommonHttpUtil.checkNeedVip(if (intent.getStringExtra("from") == "chat_room") 4 else 2, NeedVipCallback(this))

        // The request is asynchronous; ReportOptionsCallback gets the activity so the result can
        // be delivered to it.
        if (!reportOptionsRequested) {
            CommonHttpUtil.getReportOptionsV2(3, ReportOptionsCallback(this))
            reportOptionsRequested = true
        }

        findViewById<ImageView>(R.id.burn_after_reading_photo_activity_close_button).setOnClickListener(ClosePhotoClickListener(this))
        findViewById<ImageView>(R.id.burn_after_reading_photo_activity_report_button).setOnClickListener(ReportClickListener(this))

        // The image arrives asynchronously through BlurCallback, which holds this activity.
        ImageLoader2.loadDrawable(mContext, this.photoUrl, BlurCallback(this))

        // 背景虚化图，监听vip按钮
        findViewById<ImageView>(R.id.burn_after_reading_photo_activity_blur_bg).setOnClickListener(VipClickListener(this))

        // When viewing is allowed, the coin area is shown only if contentPrice is neither empty
        // nor "0". A price of "50" shows it with the price text, while null or "0" hides it.
        if (canSeeContent) {
            // 如果能看，显示的内容
            findViewById<TextView>(R.id.burn_after_reading_photo_activity_burn_tips).setText(getString(R.string.burn_after_reading_tips))
            findViewById<ImageView>(R.id.burn_after_reading_photo_activity_fire_icon).setSelected(true)

            // 照片需要金币才能查看真实内容
            if (!TextUtils.isEmpty(contentPrice) && "0" != contentPrice) {
                // 显示金币区域
                findViewById<OhRoundLinearLayout>(R.id.burn_after_reading_photo_activity_coin_area).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.burn_after_reading_photo_activity_price).setText(getString(R.string.burn_after_reading_price_tips, contentPrice))
            } else {
                findViewById<OhRoundLinearLayout>(R.id.burn_after_reading_photo_activity_coin_area).setVisibility(View.GONE)
            }
        } else {
            // 不能看真实内容，显示已焚毁状态
            showBurnedState()
        }

        this.findViewById<EdithProgressBar>(R.id.burn_after_reading_photo_activity_time_progress).setEdithProgressBarTextGenerator(MultiCallback.KIND_0_)
        // The maximum is in milliseconds, so the default 10 gives 10000. This matches the elapsed
        // milliseconds that BurnCountDownTimer passes to setProgress.
        this.findViewById<EdithProgressBar>(R.id.burn_after_reading_photo_activity_time_progress).setMaxValue(contentDuration * 1000)
    }

    /**
     * Called from main when viewing is not allowed and from the timer's onFinish. It sets burned,
     * hides the image group, the tap tip and the coin area, and shows the blurred background with
     * an unselected fire icon and the burned text.
     */
    fun showBurnedState() {
        burned = true
        findViewById<ImageView>(R.id.burn_after_reading_photo_activity_blur_bg).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.burn_after_reading_photo_activity_fire_icon).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.burn_after_reading_photo_activity_fire_icon).setSelected(false)
        findViewById<TextView>(R.id.burn_after_reading_photo_activity_burn_tips).setText(getString(R.string.burn_after_reading_photo_burned))
        findViewById<TextView>(R.id.burn_after_reading_photo_activity_burn_tips).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.burn_after_reading_photo_activity_tap_to_read_tips).setVisibility(View.GONE)
        findViewById<OhRoundLinearLayout>(R.id.burn_after_reading_photo_activity_coin_area).setVisibility(View.GONE)
        findViewById<Group>(R.id.burn_after_reading_photo_activity_image_content_group).setVisibility(View.GONE)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_burn_after_reading_photo
    }


    /**
     * Keeps the activity and the progress bar only through weak references, so a running timer
     * does not keep them reachable after the page is gone.
     */
    class BurnCountDownTimer(private val durationMillis: Long, interval: Long, activity: WelsaRioPhotoActivity, bar: EdithProgressBar) : CountDownTimer(durationMillis, interval) {
        private val activityRef = WeakReference(activity)
        private val progressBarRef = WeakReference(bar)
        /**
         * Does nothing if the activity has already been collected or is finishing, so views are
         * not updated on a closing page.
         */
        override fun onFinish() {
            val activity = activityRef.get()
            if (null != activity && !activity.isFinishing) {
                val index = DEFAULT_INDEX
                activity.showBurnedState()
            }
        }

        /**
         * Progress is the elapsed time. With a duration of 10000 and 7000 remaining, it sets 3000,
         * which is 30% of the 10000 maximum set in main.
         */
        override fun onTick(millisUntilFinished: Long) {
            progressBarRef.get()?.setProgress((durationMillis - millisUntilFinished).toInt(), false)
        }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so that no tick or finish runs after the page is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Static, so the listener and callback classes can call it with the activity. Coin spend
         * is reported only when contentPrice is not null, and then the purchase result goes to
         * PhotoLoadCallback. photoId must have been set by main, otherwise the lateinit read
         * throws.
         */
        @JvmStatic
        fun purchasePhoto(activity: WelsaRioPhotoActivity) {
            if (null != activity.contentPrice) {
                CommonUtils.reportSpendCoin("photo", activity.contentPrice!!)
            }
            CommonHttpUtil.buyPhoto(activity.photoId, PhotoLoadCallback(activity))
        }
    }
}
