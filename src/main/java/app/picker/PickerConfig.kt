package app.picker

import app.capture.CaptureConfig
import app.ids.MediaTheme
import app.ids.MediaType2
import com.zhihu.matisse.listener.OnCheckedListener
import com.zhihu.matisse.listener.OnSelectedListener
import imageloader.ImageLoader
import page.BaseTabPage

/**
 * The settings of the next media pick, in one shared instance: PickerBuilder resets and fills it, MatisseActivity
 * reads it. selected holds the types offered, maxCount how many items may be picked.
 */
class PickerConfig {
    var selected: Set<MediaType2>? = null
    var showCamera = true
    var previewEnabled = false
    var theme = MediaTheme.Matisse_Zhihu
    var orientation = 0
    var rotate = false
    var minCount = 1
    var filter: MutableList<BaseTabPage>? = null
    var captureEnabled = false
    var captureConfig: CaptureConfig? = null
    var spanCount = 3
    var thumbnailSize = 0
    var thumbnailScale = 0.5f
    var imageLoader: ImageLoader? = null
    var autoHide = false
    var enableCrop = false
    var maxCount = Int.MAX_VALUE
    var showSelectedCount = true
    var originalEnabled = false
    var originalMaxSize = Int.MAX_VALUE
    var singleMediaType = false
    var selectedCallback: MediaSelectListener? = null
    var callback: OnSelectedListener? = null
    var checkedCallback: OnCheckedListener? = null
    var typeFilter: DialogActionListener? = null
    var imageEngine: ImageLoader? get() = imageLoader; set(value) { imageLoader = value }
    var onSelectedListener: OnSelectedListener? get() = callback; set(value) { callback = value }
    var onCheckedListener: DialogActionListener? get() = typeFilter; set(value) { typeFilter = value }

    /** Back to the defaults, so no value of an earlier pick carries over. */
    fun reset() {
        selected = null; showCamera = true; previewEnabled = false; theme = MediaTheme.Matisse_Zhihu
        orientation = 0; rotate = false; minCount = 1; filter = null; captureEnabled = false; captureConfig = null
        spanCount = 3; thumbnailSize = 0; thumbnailScale = 0.5f; imageLoader = null; autoHide = false
        enableCrop = false; maxCount = Int.MAX_VALUE; showSelectedCount = true; originalEnabled = false
        originalMaxSize = Int.MAX_VALUE; singleMediaType = false; selectedCallback = null; callback = null
        checkedCallback = null; typeFilter = null
    }

    companion object {
        @JvmStatic
        val config = PickerConfig()
    }
}
