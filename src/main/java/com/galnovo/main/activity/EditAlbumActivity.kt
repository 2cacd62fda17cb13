/*
 * Sets up an edit-before-publish screen for one media item: it scales the layout to a 375x667
 * design, builds two single-choice option rows (time and price), and reads the media paths and the
 * type from the intent. For type 1 it shows a video preview backed by an AliPlayer and requests
 * the video time and price lists. For type 2 it shows a local image and requests the photo lists.
 * Click, player and network events go to listener classes that get this activity, often with a
 * numeric code. onDestroy cancels requests by the same strings passed as the second argument to
 * get, then releases the player.
 */
package com.galnovo.main.activity

import android.app.Dialog
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.galnovo.common.arch.AbsActivity
import com.galnovo.common.bean.ConfigBean
import com.galnovo.common.http.HttpClient

import app.upload.SingleUploadService
import app.upload.SingleUploader
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.ScreenAdapter
import app.base.ResultCallback
import app.api.ServerApi
import app.res5.UserSession
import image.glide.ImageLoader2
import upload.Uploader
import app.model.FileUploadBody

import app.callback.AlbumPublishClickListener
import app.callback.EditAlbumCloseClick
import app.callback.EditAlbumClickListener
import app.callback.EditAlbumOptionClickListener
import app.callback.EditAlbumLoadingListener
import app.callback.EditAlbumPlayerListener
import app.callback.EditAlbumSurfaceCallback
import app.callback.EditAlbumVideoPublishCallback
import app.callback.PriceListCallback
import app.callback.PriceListCallback2
import app.callback.SexFieldVisibilityCallback
import app.callback.TimeLabelCallback

import java.io.File

import kotlin.math.pow
import kotlin.math.sqrt

class EditAlbumActivity : AbsActivity() {

    /**
     * Both paths come from intent extras and stay null when the extra is absent.
     */
    @JvmField var mediaImagePath: String? = null
    @JvmField var mediaVideoPath: String? = null
    /**
     * Only 1 (video) and 2 (image) are handled in main; any other value leaves the preview
     * untouched and requests no lists.
     */
    @JvmField var editAlbumType = DEFAULT_TYPE
    @JvmField var dialog: Dialog? = null
    @JvmField var progressDialog: Dialog? = null
    @JvmField var optionsHolder: Uploader? = null
    @JvmField var uploader: SingleUploadService? = null
    @JvmField var config: ConfigBean? = null

    /**
     * Created only for type 1 and set back to null in onDestroy, so the null checks in onPause and
     * onStop skip image mode and a destroyed player.
     */
    @JvmField var player: AliPlayer? = null
    @JvmField var isPrepared = false
    @JvmField var lastTime: Long = 0
    @JvmField var isLoading = false
    @JvmField var isActive = true

    @JvmField var mIndex = 0
    @JvmField var mCount = 0

    override fun getLayoutId() = LayoutRes.activity_edit_album_auto

    override fun main() {
        val display = windowManager.defaultDisplay
        val width = display.width
        val height = display.height

        ScreenAdapter.screenWidth = width
        ScreenAdapter.screenHeight = height

        ScreenAdapter.designWidth = 375
        ScreenAdapter.designHeight = 667

        // Scale is the ratio of screen diagonal to design diagonal; for 1080x1920,
        // sqrt(1920²+1080²)≈2202.9 and sqrt(667²+375²)≈765.2, giving textScale≈2.879.
        val diagonalPixels1 = sqrt(height.toDouble().pow(2.0) + width.toDouble().pow(2.0))
        val diagonalPixels2 = sqrt(ScreenAdapter.designHeight.toDouble().pow(2.0) + ScreenAdapter.designWidth.toDouble().pow(2.0))

        val mRatio = diagonalPixels1 / diagonalPixels2
        ScreenAdapter.textScale = mRatio

        // Views are scaled only when both dimensions are at least 1.
        if (ScreenAdapter.screenWidth >= 1 && ScreenAdapter.screenHeight >= 1) {
            ScreenAdapter.scaleView(window.decorView)
        }

        // A row with no children gives 0..-1, an empty range, so no listeners are attached and
        // updateSelection changes nothing.
        val timeRange = IntRange(0, findViewById<LinearLayout>(ViewIds.ll_time).childCount - 1)
        val priceRange = IntRange(0, findViewById<LinearLayout>(ViewIds.ll_price).childCount - 1)
        // The first option starts selected; the last listener argument tells the row apart, 0 for
        // time and 1 for price.
        updateSelection(0, findViewById(ViewIds.ll_time), timeRange)
        timeRange.forEach {
            findViewById<LinearLayout>(ViewIds.ll_time).getChildAt(it).setOnClickListener(EditAlbumOptionClickListener(this, it, timeRange, 0))
        }
        updateSelection(0, findViewById(ViewIds.ll_price), priceRange)
        priceRange.forEach {
            findViewById<LinearLayout>(ViewIds.ll_price).getChildAt(it).setOnClickListener(EditAlbumOptionClickListener(this, it, priceRange, 1))
        }

        mediaImagePath = intent.getStringExtra("MediaImage")
        mediaVideoPath = intent.getStringExtra("MediaVideo")
        editAlbumType = intent.getIntExtra("EditAlbumType", DEFAULT_TYPE)

        if (editAlbumType == 1) {
            val ll_time = findViewById<View>(ViewIds.ll_time) as LinearLayout
            ll_time.visibility = View.GONE
            val tv_text_time = findViewById<View>(ViewIds.tv_text_time) as TextView
            tv_text_time.visibility = View.GONE
            if (mediaVideoPath != null) {
                // The local video file is loaded into the siv image view as the preview picture.
                ImageLoader2.loadLocalFile(this@EditAlbumActivity, mediaVideoPath!!, findViewById<View>(ViewIds.siv) as ImageView)
            }
            val iv_video = findViewById<View>(ViewIds.iv_video) as ImageView
            iv_video.visibility = View.VISIBLE

            val fl_root = findViewById<View>(ViewIds.fl_root) as FrameLayout
            fl_root.setOnClickListener(EditAlbumClickListener(this, 0))

            player = AliPlayerFactory.createAliPlayer(mContext)
            // Autoplay is off, so preparing the source does not start playback by itself.
            player?.setAutoPlay(false)
            player?.volume = 1.0f
            player?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL

            // Caching is enabled in the app cache directory with caps of 100 seconds and 200 MB.
            val mCacheConfig = CacheConfig()
            mCacheConfig.mEnable = true
            mCacheConfig.mMaxDurationS = 100
            mCacheConfig.mDir = mContext.cacheDir.absolutePath
            mCacheConfig.mMaxSizeMB = 200
            player?.setCacheConfig(mCacheConfig)

            // The edited timeouts and buffer durations take effect through setConfig below.
            val config = player!!.config
            config.mNetworkTimeout = 5000
            config.mNetworkRetryCount = 2
            config.mMaxDelayTime = 5000
            config.mMaxBufferDuration = 50000
            config.mHighBufferDuration = 3000
            config.mStartBufferDuration = 500
            player?.setConfig(config)

            // Each player event goes to an EditAlbumPlayerListener; the code 0 to 4 tells state
            // change, error, info, rendering start and completion apart.
            player!!.setOnLoadingStatusListener(EditAlbumLoadingListener(this))
            player!!.setOnStateChangedListener(EditAlbumPlayerListener(this, 0))
            player!!.setOnErrorListener(EditAlbumPlayerListener(this, 1))
            player!!.setOnInfoListener(EditAlbumPlayerListener(this, 2))
            player?.setOnRenderingStartListener(EditAlbumPlayerListener(this, 3))
            player?.setOnCompletionListener(EditAlbumPlayerListener(this, 4))

            val surfaceView = findViewById<View>(ViewIds.txc_video) as SurfaceView
            // Surface lifecycle events are passed to EditAlbumSurfaceCallback.
            surfaceView.holder.addCallback(EditAlbumSurfaceCallback(this))

            iv_video.setOnClickListener(EditAlbumClickListener(this, 1))
        } else if (editAlbumType == 2) {
            if (mediaImagePath != null) {
                val file = File(mediaImagePath)
                if (file.exists()) {
                    ImageLoader2.loadFile(this@EditAlbumActivity, file, findViewById<View>(ViewIds.siv) as ImageView)
                }
            }
        }

        // The video branch uses PriceListCallback2 and the photo branch uses PriceListCallback,
        // while both use TimeLabelCallback.
        if (editAlbumType == 1) {
            val timeCallback = TimeLabelCallback(this)
            HttpClient.getInstance()
                    .get("Video.GetTime", "getVideoTime")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .execute(timeCallback)

            val priceCallback = PriceListCallback2(this)
            HttpClient.getInstance()
                    .get("Video.GetFee", "getVideoPrice")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .execute(priceCallback)

        } else if (editAlbumType == 2) {
            val timeCallback = TimeLabelCallback(this)
            HttpClient.getInstance()
                    .get("Photo.GetTime", "getImageTime")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .execute(timeCallback)

            val priceCallback = PriceListCallback(this)
            HttpClient.getInstance()
                    .get("Photo.GetFee", "getImagePrice")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .execute(priceCallback)
        }

        findViewById<RelativeLayout>(ViewIds.rl_cancel).setOnClickListener(EditAlbumCloseClick(this))
        findViewById<RelativeLayout>(ViewIds.rl_sure).setOnClickListener(AlbumPublishClickListener(this))

        // config is filled in asynchronously and stays null until onResult runs, so code that
        // reads it must allow for null.
        UserSession.getInstance().getConfig(object : ResultCallback<ConfigBean>() {
            override fun onResult(bean: ConfigBean) {
                this@EditAlbumActivity.config = bean
            }
        })
        ServerApi.getHistoryRecord(SexFieldVisibilityCallback(this))
    }

    /**
     * Every request string is cancelled whatever the type, then the player is stopped, released
     * and cleared before the superclass runs.
     */
    public override fun onDestroy() {
        ServerApi.cancelRequest("getVideoTime")
        ServerApi.cancelRequest("getVideoPrice")
        ServerApi.cancelRequest("getImageTime")
        ServerApi.cancelRequest("getImagePrice")
        ServerApi.cancelRequest("uploadVideo")
        ServerApi.cancelRequest("uploadImage")
        ServerApi.cancelRequest("historyRecord")
        player?.stop()
        player?.release()
        player = null
        super.onDestroy()
    }

    fun dismissDialog() {
        // The lock is the activity itself. The dialog is dismissed only while the activity is not
        // finishing, but the reference is cleared in every case.
        synchronized(this) {
            if (!isFinishing) {
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
            }
            progressDialog = null
        }
    }

    /**
     * Playback pauses when the screen is paused and stops fully in onStop.
     */
    override fun onPause() {
        super.onPause()
        if (player != null) {
            player!!.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        if (player != null) {
            player!!.stop()
        }
    }

    /**
     * Disables the child at selectedIndex and enables every other child in range; for index 1 over
     * 0..2, child 1 is disabled and children 0 and 2 are enabled. Each child must be a TextView or
     * the cast throws.
     */
    fun updateSelection(selectedIndex: Int, layout: LinearLayout, range: IntRange) {
        range.forEach {
            val view = if (selectedIndex == it) {
                layout.getChildAt(selectedIndex) as TextView
            } else {
                layout.getChildAt(it) as TextView
            }
            view.isEnabled = selectedIndex != it
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun uploadFile(activity: EditAlbumActivity, file: File) {
            val singleUploader = SingleUploader()
            activity.uploader = singleUploader
            singleUploader.upload(FileUploadBody(File(activity.mediaVideoPath!!), file), EditAlbumVideoPublishCallback(activity))
        }
    }
}
