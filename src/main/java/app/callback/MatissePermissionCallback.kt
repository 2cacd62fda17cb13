/*
 * Reacts to the permission result for EditMyPhotoActivity. When access is granted, it fills
 * PickerConfig.config and opens MatisseActivity for a result. When access is denied and the first
 * details list is non-empty, it shows a confirm dialog that can open the app's system settings
 * page.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.fragment.AppDialogFragment
import app.base.ResultCallback
import app.welsario.MultiCallback
import app.capture.CaptureConfig
import com.galnovo.main.activity.EditMyPhotoActivity
import com.galnovo.matisse.ui.MatisseActivity
import app.dialog.CommonConfirmDialog
import app.image.GlideImageLoader
import java.lang.ref.WeakReference
import app.ids.MediaType2
import app.ids.MediaTheme
import app.picker.PickerConfig
import app.res3.DimenRes
import app.res3.StringIds
import app.util2.PermissionMessages
import app.util2.StringResolver

class MatissePermissionCallback : ResultCallback<Boolean> {

    val activity: EditMyPhotoActivity
    /**
     * Read only to choose the request code for the picker launch.
     */
    val cameraMode: Boolean

    constructor(activity: EditMyPhotoActivity, cameraMode: Boolean) {
        this.activity = activity
        this.cameraMode = cameraMode
    }

    override fun onResult(granted: Boolean) {
        if (granted) {
            val weakActivity = WeakReference(activity)
            // Created empty, so the fragment path below is never taken and the activity starts the
            // picker.
            val weakFragment = WeakReference<Fragment>(null)
            val mediaTypes = MediaType2.all()
            val config = PickerConfig.config
            // Fields are assigned twice and the later write wins. The final values are 3 grid
            // columns, max 10 selections, orientation 1, thumbnail scale 0.85, camera off,
            // capture on, preview on and crop on.
            config.selected = null
            config.showCamera = true
            config.previewEnabled = false
            config.theme = MediaTheme.Matisse_Zhihu
            config.orientation = 0
            config.rotate = false
            config.minCount = 1
            config.filter = null
            config.captureEnabled = false
            config.captureConfig = null
            config.spanCount = 3
            config.thumbnailSize = 0
            config.thumbnailScale = 0.5F
            config.imageLoader = GlideImageLoader()
            config.autoHide = true
            config.enableCrop = false
            config.maxCount = Integer.MAX_VALUE
            config.showSelectedCount = true
            config.selected = mediaTypes
            config.showCamera = false
            config.orientation = -1
            config.rotate = false
            config.captureEnabled = true
            config.captureConfig = CaptureConfig(
                true,
                StringResolver.resolve(StringIds.FILE_PROVIDER),
                "chatapp",
            )
            // The dp_118 dimension converted to pixels for the current density, replacing the 0
            // written earlier.
            config.thumbnailSize = activity.getResources().getDimensionPixelSize(DimenRes.dp_118)
            config.orientation = 1
            config.thumbnailScale = 0.85F
            config.imageLoader = GlideImageLoader()
            // Selection results go to MultiPurposeCallback.editPhotoCallback. Unlike most fields,
            // typeFilter is written only once.
            config.callback = MultiPurposeCallback.editPhotoCallback
            config.previewEnabled = true
            config.maxCount = 10
            config.enableCrop = true
            config.typeFilter = MultiCallback.KIND_3_
            // 100 when cameraMode is true, 101 otherwise; the picker's result returns to the
            // activity under this code.
            val requestCode = if (cameraMode) 100 else 101
            val actForResult = weakActivity.get()
            if (actForResult != null) {
                val intent = Intent(actForResult, MatisseActivity::class.java)
                val fragForResult = weakFragment.get()
                if (fragForResult != null) {
                    fragForResult.startActivityForResult(intent, requestCode)
                } else {
                    actForResult.startActivityForResult(intent, requestCode)
                }
            }
        }
    }

    override fun onDetails(granted: Boolean, details: List<List<String>>) {
        if (!granted) {
            // details must hold at least one list, or reading details[0] throws. The dialog
            // appears only when that first list is non-empty, and its message is built from all of
            // details.
            if (!(details[0] as Collection<*>).isEmpty()) {
                val message = PermissionMessages.buildPermissionMessage(details)
                val dialog = CommonConfirmDialog.newInstance(
                    activity.getString(StringIds.permission_setting_tip),
                    message,
                    activity.getString(StringIds.cancel),
                    activity.getString(StringIds.main_me_v2_item_title_setting),
                    DismissDialogAction,
                ) { dialogFragment: AppDialogFragment ->
                    val intent = Intent()
                    // Opens the system app-details page for this package. It then uses
                    // dismissAllowingStateLoss, so the dismiss still goes through after the
                    // activity has saved its state.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.setData(Uri.parse("package:" + activity.getPackageName()))
                    activity.startActivity(intent)
                    dialogFragment.dismissAllowingStateLoss()
                }
                // Shown on the activity's support fragment manager under the tag ShowPhoto; the
                // other button runs DismissDialogAction.
                dialog.show(activity.getSupportFragmentManager(), "ShowPhoto")
            }
        }
    }
}
