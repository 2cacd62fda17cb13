package com.galnovo.matisse.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.Toast
import app.picker.PickerConfig
import java.io.File
import media.MediaItem

/**
 * The media picker screen. It lets the system's document picker list the media of the types in
 * PickerConfig.config, keeps at most maxSelectable of the picked items that pass every check,
 * copies each into the app's cache so callers get a file path, tells the config's selection
 * listener, and returns the items as "extra_result_selection" (content URIs) and
 * "extra_result_selection_path" (paths). Cancelling returns RESULT_CANCELED.
 */
class MatisseActivity : Activity() {

    private val spec = PickerConfig.config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (spec.orientation != -1) {
            requestedOrientation = spec.orientation
        }
        if (savedInstanceState != null) {
            return
        }
        val mimeTypes = spec.mimeTypes?.map { it.mimeType }?.toTypedArray() ?: arrayOf("*/*")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (mimeTypes.size == 1) mimeTypes[0] else "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1)
        try {
            startActivityForResult(intent, REQUEST_PICK)
        } catch (e: Exception) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) {
            return
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val picked = ArrayList<Uri>()
        val clip = data.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) {
                clip.getItemAt(i).uri?.let { picked.add(it) }
            }
        } else {
            data.data?.let { picked.add(it) }
        }
        val uris = ArrayList<Uri>()
        val paths = ArrayList<String>()
        for (uri in picked) {
            if (uris.size >= spec.maxSelectable) {
                break
            }
            if (!accepted(uri)) {
                continue
            }
            val path = copyToCache(uri) ?: continue
            uris.add(uri)
            paths.add(path)
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        spec.onSelectedListener?.onSelected(uris, paths)
        val result = Intent()
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths)
        setResult(RESULT_OK, result)
        finish()
    }

    /** Every check whose types match the item must accept it; a refusal is shown as a toast. */
    private fun accepted(uri: Uri): Boolean {
        val filters = spec.filters ?: return true
        val item = MediaItem(uri, sizeOf(uri), durationOf(uri))
        for (filter in filters) {
            if (filter.validators.none { it.matches(contentResolver, uri) }) {
                continue
            }
            val reason = filter.checkVideoSize(this, item) ?: continue
            Toast.makeText(this, reason.message, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun sizeOf(uri: Uri): Long {
        contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0)
            }
        }
        return 0L
    }

    private fun durationOf(uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(this, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    /** The item's bytes in a cache file named after its display name; null when it cannot be read. */
    private fun copyToCache(uri: Uri): String? {
        var name: String? = null
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0)
            }
        }
        val dir = File(cacheDir, "picker")
        dir.mkdirs()
        val file = File(dir, System.currentTimeMillis().toString() + "_" + (name ?: "media"))
        return try {
            val input = contentResolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val REQUEST_PICK = 1
        const val EXTRA_RESULT_SELECTION = "extra_result_selection"
        const val EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path"
    }
}
