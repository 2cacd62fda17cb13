/*
 * Listens for a Luban image compression and then uploads through EditAlbumActivity. On success it
 * deletes the original and uploads the compressed file; on failure it uploads the original.
 */
package app.callback

import com.galnovo.main.activity.EditAlbumActivity
import java.io.File
import top.zibin.luban.OnCompressListener

class ImageCompressCallback(private val file:File,private val activity: EditAlbumActivity) : OnCompressListener {
    override fun onStart() {
    }

    override fun onSuccess(cover: File) {
        if (file.exists()){
            file.delete()
        }
        EditAlbumActivity.uploadFile(activity, cover)
    }

    override fun onError(e: Throwable) {
        EditAlbumActivity.uploadFile(activity, file)
    }
}
