/*
 * Plays the first video of a feed item in a looping, aspect-filling SurfaceView, and a double tap
 * likes the item. The feed bean comes from the arguments in onCreate, and the view and gesture
 * wiring happen in initView. The player is built in onActivityCreated, where it is given disk
 * cache and buffering limits and then prepared. Playback then follows the lifecycle: it pauses in
 * onPause, starts in onResume, and is stopped and released in onDestroy.
 */
package app.match

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.ProgressBar
import app.callback.MultiTouchListener
import app.res3.LayoutRes
import app.res3.ViewIds
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource

class StoryVideoFragment : FeedDetailFragment() {
    var player: AliPlayer? = null
    private var surfaceView: SurfaceView? = null

    var loadingBar: ProgressBar? = null


    override fun getLayoutId(): Int {
        return LayoutRes.fragment_story_full_video
    }

    override fun initView(view: View) {
        surfaceView = view.findViewById(ViewIds.surfaceView)
        loadingBar = view.findViewById(ViewIds.loading)
        val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            // Likes only when is_like is 0, so a double tap never unlikes; the default return
            // value is kept.
            override fun onDoubleTap(e: MotionEvent?): Boolean {
                if (feedInfo?.is_like == 0) toggleLike(true)
                return super.onDoubleTap(e)
            }
        })
        surfaceView?.setOnTouchListener(MultiTouchListener(gestureDetector))
        super.initView(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any earlier player is released before a new one is created, so a repeat of this callback
        // does not leave the old instance running.
        player?.apply {
            stop()
            release()
        }
        player = AliPlayerFactory.createAliPlayer(context)
        // Autoplay is off, so playback depends on the start call in onResume.
        player?.setAutoPlay(false)
        player?.setVolume(1f)
        player?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        player?.setLoop(true)
        val cacheConfig = CacheConfig()
        cacheConfig.mEnable = true
        // Caches up to 100 seconds and 200 MB of media in the activity's cache directory.
        cacheConfig.mMaxDurationS = 100
        cacheConfig.mDir = activity?.cacheDir?.absolutePath
        cacheConfig.mMaxSizeMB = 200
        player?.setCacheConfig(cacheConfig)
        val config = player?.config
        config?.mNetworkTimeout = 5000
        config?.mNetworkRetryCount = 2
        config?.mMaxBufferDuration = 50000
        config?.mHighBufferDuration = 3000
        config?.mStartBufferDuration = 500
        player?.setConfig(config)
        player?.setOnRenderingStartListener(CallbackAdapter(this))
        surfaceView?.holder?.addCallback(SurfaceCallback(this))
        try {
            val urlSource = UrlSource()
            val info = feedInfo?.videos?.get(0)
            urlSource.setUri(info?.url?.replace("\\", ""))
            player?.setDataSource(urlSource)
            player?.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            feedInfo = arguments?.getParcelable("FEED_INFO_BEAN")
        }
    }

    override fun loadData() {}

    /**
     * Nulling the field makes later pause or start calls skip the released player.
     */
    override fun onDestroy() {
        player?.apply {
            stop()
            release()
        }
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.start()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
