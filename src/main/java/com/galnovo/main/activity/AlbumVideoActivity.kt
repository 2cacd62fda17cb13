/*
 * Plays one album video with AliPlayer. main() reads href, id and uid from the intent and builds
 * an auto-playing player. The player gets a disk cache under the app cache dir and set network and
 * buffer limits. Listeners receive this activity and the href, and the URL is prepared when it is
 * not empty. The SurfaceView callback supplies the render surface. Playback pauses in onPause and
 * stops in onStop; the player is released and cleared in onDestroy.
 */
package com.galnovo.main.activity

import android.app.Dialog
import android.text.TextUtils
import android.view.SurfaceView
import android.widget.ImageView
import android.widget.RelativeLayout
import app.callback.AlbumClickListener
import app.callback.AlbumPlayerListener
import app.callback.AlbumVideoLoadingListener
import app.callback.PlayerListener
import app.callback.ProfileSurfaceCallback
import app.res3.LayoutRes
import app.res3.ViewIds
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.galnovo.common.arch.AbsActivity
import com.galnovo.common.bean.VideoBean

class AlbumVideoActivity : AbsActivity() {

  // 视频id
  @JvmField
  var videoId: String? = null
  @JvmField
  var userId: String? = null
  @JvmField
  var videoHref: String? = null

  @JvmField
  var loadingDialog: Dialog? = null

  @JvmField
  var player: AliPlayer? = null
  @JvmField
  var playbackPosition: Long = 0L
  @JvmField
  var wasPlaying: Boolean = false
  @JvmField
  var isLoaded = false
  // Opening time of the page; the buffering events report the milliseconds since it.
  @JvmField
  var startTime: Long = System.currentTimeMillis()

  override fun onStop() {
    super.onStop()
    player?.stop()
  }

  override fun onPause() {
    super.onPause()
    player?.pause()
  }

  override fun onDestroy() {
    // Stops before release, then nulls the field so the ?. calls in onPause and onStop do nothing.
    player?.stop()
    player?.release()
    player = null
    super.onDestroy()
  }

  override fun main() {
    findViewById<ImageView>(ViewIds.iv_edit_video).setOnClickListener(AlbumClickListener(this, 0))
    findViewById<ImageView>(ViewIds.iv_video_back).setOnClickListener(AlbumClickListener(this, 1))

    // 初始化播放
    videoHref = intent.getStringExtra("href")
    // Created before any config or listener call below; the !! uses rely on it being non-null.
    player = AliPlayerFactory.createAliPlayer(mContext)
    player?.setAutoPlay(true)
    player?.setVolume(1.0f)
    player?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)

    // 缓存配置
    val conf = CacheConfig()
    conf.mEnable = true
    conf.mMaxDurationS = 100     // 设置缓存最大时长为100秒
    conf.mDir = mContext.cacheDir.absolutePath  // 指定缓存目录
    conf.mMaxSizeMB = 200       // 设置缓存最大空间为200 MB
    player?.setCacheConfig(conf)

    // 设置基础配置（网络超时、缓冲区等）
    player!!.getConfig().let { config ->
      config.mNetworkTimeout = 5000     // 网络超时5000ms
      config.mNetworkRetryCount = 2       // 网络重试2次
      config.mMaxDelayTime = 5000         // 最大延迟时长5000ms
      config.mMaxBufferDuration = 50000   // 最大缓冲区时长50000ms
      config.mHighBufferDuration = 3000   // 高缓冲时长3000ms
      config.mStartBufferDuration = 500   // 起播缓冲时长500ms
      player?.setConfig(config)       // 重新设置配置
    }

    // 设置播放器监听，主要是处理播放状态的变化
    player!!.setOnLoadingStatusListener(AlbumVideoLoadingListener(this, videoHref))
    // The same AlbumPlayerListener class serves three hooks, told apart by its third argument: 0
    // for state changes, 1 for info, 2 for completion.
    player!!.setOnStateChangedListener(AlbumPlayerListener(this, videoHref, 0))
    // PlayerListener is built two ways here, once for errors and once for rendering start, with
    // the arguments in a different order.
    player!!.setOnErrorListener(PlayerListener(videoHref, this))
    player!!.setOnInfoListener(AlbumPlayerListener(this, videoHref, 1))
    player?.setOnRenderingStartListener(PlayerListener(this, videoHref))
    player?.setOnCompletionListener(AlbumPlayerListener(this, videoHref, 2))

    // 设置SurfaceHolder的回调，以确保Surface已准备好
    findViewById<SurfaceView>(ViewIds.video_view).holder.addCallback(ProfileSurfaceCallback(this))
    videoId = intent.getStringExtra("id")
    userId = intent.getStringExtra("uid")


    // VideoBean gathers href, id and uid, though only href is read below.
    val vb = VideoBean().also{
      it.href = videoHref
      it.id = videoId
      it.uid = userId
    }

    val url = vb.href

    // An empty or missing href skips loading, leaving the player unprepared.
    if (!TextUtils.isEmpty(url)) {
      try {
        val source = UrlSource()
        source.setUri(url)
        player?.setDataSource(source)
        player?.prepare()
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    }

    // The play button and a tap on the root use AlbumClickListener actions 2 and 3; edit and back
    // use 0 and 1.
    findViewById<ImageView>(ViewIds.btn_play).setOnClickListener(AlbumClickListener(this, 2))
    findViewById<RelativeLayout>(ViewIds.root).setOnClickListener(AlbumClickListener(this, 3))


  }

  override fun getLayoutId(): Int {
    return LayoutRes.activity_album_video
  }


  companion object {
    const val DEFAULT_VALUE = 0
  }

}
