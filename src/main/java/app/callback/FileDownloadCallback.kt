package app.callback

import top.zibin.luban.OnCompressListener
import com.galnovo.main.activity.HostVerifyActivity
import java.io.File

class FileDownloadCallback(private val file: File, private val activity: HostVerifyActivity) : OnCompressListener {
    override fun onStart() {}

    /**
     * The parameter is the result; this.file is the input, deleted on success unless Luban hands it
     * back unchanged (under ignoreBy).
     */
    override fun onSuccess(file: File) {
        if (this.file.exists() && this.file != file) {
            this.file.delete()
        }
        HostVerifyActivity.uploadVideo(activity, file)
    }

    override fun onError(e: Throwable) {
        // On error the input file is passed on instead.
        HostVerifyActivity.uploadVideo(activity, file)
    }
}
