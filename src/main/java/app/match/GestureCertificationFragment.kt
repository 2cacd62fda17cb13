/*
 * Certification page for a gesture photo. It inflates its layout, binds a preview image and two
 * buttons, and creates a PhotoPicker whose results go to a PhotoSelectCallback built with this
 * fragment. The confirm click goes through StoragePermissionClickListener, and the retake click
 * clears photoPath and reopens the camera. Besides photoPath, the class itself only sets
 * uploadPresenter, and it does that later, in onActivityCreated.
 */
package app.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import faq.FaqStore
import app.res3.LayoutRes
import app.res3.ViewIds
import upload.UploadItem
import app.util2.PhotoPicker
import com.galnovo.main.guide.GestureTipDialog
import com.galnovo.main.guide.GuidePhotoImpl
import com.galnovo.main.guide.UploadProgressDialog

/**
 * 手势认证页面。
 */
class GestureCertificationFragment : IndexFragment() {

    lateinit var previewImage: ImageView
    lateinit var confirmButton: Button
    private lateinit var retakeButton: TextView

    /**
     * Starts null and is not assigned inside this class.
     */
    var photoInfo: UploadItem? = null

    var photoPath: String? = null

    /**
     * lateinit, so any read before onActivityCreated throws UninitializedPropertyAccessException.
     */
    lateinit var uploadPresenter: FaqStore

    var guidePhoto: GuidePhotoImpl? = null

    var cameraPresenter: PhotoPicker? = null

    @JvmField var uploadDialog: UploadProgressDialog? = null

    var gestureTipCount: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_certification_ai_gesture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewImage = view.findViewById(ViewIds.iv_pre_upload)
        confirmButton = view.findViewById(ViewIds.btn_ai_sdk)
        retakeButton = view.findViewById(ViewIds.btn_retake_photo)
        // Created with the hosting activity, which may be null if the view is created while the
        // fragment is detached.
        cameraPresenter = PhotoPicker(activity).apply {
            photoCallback = PhotoSelectCallback(this@GestureCertificationFragment)
        }
        confirmButton.setOnClickListener(
            StoragePermissionClickListener(this)
        )
        retakeButton.setOnClickListener {
            // The old path is dropped before the camera opens, so a cancelled retake leaves no
            // stale photo path.
            photoPath = null
            cameraPresenter?.openCamera(false)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        uploadPresenter=FaqStore(activity)
    }

    companion object {
        /**
         * Starts at 0, the same start value as gestureTipCount.
         */
        @JvmField
        val DEFAULT_COUNT = 0

        @JvmStatic
        fun showGestureTip(fragment: GestureCertificationFragment, countryCode: String?) {
            // The second argument is true once gestureTipCount reaches 1: a count of 0 gives
            // false, and 1 or 2 give true.
            val tipDialog =
                GestureTipDialog(countryCode, fragment.gestureTipCount >= 1)
            tipDialog.show(fragment.childFragmentManager, "GestureTipDialog")
            // The listener is attached after show(), and it holds this fragment through
            // GestureSelectedListener.
            tipDialog.setGestureListener(GestureSelectedListener(fragment))
        }
    }
}
