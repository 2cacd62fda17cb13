package com.galnovo.main.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.FeedPublishDeleteItemEvent
import com.galnovo.common.upload.UploadQnImpl
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable
import com.galnovo.main.R
import com.galnovo.main.bean.FeedPublishItemData
import com.galnovo.main.views.FeedPublishPageTitleView
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.NoDoubleClickListener
import util.ResUtils
import publish.SelectedListeners
import publish.PublishRunnable
import app.callback.FeedPublishCallback
import publish.PublishItemCallback
import adapter.FeedPublishAdapter
import app.welsario.MultiCallback
import app.dialog.CommonConfirmDialog
import app.image.GlideImageLoader
import picker.MediaType
import app.ids.PickerBuilder
import selection.PickerConfig
import capture.CaptureConfig
import ads.VideoSizeChecker
import click.ActionClickListener
import app.event.FaqStore
import org.greenrobot.eventbus.EventBus
import upload.UploadItem
import upload.Uploader
import app.fragment.AppDialogFragment
import titlebar.PageTitleView

class FeedPublishActivity : CommonBaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        // image picker, limited to the slots that are still free
        @JvmStatic
        fun openImagePicker(activity: FeedPublishActivity) {
            PickerBuilder(FaqStore(activity), MediaType.ofImage(), false).apply {
                countable(true)
                capture(true)
                (spec as PickerConfig).captureConfig =
                    CaptureConfig(true, ResUtils.getString(R.string.FILE_PROVIDER), "oye")
                // Only the free slots can be picked. For example, with maxCount 6 and 2 items
                // already added, up to 4 more can be chosen.
                maxSelectable(activity.maxCount - (activity.adapter?.photos?.size ?: 0))
                gridExpectedSize(activity.resources.getDimensionPixelSize(R.dimen.dp_118))
                restrictOrientation(1)
                thumbnailScale(0.85f)
                val config = spec as PickerConfig
                config.imageEngine = GlideImageLoader()
                config.onSelectedListener = SelectedListeners.feedPublishCallback
                originalEnable(true)
                maxOriginalSize(10)
                autoHideToolbarOnSingleTap(true)
                (spec as PickerConfig).onCheckedListener = MultiCallback.KIND_4
                // Request code 24 is the one handled in onActivityResult. The video picker uses
                // the same code, so both results go through the same branch.
                forResult(24)
            }
        }

        // single video picker: up to 15 s and 25 MB
        @JvmStatic
        fun openVideoPicker(activity: FeedPublishActivity) {
            PickerBuilder(FaqStore(activity), MediaType.ofVideo(), false).apply {
                countable(false)
                capture(false)
                (spec as PickerConfig).captureConfig =
                    CaptureConfig(true, ResUtils.getString(R.string.FILE_PROVIDER), "oye")
                maxSelectable(1)
                // The limits are 15000 ms (15 s) and 26214400 bytes (25 × 1024 × 1024 = 25 MB).
                addFilter(VideoSizeChecker(0, 15000, 26214400))
                gridExpectedSize(activity.resources.getDimensionPixelSize(R.dimen.dp_118))
                restrictOrientation(1)
                thumbnailScale(0.85f)
                val config = spec as PickerConfig
                config.imageEngine = GlideImageLoader()
                config.onSelectedListener = SelectedListeners.feedPublishAltCallback
                showPreview(false)
                originalEnable(true)
                maxOriginalSize(10)
                autoHideToolbarOnSingleTap(true)
                (spec as PickerConfig).onCheckedListener = MultiCallback.KIND_5
                forResult(24)
            }
        }
    }

    private val THREAD_INTERVAL = 1000L
    var topicName: String? = null
    var topicId: String? = null
    var publishType: Int = 0
    var adapter: FeedPublishAdapter? = null
    var publishButton: TextView? = null
    lateinit var editText: EditText
    var publishEnabled: Boolean? = null
    var maxCount = 0
    var loadingDialog: AppCompatDialog? = null
    var uploader: Uploader? = null
    lateinit var tapToChoseTopicLayout: ConstraintLayout
    lateinit var cleanTopicIcon: ImageView
    lateinit var topicView: TextView
    lateinit var tipGroup: Group

    override fun canSwipeBack(): Boolean = false

    override fun hasTitle(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_feed_publish

    override fun shouldSkipSystemInsets(): Boolean = true

    override fun initContent() {
        super.initContent()
        // Type 1 allows up to 6 images and type 2 allows one video. Any other value leaves
        // maxCount at 0 and publishType at 0, so the preselected paths below are skipped.
        val initialType = intent.getIntExtra("EXTRA_PUBLISH_TYPE", 0)
        when (initialType) {
            1 -> {
                maxCount = 6
                publishType = 1
            }

            2 -> {
                maxCount = 1
                publishType = 2
            }
        }
        (findViewCompat(R.id.recyclerView) as RecyclerView).apply {
            visibility = View.VISIBLE
            val layoutManager = GridLayoutManager(this@FeedPublishActivity, 3)
            setLayoutManager(layoutManager)
            val isVideoType = publishType == 2
            this@FeedPublishActivity.adapter = FeedPublishAdapter(
                this@FeedPublishActivity,
                isVideoType,
                PublishItemCallback(this@FeedPublishActivity)
            )
            setAdapter(this@FeedPublishActivity.adapter)
        }

        if (publishType != 0) {
            intent.getParcelableArrayListExtra<FeedPublishItemData>("EXTRA_SELECTED_PATHS")?.let { preselectedPaths ->
                adapter?.photos?.addAll(preselectedPaths)
            }
        }

        editText = findViewById<EditText>(R.id.editText).apply {
            post(PublishRunnable(this@FeedPublishActivity, 0))
            addTextChangedListener(object : TextWatcher {
                private var selStart = 0

                private var selEnd = 0

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    selStart = getSelectionStart()
                    selEnd = getSelectionEnd()
                    // 限制长度
                    if (s.length > 200) {
                        // Past 200 characters, the character just before the cursor is removed,
                        // along with any selected range, and the cursor moves to the end. When the
                        // cursor is at position 0, nothing is trimmed.
                        if (selStart > 0) {
                            s.delete(selStart - 1, selEnd)
                            setText(s)
                            setSelection(s.length)
                        }
                    }
                }
            })
        }

        tapToChoseTopicLayout = findViewById(R.id.cl_tap_to_chose_topic)
        cleanTopicIcon = findViewById(R.id.iv_clean_ht)
        topicView = findViewById(R.id.tv_topic)
        tipGroup = findViewById(R.id.group_tip)
        // choose topic view
        tapToChoseTopicLayout.isClickable = true
        tapToChoseTopicLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val intent = Intent(this@FeedPublishActivity, ChoiceTopicActivity::class.java)
                // Request code 4097 is matched in onActivityResult to read the topic name and id.
                startActivityForResult(intent, 4097)
            }
        })
        cleanTopicIcon.setOnClickListener(ActionClickListener(this))
        // This sets the initial button look, because publishEnabled is still null at this point.
        updatePublishButton()
    }

    override fun setupHeader() {
        super.setupHeader()
        publishButton =
            titleView?.getView()?.findViewById<TextView>(R.id.publish_button)
        publishButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (publishEnabled == true) {
                    val d = AppCompatDialog(this@FeedPublishActivity, R.style.dialog)
                    d.setContentView(R.layout.dialog_feed_publish_loading)
                    d.findViewById<TextView>(R.id.tips)
                        ?.setText(getString(R.string.feed_publishing_tips))
                    // The loading dialog cannot be dismissed with back or by tapping outside, so
                    // the user stays on it while the upload runs.
                    d.setCancelable(false)
                    d.setCanceledOnTouchOutside(false)
                    loadingDialog = d
                    d.show()
                    // A single uploader is created lazily and reused on later publish taps.
                    uploader = uploader ?: UploadQnImpl(this@FeedPublishActivity)
                    val pathList = adapter?.photos
                    var uploadItems: ArrayList<UploadItem>? = null
                    if (!pathList.isNullOrEmpty()) {
                        uploadItems = arrayListOf<UploadItem>()
                        pathList.forEach { data ->
                            val item = UploadItem(File(data.path))
                            if (publishType == 2) {
                                // Video uploads are given priority 2. Image items keep their
                                // default priority.
                                item.priority = 2
                            }
                            uploadItems.add(item)
                        }
                    }
                    // Nothing is uploaded when there are no items, but the loading dialog has
                    // already been shown at this point.
                    if (!uploadItems.isNullOrEmpty()) {
                        uploader?.upload(
                            uploadItems,
                            publishType == 1,
                            FeedPublishCallback(this@FeedPublishActivity, 0)
                        )
                    }
                }
            }
        }
        )

        titleView?.getView()?.findViewById<View>(R.id.back_button)
            ?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    confirmExit()
                }
            })
    }

    override fun onBackPressed() {
        confirmExit()
    }

    override fun createTitleView(): PageTitleView = FeedPublishPageTitleView(this)

    fun confirmExit() {
        // Leaving needs confirmation only when there is media or non-blank text. A chosen topic by
        // itself does not count as content.
        val hasContent = (
            adapter?.photos?.isNotEmpty() == true) || (
            editText.text.toString().trim().isNotEmpty())
        if (hasContent) {
            CommonConfirmDialog.newInstance(
                getString(R.string.feed_publish_exit_confirm_tips_title),
                getString(R.string.feed_publish_exit_confirm_tips_desc),
                getString(R.string.cancel),
                getString(R.string.quit),
                DismissDialogAction,
                {
                    finish()
                }
            ).show(supportFragmentManager, "CommonConfirmDialog")
        } else {
            finish()
        }
    }

    fun updatePublishButton() {
        // Publishing is allowed only when at least one media item is present. Text alone does not
        // enable the button.
        val publish = adapter?.photos?.isNotEmpty() == true
        // publishEnabled starts as null, so the first call always applies a style. Later calls
        // repaint only when the state actually flips.
        if (publishEnabled != publish) {
            // The publish button's background must be an OhRoundViewDrawable for this cast to
            // succeed.
            val bg: OhRoundViewDrawable = publishButton?.background as OhRoundViewDrawable
            val resId = if (publish) R.color.common_dialog_confirm_button_bg_color
                else R.color.feed_publish_button_unable_state_bg_color
            bg.setBgData(ColorStateList.valueOf(getColor(resId)))
            if (publish) {
                publishButton?.setTextColor(getColor(R.color.white))
            } else {
                publishButton?.setTextColor(getColor(R.color.feed_publish_button_unable_state_text_color))
            }
            this@FeedPublishActivity.publishEnabled = publish
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // media picker result
                24 -> {
                    // On RESULT_OK for this request, the result Intent is expected to be present.
                    val bundle = data!!
                    val original = bundle.getBooleanExtra("extra_result_original_enable", false)
                    original.toString()
                    val uris = bundle.getParcelableArrayListExtra<Uri>("extra_result_selection")
                    val paths = bundle.getStringArrayListExtra("extra_result_selection_path")
                    if (uris != null && uris.size > 0) {
                        for (i in uris.indices) {
                            // paths must be in the same order as uris and at least as long, since
                            // each uri is paired with the path at the same index.
                            adapter?.photos?.add(FeedPublishItemData(uris[i], paths!![i]))
                        }
                        adapter?.notifyDataSetChanged()
                        updatePublishButton()
                    }
                }

                // topic chooser result
                4097 -> {
                    if (data != null) {
                        topicName = data.getStringExtra("topicName")
                        topicId = data.getStringExtra("topicId")
                        // Once a topic is set, tapping the layout no longer opens the chooser. The
                        // clean icon is shown in its place.
                        tapToChoseTopicLayout.isClickable = false
                        tipGroup.visibility = View.GONE
                        cleanTopicIcon.visibility = View.VISIBLE
                        topicView.visibility = View.VISIBLE
                        topicView.text = topicName
                    }
                }
            }
        }
    }

    override fun isStatusBarWhite(): Boolean = true

    override fun main() {
        super.main()
        // This registration is paired with the unregister call in onDestroy. Without it, delete
        // events would never reach onReceiveItemDeleteEvent.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveItemDeleteEvent(event: FeedPublishDeleteItemEvent) {
        // Events that arrive while the activity is finishing are ignored.
        if (!isFinishing) {
            // event.position must be a valid index in the current photos list.
            adapter?.photos?.removeAt(event.position)
            adapter?.notifyDataSetChanged()
            updatePublishButton()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private object DismissDialogAction : (AppDialogFragment) -> Unit {
        override fun invoke(dialog: AppDialogFragment) {
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after
            // the activity's state has been saved.
            dialog.dismissAllowingStateLoss()
        }
    }

    fun showUploadFailure() {
        // If no loading dialog was ever shown, there is nothing to update and this returns early.
        val dialog = loadingDialog ?: return
        dialog.findViewById<TextView>(R.id.tips)?.setText(getString(R.string.feed_publish_fail_tips))
        dialog.findViewById<View>(R.id.loadingView)?.visibility = View.GONE
        dialog.findViewById<ImageView>(R.id.status_icon)?.apply {
            setImageResource(R.drawable.icon_circle_close)
            visibility = View.VISIBLE
        }
        // PublishRunnable is posted to run after THREAD_INTERVAL, which is 1000 ms.
        editText.postDelayed(PublishRunnable(this@FeedPublishActivity, 1), THREAD_INTERVAL)
    }
}
