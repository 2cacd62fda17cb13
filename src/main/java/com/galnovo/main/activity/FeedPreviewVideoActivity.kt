/*
 * Plays one video full screen from the URL passed under "BUNDLE_PATHS", using an AliPlayer set to
 * autoplay, full volume, aspect-fill scaling and looping. initContent wires the back button and,
 * unless the extras ask to hide it, the delete button through PreviewClickListener with tags 0 and
 * 1. It then adds a surface callback and starts playback. The player follows the activity
 * lifecycle: it pauses in onPause, starts again in onResume, and is stopped, released and cleared
 * in onDestroy.
 */
package com.galnovo.main.activity

import android.view.SurfaceView
import android.view.View
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import app.callback.PreviewClickListener
import app.callback.PreviewSurfaceCallback
import com.galnovo.common.arch.CommonBaseActivity
import app.res3.LayoutRes
import app.res3.ViewIds

class FeedPreviewVideoActivity : CommonBaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    var player: AliPlayer? = null
    lateinit var surfaceView: SurfaceView

    override fun initContent() {
        super.initContent()

        findViewById<View>(ViewIds.btn_back).setOnClickListener(PreviewClickListener(this, 0))

        val jsonExtra = intent.extras
        // The delete button stays visible when there are no extras or the flag is absent or false.
        if (jsonExtra != null && jsonExtra.getBoolean("BUNDLE_HIDE_DELETE_BUTTON", false)) {
            findViewById<View>(ViewIds.delete_button).setVisibility(View.GONE)
        } else {
            findViewById<View>(ViewIds.delete_button).setOnClickListener(PreviewClickListener(this, 1))
        }

        surfaceView = findViewById(ViewIds.surfaceView)
        findViewById<View>(ViewIds.loading).setVisibility(View.GONE)

        // The player is assigned before the surface callback below is registered.
        player = AliPlayerFactory.createAliPlayer(this)

        player?.let {
            it.setAutoPlay(true)
        }
        player?.setVolume(1f)
        player?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        player?.setLoop(true)

        surfaceView.holder.addCallback(PreviewSurfaceCallback(this))

        // A missing extra leaves the uri null, and any exception from setup or playback is printed
        // and swallowed, so the screen stays open without video.
        try {
            val urlSource = UrlSource()
            urlSource.uri = intent.extras?.getString("BUNDLE_PATHS")

            player?.setDataSource(urlSource)
            player?.prepare()
            player?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun canSwipeBack(): Boolean = false

    override fun shouldSkipSystemInsets(): Boolean = true

    override fun getLayoutId(): Int = LayoutRes.activity_feed_preview_video

    override fun isStatusBarWhite(): Boolean = true


    override fun onDestroy() {
        player?.let {
            it.stop()
            it.release()
        }
        // Clearing the field turns any later pause or start call through ?. into a no-op.
        player = null

        super.onDestroy()

    }

    override fun onPause() {
        player?.pause()

        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // This resumes the player after onPause; on first resume it calls start again after
        // initContent already did.
        player?.let {
            it.start()
        }
    }
}
