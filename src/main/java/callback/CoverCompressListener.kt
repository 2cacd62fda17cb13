package callback

import com.galnovo.main.activity.HostVerifyActivity
import java.io.File
import top.zibin.luban.OnCompressListener

/**
 * Uploads the host verification video with its compressed cover; if compression fails, with the
 * cover as it was written.
 */
class CoverCompressListener(val file: File, val activity: HostVerifyActivity) : OnCompressListener {
    override fun onStart() {
    }

    override fun onSuccess(compressed: File) {
        // The compressed copy replaces the written cover.
        if (compressed != file && file.exists()) {
            file.delete()
        }
        HostVerifyActivity.uploadVideo(activity, compressed)
    }

    override fun onError(e: Throwable) {
        HostVerifyActivity.uploadVideo(activity, file)
    }
}
