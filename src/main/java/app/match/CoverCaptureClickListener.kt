/*
 * Runs when the cover capture button is tapped. It shows a loading dialog that cannot be
 * cancelled, grabs the video's first frame and writes it as a JPEG beside the video, then hands
 * that file to Luban for compression with FileUploadCallback as the listener. The dialog is stored
 * on the fragment so later callbacks can update or close it. If the frame grab or the file write
 * fails, the cover stays null and the cover-failed tip is shown.
 */
package app.match

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import callback.CoverCompressFilter
import app.res3.R
import app.util2.DebouncedClickListener
import top.zibin.luban.Luban
import app.res5.UserSession

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CoverCaptureClickListener(private val fragment: CertificationVideoFragment) : DebouncedClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val dialog = AppCompatDialog(fragment.requireActivity(), R.style.dialog)
        dialog.setContentView(R.layout.dialog_feed_publish_loading)
        dialog.findViewById<TextView>(R.id.tips)?.setText(fragment.getString(R.string.feed_publishing_tips))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        fragment.dialog = dialog
        dialog.show()

        // Errors from the frame grab are caught in the inner block, so the retriever is still
        // released; the outer catch covers anything thrown outside it, and both paths yield null.
        val bitmap = try {
            val mmdl = MediaMetadataRetriever()
            var bm: Bitmap? = null
            try {
                mmdl.setDataSource(fragment.videoPath)
                bm = mmdl.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mmdl.release()
            }
            bm
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val coverFile = if (bitmap != null) {
            var coverFile1: File?
            // The cover image sits next to the video, with a .jpg extension
            val coverFile0 = File(fragment.videoPath?.removeSuffix(".mp4") + ".jpg")
            var os: FileOutputStream? = null
            coverFile1 = try {
                os = FileOutputStream(coverFile0)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                os.flush()
                os.close()
                coverFile0
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                try {
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The bitmap is recycled whether or not the write succeeded, since only the file is
            // used after this point.
            bitmap.recycle()
            coverFile1
        } else {
            null
        }

        if (coverFile != null) {
            val builder = Luban.with(fragment.activity)
            builder.load(coverFile)
            builder.ignoreBy(8)
            builder.setTargetDir(UserSession.defaultTitle)
            builder.filter(CoverCompressFilter.INSTANCE)
            builder.setCompressListener(FileUploadCallback(coverFile, fragment))
            builder.launch()
        } else {
            fragment.showDialogTips(fragment.getString(R.string.video_cover_img_failed))
        }
    }

}
