package app.picker

import android.content.pm.ActivityInfo
import app.capture.CaptureConfig
import app.ids.MediaType2
import com.zhihu.matisse.listener.OnSelectedListener
import imageloader.ImageLoader
import page.BaseTabPage

/**
 * The media picker's settings for one opening: the types offered, how many items, the checks each
 * item must pass, the grid, camera capture and the listeners. One shared instance, cleared by each
 * PickerBuilder and read by the picker screen.
 */
class PickerConfig private constructor() {
    @JvmField var mimeTypes: Set<MediaType2>? = null
    @JvmField var mediaTypeExclusive = false
    @JvmField var countable = false
    @JvmField var maxSelectable = 1
    @JvmField var filters: MutableList<BaseTabPage>? = null
    @JvmField var capture = false
    @JvmField var captureConfig: CaptureConfig? = null
    @JvmField var gridExpectedSize = 0
    @JvmField var orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    @JvmField var thumbnailScale = 0.5f
    @JvmField var imageEngine: ImageLoader? = null
    @JvmField var onSelectedListener: OnSelectedListener? = null
    @JvmField var onCheckedListener: DialogActionListener? = null
    @JvmField var showPreview = true
    @JvmField var originalable = false
    @JvmField var originalMaxSize = Int.MAX_VALUE
    @JvmField var autoHideToolbar = false

    /** Back to the defaults, so nothing set for an earlier opening carries over. */
    fun reset() {
        mimeTypes = null
        mediaTypeExclusive = false
        countable = false
        maxSelectable = 1
        filters = null
        capture = false
        captureConfig = null
        gridExpectedSize = 0
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        thumbnailScale = 0.5f
        imageEngine = null
        onSelectedListener = null
        onCheckedListener = null
        showPreview = true
        originalable = false
        originalMaxSize = Int.MAX_VALUE
        autoHideToolbar = false
    }

    companion object {
        @JvmField
        val config = PickerConfig()
    }
}
