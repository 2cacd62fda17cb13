package app.match

import java.io.File
import top.zibin.luban.OnCompressListener

// 视频文件压缩监听
class FileUploadCallback(
    private val file: File,
    private val owner: CertificationVideoFragment
) : OnCompressListener {
    override fun onStart() {}
    /**
     * After a successful compression the source is deleted and only the compressed copy is
     * uploaded; a source that Luban hands back unchanged (under ignoreBy) is kept and uploaded.
     */
    override fun onSuccess(targetFile: File) {
        if (file.exists() && file != targetFile) {
            file.delete()
        }
        CertificationVideoFragment.uploadFile(owner, targetFile)
    }

    /**
     * The source is not deleted on this path.
     */
    override fun onError(e: Throwable) {
        // 压缩失败就上传源文件
        CertificationVideoFragment.uploadFile(owner, file)
    }
}
