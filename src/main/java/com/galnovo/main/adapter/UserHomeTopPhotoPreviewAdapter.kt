/*
 * Binds photo preview cells whose image gets only the big placeholder drawable, since no URL is
 * passed. The first cell shows a border and all others hide it. Each cell's click goes to a
 * PhotoPreviewClickListener built from this adapter, a null second argument and the cell position.
 */
package com.galnovo.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.PhotoPreviewClickListener
import app.res.DrawableResources
import app.res3.LayoutRes
import app.res3.ViewIds
import image.glide.ImageLoader2

class UserHomeTopPhotoPreviewAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhotoPreviewViewHolder(
            LayoutInflater.from(context)
                .inflate(LayoutRes.item_user_home_top_photo_preview, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PhotoPreviewViewHolder
        // The URL argument is null, so the only image source supplied is the placeholder resource.
        ImageLoader2.loadWithPlaceholder(
            context,
            null,
            DrawableResources.image_place_holder_big,
            holder.photo
        )
        // Both branches set visibility because holders are recycled; without the GONE branch, a
        // border left visible from position 0 would show on a reused later cell.
        if (position == 0) {
            holder.border.visibility = View.VISIBLE
        } else {
            holder.border.visibility = View.GONE
        }
        // A new listener is set on every bind so the position it holds matches what this recycled
        // holder now shows.
        holder.itemView.setOnClickListener(PhotoPreviewClickListener(this, null, position))
    }

    override fun getItemCount(): Int {
        return 0
    }

    class PhotoPreviewViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val photo: ImageView = itemView.findViewById(ViewIds.user_home_top_photo_preview_item_photo)
        val border: LinearLayout = itemView.findViewById(ViewIds.user_home_top_photo_preview_item_border)
    }
}
