package app.callback

import app.compress.CompressListener
import com.galnovo.main.activity.CertificationVideoPreviewActivity
import java.io.File

class VideoDownloadCallback(val file: File, val activity: CertificationVideoPreviewActivity
) : CompressListener{
    /**
     * If compression fails, the original file is uploaded instead.
     */
    override fun onError(e: Throwable) {
        CertificationVideoPreviewActivity.uploadVideoWithCover(activity, file)
    }

    override fun onStart() {
    }

    override fun onSuccess(t: File) {
        // The compressed result t replaces the source, so the source is deleted before t is
        // uploaded.
        if (file.exists()) {
            file.delete()
        }
        CertificationVideoPreviewActivity.uploadVideoWithCover(activity, t)
    }
}
