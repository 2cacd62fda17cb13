package app.ids

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.event.FaqStore
import app.picker.PickerConfig
import com.galnovo.matisse.ui.MatisseActivity
import java.lang.ref.WeakReference
import page.BaseTabPage

/**
 * Sets up one opening of the media picker on the shared PickerConfig, then starts the picker
 * screen for a result. picker is the FaqStore built from the activity (and fragment) that gets
 * the result.
 */
class PickerBuilder(private val picker: FaqStore, mimeTypes: Set<MediaType2>, mediaTypeExclusive: Boolean) {

    val spec: PickerConfig = PickerConfig.config

    init {
        spec.reset()
        spec.mimeTypes = mimeTypes
        spec.mediaTypeExclusive = mediaTypeExclusive
    }

    /** Numbers the picked items in the grid instead of ticking them. */
    fun countable(countable: Boolean) = apply { spec.countable = countable }

    /** Offers the camera as the first grid cell. */
    fun capture(enable: Boolean) = apply { spec.capture = enable }

    fun maxSelectable(maxSelectable: Int) = apply {
        require(maxSelectable >= 1) { "maxSelectable must be greater than or equal to one" }
        spec.maxSelectable = maxSelectable
    }

    fun addFilter(filter: BaseTabPage) = apply {
        val filters = spec.filters ?: ArrayList<BaseTabPage>().also { spec.filters = it }
        filters.add(filter)
    }

    fun gridExpectedSize(size: Int) = apply { spec.gridExpectedSize = size }

    fun restrictOrientation(orientation: Int) = apply { spec.orientation = orientation }

    fun thumbnailScale(scale: Float) = apply {
        require(scale > 0f && scale <= 1f) { "Thumbnail scale must be between (0.0, 1.0]" }
        spec.thumbnailScale = scale
    }

    fun showPreview(showPreview: Boolean) = apply { spec.showPreview = showPreview }

    fun originalEnable(enable: Boolean) = apply { spec.originalable = enable }

    fun maxOriginalSize(size: Int) = apply { spec.originalMaxSize = size }

    fun autoHideToolbarOnSingleTap(enable: Boolean) = apply { spec.autoHideToolbar = enable }

    /** Starts the picker; the result comes back to the fragment if there is one, else to the activity. */
    fun forResult(requestCode: Int) {
        val activity = (picker.primary as WeakReference<*>?)?.get() as Activity? ?: return
        val intent = Intent(activity, MatisseActivity::class.java)
        val fragment = (picker.secondary as WeakReference<*>?)?.get() as Fragment?
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
