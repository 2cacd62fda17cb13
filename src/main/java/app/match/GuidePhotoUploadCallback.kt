/*
 * Handles the result of a photo permission request for gesture certification. When permission is
 * granted and the captured photo file exists, it shows an upload progress dialog and uploads the
 * photo through a GuidePhotoImpl that is cached on the fragment. When permission is denied,
 * onDetails offers a dialog that links to the app settings.
 */
package app.match

import app.base.ResultCallback
import app.dialog.CommonConfirmDialog
import app.res3.R
import app.util2.PermissionMessages
import app.beauty3.CallbackDispatcher
import upload.UploadItem
import com.galnovo.main.guide.GuidePhotoImpl
import com.galnovo.main.guide.UploadProgressDialog
import java.io.File

internal class GuidePhotoUploadCallback(private val fragment: GestureCertificationFragment) :
    ResultCallback<Boolean>() {
    /**
     * Acts only when the permission was granted. The tip counter is updated before the photo file
     * is checked; the progress dialog is shown only when the upload starts.
     */
    override fun onResult(granted: Boolean) {
        if (granted) {
            fragment.gestureTipCount++
            val photo = File(fragment.photoPath.orEmpty())
            if (photo.exists()) {
                val progressDialog = UploadProgressDialog()
                fragment.uploadDialog = progressDialog
                progressDialog.show(fragment.getChildFragmentManager(), "progressDialog")
                fragment.photoInfo = UploadItem().apply {
                    file = photo
                }
                // The uploader is created once per fragment and reused. Its upload listener is
                // attached only at creation, so later uploads keep the first GuideUploadListener.
                var dialog = fragment.guidePhoto
                if (dialog == null) {
                    dialog = GuidePhotoImpl(fragment.getActivity())
                    fragment.guidePhoto = dialog
                    dialog.setOnUploadPhotoListener(
                        GuideUploadListener(fragment)
                    )
                }
                // Uploads the single item just stored in photoInfo; results go to a
                // CallbackDispatcher bound to the fragment.
                dialog?.upload(
                    listOf<UploadItem>(fragment.photoInfo!!),
                    true,
                    CallbackDispatcher(fragment)
                )
            }
        }
    }

    override fun onDetails(grantedPermission: Boolean, data: List<List<String>>) {
        // The settings prompt appears only when permission was denied and the first group of
        // permission data is non-empty. data must hold at least one group, or indexing it throws.
        if (!grantedPermission && data[0].isNotEmpty()) {
            CommonConfirmDialog.newInstance(
                fragment.getString(R.string.permission_setting_tip),
                PermissionMessages.buildPermissionMessage(data),
                fragment.getString(R.string.cancel),
                fragment.getString(R.string.main_me_v2_item_title_setting),
                GuidePhotoSettingsCancelAction,
                AppSettingsDialogAction(fragment)
            )
                .show(fragment.getChildFragmentManager(), "ShowPhoto")
        }
    }
}
