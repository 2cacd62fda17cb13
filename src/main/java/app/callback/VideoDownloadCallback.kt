package app.callback

import com.galnovo.main.activity.CertificationVideoPreviewActivity
import java.io.File
import top.zibin.luban.OnCompressListener

class VideoDownloadCallback(val file: File, val activity: CertificationVideoPreviewActivity
) : OnCompressListener{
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
        // uploaded; a source small enough to stay uncompressed comes back as t and is kept.
        if (t != file && file.exists()) {
            file.delete()
        }
        CertificationVideoPreviewActivity.uploadVideoWithCover(activity, t)
    }
}
