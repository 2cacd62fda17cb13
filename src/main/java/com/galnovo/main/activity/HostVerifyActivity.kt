/*
 * Previews a recorded host verification video and lets the user either confirm it for upload or
 * record another one. main reads the video path and a verifyStatus extra, builds a
 * non-auto-playing AliPlayer with five PlayerStateListener hooks, registers on EventBus and loads
 * the config asynchronously. Confirming grabs the first frame, writes it as a JPEG beside the
 * video, compresses it with Luban and hands the result to CoverCompressListener. uploadVideo sends
 * the video with a cover file through a SingleUploader that it keeps in uploader. The EventBus
 * registration made in main is paired with the unregister in onDestroy.
 */
package com.galnovo.main.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import app.base.ResultCallback
import callback.CoverCompressFilter
import callback.CoverCompressListener
import app.callback.HostVerifyClickListener
import app.callback.HostVerifyLoadingListener
import app.callback.HostVerifySurfaceCallback
import app.callback.PlayerStateListener
import app.callback.VerifyCallback
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.galnovo.common.arch.AbsActivity
import com.galnovo.common.bean.ConfigBean
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.guide.RefuseRetakeVideoEvent
import com.galnovo.main.guide.SuccessRetakeVideoEvent
import top.zibin.luban.Luban
import app.res5.UserSession
import org.greenrobot.eventbus.EventBus
import image.glide.ImageLoader2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.model.FileUploadBody
import app.res3.LayoutRes
import app.res3.ViewIds
import app.upload.SingleUploadService
import app.upload.SingleUploader
import app.util2.DebouncedClickListener
import app.util2.StringResolver
import app.util2.ToastUtil
import app.drawable.StringRes

class HostVerifyActivity : AbsActivity() {

    override fun getLayoutId() = LayoutRes.activity_host_verify

    override fun isStatusBarWhite() = true

    /**
     * Path of the local video, exposed as a plain Java field. onNewIntent replaces it, and the
     * confirm button does nothing while it is null or empty.
     */
    @JvmField var videoPath: String? = null
    /**
     * Filled by the asynchronous loadConfig result. Until then the confirm button returns without
     * doing anything.
     */
    var configBean: ConfigBean? = null

    var player: AliPlayer? = null
    var isPlayCompleted = false

    @JvmField
    var mStartAt = 0L

    /**
     * Stays 0 unless set to 1 or 2 by the "verifyStatus" extra, or later by the EventBus handlers:
     * a refuse event sets 1 and a success event sets 2.
     */
    var verifyStatus = 0

    var mIsStartedReported = false

    var loadingDialog: Dialog? = null

    override fun main() {
        videoPath = intent.getStringExtra("isHostVideoPath")

        // Only "1" and "2" map to new values. Any other text, such as "5", keeps the current
        // value.
        intent.extras?.getString("verifyStatus")?.apply {
            verifyStatus = when (this) {
                "1" -> 1
                "2" -> 2
                else -> verifyStatus
            }
        }

        videoPath?.apply {
            ImageLoader2.loadLocalFile(this@HostVerifyActivity, this, findViewById(ViewIds.siv))
        }

        findViewById<ImageView>(ViewIds.iv_video).visibility = View.VISIBLE

        // With isAutoPlay off, playback begins only when start is called explicitly.
        player = AliPlayerFactory.createAliPlayer(mContext)?.apply {
            isAutoPlay = false
        }
        player?.volume = 1f
        player?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
        player?.setCacheConfig(CacheConfig().apply {
            mEnable = true
            mMaxDurationS = 100
            mDir = mContext.cacheDir.absolutePath
            mMaxSizeMB = 200
        })
        val playerConfig = player!!.config.apply {
            mNetworkTimeout = 5000
            mNetworkRetryCount = 2
            mMaxDelayTime = 5000
            mMaxBufferDuration = 50000
            mHighBufferDuration = 3000
            mStartBufferDuration = 500
        }
        player?.config = playerConfig
        // One listener class serves five player events, told apart by the int: 0 for state
        // changes, 1 for errors, 2 for info, 3 for rendering start and 4 for completion.
        player!!.setOnLoadingStatusListener(HostVerifyLoadingListener(this))
        player!!.setOnStateChangedListener(
            PlayerStateListener(
                this,
                0
            )
        )
        player!!.setOnErrorListener(PlayerStateListener(this, 1))
        player!!.setOnInfoListener(PlayerStateListener(this, 2))
        player?.setOnRenderingStartListener(
            PlayerStateListener(
                this,
                3
            )
        )
        player?.setOnCompletionListener(
            PlayerStateListener(
                this,
                4
            )
        )

        findViewById<SurfaceView>(ViewIds.txc_video).holder.addCallback(
            HostVerifySurfaceCallback(this)
        )
        EventBus.getDefault().register(this)

        UserSession.getInstance().loadConfig(object : ResultCallback<ConfigBean>() {
            override fun onResult(bean: ConfigBean) {
                this@HostVerifyActivity.configBean = bean
            }
        })

        // The root layout, the video icon and the back icon share HostVerifyClickListener, with
        // the ints 0, 1 and 2 respectively.
        findViewById<FrameLayout>(ViewIds.fl_root).setOnClickListener(
            HostVerifyClickListener(
                this,
                0
            )
        )

        findViewById<ImageView>(ViewIds.iv_video).setOnClickListener(
            HostVerifyClickListener(
                this,
                1
            )
        )

        findViewById<Button>(ViewIds.btn_confirm_video).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (configBean == null || TextUtils.isEmpty(videoPath)) {
                    return
                }
                // The dialog stays up until dismissLoading runs, either below when no cover is
                // produced, or from elsewhere.
                loadingDialog = DialogUitl.createLoadingDialog(mContext, StringResolver.getString(StringRes.video_pub_ing))
                loadingDialog?.show()

                var file: File? = null

                // Grab a frame of the video as its cover, compress the cover, then upload both
                var mediaMetadataRetriever: MediaMetadataRetriever? = null
                var bitmap: Bitmap? = null
                try {
                    // The frame nearest to time 0 is taken. Any failure is printed and leaves
                    // bitmap null, and the retriever is released either way.
                    mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(videoPath)
                    bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    mediaMetadataRetriever?.release()
                }

                if (bitmap != null) {
                    // The cover sits beside the video: /a/v.mp4 gives /a/v.jpg, while a path
                    // without .mp4, such as /a/v.mov, gives /a/v.mov.jpg, so the cover never
                    // reuses the video's path.
                    val coverFile =
                        File(videoPath?.replace(".mp4", ".jpg")?.let { if (it == videoPath) "$it.jpg" else it })
                    var outputStream: FileOutputStream? = null
                    try {
                        outputStream = FileOutputStream(coverFile)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.flush()
                        outputStream.close()
                        // file is set only after the JPEG is fully written and closed, so a failed
                        // write leads to the toast below.
                        file = coverFile
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            outputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    bitmap.recycle()
                    if (file != null) {
                        val builder = Luban.with(this@HostVerifyActivity)
                        builder.load(file)
                        // Luban leaves images no larger than this many kilobytes uncompressed. The
                        // output goes to UserSession.IMAGE_DIR.
                        builder.ignoreBy(8)
                        builder.setTargetDir(UserSession.IMAGE_DIR)
                        builder.filter(CoverCompressFilter.INSTANCE)
                        builder.setCompressListener(CoverCompressListener(file, this@HostVerifyActivity))
                        builder.launch()
                        // Returning here skips the failure toast, and the dialog stays up while
                        // compression runs.
                        return
                    }
                }
                // Reached when no frame could be taken or the cover could not be written.
                ToastUtil.show(StringRes.video_cover_img_failed)
                dismissLoading()
            }

        })

        findViewById<Button>(ViewIds.btn_retake_video).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val intent = Intent(mContext, HostLocalVideoActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<ImageView>(ViewIds.iv_videos_back).setOnClickListener(
            HostVerifyClickListener(
                this,
                2
            )
        )
    }

    override fun onStop() {
        super.onStop()
        player?.stop()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    /**
     * Player teardown runs before super.onDestroy, and the EventBus unregister runs after it.
     */
    override fun onDestroy() {
        player?.stop()
        player?.release()
        player = null
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Runs on the main thread and only records the new status; nothing here refreshes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefuseRetakeVideoEvent(event: RefuseRetakeVideoEvent?) {
        verifyStatus = 1
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuccessRetakeVideoEvent(event: SuccessRetakeVideoEvent?) {
        verifyStatus = 2
    }

    var enabled = true

    /**
     * Does nothing once the activity is finishing. Otherwise it dismisses the dialog and clears
     * the field, so a repeat call does nothing.
     */
    fun dismissLoading() {
        if (isFinishing) {
            return
        } else {
            loadingDialog?.run {
                dismiss()
            }
            loadingDialog = null
        }
    }

    /**
     * Only the path and the preview change. verifyStatus is not re-read, and without setIntent the
     * intent property still returns the first intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        videoPath = intent?.getStringExtra("isHostVideoPath")
        videoPath?.apply {
            ImageLoader2.loadLocalFile(this@HostVerifyActivity, this, findViewById(ViewIds.siv))
        }
    }

    var uploader: SingleUploadService? = null

    companion object {
        const val DEFAULT_CODE = 0

        // Uploads the recorded video together with its cover image
        @JvmStatic
        fun uploadVideo(activity: HostVerifyActivity, file: File) {
            // Runs in the activity's scope, so videoPath and uploader are that activity's fields.
            // The upload pairs File(videoPath) with the given cover and reports to a
            // VerifyCallback that holds the activity.
            activity.apply {
                val singleUploader = SingleUploader()
                uploader = singleUploader
                singleUploader.upload(FileUploadBody(File(videoPath), file), VerifyCallback(this))
            }
        }
    }

}
