/*
 * Shows the signed-in user's certification video as reported by the server and lets them pick a
 * new one. initContent binds the views, shows the refresh spinner and calls
 * loadCertificationVideo, whose response status picks one of the visible layouts. Picking goes
 * through openVideoPicker, which asks for permissions, configures the media picker and starts it
 * with request code 25; onActivityResult then hands the first chosen path to
 * CertificationVideoPreviewActivity. Two EventBus events only set the pending flags, which
 * onResume consumes, and the subscription opened in main is closed in onDestroy.
 */
package com.galnovo.main.activity

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util2.DebouncedClickListener
import app.util2.PermissionMessages
import app.util2.StringResolver
import app.callback.CertificationPreviewClick
import app.callback.MultiPurposeCallback
import app.welsario.MultiCallback
import app.dialog.CommonConfirmDialog
import app.image.GlideImageLoader
import app.base.ResultCallback
import app.ids.MediaType2
import app.ids.PickerBuilder
import app.picker.PickerConfig
import app.res5.UserSession
import org.greenrobot.eventbus.EventBus
import app.event.MediaPicker
import faq.FaqStore
import app.beauty3.CallbackDispatcher
import click.ActionClickListener
import image.glide.ImageLoader2
import ads.VideoSizeChecker
import app.capture.CaptureConfig
import com.alibaba.fastjson.JSON
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.CertificationVideoPublishSuccessEvent
import com.galnovo.common.event.CertificationVideoReselectEvent
import com.galnovo.common.http.HttpClient
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CertificationVideoActivity : CommonBaseActivity() {

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var container: ConstraintLayout
    lateinit var curVideoGroup: Group
    lateinit var videoCover: ImageView
    lateinit var updateButton: TextView
    lateinit var reviewStatus: TextView
    lateinit var addVideoGroup: Group

    @JvmField var videoAuth: String? = null
    /**
     * Filled from "video_banner" and loaded into videoCover by ImageLoader2.
     */
    var videoBanner: String? = null
    /**
     * Assigned in initContent. openVideoPicker dereferences it, so calling the picker earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var processResultUtil: FaqStore

    // Set by events while another screen is on top; handled on the next onResume
    var pendingRefresh = false
    var pendingReselect = false
    override fun getLayoutId(): Int {
        return R.layout.activity_certification_video
    }

    override fun initContent() {
        super.initContent()
        findViewById<View>(R.id.back_button).setOnClickListener(ActionClickListener(this))

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener(CallbackDispatcher(this))

        container = findViewById(R.id.container)
        curVideoGroup = findViewById(R.id.cur_video_group)
        videoCover = findViewById(R.id.video_thumb)
        updateButton = findViewById(R.id.update_button)
        // The update button and the add area both open the same picker, and DebouncedClickListener
        // routes taps through onNoDoubleClick.
        updateButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                openVideoPicker()
            }
        })
        reviewStatus = findViewById(R.id.video_review_status)
        addVideoGroup = findViewById(R.id.add_video_group)
        findViewById<View>(R.id.add_video_area).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                openVideoPicker()
            }
        })

        processResultUtil = FaqStore(this)

        // The spinner is turned on by hand for the first load, and the request callback's onFinish
        // turns it off.
        swipeRefreshLayout.setRefreshing(true)
        loadCertificationVideo()
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun shouldSkipSystemInsets(): Boolean = true

    override fun main() {
        super.main()
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this)
    }


    override fun onResume() {
        super.onResume()
        // The reselect flag is handled first, so one resume can open the picker and also start a
        // reload.
        if (pendingReselect) {
            pendingReselect = false
            openVideoPicker()
        }
        if (pendingRefresh) {
            pendingRefresh = false
            // The flag is cleared even when a load is already running, so the in-flight request
            // serves as the refresh and no second request is sent.
            if (!swipeRefreshLayout.isRefreshing) {
                loadCertificationVideo()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The guard keeps onDestroy from throwing when the activity is destroyed before
        // initContent assigned the field.
        if (::processResultUtil.isInitialized) {
            processResultUtil.clearRef()
        }
        super.onDestroy()
    }

    fun openVideoPicker() {
        // All four permissions are requested together. The picker is built only in onResult when
        // the outcome is true.
        processResultUtil.requestPermissionsIfNeeded(arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ),
            object : ResultCallback<Boolean?>() {
                override fun onDetails(o: Boolean?, list: List<List<String>>?) {
                    // The dialog appears only when the request was not granted and the first
                    // sublist of the details is non-empty. Its positive action is handed to
                    // OpenAppSettingsLambda and its negative action to DismissDialogLambda.
                    if (!(o as Boolean) && !(list!![0] as Collection<*>).isEmpty()) {
                        val dialog =
                            CommonConfirmDialog.newInstance(
                                getString(R.string.permission_setting_tip),
                                PermissionMessages.buildPermissionMessage(list),
                                getString(R.string.cancel),
                                getString(R.string.main_me_v2_item_title_setting),
                                DismissDialogLambda.INSTANCE,
                                OpenAppSettingsLambda(this@CertificationVideoActivity)
                            )
                        dialog.show(supportFragmentManager, "ShowPhoto")
                    }
                }

                override fun onResult(o: Boolean?) {
                    // Picker setup: one selectable item, capture config with the app's
                    // FILE_PROVIDER authority, a VideoSizeChecker filter, Glide thumbnails and
                    // preview turned off.
                    if (o as Boolean) {
                        val builder = PickerBuilder(
                            MediaPicker(this@CertificationVideoActivity),
                            MediaType2.all(),
                            false
                        )
                        builder.countable(false)
                        builder.capture(false)
                        val captureConfig =
                            CaptureConfig(
                                true,
                                StringResolver.resolve(R.string.FILE_PROVIDER),
                                "oye"
                            )
                        (builder.config as PickerConfig).captureConfig = captureConfig

                        // Only one item can be picked, which matches onActivityResult reading only
                        // index 0.
                        builder.maxSelectable(1)
                        builder.addFilter(
                            VideoSizeChecker(
                                10000,
                                15000,
                                25600 * 1024
                            )
                        )
                        builder.gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dp_118))
                        builder.restrictOrientation(1)
                        builder.thumbnailScale(0.85f)
                        (builder.config as PickerConfig).imageLoader = GlideImageLoader()
                        (builder.config as PickerConfig).callback = MultiPurposeCallback.certVideoCallback
                        builder.showPreview(false)
                        builder.originalEnable(true)
                        builder.maxOriginalSize(10)
                        builder.autoHideToolbarOnSingleTap(true)
                        (builder.config as PickerConfig).onCheckedListener = MultiCallback.KIND_1_
                        // The code 25 here must match the check in onActivityResult, or the
                        // selection is never handled.
                        builder.forResult(25)
                    }
                }
            }
        )
    }

    // Request code 25 is the one the video picker is started with
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. A null intent or an empty path list also does nothing,
        // because the safe-call comparison is true only for a non-null, non-empty list.
        if (requestCode == 25 && resultCode == RESULT_OK) {
            val videos = data?.getStringArrayListExtra("extra_result_selection_path")
            if (videos?.isNotEmpty() == true) {
                // The local file path is passed with VIDEO_STATE_LOCAL, unlike the published-cover
                // tap in showPublishedVideoState, which passes VIDEO_STATE_PUBLISHED.
                val intent = Intent(this, CertificationVideoPreviewActivity::class.java)
                intent.putExtra(
                    "EXTRA_VIDEO_PATH",
                    videos[0]
                )
                intent.putExtra(
                    "EXTRA_VIDEO_STATE",
                    "VIDEO_STATE_LOCAL"
                )
                startActivity(intent)
            }
        }
    }
    /**
     * Posts uid and token from UserSession to AuthVideo.Edit/getCertificationVideo and switches
     * the layout on the "status" field of the response.
     */
    fun loadCertificationVideo() {
        val httpCallback: NoArrayDataHttpCallback =
            object : NoArrayDataHttpCallback() {
                override fun onFinish() {
                    super.onFinish()
                    swipeRefreshLayout.setRefreshing(false)
                }

                override fun onSuccess(code: Int, msg: String?, data: String?) {
                    // A non-zero code, or a response that arrives after the activity began
                    // finishing, leaves the views unchanged. An unknown status falls into the
                    // empty else branch with the same result.
                    if (code == 0 && !isFinishing()) {
                        val json = JSON.parseObject(data)
                        val status = json.getString("status")
                        when (status) {
                            "none" -> {
                                showAddVideoState()
                            }

                            "draft" -> {
                                videoAuth = json.getString("video_auth")
                                videoBanner = json.getString("video_banner")
                                // Draft differs from publish: the update button is hidden, the
                                // review status is shown, and the cover opens
                                // CertificationPreviewClick instead of the preview launched in
                                // showPublishedVideoState.
                                container.setVisibility(View.VISIBLE)
                                curVideoGroup.setVisibility(View.VISIBLE)
                                ImageLoader2.loadWithColorPlaceholder(this@CertificationVideoActivity, videoBanner, videoCover)
                                videoCover.setOnClickListener(CertificationPreviewClick(this@CertificationVideoActivity))
                                updateButton.setVisibility(View.GONE)
                                reviewStatus.setVisibility(View.VISIBLE)
                                addVideoGroup.setVisibility(View.GONE)
                            }

                            "publish" -> {
                                videoAuth = json.getString("video_auth")
                                videoBanner = json.getString("video_banner")
                                showPublishedVideoState()
                            }

                            "reject" -> {
                                videoAuth = json.getString("video_auth")
                                videoBanner = json.getString("video_banner")
                                // TextUtils.isEmpty is true for both null and "". For example, a
                                // reject with video_auth "" shows the add layout, while a reject
                                // that still carries a video_auth shows the published layout with
                                // its cover and update button.
                                if (TextUtils.isEmpty(videoAuth)) {
                                    showAddVideoState()
                                } else {
                                    showPublishedVideoState()
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        HttpClient.getInstance()
            .noArrayDataPost("AuthVideo.Edit", "getCertificationVideo")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(httpCallback)
    }

    /**
     * Used when there is no video: only the add group is shown inside the container.
     */
    fun showAddVideoState() {
        container.setVisibility(View.VISIBLE)
        curVideoGroup.setVisibility(View.GONE)
        updateButton.setVisibility(View.GONE)
        reviewStatus.setVisibility(View.GONE)
        addVideoGroup.setVisibility(View.VISIBLE)
    }

    /**
     * Used for published videos and for rejects that still have one.
     */
    fun showPublishedVideoState() {
        container.setVisibility(View.VISIBLE)
        curVideoGroup.setVisibility(View.VISIBLE)
        ImageLoader2.loadWithColorPlaceholder(this, videoBanner, videoCover)
        videoCover.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val intent = Intent(this@CertificationVideoActivity, CertificationVideoPreviewActivity::class.java)
                // videoAuth is read when the click happens, not when the listener is created, so a
                // later load changes the path that gets sent.
                intent.putExtra("EXTRA_VIDEO_PATH", videoAuth)
                intent.putExtra(
                    "EXTRA_VIDEO_STATE",
                    "VIDEO_STATE_PUBLISHED"
                )
                startActivity(intent)
            }
        })
        updateButton.setVisibility(View.VISIBLE)
        reviewStatus.setVisibility(View.GONE)
        addVideoGroup.setVisibility(View.GONE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCertificationVideoPublishSuccessEvent(event: CertificationVideoPublishSuccessEvent) {
        // A finishing activity ignores the event. Otherwise the flag is set and the reload is left
        // to onResume.
        if (isFinishing) {
            return
        }

        pendingRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCertificationVideoReselectEvent(event: CertificationVideoReselectEvent) {
        // Same guard as above. The picker is opened in onResume rather than here.
        if (isFinishing) {
            return
        }
        pendingReselect = true
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
