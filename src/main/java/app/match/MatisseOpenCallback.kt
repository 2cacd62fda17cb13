/*
 * Reacts to the photo-permission result for PhotoEditFragment. When access is granted it fills the
 * shared PickerConfig.Companion.config and launches MatisseActivity with request code 101; when
 * access is denied and the first permission list is non-empty it shows a CommonConfirmDialog whose
 * confirm action is PermissionSettingsLambda. The config is global, so it must be fully written
 * before the activity starts.
 */
package app.match

import android.content.Intent
import androidx.fragment.app.Fragment
import app.base.ResultCallback
import app.welsario.MultiCallback
import app.callback.MultiPurposeCallback
import app.dialog.CommonConfirmDialog
import app.ids.MediaTheme
import app.ids.MediaType2
import app.image.GlideImageLoader
import app.res3.DimenRes
import app.res3.StringIds
import app.util2.PermissionMessages
import app.util2.StringResolver
import com.galnovo.matisse.ui.MatisseActivity
import app.picker.PickerConfig
import java.lang.ref.WeakReference
import app.capture.CaptureConfig

/**
 * Photo selection — onResult(boolean) → true = open Matisse picker,
 *                onDetails(boolean, list) → if false and permissions are listed → dialog to settings
 */
class MatisseOpenCallback(val fragment: PhotoEditFragment) : ResultCallback<Boolean>() {

    override fun onResult(o: Boolean) {
        val canAccess = o as Boolean
        if (canAccess) {
            // The launch step below reads these back; a cleared activity reference launches
            // nothing.
            val weakActivity = WeakReference(fragment.activity)
            val weakFragment = WeakReference<Fragment>(fragment)
            val mimeTypes = MediaType2.defaultTypes()
            // The config is one shared object, so each launch rewrites it; fields set twice keep
            // their later value, e.g. orientation goes 0, -1, then 1, showCamera ends false,
            // maxCount ends 10 and thumbnailScale 0.85.
            val config = PickerConfig.Companion.config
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
            config.thumbnailScale = 0.5f
            config.imageLoader = GlideImageLoader()
            config.autoHide = true
            config.enableCrop = false
            config.maxCount = Int.MAX_VALUE
            config.showSelectedCount = true
            config.selected = mimeTypes
            config.showCamera = false
            config.orientation = -1
            config.rotate = false
            config.captureEnabled = true
            config.captureConfig = CaptureConfig(true, StringResolver.getString(StringIds.FILE_PROVIDER), "oye")
            // Thumbnail size comes from the dp_118 dimension, converted to pixels for this device.
            config.thumbnailSize = fragment.resources.getDimensionPixelSize(DimenRes.dp_118)
            config.orientation = 1
            config.thumbnailScale = 0.85f
            config.imageLoader = GlideImageLoader()
            config.callback = MultiPurposeCallback.sharedCallback
            config.previewEnabled = true
            config.maxCount = 10
            config.enableCrop = true
            config.typeFilter = MultiCallback(MultiCallback.KIND_16)
            val activity = weakActivity.get()
            if (activity != null) {
                val intent = Intent(activity, MatisseActivity::class.java)
                val targetFragment = weakFragment.get()
                // Starting from the fragment routes the result to the fragment's own
                // onActivityResult with code 101; the activity is used only if the fragment
                // reference is empty.
                if (targetFragment != null) {
                    targetFragment.startActivityForResult(intent, 101)
                } else {
                    activity.startActivityForResult(intent, 101)
                }
            }
        }
    }

    override fun onDetails(o: Boolean, list: List<List<String>>) {
        val canAccess = o as Boolean
        if (!canAccess) {
            // Only the first inner list decides whether to prompt, while the message is built from
            // the whole list.
            val permissions = list[0] as Collection<*>
            if (permissions.isNotEmpty()) {
                val title = fragment.getString(StringIds.permission_setting_tip)
                val message = PermissionMessages.buildPermissionMessage(list)
                val cancelBtn = fragment.getString(StringIds.cancel)
                val settingsBtn = fragment.getString(StringIds.main_me_v2_item_title_setting)
                // Uses the fragment's child manager and tag "ShowPhoto"; cancel goes to
                // DismissDialogOnClose.
                CommonConfirmDialog.newInstance(
                    title, message, cancelBtn, settingsBtn,
                    DismissDialogOnClose, PermissionSettingsLambda(fragment)
                ).show(fragment.childFragmentManager, "ShowPhoto")
            }
        }
    }
}
