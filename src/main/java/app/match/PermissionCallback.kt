/*
 * Handles the result of a permission request made for the certification photo screen. When
 * permission is granted, it configures an image picker with capture, counting, Glide loading and
 * size limits, and then launches it for a result. When permission is refused and denied
 * permissions are reported, it offers a dialog that leads to the app settings. The selection limit
 * depends on singleSelect and on how many photos the owner's adapter already holds, and the
 * request code passed to forResult keeps the two modes apart.
 */
package app.match

import app.base.ResultCallback
import app.welsario.MultiCallback
import app.callback.MultiPurposeCallback
import app.capture.CaptureConfig
import app.event.MediaPicker
import app.ids.MediaType2
import app.ids.PickerBuilder
import app.image.GlideImageLoader
import app.dialog.CommonConfirmDialog
import app.res3.DimenRes
import app.res3.StringIds
import app.picker.PickerConfig
import app.util2.PermissionMessages
import app.util2.StringResolver

class PermissionCallback(private val owner: CertificationPhotoFragment, private val singleSelect: Boolean) : ResultCallback<Any?>() {

    override fun onResult(param: Any?) {
        // Expects a Boolean; any other value throws ClassCastException.
        val result: Boolean = param as Boolean
        if (result) {
            val pickerHost = MediaPicker(owner)
            val mediaSet = MediaType2.ofImage()
            val pickerBuilder = PickerBuilder(
                pickerHost,
                mediaSet,
                false
            )
            pickerBuilder.countable(true)
            pickerBuilder.capture(true)
            // Capture uses the file provider authority read from string resources.
            val config = CaptureConfig(true, StringResolver.getString(StringIds.FILE_PROVIDER), "oye")
            (pickerBuilder.config as PickerConfig).captureConfig = config
            // Single mode picks one item, otherwise fill the remaining of six slots
            val mediaSlotsRemaining = if (singleSelect) 1 else 6 - (owner.photoAdapter?.photoList?.size ?: 0)
            // With four photos already added, multi mode allows 6 - 4 = 2. A missing adapter or
            // list counts as zero and gives 6.
            pickerBuilder.maxSelectable(mediaSlotsRemaining)
            pickerBuilder.gridExpectedSize(owner.resources.getDimensionPixelSize(DimenRes.dp_118))
            pickerBuilder.restrictOrientation(1)
            pickerBuilder.thumbnailScale(0.85f)
            val imageLoader = GlideImageLoader()
            (pickerBuilder.config as PickerConfig).imageLoader = imageLoader
            (pickerBuilder.config as PickerConfig).selectedCallback = MultiCallback(MultiCallback.KIND_12)
            pickerBuilder.originalEnable(true)
            pickerBuilder.maxOriginalSize(10)
            pickerBuilder.autoHideToolbarOnSingleTap(true)
            val multiCallback = MultiPurposeCallback.coinSkuCallback
            (pickerBuilder.config as PickerConfig).checkedCallback = multiCallback
            // Single picks use code 25 and multi picks use 24, so the two modes return under
            // different codes.
            val rid = if (singleSelect) {
                25
            } else {
                24
            }
            pickerBuilder.forResult(rid)
        }
    }

    override fun onDetails(param: Any?, deniedPermissions: List<List<String>>) {

        val result: Boolean = param as Boolean
        // Requires at least one entry in deniedPermissions, or the index throws. The dialog
        // appears only when permission was not granted and the first list is non-empty.
        if (!result && !deniedPermissions[0].isEmpty()) {
            CommonConfirmDialog.newInstance(
                owner.getString(StringIds.permission_setting_tip),
                PermissionMessages.getMessage(deniedPermissions),
                owner.getString(StringIds.cancel),
                owner.getString(StringIds.main_me_v2_item_title_setting),
                PermissionSettingsCancelAction,
                OpenAppSettingsAction(owner)
            ).show(owner.childFragmentManager, "ShowPhoto")
        }
    }
}
