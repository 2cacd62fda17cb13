/*
 * Receives a decoded bitmap at original size (Integer.MIN_VALUE is Glide's SIZE_ORIGINAL) and
 * hands it to a second Glide request that draws it into the picture view holder's item view.
 */
package app.match

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Glide target: when the bitmap is ready → loads it into the holder's view.
 */
class GlideImageTarget(
    val mThumbnailCache: StoryPictureFragment.PictureAdapter,
    val mThumbnailViewHolder: StoryPictureFragment.PictureAdapter.PictureViewHolder
) : com.bumptech.glide.request.target.CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
    /**
     * Nothing to release: this target holds no view, so clearing leaves the item view as it is.
     */
    override fun onLoadCleared(drawable: Drawable?) {
    }

    /**
     * The holder's itemView must be an ImageView; the bitmap is shown at its exact pixel size.
     */
    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        val bitmap = resource as Bitmap
        com.bumptech.glide.Glide.with(
            mThumbnailCache.context
        ).asDrawable()
            .load(bitmap)
            .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
            .apply(com.bumptech.glide.request.RequestOptions().override(bitmap.width, bitmap.height).priority(com.bumptech.glide.Priority.HIGH).dontAnimate()).into(
                mThumbnailViewHolder.itemView as ImageView
            )
    }
}
