/*
 * Shows the photos picked for a new post plus a trailing add slot, up to 6 items, or 1 in single
 * mode. getItemCount and getItemViewType together decide whether the add slot appears: it is
 * present only while the list is below the cap, and it sits at position photos.size.
 * onCreateViewHolder maps type 1 to a photo row, 2 to a video row and 3 to the add slot, and
 * onBindViewHolder routes each row's click to PublishPhotoListener.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import com.galnovo.main.bean.FeedPublishItemData
import image.glide.ImageLoader2

class PublishPhotoAdapter(
    val context: Context,
    var singleMode: Boolean,
    val listener: PublishPhotoListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var photos: ArrayList<FeedPublishItemData> = ArrayList()

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var photoView: ImageView = itemView.findViewById(ViewIds.photo_imageView)
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var photoView: ImageView = itemView.findViewById(ViewIds.photo_imageView)
        var videoIcon: ImageView = itemView.findViewById(ViewIds.video_icon)
    }

    class AddPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoViewHolder -> {
                holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                    // The listener receives the position captured at bind time.
                    override fun onNoDoubleClick(v: View) {
                        listener.onPhotoClick(v, position)
                    }
                })
                // Photo rows load from the item's uri.
                val uriString = photos[position].uri.toString()
                ImageLoader2.loadWithColorPlaceholder(context, uriString, holder.photoView)
            }
            is VideoViewHolder -> {
                holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        // Clicks on a video row are reported through onPhotoLongClick.
                        listener.onPhotoLongClick(v, position)
                    }
                })
                // Video rows load the thumbnail from the item's path instead of its uri.
                val path = photos[position].path
                ImageLoader2.loadWithColorPlaceholder(context, path, holder.photoView)
                holder.videoIcon.visibility = View.VISIBLE
            }
            is AddPhotoViewHolder -> {
                holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        listener.onAddClick(v)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // Items plus a trailing add slot, capped at 1 in single mode and 6 otherwise
        val maxCount = if (singleMode) 1 else 6
        // For example, 3 photos in normal mode give a count of 4, with the add slot last; 6 or
        // more photos keep the count at 6 with no add slot; in single mode an empty list gives 1
        // (the add slot), and one item gives 1 (that item).
        return if (photos.size <= maxCount - 1) photos.size + 1 else maxCount
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // This matches only while the count includes the add slot, since at the cap no
            // position reaches photos.size.
            position == photos.size -> 3
            // In single mode every item row is treated as a video row.
            singleMode -> 2
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(context).inflate(LayoutRes.item_feed_photo_publish, parent, false)
                PhotoViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(LayoutRes.item_feed_photo_publish, parent, false)
                VideoViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(context).inflate(LayoutRes.item_feed_photo_publish_add, parent, false)
                AddPhotoViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(LayoutRes.item_feed_photo_publish_add, parent, false)
                AddPhotoViewHolder(view)
            }
        }
    }

    interface PublishPhotoListener {
        fun onPhotoClick(view: View, position: Int)
        fun onAddClick(view: View)
        fun onPhotoLongClick(view: View, position: Int)
    }
}
