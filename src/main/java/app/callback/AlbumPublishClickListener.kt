/*
 * Handles the debounced publish button of the album editor and branches on editAlbumType. Type 1
 * shows a progress dialog, takes the first video frame, writes it as a JPEG next to the video and
 * passes that file to Luban compression, whose ImageCompressCallback continues the work. If
 * extraction or writing fails, it shows a toast and dismisses the dialog. Type 2 shows a dialog
 * and uploads the chosen image through a lazily created UploadQnImpl, reporting to an
 * EditAlbumPlayerListener. Any other type does nothing, and type 1 also does nothing when config
 * is null or the path is empty.
 */
package app.callback

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.View
import app.welsario.MultiCallback
import app.res5.UserSession
import app.drawable.StringRes
import top.zibin.luban.Luban
import app.util2.DebouncedClickListener
import app.util2.StringResolver
import app.util2.ToastUtil
import com.galnovo.common.upload.UploadQnImpl
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.EditAlbumActivity
import java.io.File
import java.io.FileOutputStream
import java.util.Arrays
import upload.UploadItem

internal class AlbumPublishClickListener(val activity: EditAlbumActivity) :
    DebouncedClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val c = activity
        when (c.editAlbumType) {
            1 -> {
                val path =
                    c.mediaVideoPath
                if (c.config != null && !TextUtils.isEmpty(path)) {
                    // Holding the activity's lock makes the null check and the creation of
                    // progressDialog a single step.
                    synchronized(c) {
                        if (c.progressDialog == null) {
                            c.progressDialog = DialogUitl.createProgressDialog(
                                c.mContext,
                                StringResolver.getString(StringRes.video_pub_ing)
                            )
                        }
                        c.progressDialog?.show()
                    }

                    // Take the first frame of the video as its cover image
                    var mmr: MediaMetadataRetriever? = null
                    var bitmap: Bitmap? = null
                    try {
                        mmr = MediaMetadataRetriever()
                        mmr.setDataSource(path)
                        bitmap = mmr.getFrameAtTime(
                            0,
                            MediaMetadataRetriever.OPTION_CLOSEST
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        mmr?.release()
                    }
                    if (bitmap != null) {
                        // For a path such as /x/clip.mp4 the cover becomes /x/clip.jpg, while a
                        // path without that suffix just gets .jpg appended, as in /x/clip.mov.jpg.
                        val fileImg = path?.removeSuffix(".mp4") + ".jpg"
                        var file: File? = File(fileImg)
                        var outputStream: FileOutputStream? = null
                        try {
                            outputStream = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            outputStream.flush()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Clearing file sends a failed or partial write to the failure toast
                            // below instead of into compression.
                            file = null
                        } finally {
                            outputStream?.close()
                        }

                        // The bitmap is only needed until it has been written, so it is recycled
                        // before compression starts.
                        bitmap.recycle()
                        if (file != null) {
                            val builder =
                                Luban.with(c)
                            builder.load(file)
                            // Luban leaves files under 8 KB uncompressed.
                            builder.ignoreBy(8)
                            builder.setTargetDir(UserSession.IMAGE_DIR)
                            builder.setRenameListener(MultiCallback.KIND_2_)
                            builder.setCompressListener(ImageCompressCallback(
                                file,
                                c
                            ))
                            builder.launch()
                            // Returning here skips the failure toast and leaves the progress
                            // dialog showing while compression runs asynchronously.
                            return
                        }
                    }
                    // This is reached when no frame could be extracted or the JPEG could not be
                    // written.
                    ToastUtil.showRes(StringRes.video_cover_img_failed)
                    c.dismissDialog()
                }
            }
            2 -> {
                val path = c.mediaImagePath
                val file = File(path)
                // If the image file is missing, nothing happens: no dialog appears and no message
                // is shown.
                if (file.exists()) {
                    synchronized(c) {
                        if (c.dialog == null) {
                            c.dialog = DialogUitl.createDefaultProgressDialog(c.mContext)
                        }
                        if (c.dialog != null) {
                            c.dialog?.show()
                        }
                    }

                    // The uploader is created once and reused on later clicks.
                    if (c.optionsHolder == null) {
                        c.optionsHolder = UploadQnImpl(c.mContext)
                    }
                    c.optionsHolder?.upload(
                        Arrays.asList(UploadItem(file)),
                        true,
                        EditAlbumPlayerListener(c, 5)
                    )
                }
            }
        }
    }
}
