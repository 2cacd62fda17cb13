/*
 * Plays one video in a loop from a URL passed in the launching intent, after first showing a
 * thumbnail image from a second intent URL. initContent binds the views, creates and configures
 * the AliPlayer, and attaches a rendering-start listener and a surface callback. It then sets the
 * source, prepares the player and starts it. The nullable player field is shared with the
 * lifecycle methods: onResume starts it, onPause pauses it, and onDestroy releases it and clears
 * the field, so every call after that does nothing.
 */
package com.galnovo.main.activity

import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.callback.VideoSurfaceCallback
import click.ActionClickListener
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.nativeclass.PlayerConfig
import com.aliyun.player.source.UrlSource
import com.galnovo.common.arch.CommonBaseActivity
import image.glide.ImageLoader2
import app.beauty3.CallbackDispatcher
import app.res3.LayoutRes
import app.res3.ViewIds

class FeedVideoPlayActivity : CommonBaseActivity() {
    lateinit var surfaceView: SurfaceView
    lateinit var thumbView: ImageView
    lateinit var loadingBar: ProgressBar
    var player: AliPlayer? = null

    override fun getLayoutId(): Int = LayoutRes.activity_feed_preview_video

    override fun canSwipeBack() = false

    override fun initContent() {
        super.initContent()
        findViewById<View>(ViewIds.btn_back).setOnClickListener(ActionClickListener(this))
        findViewById<View>(ViewIds.delete_button).visibility = View.GONE

        surfaceView = findViewById(ViewIds.surfaceView)
        thumbView = findViewById(ViewIds.video_thumb)
        loadingBar = findViewById(ViewIds.loading)

        val thumbUrl = intent.extras?.getString("BUNDLE_THUMB_URL")?.replace("\\", "")
        ImageLoader2.loadUrl(this, thumbUrl, thumbView)

        player = AliPlayerFactory.createAliPlayer(this)?.apply {
            isAutoPlay = true
        }
        player?.volume = 1f
        player?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
        player?.isLoop = true

        player?.setCacheConfig(
            CacheConfig().apply {
                mEnable = true
                mMaxDurationS = 100
                mDir = cacheDir.absolutePath
                mMaxSizeMB = 200
            }
        )

        // The player's config is read, edited in place and set back. If the factory returned null,
        // every step here is skipped.
        val playerConfig: PlayerConfig? = player?.config
        playerConfig?.run {
            mNetworkTimeout = 5000
            mNetworkRetryCount = 2
            mMaxBufferDuration = 50000
            mHighBufferDuration = 3000
            mStartBufferDuration = 500
        }
        player?.config = playerConfig

        player?.setOnRenderingStartListener(CallbackDispatcher(this))

        surfaceView.holder.addCallback(VideoSurfaceCallback(this))

        // Any exception from building the source, preparing or starting is printed and swallowed,
        // so initContent still returns normally.
        try {
            val urlSource = UrlSource()
            val url = intent.extras?.getString("BUNDLE_VIDEO_URL")?.replace("\\", "")
            urlSource.uri = url
            player?.setDataSource(urlSource)
            player?.prepare()
            player?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun shouldSkipSystemInsets() = true

    /**
     * Stop comes before release. Clearing the field makes later onResume or onPause calls do
     * nothing.
     */
    override fun onDestroy() {
        player?.stop()
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        player?.start()
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
