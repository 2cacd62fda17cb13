/*
 * Preview and upload screen for the AI gesture photo. It takes the path from the imgPath extra and
 * shows it with Glide. The user can retake the photo, which replaces imgPath and the preview. The
 * upload button opens a progress dialog and sends the current file through a lazily created
 * GuidePhotoImpl. It registers with EventBus in main() and unregisters in onDestroy(), so
 * onSkipAuthEvent fires only while the screen exists.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.base.CameraCallback
import app.beauty3.CallbackDispatcher
import app.callback.AIGestureListener
import app.callback.GuideUploadListener
import org.greenrobot.eventbus.EventBus
import app.event2.ActivityEvent
import app.report.EventTracker
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.PhotoPicker
import click.ActionClickListener
import com.galnovo.common.arch.AbsActivity
import com.galnovo.common.event.AuthGuideEvent
import com.galnovo.main.guide.GestureTipDialog
import com.galnovo.main.guide.GuidePhotoImpl
import com.galnovo.main.guide.SkipAuthEvent
import com.galnovo.main.guide.UploadFemaleEvent
import com.galnovo.main.guide.UploadProgressDialog
import java.io.File
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import upload.UploadItem

class AIGestureActivity : AbsActivity() {

  @JvmField
  var photoUploader: GuidePhotoImpl? = null
  @JvmField
  var uploadFile: UploadItem? = null
  @JvmField
  var imgPath: String? = null
  @JvmField
  var retakeCameraHelper: PhotoPicker? = null
  /**
   * Incremented on every upload tap; showGestureTip passes sdkCallCount >= 1 to the dialog, so
   * that flag is true from the first tap on.
   */
  @JvmField
  var sdkCallCount = 0
  @JvmField
  var uploadProgressDialog: UploadProgressDialog? = null

  override fun main() {
    imgPath = intent.getStringExtra("imgPath")

    // 注册EventBus
    EventBus.getDefault().register(this)

    retakeCameraHelper = PhotoPicker(this).apply {
      photoCallback = object : CameraCallback {
        override fun beforeCamera() {

        }

        override fun onSuccess(file: File?) {
          // The Elvis return keeps the old imgPath and preview when the camera gives back no file.
          imgPath = file?.absolutePath ?: return
          Glide.with(this@AIGestureActivity)
            .load(imgPath)
            .into(findViewById(ViewIds.iv_pre_upload))
        }

      }

    }

    // 展示拍摄照片
    if (imgPath != null) {
      Glide.with(this)
        .load(imgPath)
        .into(findViewById(ViewIds.iv_pre_upload))
    }

    findViewById<Button>(ViewIds.btn_ai_sdk).setOnClickListener(object : DebouncedClickListener() {
      override fun onNoDoubleClick(v: View?) {
        // Counted per tap, before uploadFediPhoto checks that the file exists.
        sdkCallCount++
        uploadProgressDialog = UploadProgressDialog()
        uploadProgressDialog?.show(supportFragmentManager, "progressDialog")
        uploadFediPhoto(imgPath!!)
      }
    })

    findViewById<Button>(ViewIds.btn_retake_photo).setOnClickListener(object : DebouncedClickListener() {
      override fun onNoDoubleClick(v: View?) {
        retakeCameraHelper?.openCamera(false)
      }
    })

    findViewById<ImageView>(ViewIds.iv_gesture_back).setOnClickListener(
      ActionClickListener(
        this
      )
    )
  }

  private fun uploadFediPhoto(path: String) {
    // 上传单张照片
    val file = File(path)

    // A path whose file no longer exists returns without starting an upload.
    if (!file.exists()) {
      return
    }

    uploadFile = UploadItem()
    uploadFile!!.file = file

    // The uploader is created once and reused on later taps, keeping the same upload listener.
    if (photoUploader == null) {
      photoUploader = GuidePhotoImpl(mContext).apply {
        setOnUploadPhotoListener(GuideUploadListener(this@AIGestureActivity))
      }
    }

    // upload takes a list; here it holds just this one item.
    val list = listOf(uploadFile)
    photoUploader?.upload(list, true, CallbackDispatcher(this))
  }

  // =============================
  // EventBus
  // =============================

  fun notifyUploadFemale() {
    UploadFemaleEvent().apply {
      isUploadFemale = true
      EventBus.getDefault().post(this)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSkipAuthEvent(e: SkipAuthEvent?) {
    // 跳过认证，跳转认证状态页面
    val event = ActivityEvent("01010000000", 23)
    EventTracker.recordEvent(event)

    val intent = Intent(mContext, HostAuthStatusActivity::class.java)
    intent.putExtra("status", "0")
    startActivity(intent)

    // Posts AuthGuideEvent for other EventBus subscribers before this screen finishes.
    EventBus.getDefault().post(AuthGuideEvent())

    finish()
  }

  override fun getLayoutId(): Int {
    return LayoutRes.activity_ai_gesture
  }

  override fun isStatusBarWhite(): Boolean {
    return true
  }

  // =============================
  // Activity LifeCycle
  // =============================
  override fun onDestroy() {
    super.onDestroy()
    // Pairs with the register in main(); without it EventBus would keep a reference to the
    // destroyed activity.
    EventBus.getDefault().unregister(this)
  }

  // =============================
  // companion object
  // =============================
  companion object {

    const val DEFAULT_VALUE = 0

    /**
     * Shows the tip dialog of the given type; its second argument becomes true once at least one
     * upload tap has happened, and AIGestureListener receives its gesture callbacks.
     */
    @JvmStatic
    fun showGestureTip(activity: AIGestureActivity, type: String?) {
      GestureTipDialog(type, activity.sdkCallCount >= 1).apply {
        show(activity.supportFragmentManager, "GestureTipDialog")
        setGestureListener(AIGestureListener(activity))
      }
    }
  }
}
