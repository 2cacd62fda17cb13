/*
 * Handles a permission request result for CertificationVideoFragment. A true result builds and
 * launches a picker for one image, with counting, in-picker capture and original-size choice off,
 * Glide loading thumbnails, and callbacks from MultiCallback and MultiPurposeCallback attached.
 * onDetails shows a confirm dialog built from permission strings and PermissionMessages only when
 * data is false and the first list has entries.
 */
package app.match

import ads.VideoSizeChecker
import app.event.MediaPicker
import app.welsario.MultiCallback
import app.ids.MediaType2
import app.ids.PickerBuilder
import app.dialog.CommonConfirmDialog
import app.image.GlideImageLoader
import app.base.ResultCallback
import app.capture.CaptureConfig
import app.res3.DimenRes
import app.res3.StringIds
import app.util2.PermissionMessages
import app.util2.StringResolver
import app.callback.MultiPurposeCallback

class PhotoPermissionCallback(
    val host: CertificationVideoFragment
) : ResultCallback<Boolean>() {
    override fun onResult(data: Boolean) {
        if (data) {
            val picker = MediaPicker(host)
            val mediaTypes = MediaType2.ofImage()
            val builder = PickerBuilder(picker, mediaTypes, false)
            builder.countable(false)
            builder.capture(false)
            val fileName = StringResolver.getString(StringIds.FILE_PROVIDER)
            val fileProvider = CaptureConfig(true, fileName, "oye")
            (builder.config).captureConfig = fileProvider
            builder.maxSelectable(1)

            val sizeChecker = VideoSizeChecker(10000, 15000, 26214400)
            builder.addFilter(sizeChecker)
            builder.gridExpectedSize(host.resources.getDimensionPixelSize(DimenRes.dp_118))
            builder.restrictOrientation(1)
            builder.thumbnailScale(0.85f)
            val imageLoader = GlideImageLoader()
            val pickerTask = builder.config
            pickerTask.imageLoader = imageLoader
            pickerTask.selectedCallback = MultiCallback(MultiCallback.KIND_13)
            builder.originalEnable(false)
            builder.autoHideToolbarOnSingleTap(true)
            builder.maxOriginalSize(10)
            builder.showSingleMediaType(true)
            val pickerTask2 = builder.config
            pickerTask2.checkedCallback = MultiPurposeCallback.certVideoCallback
            // Launches the picker; 24 is the request code its selection comes back under, so the
            // host's result handling must check that same value.
            builder.forResult(24)
        }
    }

    override fun onDetails(data: Boolean, list: List<List<String>>) {
        val isDenied = data
        // list[0] is read without a size check, so callers must pass at least one group; an empty
        // first group shows no dialog.
        if (!isDenied && !(list[0] as Collection<*>).isEmpty()) {
            val title = host.getString(StringIds.permission_setting_tip)
            val message = PermissionMessages.buildPermissionMessage(list)
            val cancelText = host.getString(StringIds.cancel)
            val settingsText = host.getString(StringIds.main_me_v2_item_title_setting)
            // The dialog goes on the child fragment manager with tag ShowPhoto, and
            // PhotoSettingsCancelAction and OpenSettingsDialogAction(host) follow the cancel and
            // settings texts in that order.
            CommonConfirmDialog.newInstance(
                title, message, cancelText, settingsText,
                PhotoSettingsCancelAction,
                OpenSettingsDialogAction(host)
            ).show(host.childFragmentManager, "ShowPhoto")
        }
    }
}
