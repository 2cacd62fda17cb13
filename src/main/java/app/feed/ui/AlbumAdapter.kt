/*
 * Shows a list of album thumbnails behind a fixed add entry at position 0, so adapter position n
 * maps to albums[n - 1]. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the row. An add row reports
 * listener.onSelected(null, position), and an album row shows a blurred thumbnail, video and
 * privacy marks and reports a click with its album. The albums list is read on every count and
 * bind, so a caller replacing it must also notify the adapter.
 */
package app.feed.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.base.SelectionListener
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.DrawableBitmapConverter
import com.galnovo.common.custom.blurry.Blurry
import com.galnovo.main.bean.MainMeCommonDisplayInfoBean
import image.glide.ImageLoader2

/** View type constants */
private const val VIEW_TYPE_ALBUM = 745
private const val VIEW_TYPE_ADD_ALBUM = 744

/**
 * The item count is always one more than the albums size, so a null or empty list still shows the
 * add entry alone.
 */
class AlbumAdapter(
    val context: Context,
    val listener: SelectionListener<MainMeCommonDisplayInfoBean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null is treated like an empty list by getItemCount and onBindViewHolder.
     */
    var albums: ArrayList<MainMeCommonDisplayInfoBean>? = null

    override fun getItemViewType(position: Int): Int {
        // The first position is the add-album entry
        return if (position == 0) VIEW_TYPE_ADD_ALBUM else VIEW_TYPE_ALBUM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        if (VIEW_TYPE_ADD_ALBUM == viewType) {
            val itemView = LayoutInflater.from(context).inflate(LayoutRes.item_user_home_v3_preview_album_add, parent, false)
            viewHolder = AddAlbumViewHolder(itemView)
            // The add holder is marked not recyclable, so it is not reused for another position.
            viewHolder.setIsRecyclable(false)
        } else {
            val itemView = LayoutInflater.from(context).inflate(LayoutRes.item_user_home_private_album, parent, false)
            viewHolder = AlbumViewHolder(itemView)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddAlbumViewHolder) {
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener.onSelected(null, position)
                }
            })
        } else if (holder is AlbumViewHolder) {
            // Position 1 reads albums[0], position 2 reads albums[1], and so on, because position
            // 0 is the add entry.
            val album = if (albums == null) null else albums!![position - 1]
            // The placeholder is set before the asynchronous load, so a reused row does not keep
            // showing the previous album's image while it waits.
            holder.imageView.setImageDrawable(context.getDrawable(ColorRes.info_edit_image_place_holder))
            // The tag records which album the row currently shows, and the load callback compares
            // against it by identity.
            holder.itemView.tag = album

            // Load thumbnail with Blurry blur effect
            ImageLoader2.loadDrawable(
                context,
                album?.thumb,
                object : ImageLoader2.ImageCallback {
                    override fun onLoadSucceeded(drawable: Drawable) {
                        // A row rebound to another album since this load started keeps its own.
                        if (holder.itemView.tag !== album) return
                        // The blur uses radius 10 and sampling 8 and runs asynchronously before
                        // the result is set into the row's image view.
                        Blurry.with(context)
                            .radius(10)
                            .sampling(8)
                            .async()
                            .from(DrawableBitmapConverter.toBitmap(drawable))
                            .into(holder.imageView)
                    }
                    // On failure the placeholder set during binding stays in place.
                    override fun onLoadFailed() {}
                }
            )

            // Video icon: type==2 means video
            if (album?.type == 2) {
                holder.videoIcon.visibility = View.VISIBLE
            } else {
                holder.videoIcon.visibility = View.GONE
            }

            // Any cansee other than 2 marks the row private, including a null value or a null
            // album; for example, cansee 1 gives true and cansee 2 gives false.
            val isPrivate = album?.cansee == null || album?.cansee != 2
            holder.fireIcon.isSelected = isPrivate

            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener.onSelected(album, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return 1 + (if (albums == null) 0 else albums!!.size)
    }

    /** Add-album placeholder view holder */
    class AddAlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        var imageView: ImageView = itemView.findViewById(ViewIds.user_home_private_album_item_image)
        var videoIcon: ImageView = itemView.findViewById(ViewIds.user_home_private_album_item_video_icon)
        var fireIcon: ImageView = itemView.findViewById(ViewIds.user_home_private_album_item_fire_icon)
    }
}
