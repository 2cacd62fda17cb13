/*
 * Shows a certification video in a looping AliPlayer and picks the top-right action from the
 * EXTRA_VIDEO_STATE intent extra: a local video gets an upload button, one under review only shows
 * its remote cover, and a published one gets a replace button. For a local video, the click shows
 * a non-cancelable dialog and grabs the first frame with MediaMetadataRetriever. It writes that
 * frame as a JPEG beside the video and hands it to Luban for compression with a
 * VideoDownloadCallback. uploadVideoWithCover sends the video and a cover file through an uploader
 * created on first use, and showUploadError reuses the stored dialog to show failures. The
 * lifecycle callbacks pause, restart and release the player.
 */
package com.galnovo.main.activity

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.CertificationVideoReselectEvent
import org.greenrobot.eventbus.EventBus
import app.upload.SingleUploadService
import app.upload.SingleUploader
import app.model.FileUploadBody
import image.glide.ImageLoader2
import app.res5.UserSession
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.callback.DismissDialogRunnable
import app.callback.MultiPurposeCallback
import app.callback.PlayerSurfaceCallback
import app.callback.VideoDownloadCallback
import app.callback.VideoUploadCallback
import app.beauty3.CallbackDispatcher
import click.ActionClickListener
import top.zibin.luban.Luban
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CertificationVideoPreviewActivity : CommonBaseActivity() {

    /**
     * Set from EXTRA_VIDEO_PATH near the end of initContent. It is read later by the upload click,
     * as the frame source and cover location, and by uploadVideoWithCover, as the file to send.
     */
    var videoPath: String? = null
    /**
     * Shared between the upload click, which stores the dialog it shows, and showUploadError,
     * which rewrites it. It stays null until the first click, so showUploadError does nothing
     * before then.
     */
    var loadingDialog: AppCompatDialog? = null
    /**
     * Created on the first uploadVideoWithCover call and reused by later ones.
     */
    var uploader: SingleUploadService? = null
    /**
     * Set to null in onDestroy after release, so any later ?. call on it is skipped instead of
     * reaching a released player.
     */
    var player: AliPlayer? = null
    lateinit var mSurfaceView: SurfaceView
    lateinit var mThumb: ImageView
    lateinit var mLoadingView: ProgressBar
    lateinit var mTopRightButton: TextView

    override fun initContent() {
        super.initContent()
        // 1. 关闭按钮
        findViewById<View>(ViewIds.close_button).setOnClickListener(
            ActionClickListener(
                this
            )
        )
        mThumb =
            findViewById(ViewIds.video_thumb)
        mLoadingView =
            findViewById(ViewIds.loading)
        mTopRightButton =
            findViewById(ViewIds.top_right_button)
        val tipsTextView =
            findViewById<TextView>(ViewIds.tips)
        // 2. 根据不同的状态处理
        when (intent.getStringExtra("EXTRA_VIDEO_STATE")) {
            "VIDEO_STATE_LOCAL" -> {
                // 本地视频状态
                mThumb.setVisibility(View.GONE)
                mLoadingView.setVisibility(View.GONE)
                tipsTextView.setText(getString(StringIds.certification_video_upload_tips))
                mTopRightButton.setText(getString(StringIds.complete))
                // 点击完成，上传视频
                mTopRightButton.setOnClickListener(object : DebouncedClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // The dialog is stored in the field through also, as well as in this local
                        // val, so showUploadError can later update the same dialog. It is
                        // non-cancelable so it stays up while the cover and upload run.
                        val loadingDialog = AppCompatDialog(this@CertificationVideoPreviewActivity, StyleRes.dialog).apply {
                            setContentView(LayoutRes.dialog_feed_publish_loading)
                            findViewById<TextView>(ViewIds.tips)?.let {
                                it.setText(getString(StringIds.feed_publishing_tips))
                            }
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                        }.also { this@CertificationVideoPreviewActivity.loadingDialog = it }
                        loadingDialog.show()
                        // 生成视频第一帧图片作为封面
                        var videoCover: Bitmap? = null
                        // Released in finally even when setDataSource or getFrameAtTime throws;
                        // any failure leaves videoCover null and leads to the error branch below.
                        var mediaMetadataRetriever: MediaMetadataRetriever? = null
                        try {
                            mediaMetadataRetriever = MediaMetadataRetriever()
                            mediaMetadataRetriever.setDataSource(videoPath)
                            // Time 0 with OPTION_CLOSEST asks for the frame nearest the start, not
                            // just the nearest key frame.
                            videoCover = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            mediaMetadataRetriever?.release()
                        }
                        var coverPath: File? = null
                        if (videoCover != null) {
                            // The cover is written next to the video, with ".mp4" swapped for
                            // ".jpg". For example, "/x/a.mp4" becomes "/x/a.jpg". A path without
                            // ".mp4" gets ".jpg" appended, so "/x/a.mov" becomes "/x/a.mov.jpg".
                            val coverFile = File(videoPath?.replace(".mp4", ".jpg")?.let { if (it == videoPath) "$it.jpg" else it })
                            var fos: FileOutputStream? = null
                            try {
                                // coverPath is assigned only after the JPEG has been written and
                                // flushed, so a write failure also ends in the error branch.
                                fos = FileOutputStream(coverFile)
                                // Quality 100 keeps full JPEG quality; size reduction is left to
                                // Luban.
                                videoCover.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                                fos.flush()
                                fos.close()
                                coverPath = coverFile
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                try {
                                    fos?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            // The bitmap is not used after this point, so its pixels are freed
                            // whether the write succeeded or failed.
                            videoCover.recycle()
                        }
                        // Null here means either no frame could be read or the JPEG could not be
                        // written; both cases show the same cover-failure message.
                        if (coverPath != null) {
                            // 上传封面
                            val builder = Luban.with(this@CertificationVideoPreviewActivity)
                            builder.load(coverPath)
                            // Luban passes images of 8 KB or less through without compressing
                            // them.
                            builder.ignoreBy(8)
                            builder.setTargetDir(UserSession.uploadConfig)
                            builder.setRenameListener(MultiPurposeCallback.certPreviewCallback)
                            builder.setCompressListener(VideoDownloadCallback(coverPath, this@CertificationVideoPreviewActivity))
                            // Compression runs asynchronously. The outcome goes to the
                            // VideoDownloadCallback built with the uncompressed cover file and
                            // this activity, and nothing here dismisses the loading dialog.
                            builder.launch()
                        } else {
                            // 封面生成失败，显示错误信息
                            val errorMsg = getString(StringIds.video_cover_img_failed)
                            showUploadError(errorMsg)
                        }
                    }
                })
            }
            "VIDEO_STATE_UNDER_REVIEW" -> {
                // 审核中状态
                tipsTextView.setText(getString(StringIds.certification_video_under_review))
                mTopRightButton.setVisibility(View.GONE)
                // Under review, the remote cover URL is loaded into mThumb while the action button
                // is hidden.
                loadCoverThumb()
            }
            "VIDEO_STATE_PUBLISHED" -> {
                // 已发布状态
                tipsTextView.setVisibility(View.GONE)
                mTopRightButton.setText(getString(StringIds.replace))
                // 点击替换，通知重新选择视频并关闭页面
                mTopRightButton.setOnClickListener(object : DebouncedClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // Posted on the default EventBus so any subscriber can react to the
                        // replace request; this page then closes itself.
                        EventBus.getDefault().post(CertificationVideoReselectEvent())
                        this@CertificationVideoPreviewActivity.finish()
                    }
                })
                loadCoverThumb()
            }
        }
        mSurfaceView =
            findViewById(ViewIds.surfaceView)
        // The player is built for every state, including a missing one.
        player = AliPlayerFactory.createAliPlayer(this)
        player?.setAutoPlay(true) // 5. 设置自动播放
        player?.setVolume(1f) // 6. 设置音量
        player?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL) // 7. 设置缩放模式
        player?.setLoop(true) // 8. 设置循环播放
        // 9. 配置缓存
        val aliCacheConfig = CacheConfig().apply {
            // Disk cache in the app cache directory, capped at 100 through mMaxDurationS and 200
            // through mMaxSizeMB.
            mEnable = true
            mMaxDurationS = 100
            mDir = cacheDir.getAbsolutePath()
            mMaxSizeMB = 200
        }
        player?.setCacheConfig(aliCacheConfig)
        // 10. 配置播放器参数
        player?.setConfig(player?.getConfig()?.apply {
            mNetworkTimeout = 5000
            mNetworkRetryCount = 2
            mMaxBufferDuration = 50000
            mHighBufferDuration = 3000
            mStartBufferDuration = 500
        })
        // Rendering-start notifications go to a CallbackDispatcher holding this activity.
        player?.setOnRenderingStartListener(CallbackDispatcher(this@CertificationVideoPreviewActivity))
        // 11. 监听 Surface 生命周期
        mSurfaceView.getHolder().addCallback(PlayerSurfaceCallback(this@CertificationVideoPreviewActivity))
        try {
            // 12. 设置视频路径
            val urlSource =
                UrlSource()
            // Backslashes are stripped, so "/x\/a.mp4" becomes "/x/a.mp4". Assigning videoPath
            // here is early enough, because the upload click can only fire after initContent
            // returns.
            videoPath = intent.getStringExtra("EXTRA_VIDEO_PATH")?.replace("\\", "")
            urlSource.setUri(videoPath)
            player?.setDataSource(urlSource) // 13. 设置数据源
            player?.prepare() // 14. 准备播放器
            // Exceptions from building the source or from the player calls are printed and
            // swallowed, leaving the page open without playback.
            player?.start() // 15. 开始播放
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty EXTRA_VIDEO_COVER_URL leaves mThumb as laid out.
     */
    fun loadCoverThumb() {
        val thumbUrl = intent.getStringExtra("EXTRA_VIDEO_COVER_URL")
        if (thumbUrl != null && !TextUtils.isEmpty(thumbUrl)) {
            ImageLoader2.loadUrl(this, thumbUrl, mThumb)
        }
    }

    override fun getLayoutId(): Int = LayoutRes.activity_certification_video_preview
    override fun isStatusBarWhite(): Boolean = true
    override fun shouldSkipSystemInsets(): Boolean = true
    override fun canSwipeBack(): Boolean = false

    /**
     * Sets the dialog's tips text to errorMsg, hides its spinner and shows a close icon. After
     * 1000 ms, DismissDialogRunnable with this activity and 1 runs on the button's message queue.
     */
    fun showUploadError(errorMsg: String) {
        loadingDialog?.let { dialog ->
            // 显示错误信息在 tips 中
            dialog.findViewById<TextView>(ViewIds.tips)?.let {
                it.setText(errorMsg)
            }
            // 隐藏加载动画
            dialog.findViewById<View>(ViewIds.loadingView)?.let { it.visibility = View.GONE }
            // 显示关闭图标
            dialog.findViewById<ImageView>(ViewIds.status_icon)?.let {
                it.setImageResource(DrawableIds.icon_circle_close)
                it.visibility = View.VISIBLE
            }
            mTopRightButton.postDelayed(DismissDialogRunnable(this, 1), 1000)
        }
    }

    /**
     * Pausing before super stops playback while the page is hidden.
     */
    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after creation, so start is called again after the call at the end
        // of initContent.
        player?.start()
    }

    /**
     * stop and release come before super, and nulling the field keeps later calls away from the
     * released player.
     */
    override fun onDestroy() {
        // 停止播放并释放播放器资源
        player?.stop()
        player?.release()
        player = null

        super.onDestroy()
    }

    companion object {
        /**
         * On the first call for an activity, UserSession.getInstance().init() runs and the
         * uploader is created; later calls reuse it. The body pairs act.videoPath with coverPath,
         * which may be null, and VideoUploadCallback receives the activity.
         */
        fun uploadVideoWithCover(act: CertificationVideoPreviewActivity, coverPath: File?) {
            if (act.uploader == null) {
                UserSession.getInstance().init()
                act.uploader = SingleUploader()
            }
            act.uploader?.upload(
                FileUploadBody(File(act.videoPath), coverPath),
                VideoUploadCallback(act)
            )
        }
    }
}
