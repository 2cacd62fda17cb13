/*
 * Shows a private video screen that is either viewable or in a burned state that hides the video.
 * main reads the ids, URLs and price from the intent and closes at once if a required one is
 * missing. It then logs an analytics event, asks the server whether VIP is needed, loads report
 * options, and wires the clicks to listener classes that receive this activity. A viewable state
 * sets up the tips, fire icon and price area; otherwise showBurnedState hides the content.
 * chargeVideo sends the charge request, and onDestroy releases the player.
 */
package com.galnovo.common.welsario

import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import app.welsario.BlurBackgroundCallback
import app.welsario.CloseVideoClickListener
import app.welsario.NeedVipCallback2
import app.welsario.PauseVideoClickListener
import app.welsario.PlayVideoClickListener
import app.welsario.VideoReportClickListener
import app.welsario.VideoReportOptionsCallback
import app.welsario.VideoSetupCallback
import app.welsario.VipCheckClickListener

import app.dialog.ReportOptionsDialog

import app.res5.LayoutIds
import app.res5.ResourceIds
import app.res5.StringResources

import app.util2.CommonUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.aliyun.player.AliPlayer
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.widget.roundwidget.OhRoundLinearLayout

import image.glide.ImageLoader2

@Route(path = "/common/WelsaRioVideoActivity")
class WelsaRioVideoActivity: CommonBaseActivity()
{
    @JvmField var player: AliPlayer? = null
    var isContentCanSee:Boolean = false
    /**
     * These lateinit fields are set only after main's extras check passes. Reading them earlier,
     * or after that check has finished the activity, throws UninitializedPropertyAccessException.
     */
    lateinit var videoId: String
    lateinit var mThumbUrl: String
    lateinit var videoUrl: String
    /**
     * Unlike the fields around it, this is nullable: a missing price does not finish the activity,
     * it only hides the coin area.
     */
    var contentPrice: String? = null
    lateinit var toUid: String
    var burnState: ReportOptionsDialog?=null

    var isBurned = false //已销毁
    var lastTimestamp: Long = 0
    var isCharged = false
    var isPaused = false

    var reportOptions: ReportOptionsBeanV2? = null
    var isReportOptionsLoaded = false

    override fun main() {
        super.main()
        val videoId = intent.getStringExtra("videoId")
        val thumbUrl = intent.getStringExtra("thumbUrl")
        val videoUrl = intent.getStringExtra("videoUrl")
        contentPrice = intent.getStringExtra("contentPrice")
        val toUid = intent.getStringExtra("toUid")

        // The locals shadow the properties, and after this check Kotlin smart-casts them to
        // non-null, which lets the this. assignments below compile. contentPrice and
        // isContentCanSee are optional and are not checked.
        if (videoId.isNullOrEmpty() || thumbUrl.isNullOrEmpty() || videoUrl.isNullOrEmpty() || toUid.isNullOrEmpty()) {
            finish()
            return
        }
        this.videoId = videoId
        this.mThumbUrl = thumbUrl
        this.videoUrl = videoUrl
        this.toUid = toUid

        isContentCanSee  = intent.getBooleanExtra("isContentCanSee",false)
        intent.getIntExtra("contentDuration", 10)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle()
        params.putString("item_id", videoId)
        firebaseAnalytics.logEvent("fire_profile_click_private_video", params)

        // The request sends 4 when the activity was launched with from equal to chat_room and 2
        // otherwise. NeedVipCallback2 handles the result.
        CommonHttpUtil.checkNeedVip( if (intent.getStringExtra("from") == "chat_room") 4 else 2,NeedVipCallback2(this))

        // The report-options request is sent at most once per activity instance. The flag is set
        // right after sending, not when the response arrives.
        if(!isReportOptionsLoaded) {
            CommonHttpUtil.getReportOptionsV2(3,
                VideoReportOptionsCallback(this)
            )
            isReportOptionsLoaded = true
        }

        findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_close_button).setOnClickListener(CloseVideoClickListener(this)) //关闭按钮
        findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_report_button).setOnClickListener(VideoReportClickListener(this) )

        // Only the thumbnail URL is loaded here, as a drawable handed to BlurBackgroundCallback.
        // main never loads the video URL itself.
        ImageLoader2.loadDrawable(mContext, this.mThumbUrl, BlurBackgroundCallback(this@WelsaRioVideoActivity))

        findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_blur_bg).setOnClickListener(VipCheckClickListener(this))

        //正在查看
        if (isContentCanSee) {
            //显示正常图标等
            findViewById<TextView>(ResourceIds.burn_after_reading_video_activity_burn_tips).setText(getString(StringResources.burn_after_reading_tips))
            findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_fire_icon).isSelected = true
            // A null, empty or "0" price hides the coin area. Any other string, such as "20", is
            // shown in the formatted price tip.
            if (contentPrice.isNullOrEmpty() || contentPrice == "0") {
                findViewById<OhRoundLinearLayout>(ResourceIds.burn_after_reading_video_activity_coin_area).visibility = View.GONE
            }
            else {
                findViewById<OhRoundLinearLayout>(ResourceIds.burn_after_reading_video_activity_coin_area).visibility = View.VISIBLE
                findViewById<TextView>(ResourceIds.burn_after_reading_video_activity_price).setText(getString(StringResources.burn_after_reading_price_tips, contentPrice))
            }

            findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_video_icon).visibility=View.GONE
        }
        else {
            // When the content cannot be seen, the screen switches straight to the burned layout,
            // which also sets isBurned.
            showBurnedState()
        }

        // Both click listeners are attached in either state. In the burned state these views are
        // GONE, so they cannot be tapped.
        findViewById<SurfaceView>(ResourceIds.burn_after_reading_video_activity_video_view).setOnClickListener(PauseVideoClickListener(this))
        findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_video_icon).setOnClickListener(PlayVideoClickListener(this))
    }

    override fun canSwipeBack(): Boolean {
        return false
    }


    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    /**
     * Puts the screen into its burned state: it shows the blurred background and an unselected
     * fire icon with the burned text. It hides the read tip, price area, image content group, play
     * icon and video surface. It only changes views and isBurned, and it does not touch the
     * player.
     */
    fun showBurnedState() {
        isBurned = true
        findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_blur_bg).visibility = View.VISIBLE
        findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_fire_icon).visibility = View.VISIBLE
        findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_fire_icon).isSelected = false
        findViewById<TextView>(ResourceIds.burn_after_reading_video_activity_burn_tips).setText(getString(StringResources.burn_after_reading_video_burned))
        findViewById<TextView>(ResourceIds.burn_after_reading_video_activity_burn_tips).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.burn_after_reading_video_activity_tap_to_read_tips).visibility=View.GONE


        findViewById<OhRoundLinearLayout>(ResourceIds.burn_after_reading_video_activity_coin_area).visibility = View.GONE
        findViewById<Group>(ResourceIds.burn_after_reading_video_activity_image_content_group).visibility=View.GONE
        findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_video_icon).visibility=View.GONE
        findViewById<SurfaceView>(ResourceIds.burn_after_reading_video_activity_video_view).visibility=View.GONE
    }


    override fun getLayoutId(): Int {
        return LayoutIds.activity_burn_after_reading_video
    }

    companion object {
        /**
         * This needs videoId to be set, so it may only run after main has passed its extras
         * check. The spend report is skipped only for a null price, and an empty price is still
         * sent. The charge request always goes out.
         */
        @JvmStatic
        fun chargeVideo(activity: WelsaRioVideoActivity) {
            if (activity.contentPrice != null) {
                CommonUtils.reportSpendCoin("video", activity.contentPrice!!)
            }
            CommonHttpUtil.videoCharge(activity.videoId, VideoSetupCallback(activity))
        }

        const val DEFAULT_INDEX = 0
    }


    override fun onDestroy() {
        // The player is stopped and released before super.onDestroy. Nulling the field makes later
        // access through player see null instead of a released instance.
        this.player?.stop()
        this.player?.release()
        this.player = null
        super.onDestroy()
    }
}
