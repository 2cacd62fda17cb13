/*
 * A single-screen media picker built in code: a grid of the device's media over a confirm button.
 * loadEntries fills entries from MediaStore once in onCreate. Taps on the grid go through toggle,
 * which enforces the pick limit and the config's size checks and keeps picked in tap order. Each
 * change runs notifySelection, which informs the config's callbacks and refreshes the button.
 * returnPicks sends the picked uris and paths back as the activity result.
 */
package com.galnovo.matisse.ui

import android.content.ContentUris
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.PickerConfig
import app.res3.StringIds
import media.MediaItem

/**
 * The media picker: a grid of the device's images and videos of the types PickerConfig offers, newest first. A tap
 * picks or drops an item (at most maxCount, each passing the config's checks); the button returns the picks as
 * "extra_result_selection" (content uris) and "extra_result_selection_path" (file paths).
 */
class MatisseActivity : AppCompatActivity() {

    /**
     * A plain class, so equality is by identity; picked.remove and contains work because they get
     * the very objects held in entries.
     */
    class Entry(val uri: Uri, val path: String?, val size: Long, val duration: Long)

    /**
     * Read once when the activity is built, so the config must be set before it starts.
     */
    val config = PickerConfig.config
    val entries = ArrayList<Entry>()
    val picked = ArrayList<Entry>()
    lateinit var applyButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to the views created after.
        setTheme(config.theme)
        super.onCreate(savedInstanceState)
        // A value of 0 or less leaves the orientation to the system.
        if (config.orientation > 0) {
            requestedOrientation = config.orientation
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, config.spanCount)
        grid.adapter = GridAdapter()
        // With height 0 and weight 1, the grid takes all the space the button leaves.
        root.addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        applyButton = Button(this)
        applyButton.setOnClickListener { returnPicks() }
        root.addView(applyButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        loadEntries()
        updateApplyButton()
    }

    /** Reads the device's media of the offered MIME types, newest first. */
    fun loadEntries() {
        // No configured types means an empty grid: a null list returns here, and an empty one
        // returns on the next line.
        val types = config.selected?.map { it.mimeType } ?: return
        if (types.isEmpty()) return
        val filesUri = MediaStore.Files.getContentUri("external")
        // One placeholder per type, so two types give "mime_type IN (?,?)", with the types passed
        // as the arguments.
        val selection = MediaStore.MediaColumns.MIME_TYPE + " IN (" + types.joinToString(",") { "?" } + ")"
        // Read by index below, so the order here must match getLong(0), getString(1), getLong(2)
        // and getLong(3).
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, "duration")
        // use closes the cursor when done; a null cursor skips the block and leaves the list
        // empty.
        contentResolver.query(filesUri, columns, selection, types.toTypedArray(), MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                // A content uri made of the files collection plus the row id.
                val uri = ContentUris.withAppendedId(filesUri, cursor.getLong(0))
                entries.add(Entry(uri, cursor.getString(1), cursor.getLong(2), cursor.getLong(3)))
            }
        }
    }

    /** Picks or drops the entry; returns whether it is picked now. */
    fun toggle(entry: Entry): Boolean {
        // A tap on a picked item always drops it, even at the limit.
        if (picked.remove(entry)) {
            notifySelection()
            return false
        }
        // At the limit, a new pick is refused without a message.
        if (picked.size >= config.maxCount) {
            return false
        }
        val item = MediaItem(entry.uri, entry.size, entry.duration)
        // A check applies only if one of its validators matches this uri; the first reason found
        // is shown and the pick is refused.
        for (check in config.filter ?: emptyList()) {
            if (check.getValidators().any { it.matches(contentResolver, entry.uri) }) {
                val reason = check.checkVideoSize(this, item)
                if (reason != null) {
                    Toast.makeText(this, reason.message, Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        picked.add(entry)
        notifySelection()
        return true
    }

    fun notifySelection() {
        val uris = picked.map { it.uri }
        // A missing path becomes "", so the paths list stays in step with the uris list.
        val paths = picked.map { it.path ?: "" }
        config.selectedCallback?.checkPaths(uris, paths)
        config.callback?.onSelected(uris, paths)
        updateApplyButton()
    }

    fun updateApplyButton() {
        // The count is added only when something is picked: three picks append " (3)".
        applyButton.text = getString(StringIds.confirm) + if (picked.isEmpty()) "" else " (" + picked.size + ")"
        // Disabled with no picks, so an empty result is never returned.
        applyButton.isEnabled = picked.isNotEmpty()
    }

    fun returnPicks() {
        val data = Intent()
        data.putParcelableArrayListExtra("extra_result_selection", ArrayList(picked.map { it.uri }))
        data.putStringArrayListExtra("extra_result_selection_path", ArrayList(picked.map { it.path ?: "" }))
        // The original-size flag is always false.
        data.putExtra("extra_result_original_enable", false)
        setResult(RESULT_OK, data)
        finish()
    }

    inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Square cells: a 1080px wide grid with 4 columns gives 270px. Before the parent has a
            // width, side is 0 and the cell wraps its content.
            val side = parent.width / config.spanCount
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (side > 0) side else ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = entries[position]
            val image = holder.itemView as ImageView
            // A configured size wins: 200 × 0.5 gives 100. Otherwise the cell height is used.
            val size = if (config.thumbnailSize > 0) (config.thumbnailSize * config.thumbnailScale).toInt() else image.layoutParams.height
            config.imageLoader?.loadImageWithThumbnail(this@MatisseActivity, size, ColorDrawable(0xFFDDDDDD.toInt()), image, entry.uri)
            // Half alpha marks a picked item, so a recycled view shows the right state.
            image.alpha = if (picked.contains(entry)) 0.5f else 1f
            // The alpha follows toggle's result, so a refused pick keeps the cell fully opaque.
            image.setOnClickListener { v: View ->
                v.alpha = if (toggle(entry)) 0.5f else 1f
            }
        }

        override fun getItemCount() = entries.size
    }
}
