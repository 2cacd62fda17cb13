/*
 * Each builder resets the one shared PickerConfig and stores the wanted media types and the
 * single-type flag. Chained setters then write further options straight into that config.
 * forResult starts the picker activity with an intent that carries no extras, leaving every option
 * on the shared config. The result returns to the caller's fragment or activity.
 */
package app.ids

import android.content.Intent
import app.event.MediaPicker
import app.picker.PickerConfig
import com.galnovo.matisse.ui.MatisseActivity
import page.BaseTabPage

/**
 * Sets up the next media pick on the shared PickerConfig, starting from its defaults, and opens the picker.
 */
class PickerBuilder(private val picker: MediaPicker, types: Set<MediaType2>, singleMediaType: Boolean) {
    val config: PickerConfig = PickerConfig.config
    val spec get() = config

    init {
        // Reset comes first so that settings from an earlier pick do not carry into this one.
        // Because the config is shared, creating a second builder before forResult also wipes the
        // first builder's settings.
        config.reset()
        config.selected = types
        config.singleMediaType = singleMediaType
    }

    fun countable(countable: Boolean) = apply { config.showSelectedCount = countable }

    fun capture(enable: Boolean) = apply { config.captureEnabled = enable }

    fun maxSelectable(max: Int) = apply { config.maxCount = max }

    /**
     * The filter list is created on the first add and then kept on the config.
     */
    fun addFilter(filter: BaseTabPage) = apply { (config.filter ?: ArrayList<BaseTabPage>().also { config.filter = it }).add(filter) }

    fun gridExpectedSize(size: Int) = apply { config.thumbnailSize = size }

    fun restrictOrientation(orientation: Int) = apply { config.orientation = orientation }

    fun thumbnailScale(scale: Float) = apply { config.thumbnailScale = scale }

    fun originalEnable(enable: Boolean) = apply { config.originalEnabled = enable }

    fun maxOriginalSize(size: Int) = apply { config.originalMaxSize = size }

    fun autoHideToolbarOnSingleTap(enable: Boolean) = apply { config.autoHide = enable }

    fun showPreview(show: Boolean) = apply { config.previewEnabled = show }

    fun showSingleMediaType(single: Boolean) = apply { config.singleMediaType = single }

    /** Opens the picker; its result comes back to the fragment, or else the activity, under requestCode. */
    fun forResult(requestCode: Int) {
        // With no activity left, nothing opens and no result will arrive.
        val activity = picker.activityRef.get() ?: return
        val intent = Intent(activity, MatisseActivity::class.java)
        val fragment = picker.fragmentRef.get()
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
