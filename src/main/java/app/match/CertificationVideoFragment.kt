/*
 * Lets the user pick a certification video and upload it. The chosen path comes back in
 * onActivityResult, which shows a thumbnail, reveals the video and close icons and enables the
 * complete button. Clicks on the container, the close icon and the complete button are delegated
 * to three listener classes. The companion uploadFile later sends videoPath together with a second
 * file through one lazily created uploader. processResultUtil lives from onActivityCreated until
 * onDestroy.
 */
package app.match

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.upload.SingleUploadService
import app.upload.SingleUploader
import faq.FaqStore
import image.glide.ImageLoader2
import java.io.File
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.ViewIds
import app.model.FileUploadBody
import app.res5.UserSession

/**
 * 认证视频
 */
class CertificationVideoFragment : IndexFragment() {

    lateinit var containerView: ImageView
    lateinit var addIcon: ImageView
    lateinit var addTips: TextView
    lateinit var closeIcon: ImageView
    lateinit var videoIcon: ImageView
    lateinit var completeButton: Button

    /**
     * Set true in onActivityResult once a non-empty selection arrives.
     */
    var hasVideo = false
    /**
     * Path of the first selected item. uploadFile builds a File from it, so it must be set before
     * any upload, because File(null) throws NullPointerException.
     */
    var videoPath: String? = null

    // 状态对话框
    var dialog: AppCompatDialog? = null

    /**
     * Created in onActivityCreated with the host activity and released with clearRef in onDestroy.
     */
    var processResultUtil: FaqStore? = null

    /**
     * Created on the first upload and reused afterwards.
     */
    private var uploader: SingleUploadService? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? = inflater.inflate(LayoutRes.fragment_certification_video, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        processResultUtil = FaqStore(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        containerView = view.findViewById(ViewIds.container)

        addIcon = view.findViewById(ViewIds.add_icon)
        addTips = view.findViewById(ViewIds.add_tips)

        closeIcon = view.findViewById(ViewIds.close_button)
        videoIcon = view.findViewById(ViewIds.video_icon)
        completeButton = view.findViewById(ViewIds.complete_button)


        containerView.setOnClickListener(PreviewClickListener(this))
        closeIcon.setOnClickListener(ResetMediaClickListener(this))
        completeButton.setOnClickListener(CoverCaptureClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is handled the same way. Only an OK result is read, and data must
        // then be non-null.
        if (resultCode == Activity.RESULT_OK) {

            // 读取原图选项，结果未使用
            data!!.getBooleanExtra("extra_result_original_enable", false).toString()

            val mSelected: ArrayList<String>? =
                data.getStringArrayListExtra("extra_result_selection_path")
            // A null or empty selection leaves the UI untouched. With several paths only the first
            // is used, so [a, b] sets videoPath to a.
            if (mSelected != null && !mSelected.isEmpty()) {
                videoPath = mSelected[0]

                addIcon.visibility = View.GONE
                addTips.visibility = View.GONE

                ImageLoader2.loadWithColorPlaceholder(activity, videoPath, containerView)
                videoIcon.visibility = View.VISIBLE
                closeIcon.visibility = View.VISIBLE

                completeButton.isEnabled = true
                hasVideo = true
            }
        }
    }


    /**
     * 更新对话提示
     */
    fun showDialogTips(tips: String) {
        // 更新对话框
        dialog?.let {
            // Does nothing when dialog is null. Otherwise it shows the tips text, hides the
            // loading view, swaps in the close icon and posts DialogDismissRunnable on
            // completeButton to run 1000 ms later.
            val v = it.findViewById<TextView>(ViewIds.tips)
            v?.text = tips

            val statusIcon = it.findViewById<ImageView>(ViewIds.status_icon)
            val progress = it.findViewById<View>(ViewIds.loadingView)

            progress?.visibility = View.GONE
            statusIcon?.setImageResource(DrawableIds.icon_circle_close)
            statusIcon?.visibility = View.VISIBLE

            completeButton.postDelayed(DialogDismissRunnable(this, 1), 1000)
        }
    }


    override fun onDestroy() {
        processResultUtil?.clearRef()
        super.onDestroy()
    }

    companion object {

        /**
         * 上传验证视频
         */
        fun uploadFile(fragment: CertificationVideoFragment, file: File) {
            // The session upload config is requested just before the uploader is first created.
            // Later calls reuse the same uploader.
            if (fragment.uploader == null) {
                UserSession.getInstance().getUploadConfig()
                fragment.uploader = SingleUploader()
            }
            // Sends videoPath with the given file, which FileUploadCallback passes as the
            // compressed copy or, if compression fails, the source file. The outcome goes to
            // CertificationVideoUploadCallback.
            fragment.uploader?.upload(
                FileUploadBody(File(fragment.videoPath), file),
                CertificationVideoUploadCallback(fragment)
            )
        }

    }
}
